/*
 * Static facade that forwards events and payment records to the AnalyticsAgent singleton, fetching
 * the instance on every call.
 */
package com.talmetec;

import java.util.HashMap;

import app.analytics.core.AnalyticsAgent;

public final class Analytics {
    /**
     * Private, so the class is used only through its static methods.
     */
    private Analytics() {
    }

    /**
     * Declared native; its body is bound from native code at run time.
     */
    public static native void ctEFGSSvOwiASyW();

    public static void trackEvent(String eventId, String eventName) {
        AnalyticsAgent.getInstance().event(eventId, eventName);
    }

    public static void trackEventWithParams(String eventId, HashMap<String, String> eventParams) {
        AnalyticsAgent.getInstance().event(eventId, eventParams);
    }

    public static void purchase(double amount, double price, int quantity) {
        AnalyticsAgent.getInstance().pay(amount, price, quantity);
    }

    public static void trackPayment(double amount, String iapId, int iapType, double price, int quantity) {
        AnalyticsAgent.getInstance().pay(amount, iapId, iapType, price, quantity);
    }
}
