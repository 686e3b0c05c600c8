/*
 * Runnable that opens the float menu. It resets the manager's handler messages and puts the float
 * view into menu mode. It then computes a position for the menu beside the float view inside
 * manager.rootRect, adds the background view and the menu view to the manager's root view, marks
 * the menu as showing and reports the show. Exceptions are printed and not rethrown.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.FrameLayout;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MenuViewHelper;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

import melviren.codec.text.secure.cipher.StringDecoder;

/**
 * 显示悬浮菜单的任务
 */
public class ShowFloatWindowTask implements Runnable {

    public static  ChangeQuickRedirect changeQuickRedirect;

    public final View view;

    public final MiFloatManager manager;

    public final MiFloatView floatView;

    public ShowFloatWindowTask(MiFloatManager manager,MiFloatView floatView,View view){
        this.manager=manager;
        this.floatView=floatView;
        this.view=view;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Removes pending 1000, 1012 and 1001 and then sends 1000, so only the newly sent 1000
            // remains queued from this handler.
            MiFloatManager.getHandler(manager).removeMessages(1000);
            MiFloatManager.getHandler(manager).removeMessages(1012);
            MiFloatManager.getHandler(manager).removeMessages(1001);
            MiFloatManager.getHandler(manager).sendEmptyMessage(1000);

            int clickViewWidth = MenuViewHelper.getInstance().getMenuWidth();
            int clickViewHeight = MenuViewHelper.getInstance().getMenuHeight();

            //先切换到指定状态，再读取x，y值
            floatView.enterMenuMode();
            floatView.cancelHide();
            int x = floatView.getPositionX();
            int y = floatView.getPositionY();
            //菜单的左边距，默认等于悬浮窗宽度
            int width=floatView.getFloatWidth();
            floatView.getFloatHeight();
            FloatRect rect = manager.rootRect;
            int rootWidth = rect.width;
            int rootHeight = rect.height;

            // The left margin starts as the float width, placing the menu right of a float on the
            // left side. If the float's center is at or past the root's center, or it sits at the
            // right edge, the menu moves left. For example, with root width 1080, float width 120
            // and menu width 400, the margin becomes 1080-120-400=560. At x=100 the center is 160,
            // which is below 540, so the margin stays 120.
            if(x+width/2 >= rootWidth/2 || floatView.isAtRightEdge()){
                width = rootWidth-width-clickViewWidth;
            }
            // The menu bottom is clamped to the root. For example, with root height 720, menu
            // height 300 and y=500, 500+300 reaches 720, so y becomes 420; smaller y values are
            // left unchanged.
            if(rootHeight <= y + clickViewHeight){
                y = rootHeight - clickViewHeight;
            }
            // A view may have only one parent and addView throws if it already has one, so any
            // previous parent is detached first.
            ViewUtils.removeFromParent(view);
            FrameLayout.LayoutParams clickViewLayoutParams = new FrameLayout.LayoutParams(
                    clickViewWidth, clickViewHeight);
            clickViewLayoutParams.leftMargin = width;
            clickViewLayoutParams.topMargin = y;
            Logger.d(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 139) + width
                    + StringDecoder.decode(new byte[]{}, 246) + y);
            // The background is added before the menu, so the menu is drawn above it.
            MiFloatManager.getRootView(manager).addView(MiFloatManager.getBackgroundView(manager));
            MiFloatManager.getRootView(manager).addView(view, clickViewLayoutParams);
            MiFloatManager.setMenuShowing(manager, true);
            MiFloatManager.mFloatView.enterMenuMode();
            //数据上报
            MiFloatDataReport.reportMenuShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
