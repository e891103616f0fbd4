package Gea.Hefesto;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

import org.junit.jupiter.api.Test;

import Gea.Tanatos.FunctionalException;
import Gea.Tanatos.TechnicalException;

class LoggerTest {

	private static String todaysLog(String folderAndPrefix) throws Exception {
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
	void errorsGoToTheFileOfTheirKind() throws Exception {
		String mark = " " + System.nanoTime();
		Logger.logError("Clase", "accion", "error" + mark);
		Logger.logException("Clase", "accion", "tecnico" + mark, new TechnicalException("X", "x"));
		Logger.logException("Clase", "accion", "funcional" + mark, new FunctionalException("Y", "y"));

		assertTrue(todaysLog("ErrorLog\\").contains("error" + mark));
		assertTrue(todaysLog("ErrorLog\\TECHNICAL_").contains("tecnico" + mark));
		assertTrue(todaysLog("ErrorLog\\FUNCTIONAL_").contains("funcional" + mark));
		assertFalse(todaysLog("ErrorLog\\TECHNICAL_").contains("funcional" + mark));
	}
}
