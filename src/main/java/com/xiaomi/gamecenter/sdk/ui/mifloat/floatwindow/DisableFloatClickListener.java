/*
 * Click handler for a dialog button that turns the float feature off. It writes false to a boolean
 * flag in the manager's private SharedPreferences, stops the manager's sensor listener, closes the
 * dialog and then notifies the optional callback. EnableFloatClickListener writes true to the same
 * file and key.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

/**
 * 禁用悬浮窗事件监听
 */
public class DisableFloatClickListener implements View.OnClickListener {

    /**
     * Passed to PatchProxy.proxy at the start of onClick; when the proxy reports the call as
     * supported, onClick returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;

    public final Dialog dialog;

    public final MiFloatManager.FloatActionCallback callback;

    public DisableFloatClickListener(MiFloatManager manager, Dialog dialog,MiFloatManager.FloatActionCallback callback) {
        this.manager=manager;
        this.dialog=dialog;
        this.callback=callback;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1251, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences.Editor editor = MiFloatManager.getContext(manager).getSharedPreferences(StringDecoder2.decode(new byte[]{}, 168), Context.MODE_PRIVATE).edit();
        editor.putBoolean(StringDecoder.decode(new byte[]{}, 30), false);
        // apply() commits to memory at once and writes to disk in the background, so the flag is
        // readable before the callback runs but may not yet be persisted.
        editor.apply();
        MiFloatManager.getSensorManager(manager).unregisterListener(MiFloatManager.getSensorListener(manager));
        dialog.dismiss();
        // The callback is optional; when it is null the click ends once the dialog is dismissed.
        if(callback != null){
            callback.onComplete();
        }
    }
}
