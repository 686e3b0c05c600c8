package sdk.res.strings.codec.decoder;

import melviren.codec.text.secure.cipher.StringDecoder2;

/** Hidden-string decoder: hands the given bytes back as text. */
public class StringDecoder {
    public static String decode(byte[] data, int key) {
        return StringDecoder2.decode(data, key);
    }
}
