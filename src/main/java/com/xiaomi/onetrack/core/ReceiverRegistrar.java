/*
 * Registers one shared ActionReceiver for an IntentFilter with two decoded actions. init creates
 * the singleton only once and passes the registration to TaskExecutor as a Runnable that uses the
 * application context. register performs the same registration directly on the caller's thread,
 * with the context it is given.
 */
package com.xiaomi.onetrack.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.xiaomi.onetrack.util.TaskExecutor;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class ReceiverRegistrar {
    private static final String logTag = StringDecoder.activityType(new byte[]{}, 144);
    /**
     * Set by the first init call; its only role is to make later init calls do nothing.
     */
    private static ReceiverRegistrar instance;
    /**
     * A single receiver instance shared by every registration, whether it comes from init or from
     * register.
     */
    private static BroadcastReceiver receiver = new ActionReceiver();

    private ReceiverRegistrar(Context context) {
        // The application context is captured for the Runnable so the task does not hold on to the
        // caller's context, which may be a short-lived component.
        final Context applicationContext = context.getApplicationContext();
        TaskExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                ReceiverRegistrar.registerReceiver(applicationContext);
            }
        });
    }

    public static void init(Context context) {
        // Only the first init call builds the instance and schedules registration; later calls
        // return without registering again.
        if (instance == null) {
            instance = new ReceiverRegistrar(context);
        }
    }

    /**
     * Each call registers the same shared receiver again, regardless of whether init has already
     * run.
     */
    public static void register(Context context) {
        registerReceiver(context);
    }

    /**
     * Builds a fresh filter with the two decoded actions and binds the shared receiver to the
     * given context.
     */
    private static void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AnalyticsBase.timer(new byte[]{}, 251));
        intentFilter.addAction(StringDecoder.activityType(new byte[]{}, 36));
        context.registerReceiver(receiver, intentFilter);
    }
}
