/*
 * Asks the server for the app's fault notice, then either opens ViewFaultNoticeActivity with it or
 * falls back to the general notice flow through NoticeManager. run builds one MiAppEntry from the
 * stored appInfo and uses it both for the request and as an activity extra, so the request and the
 * screen work from the same entry.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Intent;

import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.NoticeManager;
import com.xiaomi.gamecenter.sdk.protocol.login.FaultInfo;
import com.xiaomi.gamecenter.sdk.protocol.login.MessageRequest_GetFaultNotice;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.fault.ViewFaultNoticeActivity;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class FaultNoticeTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiCommplatform platform;

    public final MiAppInfo appInfo;

    public FaultNoticeTask(MiCommplatform platform, MiAppInfo appInfo) {
        this.platform = platform;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 211, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            MiAppEntry appEntry = new MiAppEntry(appInfo);
            MessageRequest_GetFaultNotice request = new MessageRequest_GetFaultNotice(MiCommplatform.getApplicationContext(), appEntry);
            FaultInfo faultInfo = request.requestFaultInfo();
            Logger.d(MiCommplatform.TAG, AnalyticsBase.decode(new byte[]{}, 97) + faultInfo);
            // A null reply or any non-zero result code counts as no fault. Code 0 opens the fault
            // screen, while code 1 or a null reply hands over to NoticeManager with a listener
            // that only logs errors.
            if (faultInfo == null || faultInfo.getResultCode() != 0) {
                NoticeManager.getInstance().requestNotice(MiCommplatform.sApplication, new FaultNoticeRequestListener(this));
            }else{
                Intent intent = new Intent(MiAntiSDK.getCurrentContext(), ViewFaultNoticeActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, 142), faultInfo);
                intent.putExtra(AnalyticsBase.decode(new byte[]{}, 30), appEntry);
                MiAntiSDK.getCurrentContext().startActivity(intent);
            }
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, e.getMessage());
        }
    }
}
