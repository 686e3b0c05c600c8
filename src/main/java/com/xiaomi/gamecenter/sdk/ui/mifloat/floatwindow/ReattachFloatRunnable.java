/*
 * Detaches the float view from the manager's root view and adds it back, sized to the width and
 * height in the manager's floatRect. It then restores the view's saved float state and reschedules
 * handler message 1008 to fire after 500 ms.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.ViewGroup;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import melviren.codec.text.secure.cipher.StringDecoder;

public class ReattachFloatRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public ReattachFloatRunnable(MiFloatManager miFloatManager) {
        this.manager = miFloatManager;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1241, new Class[0], Void.TYPE).isSupported) {
            MiFloatManager.getRootView(this.manager).removeView(MiFloatManager.getFloatView(this.manager));
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(this.manager.floatRect.width, this.manager.floatRect.height);
            // After the removeView above, the parent should be null. A non-null parent means the
            // view sits in another container, and that case is only logged as an error before
            // addView is attempted.
            if (MiFloatManager.getFloatView(this.manager).getParent() != null) {
                Logger.e(MiFloatManager.getLogTag(), StringDecoder.decode(new byte[]{}, 108));
            }
            MiFloatManager.getRootView(this.manager).addView(MiFloatManager.getFloatView(this.manager), layoutParams);
            MiFloatManager.getFloatView(this.manager).restoreState(MiFloatManager.getFloatState(this.manager));
            // Removing the message first leaves a single pending 1008. Repeated runs therefore
            // push the delay back instead of queueing several messages.
            MiFloatManager.getHandler(this.manager).removeMessages(1008);
            MiFloatManager.getHandler(this.manager).sendEmptyMessageDelayed(1008, 500L);
        }
    }
}
