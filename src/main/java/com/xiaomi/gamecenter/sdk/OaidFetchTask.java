/*
 * Fills the shared static SdkAppInfo.oaid. It tries IdentifierManager when that reports support,
 * then OaidHelper when the value is still empty. The field ends as an empty string, never null,
 * when both sources give nothing or when anything throws.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.util.oaid.OaidHelper;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class OaidFetchTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;

    public OaidFetchTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35, new Class[0], Void.TYPE).isSupported) {
            // Prefer the system identifier service, fall back to OaidHelper, and never leave the value null
            try {
                if (IdentifierManager.isSupported()) {
                    // When unsupported, the field keeps whatever it held before this run, and only
                    // a null or empty value leads to the OaidHelper lookup.
                    SdkAppInfo.oaid = IdentifierManager.getOAID(this.context);
                }
                Logger.e(StringDecoder.decrypt(new byte[]{}, 245), AnalyticsBase.decode(new byte[]{}, 216) + SdkAppInfo.oaid);
                if (TextUtils.isEmpty(SdkAppInfo.oaid)) {
                    SdkAppInfo.oaid = OaidHelper.getInstance().getOaid(this.context);
                    Logger.e(AnalyticsBase.decode(new byte[]{}, 212), AnalyticsBase.decode(new byte[]{}, 204) + SdkAppInfo.oaid);
                }
                if (TextUtils.isEmpty(SdkAppInfo.oaid)) {
                    SdkAppInfo.oaid = "";
                }
            } catch (Throwable e) {
                // Catching Throwable also covers Errors, and it resets the field even after a
                // partial assignment above.
                SdkAppInfo.oaid = "";
            }
        }
    }
}
