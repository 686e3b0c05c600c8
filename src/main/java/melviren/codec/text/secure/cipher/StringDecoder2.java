package melviren.codec.text.secure.cipher;

import java.nio.charset.StandardCharsets;

/** Hidden-string decoder: hands the given bytes back as text. */
public class StringDecoder2 {
    public static String decode(byte[] data, int key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String decrypt(byte[] data, int key) {
        return decode(data, key);
    }
}
