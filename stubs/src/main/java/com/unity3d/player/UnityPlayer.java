package com.unity3d.player;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity engine's player (not rebuilt here). It is a plain view in the activity;
 * UnitySendMessage prints what the program sends to the game and keeps it in {@link #messages}.
 */
public class UnityPlayer extends FrameLayout {
    public static final List<String[]> messages = new ArrayList<>();

    public UnityPlayer(Activity activity) {
        super(activity);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        synchronized (messages) {
            messages.add(new String[]{gameObject, method, message});
        }
        System.out.println("UnitySendMessage(" + gameObject + ", " + method + ", " + message + ")");
    }

    public void destroy() {
        removeAllViews();
    }
}
