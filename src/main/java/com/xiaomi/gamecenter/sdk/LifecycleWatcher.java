/*
 * Reacts to app lifecycle callbacks for the platform. Going to background clears the MiAntiSDK
 * activity and SDK messages and hides float windows and the menu. A resume attaches the float and
 * message managers, records the foreground activity and reopens an active crash notice. A pause is
 * forwarded to the foreground tracker, the connection and the float manager. The class-name
 * overloads do nothing.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.jar.watcher.WatcherCallback;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.FloatMenu;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.SDKMessageManager;

import java.lang.ref.WeakReference;

import melviren.codec.text.secure.cipher.StringDecoder2;

public class LifecycleWatcher implements WatcherCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiCommplatform platform;

    public LifecycleWatcher(MiCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void onBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199, new Class[0],
                Void.TYPE).isSupported)
            return;
        MiAntiSDK.setActivity(null);
        SDKMessageManager.getInstance().clear();
        MiFloatManager.getInstance().hideAll();
        FloatMenu.getInstance().dismiss();
    }

    @Override
    public void onResumed(String classname) {
    }

    @Override
    public void onPaused(String classname) {
    }

    @Override
    public void onResumed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 197, new Class[]{Activity.class},
                Void.TYPE).isSupported)
            return;
        MiFloatManager.getInstance().attach(activity);
        MiMsgManager.getInstance().attach(activity);
        // InitTask reads this reference to show a crash notice right after init; because it is
        // weak, it does not keep the activity alive.
        MiCommplatform.foregroundActivity = new WeakReference<>(activity);
        // Activities whose local class name equals the decoded name are skipped. For any other
        // activity, an active notice (state 1) starts ForceInterceptActivity on every resume until
        // the notice changes.
        if (!activity.getLocalClassName().equals(StringDecoder2.decode(new byte[0], 49))) {
            if (MiCommplatform.crashNotice != null && MiCommplatform.crashNotice.getState() == 1)
                MiCommplatform.startNoticeActivity(activity, ForceInterceptActivity.class, MiCommplatform.crashNotice);
        }
    }

    @Override
    public void onPaused(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 198, new Class[]{Activity.class},
                Void.TYPE).isSupported)
            return;
        // Every pause reaches all three managers in this order; the patch hook above is the only
        // early exit.
        ForegroundTracker.getInstance().onPause();
        SDKConnection.getInstance().onPause();
        MiFloatManager.getInstance().onPause();
    }

}
