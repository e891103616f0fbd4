/*
 * Tests Encoder's command line, Criptex encrypt/decrypt and CriptoService. Their settings and
 * Criptex's key live in static fields. Tests null those fields by reflection to act as a fresh JVM
 * would, and restore them in finally, so later tests reload them.
 */
package Gea.Hades;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

class CriptexTest {

	// As a new JVM meets it: no key in memory, so the saved key file is read
	private static void forget(Class<?> cls, String... fields) throws Exception {
		for (String name : fields) {
			Field field = cls.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	/**
	 * Returns everything Encoder.main printed, with the console restored even if main throws.
	 */
	private static String encoder(String... args) {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Encoder.main(args);
		} finally {
			System.setOut(console);
		}
		return printed.toString();
	}

	@Test
	void encoderChecksItsArguments() {
		assertTrue(encoder("hola").contains("Numero de parametros incorrectos"));
		assertTrue(encoder("", "S").contains("no puede estar vacio"));
		assertTrue(encoder("hola", "X").contains("debe ser S o N"));
	}

	@Test
	void whatEncoderPrintsDecodesWithTheSavedKey() throws Exception {
		String printed = encoder("hola", "S");
		// The encoded text is printed between '>' and '<'.
		String encoded = printed.substring(printed.indexOf('>') + 1, printed.lastIndexOf('<'));
		assertNotEquals("hola", encoded);

		forget(Criptex.class, "key");
		// With the in-memory key dropped, encoding again must repeat the first output, which
		// proves the key was read back from its saved file.
		assertEquals(encoded, encoder("hola", "N").replaceAll("(?s).*>(.*)<.*", "$1"));
		forget(Criptex.class, "key");
		assertEquals("hola", CriptoService.getDecoded(encoded));
	}

	@Test
	void withoutItsSavedKeyTheTextIsNotPrintedAsEncoded() throws Exception {
		// alg7 selects AES (see the test below), together with a key name that has no saved key,
		// so encoding has to fail.
		String[][] settings = {{"algorit", "alg7"}, {"algoritUse", "AES"}, {"llave", "sinclave"}};
		for (String[] setting : settings) {
			Field field = CriptoService.class.getDeclaredField(setting[0]);
			field.setAccessible(true);
			field.set(null, setting[1]);
		}
		forget(Criptex.class, "key");
		try {
			String printed = encoder("hola", "N");
			assertTrue(printed.contains("Error de codificacion"), printed);
			// On failure the plain text must not be printed in place of the encoded one.
			assertFalse(printed.contains("hola"), printed);
		} finally {
			forget(CriptoService.class, "algorit", "algoritUse", "llave");
		}
	}

	@Test
	void everyKindOfSavedKeyIsReadBack() throws Exception {
		// Each algorithm gets its own key name, "prueba"+alg. Dropping the key between encrypt and
		// decrypt forces decrypt to use the saved key. The final forget leaves no key for other
		// tests.
		for (String alg : new String[] {"DES", "DESede", "AES", "Blowfish"}) {
			forget(Criptex.class, "key");
			String encoded = Criptex.encrypt("secreto", alg, "prueba" + alg, true);
			assertNotEquals("secreto", encoded, alg);

			forget(Criptex.class, "key");
			assertEquals("secreto", Criptex.decrypt(encoded, alg, "prueba" + alg), alg);
		}
		forget(Criptex.class, "key");
	}

	@Test
	void unknownOrNoneAlgorithmLeavesTextAsItIs() throws Exception {
		// Known ids map to a name, and unknown ones give "none". With alg0 set below, both
		// directions return the text unchanged.
		assertEquals("AES", Algorithms.getAlgorithm("alg7"));
		assertEquals("none", Algorithms.getAlgorithm("alg99"));

		Field algorit = CriptoService.class.getDeclaredField("algorit");
		algorit.setAccessible(true);
		algorit.set(null, "alg0");
		try {
			assertEquals("texto", CriptoService.getDecoded("texto"));
			assertEquals("texto", CriptoService.getEncoded("texto", false));
		} finally {
			forget(CriptoService.class, "algorit");
		}
	}
}
