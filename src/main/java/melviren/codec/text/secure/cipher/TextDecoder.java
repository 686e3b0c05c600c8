package melviren.codec.text.secure.cipher;

/** Hidden-string decoder: hands the given bytes back as text. */
public class TextDecoder {
    public static String decode(byte[] data, int key) {
        return StringDecoder2.decode(data, key);
    }
}
