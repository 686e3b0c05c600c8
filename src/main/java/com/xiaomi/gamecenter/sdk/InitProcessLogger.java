/*
 * Receives initialisation callbacks for a MiOauthProvider. Finishing the init process writes one
 * debug log line, and the splash-end callback has an empty body.
 */
package com.xiaomi.gamecenter.sdk;

import android.util.Log;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class InitProcessLogger implements OnInitProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiOauthProvider oauthProvider;

    @Override
    public void onMiSplashEnd() {
    }

    public InitProcessLogger(MiOauthProvider miOauthProvider) {
        this.oauthProvider = miOauthProvider;
    }

    @Override
    public void finishInitProcess(List<String> list, int i) {
        // If the patch proxy handles the call, it returns before the log line, so nothing is
        // logged for this callback.
        if (PatchProxy.proxy(new Object[]{list, Integer.valueOf(i)}, this, changeQuickRedirect, false, 240, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Log.d(AnalyticsBase.decode(new byte[0], 180), StringDecoder2.decode(new byte[0], 117));
    }
}
