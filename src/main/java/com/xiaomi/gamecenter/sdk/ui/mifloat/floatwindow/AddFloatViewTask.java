/*
 * Runnable that re-attaches the shared static float view to the manager's container, but only when
 * ContextUtils.isContextValid accepts that container's context, and records page-view tracking
 * events either way. The view is first detached from any current parent, an extra event is sent
 * when the context is a NativeActivity, and a separate event replaces the attach when the context
 * check fails. Unlike ShowFloatViewTask it neither moves the view nor changes the manager's shown
 * flag.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ContextUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class AddFloatViewTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        // 若补丁已接管则直接返回
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1265, new Class[0],
                void.class).isSupported) {
            return;
        }

        if (ContextUtils.isContextValid(MiFloatManager.getContainer(manager).getContext())) {
            // Detaching first matters because Android's ViewGroup.addView throws
            // IllegalStateException when the child still has a parent.
            ViewUtils.removeFromParent(MiFloatManager.mFloatView);
            if (MiFloatManager.getContainer(manager).getContext() instanceof NativeActivity) {
                DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                        .curpageName(StringDecoder2.decode(new byte[]{}, 148))
                        .curpageEventName(StringDecoder.decode(new byte[]{}, 168))
                        .curpageEventId(StringDecoder2.decode(new byte[]{}, 170))
                        .build());
            }

            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                    .curpageName(StringDecoder.decode(new byte[]{}, 162))
                    .curpageEventName(StringDecoder2.decode(new byte[]{}, 207))
                    .curpageEventId(StringDecoder.decode(new byte[]{}, 43))
                    .build());
            MiFloatManager.getContainer(manager).addView(MiFloatManager.mFloatView);
        } else {
            // Invalid context: only an event is tracked, and the float view is neither detached
            // nor re-added, so it stays where it is.
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                    .curpageName(StringDecoder.decode(new byte[]{}, 0))
                    .curpageEventName(StringDecoder2.decode(new byte[]{}, 136))
                    .curpageEventId(StringDecoder2.decode(new byte[]{}, 89))
                    .build());
        }
    }

    /**
     * Manager whose container receives the view; the view itself is the static
     * MiFloatManager.mFloatView, which every task in this package works on.
     */
    public final MiFloatManager manager;

    public AddFloatViewTask(MiFloatManager manager) {
        this.manager = manager;
    }
}
