/*
 * Click handler for the matching enable button. It closes the dialog, fetches the system
 * SensorManager into the manager and registers the manager's sensor listener on the first
 * accelerometer it finds, logging the outcome. It then writes true to the same preference flag
 * that DisableFloatClickListener clears, and finally notifies the optional callback.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;

import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

/**
 * 启用悬浮窗事件监听
 */
public class EnableFloatClickListener implements View.OnClickListener {

    /**
     * Checked by PatchProxy.proxy, under id 1252, before onClick does anything; a supported proxy
     * result skips the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;

    public final Dialog dialog;

    public final MiFloatManager.FloatActionCallback callback;

    public EnableFloatClickListener(MiFloatManager manager, Dialog dialog,MiFloatManager.FloatActionCallback callback) {
        this.manager=manager;
        this.dialog=dialog;
        this.callback=callback;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1252, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        dialog.dismiss();
        // The service name comes from StringDecoder, and the result is stored in the manager.
        // DisableFloatClickListener later unregisters the shared listener through this same
        // SensorManager.
        MiFloatManager.setSensorManager(manager, ((SensorManager) MiFloatManager.getContext(manager).getSystemService(StringDecoder.decode(new byte[]{}, 92))));
        if (MiFloatManager.getSensorManager(manager) != null) {
            //拿到所有的加速度传感器
            List<Sensor> sensorList = MiFloatManager.getSensorManager(manager).getSensorList(Sensor.TYPE_ACCELEROMETER);
            //判空并获取第一个感应器注册监听
            String message;
            // Exactly one of three log messages is chosen. A null list gets one message, and an
            // empty list gets another with nothing registered. A non-empty list gets a message
            // followed by the boolean result of registerListener. For example, a device with two
            // accelerometers registers only on index 0 and logs the message with "true" appended
            // if the registration is accepted.
            if (sensorList == null) {
                message = StringDecoder2.decode(new byte[]{}, 33);
            } else if (sensorList.size() != 0) {
                // SENSOR_DELAY_UI is the sampling-rate hint; registerListener returns false when
                // the sensor could not be registered.
                boolean registered = MiFloatManager.getSensorManager(manager).registerListener(MiFloatManager.getSensorListener(manager),
                        sensorList.get(0), SensorManager.SENSOR_DELAY_UI);
                message = StringDecoder.decode(new byte[]{}, 21) + registered;
            } else {
                message = StringDecoder.decode(new byte[]{}, 178);
            }
            // This is logged at error level in every branch, including a successful registration.
            Logger.e(message);
        }
        SharedPreferences.Editor editor = MiFloatManager.getContext(manager).getSharedPreferences(StringDecoder2.decode(new byte[]{}, 168), Context.MODE_PRIVATE).edit();
        //启用
        editor.putBoolean(StringDecoder.decode(new byte[]{}, 30), true);
        // The flag is written even when no SensorManager or accelerometer was found, so the stored
        // setting does not depend on the sensor outcome.
        editor.apply();
        // The callback may be null; then nothing is notified.
        if(callback != null){
            callback.onComplete();
        }
    }
}
