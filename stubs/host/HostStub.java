/*
 * STAND-IN FOR THE HOST TRANSACTION SERVER, for development and tests on this machine only: it is
 * not the HOST. It serves transaction B8IP alone, answering from personas.txt, and listens on
 * localhost at the HOSTPort of the project's HOSTConnector.xml. Start it from the project folder:
 *     java stubs/host/HostStub.java
 */
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HostStub {

	static final String TRX = "B8IP";
	static final String SETTINGS = "src/main/resources/xmls/";
	static final String PERSONAS = "stubs/host/personas.txt";
	// A template placeholder, {Campo[tamano]...} or {campo}
	static final Pattern FIELD = Pattern.compile("\\{(\\w+)(?:\\[(\\d+)\\])?[^}]*\\}");

	static String cabeceraMensaje, cabeceraRespuesta, codeMessageId;
	static List<String> trazaMensaje, trazaRespuesta;
	static Charset encoding;
	static final Map<String, Map<String, String>> personas = new HashMap<>();

	public static void main(String[] args) throws IOException {
		String connector = Files.readString(Path.of(SETTINGS + "connectors/HOSTConnector.xml"));
		String trx = Files.readString(Path.of(SETTINGS + "trx/B8IP_spec/trx.xml"));
		cabeceraMensaje = tag(connector, "CabeceraMensaje");
		cabeceraRespuesta = tag(connector, "CabeceraRespuesta");
		codeMessageId = tag(connector, "CodeMessageId");
		encoding = Charset.forName(tag(connector, "Encoding"));
		trazaMensaje = new ArrayList<>(layout(tag(trx, "TrazaMensaje")).keySet());
		trazaRespuesta = new ArrayList<>(layout(tag(trx, "TrazaRespuesta")).keySet());

		// First line: the column names; then one person a line
		List<String> lines = Files.readAllLines(Path.of(PERSONAS));
		String[] columns = lines.get(0).split(";");
		for (String line : lines.subList(1, lines.size())) {
			String[] values = line.split(";");
			Map<String, String> persona = new HashMap<>();
			for (int i = 0; i < columns.length; i++) {
				persona.put(columns[i], values[i]);
			}
			personas.put(values[0], persona);
		}

		int port = Integer.parseInt(tag(connector, "HOSTPort"));
		try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
			System.out.println("HOST de prueba escuchando en localhost:" + port);
			while (true) {
				try (Socket socket = server.accept()) {
					answer(socket);
				} catch (IOException e) {
					System.out.println("Conexion fallida: " + e);
				}
			}
		}
	}

	static String tag(String xml, String name) {
		Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">").matcher(xml);
		if (!m.find()) {
			throw new IllegalStateException("Falta <" + name + "> en la configuracion");
		}
		return m.group(1);
	}

	// The placeholders of a template, laid one after another: name -> {offset, size}
	static Map<String, int[]> layout(String template) {
		Map<String, int[]> layout = new LinkedHashMap<>();
		Matcher m = FIELD.matcher(template);
		int offset = 0;
		while (m.find()) {
			int size = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
			layout.put(m.group(1), new int[] {offset, size});
			offset += size;
		}
		return layout;
	}

	// Check message (50 characters), 4-byte length counting itself, then header and body
	static void answer(Socket socket) throws IOException {
		DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
		DataOutputStream out = new DataOutputStream(socket.getOutputStream());
		String check = new String(in.readNBytes(50), encoding);
		String message = new String(in.readNBytes(in.readInt() - 4), encoding);
		String transaccion = check.trim().split(" ")[0];
		System.out.println("Recibido " + transaccion + ": " + message);
		if (!transaccion.equals(TRX)) {
			out.write(codeMessageId.getBytes(encoding));
			out.flush();
			return;
		}

		Map<String, String> header = new HashMap<>();
		int width = 0;
		for (Map.Entry<String, int[]> field : layout(cabeceraMensaje).entrySet()) {
			int[] at = field.getValue();
			header.put(field.getKey(), message.substring(at[0], at[0] + at[1]));
			width = at[0] + at[1];
		}
		String separador = header.get("Separador");

		String[] body = message.substring(width).split(Pattern.quote(separador));
		Map<String, String> values = new HashMap<>();
		for (int i = 0; i < trazaMensaje.size() && i < body.length; i++) {
			values.put(trazaMensaje.get(i), body[i]);
		}

		StringBuilder reply = new StringBuilder();
		Map<String, String> replyHeader = Map.of("Result", "0", "Separator", separador);
		for (Map.Entry<String, int[]> field : layout(cabeceraRespuesta).entrySet()) {
			int size = field.getValue()[1];
			reply.append(String.format("%-" + size + "." + size + "s", replyHeader.getOrDefault(field.getKey(), "")));
		}
		Map<String, String> persona = personas.get(values.get("codigopersona"));
		if (persona == null) {
			reply.append("PERSONA " + values.get("codigopersona") + " NO ENCONTRADA").append(separador);
		} else {
			for (String name : trazaRespuesta) {
				reply.append(values.containsKey(name) ? values.get(name) : persona.getOrDefault(name, "")).append(separador);
			}
		}

		byte[] bytes = reply.toString().getBytes(encoding);
		out.writeInt(bytes.length + 4);
		out.write(bytes);
		out.flush();
	}
}
