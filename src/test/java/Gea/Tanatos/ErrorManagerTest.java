/*
 * ErrorManager looks up a code's description in its technical or functional catalogue and builds
 * exceptions that carry both.
 */
package Gea.Tanatos;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ErrorManagerTest {

	private final ErrorManager manager = new ErrorManager();

	@Test
	void exceptionsCarryTheCodeAndTheCatalogueDescription() {
		TechnicalException te = manager.getTechnicalException("HOSTExecuteTRX");
		assertEquals("HOSTExecuteTRX", te.getErrorCode());
		// Must match the catalogue text exactly.
		assertEquals("Error al ejecutar la transaccion en HOST", te.getErrorDescription());

		FunctionalException fe = manager.getFunctionalException("TRX");
		assertEquals("TRX", fe.getErrorCode());
		assertEquals(manager.getFunctionalError("TRX"), fe.getErrorDescription());
		assertFalse(fe.getErrorDescription().isEmpty());
	}

	@Test
	void everyCodeTheLibraryRaisesHasItsOwnEntry() {
		// A code missing from the file would have no description.
		String[] codes = {"HOSTExecuteTRX", "HOSTgetHeader", "SOCKETreadSocket", "paddedData", "BLloadDataBeanRS",
				"BLloadDataBeanR", "PARSE_BODY_PERFORMED_WITH_ERRORS", "PARSE_FIELD_MISMATCH"};
		Set<String> descriptions = new HashSet<>();
		for (String code : codes) {
			assertFalse(manager.getTechnicalError(code).isEmpty(), code);
			descriptions.add(manager.getTechnicalError(code));
		}
		// Eight non-empty codes giving eight distinct descriptions proves that no two codes share
		// an entry.
		assertEquals(codes.length, descriptions.size());
	}
}
