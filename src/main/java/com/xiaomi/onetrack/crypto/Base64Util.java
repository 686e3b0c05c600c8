package com.xiaomi.onetrack.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.xiaomi.onetrack.util.PrefsUtil;

import java.security.SecureRandom;

/** Base64 for keys and payloads (one line each), and the install's random seed of the local store's key. */
public class Base64Util {
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static synchronized String getSeed() {
        String seed = PrefsUtil.getSeed();
        if (TextUtils.isEmpty(seed)) {
            byte[] random = new byte[16];
            new SecureRandom().nextBytes(random);
            seed = encode(random);
            PrefsUtil.setSeed(seed);
        }
        return seed;
    }
}
