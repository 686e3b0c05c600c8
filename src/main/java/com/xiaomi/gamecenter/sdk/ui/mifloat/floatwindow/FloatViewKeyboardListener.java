/*
 * Relays keyboard show and hide events from AndroidBug54971Workaround to the keyboard listener
 * registered on a floating view, logging the reported height first. Each event passes the height
 * through unchanged. If the view has no keyboard listener, the event is dropped silently after
 * logging. If the patch proxy takes over either callback, nothing is logged or forwarded.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;

import melviren.codec.text.secure.cipher.StringDecoder;

public class FloatViewKeyboardListener implements AndroidBug54971Workaround.OnKeyboardChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView view;

    public FloatViewKeyboardListener(MiFloatView miFloatView) {
        this.view = miFloatView;
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        if (!PatchProxy.proxy(new Object[]{new Integer(keyboardHeight)}, this, changeQuickRedirect, false, 1303, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            Logger.d(MiFloatView.getLogTag(), StringDecoder.decode(new byte[]{}, 149) + keyboardHeight);
            // A null listener means the shown event is only logged.
            if (MiFloatView.getKeyboardListener(this.view) != null) {
                MiFloatView.getKeyboardListener(this.view).onKeyboardShown(keyboardHeight);
            }
        }
    }

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
        if (!PatchProxy.proxy(new Object[]{new Integer(keyboardHeight)}, this, changeQuickRedirect, false, 1304, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // The hidden event also carries a height argument, which is passed on as received.
            Logger.d(MiFloatView.getLogTag(), StringDecoder.decode(new byte[]{}, 171) + keyboardHeight);
            if (MiFloatView.getKeyboardListener(this.view) != null) {
                MiFloatView.getKeyboardListener(this.view).onKeyboardHidden(keyboardHeight);
            }
        }
    }
}
