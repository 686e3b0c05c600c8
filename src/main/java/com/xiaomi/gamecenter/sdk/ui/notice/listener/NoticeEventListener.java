/*
 * Callbacks a notice's UI makes to report what the player did with it; each gets the notice's
 * config, and the two check calls also carry the box's state.
 */
package com.xiaomi.gamecenter.sdk.ui.notice.listener;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

/** What the player did with a notice. */
public interface NoticeEventListener {
    void reportShow(NoticeConfig config);

    void reportClose(NoticeConfig config);

    void reportOpen(NoticeConfig config);

    void reportCancel(NoticeConfig config);

    void reportClick(NoticeConfig config);

    void reportCheckState(NoticeConfig config, boolean checked);

    void reportCheck(NoticeConfig config, boolean isCheck);
}
