package com.xiaomi.onetrack.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xiaomi.onetrack.core.AppContext;

/** Whether the device can reach the server now, and over what kind of network. */
public class DeviceStateChecker {
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isAvailable() {
        NetworkInfo network = activeNetwork(AppContext.getContext());
        return network != null && network.isConnected();
    }

    /** The active network's type (a ConnectivityManager.TYPE_* value), "" when there is none. */
    public static Object getNetworkState(Context context) {
        NetworkInfo network = activeNetwork(context);
        return network == null ? "" : network.getType();
    }
}
