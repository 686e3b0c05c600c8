/*
 * Supplies a pair of identifiers read from a JSON config that can come from three places: an
 * in-memory field, an encrypted preference and a server. getIds calls getConfig, which tries the
 * cached field, then the stored preference decrypted with KeyStoreCrypto, and then fetchConfig.
 * fetchConfig sends a new random key wrapped by RsaUtil, decrypts the server's reply with that
 * key, and keeps the result in memory and, re-encrypted, in preferences along with a timestamp.
 * Only one instance is made, created on first use through the holder class.
 */
package com.xiaomi.onetrack.crypto;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.net.HttpHelper;
import com.xiaomi.onetrack.util.DeviceInfo;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PrefsUtil;
import com.xiaomi.onetrack.util.ServerConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class RemoteConfig {
    /**
     * Returned by fetchConfig when the device check matches; it is never stored in cachedConfig,
     * so each later getIds call repeats the check and reads empty strings from it.
     */
    public static final JSONObject EMPTY_JSON = new JSONObject();
    private static final String TAG = StringDecoder.decode(new byte[] {}, 70);
    private static final String CONFIG_NAME = StringDecoder.decode(new byte[] {}, 161);
    private static final String HEADER_NAME = AnalyticsBase.decode(new byte[] {}, 123);
    private static final String TAG_NAME = StringDecoder.decode(new byte[] {}, 9);
    /**
     * Null until a stored or fetched config is found; once it is non-null, getConfig no longer
     * touches preferences or the network.
     */
    private JSONObject cachedConfig = null;
    /**
     * getIds returns this same array every time and overwrites it, so a caller holding an earlier
     * result sees later values.
     */
    private String[] cachedIds = new String[2];
    private Context context = AppContext.getContext();

    /**
     * INSTANCE is built when this holder class is first initialised, and the JVM runs class
     * initialisation only once, even across threads.
     */
    public static final class InstanceHolder {

        private static final RemoteConfig INSTANCE = new RemoteConfig();

        private InstanceHolder() {
        }

        public static RemoteConfig get() {
            return INSTANCE;
        }
    }

    public static RemoteConfig getInstance() {
        return InstanceHolder.get();
    }


    /**
     * Writes debug logs only and changes no state.
     */
    private void checkIds() {
        if (Logger2.debugEnabled) {
            if (TextUtils.isEmpty(cachedIds[0]) || TextUtils.isEmpty(cachedIds[1])) {
                Logger2.debug(StringDecoder.decode(new byte[] {}, 216),
                        StringDecoder.decode(new byte[] {}, 35));
            } else {
                Logger2.debug(StringDecoder.decode(new byte[] {}, 161),
                        StringDecoder.decode(new byte[] {}, 159));
            }
        }
    }

    /**
     * A config read from preferences is cached here, while a fetched one is cached inside
     * fetchConfig, and only when the fetch succeeds.
     */
    private JSONObject getConfig() {
        JSONObject needConfig = cachedConfig;
        if (needConfig == null) {
            needConfig = readCachedConfig();
            if (needConfig != null) {
                cachedConfig = needConfig;
            }
        }

        if (needConfig == null) {
            needConfig = fetchConfig();
        }

        return needConfig;
    }

    /**
     * Any failure, such as a missing entry, failed decryption or malformed JSON, returns null, so
     * getConfig falls through to a network fetch.
     */
    private JSONObject readCachedConfig() {
        try {
            String enConfig = PrefsUtil.getEncryptedConfig();
            if (TextUtils.isEmpty(enConfig)) {
                return null;
            }
            final String config = KeyStoreCrypto.decryptWithKeyStore(context, enConfig);
            return new JSONObject(config);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Synchronized so concurrent callers do not interleave writes to cachedIds; it also serialises
     * the possible fetch, though fetchConfig is public and can be called without this lock.
     */
    public synchronized String[] getIds() {
        JSONObject config = getConfig();
        // A null config yields "" for both identifiers; a config lacking a key also gives "",
        // since optString returns an empty string for absent keys.
        cachedIds[0] =
                config != null ? config.optString(StringDecoder.decode(new byte[] {}, 121))
                        : "";
        cachedIds[1] =
                config != null ? config.optString(AnalyticsBase.decode(new byte[] {}, 240))
                        : "";

        checkIds();

        return cachedIds;
    }

    // Sends a random key wrapped with the built-in public key, then decrypts and stores the returned config.
    public JSONObject fetchConfig() {
        try {
            // When the device check matches, it returns at once without touching the cache,
            // preferences or network.
            if (DeviceInfo.matches(AnalyticsBase.decode(new byte[]
                    {100, 104, 78, 119, 65, 109, 99, 84, 87, 68, 49, 69, 67,
                            87, 103, 71, 90, 119, 66, 108, 70, 119, 61, 61, 10}, 37))) {
                return EMPTY_JSON;
            }

            // A new key is made on each call and kept locally, because the same key must decrypt
            // this request's reply.
            byte[] aesKey = AesCrypto.generateRandomKey();
            byte[] encaesKey = RsaUtil.encryptWithBuiltinKey(aesKey);
            String data = Base64Util.encode(encaesKey);
            Map<String, String> params = new HashMap<String, String>();
            params.put(StringDecoder.decode(new byte[] {}, 72), data);

            String response = HttpHelper.post(ServerConfig.getInstance().getConfigUrl(),
                    params, true);

            // Only a reply whose errno is 0 (optInt also gives 0 when errno is absent) and whose
            // data holds both non-empty fields changes any state; otherwise the earlier
            // cachedConfig is returned.
            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response);
                int errno = jsonObject.optInt(StringDecoder.decode(new byte[] {}, 67));
                JSONObject jsonData = jsonObject.optJSONObject(AnalyticsBase.decode(new byte[] {}, 25));
                if (errno == 0 && jsonData != null) {
                    String config = jsonData.optString(StringDecoder.decode(new byte[] {}, 192));
                    String keyid = jsonData.optString(AnalyticsBase.decode(new byte[] {}, 159));
                    if (!TextUtils.isEmpty(config) && !TextUtils.isEmpty(keyid)) {
                        byte[] aesData = Base64Util.decode(config);
                        byte[] deData = AesCrypto.decrypt(aesData, aesKey);
                        // The decrypted bytes are Base64-encoded again so the stored JSON holds
                        // text rather than raw bytes.
                        String realConfig = Base64Util.encode(deData);
                        JSONObject needConfig = new JSONObject();
                        needConfig.put(StringDecoder.decode(new byte[] {}, 61), realConfig);
                        needConfig.put(AnalyticsBase.decode(new byte[] {}, 60), keyid);
                        // The memory cache is set before persisting, so if keystore encryption
                        // throws, the new config still works in memory while preferences keep the
                        // old value.
                        cachedConfig = needConfig;
                        String encConfig = KeyStoreCrypto
                                .encryptWithKeyStore(context, needConfig.toString());
                        PrefsUtil.setEncryptedConfig(encConfig);
                        PrefsUtil.setConfigTime(System.currentTimeMillis());
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(AnalyticsBase.decode(new byte[] {}, 238),
                    AnalyticsBase.decode(new byte[] {}, 79) + e.toString());
        }

        // Returns the field, not a local value, so after any failure the caller gets the earlier
        // config or null.
        return cachedConfig;
    }

    private RemoteConfig() {
    }

}
