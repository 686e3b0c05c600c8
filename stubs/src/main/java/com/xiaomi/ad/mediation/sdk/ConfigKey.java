package com.xiaomi.ad.mediation.sdk;

/** Stand-in for the ad mediation SDK (not served): the name of one of its config entries. */
public class ConfigKey {
    public final String name;

    public ConfigKey(String name) {
        this.name = name;
    }
}
