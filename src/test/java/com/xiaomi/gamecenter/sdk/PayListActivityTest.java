/*
 * Robolectric tests of the cashier flow inside a running UnityGameActivity, where bindService
 * connections to the gamecenter/service component get a GameCenterService binder. Each payment
 * test signs in through MiCommplatform and opens PayListActivity with its static start. It then
 * builds the activity that start recorded on the shadow and, where the cashier launches
 * MiVerifyActivity, builds that screen from the cashier's next started intent. Answers land in the
 * shared code counter. Tests destroy the verify screen to let the cashier act, then check the code
 * and whether the cashier is finishing.
 */
package com.xiaomi.gamecenter.sdk;

import static com.xiaomi.gamecenter.sdk.MiCommplatformTest.agree;
import static com.xiaomi.gamecenter.sdk.MiCommplatformTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.widget.TextView;

import com.ex.fccs.mi.R;
import com.lorribex.UnityGameActivity;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.pay.PayCallback;
import com.xiaomi.gamecenter.sdk.ui.MiVerifyActivity;
import com.xiaomi.gamecenter.sdk.ui.PayListActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The SDK's cashier and real-name screen, over the game-center service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayListActivityTest {
    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity activity;
    /**
     * 1 means no answer yet, so tests wait for it to change; 0 is success, and a failure code
     * overwrites it.
     */
    private final AtomicInteger code = new AtomicInteger(1);
    /** The cashier's callback as a test sees it: 0 paid, else the failure code. */
    private final PayCallback callback = new PayCallback() {
        @Override
        public void onPaySuccess(String orderId) {
            code.set(0);
        }

        @Override
        public void onPayFailed(int failure, String message) {
            code.set(failure);
        }
    };

    @Before
    public void start() throws InterruptedException {
        controller = Robolectric.buildActivity(UnityGameActivity.class).create().start().resume().visible();
        activity = controller.get();
        // Registered after the activity is up and before agree(), so the SDK's binds to the
        // gamecenter/service component receive this binder.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("gamecenter", "service"), new GameCenterService());
        agree(activity);
    }

    @After
    public void end() {
        controller.pause().stop().destroy();
    }

    /**
     * Blocks until miLogin reports code 0. The local counter starts at 1, so a login that fails or
     * never answers leaves await to end the wait.
     */
    private void signIn() throws InterruptedException {
        AtomicInteger login = new AtomicInteger(1);
        MiCommplatform.getInstance().miLogin(activity, (c, info) -> login.set(c));
        await(() -> login.get() == 0);
    }

    /** Runs the real-name screen the activity started until it has its answer, and closes it. */
    private ActivityController<MiVerifyActivity> verify(android.app.Activity starter) throws InterruptedException {
        ActivityController<MiVerifyActivity> screen =
                Robolectric.buildActivity(MiVerifyActivity.class, shadowOf(starter).getNextStartedActivity()).setup();
        await(() -> screen.get().isFinishing());
        return screen;
    }

    /** Opens the cashier for an order as the pay-UI path does; it starts the real-name screen. */
    private PayListActivity cashier(PayCallback payCallback) {
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setCpOrderId("order-9");
        buyInfo.setProductCode("gold_100");
        buyInfo.setCount(1);
        PayListActivity.start(activity, buyInfo, payCallback);
        return Robolectric.buildActivity(PayListActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theCashierShowsTheOrderAndNotPaidEndsThePay() throws InterruptedException {
        signIn();
        PayListActivity cashier = cashier(new PayResultListener(activity.getPackageName(), activity, code::set));
        assertEquals("gold_100 × 1", ((TextView) cashier.findViewById(R.id.pay_list_order)).getText().toString());
        // Destroying the finished verify screen with no payment made makes the cashier answer
        // -18003 through PayResultListener and finish.
        verify(cashier).pause().stop().destroy();
        await(() -> code.get() != 1);
        assertEquals(-18003, code.get());
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void aMinorWhoCancelsTheLimitNoticeEndsThePayWith3106() throws InterruptedException {
        signIn();
        PayListActivity cashier = cashier(callback);
        ActivityController<MiVerifyActivity> screen = verify(cashier);
        // Marked a minor after verification but before the screen is destroyed, so the cashier's
        // handling of the closed screen sees the flag and offers the limit notice.
        MiAntiSDK.getUserInfo().setNaughty(true);
        screen.pause().stop().destroy();
        // Runs the main-thread tasks posted during destroy, so the limit dialog exists before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_limit_cancel).performClick();
        assertEquals(3106, code.get());
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void theRealNameRecordReachesTheAntiAddictionModule() throws InterruptedException {
        signIn();
        // Started from the game activity rather than a cashier, so verify(activity) finds the
        // screen among the game activity's started intents.
        MiVerifyActivity.start(activity, new OnRealNameVerifyProcessListener() {
            @Override
            public void onSuccess() {
                code.set(0);
            }

            @Override
            public void onFailure() {
                code.set(-1);
            }

            @Override
            public void closeProgress() {
            }
        });
        ActivityController<MiVerifyActivity> screen = verify(activity);
        UserInfo user = MiAntiSDK.getUserInfo();
        // Read before the screen is destroyed, so the record must already have reached MiAntiSDK
        // by the time the screen finishes.
        assertEquals("20001", user.getUid());
        assertFalse(user.isNaughty());
        screen.pause().stop().destroy();
        // onSuccess is checked only after destroy; onFailure would leave -1.
        assertEquals(0, code.get());
    }

    @Test
    public void aPlayerNotSignedInCannotPay() {
        // No signIn and no await: the -1001 answer must already be in code when setup returns.
        PayListActivity cashier = cashier(callback);
        assertEquals(-1001, code.get());
        assertTrue(cashier.isFinishing());
    }
}
