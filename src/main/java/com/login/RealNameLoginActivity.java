/*
 * Collects the account and password, checks that neither is empty, and sends them to the API
 * client, which answers with a result code; a zero code closes the screen, any other shows the
 * error with the server's message.
 */
package com.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.alteto.RealNameActivity;
import com.app.realname.RealNameRegisterActivity;
import com.ex.fccs.mi.R;

import app.account.api.ApiClient;
import app.sdk.account.api.BaseActivity;

/**
 * The real-name sign-in the game waits behind when the settings ask for it: account and password, or the
 * registration and password-reset forms, which hand the account back here. It cannot be left without signing in.
 */
public class RealNameLoginActivity extends BaseActivity {
    private EditText accountInput;
    private EditText passwordInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_login);
        accountInput = findViewById(R.id.realname_account);
        passwordInput = findViewById(R.id.realname_password);
        // The lambda fills the account field with an account handed back from another screen; it
        // captures this activity, so onDestroy sets the listener back to null.
        accountListener = account -> accountInput.setText(account);
        findViewById(R.id.realname_login).setOnClickListener(v -> login());
        findViewById(R.id.realname_to_register).setOnClickListener(v -> startActivity(new Intent(this, RealNameRegisterActivity.class)));
        findViewById(R.id.realname_to_find).setOnClickListener(v -> startActivity(new Intent(this, RealNameActivity.class)));
    }

    private void login() {
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        // Both values are trimmed first, so input of spaces alone counts as empty and no request
        // is sent.
        if (account.isEmpty() || password.isEmpty()) {
            showError(getString(R.string.realname_hint_login));
            return;
        }
        // A code of 0 means signed in; any other code appends the server's message to the failure
        // text.
        ApiClient.getInstance().login(account, password, (code, msg, extra) -> {
            if (code == 0) {
                finish();
            } else {
                showError(getString(R.string.realname_login_failed) + msg);
            }
        });
    }

    /**
     * Not calling super is what keeps the back key from closing this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        accountListener = null;
    }
}
