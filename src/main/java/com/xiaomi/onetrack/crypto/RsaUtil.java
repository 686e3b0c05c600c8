/*
 * Encrypts byte arrays with an RSA public key, either a built-in key given as Base64 text or a key
 * passed in as X.509-encoded bytes. The built-in path picks a KeyFactory with or without an
 * explicit provider depending on the Android version and names a provider for its Cipher. The
 * other path uses default providers. Both build the Cipher from a decoded transformation name and
 * return null, after logging, instead of throwing when any step fails.
 */
package com.xiaomi.onetrack.crypto;

import android.os.Build;

import com.xiaomi.onetrack.util.Logger2;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class RsaUtil {
    public static final String PUBLIC_KEY = null;
    private static final String KEY_HEADER = null;
    private static final String KEY_FOOTER = null;
    private static final String KEY_PREFIX = null;
    private static final String KEY_SUFFIX = null;

    /**
     * Although it declares throws Exception, every failure is caught inside and comes back as
     * null, which RemoteConfig.fetchConfig passes on to Base64 encoding.
     */
    public static byte[] encryptWithBuiltinKey(byte[] plainText) throws Exception {
        byte[] encrypt = null;
        try {
            RSAPublicKey publicKey = loadPublicKey(StringDecoder.decode(new byte[] {}, 104));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[] {}, 159),
                    StringDecoder.decode(new byte[] {}, 128));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            encrypt = cipher.doFinal(plainText);
        } catch (Exception e) {
            Logger2.error(Logger2.tag(AnalyticsBase.decode(new byte[] {}, 131)),
                    AnalyticsBase.decode(new byte[] {}, 165), e);
        }
        return encrypt;
    }

    /**
     * Expects DER-encoded X.509 public key bytes; if the factory yields a key that is not RSA, the
     * cast throws, and encryptWithKey catches that like any other failure.
     */
    private static RSAPublicKey parsePublicKey(byte[] keyBuffer) throws Exception {
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBuffer);
        KeyFactory keyFactory = KeyFactory.getInstance(AnalyticsBase.decode(new byte[] {}, 231));
        return (RSAPublicKey) keyFactory.generatePublic(keySpec);
    }

    /**
     * Returns null on any failure, such as malformed key bytes, an unavailable algorithm or input
     * too long for the key.
     */
    public static byte[] encryptWithKey(byte[] publicKey, byte[] plainText) {
        byte[] encrypt = null;
        try {
            RSAPublicKey rsaPublicKey = parsePublicKey(publicKey);
            Cipher cipher = Cipher.getInstance(AnalyticsBase.decode(new byte[] {}, 144));
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            encrypt = cipher.doFinal(plainText);
        } catch (Exception e) {
            Logger2.error(AnalyticsBase.decode(new byte[] {}, 21),
                    StringDecoder.decode(new byte[] {}, 68), e);
        }
        return encrypt;
    }

    private static RSAPublicKey loadPublicKey(String publicKeyStr) throws Exception {
        // On Android P (API 28) and later the factory is requested without naming a provider;
        // earlier versions name one explicitly.
        KeyFactory keyFactory = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? KeyFactory.getInstance(StringDecoder.decode(new byte[] {}, 236))
                : KeyFactory.getInstance(StringDecoder.decode(new byte[] {}, 71),
                AnalyticsBase.decode(new byte[] {}, 253));
        // The key string must be Base64 of the DER X.509 key bytes.
        byte[] buffer = Base64Util.decode(publicKeyStr);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);

        return (RSAPublicKey) keyFactory.generatePublic(keySpec);
    }
}
