package com.xiaomi.ad.common.device;

import android.content.Context;

/** Stand-in for the ad SDK's device-id provider base (not served): a provider answers the device's id. */
public abstract class BaseDeviceIdProvider {
    public abstract String getDeviceId(Context context);
}
