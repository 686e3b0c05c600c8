/*
 * Hashes text as its UTF-8 bytes with the platform's MD5 digest and formats the result as hex
 * through HashUtil.toHex.
 */
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.onetrack.crypto.HashUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 in lower-case hex. */
public class MD5 {
    public static String hash(String text) {
        return hashBytes(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String hashBytes(byte[] bytes) {
        try {
            return HashUtil.toHex(MessageDigest.getInstance("MD5").digest(bytes), true);
        } catch (NoSuchAlgorithmException e) {
            // Null instead of an exception when no MD5 digest is available; hash passes that null
            // on to its caller.
            return null;
        }
    }
}
