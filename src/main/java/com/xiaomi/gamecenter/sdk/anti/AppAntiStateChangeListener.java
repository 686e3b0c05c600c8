package com.xiaomi.gamecenter.sdk.anti;

/** Holds how the anti-addiction module checks that the player is real-name verified. */
public class AppAntiStateChangeListener {
    private static final AppAntiStateChangeListener INSTANCE = new AppAntiStateChangeListener();
    private volatile VerifyChecker verifyChecker;

    /** Checks the player's real-name verification; may block until it is answered. */
    public interface VerifyChecker {
        boolean verify();
    }

    public static AppAntiStateChangeListener getInstance() {
        return INSTANCE;
    }

    public void setVerifyChecker(VerifyChecker checker) {
        verifyChecker = checker;
    }

    /** Verified only when a checker is set and says so. */
    public boolean isVerified() {
        VerifyChecker checker = verifyChecker;
        return checker != null && checker.verify();
    }
}
