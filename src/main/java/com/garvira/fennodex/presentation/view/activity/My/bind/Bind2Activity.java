/*
 * Collects a phone number or email address to bind, with the mode chosen by the "type" extra. In
 * phone mode the user can open AreacodeActivity to pick an area code, then continue to
 * Test1Activity. A returned result code of 100 starts a server check of the number, and on success
 * Bind3Activity opens. Email mode checks the address format and hands it to
 * EmailValidationSubscriber. A "tag" extra of "TeacheCloseActivity" reveals extra controls,
 * including a way to leave and continue later.
 */
package com.garvira.fennodex.presentation.view.activity.My.bind;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.Test1Activity;
import com.garvira.fennodex.presentation.view.activity.kecheng.TeacheCloseActivity;
import com.garvira.fennodex.presentation.view.activity.misc.AreacodeActivity;

import app.account.bind.CountryCodeSubscriber;
import app.account.bind.EmailValidationSubscriber;
import app.api.model.HttpResult;
import app.api.service.FmreadApi;
import app.helper.AppHelper;
import app.main.ui.TranslateActivity;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.PasswordTransformer;
import app.util.CommonUtils;

import rx.Subscriber;

public class Bind2Activity extends TranslateActivity {
    public String bindType = "";
    public EditText inputEdit;
    /**
     * The area code sent with the phone number stays "86" until a result with code 19 replaces it.
     */
    public String countryCode = "86";
    public String cityName = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind2);
        // Clears the shared flag on entry, so this screen and the ones behind it are not finished
        // as soon as they resume.
        Bind1Activity.finishOnResume=false;
        bindType = getIntent().getStringExtra("type");
        inputEdit = (EditText) findViewById(R.id.edit_input);
        inputEdit.setTransformationMethod(new PasswordTransformer());
        // Any type other than "phone" falls through to the email setup below.
        if (bindType.equals("phone")){
            new CountryCodeSubscriber(Bind2Activity.this).start2();
            ((TextView) findViewById(R.id.text_title)).setText(R.string.Aemaildsdsdnttoyou);
            inputEdit.setHint(R.string.cellphonenumber);
            findViewById(R.id.linersr_view).setVisibility(View.VISIBLE);
            inputEdit.setInputType(InputType.TYPE_CLASS_PHONE);
            ((TextView) findViewById(R.id.text_tips)).setText(R.string.AnSMScontainingphone);

            findViewById(R.id.linersr_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Bind2Activity.this, AreacodeActivity.class);
                    // onActivityResult ignores request code 32 and reacts to result codes 100 and
                    // 19 instead.
                    startActivityForResult(intent, 32);
                }
            });
        }else{
            ((TextView) findViewById(R.id.text_title)).setText(R.string.Aemailisalreadydsdsdsenttoyou);
            inputEdit.setHint(R.string.emailaaaaaaaddress);
            ((TextView) findViewById(R.id.text_tips)).setText(R.string.Anemailcontainingverification);
        }

        // A NullPointerException anywhere in this block is swallowed, so the normal layout stays
        // and the listeners below are still set.
        try {
            String tt = getIntent().getStringExtra("tag");
            if (StringUtils.isNotEmpty(tt) && tt.equals("TeacheCloseActivity") ){
                // In email mode the usual next button is hidden and a different set of views is
                // shown. These include Doitddlater, whose handler below does the same as nexttime.
                if(bindType.equals("email")){
                    findViewById(R.id.nexttime).setVisibility(View.GONE);
                    findViewById(R.id.text_tiffftle).setVisibility(View.VISIBLE);
                    findViewById(R.id.asdfsadfsdff).setVisibility(View.VISIBLE);
                    findViewById(R.id.Doitddlater).setVisibility(View.VISIBLE);
                    findViewById(R.id.asdfasdfasfsafsd).setVisibility(View.VISIBLE);
                }
                findViewById(R.id.Doitlater).setVisibility(View.VISIBLE);
                findViewById(R.id.Doitlater).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bind2Activity.this.finish();
                        // Sets a static flag on TeacheCloseActivity after this screen has been
                        // asked to finish.
                        TeacheCloseActivity.shouldShowValidDialog=true;
                    }
                });
            }
        } catch (NullPointerException exception) {}

        findViewById(R.id.nexttime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed field text; null counts as no input.
                String context = AppHelper.getTrimmedText(inputEdit);
                if (bindType.equals("phone")){
                    // With no phone number, the hint text is shown as a toast and nothing is sent.
                    if (context == null){
                        AppUtils2.showLongToast(R.string.cellphonenumber);
                        return;
                    }
                    startPhoneVerification(context);

                }else{

                    // A null address skips the format check and still reaches
                    // EmailValidationSubscriber. Only non-null text that fails isValidEmail is
                    // stopped here.
                    if (context !=null && !CommonUtils.isValidEmail(context)){
                        AppUtils2.showLongToast(R.string.emial_invalid);
                        return;
                    }
                    new EmailValidationSubscriber(Bind2Activity.this, context).start2();
                }
            }
        });
        // Repeats the nexttime handler's steps for the button shown in the TeacheCloseActivity
        // email case.
        findViewById(R.id.Doitddlater).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String context = AppHelper.getTrimmedText(inputEdit);
                if (bindType.equals("phone")){
                    if (context == null){
                        AppUtils2.showLongToast(R.string.cellphonenumber);
                        return;
                    }
                    startPhoneVerification(context);

                }else{
                    if (context !=null && !CommonUtils.isValidEmail(context)){
                        AppUtils2.showLongToast(R.string.emial_invalid);
                        return;
                    }
                    new EmailValidationSubscriber(Bind2Activity.this, context).start2();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes this step when the shared flag is true on return.
        if (Bind1Activity.finishOnResume) {
            finish();
        }
    }

    /**
     * Passes the number and the current area code to Test1Activity. The outcome comes back through
     * onActivityResult, where result code 100 continues the flow.
     */
    public void startPhoneVerification(String context) {
        Intent intent = new Intent(Bind2Activity.this, Test1Activity.class);
        intent.putExtra("phone", context);
        intent.putExtra("city_code", countryCode);
        startActivityForResult(intent, 23);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code alone, so any request that returns 100 starts the server
        // check.
        if (resultCode == 100) {
            new BackgroundTask() {
                @Override
                public void runInBackground(Subscriber subscriber) throws Throwable {
                    HttpApi httpApi = ApiManager.getInstance().create(FmreadApi.class);
                    // The number is read from the field again here, so the server sees any edit
                    // made since verification started.
                    subscriber.onNext(httpApi.request("/member/third/phone/validation.json",
                            AppHelper.createTwoEntryMap("phone", AppHelper.getTrimmedText(inputEdit), "countryCode", countryCode)));
                }
                @Override
                public void onResult(Object res) {
                    HttpResult result = (HttpResult) res;
                    if (result.success) {
                        // Bind3Activity receives the trimmed number as it stands in the field now,
                        // together with the country code in effect.
                        Intent intent = new Intent(Bind2Activity.this, Bind3Activity.class);
                        intent.putExtra("type", bindType);
                        intent.putExtra("city_code", countryCode);
                        intent.putExtra("context", AppHelper.getTrimmedText(inputEdit));
                        startActivity(intent);
                    } else {
                        // On failure, the server's data is shown as the toast text.
                        AppUtils2.showLongToastText(result.data.toString());
                    }
                }
            }.start2();
        } else if(resultCode ==19){
            // Result code 19 carries the chosen area's name and code. For example, name "Area"
            // with code "44" is shown as "Area( 44 )".
            cityName = data.getStringExtra("name");
            countryCode = data.getStringExtra("code");
            ((TextView)findViewById(R.id.city_code)).setText(cityName+"( "+countryCode+" )");
        }
    }
}
