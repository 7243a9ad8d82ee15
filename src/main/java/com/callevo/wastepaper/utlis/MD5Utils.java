/*
 * Hex MD5 digests of text, used here for hashing passwords.
 */
package com.callevo.wastepaper.utlis;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests.
 */
public class MD5Utils {

    /** The 32-character lower-case hex MD5 of the UTF-8 text. */
    public static String md5Decode32(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // b & 0xff maps the signed byte to 0..255, so byte -1 prints "ff", not "ffffffff";
                // 16 bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
