package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

import java.util.ArrayList;
import java.util.List;

/** The messages that came while the game was off screen; cleared, with the channel paused, when it leaves the screen. */
public class SDKMessageManager {
    private static final SDKMessageManager INSTANCE = new SDKMessageManager();
    private final List<MiMsgEntity> pending = new ArrayList<>();

    public static SDKMessageManager getInstance() {
        return INSTANCE;
    }

    synchronized void add(MiMsgEntity entity) {
        pending.add(entity);
    }

    synchronized List<MiMsgEntity> take() {
        List<MiMsgEntity> taken = new ArrayList<>(pending);
        pending.clear();
        return taken;
    }

    public void clear() {
        take();
        MiMsgManager.getInstance().pause();
    }
}
