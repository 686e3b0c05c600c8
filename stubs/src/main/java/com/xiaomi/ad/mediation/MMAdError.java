package com.xiaomi.ad.mediation;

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

    /** The error a load without a placement id ends with. */
    public static MMAdError noPlacement() {
        return new MMAdError(ERROR_NO_PLACEMENT, "no placement id");
    }

    @Override
    public String toString() {
        return "MMAdError{" + errorCode + ", " + errorMessage + "}";
    }
}
