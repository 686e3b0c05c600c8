package com.kwai.monitor.payload;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for a channel SDK (not served from a registry): it reads the channel its tool leaves in the app's
 * manifest, the meta-data "kwai_channel"; null when there is none.
 */
public class TurboHelper {
    public static String getChannel(Context context) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null ? null : meta.getString("kwai_channel");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
