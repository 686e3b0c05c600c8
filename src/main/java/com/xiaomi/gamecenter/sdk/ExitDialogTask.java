package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class ExitDialogTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;
    public final Activity activity;
    public AlertDialog dialog;

    public ExitDialogTask(MiCommplatform commplatform, Activity activity) {
        this.commplatform = commplatform;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 175, new Class[0], Void.TYPE).isSupported) {
            com.xiaomi.gamecenter.sdk.MiCommplatform.getInstance().setTouch(false);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            View inflate = LayoutInflater.from(this.activity).inflate(ResourceUtils.getLayoutId(this.activity, AnalyticsBase.decode(new byte[]{}, 150)), null);
            Button button = (Button) inflate.findViewById(ResourceUtils.getId(this.activity, AnalyticsBase.decode(new byte[]{}, 51)));
            Button button2 = (Button) inflate.findViewById(ResourceUtils.getId(this.activity, StringDecoder.decrypt(new byte[]{}, 153)));
            AlertDialog create = builder.create();
            this.dialog = create;
            create.show();
            create.getWindow().setContentView(inflate);
            create.getWindow().setGravity(Gravity.CENTER);
            create.setCancelable(false);
            create.setCanceledOnTouchOutside(false);
            button2.setOnClickListener(new DialogSecondButtonListener(this));
            button.setOnClickListener(new DialogFirstButtonListener(this));
        }
    }
}
