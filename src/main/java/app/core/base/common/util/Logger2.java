package app.core.base.common.util;

import android.util.Log;

public class Logger2 extends app.config.support.core.util.io.asset.Logger2 {
    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
