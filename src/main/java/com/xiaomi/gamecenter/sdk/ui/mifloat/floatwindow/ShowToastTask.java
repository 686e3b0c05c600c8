/*
 * Runnable that shows a long Toast with the manager's context and a text from StringDecoder. Like
 * any Toast, it needs a thread with a Looper, such as the main thread.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import melviren.codec.text.secure.cipher.StringDecoder;

public class ShowToastTask implements Runnable {

    public static  ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;


    public ShowToastTask(MiFloatManager manager){
        this.manager=manager;
    }

    @Override
    public void run() {
        // The redirect check with id 1250; a supported proxy result means no Toast is shown here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Toast.makeText(MiFloatManager.getContext(manager), StringDecoder.decode(new byte[]{}, 161), Toast.LENGTH_LONG).show();
    }
}
