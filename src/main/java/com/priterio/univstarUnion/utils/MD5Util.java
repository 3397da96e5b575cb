/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the 16-byte digest as lowercase hex.
 */
package com.priterio.univstarUnion.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * 32 lowercase hex digits of the MD5 of the string's UTF-8 bytes.
     */
    public static String getMD5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
        StringBuilder builder = new StringBuilder();
        for (byte b : digest) {
            // The mask turns a signed byte into 0 to 255, so byte -1 prints ff and byte 10 prints
            // 0a, always two digits each.
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
