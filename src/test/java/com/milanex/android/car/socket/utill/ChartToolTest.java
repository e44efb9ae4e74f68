/*
 * Tests ChartTool's conversions between strings and bytes: a round trip through a named charset,
 * decoding an offset-and-length slice, null instead of an exception for unknown charsets and
 * invalid regex patterns, and ascToString mapping each byte to the char with the same unsigned
 * value.
 */
package com.milanex.android.car.socket.utill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ChartToolTest {

	@Test
	public void encodeAndDecodeRoundTripInGb2312() {
		byte[] bt = ChartTool.encode("指挥调度", "GB2312");
		// Each of the four characters takes two bytes in GB2312, so the result is 8 bytes.
		assertEquals(8, bt.length);
		assertEquals("指挥调度", ChartTool.decode(bt, "GB2312"));
	}

	@Test
	public void decodeTakesOnlyTheSliceWithOrWithoutCoding() {
		byte[] bt = "[car 12]".getBytes();
		// Offset 1 with length 3 picks "car" out of "[car 12]", and offset 5 with length 2 picks
		// "12".
		assertEquals("car", ChartTool.decode(bt, null, 1, 3));
		assertEquals("12", ChartTool.decode(bt, "US-ASCII", 5, 2));
	}

	@Test
	public void unknownCharsetOrInvalidPatternGivesNull() {
		assertNull(ChartTool.encode("car", "no-such-charset"));
		assertNull(ChartTool.decode(new byte[] {65}, "no-such-charset"));
		// "[" opens a character class that is never closed, so the pattern is invalid.
		assertNull(ChartTool.getSplit("a,b", "["));
	}

	@Test
	public void ascToStringMapsEachByteToItsLatin1Char() {
		assertEquals("A", ChartTool.ascToString((byte)0x41));
		// As a signed byte 0xB1 is -79, yet it maps to U+00B1, so bytes are taken as unsigned.
		assertEquals("\u00b1", ChartTool.ascToString((byte)0xB1));
		assertEquals("A\u00b1", ChartTool.ascToString(new byte[] {0x41, (byte)0xB1}));
	}

}
