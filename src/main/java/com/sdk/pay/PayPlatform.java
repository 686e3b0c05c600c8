/*
 * Base for payment platforms, which receive application lifecycle calls. isInited reports true
 * only after onInitFinish has run, and this class never resets the flag.
 */
package com.sdk.pay;

import android.app.Application;
import android.content.Context;

/**
 *@Description: 生命周期
 **/
public abstract class PayPlatform {
    public boolean mIsInited = false;

    public abstract int getPayType();
    public abstract void onCreate(Application application);
    public abstract void attachBaseContext(Application application, Context context);

    public final boolean isInited(){
        return mIsInited;
    }

    public final void onInitFinish(){
        mIsInited = true;
    }

}
