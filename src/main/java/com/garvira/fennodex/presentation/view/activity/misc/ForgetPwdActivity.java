/*
 * Starts password recovery by sending a verification code to an email address or a phone number,
 * with the show flag telling which mode is active. Email mode is the startup default; it checks
 * the address and starts a ForgetPwdSubscriber with the "account" attribute directly. Phone mode
 * first opens Test1Activity with request 23, then sends the code for the saved phoneNum when
 * result code 100 comes back. The country code comes from AreacodeActivity through result code 19.
 * A refresh icon asks AvatarLoadSubscriber for a picture tied to the entered account and country
 * code.
 */
package com.garvira.fennodex.presentation.view.activity.misc;

import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.Test1Activity;
import com.umeng.analytics.MobclickAgent;

import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.databinding.EmotionBaseBinding;
import account.login.ForgetPwdPresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.presentation.actions.AvatarLoadSubscriber;
import app.presentation.actions.ForgetPwdSubscriber;
import app.fennodex.core.AppUtils2;
import app.helper.AppHelper;
import app.util.CommonUtils;

import java.io.IOException;
import java.net.URLEncoder;

public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenter,EmotionBaseBinding> {

    public String phoneNum = "";
    public ImageView captchaImage;
    public String cityName="";
    /**
     * Used as the country code until the user picks one through onSelectCode.
     */
    public String cityCode="86";
    /**
     * true means email mode and false means phone mode; getValidcode branches on it.
     */
    public boolean show=true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the binding so setViewModel receives a non-null view
        // model.
        viewModel = new ForgetPwdPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.forget_pwd);
        getBinding().setViewModel(getViewModel());
        captchaImage = (ImageView) findViewById(R.id.imagecode);
        setTitle(R.string.title_forget_pwd);
        findViewById(R.id.phone_registered).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show=false;
                findViewById(R.id.login_select_view).setVisibility(View.VISIBLE);
                getBinding().nameInputView.setHint(R.string.ssdk_sms_input_phone_hint);
                getBinding().sendLabelView.setTextColor(getResources().getColor(R.color.yellow));
                getBinding().emojiIconView.setVisibility(View.VISIBLE);
                getBinding().countView.setTextColor(getResources().getColor(R.color.text_color));
                getBinding(). iconView.setVisibility(View.GONE);
                // The extra view is shown in phone mode only while isShow is true; selectMailMode
                // always hides it.
                if(isShow){
                    findViewById(R.id.sdfdsfvciser).setVisibility(View.VISIBLE);
                }
            }
        });
        findViewById(R.id.mail__registered).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMailMode();
            }
        });
        // Puts the screen into email mode before the user taps either option.
        selectMailMode();

        findViewById(R.id.shuaxinicon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any code typed for the previous picture is cleared before a new picture is
                // requested.
                String phone =getBinding().nameInputView.getText().toString();
                ((EditText)findViewById(R.id.messcode)).setText("");
                if(StringUtils.isNotEmpty(phone)&& StringUtils.isNotEmpty(phone)&& StringUtils.isNotEmpty(cityCode)){
                    try {
                        // The account and country code are URL-encoded as UTF-8 so characters such
                        // as "+" survive as query values; the catch covers the
                        // UnsupportedEncodingException that encode declares, a subclass of
                        // IOException.
                        String uil = AppHelper.concatThreeStrings("http://www.service.example/auth/getPicBeforeSendMessage?account=",URLEncoder.encode(phone, "UTF-8"),"&countryCode=").append(URLEncoder.encode(cityCode, "UTF-8")).toString();
                        BackgroundTask backgroundTask = new AvatarLoadSubscriber(ForgetPwdActivity.this,uil);
                        backgroundTask.start2();
                        } catch (IOException e) {
                            e.printStackTrace();
                    }
                }
            }
        });
    }

    public void selectMailMode(){
        show=true;
        findViewById(R.id.login_select_view).setVisibility(View.GONE);
        getBinding().nameInputView.setHint(R.string.emauinputilaaaaaaaddress);
        getBinding().sendLabelView.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().emojiIconView.setVisibility(View.GONE);
        getBinding().countView.setTextColor(getResources().getColor(R.color.yellow));
        getBinding().iconView.setVisibility(View.VISIBLE);
        findViewById(R.id.sdfdsfvciser).setVisibility(View.GONE);
    }


    public boolean isShow =false;
    /**
     * Reads the trimmed, normalized account text. In email mode a valid address sends the code and
     * an invalid one shows a toast. In phone mode a non-empty number and country code open
     * Test1Activity; an empty number does nothing and shows no message.
     */
    public  void getValidcode(View v){
        String inputName= StringUtils.normalize(getBinding().nameInputView.getText().toString().trim());
        ForgetPwdSubscriber requestTask; //发送验证码的任务请求对象
        if(show) {
            if (CommonUtils.isValidEmail(inputName)) {
                requestTask = new ForgetPwdSubscriber(this);
                requestTask.attributes.put("account", inputName);
                requestTask.start2();
            }else {
                AppUtils2.showLongToastText(getString(R.string.tip_invalid_account));
            }
        }else {
            if(StringUtils.isNotEmpty(cityCode) && StringUtils.isNotEmpty(inputName)){
                Intent intent =new Intent(ForgetPwdActivity.this, Test1Activity.class);
                // Saved here because the send in onActivityResult uses phoneNum, not the current
                // field text.
                phoneNum=inputName;
                intent.putExtra("phone",inputName);
                intent.putExtra("city_code",cityCode);
                startActivityForResult(intent,23);
            }

        }

    }




    public void onSelectCode(View view){
        Intent intent = new Intent(this, AreacodeActivity.class);
        startActivityForResult(intent,32);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. Code 19 carries the picked
        // country: a code of "86" is shown as the name followed by "( 0086 )". Code 100 sends the
        // verification code for the phone number saved in getValidcode.
        if ( resultCode == 19){
            cityName=data.getStringExtra("name");
            cityCode=data.getStringExtra("code");
            ((TextView)findViewById(R.id.city_code)).setText(cityName+"( 00"+cityCode+" )");
        }else if(resultCode==100){
            String inputName= phoneNum;
            ForgetPwdSubscriber requestTask = new ForgetPwdSubscriber(this); //发送验证码的任务请求对象
            requestTask.attributes.put("account", inputName);
            requestTask.start2();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics page start and resume are paired with the end and pause calls in onPause.
        MobclickAgent.onPageStart("ForgetPwdActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ForgetPwdActivity");
        MobclickAgent.onPause(this);
    }
}
