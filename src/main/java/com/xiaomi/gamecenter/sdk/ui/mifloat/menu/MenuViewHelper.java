/*
 * Reads the float menu's width and height, in pixels, from dimension resources through the SDK's
 * application context on every call.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.menu;

import com.ex.fccs.mi.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

/** The float menu's size in pixels. */
public class MenuViewHelper {
    private static final MenuViewHelper INSTANCE = new MenuViewHelper();

    public static MenuViewHelper getInstance() {
        return INSTANCE;
    }

    public int getMenuWidth() {
        // Needs MiCommplatform's application context to be set first.
        return MiCommplatform.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.mifloat_menu_width);
    }

    public int getMenuHeight() {
        return MiCommplatform.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.mifloat_menu_height);
    }
}
