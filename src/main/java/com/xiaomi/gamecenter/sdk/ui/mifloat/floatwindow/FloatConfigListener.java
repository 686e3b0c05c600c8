/*
 * Callback that keeps the manager's windowSize in step with the screen and re-lays out the float
 * view and panel after configuration changes. onRotationChanged derives windowSize.height from the
 * screen height and navigation bar. onSizeChanged derives windowSize.width from the container's
 * measured width. onConfigurationChanged cancels and posts handler messages, resets the float
 * view, refreshes it and relays out the panel. All three read the same Context and write the same
 * manager, so windowSize holds both a fresh width and a fresh height only after both size
 * callbacks have run.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.content.res.Configuration;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ScreenUtils;

import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class FloatConfigListener implements FloatConfigCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final MiFloatManager manager;

    public FloatConfigListener(MiFloatManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onRotationChanged(int rotation) {
        // 若补丁已接管则直接返回
        if (PatchProxy.proxy(new Object[]{new Integer(rotation)}, this, changeQuickRedirect, false, 1261,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.decode(new byte[]{}, 250));
        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.decode(new byte[]{}, 1) + rotation);

        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        Logger.d(MiFloatManager.getLogTag(), StringDecoder.decode(new byte[]{}, 14) + screenWidth
                + StringDecoder2.decode(new byte[]{}, 91) + screenHeight);

        ScreenUtils.isNavigationBarShown(context);
        ScreenUtils.isScreenChanged(context);
        int navigationBarHeight = ScreenUtils.getNavigationBarHeight(context);

        // Outside full screen the navigation bar takes space and is subtracted: screen height 2400
        // with a 130 px bar gives windowSize.height 2270, while in full screen the whole 2400 is
        // used. Width is not touched here.
        if (!ScreenUtils.isFullScreen(context)) {
            manager.windowSize.height = screenHeight - navigationBarHeight;
        } else {
            manager.windowSize.height = screenHeight;
        }

        Logger.d(MiFloatManager.getLogTag(), StringDecoder.decode(new byte[]{}, 108) + manager.windowSize);

        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.decode(new byte[]{}, 15));
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 1260,
                new Class[]{Configuration.class}, void.class).isSupported) {
            return;
        }
        // Runs before the float view and panel steps below, whether or not either is present.
        MiFloatManager.updateConfiguration(manager, context);

        //处理浮窗
        if (MiFloatManager.hasFloatView(manager)) {
            // Messages 1000 and 1012 are dropped and 1002 is posted, so no earlier-queued copy of
            // those two codes survives into the new configuration.
            MiFloatManager.getHandler(manager).removeMessages(1000);
            MiFloatManager.getHandler(manager).removeMessages(1012);
            MiFloatManager.getHandler(manager).sendEmptyMessage(1002);

            // 1003 and 1001 are cleared as well, the same codes ShowFloatViewTask clears before it
            // re-adds the view.
            MiFloatManager.getHandler(manager).removeMessages(1003);
            MiFloatManager.getHandler(manager).removeMessages(1001);

            // State is reset before the expanded/collapsed check, so the branch reads the state as
            // resetState leaves it; if neither holds, no extra message is posted before the
            // refresh.
            MiFloatManager.mFloatView.resetState();
            if (MiFloatManager.mFloatView.isExpanded()) {
                MiFloatManager.getHandler(manager).sendEmptyMessage(1009);
            } else if (MiFloatManager.mFloatView.isCollapsed()) {
                MiFloatManager.getHandler(manager).sendEmptyMessage(1010);
            }
            MiFloatManager.refreshFloatView(manager);
        }

        // Panel relayout does not depend on the float view: it runs whenever the panel is shown,
        // even when there is no float view.
        if (MiFloatManager.isPanelShown(manager)) {
            MiFloatManager.relayoutPanel(manager);
        }
    }

    @Override
    public void onSizeChanged(int size) {
        if (PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 1262,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.decode(new byte[]{}, 151));
        Logger.d(MiFloatManager.getLogTag(), StringDecoder.decode(new byte[]{}, 110) + size);

        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);

        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.decode(new byte[]{}, 201) + screenWidth
                + StringDecoder.decode(new byte[]{}, 157) + screenHeight);

        boolean isNavExist = ScreenUtils.isNavigationBarShown(context);
        boolean screenChanged = ScreenUtils.isScreenChanged(context);

        ScreenUtils.updateNavigationBar(context);

        // Only width is updated in this callback; windowSize.height is set only in
        // onRotationChanged.
        if (isNavExist || screenChanged) {
            ScreenUtils.getNavigationBarHeight(context);
        }
        ScreenUtils.updateScreenSize(context);

        if (MiFloatManager.getContainer(manager) != null) {
            Logger.d(MiFloatManager.getLogTag(),
                    StringDecoder2.decode(new byte[]{}, 140) + MiFloatManager.getContainer(manager).getMeasuredHeight());
            Logger.d(MiFloatManager.getLogTag(),
                    StringDecoder2.decode(new byte[]{}, 147) + MiFloatManager.getContainer(manager).getMeasuredWidth());
        }

        // A missing container and a container not yet laid out both yield 0, and 0 falls back to
        // the screen width. For example, measured 0 with screen 1080 gives windowSize.width 1080,
        // while measured 1000 gives 1000.
        int windowWidth = MiFloatManager.getContainer(manager) != null
                ? MiFloatManager.getContainer(manager).getMeasuredWidth() : 0;

        manager.windowSize.width = windowWidth > 0 ? windowWidth : screenWidth;

        Logger.d(MiFloatManager.getLogTag(), StringDecoder.decode(new byte[]{}, 162) + manager.windowSize);

        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.decode(new byte[]{}, 135));
    }
}
