/*
 * Callback for the notice request that FaultNoticeTask makes when no fault notice can be shown.
 * Both error paths only write a debug log line under MiCommplatform.TAG and do nothing else.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.RequestListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class FaultNoticeRequestListener extends RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final FaultNoticeTask task;

    public FaultNoticeRequestListener(FaultNoticeTask task) {
        this.task = task;
    }

    @Override
    public void onError() {
        // As in every method here, a supported result from PatchProxy.proxy means the proxy has
        // handled the call, so the method's own body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 212, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiCommplatform.TAG, AnalyticsBase.decode(new byte[]{}, 2));
    }

    @Override
    public void onErrorMessage(String resultStr){
        if (PatchProxy.proxy(new Object[]{resultStr}, this, changeQuickRedirect, false, 213, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 182) + resultStr);
    }
}
