/*
 * Collects an account, a new password typed twice and an ID-card number, checks them on submit and
 * sends them to ApiClient.resetPassword, closing the screen after success. onCreate binds the
 * views and creates the Handler timer before bindListeners, because the watchers and the result
 * callback all post work onto it. Each text watcher cancels and re-posts a hint task 3000 ms after
 * an edit. The ID watcher also stores the validator's result in idCardError, which
 * submitPasswordReset reads later. The progress dialog is dismissed on the Handler's thread when
 * the result arrives.
 */
package com.alteto;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ex.fccs.mi.R;

import app.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;
import app.account.api.ApiClient;
import app.engine.account.api.BaseRealNameActivity;
import app.account.api.IdCardValidator;

/**
 * Экран реального имени: валидация.
 */
public class RealNameActivity extends BaseRealNameActivity {

    /**
     * Tag for the account watcher's Log.i output, also returned by the static getLogTag helper.
     */
    public String logTag = StringDecoder.decode(new byte[]{}, 173);
    public EditText accountEdit;       // 账号输入框
    public EditText passwordEdit;      // 密码输入框
    public EditText confirmPasswordEdit; // 再次输入密码
    public EditText idCardEdit;        // 身份证号
    public ImageView submitButton;     // 提交按钮
    public ImageView backButton;       // 返回按钮

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_realname_findpassord);

        // 绑定控件
        backButton = findViewById(R.id.kg9);
        accountEdit = findViewById(R.id.x0x);
        passwordEdit = findViewById(R.id.mjm);
        confirmPasswordEdit = findViewById(R.id.fgr);
        idCardEdit = findViewById(R.id.x1g);
        submitButton = findViewById(R.id.tv_realname_login);

        // 初始化 Handler
        timer = new Handler();
        // Must run after the findViewById calls and the Handler creation, since every listener
        // dereferences these fields and timer.
        bindListeners();
    }

    // 提交实名信息：校验 -> 调用 API -> 关闭页面。
    public final void submitPasswordReset() {
        // 1. 获取所有输入
        String account = accountEdit.getText().toString().trim();
        // Checks run in a fixed order and the first failure shows its toast and returns, so one
        // tap gives one message; with both account and password empty only the account message
        // appears.
        if (account.length() == 0) {
            showToast(StringDecoder2.decode(new byte[]{}, 206));
            return;
        }
        String password = passwordEdit.getText().toString().trim();
        if (password.length() == 0) {
            showToast(StringDecoder.decode(new byte[]{}, 83));
            return;
        }
        String confirmPwd = confirmPasswordEdit.getText().toString().trim();
        if (confirmPwd.length() == 0) {
            showToast(StringDecoder.decode(new byte[]{}, 64));
            return;
        }
        String idCard = idCardEdit.getText().toString().trim();
        if (idCard.length() == 0) {
            showToast(StringDecoder.decode(new byte[]{}, 224));
            return;
        }
        // 2. 格式校验
        if (!account.contains(StringDecoder2.decode(new byte[]{}, 199))) {
            showToast(StringDecoder2.decode(new byte[]{}, 194));
            return;
        }
        // Both values were trimmed above, so "abc " and "abc" count as a match; the comparison is
        // otherwise exact and case-sensitive.
        if (!password.equals(confirmPwd)) {
            showToast(StringDecoder.decode(new byte[]{}, 27));
            return;
        }
        // 身份证号校验未通过时提示校验结果
        if (!idCardError.equals(StringDecoder2.decode(new byte[]{}, 187))) {
            // idCardError is the text IdCardValidator.validate returned on the last edit of the ID
            // field, so the validator's own message is shown as is.
            showToast(idCardError);
            return;
        }
        // 3. 显示加载框
        progressDialog = ProgressDialog.show(this, "", StringDecoder2.decode(new byte[]{}, 248));
        // 4. 调用接口
        ApiClient.getInstance().resetPassword(account, password, idCard, new ApiClient.ResultCallback() {
            @Override
            public void onResult(int code, String msg, int extra) {
                // Posting to timer runs the dismissal and toasts on the thread that ran onCreate,
                // whatever thread calls onResult.
                timer.post(new Runnable() {
                    @Override
                    public void run() {
                        // 1. 关闭对话框
                        progressDialog.dismiss();
                        // Only code 0 counts as success; any other code shows a failure toast with
                        // the returned msg appended.
                        if (code == 0) {
                            showToast(StringDecoder.decode(new byte[]{}, 14));
                            // The one-second delay keeps the success toast on screen before
                            // accountListener receives the account and the activity finishes.
                            timer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    accountListener.onComplete(account);
                                    finish();
                                }
                            }, 1000);
                        } else {
                            showToast(StringDecoder2.decode(new byte[]{}, 25) + msg);
                        }
                    }
                });
            }
        });
    }

    // 绑定所有 UI 监听器，按钮、文本框实时校验
    public final void bindListeners() {
        // 账号实时校验
        accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Logs the trimmed account text on every change.
                Log.i(logTag, StringDecoder.decode(new byte[]{}, 163) + s.toString().trim());
                // 移除
                timer.removeCallbacks(accountHintTask);
                // Removing the pending task first and then re-posting means the hint fires only
                // 3000 ms after the last edit, and not at all once the text contains the required
                // substring.
                if (!s.toString().trim().contains(StringDecoder.decode(new byte[]{}, 236))) {
                    timer.postDelayed(accountHintTask, 3000);
                }
            }
        });

        // 确认密码校验
        confirmPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                timer.removeCallbacks(passwordHintTask);
                // Compares untrimmed texts, so a trailing space triggers the hint here even though
                // submit, which trims, would accept it.
                if (!getPasswordEdit(RealNameActivity.this).getText().toString().equals(s.toString())) {
                    timer.postDelayed(passwordHintTask, 3000);
                }
            }
        });

        // 身份证校验
        idCardEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // At exactly 18 trimmed characters the soft keyboard is hidden; validation
                    // below still runs on every edit.
                    if (s.toString().trim().length() == 18) {
                        ApiClient.hideSoftInput(getIdCardEdit(RealNameActivity.this), true);
                    }
                }
                timer.removeCallbacks(idCardHintTask);
                // Stored for submitPasswordReset; the hint task is posted only when the result
                // differs from the success value.
                idCardError = IdCardValidator.validate(s.toString().trim());
                if (!idCardError.equals(StringDecoder2.decode(new byte[]{}, 187))) {
                    timer.postDelayed(idCardHintTask, 3000);
                }
            }
        });

        // 返回按钮
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a 300 ms fade-in of the pressed view, but finish() is called at once
                // without waiting for it.
                ObjectAnimator.ofFloat(v, View.ALPHA, 0, 1).setDuration(300).start();
                finish();
            }
        });

        // 提交按钮
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, 0, 1).setDuration(300).start();
                invokeSubmit(RealNameActivity.this);
            }
        });
    }

    /**
     * Static helpers take the activity as a parameter; the anonymous listeners call them with
     * RealNameActivity.this.
     */
    public static void invokeSubmit(RealNameActivity activity) {
        activity.submitPasswordReset();
    }

    public static EditText getIdCardEdit(RealNameActivity activity) {
        return activity.idCardEdit;
    }

    public static EditText getPasswordEdit(RealNameActivity activity) {
        return activity.passwordEdit;
    }

    public static String getLogTag(RealNameActivity activity) {
        return activity.logTag;
    }

}
