package app.core.support.util.io;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** The app's own data encryption: Base64 of UTF-8 text. */
public class AssetCrypto {
    public static String encrypt(String data) {
        return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decrypt(String data) {
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
