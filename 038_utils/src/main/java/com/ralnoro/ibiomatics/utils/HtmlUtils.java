package com.ralnoro.ibiomatics.utils;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class to encode characters and convert whitespaces to HTML entities
 */
public class HtmlUtils
{	
	/**
	 * Percent-encodes only the characters listed in encoderArray. Others, such as '/', '?' and
	 * non-ASCII text, pass through unchanged. Each pass handles one character across the whole
	 * string: "a b%" becomes "a b%25" and then "a%20b%25".
	 */
	public static String encodeString(String convertThis)
    {
        /*
         * Initialize local variables used in this method.
         */    
        String[][] encoderArray = { { "%", "%25" },   /* Keep this as first element to avoid double encoding %25 within this loop */
			                        { " ", "%20" },
			                        { "'", "%27" },
			                        { "!", "%21" },
			                        { "@", "%40" },
			                        { "#", "%23" },
			                        { "$", "%24" },
			                        { "^", "%5E" },
			                        { "&", "%26" },
			                        { "(", "%28" },
			                        { ")", "%29" },
			                        { "+", "%2B" },
			                        { "=", "%3D" },
			                        { "[", "%5B" },
			                        { "]", "%5D" },
			                        { "{", "%7B" },
			                        { "}", "%7D" },
			                        { ":", "%3A" } };
        int i = 0;
        String key = null;
        String replaceVal = null;
        String converted = null;        
        StringTokenizer st = null; 
        String token = null;
        
        /*
         * Now loop over the encoderArray, which contains key-value encoder string pairs, 
         * looking for the key encoder strings (e.g. text to replace) in the
         * passed in convertThis string. When found, replace with the 
         * corresponding value EncoderArray elements string.           
         */
        converted = convertThis;
        for (i =0; i < encoderArray.length; i++)                                                
        {        
          key = encoderArray[i][0];
          replaceVal = encoderArray[i][1];          
                        
          // Returning delimiters as tokens lets each occurrence be swapped. Every key is one
          // character, so a delimiter token equals the key exactly.
          st= new StringTokenizer(converted, key, true);   
          token = null;
          converted = "";
          
		  while (st.hasMoreTokens())
          {                                               
            token = st.nextToken();                        
            
            if ( token.equals(key)  )
               token = replaceVal;
            
            converted = converted + token;                
          }                             

        }

        /*
         * Return the converted string
         */
        return converted;
    }	
	
	/**
	 * Escape a string for HTML. Certain characters are replaced as follows
	 * 
	 * <PRE>
	 * &lt - &amp;lt
	 * &gt - &amp;gt
	 * &amp - &amp;amp
	 * &quot - &amp;quot
	 * </PRE>
	 * 
	 * @param input
	 *            The input string to encode
	 * @return The output encoded string
	 */
	public static String htmlEncodeWithoutSpace(String input)
	{
		// '&' is escaped first so that the ampersands of the entities added below are not escaped
		// again: "<" ends as "&lt;", not "&amp;lt;".
		String output = input;
		output = encode(output, "&", "&amp;");
		output = encode(output, ">", "&gt;");
		output = encode(output, "<", "&lt;");
		output = encode(output, "\"", "&quot;");
		output = encode(output, "'", "&#39;");
		return output;
	}

	/**
	 * Escape a string for HTML. Certain characters are replaced as follows
	 * 
	 * <PRE>
	 * &lt - &amp;lt
	 * &gt - &amp;gt
	 * &amp - &amp;amp
	 * &quot - &amp;quot
	 * </PRE>
	 * 
	 * @param input
	 *            The input string to encode
	 * @return The output encoded string
	 */
	public static String htmlEncode(String input)
	{
		String output = input;
		output = encode(output, "&", "&amp;");
		output = encode(output, ">", "&gt;");
		output = encode(output, "<", "&lt;");
		output = encode(output, "\"", "&quot;");
		output = encode(output, "'", "&#39;");
		// This is the only step that differs from htmlEncodeWithoutSpace: a space becomes the URL
		// escape %20, not an HTML entity.
		output = encode(output, " ", "%20");	
		return output;
	}
	
