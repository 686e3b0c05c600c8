/*
 * Shows a long toast with a string resource looked up by name, using the context of the
 * MiFloatMsgListener that posted the task. Exceptions are logged, not thrown.
 */
package com.xiaomi.gamecenter.sdk;

import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.UiUtils;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import melviren.codec.text.secure.cipher.StringDecoder;

public class ReadyToastTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The listener whose context field supplies the context for both the resource lookup and the
     * toast.
     */
    public final MiFloatMsgListener owner;

    public ReadyToastTask(MiFloatMsgListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 187, new Class[0], Void.TYPE).isSupported) {
            try {
                UiUtils.showToast(owner.context, ResourceUtils.getString(owner.context, StringDecoder.decrypt(new byte[]{}, 59)), Toast.LENGTH_LONG);
            } catch (Exception e) {
                Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
            }
        }
    }
}
