/*
 * Checks CryptUtil's hex conversion in both directions, how it handles null and empty input, and
 * that its MD5 helper gives the same lowercase hex digest for a string as for the matching bytes.
 */
package com.minebex.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CryptUtilTest {
	@Test
	public void hexBothWays() throws Exception {
		// Covers zero, the 0x7f/0x80 boundary where Java bytes turn negative, and 0xff, so each
		// must still map to its two unsigned hex digits.
		byte[] data = { 0x00, 0x0a, 0x7f, (byte) 0x80, (byte) 0xff };
		assertEquals("000a7f80ff", CryptUtil.bin2hex(data));
		assertArrayEquals(data, CryptUtil.hex2bin("000a7f80ff"));
		// an odd trailing digit is ignored
		assertArrayEquals(new byte[] { (byte) 0xab }, CryptUtil.hex2bin("abc"));
		assertNull(CryptUtil.bin2hex(null));
		// Each character's byte becomes two hex digits: 'H' is 0x48 and 'i' is 0x69.
		assertEquals("4869", CryptUtil.makeBinaryString("Hi"));
		// Both null and empty input must throw, and any exception type passes.
		for (String bad : new String[] { null, "" }) {
			try {
				CryptUtil.hex2bin(bad);
				fail("hex2bin(" + bad + ") should throw");
			} catch (Exception expected) {
			}
		}
	}

	@Test
	public void md5OfBytesAndText() {
		String abc = "900150983cd24fb0d6963f7d28e17f72";
		assertEquals(abc, CryptUtil.makeMd5Hash("abc"));
		assertEquals(abc, CryptUtil.makeMd5Hash(new byte[] { 'a', 'b', 'c' }));
	}
}
