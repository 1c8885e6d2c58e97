package com.ralnoro.ibiomatics.utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Adler32;
import java.util.zip.CheckedInputStream;

/**
 * <b>StringUtils</b> provides string utility methods.
 */
public class StringUtils {
	
	/**
	 * This method can be used as a replacement for <code>String.matches()</code>.
	 * 
	 * @param 	string  containing the String to be matched
	 * @param	regExp containing the regular expression to match against
	 * 
	 * @return boolean indicating if String matches the regular expression supplied
	 */
	public static boolean matches( String string, String regExp )
	{
		if ( string != null && regExp != null )
		{
			// The pattern is compiled on every call, and an invalid expression throws a
			// PatternSyntaxException to the caller.
			Pattern p = Pattern.compile( regExp );
			Matcher m = p.matcher( string );
			return m.matches();
		}
		else
		{
			return false;
		}
	}

	/**
	 * Used to determine if a given string contains only Ascii characters.
	 * @param string Source string to compution
	 * @return True if Ascii and false otherwise
	 */
	public static boolean isAscii(String string)
	{
		if (string == null)
			return false;
		// A null string returns false instead of throwing.
		return CharacterUtils.isAscii(string.toCharArray());
	}
	
	/**
	 * Used to determine if a given string contains only Extended Ascii characters.
	 * @param string Source string to compution
	 * @return True if Extended Ascii and false otherwise
	 */
	public static boolean isExtendedAscii(String string)
	{
		if (string == null)
			return false;
		return CharacterUtils.isExtendedAscii(string.toCharArray());
	}
	
	/**
	 * Method that computes a checksum for a give string.  
	 * If this method encounters an I/O error, -1 is returned for the value.
	 * @param inputString source
	 * @return checksum value that is -1 in the case of an error
	 */
	public static long getChecksumForString(String inputString) 
	{
		long ret = -1;
		if (inputString != null)
		{
			CheckedInputStream cis  =
				new CheckedInputStream(new ByteArrayInputStream(inputString.getBytes()), new Adler32());
			int i = 0;
			byte[] buff = new byte[100000];

			try
			{
				// The loop reads until end of stream, which read reports as -1; the Adler-32 value
				// accumulates as the bytes pass through.
				while (i >= 0)
				{
					i = cis.read(buff, 0, buff.length);
				}
				// A successful Adler-32 value is never negative, so -1 can safely signal a null
				// input or an I/O error.
				ret = cis.getChecksum().getValue();
			}
			catch (IOException ioe)
			{
				ret = -1;
			}
		}
		return ret;
	}
	
	/**
	 * Method that checks the checksum for a given string
	 * @param inputString source
	 * @param checksum expected checksum value
	 * @return true if the checksum of the string equals the given checksum
	 */
	public static boolean checkChecksumForString(String inputString, long checksum)
	{
		// A null input gives -1, so passing -1 as the expected checksum returns true for null.
		long currentChecksum = getChecksumForString(inputString);
		return currentChecksum == checksum;
	}
	
	/**
	 * Method that pads an input string to the left or right depending on the value of padTrailing
	 * @param 	src			Source string
	 * @param 	fieldSize		Desired length of output
	 * @param 	padTrailing		If true then pad on right.  Ohterwise pad on left
	 * @return 	String		Padded as desired
	 */
	public static String pad(String src, int fieldSize, boolean padTrailing)
	{
		String ret = "";// if we fail, the field will look blank anyway.
		
		if (src == null)
			src = "";
		
		ret = src;

		if (fieldSize <= 0)
			return ret;
		
		// A source already at or longer than fieldSize is returned unchanged and is never
		// truncated.
		int buffSize = fieldSize - src.length();
		if ( buffSize <= 0 )
			return ret;

		char[] buff = new char[buffSize];
		java.util.Arrays.fill(buff, ' ');

		if (padTrailing)
			ret = ret + (new String(buff));
		else
			ret = (new String(buff)) + ret;
		
		return ret; 
	}
}
