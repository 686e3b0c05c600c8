/*
 * Forwards a click on the floating view to its float callback's onFloatClick. The click is passed
 * on only when the view is not flagged as animating, its status is not NOTHING_CAN_DO and a
 * callback exists.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import melviren.codec.text.secure.cipher.AnalyticsBase;

public class FloatViewClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView view;

    public FloatViewClickListener(MiFloatView miFloatView) {
        this.view = miFloatView;
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1309, new Class[]{View.class}, Void.TYPE).isSupported) {
            Logger.d(MiFloatView.getLogTag(), AnalyticsBase.decode(new byte[]{}, 199) + MiFloatView.getFloatCallback(this.view));
            // Clicks are dropped while the animating flag is set, which DisableAnimationListener
            // keeps on for the length of its animation. The null test also guards the callback
            // call below.
            if (MiFloatView.isAnimating(this.view) || this.view.status == MiFloatView.STATUS.NOTHING_CAN_DO || MiFloatView.getFloatCallback(this.view) == null) {
                return;
            }
            MiFloatView.getFloatCallback(this.view).onFloatClick();
        }
    }
}
