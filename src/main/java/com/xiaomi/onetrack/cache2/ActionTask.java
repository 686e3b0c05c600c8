/*
 * Runnable that reacts to a broadcast Intent. For either of two action strings it posts a message
 * to EventUploader and then asks UploadScheduler to schedule an upload; any other action does
 * nothing.
 */
package com.xiaomi.onetrack.cache2;

import android.content.Intent;

import com.xiaomi.onetrack.upload.UploadScheduler;
import com.xiaomi.onetrack.util.Logger2;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

/**
 * Action处理任务
 */
public class ActionTask implements Runnable {
    public final ActionHandler receiver;
    public final Intent intent;

    public ActionTask(ActionHandler receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        // A null action would throw at the equals call below.
        String action = this.intent.getAction();
        if ((action.equals(AnalyticsBase.decode(new byte[]{}, 203)))
                || (action.equals(StringDecoder.decode(new byte[]{}, 161)))) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 157), AnalyticsBase.decode(new byte[]{}, 126));
            // The message id is 0 when the action equals this constant and 2 otherwise.
            int msgId = action.equals(AnalyticsBase.decode(new byte[]{}, 225)) ? 0 : 2;
            EventUploader.getInstance().postMessage(msgId, false);
            UploadScheduler.getInstance().scheduleUpload();
        }
    }

}
