/*
 * Exercises MiCommplatform against a GameServer on a local port and a bound GameCenterService. The
 * server's address reaches the SDK through the "gamecenter_server_url" system property. Consent is
 * given through onUserAgreed(), and await() then polls until the service handshake reports state
 * 0. After that, login, pay, order report and reward query are driven and their callback codes
 * checked. The float view appears after a sign-in, and its menu, edge tuck and disable setting are
 * clicked through.
 */
package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ex.fccs.mi.R;
import com.lorribex.UnityGameActivity;
import com.popup.PrivacyPopupActivity;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatView;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

import java.io.IOException;

import java.time.Duration;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.game.GameServer;

/** Start-up on consent, login, pay, order report through the bound service (its stand-in); the float. */
@RunWith(RobolectricTestRunner.class)
public class MiCommplatformTest {
    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity activity;
    private final GameCenterService service = new GameCenterService();
    private GameServer server;

    @Before
    public void start() throws IOException {
        // A fresh local server each test; its url() is handed to the SDK through the system
        // property below and cleared in end().
        server = GameServer.start();
        System.setProperty("gamecenter_server_url", server.url());
        // Cleared so consent is unknown at start, which is why the first start opens the consent
        // popup in atTheFirstStartASignInAfterTheConsentShowsTheFloat.
        app.privacy.StringDecoder.instance = null;
        controller = Robolectric.buildActivity(UnityGameActivity.class).create().start().resume().visible();
        activity = controller.get();
        // Registered after the activity starts; consent, given later in each test, is what binds
        // the service.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("gamecenter", "service"), service);
    }

    @After
    public void end() {
        controller.pause().stop().destroy();
        server.stop();
        System.clearProperty("gamecenter_server_url");
    }

    /** Idles the main thread until the condition holds (the SDK works on its own threads too). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of draining the main looper and sleeping 10 ms, about 5 seconds. One
        // last idle and the assertion then fail the test if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Consent start-up as the pay channel does it, until the service's handshake is through. */
    static void agree(UnityGameActivity activity) throws InterruptedException {
        MiCommplatform.getInstance().onUserAgreed(activity);
        await(() -> SDKConnection.getConnectState() == 0);
    }

    @Test
    public void consentBindsTheServiceAndStartsTheSdkWithTheServersInitAnswer() throws InterruptedException {
        // Cleared first so the await below shows that the init answer set the address.
        HyUtils.baseUrl = "";
        agree(activity);
        // The app info the SDK holds is the same object the service received on connect.
        assertSame(MiCommplatform.appInfo, service.connectedApp);
        assertEquals(Boolean.FALSE, service.antiDisabled);
        // the init answer's code 200 path takes the address of the game-center's pages
        await(() -> HyUtils.baseUrl.equals(server.url() + "/hy"));
        await(() -> SdkAppInfo.oaid != null && !SdkAppInfo.oaid.isEmpty());
        assertEquals(SdkAppInfo.oaid, activity.getOaid());
    }

    /** Signs in as the pay channel does; the code it ends with, the account in the reference. */
    private int login(AtomicReference<MiAccountInfo> account) throws InterruptedException {
        // 1 stands for not yet answered. A callback with code 1 would leave the wait running until
        // await fails.
        AtomicInteger code = new AtomicInteger(1);
        MiCommplatform.getInstance().miLogin(activity, (c, info) -> {
            account.set(info);
            code.set(c);
        });
        await(() -> code.get() != 1);
        return code.get();
    }

    @Test
    public void loginEndsWithTheServiceAccountAndShowsTheFloat() throws InterruptedException {
        agree(activity);
        AtomicReference<MiAccountInfo> account = new AtomicReference<>();
        assertEquals(0, login(account));
        // The uid and nickname come from the account the service returned.
        assertEquals("20001", account.get().getUid());
        assertEquals("Player Two", account.get().getNikename());
        await(() -> MiFloatManager.mFloatView != null && MiFloatManager.mFloatView.getParent() != null);
        assertSame(activity.findViewById(android.R.id.content), MiFloatManager.mFloatView.getParent());
    }

