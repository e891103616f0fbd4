/*
 * XmlParser reads a file and answers queries on its text. Plain methods match by tag and child
 * value. The V2 methods also handle attributes and self-closing tags. Each test writes
 * settings.xml into its own temporary folder, and a miss gives "" rather than null.
 */
package Gea.Hefesto;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XmlParserTest {

	@TempDir
	Path dir;

	private XmlParser parse(String... lines) throws Exception {
		Path file = Files.write(dir.resolve("settings.xml"), List.of(lines));
		return new XmlParser(file.toString());
	}

	@Test
	void plainQueriesFindElementsByTagAndChildValue() throws Exception {
		XmlParser parser = parse("<raiz>", "<item><id>1</id><nombre>uno</nombre></item>",
				"<item><id>2</id><nombre>dos</nombre></item>", "</raiz>");

		// With no filter, the first item comes back whole with its own tags. With a child filter,
		// as in the next call, only its inner content comes back.
		assertEquals("<item><id>1</id><nombre>uno</nombre></item>", parser.getStructure("item"));
		String second = parser.getStructure("item", "id", "2");
		assertEquals("<id>2</id><nombre>dos</nombre>", second);
		assertEquals("dos", parser.getData(second, "nombre"));
		// A child that is absent gives "".
		assertEquals("", parser.getData(second, "apellido"));
		assertEquals("dos", parser.getSubStructure(second, "nombre"));
		// Collects every nombre in document order across both items.
		assertEquals(List.of("uno", "dos"), parser.getSubStructureList(parser.getStructure("raiz"), "nombre"));
		assertEquals("", parser.getStructure("otro"));
		// Nothing, not another element, when no child has the value
		assertEquals("", parser.getStructure("item", "id", "3"));
		assertEquals("", parser.getSubStructure(parser.getStructure("raiz"), "item", "id", "3"));
	}

	@Test
	void v2QueriesMatchElementsByAttribute() throws Exception {
		// Attributes are single-quoted, and the fila rows are self-closing.
		XmlParser parser = parse("<raiz>", "<grupo nombre='a'><fila id='1'/><fila id='2'/></grupo>",
				"<grupo nombre='b'><dato tipo='x'>valor</dato></grupo>", "</raiz>");

		String b = parser.getStructureV2("grupo", "nombre", "b");
		assertEquals("<grupo nombre='b'><dato tipo='x'>valor</dato></grupo>", b);
		// getDataV2 returns the whole element, tags included, unlike getData.
		assertEquals("<dato tipo='x'>valor</dato>", parser.getDataV2(b, "dato"));
		// getHeaderV2 gives dato's opening tag, and tipo is read from that: "x".
		assertEquals("x", parser.getAttributeV2(parser.getHeaderV2(b, "dato"), "tipo"));
		// The three-argument form finds the tag inside the element first, then reads its
		// attribute.
		assertEquals("b", parser.getAttributeV2(b, "grupo", "nombre"));
		// Self-closing rows come back as whole tags, in order.
		assertEquals(List.of("<fila id='1'/>", "<fila id='2'/>"),
				parser.getSubStructureTagListV2(parser.getStructureV2("grupo"), "fila"));
		assertEquals(2, parser.getSubStructureListV2(parser.getStructure("raiz"), "grupo").size());
		assertEquals("", parser.getStructureV2("grupo", "nombre", "c"));
		assertEquals("", parser.getHeaderV2(b, "otro"));
		assertEquals("", parser.getAttributeV2(b, "otro", "tipo"));
	}
}
