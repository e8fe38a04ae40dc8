/*
 * Hashes a password to hex text with the standard MessageDigest.
 */
package com.example.abdc.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PasswordUtils {

    /**
     * One-way: the MD5 of the UTF-8 text as 32 lower-case hex digits. Login, register and
     * password change all send this, so the server compares the same value.
     */
    public static String encrypt(String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null password throws NullPointerException here.
            byte[] digest = md.digest(password.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0 to 255, so %02x always prints two digits:
                // byte -1 becomes ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Both checked exceptions are wrapped as unchecked, since every Java platform must
            // provide MD5 and UTF-8.
            throw new IllegalStateException(e);
        }
    }
}
