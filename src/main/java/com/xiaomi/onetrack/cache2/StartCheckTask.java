/*
 * Starts the owning receiver's upload scheduler and, when DeviceStateChecker reports the device
 * available, queues the first upload timers for message codes 0, 1 and 2.
 */
package com.xiaomi.onetrack.cache2;

import com.xiaomi.onetrack.cache.SyncConfig;
import com.xiaomi.onetrack.net.DeviceStateChecker;
import com.xiaomi.onetrack.util.Logger2;
import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class StartCheckTask implements Runnable {
    public final TriggerReceiver owner;

    public StartCheckTask(TriggerReceiver triggerReceiver) {
        this.owner = triggerReceiver;
    }

    @Override
    public void run() {
        this.owner.scheduler.start();
        try {
            boolean available = DeviceStateChecker.isAvailable();
            Logger2.log(StringDecoder.byteDecode(new byte[]{100, 20, 120, 23, 118, 18, 70, 47, 66, 39, 85}, 49), AnalyticsBase.byteDecode(new byte[]{}, 180) + available);
            if (available) {
                for (int i : new int[]{0, 1, 2}) {
                    int intervalMillis = SyncConfig.getIntervalMillis(i);
                    // Codes that are already queued are skipped, so an existing timer is not
                    // pushed back; each code gets its own interval from SyncConfig.
                    if (!this.owner.scheduler.hasMessages(i)) {
                        this.owner.scheduler.sendEmptyMessageDelayed(i, intervalMillis);
                    }
                }
            }
        } catch (Exception e) {
            // An exception from the check or scheduling is only logged and not rethrown.
            Logger2.log(StringDecoder.byteDecode(new byte[]{}, 43), AnalyticsBase.byteDecode(new byte[]{}, 33) + e);
        }
    }
}
