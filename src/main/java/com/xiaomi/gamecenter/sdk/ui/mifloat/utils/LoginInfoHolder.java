/*
 * One shared holder of the signed-in player's login answer, level and VIP details, and account
 * props. Each field is volatile, so a value set on one thread is seen by readers on another. Of
 * the three, only the login result can be read back.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;

/** What the float menu shows of the signed-in player: the last login's answer and the account's details. */
public class LoginInfoHolder {
    private static final LoginInfoHolder INSTANCE = new LoginInfoHolder();
    /**
     * Null until setLoginResult is called.
     */
    private volatile LoginResult loginResult;
    private volatile UserLevelAndVipInfo userLevelAndVipInfo;
    private volatile MilinkAccountProps milinkAccountProps;

    public static LoginInfoHolder getInstance() {
        return INSTANCE;
    }

    public LoginResult getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }

    public void setUserLevelAndVipInfo(UserLevelAndVipInfo info) {
        userLevelAndVipInfo = info;
    }

    public void setMilinkAccountProps(MilinkAccountProps props) {
        milinkAccountProps = props;
    }
}
