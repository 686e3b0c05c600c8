package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.CheckBox;

import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;

/** The hide guide's "do not ask again" box: the click is reported with its new state. */
public class DialogCheckBoxClickListener implements View.OnClickListener {
    public final InitFloatViewRunnable guide;

    public DialogCheckBoxClickListener(InitFloatViewRunnable guide) {
        this.guide = guide;
    }

    @Override
    public void onClick(View view) {
        DataCollectFactory.getInstance().trackClick(new OneTrackEventBean.Builder().curpageName("mifloat_guide")
                .curpageEventName("no_more_" + ((CheckBox) view).isChecked()).build());
    }
}
