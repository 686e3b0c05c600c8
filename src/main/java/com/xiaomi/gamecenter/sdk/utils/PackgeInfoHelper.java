package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

/** What the SDK knows of a game package: the account type it signed in with (null when it has not). */
public class PackgeInfoHelper {
    private static final PackgeInfoHelper INSTANCE = new PackgeInfoHelper();

    public static PackgeInfoHelper getInstance() {
        return INSTANCE;
    }

    public AccountType getAccountType(String packageName) {
        boolean signedIn = MiCommplatform.getApplicationContext().getPackageName().equals(packageName)
                && MiCommplatform.getInstance().getMiAccountInfo() != null;
        return signedIn ? AccountType.MI_ACCOUNT : null;
    }
}
