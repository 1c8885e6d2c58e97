// Stand-in for the com.bridelin file-server API (outside product): hex text of bytes, the member 019 calls.
package com.bridelin.common.api;

public class Hex {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        StringBuffer hex = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            hex.append(DIGITS[(bytes[i] >> 4) & 0xF]).append(DIGITS[bytes[i] & 0xF]);
        }
        return hex.toString();
    }
}
