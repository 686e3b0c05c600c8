/*
 * Builds and shows a dialog over the manager's root view. It inflates the dialog layout once and
 * reuses it, detaches it from any earlier parent, then adds a full-size mask view and the dialog
 * on top of it. A checkbox and two buttons are wired to listener classes that receive this
 * runnable. Finally it starts the frame animation of an image in the dialog and cancels any
 * pending handler messages with codes 1000 and 1012.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class InitFloatViewRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public InitFloatViewRunnable(MiFloatManager miFloatManager) {
        this.manager = miFloatManager;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1243, new Class[0], Void.TYPE).isSupported) {
            // The dialog view is cached on the manager, so only the first run inflates it.
            // Inflating with a null parent gives it no layout params from a container.
            if (MiFloatManager.getDialogView(this.manager) == null) {
                MiFloatManager.setDialogView(this.manager, LayoutInflater.from(MiFloatManager.getContext(this.manager)).inflate(ResourceUtils.getLayoutId(MiFloatManager.getContext(this.manager), AnalyticsBase.decode(new byte[]{}, 169)), null));
            }
            // A cached dialog may still be attached from an earlier run, and Android's addView
            // below throws if the child already has a parent.
            ViewUtils.removeFromParent(MiFloatManager.getDialogView(this.manager));
            final View mask = new View(MiFloatManager.getContext(this.manager));
            mask.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mask.setBackgroundResource(ResourceUtils.getBackgroundId(MiFloatManager.getContext(this.manager), AnalyticsBase.decode(new byte[]{}, 126)));
            // The mask is added before the dialog so the dialog draws above it. The cancel and
            // confirm listeners receive the mask as well as this runnable.
            mask.setOnTouchListener(new DialogMaskTouchListener(this));
            MiFloatManager.getRootView(this.manager).addView(mask);
            MiFloatManager.getRootView(this.manager).addView(MiFloatManager.getDialogView(this.manager));
            int checkBoxId = ResourceUtils.getViewId(MiFloatManager.getContext(this.manager), StringDecoder.decode(new byte[]{}, 207));
            final CheckBox checkBox = (CheckBox) MiFloatManager.getDialogView(this.manager).findViewById(checkBoxId);
            // The checkbox is reset on every run, since the cached dialog would otherwise keep the
            // previous choice.
            checkBox.setChecked(false);
            checkBox.setOnClickListener(new DialogCheckBoxClickListener(this));
            MiFloatManager.getDialogView(this.manager).findViewById(ResourceUtils.getViewId(MiFloatManager.getContext(this.manager), AnalyticsBase.decode(new byte[]{}, 254))).setOnClickListener(new DialogCancelClickListener(this, mask));
            MiFloatManager.getDialogView(this.manager).findViewById(ResourceUtils.getViewId(MiFloatManager.getContext(this.manager), AnalyticsBase.decode(new byte[]{}, 158))).setOnClickListener(new DialogConfirmClickListener(this, mask, checkBox));
            ImageView imageView = (ImageView) MiFloatManager.getDialogView(this.manager).findViewById(ResourceUtils.getViewId(MiFloatManager.getContext(this.manager), StringDecoder.decode(new byte[]{}, 238)));
            imageView.setImageResource(ResourceUtils.getDrawableId(MiFloatManager.getContext(this.manager), AnalyticsBase.decode(new byte[]{}, 238)));
            ((AnimationDrawable) imageView.getDrawable()).start();
            MiFloatManager.getHandler(this.manager).removeMessages(1000);
            MiFloatManager.getHandler(this.manager).removeMessages(1012);
        }
    }
}
