/*
 * Lets the user choose between binding a phone number or an email, then requests a verification
 * code for the chosen one. onCreate wires the tab, area-code, code-request and captcha-refresh
 * buttons, and it starts a CountryCodeLoader. The shared fields phoneMode and countryCode decide
 * which branch each click takes. Phone requests open a separate screen for a result; when any
 * launched screen returns result code 100, onActivityResult checks the account remotely and, on
 * success, forwards this screen's intent to BingPhoneActivity. Result code 19 instead brings back
 * a chosen country name and code.
 */
package com.garvira.fennodex.presentation.view.activity.My.bindphone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.Test1Activity;
import com.garvira.fennodex.presentation.view.activity.misc.AreacodeActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.STFeedBookActivity;

import app.helper.AppHelper;
import app.util.CommonUtils;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.user.bindphone.AvatarLoader;
import app.user.bindphone.BindEmailSubscriber;
import app.user.bindphone.CountryCodeLoader;

import rx.Subscriber;

public class BindPhoneActivity extends BaseActivity {
    /**
     * Sent with every phone request and member query; stays "86" until a screen returns result
     * code 19 with a new code.
     */
    public String countryCode = "86";//国家代码

    public String countryName = "";//国家名称

    public TextView mailTabText;

    public ImageView mailTabIcon;

    public TextView phoneTabText;

    public ImageView phoneTabIcon;

    public ImageView captchaImage;

    public EditText accountInput;

    /**
     * Taken from the incoming "type" extra and passed on unchanged to BingPhoneActivity.
     */
    public String bindType = "";

    /**
     * Only read by the phone tab: while false, switching to phone leaves the sdfdsfvciser row
     * hidden.
     */
    public boolean extraRowVisible = false;//多余根据状态而进行显示

    /**
     * Starts true, but onCreate calls showEmailMode, so the screen opens in email mode; the code
     * button reads this flag to pick its branch.
     */
    public boolean phoneMode = true;//切换

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bind_phone);

        bindType = getIntent().getStringExtra("type");

        phoneTabIcon = (ImageView) findViewById(R.id.image_phone_regis);
        phoneTabText = (TextView) findViewById(R.id.phone_registered);

        //        验证码图片
        captchaImage = (ImageView) findViewById(R.id.imagecode);


        accountInput = findViewById(R.id.edit_text_bg);

        // These lookups must finish before showEmailMode runs below, because it changes the colors
        // and visibility of both tabs and the input hint.
        mailTabIcon = (ImageView) findViewById(R.id.image_mail_regis);
        mailTabText = (TextView) findViewById(R.id.mail__registered);

//        恢复原样
        showEmailMode();

//            意见反馈的跳转
        findViewById(R.id.feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(BindPhoneActivity.this, STFeedBookActivity.class);
                startActivity(intent);
            }
        });

//        切换选择手机号码
        findViewById(R.id.phoneview).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Reverses showEmailMode: shows the area-code row and its companion view, moves
                // the highlight to the phone tab and sets the phone hint.
                phoneMode = true;
                if (extraRowVisible) {
                    findViewById(R.id.sdfdsfvciser).setVisibility(View.VISIBLE);
                }
                findViewById(R.id.codeviesrs).setVisibility(View.VISIBLE);
                findViewById(R.id.fasdfsadview).setVisibility(View.VISIBLE);
                phoneTabText.setTextColor(getResources().getColor(R.color.yellow));
                phoneTabIcon.setVisibility(View.VISIBLE);

                mailTabText.setTextColor(getResources().getColor(R.color.text_color));
                mailTabIcon.setVisibility(View.INVISIBLE);

                accountInput.setHint(R.string.cellphonenumber);

            }
        });


//        选择邮箱注册
        findViewById(R.id.imgeaview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showEmailMode();
            }
        });


//            选择国家区号
        findViewById(R.id.codeviesrs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BindPhoneActivity.this, AreacodeActivity.class);
                // Request code 32 is passed, but onActivityResult branches on the result code
                // only, expecting 19 with "name" and "code" extras.
                startActivityForResult(intent, 32);
            }
        });

