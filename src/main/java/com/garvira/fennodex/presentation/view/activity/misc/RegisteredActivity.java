/*
 * Drives a sign-up screen that registers either by email or by phone number, and also starts
 * social-platform logins through ThirdPartyLoginPresenter. The visibility of inputLayout is the
 * mode switch: showPhonePanel makes it visible and showEmailPanel hides it, and both
 * submitRegistration and the background check in requestCode branch on it. A registration runs
 * onNextClick, then submitRegistration, then requestCode, which queries the server off the main
 * thread and on success opens InputCodeActivity. Phone sign-ups first pass through Test1Activity
 * and continue in onActivityResult. onResume picks the panel again from InputCodeActivity's static
 * resultCode.
 */
package com.garvira.fennodex.presentation.view.activity.misc;

import android.databinding.DataBindingUtil;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.Test1Activity;
import com.garvira.fennodex.presentation.view.activity.tourist.STFeedBookActivity;
import com.umeng.analytics.MobclickAgent;

import app.util.CommonUtils;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.databinding.ListEditBinding;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.FacebookLoginHelper;
import app.fennodex.core.PasswordTransformer;
import account.login.StringListLoader;
import account.login.ThirdPartyLoginPresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.presentation.actions.DialogDismissListener;

import com.facebook.CallbackManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class RegisteredActivity extends BaseActivity<ThirdPartyLoginPresenter, ListEditBinding> {
    /**
     * cityCode starts as "86" and is replaced by the area-code picker's result. It is sent with
     * phone requests and is put into the InputCodeActivity extras in both modes.
     */
    public String cityCode = "86", cityName = "";
    /**
     * Terms-accepted flag, flipped by the checkbox image in onCreate. onNextClick will not submit
     * while it is false.
     */
    public boolean sign = false;
    /**
     * Kept as a field so that onActivityResult can pass results to its callbackManager. It stays
     * null until FaceBookLogin runs.
     */
    public FacebookLoginHelper facebookLoginHelper;
    /**
     * Last phone number accepted by submitRegistration. It is reused when the verification screen
     * comes back with resultCode 100.
     */
    public String phone = "";

    /**
     * Builds a new helper on every tap and wires its callback, so a later tap replaces the one
     * onActivityResult forwards to.
     */
    public void FaceBookLogin(View view) {
        facebookLoginHelper = new FacebookLoginHelper(RegisteredActivity.this);
        facebookLoginHelper.callback = new FacebookLoginHelper.LoginCallback() {
            @Override
            public void onError3(String messages) {
                Log.e("_____facebookLoginSuccess_____", messages);

            }

            @Override
            public void onSuccess3(JSONObject jsonObject) {
                Log.e("_____facebookLoginSuccess_____", jsonObject.toString());
                try {
                    String clientId = StringUtils.getClientId();
                    // Sends the profile's name and id, the client id and the tag "FACEBOOK" to the
                    // presenter. If either key is missing, the JSONException is only printed and
                    // no login check is made.
                    getViewModel().checkThirdPartyLogin(jsonObject.getString("name"), clientId, jsonObject.getString("id"), "FACEBOOK");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel2() {
                Log.e("_____facebookLoginSuccess_____", "______facebookLoginCancel____");
            }
        };
        // Logging out first drops any cached session, so the login flow is shown again on every
        // tap.
        facebookLoginHelper.logOut();
        facebookLoginHelper.logIn();
    }

    public void QQLogin(View view) {
        getViewModel().loginWithPlatform(QQ.NAME);
    }

    public void GoogleLogin(View view) {
        TwitterboLogin(view);

    }

    public void TwitterboLogin(View view) {

    }

    public void WechatLogin(View view) {
        getViewModel().loginWithPlatform(Wechat.NAME);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int intentResult = 0;
        for (int i = 0; i < permissions.length; i++) {
            Log.e("_________permissionspermissions__________________", requestCode + "_______________" + permissions[i] + "_____________" + grantResults[i]);
            if (!permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                intentResult += grantResults[i];
            }
        }

        if (intentResult == 0) {
            submitRegistration();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded before anything else so that the login helper sees its result whatever the
        // code is.
        if (facebookLoginHelper != null) {
            facebookLoginHelper.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode, so any screen that returns 19 sets the area. In
        // that case data must carry the "name" and "code" extras.
        if (resultCode == 19) {
            cityName = data.getStringExtra("name");
            // Example: name "China" and code "86" are shown as "China( 86 )".
            cityCode = data.getStringExtra("code");
            ((TextView) findViewById(R.id.city_code)).setText(cityName + "( " + cityCode + " )");
        } else if (resultCode == 100) {
            // The number saved by submitRegistration is sent with no email, using the current
            // cityCode.
            requestCode(phone, null, cityCode);
        }
    }

    /**
     * The input that is read depends on inputLayout visibility. In phone mode with an empty
     * cityCode, nothing happens and no message is shown.
     */
    public void submitRegistration() {
        if (getBinding().inputLayout.getVisibility() == View.VISIBLE) {
            String phone = getBinding().thirdInput.getText().toString().trim();
            if (StringUtils.isNotEmpty(cityCode)) {
                if (StringUtils.isNotEmpty(phone)) {
                    this.phone = phone;
                    Intent phoneinput = new Intent(RegisteredActivity.this, Test1Activity.class);
                    phoneinput.putExtra("phone", phone);
                    phoneinput.putExtra("city_code", cityCode);
                    // The request code is 23. The only result acted on is resultCode 100, which
                    // leads back to requestCode.
                    startActivityForResult(phoneinput, 23);
                } else {
                    AppUtils2.showLongToast(R.string.phone_invalid);
                }
            }
        } else {
            // Email sign-up skips the intermediate screen and sends an empty area code.
            String email = StringUtils.normalize(getBinding().secondInput.getText().toString().trim());
            requestCode(null, email, "");
        }
    }


    /**
     * Turns the next button grey and disables it until onResult reports an error or onResume
     * resets it. Phone and email reach the background work through task.attributes, and areaCode
     * is captured by the closure.
     */
    public void requestCode(final String phone, final String email, final String areaCode) {
        getBinding().leftButton.setEnabled(false);
        getBinding().leftButton.setBackgroundResource(R.drawable.gray_button_bg);
        BackgroundTask task = new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                String result = null;
                ThirdPartyLoginPresenter p = getViewModel();
                String phone = (String) attributes.get("phone");
                String email = (String) attributes.get("email");
                String cityCode = areaCode;
                // Validation follows the current panel. A null email is not rejected here, because
                // the format check only runs on a non-null value.
                if (p.activity.getBinding().inputLayout.getVisibility() == View.VISIBLE) {
                    if (phone == null) {
                        subscriber.onNext(p.activity.getString(R.string.mEnterthephonenumber));

                        return;
                    }
                } else {
                    if (email != null && !CommonUtils.isValidEmail(email)) {
                        subscriber.onNext(p.activity.getString(R.string.emial_invalid));
                        return;
                    }
                }

                // The server call runs inside runInBackground. Its outcome is turned into a single
                // string for onResult.
                HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class)
                        .queryMemberList(phone, email, cityCode);
                if (!httpResult.success) {
                    // When the message equals this code, the traceId is kept in the presenter's
                    // statusText and the code itself is returned, so that onResult can tell it
                    // apart from ordinary error text. Any other failure returns the data text,
                    // which is shown as a toast.
                    if (httpResult.message.toString().equals("0001014")) {
                        p.statusText = httpResult.traceId.toString();
                        result = "0001014";

                    } else {
                        result = httpResult.data.toString();
                    }
                } else {
                    // On success the phone is stored in the presenter's avatar field and the email
                    // in openId, and loginType is cleared. The null result tells onResult to move
                    // on.
                    p.avatar = phone;
                    p.openId = email;
                    p.loginType = null;
                    result = null;
                }
                subscriber.onNext(result);
            }

            @Override
            public void onResult(Object result) {
                String msg = (String) result;
                // Any non-empty string means an error; null or "" means success.
                if (!TextUtils.isEmpty(msg)) {

                    //判断是不是这个状态码
                    if (msg.equals("0001014")) {
                        // Formatted from the statusText stored in the background step. If it
                        // formats to empty, no dialog appears, but the button is still re-enabled
                        // below.
                        String date = StringUtils.formatDate(getViewModel().statusText);//获取到的禁用时间

                        if (StringUtils.isNotEmpty(date)) {
                            String nishibuf = getString(R.string.ThisdeviceisnotallowedtobusedosigupatTalkeertill) + " " + date; //登入前端显示弹窗的文字
                            AlertDialog dialog = new AlertDialog.Builder(RegisteredActivity.this, R.style.newdialgsss).create();
                            // Outside touches are ignored and the cancel button is hidden, so only
                            // the confirm button, through DialogDismissListener, closes the
                            // dialog.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                            Window window = dialog.getWindow();
                            window.setContentView(R.layout.alertdialog_activity);
                            ((TextView) window.findViewById(R.id.alerdialg_text)).setText(nishibuf);
                            window.findViewById(R.id.quxiaos).setVisibility(View.GONE);
                            //知道了
                            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                            ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
                            window.findViewById(R.id.queren).setOnClickListener(new DialogDismissListener(RegisteredActivity.this, dialog));
                        }

                    } else {
                        showToast(msg);
                    }

                    // The button is re-enabled only on the error path. After a success it stays
                    // disabled until onResume resets it.
                    getBinding().leftButton.setEnabled(true);
                    getBinding().leftButton.setBackgroundResource(R.drawable.yellow_btn_bg);
                } else {
                    HashMap<String, Serializable> extras = new HashMap<>();
                    // After a success loginType is null, so "code" goes out as null. "city_code"
                    // reads the field, not the areaCode argument, so email sign-ups also carry the
                    // current area.
                    extras.put("code", getViewModel().loginType);
                    extras.put("city_code", cityCode);
                    // A stored phone takes priority, so a phone request always leads to the phone
                    // form of InputCodeActivity.
                    if (getViewModel().avatar != null) {
                        extras.put("phone", getViewModel().avatar);
                        CommonUtils.startActivityWithExtras(RegisteredActivity.this,
                                InputCodeActivity.class, extras, false);

                    } else if (getViewModel().openId != null) {
                        extras.put("email", getViewModel().openId);
                        CommonUtils.startActivityWithExtras(RegisteredActivity.this,
                                InputCodeActivity.class, extras, false);
                    }

                }
            }
        };
        // These keys are read back by runInBackground.
        task.attributes.put("phone", phone);
        task.attributes.put("email", email);
        task.start();
    }

    public TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            final String str2 = s.toString();
            int indexs = str2.indexOf("@");
            if (indexs != -1) {
                getBinding().itemList.setVisibility(View.VISIBLE);
                String emailbuf = str2.substring(indexs + 1, str2.length());
                final ArrayList arrayList = new ArrayList();
                arrayList.clear();
                if (StringUtils.isNotEmpty(emailbuf)) {
                    for (int i = 0; i < getViewModel().areaCodes.size(); i++) {
                        String areaCode = getViewModel().areaCodes.get(i);
                        Log.e("___________", emailbuf + "_______________csr______");
                        // Matches any entry that contains '@' plus the typed suffix anywhere in
                        // it.
                        if (areaCode.indexOf("@" + emailbuf) != -1) {
                            arrayList.add(areaCode);
                        }
                    }
                } else {
                    // With nothing after the '@', every entry is offered.
                    for (int i = 0; i < getViewModel().areaCodes.size(); i++) {
                        arrayList.add(getViewModel().areaCodes.get(i));
                    }
                }

                Log.e("_____________", emailbuf);
                ArrayAdapter arrayAdapter = new ArrayAdapter(getApplicationContext(), R.layout.registerd_item_layout, arrayList);
                getBinding().itemList.setVisibility(View.VISIBLE);
                getBinding().itemList.setAdapter(arrayAdapter);
                getBinding().itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String email = (String) arrayList.get(position);
                        String invalid = getBinding().secondInput.getText().toString();
                        getBinding().secondInput.setText(invalid.substring(0, invalid.indexOf("@") + 1) + email.substring(1, email.length()));

                        // Puts the cursor at the end of the completed address.
                        getBinding().secondInput.setSelection(getBinding().secondInput.getText().length());
                        getBinding().itemList.setVisibility(View.GONE);
                    }
                });
            } else {
                // With no '@', the suggestion list is hidden.
                getBinding().itemList.setVisibility(View.GONE);
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the binding so that setPresenter receives a non-null
        // presenter.
        viewModel = new ThirdPartyLoginPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.registered);
        getBinding().setPresenter(getViewModel());
        currentActivityName = "RegisteredActivity";
        setTitle(R.string.registered);
        getBinding().headerLayout.setVisibility(View.GONE);
        // Email mode is the default. This call also attaches the suggestion watcher to
        // secondInput.
        showEmailPanel();
        new StringListLoader(getViewModel()).start();
        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.facebbok);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisteredActivity.this, STFeedBookActivity.class));
            }
        });
        // Clears the suggestion list when the layout grows back by more than the threshold
        getBinding().footerLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Taken together, the condition holds only when both bottoms are non-zero and
                // bottom - oldBottom is greater than keyboardHeightThreshold. Example with the
                // threshold at 0: oldBottom 1200 and bottom 1800 clear the list, while 1800 to
                // 1200 does not.
                if ((oldBottom == 0 || bottom == 0 || (oldBottom - bottom <= keyboardHeightThreshold)) && oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardHeightThreshold)) {
                    ArrayList arrayList = new ArrayList();
                    ArrayAdapter arrayAdapter = new ArrayAdapter(getApplicationContext(), R.layout.registerd_item_layout, arrayList);
                    // The list is emptied by giving it an empty adapter; its visibility is not
                    // changed.
                    getBinding().itemList.setAdapter(arrayAdapter);
                }
            }
        });

        findViewById(R.id.checkbox_offss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign = !sign;
                if (sign) {
                    ((ImageView) findViewById(R.id.checkbox_offss)).setImageResource(R.drawable.checkbox_onss);
                } else {
                    ((ImageView) findViewById(R.id.checkbox_offss)).setImageResource(R.drawable.checkbox_offss);
                }
            }
        });
        // PasswordTransformer is applied to the email input field, secondInput.
        getBinding().secondInput.setTransformationMethod(new PasswordTransformer());
        TextView aBookh = (TextView) findViewById(R.id.AvaContinuingC);
        String termsText = getString(R.string.AvaContinuingContinuingilable);
        SpannableStringBuilder style = new SpannableStringBuilder(termsText);
        String serviceTerms = getString(R.string.ServiceTerms);
        // Both labels must occur in termsText. Otherwise indexOf returns -1, and setSpan would be
        // given a negative start and throw.
        int index = termsText.indexOf(serviceTerms);
        int len = serviceTerms.length();
