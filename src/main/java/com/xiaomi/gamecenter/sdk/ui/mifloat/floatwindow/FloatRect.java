/*
 * Holds a float window's width, height and position as four public ints that callers set directly,
 * and formats them as text in width, height, x, y order.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

/**
 * 表示悬浮窗呈现位置大小信息的类
 */
public class FloatRect {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int width;
    public int height;
    public int x;
    public int y;

    @Override
    public String toString() {
        // If the patch proxy reports the call as supported, its result is returned in place of the
        // formatted text.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1200, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Each value follows a decoded text piece, and a closing brace ends the string.
        return AnalyticsBase.decode(new byte[]{}, 58) + width + StringDecoder.decode(new byte[]{}, 62) + height
                + AnalyticsBase.decode(new byte[]{}, 216) + x + StringDecoder.decode(new byte[]{}, 248) + y + "}";
    }
}
