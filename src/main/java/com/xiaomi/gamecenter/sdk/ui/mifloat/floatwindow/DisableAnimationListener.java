/*
 * Keeps a floating view locked while an animation plays. On start it flags the view as animating,
 * sets its status to DISABLE and turns off enabled and clickable so touches are ignored. On end it
 * reverses each of these, sets the status to NORMAL, tells the view's float callback through
 * onEnabled and clears the background to transparent. Either callback is skipped when the patch
 * proxy reports the call as supported.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.Color;
import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class DisableAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView view;

    public DisableAnimationListener(MiFloatView miFloatView) {
        this.view = miFloatView;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1312, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            Logger.i(MiFloatView.getLogTag(), AnalyticsBase.decode(new byte[]{}, 180));
            this.view.setEnabled(true);
            this.view.setClickable(true);
            MiFloatView.setAnimating(this.view, false);
            this.view.status = MiFloatView.STATUS.NORMAL;
            // The view must have a float callback set before this animation ends, because the
            // callback is called here without a null check.
            MiFloatView.getFloatCallback(this.view).onEnabled();
            this.view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1311, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            Logger.i(MiFloatView.getLogTag(), StringDecoder.decode(new byte[]{}, 20));
            MiFloatView.setAnimating(this.view, true);
            this.view.status = MiFloatView.STATUS.DISABLE;
            this.view.setEnabled(false);
            this.view.setClickable(false);
        }
    }
}
