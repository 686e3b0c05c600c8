/*
 * Offers five method names that all do the same thing: each forwards its bytes and key to
 * StringDecoder2.decode and returns the result. Choosing among them changes nothing.
 */
package melviren.codec.text.secure.cipher;

/** Hidden-string decoder: hands the given bytes back as text. */
public class StringDecoder {
    public static String decode(byte[] data, int key) {
        return StringDecoder2.decode(data, key);
    }

    public static String activityType(byte[] data, int key) {
        return StringDecoder2.decode(data, key);
    }

    public static String byteDecode(byte[] data, int key) {
        return StringDecoder2.decode(data, key);
    }

    public static String decodeString(byte[] data, int key) {
        return StringDecoder2.decode(data, key);
    }

    /**
     * Despite its name, decrypt takes exactly the same path as decode.
     */
    public static String decrypt(byte[] data, int key) {
        return StringDecoder2.decode(data, key);
    }
}
