package com.xiaomi.gamecenter.sdk.entry;

/** The game as the SDK knows it: its ids and, once signed in, the account. */
public class MiAppInfo {
    /** Version code of the bound game-center service app, 0 until the binding reads it. */
    public static int sServiceVerCode;
    private String appId;
    private String appKey;
    private MiAccountInfo account;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public MiAccountInfo getAccount() {
        return account;
    }

    public void setAccount(MiAccountInfo account) {
        this.account = account;
    }
}
