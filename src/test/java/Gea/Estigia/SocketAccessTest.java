/*
 * Checks the 4-byte big-endian length coding of SocketAccess. 300 is {0,0,1,0x2C} (1×256+44),
 * decoding inverts it, and a first byte of 0x80 or more decodes to a negative int.
 */
package Gea.Estigia;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SocketAccessTest {

	@Test
	void lengthsAreFourBigEndianUnsignedBytes() {
		assertArrayEquals(new byte[] {0, 0, 1, 0x2C}, SocketAccess.getCodedLength(300));
		assertEquals(300, SocketAccess.decodeLength(SocketAccess.getCodedLength(300)));
		assertEquals(0x01FF80C8, SocketAccess.decodeLength(new byte[] {1, (byte) 0xFF, (byte) 0x80, (byte) 0xC8}));
		assertTrue(SocketAccess.decodeLength(new byte[] {(byte) 0x80, 0, 0, 0}) < 0);
	}
}
