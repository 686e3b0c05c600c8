/*
 * Creates the game activity, waits for the IP lookup to log its failed answer, then checks that
 * nothing was stored and that the IP and city stay empty.
 */
package app.core.base.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorribex.UnityGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The facade starts the IP lookup; its address is a hidden string here, so the request fails. */
@RunWith(RobolectricTestRunner.class)
public class NetIpCityUtilsTest {
    @Test
    public void failedLookupStoresNothing() throws InterruptedException {
        ActivityController<UnityGameActivity> controller = Robolectric.buildActivity(UnityGameActivity.class).create();
        UnityGameActivity activity = controller.get();
        // Polls up to 100 times at 50 ms, about five seconds, for the first log line under the
        // lookup's tag, since the answer arrives after create returns.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag(NetIpCityUtils.TAG).isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Exactly one line shows that the failed answer was handled once.
        assertEquals("the failed answer was handled", 1, ShadowLog.getLogsForTag(NetIpCityUtils.TAG).size());
        // The mmkv.default preferences must stay empty, so a failed answer writes no IP or city.
        assertTrue(activity.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals("", activity.getIp());
        assertEquals("", activity.getCity());
        controller.destroy();
    }
}
