/*
 * Writes an info log for broadcasts whose action matches either of two strings produced by the
 * decoder helpers, and ignores every other action. ReceiverRegistrar registers this receiver. The
 * log message is one of two decoded strings, chosen by a separate equality test.
 */
package com.xiaomi.onetrack.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.onetrack.util.Logger2;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public final class ActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Both action strings are decoded on every broadcast, and only a match on one of them
        // leads to logging.
        if (action.equals(AnalyticsBase.timer(new byte[]{}, 233)) || action.equals(StringDecoder.activityType(new byte[]{}, 31))) {
            // The message is picked by comparing the action against another decoder call. Its
            // result decides which of the two decoded texts is logged.
            Logger2.info(StringDecoder.activityType(new byte[]{}, 242), action.equals(AnalyticsBase.timer(new byte[]{}, 250)) ? StringDecoder.activityType(new byte[]{}, 53) : StringDecoder.activityType(new byte[]{}, 43));
        }
    }
}
