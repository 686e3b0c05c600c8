package adsdk.codec.text.secure.cipher;

import melviren.codec.text.secure.cipher.StringDecoder2;

/** Hidden-string decoder: hands the given bytes back as text. */
public class StringDecoder {
    public static String decode(byte[] data, int key) {
        return StringDecoder2.decode(data, key);
    }

    public static String decrypt(byte[] data, int key) {
        return decode(data, key);
    }
}
