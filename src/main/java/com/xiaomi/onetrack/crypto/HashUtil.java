/*
 * Turns strings or byte arrays into message digests and renders the digest bytes as hex text.
 * String inputs are first encoded with a charset whose name comes from a decoder call, then hashed
 * by a MessageDigest obtained through getDigest. The raw digest then goes through toHex, which
 * picks the lower- or upper-case digit table. sha1HexOfBytes takes its own route: it formats the
 * digest through BigInteger and String.format and swallows any failure, returning an empty string.
 * Nothing is shared between calls except the two constant digit tables, and each call asks for a
 * new MessageDigest.
 */
package com.xiaomi.onetrack.crypto;

import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class HashUtil {
    /**
     * Lookup tables indexed by a 4-bit value from 0 to 15; toHex chooses between this one and
     * HEX_UPPER.
     */
    private static final char[] HEX_LOWER =
            {
                    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
            };
    private static final char[] HEX_UPPER =
            {
                    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
            };
    private static final String ENCODING = AnalyticsBase.decode(new byte[] {}, 67);

    /**
     * Rewraps the checked NoSuchAlgorithmException as an unchecked RuntimeException so callers
     * need not declare it; only the message is kept, not the original cause.
     */
    public static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * The text is encoded with the charset named by the decoded constant before hashing, so the
     * same string always gives the same bytes whatever the platform default charset is.
     */
    public static byte[] md5Bytes(String data) {
        return md5OfBytes(getBytesWithCharset(data, StringDecoder.decode(new byte[] {}, 49)));
    }

    public static String md5Hex(String data) {
        return toHex(md5Bytes(data), true);
    }

    /** The MD5 of the text in hex, lower or upper case. */
    public static String hash(String data, boolean lower) {
        return toHex(md5Bytes(data), lower);
    }

    public static String sha256Hex(String data) {
        return toHex(sha256Bytes(data), true);
    }

    public static String sha1Hex(String data) {
        return toHex(sha1Bytes(data), true);
    }

    public static byte[] sha1Bytes(String data) {
        return sha1OfBytes(getBytesWithCharset(data, StringDecoder.decode(new byte[] {}, 25)));
    }

    public static byte[] sha256Bytes(String data) {
        return getSha256Digest().digest(getBytesWithCharset(data, StringDecoder.decode(new byte[] {}, 64)));
    }

    /**
     * Null or empty text returns "" rather than a digest; other text is hashed from its bytes in
     * the platform default charset, unlike the string methods above that name a charset
     * explicitly.
     */
    public static String digestString(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return sha1HexOfBytes(text.getBytes());
    }

    public static String md5HexOfBytes(byte[] bytes) {
        return toHex(md5OfBytes(bytes), true);
    }

    private static MessageDigest getSha256Digest() {
        return getDigest(StringDecoder.decode(new byte[] {}, 239));
    }

    public static String sha256HexOfBytes(byte[] bytes) {
        return toHex(getSha256Digest().digest(bytes), true);
    }

    public static String sha1HexOfBytes(byte[] bytes) {
        // Stays "" when bytes is null, so a null input returns an empty string rather than
        // throwing.
        String hex = "";
        if (bytes != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[] {}, 81));
                digest.update(bytes);
                byte[] messageDigest = digest.digest();
                // Signum 1 makes the digest read as a non-negative number, so a first byte of 0x80
                // or more gives no minus sign; leading zero bytes are lost unless the format
                // pattern pads them.
                BigInteger number = new BigInteger(1, messageDigest);
                hex = String.format(AnalyticsBase.decode(new byte[] {}, 245), number);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(new byte[] {}, 35),
                        AnalyticsBase.decode(new byte[] {}, 65) + e);
                hex = "";
            }
        }
        // Applies to whatever format produced, including "" after a failure.
        return hex.toLowerCase();
    }

    private static MessageDigest getMd5Digest() {
        return getDigest(StringDecoder.decode(new byte[] {}, 56));
    }

    private static MessageDigest getSha1Digest() {
        return getDigest(StringDecoder.decode(new byte[] {}, 36));
    }

    public static byte[] sha1OfBytes(byte[] data) {
        return getSha1Digest().digest(data);
    }

    public static byte[] md5OfBytes(byte[] data) {
        return getMd5Digest().digest(data);
    }

    public static String toHex(byte[] bytes, boolean lower) {
        return new String(encodeHex(bytes, lower ? HEX_LOWER : HEX_UPPER));
    }

    private static char[] encodeHex(byte[] data, char[] toDigits) {
        int l = data.length;
        // Each byte becomes two hex characters, so the output is twice the input length; l << 1
        // doubles it, e.g. 20 bytes give 40 chars.
        char[] out = new char[l << 1];
        int i = 0;

        for (int j = 0; i < l; ++i) {
            // data[i] is sign-extended to an int, but masking with 240 keeps only bits 4 to 7, so
            // negative bytes still index 0 to 15; for 0xA7, (0xF0 & 0xA7) >>> 4 = 10 gives 'a' and
            // 0x0F & 0xA7 = 7 gives '7', making "a7".
            out[j++] = toDigits[(240 & data[i]) >>> 4];
            out[j++] = toDigits[15 & data[i]];
        }

        return out;
    }

    /**
     * Returns null both for a null string and for an unsupported charset name, so callers get null
     * instead of an exception.
     */
    private static byte[] getBytesWithCharset(String msg, String charsetName) {
        if (msg == null) {
            return null;
        } else {
            try {
                return msg.getBytes(charsetName);
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }
    }
}
