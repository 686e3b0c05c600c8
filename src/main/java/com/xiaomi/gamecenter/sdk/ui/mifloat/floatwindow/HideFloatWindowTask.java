/*
 * Runnable that tears the float menu down, reversing what ShowFloatWindowTask adds. It removes the
 * background and menu views from their parents and clears the manager's menu view and showing
 * flag. It optionally refreshes the float view and takes it out of menu mode when it is still
 * added. Any exception is logged with its stack trace rather than thrown.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

import melviren.codec.text.secure.cipher.StringDecoder;

/**
 * 隐藏悬浮菜单任务
 */
public class HideFloatWindowTask implements Runnable {

    public static  ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;

    /**
     * Chosen by whoever creates the task; true additionally refreshes the float view after the
     * menu is removed.
     */
    public final boolean removeView;

    public HideFloatWindowTask(MiFloatManager manager,boolean removeView){
        this.manager=manager;
        this.removeView=removeView;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            ViewUtils.removeFromParent(MiFloatManager.getBackgroundView(manager));
            ViewUtils.removeFromParent(MiFloatManager.getMenuView(manager));
            // After this the manager's menu view is null, a case the null checks on getMenuView in
            // FloatWindowEventHandler already handle.
            MiFloatManager.setMenuView(manager, null);
            MiFloatManager.setMenuShowing(manager, false);
            if (removeView) {
                MiFloatManager.refreshFloatView(manager);
            }
            // exitMenuMode is called only while the float view is still added, so a view that is
            // not added is left alone.
            if (MiFloatManager.isFloatViewAdded(manager)) {
                MiFloatManager.mFloatView.exitMenuMode();
            }
        }
        catch (Exception e){
            Logger.e(MiFloatManager.getTag(),StringDecoder.decode(new byte[]{}, 129)+Logger.getStackTraceString(e));
        }
    }
}
