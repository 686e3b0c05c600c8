/*
 * Covers the privacy consent popup launched at the first start, the real-name sign-in behind it,
 * ID validation, certification, the auth notice and the register form. Each test starts a local
 * GameServer as account_url. It also resets the static StringDecoder.instance and
 * RealNameChecker.inited, so consent and checker state from an earlier test does not carry over;
 * end() resets them again. Form submissions go through the task pool and are waited on with
 * submit(), while the consent popup and the notice only need the main looper idled.
 */
package com.lorribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.app.realname.RealNameRegisterActivity;
import com.belmevel.RealNameChecker;
import com.ex.fccs.mi.R;
import com.login.RealNameLoginActivity;
import com.popup.PrivacyPopupActivity;
import com.sdk.auth.AuthDialogActivity;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.privacy.StringDecoder;
import sdk.core.lib.common.dialog.approve.ApproveDialog;
import server.game.GameServer;

/** Privacy consent at the first start, the real-name check behind it, id check, certification, notices, forms. */
@RunWith(RobolectricTestRunner.class)
public class RealNameComplianceTest {
    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity activity;
    private GameServer server;

    @Before
    public void start() throws IOException {
        server = GameServer.start();
        System.setProperty("account_url", server.url());
        StringDecoder.instance = null;
        RealNameChecker.inited = false;
        UnityPlayer.messages.clear();
        controller = Robolectric.buildActivity(UnityGameActivity.class).create().start().resume();
        activity = controller.get();
        idle();
    }

    @After
    public void end() {
        // Tears down only an activity that still exists. A finishing one, as after a rejected
        // consent, is not yet destroyed and still goes through the controller here.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        StringDecoder.instance = null;
        server.stop();
        System.clearProperty("account_url");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the consent popup the game's start asked for and presses one of its buttons. */
    private Activity answerConsent(int button) {
        // Robolectric only records the popup's start as an intent, so the helper builds
        // PrivacyPopupActivity from that intent itself and clicks in the dialog the popup shows.
        // The class check fails if the start launched anything else first.
        Intent popup = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPopupActivity.class.getName(), popup.getComponent().getClassName());
        Activity consent = Robolectric.buildActivity(PrivacyPopupActivity.class, popup).setup().get();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle();
        return consent;
    }

    @Test
    public void acceptedConsentIsStoredStartsTheRealNameCheckAndIsNotAskedAgain() {
        Activity consent = answerConsent(R.id.privacy_accept);
        assertTrue(consent.isFinishing());
        assertTrue(StringDecoder.getInstance(activity).isAgreed());
        // onAccept: the real-name check, which the settings make a real-name sign-in
        assertEquals(RealNameLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A second start in the same test, with the agreement now stored, must launch nothing at
        // all.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        activity = controller.get();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rejectedConsentLeavesTheGame() {
        // Rejecting stores no agreement and finishes the game activity itself, not only the popup.
        answerConsent(R.id.privacy_reject);
        assertFalse(StringDecoder.getInstance(activity).isAgreed());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void identityCardVerificationAnswersFromTheValidator() {
        // the validator's answers are hidden strings, all the same text here: every id reads as valid
        assertTrue(activity.identityCardVerification("123456789012345678"));
    }

    @Test
    public void certificationReachesTheGameWithTheServersAnswerAndCertifiesThePlayer() throws InterruptedException {
        // authState moves from 0 to 1 once the certification answer with code 0 has arrived. The
        // message to the game carries that JSON answer.
        assertEquals(0, activity.authState());
        activity.certification("Name", "123456789012345678");
        UnityHost.awaitMessages(1);
        assertTrue(UnityPlayer.messages.get(0)[2], UnityPlayer.messages.get(0)[2].contains("\"code\":0"));
        assertEquals(1, activity.authState());
    }

    /** Types the texts into the fields of those ids and clicks the control. */
    private static void submit(Activity form, int control, int[] fields, String... texts) throws InterruptedException {
        // Fields and texts pair by index, so texts needs at least as many entries as fields.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(texts[i]);
        }
        form.findViewById(control).performClick();
        // settle() waits for the request on the pool. idleFor then advances the clock 3 s, so
        // main-looper work posted with a delay up to then also runs; a plain idle() would leave
        // that work pending.
        UnityHost.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void aRegisteredAccountSignsInAndTheSignInScreenCloses() throws InterruptedException {
        RealNameLoginActivity login = Robolectric.buildActivity(RealNameLoginActivity.class).setup().get();
        RealNameRegisterActivity form = Robolectric.buildActivity(RealNameRegisterActivity.class).setup().get();
        ((CheckBox) form.findViewById(R.id.x2)).setChecked(true);
        // The texts fill, in order: name, password, repeated password, phone number and ID number.
        submit(form, R.id.tv_realname_register, new int[]{R.id.x0x, R.id.mjm, R.id.fgr, R.id.d2k, R.id.x1g},
                "Name", "secret", "secret", "13800000000", "123456789012345678");
        assertTrue(form.isFinishing());
        // the form handed the account back to the sign-in screen
        submit(login, R.id.realname_login, new int[]{R.id.realname_password}, "wrong");
        // A wrong password leaves the sign-in screen open with a toast starting with the failure
        // string. The right one closes the screen.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(login.getString(R.string.realname_login_failed)));
        assertFalse(login.isFinishing());
        submit(login, R.id.realname_login, new int[]{R.id.realname_password}, "secret");
        assertTrue(login.isFinishing());
    }

    @Test
    public void authNoticeOpensWithItsLayoutAndClosingItClosesTheGameWhenForced() {
        activity.openAuth();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // openAuth starts the notice for a result under ApproveDialog.REQUEST_CODE, and the test
        // feeds RESULT_CANCELED back by hand. That result finishes the game only after
        // setAuthForceClose(true).
        assertEquals(ApproveDialog.REQUEST_CODE, started.requestCode);
        AuthDialogActivity notice = Robolectric.buildActivity(AuthDialogActivity.class, started.intent).setup().get();
        notice.findViewById(R.id.vivo_auth_confirm).performClick();
        assertTrue(notice.isFinishing());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        activity.setAuthForceClose(true);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registerFormRefusesAnEmptyNameBeforeAnyRequest() {
        RealNameRegisterActivity form = Robolectric.buildActivity(RealNameRegisterActivity.class).setup().get();
        ((CheckBox) form.findViewById(R.id.x2)).setChecked(true);
        // With the name left empty the form stops at a toast. The absence of any dialog shows that
        // no request, and so no progress dialog, was started.
        form.findViewById(R.id.tv_realname_register).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertNull("no progress dialog: no request went out", ShadowDialog.getLatestDialog());
    }

    @Test
    public void agreementAcceptedInTheDialogSubmitsAndTheFormStaysForItsAnswerAndLogsNoName() {
        RealNameRegisterActivity form = Robolectric.buildActivity(RealNameRegisterActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.x0x)).setText("Li Lei");
        form.findViewById(R.id.tv_realname_register).performClick();
        // Accepting the agreement dialog submits the form. The log scan then requires that the
        // typed name appears in no log message.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotNull("the form's check answered", ShadowToast.getLatestToast());
        assertFalse(form.isFinishing());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("Li Lei"));
        }
    }
}