	/**
	 * Regex patterns (first row) and their HTML replacements (second row):
	 * two spaces and a tab become non-breaking spaces
	 */
	private static String[][] htmlWhitespaceConversion = { 
			{ "  ", "\t" },
			{ "&nbsp&nbsp", "&nbsp&nbsp&nbsp&nbsp" } };
					
	/**
	 * Convert whitespace content to HTML non-breaking spaces.
	 * 
	 * @param   value    the string to convert
	 * @return converted string
	 */

	public static String convertWhitespace(String value)
	{

		// Null or empty input is returned as is.
		if ( value != null && ! value.equals("")) {

			// Variables
			Pattern p = null;                  //pattern to match
			Matcher m = null;                  //pattern matcher	

			/*
			 * Replace each whitespace pattern with its non-breaking space
			 * equivalent.
			 */
			for (int i=0; i< htmlWhitespaceConversion[0].length; i++)                                                  
			{
				// Row 0 holds the patterns and row 1 holds the replacement in the same column.
				// Double spaces are handled first, so an odd run keeps one plain space: three
				// spaces become "&nbsp&nbsp" plus a space.
				p = Pattern.compile(htmlWhitespaceConversion[0][i]);
				m = p.matcher(value);
				value = m.replaceAll(htmlWhitespaceConversion[1][i]);
				m.reset();
			}				
		}

		return value;
	}

	/**
	 * Replaces every non-overlapping occurrence of fromString, scanning left to right. Inserted
	 * text is never rescanned, so ("a&b", "&", "&amp;") gives "a&amp;b".
	 */
	public static String encode(String Line, String fromString, String toString)
	{
		int linepos = 0;
		int index = 0;
		int origLen = Line.length();
		String outLine = new String();

		while (index>=0)
		{
			// search for fromString
			index = Line.indexOf(fromString, linepos);

			// if found, encode it and skip over to next part
			if ( index >=0 )
			{
				outLine = outLine + Line.substring(linepos, index) + toString;
				linepos = index + fromString.length();
				// A match that ends at the very end of the string stops the loop, so no empty tail
				// is copied.
				if ( linepos >= origLen )
					index = -1;
			}
		}

		// copy rest of string
		if (linepos < origLen)
			outLine = outLine + Line.substring(linepos);

		return outLine;
	}
	
    /**
     * Takes a string and escapes special characters as Java-style
     * escape sequences.
     * <br>This method escapes the following characters:
     * <ul>
     * <li>line-feed</li>
     * <li>carriage return</li>
     * <li>backslash</li>
     * <li>horizontal tab</li>
     * <li>characters outside the 7 bit ASCII printable range, as \\uXXXX</li>
     * </ul>
     * @param str the string to convert
     * @return the escaped string
     */
    public static String toUnicodeEscapeString( String str ) 
    {
        StringBuffer buf = new StringBuffer() ;
        int len = str.length() ;
        for ( int i = 0 ; i < len ; i++ ) {
            char ch = str.charAt( i ) ;
            switch( ch ) {
                case '\n' : buf.append( "\\n" ) ; break; // newline
                case '\r' : buf.append( "\\r" ) ; break; // return
                case '\t' : buf.append( "\\t" ) ; break; // tab
                case '\\' : buf.append( "\\\\" ) ; break; // backslash
                default :
                    // if in 7 bit ASCII range from space up to 127 then append
                    if ( ch >= ' ' && ch <= 127 ) {
                        buf.append( ch ) ;
                    }
                    else {
                    	// output unicode escape format
                        buf.append( '\\' ) ;
                        buf.append( 'u' ) ;
                        // Writes four nibbles, most significant first.
                        buf.append( toHex( (ch>>12) & 0xF ) ) ;
                        buf.append( toHex( (ch>>8) & 0xF ) ) ;
                        buf.append( toHex( (ch>>4) & 0xF ) ) ;
                        buf.append( toHex( ch & 0xF ) ) ;
                    }
            }
        }
        return( buf.toString() ) ;
    }

    private static char[] hexDigit = { 
    	'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f' } ;

    private static char toHex( int nibble ) {
    	// for use when converting unicode to string
        return( hexDigit[ nibble & 0xF ] ) ;
    }	
}
