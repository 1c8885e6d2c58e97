package com.ralnoro.ibiomatics.common;

import java.nio.charset.StandardCharsets;

/**
 * Encodes text for URLs and URIs: every byte of the UTF-8 form other than the unreserved
 * characters (letters, digits, '-', '_', '.', '~') becomes %XX, so a space is %20, not '+', and
 * the result is legal in a java.net.URI path and query. URLDecoder reverses it.
 */
public class URLEncoder {

    private URLEncoder() {
    }

    /**
     * Encodes the whole text, '/' included.
     * @param s text, may be null
     * @return the encoded text, or null for null
     */
    public static String encode(String s) {
        return encode(s, false);
    }

    /**
     * Encodes each element of a path and keeps the '/' between them.
     * @param s path, may be null
     * @return the encoded path, or null for null
     */
    public static String encodePathElementsOnly(String s) {
        // For example, "a b/c" gives "a%20b/c" here, while encode gives "a%20b%2Fc".
        return encode(s, true);
    }

    private static String encode(String s, boolean keepSlash) {
        if (s == null) {
            return null;
        }
        StringBuffer ret = new StringBuffer();
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed; the mask turns 0xC3 into 195 instead of -61, so the range
            // tests and b >> 4 see the real value.
            int b = bytes[i] & 0xff;
            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9')
                || b == '-' || b == '_' || b == '.' || b == '~' || (keepSlash && b == '/')) {
                ret.append((char) b);
            } else {
                // Two uppercase hex digits per byte, e.g. a space (0x20) gives %20 and é (C3 A9)
                // gives %C3%A9.
                ret.append('%').append(Character.toUpperCase(Character.forDigit(b >> 4, 16)))
                   .append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
            }
        }
        return ret.toString();
    }
}
