package com.ralnoro.ibiomatics.utils;

/**
 * Character range checks.
 */
public class CharacterUtils {

	private CharacterUtils() {
	}

	/**
	 * @return true if every character is 7-bit ASCII (0x00-0x7F)
	 */
	public static boolean isAscii(char[] chars) {
		return isAtMost(chars, 0x7F);
	}

	/**
	 * @return true if every character is 8-bit extended ASCII (0x00-0xFF)
	 */
	public static boolean isExtendedAscii(char[] chars) {
		return isAtMost(chars, 0xFF);
	}

	private static boolean isAtMost(char[] chars, int max) {
		for (int i = 0; i < chars.length; i++) {
			// Chars compare unsigned, so any surrogate half exceeds both limits; an empty array
			// gives true.
			if (chars[i] > max)
				return false;
		}
		return true;
	}
}
