package com.xiaomi.onetrack.api;

/** Receives the records replayed from the local record log. */
public interface EventCallback {
    void onEvent(String packageName, String data);
}
