/*
 * BeanLoader.loadDataBean builds beans of a class, given by name or Class, from one of four
 * sources. A ResultSet gives one bean per row. A servlet request fills fields by parameter name. A
 * string is cut either by widths {field[n]} or by a literal token. Text is converted to each
 * field's type, and failures become TechnicalException BLloadDataBeanRS.
 */
package Gea.Persefone;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;

import Gea.Tanatos.TechnicalException;

class BeanLoaderTest {

	private static final String CUENTA = "Gea.Persefone.Cuenta";

	@Test
	void resultSetGivesOneBeanPerRow() throws Exception {
		// The in-memory H2 database lives only while this connection is open.
		try (Connection con = DriverManager.getConnection("jdbc:h2:mem:cuentas");
				Statement st = con.createStatement()) {
			st.execute("CREATE TABLE cuenta (nombre VARCHAR(20), saldo INT)");
			// A NULL column must give a null Integer, unlike the empty request parameter below,
			// which gives 0.
			st.execute("INSERT INTO cuenta VALUES ('Ana', 125), ('Luis', NULL)");

			Vector beans = BeanLoader.loadDataBean(CUENTA, st.executeQuery("SELECT nombre, saldo FROM cuenta ORDER BY nombre"));

			assertEquals(2, beans.size());
			Cuenta ana = (Cuenta) beans.get(0);
			assertEquals("Ana", ana.getNombre());
			assertEquals(125, ana.getSaldo());
			assertNull(((Cuenta) beans.get(1)).getSaldo());
		}
	}

	@Test
	void requestParametersFillTheFieldsOfTheirName() throws Exception {
		Map<String, String> params = Map.of("nombre", "Ana", "saldo", "", "alta", "31/01/2024", "activa", "on");
		// The proxy answers getParameter from the map and returns null for any other call.
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] {HttpServletRequest.class},
				(proxy, method, args) -> method.getName().equals("getParameter") ? params.get(args[0]) : null);

		Cuenta cuenta = (Cuenta) BeanLoader.loadDataBean(CUENTA, request);

		assertEquals("Ana", cuenta.getNombre());
		// "" becomes 0, "31/01/2024" is read as dd/MM/yyyy, and "on" becomes true.
		assertEquals(0, cuenta.getSaldo());
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").parse("31/01/2024"), cuenta.getAlta());
		assertTrue(cuenta.getActiva());
	}

	@Test
	void stringsAreCutByWidthOrByToken() throws Exception {
		// Widths 5+5+10 cover all 20 characters. "Ana  " keeps its padding, "00125" becomes 125,
		// and "01/02/2024" becomes a date.
		Cuenta fixed = (Cuenta) BeanLoader.loadDataBean(Cuenta.class, "Ana  0012501/02/2024",
				"{nombre[5]}{saldo[5]}{alta[10]}");
		assertEquals("Ana  ", fixed.getNombre());
		assertEquals(125, fixed.getSaldo());
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").parse("01/02/2024"), fixed.getAlta());

		// "1" converts to true.
		Cuenta split = (Cuenta) BeanLoader.loadDataBean(CUENTA, "Luis;7;1;", "{nombre};{saldo};{activa};", ";");
		assertEquals("Luis", split.getNombre());
		assertEquals(7, split.getSaldo());
		assertTrue(split.getActiva());

		// The token is plain text, and an empty last field is a value too
		Cuenta piped = (Cuenta) BeanLoader.loadDataBean(CUENTA, "Luis|7|", "{nombre}|{saldo}|{activa}", "|");
		assertEquals("Luis", piped.getNombre());
		assertEquals(7, piped.getSaldo());
		assertFalse(piped.getActiva());
	}

	@Test
	void failuresBecomeTechnicalExceptions() {
		TechnicalException unknown = assertThrows(TechnicalException.class,
				() -> BeanLoader.loadDataBean("Gea.NoExiste", "x", "{x[1]}"));
		assertEquals("BLloadDataBeanRS", unknown.getErrorCode());

		TechnicalException tooShort = assertThrows(TechnicalException.class,
				() -> BeanLoader.loadDataBean(Cuenta.class, "Ana", "{nombre[5]}"));
		assertEquals("BLloadDataBeanRS", tooShort.getErrorCode());
	}
}
