package app.util.text.codec.strings;

import melviren.codec.text.secure.cipher.StringDecoder2;

/** Hidden-string decoder: hands the given bytes back as text. */
public class StringCipher {
    public static String decode(byte[] data, int key) {
        return StringDecoder2.decode(data, key);
    }
}
