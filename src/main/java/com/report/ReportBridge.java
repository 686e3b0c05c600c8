/*
 * Two reporting paths each read a config string from AdHostProvider and return early when it
 * equals a set value. reportSafely then calls the native method only when the provider is ready
 * and catches any Throwable. sendLogIfReady skips the readiness check and passes the message to
 * EventReporter.
 */
package com.report;

import app.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;
import app.sdk.base.util.report.EventReporter;
import app.stats.report.AdHostProvider;

/**
 * Регистрирует события и передаёт их в нативный слой.
 */
public class ReportBridge {
    public static void reportSafely(int level, String msg) {
        try {
            if (AdHostProvider.getInstance().getConfig() != null &&
                    AdHostProvider.getInstance().getConfig().getString(StringDecoder2.decode(new byte[]{}, 83), "").equals(StringDecoder2.decode(new byte[]{}, 150))) {
                return;
            }
            if (AdHostProvider.getInstance().isReady()) {
                EvxIARjWMXfQXSmqvRk(level, msg);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Declared native, so its body is resolved through JNI at call time; a failed link throws
     * UnsatisfiedLinkError, which reportSafely catches.
     */
    public static native void EvxIARjWMXfQXSmqvRk(int level, String msg);

    public static void sendLogIfReady(int level, String msg) {
        if (AdHostProvider.getInstance().getConfig() != null &&
                AdHostProvider.getInstance().getConfig().getString(StringDecoder.decode(new byte[]{}, 164), "").equals(StringDecoder2.decode(new byte[]{}, 224))) {
            return;
        }
        EventReporter.getInstance().report(msg);
    }
}
