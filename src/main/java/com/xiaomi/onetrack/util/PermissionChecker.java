package com.xiaomi.onetrack.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the app holds the phone-state permission that the device ids need. */
public class PermissionChecker {
    public static boolean canReadPhoneState(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean canReadDeviceId(Context context) {
        return canReadPhoneState(context);
    }
}
