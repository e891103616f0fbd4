/*
 * TypeTransformer turns text into the type named by a string, and values back into text. Dates use
 * dd/MM/yyyy and booleans use on/off.
 */
package Gea.Persefone;

import static org.junit.jupiter.api.Assertions.*;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

class TypeTransformerTest {

	@Test
	void textBecomesTheFieldsType() throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		// Empty text gives 0 for Integer, and 0L for Long (below).
		assertEquals(0, TypeTransformer.transformStrToObj("java.lang.Integer", ""));
		assertEquals(12, TypeTransformer.transformStrToObj("int", "12"));
		assertEquals(1.5, TypeTransformer.transformStrToObj("java.lang.Double", "1.5"));
		assertEquals(format.parse("31/01/2024"), TypeTransformer.transformStrToObj("java.util.Date", "31/01/2024"));
		// "0" is taken as the date 31/12/9999.
		assertEquals(format.parse("31/12/9999"), TypeTransformer.transformStrToObj("java.util.Date", "0"));
		// A date in another format gives null, not an exception, and so does "doce" for Integer.
		assertNull(TypeTransformer.transformStrToObj("java.util.Date", "2024-1-31"));
		// Both "on" and "1" read as true.
		assertEquals(true, TypeTransformer.transformStrToObj("java.lang.Boolean", "on"));
		assertEquals(true, TypeTransformer.transformStrToObj("java.lang.Boolean", "1"));
		assertEquals(false, TypeTransformer.transformStrToObj("java.lang.Boolean", "off"));
		assertNull(TypeTransformer.transformStrToObj("java.lang.Integer", "doce"));
		assertEquals(12L, TypeTransformer.transformStrToObj("java.lang.Long", "12"));
		assertEquals(0L, TypeTransformer.transformStrToObj("java.lang.Long", ""));
	}

	@Test
	void valuesBecomeText() throws Exception {
		Date date = new SimpleDateFormat("dd/MM/yyyy").parse("05/03/2024");
		assertEquals("05/03/2024", TypeTransformer.transformObjToString(date));
		assertEquals("on", TypeTransformer.transformObjToString(Boolean.TRUE));
		// The type may be given by name, or taken from the value itself as in the lines above.
		assertEquals("off", TypeTransformer.transformObjToString("java.lang.Boolean", Boolean.FALSE));
		assertEquals("42", TypeTransformer.transformObjToString(42));
		// A null String becomes "".
		assertEquals("", TypeTransformer.transformObjToString("java.lang.String", null));
		// Primitive fields and Long keep their value
		assertEquals("1.5", TypeTransformer.transformObjToString("double", 1.5));
		assertEquals("2.5", TypeTransformer.transformObjToString("float", 2.5f));
		assertEquals("7", TypeTransformer.transformObjToString("long", 7L));
		assertEquals("7", TypeTransformer.transformObjToString(7L));
		assertEquals("on", TypeTransformer.transformObjToString("boolean", true));
	}
}
