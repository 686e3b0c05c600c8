/*
 * Defines the contract for a login platform. Login, logout, sharing, user-info updates, permission
 * requests and activity-result handling are abstract, while invites, mini programs, customer
 * service and lifecycle hooks have empty defaults for subclasses to override. Results reach
 * callers through the PlatformCallback they pass, and state is queried through isLogined and
 * isInited.
 */
package com.sdk.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import java.util.HashMap;

import core.channel.account.LoginResult;
import core.channel.account.PlatformCallback;
import app.stats.report.AdHostProvider;

public abstract class LoginPlatform {

    public abstract int getType();
    public abstract boolean isSupport();

    /**
     * The typed login defaults to an empty body, so unless a subclass overrides it, the callback
     * is never invoked.
     */
    public void login(int eType, PlatformCallback callBack) { }
    public abstract void login(PlatformCallback loginCallBack);

    public abstract void logout();

    public abstract boolean isLogined();
    public abstract boolean isInited();

    public abstract void share(HashMap<String, String> infos, PlatformCallback callBack);

    public void invite(HashMap<String, String> infos){}
    public void invite(HashMap<String, String> infos, PlatformCallback callBack){}

    /**
     * Returns a boxed Boolean, false by default, so invites count as disabled unless a subclass
     * says otherwise.
     */
    public Boolean inviteEnable(){return false;}

    /**
     * The default base info is null, so callers must handle a missing map.
     */
    public HashMap<String,String> getBaseInfo(){return null;}

    public void setUserInfo(HashMap<String,String> infos){}

    public abstract void updateUserInfo(PlatformCallback callBack, int eType);
    public abstract void updateUserInfo(PlatformCallback callBack);

    public abstract LoginResult getLoginResult();
    public abstract LoginResult getUserInfo();

    public void init(Context context, Runnable task){}
    
    public String getAppid(){return null;}
    public void onPause(Activity activity){}
    public void onResume(Activity activity){}
    public void onSaveInstanceState(Activity activity, Bundle outState){}
    public void onDestroy(Activity activity){}
    public void onCreate(Activity activity){}
    public void onStart(Activity activity){}
    public void onStop(Activity activity){}
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    public void onRestart(Activity activity) {}
    public void onNewIntent(Activity activity, Intent intent) {}


    public void onConfigurationChanged(Activity activity, Configuration newConfig){}
    public abstract void askPeopleForSomething(int eType, String[] permissions,String name, String reason,
                                      PlatformCallback callBack);

    /**
     * The toast is shown on the host activity from AdHostProvider rather than on a context the
     * caller passes in.
     */
    public void showText(String reason){
        Toast.makeText(AdHostProvider.getInstance().getActivity(), reason, Toast.LENGTH_SHORT).show();
    }

    public void launchMiniProgram(String appid, String path){}

    public void openWxCustomer(String id, String path, PlatformCallback callBack){}

    public void openApplication(){}
}
