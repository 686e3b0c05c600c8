/*
 * Handles float-window message events. onReady posts a ReadyToastTask to the main handler, and
 * onMessage applies a message entity to the marquee, the red point and the float menu. onResume
 * and onPause resume the float window, or pause and hide it. A private paused flag links these
 * callbacks: onPause sets it, onResume clears it, and onMessage skips the marquee while it is set.
 * onMessage, onResume and onPause catch and log exceptions from the float managers instead of
 * passing them on.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgListener;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class MiFloatMsgListener implements MiMsgListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;
    public final Context context;
    /**
     * True from onPause until the next onResume; it starts as false.
     */
    private boolean paused;

    public MiFloatMsgListener(MiCommplatform commplatform, Context context) {
        this.commplatform = commplatform;
        this.context = context;
        this.paused = false;
    }

    @Override
    public void onReady() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 183, new Class[0], Void.TYPE).isSupported) {
            Logger.d(MiCommplatform.TAG, StringDecoder.decrypt(new byte[]{}, 115));
            // The toast is shown later by ReadyToastTask, which reads the context back through
            // this listener.
            MiCommplatform.MainHandler.post(new ReadyToastTask(this));
        }
    }

    @Override
    public void onMessage(MiMsgEntity miMsgEntity) {
        if (!PatchProxy.proxy(new Object[]{miMsgEntity}, this, changeQuickRedirect, false, 184, new Class[]{MiMsgEntity.class}, Void.TYPE).isSupported) {
            Logger.d(MiCommplatform.TAG, StringDecoder.decrypt(new byte[]{}, 239) + miMsgEntity);
            // A null entity is only logged and changes nothing.
            if (miMsgEntity != null) {
                try {
                    // The marquee is only restarted while not paused
                    if (miMsgEntity.getMarqueeMsg() != null && !this.paused) {
                        // The old marquee is stopped first, so the new text replaces any marquee
                        // still running.
                        MiMsgManager.getInstance().stopMarquee();
                        MiMsgManager.getInstance().showMarquee(miMsgEntity.getMarqueeMsg());
                    }
                    // The red point follows every message, even while paused: it is shown when
                    // isMifloatPoint is true and hidden otherwise.
                    if (miMsgEntity.isMifloatPoint()) {
                        MiFloatManager.getInstance().showRedPoint();
                    } else {
                        MiFloatManager.getInstance().hideRedPoint();
                    }
                    // The menu receives the whole entity whether or not the listener is paused.
                    com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MiFloatMenuManager.getInstance().updateMsg(miMsgEntity);
                } catch (Exception e) {
                    // A throw ends the whole block; for example, if showMarquee fails, the red
                    // point and the menu are not updated for this message.
                    Logger.e(MiCommplatform.TAG, AnalyticsBase.decode(new byte[]{}, 28) + Logger.getStackTraceString(e));
                }
            }
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 185, new Class[0], Void.TYPE).isSupported) {
            Logger.d(MiCommplatform.TAG, AnalyticsBase.decode(new byte[]{}, 142));
            try {
                // The flag is cleared before the float calls, so marquee updates start again even
                // if resumeFloat or refresh throws.
                this.paused = false;
                MiFloatManager.getInstance().resumeFloat();
                com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatUtils.refresh(MiCommplatform.sApplication);
            } catch (Exception e) {
                Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
            }
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 186, new Class[0], Void.TYPE).isSupported) {
            Logger.d(MiCommplatform.TAG, StringDecoder.decrypt(new byte[]{}, 122));
            try {
                // The flag is set first, so marquee updates stop even if pauseFloat or hideFloat
                // throws.
                this.paused = true;
                MiFloatManager.getInstance().pauseFloat();
                MiFloatManager.getInstance().hideFloat();
            } catch (Exception e) {
                Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
            }
        }
    }
}
