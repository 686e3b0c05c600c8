package com.bytedance.applog.convert.hume.readapk;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Stand-in for a channel SDK (not served from a registry) that reads the channel its packing tool wrote into the
 * installed APK: here the APK file's comment; null when the APK has none.
 */
public class HumeSDK {
    public static String getChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            return apk.getComment();
        } catch (IOException e) {
            return null;
        }
    }
}
