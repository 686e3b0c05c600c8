/*
 * Wraps javax.crypto Cipher to encrypt and decrypt byte arrays with a raw key, and adds text front
 * ends that turn a string key into key bytes and carry ciphertext as URL-safe Base64 or hex. A
 * KeyGenerator is set up once when the class loads and is shared by every generateRandomKey call.
 * Each cipher method catches its exceptions, logs them and returns null, so callers must check for
 * null. sortAndHash stands apart: it sorts a string's characters and hashes the result.
 */
package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.StreamUtil;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class AesCrypto {
    private static final String configValue;
    private static final String configText;
    private static final String configLabel;
    private static KeyGenerator keyGenerator;

    static {
        try {
            // init(128) fixes the size of every generated key at 128 bits, that is 16 bytes.
            keyGenerator = KeyGenerator.getInstance(StringDecoder2.decode(new byte[0], 126));
            keyGenerator.init(128);
        } catch (Exception e) {
            // A failure here is only logged, so class loading goes on and the three fields below
            // are still assigned.
            Logger2.error(Logger2.tag(StringDecoder2.decode(new byte[0], 231)),StringDecoder2.decode(new byte[0], 161), e);
        }
        configValue = AnalyticsBase.decode(new byte[0], 41);
        configText = StringDecoder2.decode(new byte[0], 198);
        configLabel = AnalyticsBase.decode(new byte[0], 168);
    }

    /***
     * Generate Key
     *
     * @return Key
     */
    public static byte[] generateRandomKey() {
        // Each call draws a fresh key from the shared generator, and getEncoded returns its raw 16
        // bytes.
        SecretKey key = keyGenerator.generateKey();
        return key.getEncoded();
    }

    /***
     * Decrypt
     */
    public static byte[] decrypt(byte[] data, byte[] key) {
        try {
            // The key bytes are used exactly as passed in, so a key of the wrong length, or data
            // this key cannot decrypt, ends in the catch below.
            SecretKeySpec sks = new SecretKeySpec(key, StringDecoder2.decode(new byte[0], 76));
            Cipher cipher = Cipher.getInstance(AnalyticsBase.decode(new byte[0], 172));
            cipher.init(Cipher.DECRYPT_MODE, sks);
            return cipher.doFinal(data);
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[0], 250),StringDecoder2.decode(new byte[0], 56), e);
            // Logging both lengths helps tell a truncated payload from a wrongly sized key.
            Logger2.error(StringDecoder2.decode(new byte[0], 29), StringDecoder2.decode(new byte[0], 236) + data.length +
                    StringDecoder2.decode(new byte[0], 156) + key.length);
        }
        return null;
    }

    /**
     * Hex -> Bytes
     */
    private static byte[] hexToBytes(String hexString) {
        if (hexString == null || hexString.length() < 1)
            return null;
        byte[] result = new byte[hexString.length() / 2];
        // Split Hex String into single Hex char and turn them into Bytes
        for (int i = 0; i < hexString.length() / 2; i++) {
            int hexUpper = Integer.parseInt(hexString.substring(i * 2, i * 2 + 1), 16);
            int hexLower = Integer.parseInt(hexString.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte) (hexUpper * 16 + hexLower);
        }
        return result;
    }

    /***
     * Base64 -> decrypt -> String
     */
    public static String decryptFromBase64(String str, String key) {
        // The flags match those encryptToBase64 writes with, so text from that method decodes back
        // to the same bytes.
        byte[] arr = decryptWithKeyString(Base64.decode(str, Base64.NO_WRAP | Base64.URL_SAFE), key);
        return arr == null ? null : new String(arr);
    }

    /**
     * string -> encrypt -> bytes
     *
     * @param str The String want to be encrypted
     * @param key The key
     * @return Encrypted bytes
     */
    private static byte[] encryptToBytes(String str, String key) {
        // Both strings become bytes in the platform default charset, which is UTF-8 on Android, so
        // the key's byte count has to be a length the cipher accepts.
        return encrypt(str.getBytes(), key.getBytes());
    }

    public static byte[] encrypt(byte[] contentBytes, byte[] keyBytes) {
        try {
            SecretKeySpec sks = new SecretKeySpec(keyBytes, AnalyticsBase.decode(new byte[0], 233));
            Cipher cipher = Cipher.getInstance(StringDecoder2.decode(new byte[0], 112));
            cipher.init(Cipher.ENCRYPT_MODE, sks);
            return cipher.doFinal(contentBytes);
        } catch (Exception e) {
            Logger2.error(Logger2.tag(AnalyticsBase.decode(new byte[0], 212)),StringDecoder2.decode(new byte[0], 61), e);
            return null;
        }
    }

    private static byte[] decryptWithKeyString(byte[] data, String keyString) {
        try {
            // The string's bytes are the key itself, so a 16-character ASCII key gives a 16-byte
            // key.
            byte[] key = stringToBytes(keyString);
            SecretKeySpec sks = new SecretKeySpec(key, StringDecoder2.decode(new byte[0], 93));
            Cipher cipher = Cipher.getInstance(StringDecoder2.decode(new byte[0], 186));
            cipher.init(Cipher.DECRYPT_MODE, sks);
            return cipher.doFinal(data);
        } catch (Exception e) {
            Logger2.error(Logger2.tag(StringDecoder2.decode(new byte[0], 253)),StringDecoder2.decode(new byte[0], 201), e);
            return null;
        }
    }

    private static byte[] stringToBytes(String str) {
        // A null string gives a null key, which SecretKeySpec rejects with
        // IllegalArgumentException. The caller's catch turns that into a null result.
        return (str != null ? str.getBytes() : null);
    }

    /**
     * Hex -> decrypt -> String
     *
     * @param hexStr The string come from Hex
     * @param key    The key
     * @return Decrypted string, or null when decryption fails
     */
    public static String decryptFromHex(String hexStr, String key) {
        byte[] bytes = decryptWithKeyString(hexToBytes(hexStr), key);
        return bytes == null ? null : new String(bytes);
    }

    /**
     * String -> encrypt -> Base64
     *
     * @param str The string
     * @param key The key
     * @return Encrypted Base64 string
     */
    public static String encryptToBase64(String str, String key) {
        return Base64.encodeToString(encryptToBytes(str, key), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    /***
     * String -> encrypt -> Hex
     */
    public static String encryptToHex(String str, String key) {
        return StreamUtil.toHex(encryptToBytes(str, key));
    }


    public static String sortAndHash(String tobesorted_hashed_string) {
        String sortedHash = "";
        try {
            // String concatenation turns a null argument into the text "null" rather than
            // throwing.
            String instead_of_null = tobesorted_hashed_string + KeyStoreCrypto.empty;
            char[] sort_char = instead_of_null.toCharArray();
            char mid;
            // Compares every position i with positions j and swaps whenever c[i] < c[j]. Traced on
            // "cab": at i=1 it swaps with j=0, giving "acb", and at i=2 it swaps with j=1, giving
            // "abc".
            for (int i = 0; i < sort_char.length; i++) {
                for (int j = 0; j < sort_char.length - 1; j++) {
                    if (sort_char[i] < sort_char[j]) {
                        mid = sort_char[i];
                        sort_char[i] = sort_char[j];
                        sort_char[j] = mid;
                    }
                }
            }
            String sorted_string = new String(sort_char);
            // Because only the sorted characters are hashed, any rearrangement of the same
            // characters gives the same hash.
            sortedHash = HashUtil.digestString(sorted_string);
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[0], 86),
                    "" + StringDecoder2.decode(new byte[0], 214));
        }
        // Stays "" when sorting or hashing threw.
        return sortedHash;
    }
}
