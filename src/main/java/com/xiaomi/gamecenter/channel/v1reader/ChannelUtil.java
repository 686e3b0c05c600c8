package com.xiaomi.gamecenter.channel.v1reader;

import android.content.Context;

import com.xiaomi.gamecenter.channel.stat.ChannelUtil2;

import java.io.File;

public class ChannelUtil {
    /** The channel in the installed APK's ZIP-comment trailer; null when it has none or it cannot be read. */
    public static String readChannelId(Context context) {
        try {
            return ChannelUtil2.readChannelFromFile(new File(context.getApplicationInfo().sourceDir));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
