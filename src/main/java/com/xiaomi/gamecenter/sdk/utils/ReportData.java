package com.xiaomi.gamecenter.sdk.utils;

import java.util.UUID;

/** The id that ties the click events of one user action together. */
public class ReportData {
    public static volatile String eventId = "";

    public static void startEvent() {
        eventId = UUID.randomUUID().toString();
    }
}
