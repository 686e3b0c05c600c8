package com.xiaomi.gamecenter.sdk.ui;

import android.os.Bundle;

/** An action handed to the game-center app: what goes with it, and the result code and data that come back. */
public class ActionTransfor {
    public static class DataAction {
        public Bundle bundle = new Bundle();
        public int resultCode;
    }
}
