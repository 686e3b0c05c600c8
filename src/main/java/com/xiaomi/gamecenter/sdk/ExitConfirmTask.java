/*
 * A Runnable that shows an AlertDialog over the given activity with a title, a message and one
 * positive button. The button's DialogClickListener is given this task, so it can reach the public
 * activity and commPlatform fields. When the PatchProxy call reports isSupported, run skips the
 * body.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import melviren.codec.text.secure.cipher.StringDecoder;

public class ExitConfirmTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final MiCommplatform commPlatform;

    public ExitConfirmTask(MiCommplatform commplatform, Activity activity) {
        this.commPlatform = commplatform;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 216, new Class[0], Void.TYPE).isSupported) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(StringDecoder.activityType(new byte[0], 167));
            builder.setMessage(StringDecoder.activityType(new byte[0], 30));
            builder.setPositiveButton(StringDecoder.activityType(new byte[0], 104), new DialogClickListener(this));
            builder.create().show();
        }
    }
}
