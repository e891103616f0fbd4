/*
 * Logger appends to dated files under Logs, at paths resolved by EnviromentReader.getSourcePath.
 * Activity goes to ActivityLog, plain errors to ErrorLog, and exceptions to the TECHNICAL_ or
 * FUNCTIONAL_ file by their type. Each mark carries System.nanoTime, so lines left by earlier runs
 * on the same day cannot satisfy an assert.
 */
package Gea.Hefesto;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import Gea.Tanatos.FunctionalException;
import Gea.Tanatos.TechnicalException;

class LoggerTest {

	private static String todaysLog(String folderAndPrefix) throws Exception {
		// LocalDate.toString gives yyyy-MM-dd, so the name is, for example, LOG_2024-01-31.log.
		// The file is read as ISO-8859-1.
		Path file = Path.of(EnviromentReader.getSourcePath("\\Logs\\" + folderAndPrefix + "LOG_" + LocalDate.now() + ".log"));
		return Files.readString(file, java.nio.charset.StandardCharsets.ISO_8859_1);
	}

	@Test
	void activityLandsInTodaysActivityFile() throws Exception {
		String mark = "actividad " + System.nanoTime();
		Logger.log(mark);
		assertTrue(todaysLog("ActivityLog\\").contains(mark));
	}

	@Test
	void settingsAreFoundInAFolderWhoseNameHasASpace(@TempDir Path dir) throws Exception {
		Path classes = dir.resolve("mis clases");
		Path hefesto = Files.createDirectories(classes.resolve("Gea/Hefesto"));
		// Copies the two compiled classes into a folder whose name holds a space.
		for (Class<?> cls : new Class<?>[] {EnviromentReader.class, EnviromentPathReader.class}) {
			Path compiled = Path.of(cls.getResource(cls.getSimpleName() + ".class").toURI());
			Files.copy(compiled, hefesto.resolve(compiled.getFileName()));
		}
		// The null parent makes the loader take the classes from that folder rather than from the
		// test classpath. Closing the loader releases the copied files.
		try (URLClassLoader loader = new URLClassLoader(new URL[] {classes.toUri().toURL()}, null)) {
			Object path = loader.loadClass("Gea.Hefesto.EnviromentReader").getMethod("getSourcePath", String.class)
					.invoke(null, "\\xmls\\logconfig\\logLevel.properties");
			// The expected path holds a real space, not %20, and the backslash path is turned into
			// the platform's folders.
			assertEquals(classes.resolve("xmls/logconfig/logLevel.properties").toString(), path);
		}
	}

	@Test
	void errorsGoToTheFileOfTheirKind() throws Exception {
		String mark = " " + System.nanoTime();
		Logger.logError("Clase", "accion", "error" + mark);
		Logger.logException("Clase", "accion", "tecnico" + mark, new TechnicalException("X", "x"));
		Logger.logException("Clase", "accion", "funcional" + mark, new FunctionalException("Y", "y"));

		assertTrue(todaysLog("ErrorLog\\").contains("error" + mark));
		assertTrue(todaysLog("ErrorLog\\TECHNICAL_").contains("tecnico" + mark));
		assertTrue(todaysLog("ErrorLog\\FUNCTIONAL_").contains("funcional" + mark));
		// A FunctionalException must not land in the technical file as well.
		assertFalse(todaysLog("ErrorLog\\TECHNICAL_").contains("funcional" + mark));
	}
}
