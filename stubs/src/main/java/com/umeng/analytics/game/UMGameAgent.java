/*
 * Unlike Umeng's game agent, nothing is reported; numbers print through toString, so pay(6, 60, 1)
 * records "pay 6.0 60.0 1".
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Umeng's game analytics agent (not served from a registry): each call is kept in {@link #calls} as
 * "name arg arg..." and written to the log.
 */
public class UMGameAgent {
    public static final List<String> calls = new ArrayList<>();

    private static void record(Object... call) {
        String line = TextUtils.join(" ", call);
        synchronized (calls) {
            calls.add(line);
        }
        Log.i("UMGameAgent", line);
    }

    public static void init(Context context) {
        record("init");
    }

    public static void pay(double money, double coin, int source) {
        record("pay", money, coin, source);
    }

    public static void pay(double money, String item, int number, double price, int source) {
        record("pay", money, item, number, price, source);
    }

    public static void buy(String item, int number, double price) {
        record("buy", item, number, price);
    }

    public static void use(String item, int number, double price) {
        record("use", item, number, price);
    }

    public static void bonus(double coin, int source) {
        record("bonus", coin, source);
    }

    public static void bonus(String item, int number, double price, int source) {
        record("bonus", item, number, price, source);
    }

    public static void startLevel(String level) {
        record("startLevel", level);
    }

    public static void finishLevel(String level) {
        record("finishLevel", level);
    }

    public static void failLevel(String level) {
        record("failLevel", level);
    }

    public static void setPlayerLevel(int level) {
        record("setPlayerLevel", level);
    }
}
