package com.xiaomi.onetrack.util;

import java.util.Comparator;

/** Orders device ids by their text. */
public class ValueComparator implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        return a.compareTo(b);
    }
}
