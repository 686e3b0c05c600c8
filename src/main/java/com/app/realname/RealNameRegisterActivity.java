/*
 * Collects a real name, password and its confirmation, phone number and ID number, checks them,
 * and sends them through ApiClient to register an account. onCreate binds the views and creates a
 * Handler, then setupListeners attaches text watchers that post delayed field checks, and click
 * listeners for the close and submit buttons. Both buttons need the agreement checkbox ticked: if
 * it is not, a dialog lets the user accept, which ticks the box and continues. validateAndSubmit
 * reads the idCard result left by the ID watcher, and on success reports the name to
 * BaseActivity.accountListener and finishes.
 */
package com.app.realname;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ex.fccs.mi.R;

import app.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;
import app.account.api.ApiClient;
import app.sdk.account.api.BaseActivity;
import app.account.api.IdCardValidator;
import app.sdk.core.stats.report.ActivityTracker;

public class RealNameRegisterActivity extends BaseActivity {

    public EditText realNameInput;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    public EditText phoneInput;
    public EditText idCardInput;
    public ImageView closeButton;
    public ImageView submitButton;
    public TextView agreementText;
    public CheckBox agreementCheckBox;
    /**
     * Tag used by the Log call in the real-name watcher.
     */
    public String logTag = StringDecoder2.decode(new byte[]{ }, 69);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_register);

        closeButton = findViewById(R.id.kg9);
        realNameInput = findViewById(R.id.x0x);
        passwordInput = findViewById(R.id.mjm);
        confirmPasswordInput = findViewById(R.id.fgr);
        phoneInput = findViewById(R.id.d2k);
        idCardInput = findViewById(R.id.x1g);
        submitButton = findViewById(R.id.tv_realname_register);
        agreementText = findViewById(R.id.tv_agreement);
        agreementCheckBox = findViewById(R.id.x2);
        // Created before setupListeners so the watchers and the registration callback have a
        // handler on the main thread to post their delayed work to.
        handler = new Handler();

        setupListeners();
    }

    public final void setupListeners() {
        // Each field re-schedules its delayed check while the input is not yet valid
        realNameInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                Log.i(logTag, StringDecoder2.decode(new byte[]{ }, 253));
                // Removing the pending check first keeps at most one queued per field, so each
                // keystroke restarts the 3-second timer; typing steadily and then pausing runs
                // nameCheck once, 3 s after the last edit.
                handler.removeCallbacks(nameCheck);
                // The check is only scheduled while the trimmed name lacks the decoded substring,
                // the same rule validateAndSubmit enforces before sending.
                if (!s.toString().trim().contains(StringDecoder.decode(new byte[]{ }, 38))) {
                    handler.postDelayed(nameCheck, 3000);
                }
            }
        });

        confirmPasswordInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                handler.removeCallbacks(passwordCheck);
                // Compares the untrimmed password text with the confirmation, so a trailing space
                // counts as a mismatch here, while validateAndSubmit compares trimmed values; when
                // they match, the pending check is only cancelled.
                if (!getPasswordInput(RealNameRegisterActivity.this).getText().toString().equals(s.toString())) {
                    handler.postDelayed(passwordCheck, 3000);
                }
            }
        });

        idCardInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Once the trimmed ID reaches 18 characters the soft keyboard is hidden; shorter
                // or longer input leaves it open.
                if (s != null && s.toString().trim().length() == 18) {
                    ApiClient.hideSoftInput(getIdCardInput(RealNameRegisterActivity.this), true);
                }
                handler.removeCallbacks(idCardCheck);
                // The validator result is kept in the idCard field, and submit uses this stored
                // result instead of validating again, so it reflects the last edit of the ID
                // field.
                idCard = IdCardValidator.validate(s.toString().trim());
                // Any result other than the decoded value is treated as an error text, which
                // validateAndSubmit later shows as is.
                if (!idCard.equals(StringDecoder2.decode(new byte[]{ }, 187))) {
                    handler.postDelayed(idCardCheck, 3000);
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the pressed button from transparent to opaque over 300 ms as touch
                // feedback.
                ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).setDuration(300).start();
                // With the box unchecked, a dialog that cannot be cancelled appears: the neutral
                // button only closes it and keeps the screen open, the positive button ticks the
                // box and then finishes.
                if (!getAgreementCheckBox(RealNameRegisterActivity.this).isChecked()) {
                    new AlertDialog.Builder(RealNameRegisterActivity.this)
                            .setTitle(StringDecoder.decode(new byte[]{ }, 184))
                            .setMessage(StringDecoder.decode(new byte[]{ }, 17))
                            .setCancelable(false)
                            .setNeutralButton(StringDecoder2.decode(new byte[]{ }, 214), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
                            })
                            .setPositiveButton(StringDecoder.decode(new byte[]{ }, 32), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getAgreementCheckBox(RealNameRegisterActivity.this).setChecked(true);
                                    dialog.dismiss();
                                    finish();
                                }
                            }).create().show();
                } else {
                    finish();
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).setDuration(300).start();
                // Same agreement gate as the close button, but accepting ticks the box and then
                // runs validation and submission.
                if (!getAgreementCheckBox(RealNameRegisterActivity.this).isChecked()) {
                    new AlertDialog.Builder(RealNameRegisterActivity.this)
                            .setTitle(StringDecoder2.decode(new byte[]{ }, 26))
                            .setMessage(StringDecoder.decode(new byte[]{ }, 47))
                            .setCancelable(false)
                            .setNeutralButton(StringDecoder2.decode(new byte[]{ }, 244), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
                            })
                            .setPositiveButton(StringDecoder2.decode(new byte[]{ }, 28), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getAgreementCheckBox(RealNameRegisterActivity.this).setChecked(true);
                                    dialog.dismiss();
                                    submitRegistration(RealNameRegisterActivity.this);
                                }
                            }).create().show();
                } else {
                    submitRegistration(RealNameRegisterActivity.this);
                }
            }
        });

        setupAgreementLinks();
    }

    public final void setupAgreementLinks() {
        // Spans are laid over the text already in the TextView, so the layout text must be at
        // least 15 characters long or setSpan throws IndexOutOfBoundsException.
        String agreementTextStr = agreementText.getText().toString();
        SpannableStringBuilder span = new SpannableStringBuilder(agreementTextStr);

        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityTracker.getTracker().openAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super replaces ClickableSpan's default link colour
                // and underline with plain red text.
                ds.setColor(Color.RED);
            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityTracker.getTracker().openPrivacy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.RED);
            }
        };

        // Fixed character ranges of the two linked terms in the agreement text
        span.setSpan(agreementSpan, 6, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The privacy link covers indices 11 to 14, leaving index 10 between the two links
        // unlinked; the inclusive end lets text inserted right after a term join its span.
        span.setSpan(privacySpan, 11, 15, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans, so
        // neither link would open.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(span);
    }

    /**
     * Checks run in a fixed order and the first failure shows its message and returns: empty
     * fields first, then the name rule, password match, and the stored ID result; only trimmed
     * values are sent.
     */
    public final void validateAndSubmit() {
        String name = realNameInput.getText().toString().trim();
        if (name.length() == 0) {
            showError(StringDecoder.decode(new byte[]{ }, 182));
            return;
        }

        String password = passwordInput.getText().toString().trim();
        if (password.length() == 0) {
            showError(StringDecoder.decode(new byte[]{ }, 69));
            return;
        }

        String confirmPassword = confirmPasswordInput.getText().toString().trim();
        if (confirmPassword.length() == 0) {
            showError(StringDecoder.decode(new byte[]{ }, 9));
            return;
        }

        String phone = phoneInput.getText().toString().trim();
        if (phone.length() == 0) {
            showError(StringDecoder2.decode(new byte[]{ }, 16));
            return;
        }

        String idCardStr = idCardInput.getText().toString().trim();
        if (idCardStr.length() == 0) {
            showError(StringDecoder2.decode(new byte[]{ }, 9));
            return;
        }

        // The trimmed name must contain the decoded substring, matching the rule the name watcher
        // uses.
        if (!name.contains(StringDecoder2.decode(new byte[]{ }, 221))) {
            showError(StringDecoder.decode(new byte[]{ }, 122));
            return;
        }

        if (!password.equals(confirmPassword)) {
            showError(StringDecoder.decode(new byte[]{ }, 6));
            return;
        }

        // Uses the stored validator result; on failure that result itself is shown as the error
        // message.
        if (!idCard.equals(StringDecoder2.decode(new byte[]{ }, 187))) {
            showError(idCard);
            return;
        }

        // The blocking progress dialog stays up until the API callback dismisses it.
        progressDialog = ProgressDialog.show(this, "", StringDecoder.decode(new byte[]{ }, 21));
        ApiClient.getInstance().register(name, password, phone, idCardStr, new ApiClient.ResultCallback() {
            @Override
            public void onResult(int code, String message, int extra) {
                progressDialog.dismiss();
                // The outcome is shown 1 s after the callback; on success a second 1 s delay
                // follows before reporting and closing, about 2 s in all.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 means success; any other code shows a decoded prefix followed by
                        // the server's message and leaves the screen open for corrections.
                        if (code == 0) {
                            showError(StringDecoder.decode(new byte[]{ }, 129));
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The registered name is reported to the shared account
                                    // listener before the activity closes.
                                    BaseActivity.accountListener.report(name);
                                    finish();
                                }
                            }, 1000);
                        } else {
                            showError(StringDecoder2.decode(new byte[]{ }, 44) + message);
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * Static entry point the dialog and button listeners use to start validation on the given
     * activity.
     */
    public static void submitRegistration(RealNameRegisterActivity activity) {
        activity.validateAndSubmit();
    }

    /**
     * Static accessors that let the anonymous listeners above reach this activity's views and
     * fields.
     */
    public static EditText getIdCardInput(RealNameRegisterActivity activity) {
        return activity.idCardInput;
    }

    public static String getLogTag(RealNameRegisterActivity activity) {
        return activity.logTag;
    }

    public static EditText getPasswordInput(RealNameRegisterActivity activity) {
        return activity.passwordInput;
    }

    public static CheckBox getAgreementCheckBox(RealNameRegisterActivity activity) {
        return activity.agreementCheckBox;
    }
}
