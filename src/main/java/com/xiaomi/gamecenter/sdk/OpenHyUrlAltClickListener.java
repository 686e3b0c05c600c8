/*
 * Handles a click on the connect-failed dialog's help button. It counts the click as tracking
 * event 2206 and then builds a view intent for HyUtils.baseUrl followed by the URL parameters for
 * the context. It starts whatever activity can handle that intent, or shows a short toast when
 * none can.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

import melviren.codec.text.secure.cipher.StringDecoder2;

public class OpenHyUrlAltClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used both to start the intent and to reach the package manager for the resolve check.
     */
    public final Context context;
    public final AntiStateManager owner;

    public OpenHyUrlAltClickListener(AntiStateManager antiStateManager, Context context) {
        this.owner = antiStateManager;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 305, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2206).build());
        Intent intent = new Intent(StringDecoder2.decode(new byte[]{}, 191), Uri.parse(HyUtils.baseUrl + HyUtils.getUrlParams(this.context)));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Resolving first avoids the ActivityNotFoundException that startActivity throws when no
        // installed app can open the URL.
        if (intent.resolveActivity(this.context.getPackageManager()) != null) {
            this.context.startActivity(intent);
        } else {
            Toast.makeText(this.context, StringDecoder2.decode(new byte[]{}, 148), Toast.LENGTH_SHORT).show();
        }
    }
}
