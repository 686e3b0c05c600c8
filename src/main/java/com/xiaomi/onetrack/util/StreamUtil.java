package com.xiaomi.onetrack.util;

import com.xiaomi.ad.common.io.StreamUtils;

import java.io.Closeable;
import java.io.InputStream;
import java.net.HttpURLConnection;

/** Stream helpers: those of {@link StreamUtils} under the SDK's names, and closing a connection. */
public class StreamUtil {
    public static byte[] readAll(InputStream in) {
        return StreamUtils.readStream(in);
    }

    public static void closeQuietly(Closeable closeable) {
        StreamUtils.closeQuietly(closeable);
    }

    public static String toHex(byte[] bytes) {
        return StreamUtils.toHex(bytes);
    }

    public static void disconnectQuietly(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
