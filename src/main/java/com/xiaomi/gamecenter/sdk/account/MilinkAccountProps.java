package com.xiaomi.gamecenter.sdk.account;

/** The signed-in account as the SDK's own requests name it: its uid and session. */
public class MilinkAccountProps {
    public final String uid;
    public final String session;

    public MilinkAccountProps(String uid, String session) {
        this.uid = uid;
        this.session = session;
    }
}
