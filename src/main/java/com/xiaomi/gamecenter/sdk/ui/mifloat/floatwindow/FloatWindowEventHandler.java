/*
 * Implements FloatEventListener by driving MiFloatManager's shared state: the static mFloatView,
 * the optional menu view and the manager's handler. Handler messages tie the methods together.
 * scheduleHide queues 1003 after IDLE_MILLIS, while restore, onFloatClick and expandFromEdge
 * remove pending 1003 and/or 1001 before acting, so those queued messages are not delivered
 * afterwards. A tap toggles the menu in the NORMAL or DISABLE status and otherwise posts 1011.
 * Position and the allowed setting go through MiFloatSettings.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatSettings;

import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

/**
 * 悬浮处理事件
 */
public class FloatWindowEventHandler implements FloatEventListener {

    /**
     * Checked by PatchProxy.proxy at the top of each method, each with its own id; a supported
     * result skips that method's body.
     */
    public static  ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;

    public FloatWindowEventHandler(MiFloatManager manager){
        this.manager=manager;
    }

    @Override
    public void restore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A visible menu is hidden before the reset; a null or unshown menu needs no hiding.
        if (MiFloatManager.getMenuView(manager) != null) {
            if (MiFloatManager.getMenuView(manager).isShown()) {
                manager.hideMenu();
            }
        }
        MiFloatManager.resetMenuState(manager);
        MiFloatManager.refreshFloatView(manager);
        // After the refresh, the float view is forced visible, pending 1003 and 1001 messages are
        // dropped, and its hide is cancelled.
        MiFloatManager.mFloatView.setVisibility(View.VISIBLE);
        MiFloatManager.getHandler(manager).removeMessages(1003);
        MiFloatManager.getHandler(manager).removeMessages(1001);
        MiFloatManager.mFloatView.cancelHide();
    }

    @Override
    public void savePosition(int x, int y) {
        if (PatchProxy.proxy(new Object[]{x,y}, this, changeQuickRedirect, false, 1257, new Class[]{int.class,int.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), StringDecoder2.decode(new byte[]{}, 153)+x+StringDecoder.decode(new byte[]{}, 216)+y);
        MiFloatPosition floatPosition = new MiFloatPosition();
        floatPosition.setX(x);
        floatPosition.setY(y);
        // Coordinates are stored exactly as given with no clamping; for example, (-5, 120) is
        // saved unchanged.
        MiFloatSettings.savePosition(MiFloatManager.getContext(manager),floatPosition);
    }

    @Override
    public void expandFromEdge() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pending 1001 is always dropped, but the view is shown again only when its status is
        // LEFT_HIDE or RIGHT_HIDE, each from its own edge.
        MiFloatManager.getHandler(manager).removeMessages(1001);
        if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.LEFT_HIDE) {
            MiFloatManager.mFloatView.cancelHide();
            MiFloatManager.mFloatView.showFromLeftEdge();
        } else if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.RIGHT_HIDE) {
            MiFloatManager.mFloatView.cancelHide();
            MiFloatManager.mFloatView.showFromRightEdge();
        }

    }

    @Override
    public void onFloatClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MiFloatManager.checkMenuState(manager);
        // The menu toggles only in NORMAL or DISABLE. Any other status, such as LEFT_HIDE or
        // NOTHING_CAN_DO, drops pending 1002 and posts 1011 instead.
        if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.NORMAL || MiFloatManager.mFloatView.status == MiFloatView.STATUS.DISABLE) {
            MiFloatManager.getHandler(manager).removeMessages(1003);
            MiFloatManager.getHandler(manager).removeMessages(1001);
            // With no menu view yet, or one that is not shown, showMenu is called; a shown menu is
            // hidden, so repeated taps toggle it.
            if (MiFloatManager.getMenuView(manager) != null) {
                if (MiFloatManager.getMenuView(manager).isShown()) {
                    manager.hideMenu();
                } else {
                    //悬浮菜单入口
                    MiFloatManager.showMenu(manager);
                }
            } else {
                MiFloatManager.showMenu(manager);
            }
        } else {
            MiFloatManager.getHandler(manager).removeMessages(1002);
            MiFloatManager.getHandler(manager).sendEmptyMessage(1011);
        }
    }

    @Override
    public void onStatusCheck() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getTag(), StringDecoder2.decode(new byte[]{}, 41));
        MiFloatManager.refreshFloatView(manager);
        MiFloatManager.checkMenuState(manager);
        // Nothing changes unless the float is active. If the setting allows it, the view is
        // enabled. Otherwise the view becomes unclickable and disabled, its status is set to
        // NOTHING_CAN_DO and onFloatDisabled runs, which sends later taps down onFloatClick's
        // non-menu branch.
        if (MiFloatManager.isFloatActive(manager)) {
            if (MiFloatSettings.isFloatAllowed(MiFloatManager.getContext(manager))) {
                MiFloatManager.enableFloatView(manager);
            } else {
                MiFloatManager.mFloatView.setClickable(false);
                MiFloatManager.mFloatView.setEnabled(false);
                MiFloatManager.mFloatView.status = MiFloatView.STATUS.NOTHING_CAN_DO;
                MiFloatManager.onFloatDisabled(manager);
            }
        }
    }

    @Override
    public void scheduleHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // No auto-hide is scheduled while the menu is shown.
        if (MiFloatManager.getMenuView(manager) != null) {
            if (MiFloatManager.getMenuView(manager).isShown()) {
                return;
            }
        }
        // Removing before sending keeps at most one 1003 pending, so repeated calls restart the
        // IDLE_MILLIS delay instead of stacking.
        MiFloatManager.getHandler(manager).removeMessages(1003);
        MiFloatManager.getHandler(manager).sendEmptyMessageDelayed(1003, MiFloatManager.IDLE_MILLIS);
    }


}
