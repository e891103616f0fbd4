/*
 * BeanUnloader fills {field} templates from a bean's getters in four ways: SQL with quoting,
 * plain, bounded by a token, and measured with width, pad and side.
 */
package Gea.Persefone;

import static org.junit.jupiter.api.Assertions.*;

import java.text.SimpleDateFormat;

import org.junit.jupiter.api.Test;

import Gea.Tanatos.TechnicalException;

class BeanUnloaderTest {

	private static Cuenta cuenta(String nombre, Integer saldo) {
		Cuenta cuenta = new Cuenta();
		cuenta.setNombre(nombre);
		cuenta.setSaldo(saldo);
		return cuenta;
	}

	@Test
	void sqlStringsQuoteTextAndDatesAndZeroMissingNumbers() throws Exception {
		Cuenta cuenta = cuenta("O'Brien", null);
		cuenta.setAlta(new SimpleDateFormat("dd/MM/yyyy").parse("31/01/2024"));

		// The quote is doubled, the null Integer becomes 0, and the date is quoted as dd/MM/yyyy.
		assertEquals("INSERT INTO cuenta VALUES ('O''Brien',0,'31/01/2024')",
				BeanUnloader.loadSQLString("INSERT INTO cuenta VALUES ({nombre},{saldo},{alta})", cuenta));
	}

	@Test
	void plainAndBoundedStringsPutTheValuesAsTheyAre() throws Exception {
		Cuenta cuenta = cuenta("O'Brien", 12);
		// The null date becomes empty, and quotes are not doubled outside SQL.
		assertEquals("O'Brien-12-", BeanUnloader.loadPlainString("{nombre}-{saldo}-{alta}", cuenta));
		assertEquals("O'Brien;12;", BeanUnloader.loadBoundedString("{nombre};{saldo};", cuenta, ";"));
		// The backslash and $, special in regex replacement strings, must come out literally.
		assertEquals("C:\\pagos $1-12-", BeanUnloader.loadPlainString("{nombre}-{saldo}-", cuenta("C:\\pagos $1", 12)));
	}

	@Test
	void measuredStringsPadAndCutOnTheAlignedSide() throws Exception {
		// [width][pad][side]. R keeps the text left and pads on the right: "Ana" gives "Ana  ". L
		// pads on the left: 7 gives "0007".
		assertEquals("Ana  0007", BeanUnloader.loadMeasuredString("{nombre[5][ ][R]}{saldo[4][0][L]}", cuenta("Ana", 7)));
		// Too long cuts the end away from the side: R keeps "Ana" of "Anabel", and L keeps "123"
		// of 98123.
		assertEquals("Ana|123", BeanUnloader.loadMeasuredString("{nombre[3][ ][R]}|{saldo[3][0][L]}", cuenta("Anabel", 98123)));
		assertEquals("bel", BeanUnloader.loadMeasuredString("{nombre[3][ ][L]}", cuenta("Anabel", 0)));
		assertEquals("$1\\a  ", BeanUnloader.loadMeasuredString("{nombre[6][ ][R]}", cuenta("$1\\a", 0)));

		TechnicalException e = assertThrows(TechnicalException.class,
				() -> BeanUnloader.loadMeasuredString("{nombre[x][ ][R]}", cuenta("Ana", 0)));
		// A width that is not a number is reported as BLloadDataBeanR.
		assertEquals("BLloadDataBeanR", e.getErrorCode());
	}
}
