/*
 * Runnable that puts the shared float view into the manager's container at a given position and
 * marks it shown. The view is detached and stripped of pending handler messages, state and
 * animation, then re-added, moved, refreshed and flagged shown, with tracking events and a show
 * report along the way.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;
import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class ShowFloatViewTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        // 若补丁已接管则直接返回
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1264, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Detaching first keeps addView below from throwing when the view is still attached, for
        // example to an earlier container.
        ViewUtils.removeFromParent(MiFloatManager.mFloatView);
        MiFloatManager.getHandler(manager).removeMessages(1003);
        MiFloatManager.getHandler(manager).removeMessages(1001);
        MiFloatManager.getHandler(manager).removeMessages(1012);
        // Resetting state and clearing the animation before the add makes the view appear in its
        // default state rather than partway through an animation.
        MiFloatManager.mFloatView.resetState();
        MiFloatManager.mFloatView.setVisibility(View.VISIBLE);
        MiFloatManager.mFloatView.clearAnimation();
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                .curpageName(StringDecoder2.decode(new byte[]{}, 153))
                .curpageEventName(StringDecoder2.decode(new byte[]{}, 57))
                .curpageEventId(StringDecoder.decode(new byte[]{}, 224))
                .build());
        // Unlike AddFloatViewTask there is no context validity check, so the caller must ensure
        // getContainer returns a usable container.
        if (MiFloatManager.getContainer(manager).getContext() instanceof NativeActivity) {
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                    .curpageName(StringDecoder2.decode(new byte[]{}, 165))
                    .curpageEventName(StringDecoder.decode(new byte[]{}, 76))
                    .curpageEventId(StringDecoder2.decode(new byte[]{}, 11))
                    .build());
        }
        MiFloatManager.getContainer(manager).addView(MiFloatManager.mFloatView);
        // The position is applied only after the view is attached.
        MiFloatManager.mFloatView.moveTo(position.getX(), position.getY());
        MiFloatManager.refreshFloatView(manager);
        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.decode(new byte[]{}, 110) + position);
        // The flag is set only once the view is attached and positioned; HideFloatViewTask clears
        // it again.
        MiFloatManager.setFloatViewShown(manager, true);

        MiFloatDataReport.reportFloatShow();
    }

    public final MiFloatManager manager;
    /**
     * Target coordinates, read through getX and getY and logged through string concatenation.
     */
    public final MiFloatPosition position;

    public ShowFloatViewTask(MiFloatManager manager, MiFloatPosition position) {
        this.manager = manager;
        this.position = position;
    }
}
