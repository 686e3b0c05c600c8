/*
 * Holds the latest message for the float menu and passes its text to the menu as it arrives.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.menu;

import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;

/** The latest message, which the float menu shows. */
public class MiFloatMenuManager {
    private static final MiFloatMenuManager INSTANCE = new MiFloatMenuManager();
    /**
     * volatile so a message stored on one thread is seen when the menu is built.
     */
    private volatile MiMsgEntity latest;

    public static MiFloatMenuManager getInstance() {
        return INSTANCE;
    }

    public void updateMsg(MiMsgEntity entity) {
        latest = entity;
        // A null entity throws here.
        FloatMenu.getInstance().showMessage(entity.getText());
    }

    public String getMessageText() {
        return latest == null ? "" : latest.getText();
    }
}
