package com.xiaomi.ad.mediation;

/** Stand-in for the ad mediation SDK (not served): an ad image by its address. */
public class MMAdImage {
    private final String url;

    public MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