//            获取验证码
        findViewById(R.id.Getverificationcodes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The trimmed input is read anew on each click, so whatever is typed at that
                // moment is used.
                String account = AppHelper.getTrimmedText(accountInput);

                if (phoneMode) {
                    if (StringUtils.isNotEmpty(account)) {
                        // The number and the current countryCode go to Test1Activity; its reply is
                        // handled in onActivityResult by result code, not by request code 23.
                        Intent intent = new Intent(BindPhoneActivity.this, Test1Activity.class);
                        intent.putExtra("phone", account);
                        intent.putExtra("city_code", countryCode);
                        startActivityForResult(intent, 23);

                    }else {
                        AppUtils2.showLongToast(R.string.cellphonenumber);
                    }
                } else if (account == null || CommonUtils.isValidEmail(account)) {

                    // The email branch hands the address to BindEmailSubscriber; an address
                    // rejected by CommonUtils.isValidEmail only shows the invalid-email toast.
                    new BindEmailSubscriber(BindPhoneActivity.this, account).start2();

                } else {

                    AppUtils2.showLongToast(R.string.emial_invalid);

                }

            }
        });

//            刷新验证码
        findViewById(R.id.shuaxinicon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed captcha is cleared before the checks, so it is emptied even when the
                // refresh then stops for an empty account or country code.
                String account = AppHelper.getTrimmedText(accountInput);
//                清空已输入的验证码
                ((EditText) findViewById(R.id.messcode)).setText("");
                if (!StringUtils.isNotEmpty(account)) {
                    return;
                }
                if (!StringUtils.isNotEmpty(account)) {
                    return;
                }
//                国家代码
                if (!StringUtils.isNotEmpty(countryCode)) {
                    return;
                }

                // Builds the captcha image address from the account and country code; for account
                // 13800000000 and code 86 the query ends account=13800000000&countryCode=86.
                String avaterUrl = AppHelper.concatThreeStrings("http://www.service.example/auth/getPicBeforeSendMessage?account=", account, "&countryCode=")
                        .append(countryCode)
                        .toString();

                // AvatarLoader receives this activity and the built address and is started at
                // once.
                new AvatarLoader(BindPhoneActivity.this, avaterUrl).start2();


            }
        });


//        城市集合
        new CountryCodeLoader(this).start2();

    }

    /**
     * Switches the form to email entry: hides the three phone-only rows with GONE so they take no
     * space, moves the highlight color from the phone tab to the mail tab, and swaps the input
     * hint.
     */
    public void showEmailMode() {
        phoneMode = false;
//            对于手机的号码 需要隐藏起来
        findViewById(R.id.sdfdsfvciser).setVisibility(View.GONE);
        findViewById(R.id.codeviesrs).setVisibility(View.GONE);
        findViewById(R.id.fasdfsadview).setVisibility(View.GONE);
//        对于颜色的切换
        phoneTabText.setTextColor(getResources().getColor(R.color.text_color));
        phoneTabIcon.setVisibility(View.INVISIBLE);

        mailTabText.setTextColor(getResources().getColor(R.color.yellow));
        mailTabIcon.setVisibility(View.VISIBLE);

//           账户  邮箱
        accountInput.setHint(R.string.emauinputilaaaaaaaddress);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; 100 starts a remote member query for the trimmed
        // account and countryCode, run in the background by BackgroundTask, with its HttpResult
        // handed to onResult.
        if (resultCode == 100) {
            new BackgroundTask() {
                @Override
                public void runInBackground(Subscriber subscriber)
                        throws Throwable {
                    subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).queryMemberList(AppHelper.getTrimmedText(accountInput), null, countryCode));
                }


                @Override
                public void onResult(Object result) {
                    HttpResult httpResult = (HttpResult) result;
                    if (httpResult.success) {
                        // Reusing this screen's own intent keeps every extra it arrived with;
                        // setClass retargets it to BingPhoneActivity, and the put calls add or
                        // overwrite phonetype, type, city_code and context.
                        Intent intent = getIntent();
                        intent.setClass(BindPhoneActivity.this, BingPhoneActivity.class);
                        intent.putExtra("phonetype", "phone");
                        intent.putExtra("type", bindType);
                        intent.putExtra("city_code", countryCode);
                        intent.putExtra("context", accountInput.getText().toString().trim());
                        startActivity(intent);

                    } else {
                        // On failure the text of the result's data field is shown as a toast.
                        AppUtils2.showLongToastText(httpResult.data.toString());

                    }

                }


            }.start2();

        } else if (resultCode == 19) {

            // Both extras replace the stored values, and the label shows them as name( code ), for
            // example Name( 86 ).
            countryName = data.getStringExtra("name");
            countryCode = data.getStringExtra("code");
            ((TextView) findViewById(R.id.city_code)).setText(countryName + "( " + countryCode + " )");

        }
    }
}
