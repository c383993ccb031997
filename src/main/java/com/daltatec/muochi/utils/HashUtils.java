package com.daltatec.muochi.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File names for downloads: a hex hash of the URL, so the same URL always gives the same name.
 */
public class HashUtils {
    /** MD5 and SHA-1 of the text, in hex, one after the other. */
    public static String hexCombinedHash(String text) {
        byte[] bytes = text.getBytes(Charset.forName("UTF-8"));
        return hex(digest("MD5", bytes)) + hex(digest("SHA-1", bytes));
    }

    private static byte[] digest(String algorithm, byte[] bytes) {
        try {
            return MessageDigest.getInstance(algorithm).digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            out.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return out.toString();
    }
}
