/*
 * Collects the login password that finishes an openid binding or a third-party registration.
 * onCreate copies the incoming extras into public fields, reading id and token only when type is
 * "1" and city_code only when phonetype is "phone". The next button validates the password,
 * showing problems through one reusable dialog built by showErrorDialog. It then starts
 * OpenIdBindSubscriber for type "1" or ThirdPartyRegisterSubscriber for type "2".
 */
package com.garvira.fennodex.presentation.view.activity.My.bindphone;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.helper.AppHelper;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.user.bindphone.OpenIdBindSubscriber;
import app.user.bindphone.ThirdPartyRegisterSubscriber;

import java.util.regex.Pattern;

public class BindPhonePasswordActivity extends BaseActivity {

    public EditText passwordInput;
    //    操作类型
    /**
     * openid 绑定1   第三方登录2
     */
    public String actionType = "";

    /**
     * 对于第三方注册的参数变量
     */
//    判断是否是手机
    public String phoneType = "";

    public String nickname = "";

    public String avatarUrl = "";

    public String cityCode = "";

    public String openId = "";

    public String userId = "";

    public String token = "";

    public String account = "";

    public String loginType = "";

    //    定义错误的提示
    public AlertDialog errorDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bind_phone_password);

        passwordInput = (EditText) findViewById(R.id.pleaseeesenter);
        actionType = getIntent().getStringExtra("type");
        // userId and token stay "" unless the type extra equals "1".
        if (StringUtils.isNotEmpty(actionType)) {
            if (actionType.equals("1")) {
//                只有type=1的时候才需要
                userId = getIntent().getStringExtra("id");
                token = getIntent().getStringExtra("token");
            }

        }

        // Logs userId, which is still "" for any type other than "1".
        Log.e("______tokentoken_____", userId + "__________");

        getIntent().getStringExtra("messcode");

        account = getIntent().getStringExtra("context");

        phoneType = getIntent().getStringExtra("phonetype");
        if (StringUtils.isNotEmpty(phoneType)) {
            if (phoneType.equals("phone")) {
                cityCode = getIntent().getStringExtra("city_code");
            }
        }

//        昵称
        nickname= getIntent().getStringExtra("nickname");
//        头像
        avatarUrl= getIntent().getStringExtra("avater");
//        openID
        openId= getIntent().getStringExtra("openId");
//      登录类型
         loginType= getIntent().getStringExtra("logintype");

        // One dialog instance is created here and reused by every showErrorDialog call.
        errorDialog = new AlertDialog.Builder(this).create();

        setTitle(R.string.Setloginpassword);

//        第三方的跳转
        findViewById(R.id.nextsfsdfd).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String password = passwordInput.getText().toString();

                if (StringUtils.isNotEmpty(password)) {
                    // Accepts only 6 to 16 ASCII letters or digits, with no trimming: "abc123"
                    // passes, while "abc12" (too short) or "abc 123" (space) shows the
                    // password-rule dialog.
                    if (password == null || !Pattern.matches("^[a-zA-Z0-9]{6,16}$", password)) {
                        showErrorDialog(getString(R.string.tipasswodddadaa_title));
                        return;
                    }
                } else {
                    // An empty password gets its own prompt instead of the rule message.
                    showErrorDialog(getString(R.string.Pleasesetloginpassword));
                    return;
                }

                // An empty type, or one other than "1" and "2", passes validation and then starts
                // nothing.
                if (StringUtils.isNotEmpty(actionType)) {
                    if (actionType.equals("1")) {
//                        绑定
                        new OpenIdBindSubscriber(BindPhonePasswordActivity.this, password).start2();

                    } else if (actionType.equals("2")) {

//                第三方的注册
                        new ThirdPartyRegisterSubscriber(BindPhonePasswordActivity.this, password).start2();

                    }

                }
            }

        });

    }

    /**
     * Shows the shared error dialog with the given text and a single acknowledge button that
     * dismisses it.
     */
    public void showErrorDialog(
            String text) {

        errorDialog.setCanceledOnTouchOutside(false);
        if (!errorDialog.isShowing()) {
            // show() comes before setContentView on the window because an AlertDialog builds its
            // own content on first show, which would replace a layout set earlier. Calling again
            // while visible just rebuilds the content with the new text.
            errorDialog.show();
        }

        Window window = errorDialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView alerdialgText = (TextView) window.findViewById(R.id.alerdialg_text);
        // Sets the message text; the cancel view id quxiaos and View.GONE go to the same helper
        // call.
        AppHelper.setTextAndWindowChild(alerdialgText, text, window, R.id.quxiaos, View.GONE);


        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));

        // The click listener is attached again on every call because the window content was just
        // replaced.
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.dismiss();

            }
        });

        errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {

            }
        });

    }
}
