/*
 * Builds the float menu view from its layout each time it opens, fills in the player's name from
 * the stored login and the latest message, and wires the hide and switch entries to the shared
 * float manager. It keeps the message view of the last menu built, so a message that arrives later
 * can update an open menu.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ex.fccs.mi.R;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.LoginInfoHolder;

/**
 * The float menu: the player's name, the latest message, and two entries: hide the icon (shake brings it back)
 * and the float's switch (allow it with the shake, or disable it).
 */
public class FloatMenu {
    private static final FloatMenu INSTANCE = new FloatMenu();
    private TextView message;

    public static FloatMenu getInstance() {
        return INSTANCE;
    }

    public View createView(Context context) {
        View menu = LayoutInflater.from(context).inflate(R.layout.mifloat_menu, null);
        LoginResult login = LoginInfoHolder.getInstance().getLoginResult();
        ((TextView) menu.findViewById(R.id.mifloat_menu_account)).setText(
                login == null || login.getAccount() == null ? "" : login.getAccount().getNikename());
        // Kept so showMessage reaches the menu built last; before any build it is null and updates
        // are dropped.
        message = menu.findViewById(R.id.mifloat_menu_message);
        message.setText(MiFloatMenuManager.getInstance().getMessageText());
        menu.findViewById(R.id.mifloat_menu_hide).setOnClickListener(v -> MiFloatManager.getInstance().hideByPlayer());
        menu.findViewById(R.id.mifloat_menu_switch).setOnClickListener(v -> MiFloatManager.getInstance().showSwitchDialog());
        return menu;
    }

    void showMessage(String text) {
        if (message != null) {
            message.setText(text);
        }
    }

    public void dismiss() {
        MiFloatManager.getInstance().hideMenu();
    }
}
