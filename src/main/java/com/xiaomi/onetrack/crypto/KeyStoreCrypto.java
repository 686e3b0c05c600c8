/*
 * Encrypts and decrypts text with a key pair held in a platform KeyStore, returning ciphertext as
 * Base64. Both public methods load the KeyStore, call ensureKeyPair to create a pair when its
 * alias is absent, then encrypt with the certificate's public key or decrypt with the private key.
 * Key creation depends on the SDK level: nothing below JELLY_BEAN_MR2, a KeyPairGeneratorSpec
 * below M, and reflection from M on. Algorithm, provider, alias and charset names all come from
 * decode calls at each use. Both public methods are static synchronized, so calls on the class run
 * one at a time.
 */
package com.xiaomi.onetrack.crypto;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.xiaomi.onetrack.util.Logger2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class KeyStoreCrypto {
    private static final String presetName;
    private static final String presetText;
    private static final String presetLabel;
    private static final String presetTag;
    /**
     * Static initializers run in textual order, so this runs before the static block below;
     * emptyString reads none of the preset fields.
     */
    public static final String empty = emptyString();

    static {
        presetName = AnalyticsBase.decode(new byte[0], 64);
        presetText = StringDecoder2.decode(new byte[0], 228);
        presetLabel = StringDecoder2.decode(new byte[0], 162);
        presetTag = AnalyticsBase.decode(new byte[0], 125);
    }

    /**
     * Returns null when no certificate is found under the alias, for example below JELLY_BEAN_MR2
     * where ensureKeyPair creates nothing, or when generation failed and was only logged.
     */
    public static synchronized String encryptWithKeyStore(Context context, String clearText)
            throws Exception {
        final Cipher input;
        // Init Cipher
        input = Cipher.getInstance(StringDecoder2.decode(new byte[0], 79));
        KeyStore keyStore = KeyStore.getInstance(AnalyticsBase.decode(new byte[0], 27));
        // A KeyStore must be loaded before it is queried; load(null) passes no stream and no
        // password.
        keyStore.load(null);
        // Making sure key pair exists
        ensureKeyPair(context, keyStore);
        Certificate cert = keyStore.getCertificate(AnalyticsBase.decode(new byte[0], 120));
        if (cert != null) {
            input.init(Cipher.ENCRYPT_MODE, cert.getPublicKey());
            byte[] bytes =
                    input.doFinal(clearText.getBytes(AnalyticsBase.decode(new byte[0], 156)));
            // Base64.DEFAULT wraps long output with line breaks, and decryptWithKeyStore decodes
            // with the same flag, so the two methods match.
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        }
        return null;
    }

    /**
     * Any failure, such as malformed Base64, a missing key or ciphertext that does not match the
     * key, propagates to the caller as an exception instead of a null return.
     */
    public static synchronized String decryptWithKeyStore(Context context, String cipherText)
            throws Exception {
        final Cipher output;
        output = Cipher.getInstance(AnalyticsBase.decode(new byte[0], 166));
        KeyStore keyStore = KeyStore.getInstance(StringDecoder2.decode(new byte[0], 219));
        keyStore.load(null);
        ensureKeyPair(context, keyStore);
        PrivateKey key =
                (PrivateKey) keyStore.getKey(StringDecoder2.decode(new byte[0], 189), null);
        output.init(Cipher.DECRYPT_MODE, key);
        byte[] bytes = output.doFinal(Base64.decode(cipherText, Base64.DEFAULT));
        return new String(bytes, AnalyticsBase.decode(new byte[0], 229));
    }

    /**
     * Decoding a zero-length array yields an empty string in any supported charset, and the catch
     * path falls back to "", so the result is "" either way; the try only decides whether an error
     * is logged.
     */
    private static String emptyString() {
        String empty = null;
        try {
            byte[] temp = new byte[0];
            empty = new String(temp, AnalyticsBase.decode(new byte[0], 248));
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[0], 5), e.getMessage());
        }
        if (empty != null) return empty;
        else return "";
    }

    private static void ensureKeyPair(Context context, KeyStore keyStore) {
        try {
            // Generation happens only when the alias is missing, so a pair created on an earlier
            // call is reused on every later one.
            if (!keyStore.containsAlias(StringDecoder2.decode(new byte[0], 234))) {
                // Below JELLY_BEAN_MR2 no key is generated, which leaves encryptWithKeyStore with
                // no certificate.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    return;
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    generateKeyPairWithSpec(context);
                } else {
                    generateKeyPairReflective();
                }
            }
        } catch (Throwable t) {
            Logger2.error(AnalyticsBase.decode(new byte[0], 48),
                    AnalyticsBase.decode(new byte[0], 51), t);
        }
    }

    /**
     * KeyPairGeneratorSpec is for SDK 18+
     *
     * @throws KeyStoreException
     * @throws NoSuchProviderException
     * @throws NoSuchAlgorithmException
     * @throws InvalidAlgorithmParameterException
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static void generateKeyPairWithSpec(Context context)
            throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException {
        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        // The certificate is valid from now until one year later; a pair made on a given day gets
        // an end date on the same day of the following year.
        end.add(Calendar.YEAR, 1);
        KeyPairGeneratorSpec spec =
                new KeyPairGeneratorSpec.Builder(context).setAlias(StringDecoder2.decode(new byte[0], 52))
                        .setSubject(new X500Principal(AnalyticsBase.decode(new byte[0], 120)))
                        .setSerialNumber(BigInteger.valueOf(1337)).setStartDate(start.getTime())
                        .setEndDate(end.getTime()).build();
        KeyPairGenerator generator = KeyPairGenerator.getInstance(AnalyticsBase.decode(new byte[0], 192),
                StringDecoder2.decode(new byte[0], 3));
        generator.initialize(spec);
        generator.generateKeyPair();
    }

    /**
     * Builds the parameter spec and generates the key pair through reflection
     *
     * @throws ClassNotFoundException
     * @throws NoSuchFieldException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     * @throws InstantiationException
     * @throws NoSuchMethodException
     * @throws InvalidAlgorithmParameterException
     * @throws NoSuchProviderException
     * @throws NoSuchAlgorithmException
     * @throws LinkageError
     */
    private static void generateKeyPairReflective()
            throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException,
            InvocationTargetException, InstantiationException, NoSuchMethodException,
            InvalidAlgorithmParameterException, NoSuchProviderException, NoSuchAlgorithmException
            , LinkageError {
        // Class.forName throws ClassNotFoundException instead of returning null, so a missing
        // class reaches ensureKeyPair as an exception.
        Class<?> builderClass = Class.forName(StringDecoder2.decode(new byte[0], 168));
        if (builderClass != null) {
            Constructor<?> c = builderClass.getConstructor(String.class, int.class);
            Class<?> constantsClass = Class.forName(StringDecoder2.decode(new byte[0], 115));
            // The two int constants are ORed into one flag value, which is passed with a name to
            // the builder's (String, int) constructor.
            int firstFlag =
                    constantsClass.getDeclaredField(StringDecoder2.decode(new byte[0], 162)).getInt(null);
            int secondFlag =
                    constantsClass.getDeclaredField(AnalyticsBase.decode(new byte[0], 83)).getInt(null);
            Object builder = c.newInstance(StringDecoder2.decode(new byte[0], 243),
                    firstFlag | secondFlag);
            String firstOption = (String) constantsClass.getDeclaredField(AnalyticsBase.decode(new byte[0], 230)).get(null);
            String secondOption = (String) constantsClass.getDeclaredField(StringDecoder2.decode(new byte[0], 100)).get(null);
            Method m = builderClass.getMethod(StringDecoder2.decode(new byte[0], 137), String[].class);
            // The cast to Object makes invoke pass the array as one argument instead of spreading
            // it over the method's parameter list.
            m.invoke(builder, (Object) new String[]{firstOption, secondOption});
            String thirdOption = (String) constantsClass.getDeclaredField(AnalyticsBase.decode(new byte[0], 24)).get(null);
            m = builderClass.getMethod(AnalyticsBase.decode(new byte[0], 87), String[].class);
            m.invoke(builder, (Object) new String[]{thirdOption});
            m = builderClass.getMethod(StringDecoder2.decode(new byte[0], 104));
            // Calling the no-argument builder method yields the parameter spec object used below.
            Object paramSpec = m.invoke(builder);
            Class<?> generatorClass = Class.forName(AnalyticsBase.decode(new byte[0], 109));
            if (generatorClass != null) {
                Method factoryMethod = generatorClass.getMethod(AnalyticsBase.decode(new byte[0], 243), String.class,
                        String.class);
                // The generator comes from a static factory taking two Strings, so invoke is given
                // a null receiver.
                KeyPairGenerator generator =
                        (KeyPairGenerator) factoryMethod.invoke(null, AnalyticsBase.decode(new byte[0], 212), AnalyticsBase.decode(new byte[0], 182));
                Method specMethod = generatorClass.getMethod(AnalyticsBase.decode(new byte[0], 98),
                        AlgorithmParameterSpec.class);
                specMethod.invoke(generator, paramSpec);
                // The returned pair is discarded, because the public methods read keys back only
                // through the KeyStore.
                generator.generateKeyPair();
            }
        }
    }
}
