/*
 * Lets the user change the account email in two steps. First, onGetCode checks the new address and
 * the login password, then starts ValidateEmailTask. Second, onRegClick posts the entered code to
 * "/member/email/update.json" on a background task. Local input errors are shown with showDialog,
 * a one-button alert. A server error goes to the presenter's showAlert, while success shows a
 * toast and closes the screen. codeCountDown locks the code button for 60 seconds and shows the
 * seconds left to whoever starts it.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import android.databinding.DataBindingUtil;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import app.util.CommonUtils;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.api.service.ThirdPartyApi;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.databinding.ModifyEmailBaseBinding;
import app.my.task.account.ModifyEmailPresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.account.action.task.ValidateEmailTask;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.PasswordTransformer;
import app.helper.AppHelper;

import java.util.HashMap;

import rx.Subscriber;

public class ModifyEmailActivity extends
        BaseActivity<ModifyEmailPresenter, ModifyEmailBaseBinding> {

    /**
     * Runs for 60000 ms with 1000 ms ticks. Each tick keeps the button unclickable and shows whole
     * seconds, because integer division drops the fraction: 59400 ms left shows 59 followed by the
     * "second" string. onFinish restores the clickable "resend" look.
     */
    public CountDownTimer codeCountDown = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            getBinding().codeButton.setClickable(false);
            getBinding().codeButton.setBackgroundResource(R.drawable.yellow_btn_off);
            getBinding().codeButton.setText(millisUntilFinished / 1000 + getString(R.string.second));
        }

        @Override
        public void onFinish() {
            getBinding().codeButton.setText(R.string.resend);
            getBinding().codeButton.setBackgroundResource(R.drawable.yellow_btn_bg);
            getBinding().codeButton.setClickable(true);
        }
    };

    /**
     * Shows str in a modal alert built from the alertdialog_activity layout instead of the
     * AlertDialog's own views. The dialog is shown before its window content is replaced, since
     * AlertDialog installs its default content when it is first shown and would otherwise cover
     * the custom layout.
     */
    public void showDialog(String str) {

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // Touches outside do not close it, so the queren button below is the intended way out.
        dialog.setCanceledOnTouchOutside(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView tv = (TextView) window.findViewById(R.id.alerdialg_text);

        AppHelper.setTextAndWindowChild(tv, str, window, R.id.quxiaos,
                View.GONE);
        ((TextView) window.findViewById(R.id.queren))
                .setText(com.garvira.fennodex.R.string.Knowthe);
        ((TextView) window.findViewById(R.id.queren)).setTextColor(
                getResources().getColor(R.color.text_color));
        // The queren button only dismisses the dialog and starts no further action.
        window.findViewById(R.id.queren).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {}
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the binding so that setViewModel receives a non-null
        // model.
        viewModel = new ModifyEmailPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_email);
        getBinding().setViewModel(getViewModel());
        setTitle(R.string.modifyemail);
        // Hints by field: emailInput gets the new address, codeInput gets the login password and
        // passwordInput gets the validation code. onGetCode and onRegClick read the fields in that
        // same sense.
        StringUtils.setHintText(getBinding().emailInput,
                getString(R.string.ThenewEmailaddress));
        StringUtils.setHintText(getBinding().codeInput,
                getString(R.string.Enterloginpassword));
        StringUtils.setHintText(getBinding().passwordInput,
                getString(R.string.inputvalidationcode));
        getBinding().emailInput.setTypeface(Typeface.SANS_SERIF);
        getBinding().codeInput.setTypeface(Typeface.SANS_SERIF);
        getBinding().passwordInput.setTypeface(Typeface.SANS_SERIF);
        // Opens the help page in WebViewActivity, which is handed the address under the "url"
        // extra.
        findViewById(R.id.Notreceivedthemail).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ModifyEmailActivity.this,
                                WebViewActivity.class);
                        intent.putExtra("url",
                                "http://www.chat-app.example/static/help/idx_not_recieve_email_from_app.en.html");
                        startActivity(intent);
                    }
                });
        getBinding().emailInput.setTransformationMethod(new PasswordTransformer());

    }


    /**
     * Checks run in order: email present, email format valid, password present. The first failing
     * check shows its dialog and nothing is sent. The email is trimmed and passed through
     * StringUtils.normalize before the checks, and the password is read from codeInput.
     */
    public void onGetCode(View v) {
        String email = StringUtils.normalize(getBinding().emailInput.getText().toString().trim());
        String pwd = AppHelper.getTrimmedText(getBinding().codeInput);

        if (StringUtils.isNotEmpty(email)) {
            if (CommonUtils.isValidEmail(email)) {
                if (StringUtils.isNotEmpty(pwd)) {
                    new ValidateEmailTask(this, email, pwd).start2();
                } else {
                    showDialog(getString(R.string.Passwordcannotbeempty));
                }

            } else {
                showDialog(getString(R.string.tip_invalid_account));
            }
        } else {
            showDialog(getString(R.string.toast_email_cannot_be_empty));
        }

    }

    /**
     * The page end and pause here pair with onPageStart and onResume in onResume, so MobclickAgent
     * records how long the screen was visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ModifyEmailActivity");
        MobclickAgent.onPause(this);//统计时长
    }

    /**
     * Reads the validation code from passwordInput. An empty code only shows a toast and sends no
     * request.
     */
    public void onRegClick(View view) {
        String code = AppHelper.getTrimmedText(getBinding().passwordInput);

        if (StringUtils.isNotEmpty(code))
            new BackgroundTask() {
                @Override
                public void runInBackground(Subscriber subscriber) throws Throwable {
                    RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                    HttpResult result;
                    // The request runs while holding the lock on the registered RemoteApi
                    // instance, so it cannot overlap other code that synchronizes on that same
                    // object.
                    synchronized (remoteApi) {
                        ThirdPartyApi api = ApiManager.getInstance().create(ThirdPartyApi.class);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("code", code);
                        result = api.post("/member/email/update.json", params);
                    }
                    // a failed request passes on its message, a successful one passes null
                    subscriber.onNext(!result.success ? result.message.toString() : null);
                }

                @Override
                public void onResult(Object result) {
                    // A null result means the update succeeded. Otherwise it carries the server
                    // message taken from the failed HttpResult.
                    String errMessage = (String) result;

                    if (errMessage != null) {
                        getViewModel().showAlert(errMessage);

                    } else {
                        AppUtils2.showLongToastRes(R.string.Modifythesuccess);

                        finish();
                    }
                }
            }.start2();
        else {
            showToastResId(R.string.inputvalidationcode);
         }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ModifyEmailActivity");
        MobclickAgent.onResume(this);//统计时长
    }

}
