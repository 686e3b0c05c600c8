package com.xiaomi.ad.mediation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Consumer;

/** Stand-in for the ad mediation SDK (not served): why an ad did not load or show. */
public class MMAdError {
    /** The request named no placement. */
    public static final int ERROR_NO_PLACEMENT = -100;

    public int errorCode;
    public String externalErrorCode;
    public String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.externalErrorCode = String.valueOf(errorCode);
        this.errorMessage = errorMessage;
    }

    /** A load's end on the main thread: loaded, or this error for an empty placement id. */
    public static void load(String placementId, Runnable loaded, Consumer<MMAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                failed.accept(new MMAdError(ERROR_NO_PLACEMENT, "no placement id"));
            } else {
                loaded.run();
            }
        });
    }

    @Override
    public String toString() {
        return "MMAdError{" + errorCode + ", " + errorMessage + "}";
    }
}