    @Test
    public void atTheFirstStartASignInAfterTheConsentShowsTheFloat() throws InterruptedException {
        // the consent popup covers the game; accepted, it closes and the game is on screen again
        Intent popup = shadowOf(activity).getNextStartedActivity();
        // The lifecycle is stepped in the order Android uses when a popup covers the game and then
        // closes: game paused and stopped, popup accepted and paused, game restarted and resumed,
        // popup stopped.
        controller.pause().stop();
        ActivityController<PrivacyPopupActivity> consent = Robolectric.buildActivity(PrivacyPopupActivity.class, popup).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_accept).performClick();
        consent.pause();
        controller.restart().resume();
        consent.stop().destroy();
        await(() -> SDKConnection.getConnectState() == 0);
        assertEquals(0, login(new AtomicReference<>()));
        await(() -> MiFloatManager.mFloatView != null && MiFloatManager.mFloatView.getParent() != null);
    }

    @Test
    public void loginWithoutTheServiceFails() throws InterruptedException {
        // Makes binding the service fail, so login ends with -102 and no account, and the float is
        // never attached.
        shadowOf(activity.getApplication()).declareActionUnbindable(IGameCenterSDK.class.getName());
        MiCommplatform.getInstance().onUserAgreed(activity);
        AtomicReference<MiAccountInfo> account = new AtomicReference<>();
        assertEquals(-102, login(account));
        assertNull(account.get());
        assertFalse(MiCommplatform.IS_LOGGED_IN);
        assertTrue(MiFloatManager.mFloatView == null || MiFloatManager.mFloatView.getParent() == null);
    }

    @Test
    public void aRewardQueryWithoutAnAnswerEndsInAnError() throws Exception {
        agree(activity);
        // Port 1 on localhost gives no answer, so the query reports error -1.
        System.setProperty("gamecenter_server_url", "http://127.0.0.1:1");
        AtomicInteger code = new AtomicInteger(1);
        new RewardQueryTask(MiCommplatform.getInstance(), activity.getPackageName(),
                activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0), new RewardListener() {
            @Override
            public void onSuccess(String title, String url, boolean hasReward) {
            }

            @Override
            public void onError(int error) {
                code.set(error);
            }
        }).run();
        assertEquals(-1, code.get());
    }

    private int pay(MiBuyInfo buyInfo) throws InterruptedException {
        AtomicInteger code = new AtomicInteger(1);
        MiCommplatform.getInstance().miUniPay(activity, buyInfo, code::set);
        await(() -> code.get() != 1);
        return code.get();
    }

    @Test
    public void payIsNotPaidUntilTheBillingSaysPaid() throws InterruptedException {
        agree(activity);
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setCpOrderId("order-1");
        buyInfo.setProductCode("gold_100");
        buyInfo.setCount(1);
        // While the service is not paid, the pay ends in -18003; after paid is set, the same order
        // ends in 0.
        assertEquals(-18003, pay(buyInfo));
        service.paid = true;
        assertEquals(0, pay(buyInfo));
    }

    @Test
    public void anOrderWithoutProductFailsBeforeTheService() throws InterruptedException {
        agree(activity);
        service.paid = true;
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setCpOrderId("order-2");
        buyInfo.setCount(1);
        // With no product code the pay fails with -18003 even though the service would answer
        // paid.
        assertEquals(-18003, pay(buyInfo));
    }

    @Test
    public void orderReportReachesTheService() throws InterruptedException {
        agree(activity);
        MiReportOrder order = new MiReportOrder();
        order.setCpOrderId("order-3");
        order.setDelivery(false);
        order.setErrMsg("out of stock");
        MiCommplatform.getInstance().miReportOrder(order);
        await(() -> !service.reportedOrders.isEmpty());
        MiReportOrder reported = service.reportedOrders.get(0);
        assertEquals("order-3", reported.getCpOrderId());
        assertFalse(reported.isDelivery());
        // The id, delivery flag and error message reach the service unchanged.
        assertEquals("out of stock", reported.getErrMsg());
    }

    /**
     * Consent, a sign-in and the wait for an attached float, shared by the two float tests.
     */
    private MiFloatView signedInFloat() throws InterruptedException {
        agree(activity);
        login(new AtomicReference<>());
        await(() -> MiFloatManager.mFloatView != null && MiFloatManager.mFloatView.getParent() != null);
        return MiFloatManager.mFloatView;
    }

    @Test
    public void floatTapOpensTheMenuAndIdleTucksItToTheEdge() throws InterruptedException {
        MiFloatView icon = signedInFloat();
        icon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View menu = MiFloatManager.getMenuView(MiFloatManager.getInstance());
        assertSame(activity.findViewById(android.R.id.content), menu.getParent());
        // A second tap removes the menu from its parent.
        icon.performClick();
        assertNull(menu.getParent());
        // After 3 idle seconds the icon tucks to the left edge with half its width off screen: a
        // width of 100 gives x = -50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(-icon.getFloatWidth() / 2, icon.getPositionX());
        assertEquals(MiFloatView.STATUS.LEFT_HIDE, icon.status);
    }

    @Test
    public void theDisableSettingHidesTheFloat() throws InterruptedException {
        MiFloatView icon = signedInFloat();
        icon.performClick();
        // The menu's switch opens a dialog, and its disable choice detaches the icon and sets
        // NOTHING_CAN_DO.
        MiFloatManager.getMenuView(MiFloatManager.getInstance()).findViewById(R.id.mifloat_menu_switch).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.mifloat_disable).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(icon.getParent());
        assertEquals(MiFloatView.STATUS.NOTHING_CAN_DO, icon.status);
    }
}
