package com.xiaomi.gamecenter.sdk.anti.bean;

/** The player as the anti-addiction module knows him from the server: ids, name, whether play and pay are limited (a minor). */
public class UserInfo {
    private final String uid;
    private final String accountId;
    private final String userName;
    private String verifyText;
    private boolean naughty;

    public UserInfo(String uid, String accountId, String userName) {
        this.uid = uid;
        this.accountId = accountId;
        this.userName = userName;
    }

    public String getUid() {
        return uid;
    }

    /** The server's text for the player (a minor's limits). */
    public String getVerifyText() {
        return verifyText;
    }

    public void setVerifyText(String verifyText) {
        this.verifyText = verifyText;
    }

    public boolean isNaughty() {
        return naughty;
    }

    public void setNaughty(boolean naughty) {
        this.naughty = naughty;
    }
}
