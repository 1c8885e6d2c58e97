package com.ralnoro.ibiomatics.common;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Decodes what URLEncoder encodes: each %XX becomes its byte and the bytes are read as UTF-8.
 * A '+' and a '%' that is not followed by two hex digits are kept as they are, so text that was
 * decoded once already (as java.net.URI.getPath does) passes through a second decode unchanged.
 */
public class URLDecoder {

    private URLDecoder() {
    }

    /**
     * @param s encoded text, may be null
     * @return the decoded text, or null for null
     */
    public static String decode(String s) {
        // Text without '%' has nothing to decode and comes back unchanged, '+' included.
        if (s == null || s.indexOf('%') < 0) {
            return s;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        StringBuffer ret = new StringBuffer();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            // i + 2 < length makes sure both hex digits exist; a '%' in the last two places stays
            // literal.
            if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0
                && Character.digit(s.charAt(i + 2), 16) >= 0) {
                bytes.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 3;
                continue;
            }
            // Bytes of consecutive escapes are decoded together, so "%C3%A9" becomes the single
            // char é and not two broken chars.
            if (bytes.size() > 0) {
                ret.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                bytes.reset();
            }
            ret.append(c);
            i++;
        }
        // Flushes escapes that end the text.
        if (bytes.size() > 0) {
            ret.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        }
        return ret.toString();
    }
}
