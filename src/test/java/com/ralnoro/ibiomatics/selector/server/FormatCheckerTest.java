/*
 * Tests FormatChecker.checkFormatData on a numeric format whose rows are all accepted, on one with
 * bad rows, and on a character format where a text start value that fails as numeric is accepted.
 */
package com.ralnoro.ibiomatics.selector.server;

import static org.junit.Assert.*;

import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;

import java.util.Arrays;

import org.junit.Test;

/** The checks of format values before a catalog saves them. */
public class FormatCheckerTest {

	@Test
	public void numericRangesPassAndBadRowsAreNamed() {
		FormatChecker checker = new FormatChecker();
		CodedMessageReturnValue ok = checker.checkFormatData("FORMAT", "N",
				new String[][] {{" 1 ", "one"}, {"2-<5", null}, {"LOW-0", "none"}, {"OTHER", "?"}}, "other");
		// No messages at all, as an empty array rather than null; the rows come back with the
		// start value trimmed, so 1 with spaces becomes 1, and the null label becomes an empty
		// string.
		assertEquals(0, ok.getCodedMessages().length);
		// One more row is appended, built from the second and last arguments: N and other.
		assertEquals("[[1, one], [2-<5, ], [LOW-0, none], [OTHER, ?], [N, other]]",
				Arrays.deepToString((String[][]) ok.getReturnValues()));

		CodedMessageReturnValue bad = checker.checkFormatData("FORMAT", "N",
				new String[][] {{"", "blank"}, {"1", "a"}, {"1", "b"}, {"x", "text"}}, null);
		int[] codes = new int[bad.getCodedMessages().length];
		for (int i = 0; i < codes.length; i++)
			codes[i] = bad.getCodedMessages()[i].getCode();
		// Three messages come back, and the assertion fixes both their codes and their order.
		assertEquals("[110, 111, 112]", Arrays.toString(codes));
		assertEquals(0, checker.checkFormatData("FORMATC", "C", new String[][] {{"x", "text"}}, null).getCodedMessages().length);
	}
}
