/*
 * Runnable that detaches the shared static float view from whatever parent it has and then clears
 * the manager's shown flag, undoing ShowFloatViewTask.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

import melviren.codec.text.secure.cipher.StringDecoder;

public class HideFloatViewTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        // 若补丁已接管则直接返回
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1266, new Class[0],
                void.class).isSupported) {
            return;
        }
        ViewUtils.removeFromParent(MiFloatManager.mFloatView);
        Logger.d(MiFloatManager.getLogTag(), StringDecoder.decode(new byte[]{}, 169));
        // The flag is cleared only after removal, so it reads false once the view is already off
        // its container.
        MiFloatManager.setFloatViewShown(manager, false);
    }

    public final MiFloatManager manager;


    public HideFloatViewTask(MiFloatManager manager) {
        this.manager = manager;
    }
}
