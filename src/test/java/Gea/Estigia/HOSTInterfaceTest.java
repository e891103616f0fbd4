/*
 * Tests HOSTInterface and SocketAccess over TCP. Before all tests, a server process is launched
 * from stubs/host/HostStub.java, and it is destroyed after them. The happy-path tests read persons
 * from that server. The failure tests point the instance's private servConf at another port by
 * reflection. There, a thread with its own ServerSocket speaks the framing: a 50-character check
 * message, then a 4-byte length that counts itself, then the body. Every test builds its own
 * HOSTInterface("DEV1", "TRX2"). The only state they share is the static process.
 */
package Gea.Estigia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import BeansB8IP.DatosCampania;
import BeansB8IP.Persona;
import Gea.tester;
import Gea.Hefesto.EnviromentReader;
import Gea.Hermes.Bean_ServConf;
import Gea.Hermes.Bean_TRXProtocolConf;
import Gea.Tanatos.FunctionalException;
import Gea.Tanatos.TechnicalException;

/** Runs against the HOST stand-in of stubs/host, started here and stopped after. */
class HOSTInterfaceTest {

	/**
	 * The child process, kept so stopHost can destroy it once every test has run.
	 */
	private static Process stub;

	@BeforeAll
	static void startHost() throws IOException {
		// Runs the java launcher of the JDK running the tests in single-file source mode. Because
		// the path is relative, the tests must run from the project folder. Stderr is merged, so a
		// startup failure shows in the same stream.
		stub = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"stubs/host/HostStub.java").redirectErrorStream(true).start();
		// readLine blocks until the server prints its first line, so no test starts before it has
		// bound the port or failed.
		BufferedReader output = new BufferedReader(new InputStreamReader(stub.getInputStream()));
		// Its first line says it listens (or why it could not)
		System.out.println(output.readLine());
		// A daemon thread keeps copying the rest of the output. This stops the child from blocking
		// on a full pipe, and the thread does not keep the test JVM alive.
		Thread drain = new Thread(() -> output.lines().forEach(System.out::println));
		drain.setDaemon(true);
		drain.start();
	}

	@AfterAll
	static void stopHost() {
		stub.destroy();
	}

	/**
	 * Only the person code varies; company "0049" and type "F" are fixed. The server echoes
	 * request fields into the reply, which is why "F" comes back in the type field.
	 */
	private static Persona persona(String codigo) {
		Persona persona = new Persona();
		persona.setCodigopersona(codigo);
		persona.setEmpresa("0049");
		persona.setTipopersona("F");
		return persona;
	}

	@Test
	void testerPrintsTheCampaignOfTheGivenPerson() {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures what tester prints. The finally block restores the console even when main
		// throws.
		System.setOut(new PrintStream(printed, true));
		try {
			tester.main(new String[] {"456"});
		} finally {
			System.setOut(console);
		}
		String text = printed.toString();
		assertTrue(text.contains("Codigo Persona: 456"), text);
		assertTrue(text.contains("Nombre Campania: CAMP07"), text);
		assertTrue(text.contains("Desc Campania: Hipoteca joven sin comisiones"), text);
		assertTrue(text.contains("Tipo Persona: F"), text);
	}

	@Test
	void executeTRXFillsTheBeanByClassOrNameOrGivesTheFields() throws Exception {
		HOSTInterface host = new HOSTInterface("DEV1", "TRX2");

		// Three overloads are exercised: target class, fully qualified class name, and none. The
		// last gives the reply fields as a String[] in template order: code, campaign,
		// description, type.
		DatosCampania byClass = (DatosCampania) host.executeTRX("B8IP_spec", "B8IP", persona("123"), DatosCampania.class);
		assertEquals("CAMP01", byClass.getCampania());
		assertEquals("Campania de bienvenida", byClass.getDescripcampania1());

		DatosCampania byName = (DatosCampania) host.executeTRX("B8IP_spec", "B8IP", persona("789"), "BeansB8IP.DatosCampania");
		assertEquals("789", byName.getCodigopersona());
		assertEquals("CAMP12", byName.getCampania());

		assertArrayEquals(new String[] {"123", "CAMP01", "Campania de bienvenida", "F"},
				host.executeTRX("B8IP_spec", "B8IP", persona("123")));
	}

	@Test
	void anEmptyLastFieldOfTheReplyIsKept() throws Exception {
		HOSTInterface host = new HOSTInterface("DEV1", "TRX2");
		Persona sinTipo = persona("123");
		// An empty type makes the reply end in "…bienvenida;;". A plain String.split would drop
		// that trailing empty field, so these asserts check it is kept as "".
		sinTipo.setTipopersona("");
		assertEquals("", ((DatosCampania) host.executeTRX("B8IP_spec", "B8IP", sinTipo, DatosCampania.class)).getTipopersona());
		assertArrayEquals(new String[] {"123", "CAMP01", "Campania de bienvenida", ""}, host.executeTRX("B8IP_spec", "B8IP", sinTipo));
	}

	@Test
	void executeTRXDirectSendsThePreformattedBodyAndGivesTheRawReply() throws Exception {
		// The body is sent exactly as given, and the whole reply comes back unparsed, including
		// the "0;" header before the fields. Type J shows the server echoing the request value.
		assertEquals("0;456;CAMP07;Hipoteca joven sin comisiones;J;",
				new HOSTInterface("DEV1", "TRX2").executeTRXDirect("B8IP_spec", "B8IP", "456;0049;J;"));
	}

	@Test
	void aPersonTheHostDoesNotHoldIsAFunctionalErrorWithTheReply() {
		// The server answers person 999 with the body "PERSONA 999 NO ENCONTRADA;". The exception
		// carries code "TRX", and its description is the raw reply rather than a catalogue text.
		FunctionalException e = assertThrows(FunctionalException.class,
				() -> new HOSTInterface("DEV1", "TRX2").executeTRX("B8IP_spec", "B8IP", persona("999"), DatosCampania.class));
		assertEquals("TRX", e.getErrorCode());
		assertEquals("0;PERSONA 999 NO ENCONTRADA;", e.getErrorDescription());
	}

	/**
	 * Reads a private field by name. Renaming servConf or trxConf in HOSTInterface breaks these
	 * tests at run time, not at compile time.
	 */
	private static Object setting(HOSTInterface host, String name) throws Exception {
		Field field = HOSTInterface.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(host);
	}

	// The settings of HOSTConnector.xml, with the server's port pointed at another one of this machine
	private static HOSTInterface hostAt(int port) throws Exception {
		HOSTInterface host = new HOSTInterface("DEV1", "TRX2");
		((Bean_ServConf) setting(host, "servConf")).setPort(port);
		return host;
	}

	@Test
	void anUnservedTransactionOrAnAbsentHostIsATechnicalError() throws Exception {
		HOSTInterface host = new HOSTInterface("DEV1", "TRX2");
		// Uses the instance's own settings, so SocketAccess talks to the same server with a
		// transaction it does not serve.
		SocketAccess socket = new SocketAccess((Bean_ServConf) setting(host, "servConf"),
				(Bean_TRXProtocolConf) setting(host, "trxConf"));
		Path log = Path.of(EnviromentReader.getSourcePath("\\Logs\\ErrorLog\\TECHNICAL_LOG_" + LocalDate.now() + ".log"));
		// Only text appended after this size is searched, so older failures logged today in the
		// same file cannot satisfy the assert.
		long logged = Files.exists(log) ? Files.size(log) : 0;
		TechnicalException unserved = assertThrows(TechnicalException.class,
				() -> socket.read(String.format("%-50s", "ZZZZ ARQ0401"), ""));
		assertEquals("SOCKETreadSocket", unserved.getErrorCode());
		// Rejected on the CodeMessageId that came in place of the length
		assertTrue(Files.readString(log, StandardCharsets.ISO_8859_1).substring((int) logged).contains("fallo en la trama"));

		int closedPort;
		// Binding port 0 and closing at once yields a port that was just free and now refuses
		// connections. Another process grabbing it in between would break the test.
		try (ServerSocket free = new ServerSocket(0)) {
			closedPort = free.getLocalPort();
		}
		TechnicalException absent = assertThrows(TechnicalException.class,
				() -> hostAt(closedPort).executeTRX("B8IP_spec", "B8IP", persona("123"), DatosCampania.class));
		// A failed connection surfaces from executeTRX under HOSTExecuteTRX, not under a socket
		// code.
		assertEquals("HOSTExecuteTRX", absent.getErrorCode());
	}

	@Test
	void theConnectionIsClosedWhenTheReplyIsRefused() throws Exception {
		try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// A one-element array lets the lambda report its result to the test thread.
			boolean[] closed = {false};
			Thread answer = new Thread(() -> {
				try (Socket socket = peer.accept()) {
					// The timeout bounds the wait. If the client never closes, read throws, closed
					// stays false and the test fails instead of hanging.
					socket.setSoTimeout(5000);
					DataInputStream in = new DataInputStream(socket.getInputStream());
					in.readNBytes(50);
					// Skips the check message, then the request, whose length prefix counts its
					// own 4 bytes.
					in.readNBytes(in.readInt() - 4);
					// Three bytes are fewer than the 4-byte length prefix, so no valid reply can
					// be read from them.
					socket.getOutputStream().write("ERR".getBytes(StandardCharsets.ISO_8859_1));
					// read gives -1 only once the client has closed its end.
					closed[0] = in.read() == -1;
				} catch (IOException e) {
					// Timed out: the connection was left open
				}
			});
			answer.start();
			assertThrows(TechnicalException.class,
					() -> hostAt(peer.getLocalPort()).executeTRX("B8IP_spec", "B8IP", persona("123"), DatosCampania.class));
			// Joining first makes sure the thread has set closed[0], and makes that write visible,
			// before the assert.
			answer.join();
			assertTrue(closed[0]);
		}
	}

	@Test
	void aReplyWithAnErrorResultOrAnotherSeparatorIsATechnicalError() throws Exception {
		// Reply result 2, result 9, and '#' where ';' is expected. Each is framed correctly, so
		// the failure must come from the content.
		for (String reply : new String[] {"2;123;CAMP01;Campania;F;", "9;123;CAMP01;Campania;F;", "0#123;CAMP01;Campania;F;"}) {
			try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
				Thread answer = new Thread(() -> {
					try (Socket socket = peer.accept()) {
						DataInputStream in = new DataInputStream(socket.getInputStream());
						in.readNBytes(50);
						in.readNBytes(in.readInt() - 4);
						DataOutputStream out = new DataOutputStream(socket.getOutputStream());
						// The prefix counts itself: "2;123;CAMP01;Campania;F;" is 24 bytes in
						// ISO-8859-1, so 28 is written.
						out.writeInt(reply.length() + 4);
						out.write(reply.getBytes(StandardCharsets.ISO_8859_1));
					} catch (IOException e) {
						throw new RuntimeException(e);
					}
				});
				answer.start();
				TechnicalException e = assertThrows(TechnicalException.class,
						() -> hostAt(peer.getLocalPort()).executeTRX("B8IP_spec", "B8IP", persona("123"), DatosCampania.class), reply);
				assertEquals("HOSTExecuteTRX", e.getErrorCode());
				answer.join();
			}
		}
	}
}
