package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;

import app.config.support.core.util.io.asset.MmkvHelper;
import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

/**
 * The float's settings: where the player left the icon, whether the hide guide is still to show, and whether the
 * float is allowed at all (the switch the float's enable and disable buttons write).
 */
public class MiFloatSettings {
    private static final String X = "mifloat_x";
    private static final String Y = "mifloat_y";
    private static final String GUIDE_DONE = "mifloat_guide_done";

    public static void savePosition(Context context, MiFloatPosition position) {
        MmkvHelper.putInt(X, position.getX());
        MmkvHelper.putInt(Y, position.getY());
    }

    /** The saved position; at first the left edge, a third down. */
    public static MiFloatPosition getPosition(Context context) {
        MiFloatPosition position = new MiFloatPosition();
        position.setX(MmkvHelper.getInt(X, 0));
        position.setY(MmkvHelper.getInt(Y, context.getResources().getDisplayMetrics().heightPixels / 3));
        return position;
    }

    public static boolean isGuideDone(Context context) {
        return MmkvHelper.getBoolean(GUIDE_DONE, false);
    }

    public static void setGuideDone(Context context) {
        MmkvHelper.putBoolean(GUIDE_DONE, true);
    }

    /** Read where DisableFloatClickListener writes it; allowed until the player disables it. */
    public static boolean isFloatAllowed(Context context) {
        return context.getSharedPreferences(StringDecoder2.decode(new byte[]{}, 168), Context.MODE_PRIVATE)
                .getBoolean(StringDecoder.decode(new byte[]{}, 30), true);
    }
}