//设置粗体部分
        style.setSpan(new StyleSpan(Typeface.BOLD), index, index + len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
//设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The page is chosen by the app language: "zh" gets the Chinese terms page, any
                // other value gets the English one.
                Intent intent = new Intent(RegisteredActivity.this, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.ServiceTerms));
                if (Application.getLanguage().equals("zh")) {
                    intent.putExtra("url", "http://www.app-site.example/static/cn/service_term.html");
                } else {
                    intent.putExtra("url", "http://www.app-site.example/static/en/service_term.html");
                }
                RegisteredActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the default underline and shadow, so the link is marked only by the bold
                // and colour spans.
                ds.setUnderlineText(false);
                ds.clearShadowLayer();

            }
        };
        // The clickable span and the colour span cover exactly the bold range computed above.
        style.setSpan(clickableSpan, index, index + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置部分文字颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#016fff"));
        style.setSpan(foregroundColorSpan, index, index + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String eatersitandpyudatas = getString(R.string.PrivacyPolicy);
        int index2 = termsText.indexOf(eatersitandpyudatas);
        int len2 = eatersitandpyudatas.length();
//设置粗体部分
        style.setSpan(new StyleSpan(Typeface.BOLD), index2, index2 + len2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
//设置部分文字点击事件
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Same language rule as the terms link, but this one opens the privacy policy
                // page.
                Intent intent = new Intent(RegisteredActivity.this, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.PrivacyPolicy));

                if (Application.getLanguage().equals("zh")) {
                    intent.putExtra("url", "http://www.app-site.example/static/cn/privacy_policy.html");
                } else {
                    intent.putExtra("url", "http://www.app-site.example/static/en/privacy_policy.html");
                }
                RegisteredActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();

            }
        };
        style.setSpan(clickableSpan2, index2, index2 + len2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置部分文字颜色
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#016fff"));
        style.setSpan(foregroundColorSpan2, index2, index2 + len2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
//配置给TextView

        aBookh.setText(style);
        // Without LinkMovementMethod, touches never reach the ClickableSpan onClick handlers.
        aBookh.setMovementMethod(LinkMovementMethod.getInstance());
        //高亮部分背景色
        aBookh.setHighlightColor(getResources().getColor(R.color.background_colors));

    }


    public void onValidcodeClick(View view) {

    }

    /**
     * Same language choice as the span links, but no "title" extra is passed.
     */
    public void onPrivayPolicyClick(View view) {
        String url = "http://www.app-site.example/static/en/privacy_policy.html";
        if (Application.getLanguage().equals("zh")) {
            url = "http://www.app-site.example/static/cn/privacy_policy.html";
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    public void onServiceClick(View view) {
        String url = "http://www.app-site.example/static/en/service_term.html";
        if (Application.getLanguage().equals("zh")) {
            url = "http://www.app-site.example/static/cn/service_term.html";
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    public void onNextClick(View view) {
        // Submission is allowed only after the terms checkbox is ticked; otherwise a notice dialog
        // is shown.
        if (sign) {
            submitRegistration();
        } else {
            showKnowDialog(getString(R.string.aboadffdgfdgdgdut));
        }

    }

    /**
     * Hiding inputLayout is what marks email mode for submitRegistration and requestCode.
     */
    public final void showEmailPanel() {

        getBinding().secondInput.setVisibility(View.VISIBLE);
        getBinding().secondInput.addTextChangedListener(watcher);
        getBinding().secondText.setTextColor(getResources().getColor(R.color.yellow));
        getBinding().leftImage.setVisibility(View.VISIBLE);
        getBinding().inputLayout.setVisibility(View.GONE);
        getBinding().firstText.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().rightImage.setVisibility(View.INVISIBLE);
        findViewById(R.id.asdfasvirew).setVisibility(View.GONE);
    }

    public void onEmailPanelClick(View view) {
        showEmailPanel();
    }

    /**
     * Also hides the email suggestion list, which only applies to the email field.
     */
    public final void showPhonePanel() {
        getBinding().itemList.setVisibility(View.GONE);
        getBinding().inputLayout.setVisibility(View.VISIBLE);
        getBinding().firstText.setTextColor(getResources().getColor(R.color.yellow));
        getBinding().rightImage.setVisibility(View.VISIBLE);
        getBinding().secondInput.setVisibility(View.GONE);
        getBinding().secondText.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().leftImage.setVisibility(View.INVISIBLE);
        findViewById(R.id.asdfasvirew).setVisibility(View.VISIBLE);
    }


    public void onPhonePanelClick(View view) {
        showPhonePanel();
    }

    public void onSelectQU(View view) {
        Intent intent = new Intent(RegisteredActivity.this, AreacodeActivity.class);
        // The request code is 32. The chosen area is applied in onActivityResult when resultCode
        // is 19.
        startActivityForResult(intent, 32);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the name set in onCreate while the screen is not in front.
        currentActivityName = "";
        MobclickAgent.onPageEnd("RegisteredActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("RegisteredActivity");
        MobclickAgent.onResume(this);
        super.onResume();
        // Reads a static code left by InputCodeActivity. Codes 1 and 6 select email mode, 2
        // selects email mode and clears the address, 3 and 4 select phone mode, 5 selects phone
        // mode and clears the number, and any other value leaves the panels as they are.
        int resultCodes3 = InputCodeActivity.resultCode;
        if (resultCodes3 == 1) {
            showEmailPanel();
        } else if (resultCodes3 == 2) {
            showEmailPanel();
            getBinding().secondInput.setText("");
        } else if (resultCodes3 == 3) {
            showPhonePanel();
        } else if (resultCodes3 == 4) {
            showPhonePanel();
        } else if (resultCodes3 == 5) {
            showPhonePanel();
            getBinding().thirdInput.setText("");
        } else if (resultCodes3 == 6) {
            showEmailPanel();
        }
        // Undoes the disabling done by requestCode after a successful request.
        getBinding().leftButton.setEnabled(true);
        getBinding().leftButton.setBackgroundResource(R.drawable.yellow_btn_bg);
    }

    /**
     * At 0, any growth of the footer's bottom edge clears the suggestion list.
     */
    public int keyboardHeightThreshold = 0;
}
