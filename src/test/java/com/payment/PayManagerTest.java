/*
 * Drives the game's pay calls end to end and checks what comes back to the game. Each test starts
 * with consent already given and two fee points: id 1 priced 6 and id 2 priced 30. The activity
 * then starts, and the channel binds the registered GameCenterService and runs its integrity
 * check. pay() places an order and waits for both the type 11 event and the message to Unity. The
 * service's paid flag decides whether billing succeeds, and its reportedOrders list shows what was
 * reported afterwards. The singletons outlive each test, so end() removes the listener, fee items
 * and decoder that start() put in.
 */
package com.payment;

import static com.xiaomi.gamecenter.sdk.MiCommplatformTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import com.lorribex.UnityGameActivity;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.GameCenterService;
import com.xiaomi.gamecenter.sdk.SDKConnection;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.core.base.common.service.callback.listener.ResultListener;
import app.core.ui.EventReporter;
import app.pay.order.ActionDialog;
import app.pay.order.CallbackDispatcher;
import app.pay.order.OrderPayManager;
import app.pay.order.XmlConfigReader;
import app.privacy.StringDecoder;

/**
 * The game's orders through the pay framework and the game-center channel to the SDK (the service stand-in) and
 * back to the game as type 11. The player agreed to the privacy terms at an earlier start, so the channel starts with
 * the game. Its fee table is read from a file under a hidden name with hidden element names, so no file gives it a fee
 * point: the tests put in the two fee points the table would hold.
 */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    /**
     * Bound in place of the game-center service. Tests flip its paid flag before paying and read
     * the orders reported to it.
     */
    private final GameCenterService service = new GameCenterService();
    /**
     * Copy-on-write lists, so results added from the SDK's threads can be read while await() polls
     * on the test thread.
     */
    private final List<EventReporter> results = new CopyOnWriteArrayList<>();
    private final List<String> statuses = new CopyOnWriteArrayList<>();
    /**
     * Records "success" or "failure" in call order for each status the dispatcher hands out. It is
     * added before the activity starts so the start-up integrity result is not missed.
     */
    private final ResultListener statusListener = new ResultListener() {
        @Override
        public void onSuccess() {
            statuses.add("success");
        }

        @Override
        public void onFailure(int code, String message) {
            statuses.add("failure");
        }
    };
    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity activity;

    @Before
    public void start() {
        // Cleared so getInstance() below builds a new decoder. setAgreed() then runs before the
        // activity is created, which is what lets the channel start with the game.
        StringDecoder.instance = null;
        UnityPlayer.messages.clear();
        // Must be registered before the activity starts, because the channel binds the service
        // during start-up.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("gamecenter", "service"), service);
        // Ids 1 and 2 are the only fee points, which is why id 9 counts as unknown in
        // anUnknownFeePointIsRefusedBeforeTheSdk.
        fee(1, "Gold", "gold_100", 6f);
        fee(2, "Gems", "gems_10", 30f);
        CallbackDispatcher.getInstance().listeners.add(statusListener);
        StringDecoder.getInstance(RuntimeEnvironment.getApplication()).setAgreed();
        controller = Robolectric.buildActivity(UnityGameActivity.class).create().start().resume();
        activity = controller.get();
        EventBus.getDefault().register(this);
    }

    @After
    public void end() {
        EventBus.getDefault().unregister(this);
        controller.pause().stop().destroy();
        CallbackDispatcher.getInstance().listeners.remove(statusListener);
        // The fee list lives on the OrderPayManager singleton, so without clearing it each start()
        // would add ids 1 and 2 again.
        OrderPayManager.getInstance().feeInfo.items.clear();
        StringDecoder.instance = null;
    }

    /**
     * Builds one entry of the channel's pay type. The product code goes in as content and the
     * price as weight, so fee(1, "Gold", "gold_100", 6f) later comes back to the game as price
     * "6.0".
     */
    private static void fee(int id, String title, String productCode, float price) {
        XmlConfigReader.ConfigItem item = new XmlConfigReader.ConfigItem();
        item.setType(PayManager.PAY_TYPE_CODE);
        item.setId(id);
        item.setTitle(title);
        item.setContent(productCode);
        item.setWeight(price);
        OrderPayManager.getInstance().feeInfo.items.add(item);
    }

    @Subscribe
    public void onResult(EventReporter result) {
        // Only type 11, the pay result, is kept; other game events on the bus are ignored.
        if (result.getType() == 11) {
            results.add(result);
        }
    }

    private PayManager channel() {
        // Looked up by the same type code the fee items carry, and cast so tests can read
        // integrityOk, loginOk and heartbeatTask.
        return (PayManager) OrderPayManager.getInstance().getChannel(PayManager.PAY_TYPE_CODE);
    }

    /** The game's order until its result reached the game; the result's data. */
    private Object[] pay(int id) throws InterruptedException {
        activity.orderPay(id);
        // Waits for both the bus event and the Unity message, because the tests compare the order
        // id across the two.
        await(() -> !results.isEmpty() && !UnityPlayer.messages.isEmpty());
        // As the tests read it, data[0] is the status ("1" unpaid, "" paid, "-3" unknown fee
        // point), [1] the fee id, [2] the price and [3] the order id.
        return results.get(0).getData();
    }

    @Test
    public void theChannelStartsTheSdkAndTheIntegrityCheckStopsItsSignInAtStart() throws InterruptedException {
        // A connect state of 0 means the service handshake is through.
        await(() -> SDKConnection.getConnectState() == 0);
        assertTrue(activity.isPayReady());
        assertTrue(activity.isSupportExit());
        // the app carries no signature the settings name: the check refuses, a failure for the status listeners
        await(() -> !statuses.isEmpty());
        assertEquals(List.of("failure"), statuses);
        assertFalse(channel().integrityOk);
        // heartbeatTask stays null when no sign-in was started after the refused check.
        assertNull("no sign-in started", channel().heartbeatTask);
    }

    @Test
    public void anUnpaidOrderEndsInTheGamesFailureForItsFeePoint() throws InterruptedException {
        // Billing answers unpaid because paid is false, so the result is "1" with fee id 1 and
        // price 6f shown as "6.0".
        Object[] result = pay(1);
        assertEquals("1", result[0]);
        assertEquals(1, result[1]);
        assertEquals("6.0", result[2]);
        // Sign-in still happened for the order even though the start-up check refused.
        assertTrue(channel().loginOk);
        // The order id in the event is the same one sent to Unity as message argument 2.
        assertEquals(result[3], UnityPlayer.messages.get(0)[2]);
        // An unpaid order adds nothing to the pay list and is never reported.
        assertArrayEquals(new int[0], activity.GetPayList());
        assertTrue(service.reportedOrders.isEmpty());
    }

    @Test
    public void aPaidOrderIsKeptAsALostOrderAndReported() throws InterruptedException {
        service.paid = true;
        Object[] result = pay(2);
        // An empty status marks success, and fee id 2 then appears in the pay list.
        assertEquals("", result[0]);
        assertArrayEquals(new int[]{2}, activity.GetPayList());
        // The lost-order id begins with the order id, so a delivered order can be matched back to
        // it.
        assertTrue(activity.GetLostTradeIdList()[0].startsWith((String) result[3]));
        // The report is sent asynchronously after the result, so the test waits for it.
        await(() -> !service.reportedOrders.isEmpty());
        MiReportOrder report = service.reportedOrders.get(0);
        assertEquals(result[3], report.getCpOrderId());
        assertTrue(report.isDelivery());
    }

    @Test
    public void anUnknownFeePointIsRefusedBeforeTheSdk() throws InterruptedException {
        // paid is set so that a failure can only come from the fee-point check, not from billing.
        service.paid = true;
        assertFalse(activity.isBillingPointExist("9"));
        assertTrue(activity.isBillingPointExist("1"));
        assertTrue(activity.getFeeItemByTypeAndId(PayManager.PAY_TYPE_CODE, 2).contains("gems_10"));
        // An unknown id yields an empty string rather than null.
        assertEquals("", activity.getFeeItemByTypeAndId(PayManager.PAY_TYPE_CODE, 9));
        Object[] result = pay(9);
        // "-3" is returned for id 9 without a sign-in being started, so the SDK was never reached.
        assertEquals("-3", result[0]);
        assertEquals(9, result[1]);
        assertNull("no sign-in started", channel().heartbeatTask);
        assertArrayEquals(new int[0], activity.GetPayList());
    }

    @Test
    public void thePayFailureDialogShowsOverTheGame() {
        activity.showPayFailDialog();
        // The dialog is shown through the main looper, so it only appears after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ActionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
