/*
 * Login state lives only in the logined flag: login sets it from whether the settings name an
 * account, and logout clears it. getLoginResult, getUserInfo and updateUserInfo reread the
 * settings on every call, so a changed setting shows without a new login.
 */
package com.sdk.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import app.config.remote.ConfigProvider;
import core.channel.account.LoginResult;
import core.channel.account.PlatformCallback;

/**
 * Stand-in for a sign-in service's platform plug-in (the service and its SDK are not rebuilt here): platform type 1.
 * It signs in the account named in the settings (signin_account_id, signin_account_name), answers user info from
 * that account, share and customer service with success, keeps the last shared entries, and refuses the rest.
 */
public class SignInPlatform extends LoginPlatform {
    private boolean inited;
    private boolean logined;
    private HashMap<String, String> shared;

    @Override
    public void init(Context context, Runnable task) {
        inited = true;
        task.run();
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public boolean isInited() {
        return inited;
    }

    @Override
    public boolean isLogined() {
        return logined;
    }

    private static LoginResult refused() {
        return new LoginResult(false, new HashMap<>());
    }

    /** The account in the settings; null when none is named. */
    private static LoginResult account() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", ConfigProvider.getInstance().get("signin_account_id"));
        params.put("name", ConfigProvider.getInstance().get("signin_account_name"));
        return params.get("name").isEmpty() ? null : new LoginResult(true, params);
    }

    @Override
    public void login(PlatformCallback callBack) {
        LoginResult account = account();
        logined = account != null;
        callBack.onResult(logined ? account : refused());
    }

    @Override
    public void login(int eType, PlatformCallback callBack) {
        callBack.onResult(refused());
    }

    @Override
    public void logout() {
        logined = false;
    }

    @Override
    public LoginResult getLoginResult() {
        return logined ? account() : null;
    }

    @Override
    public LoginResult getUserInfo() {
        return getLoginResult();
    }

    @Override
    public void updateUserInfo(PlatformCallback callBack) {
        callBack.onResult(logined ? account() : refused());
    }

    @Override
    public void updateUserInfo(PlatformCallback callBack, int eType) {
        updateUserInfo(callBack);
    }

    @Override
    public void share(HashMap<String, String> infos, PlatformCallback callBack) {
        shared = new HashMap<>(infos);
        callBack.onResult(new LoginResult(true, infos));
    }

    public HashMap<String, String> getShared() {
        return shared;
    }

    @Override
    public void openWxCustomer(String id, String path, PlatformCallback callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("path", path);
        callBack.onResult(new LoginResult(true, params));
    }

    @Override
    public void askPeopleForSomething(int eType, String[] permissions, String name, String reason,
                                     PlatformCallback callBack) {
        callBack.onResult(refused());
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
