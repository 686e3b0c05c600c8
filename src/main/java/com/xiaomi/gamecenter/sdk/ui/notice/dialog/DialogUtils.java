package com.xiaomi.gamecenter.sdk.ui.notice.dialog;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

/** A notice's dialog type: 0, 1 or 2, -1 for none the SDK shows. */
public class DialogUtils {
    public static int getNoticeType(NoticeConfig config) {
        int type = config.getType();
        return type >= 0 && type <= 2 ? type : -1;
    }
}
