/*
 * Sets or checks the account password after binding. On start it calls RemoteApi.getBindedInfo in
 * the background. While that call is pending, or if the account is not bound, the screen asks for
 * a password plus a confirmation. When the reply reports isBinded, it switches to a single
 * login-password field. The next button validates according to the current mode and hands the
 * password to PasswordUpdateSubscriber.
 */
package com.garvira.fennodex.presentation.view.activity.My.bind;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.main.ui.TranslateActivity;
import app.account.bind.PasswordUpdateSubscriber;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class Bind4Activity extends TranslateActivity {
    public String context = "";
    public String type = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind4);
        type = getIntent().getStringExtra("type");
        context = getIntent().getStringExtra("context");
        getIntent().getStringExtra("phone");
        // The reply reaches onResult after the click listener below is installed, so a click that
        // comes first is judged in the two-field mode.
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getBindedInfo());
            }

            @Override
            public void onResult(Object res) {
                HttpResult httpResult = (HttpResult) res;
                if (httpResult.success) {
                    JSONObject jsonObject = null;
                    try {
                        // The data must parse as a JSON object with a boolean isBinded. A parse
                        // error or a missing key is only logged, and the two-field mode stays.
                        jsonObject = new JSONObject(httpResult.data.toString());
                        if (jsonObject.getBoolean("isBinded")) {
                            isSettingPassword = false;
                            ((TextView) findViewById(R.id.Setuppassword)).setText(R.string.Inputyouroginpassword);
                            findViewById(R.id.edit_input_two).setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure, the server's data text is shown as a toast.
                    AppUtils2.showLongToastText(httpResult.data.toString());
                }
            }
        }.start2();
        findViewById(R.id.nexttime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSettingPassword) {
                    String password = ((EditText) findViewById(R.id.edit_input)).getText().toString();
                    String cPassword = ((EditText) findViewById(R.id.edit_input_two)).getText().toString();
                    // The checks run in order: password present, confirmation present, both equal,
                    // then length. The first failure shows its message in a dialog and stops the
                    // click.
                    if (!StringUtils.isNotEmpty(password)) {
                        showAlertDialog(getString(R.string.enterhepassword));
                        return;
                    }
                    if (!StringUtils.isNotEmpty(cPassword)) {
                        showAlertDialog(getString(R.string.tip_invalid_confirm_pwd));
                        return;
                    }
                    if (!password.equals(cPassword)) {
                        showAlertDialog(getString(R.string.tip_invalid_confirm_pwd));
                        return;
                    }

                    // At least six characters are needed: "abcde" (5) shows tip_set_pwd, while
                    // "abcdef" (6) is sent. The two strings are equal by this point, so checking
                    // cPassword is the same as checking password.
                    if (cPassword.length() > 5) {
                        new PasswordUpdateSubscriber(Bind4Activity.this, password).start2();
                    } else {
                        showAlertDialog(getString(R.string.tip_set_pwd));
                    }
                } else {
                    String password = ((EditText) findViewById(R.id.edit_input)).getText().toString();
                    if (!StringUtils.isNotEmpty(password)) {
                        // In single-field mode only emptiness is checked, with a toast instead of
                        // a dialog, and no length rule applies.
                        AppUtils2.showLongToastText(getString(R.string.tip_invalid_confirm_pwd));
                        return;
                    }
                    new PasswordUpdateSubscriber(Bind4Activity.this, password).start2();
                }
            }
        });
    }

    /**
     * Starts true; only onResult clears it, when the server reports the account as bound.
     */
    public boolean isSettingPassword = true;//设置密码
}
