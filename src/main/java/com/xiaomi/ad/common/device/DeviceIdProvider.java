/*
 * Exposes the singleton manager's identifier through BaseDeviceIdProvider. A static check reports
 * availability only when two decoded lookups through StringDecoder.get both return non-empty
 * values.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.common.util.StringDecoder;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class DeviceIdProvider extends BaseDeviceIdProvider {

    public static final String KEY_PRIMARY = null;
    public static final String KEY_SECONDARY = null;

    public static boolean isAvailable() {
        return !TextUtils.isEmpty(StringDecoder.get(AnalyticsBase.decode(new byte[]{}, 70)))
                && !TextUtils.isEmpty(StringDecoder.get(StringDecoder2.decode(new byte[]{}, 255)));
    }

    @Override
    public String getDeviceId(Context context) {
        // Every call reaches the same DeviceIdManager instance, so the identifier is resolved on
        // the first call only.
        return DeviceIdManager.getInstance(context).getDeviceId();
    }
}
