/*
 * Runs the login screen, where the account field takes an email or a phone number chosen by two
 * tabs, and a checkbox must be ticked before login() passes the account and password to a
 * LoginTask. While an email is typed, a list under the field offers completions taken from the
 * presenter's accountNames. The presenter also handles the QQ, WeChat, Weibo and Facebook buttons.
 * onResume logs out any stored member, stops music playback and reloads third-party binding and
 * guest status. An area code picked in another screen arrives through onActivityResult, and a
 * language switch restarts this screen in a fresh task.
 */
package com.garvira.fennodex.presentation.view.activity.misc;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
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

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.tourist.STFeedBookActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.TouristHomeListActivity;
import com.garvira.fennodex.util.play.PlayService;

import account.login.GuestStatusLoader;
import account.login.LoginPresenter;
import account.login.LogoutTask;
import account.login.ThirdPartyBindingLoader;
import account.login.ThirdPartyListLoader;

import lib.badge.BadgeCounter;
import android.databinding.DataBindingUtil;
import com.facebook.CallbackManager;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.databinding.ListPanelBinding;
import app.media.files.AppUtil;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.presentation.actions.LoginTask;
import app.service.holder.PlayServiceHolder;
import app.fennodex.core.AppUtils;
import app.fennodex.core.FacebookLoginHelper;
import app.fennodex.core.PasswordTransformer;
import app.util.ActivitySetup;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 登录页面
 */
public class LoginActivity extends BaseActivity<LoginPresenter, ListPanelBinding> {

    /**
     * Name shown before the area code in the city_code label; it stays empty until a pick arrives
     * in onActivityResult.
     */
    public String areaName = "";
    /**
     * Dialling code for phone login, "86" until the intent's country extra or a picked code
     * replaces it; login() stops with an alert if it is empty.
     */
    public String areaCode = "86";
    /**
     * Holds the trimmed, formatted account from the last login() call, as password holds the raw
     * password; onRequestPermissionsResult retries with both, so they are empty strings if login()
     * has not run yet.
     */
    public String account = "";//账号
    /**
     * Flipped by each tap on the checkbox image; while false, login() only shows a dialog and
     * sends nothing.
     */
    public boolean agreedToTerms = false;//条款
    public String password = "";//密码
    public String country = "";
    /**
     * True for the email tab and false for the phone tab; login() checks the account as an email
     * address only in email mode.
     */
    public boolean mailMode = true;
    /**
     * Kept so that onActivityResult can forward results to its callbackManager; it is null until
     * the Facebook button is first used.
     */
    public FacebookLoginHelper facebookHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ActivitySetup(this).apply();
        viewModel = new LoginPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.login);
        // The presenter must already exist here, because the layout binds to it.
        getBinding().setViewModel(getViewModel());
        getBinding().accountInput.setTypeface(Typeface.SANS_SERIF);
        getBinding().passwordInput.setTypeface(Typeface.SANS_SERIF);

        setTitle(R.string.login);
        getBinding().backLayout.setVisibility(View.GONE);
        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.facebbok);
        // The image in the title bar opens the feedback screen through onFeeck, and the back
        // button is hidden.
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFeeck(v);
            }
        });
        // Every edit of the account field drives the email completion list; see emailTextWatcher.
        getBinding().accountInput.addTextChangedListener(emailTextWatcher);
        new ThirdPartyListLoader(getViewModel()).start2();

        getBinding().rootLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Runs on every relayout of the root. Only a growth of the bottom edge by more
                // than keyboardThreshold acts, and at 0 any growth does (e.g. bottom 1200 to
                // 1800). A shrinking edge does nothing.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
                    // An empty adapter drops the old suggestions before the list is hidden.
                    List<String> data = new ArrayList<String>();
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.registerd_item_layout, data);
                    getBinding().listView.setAdapter(adapter);
                    getBinding().listView.setVisibility(View.GONE);
                }
            }
        });
        // Sets the app's badge count to zero.
        BadgeCounter.setCount(Application.instance2, 0);
        getBinding().accountInput.setTransformationMethod(new PasswordTransformer());
        //切换手机登录
        findViewById(R.id.phone_registered).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhoneLogin();
            }
        });
        //切换邮箱登录
        findViewById(R.id.mail__registered).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMailLogin();
            }

        });
        //显示传递过来的数据
        String names = getIntent().getStringExtra("names");
        //默认是显示邮箱界面
        showMailLogin();
        // With a "names" extra, a "types" value of "1" selects phone mode and takes the area code
        // from "country", while any other value keeps mail mode; in both cases the name is put
        // into the account field.
        if (StringUtils.isNotEmpty(names)) {

            if (getIntent().getStringExtra("types").equals("1")) {
                //国家
                country = getIntent().getStringExtra("country");
                if (StringUtils.isNotEmpty(country)) {
                    // The label shows areaName, then the code after "00"; e.g. the still-empty
                    // name and code "44" give "( 0044 )".
                    areaCode = country;
                    ((TextView) findViewById(R.id.city_code)).setText(areaName + "( 00" + areaCode + " )");
                }
                //显示手机登录界面
                showPhoneLogin();
            } else {
                //显示邮箱登录界面
                showMailLogin();
            }
            //输入用户名
            getBinding().accountInput.setText(names);
        }
        //阅读条款
        findViewById(R.id.checkbox_offss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreedToTerms = !agreedToTerms;
                if (agreedToTerms) {
                    ((ImageView) findViewById(R.id.checkbox_offss)).setImageResource(R.drawable.checkbox_onss);
                } else {
                    ((ImageView) findViewById(R.id.checkbox_offss)).setImageResource(R.drawable.checkbox_offss);
                }
            }
        });
        //条款文本
        TextView textView = (TextView) findViewById(R.id.AvaContinuingC);
        String conent = getString(R.string.AvaContinuingContinuingilable);
        SpannableStringBuilder builder = new SpannableStringBuilder(conent);
        //设置字体
        String str = getString(R.string.ServiceTerms);
        // The phrase's index and length bound all three spans, so the sentence string must contain
        // the ServiceTerms string exactly; the same holds for PrivacyPolicy below.
        int indexs = conent.indexOf(str);
        int phraseLength = str.length();
        // Bold, click and colour spans all cover [indexs, indexs + phraseLength). For example, a phrase
        // at 10 of length 4 covers chars 10 to 13.
        builder.setSpan(new StyleSpan(Typeface.BOLD), indexs, indexs + phraseLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
//设置点击
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the inherited link colouring, then removes the underline and shadow so the
                // phrase shows only the bold and colour spans.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去除超链接的下划线
                ds.clearShadowLayer();
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.ServiceTerms));
                // The page follows Application.getLanguage(): "zh" opens the Chinese page and any
                // other value opens the English one.
                if (Application.getLanguage().equals("zh")) {
                    intent.putExtra("url", "http://www.appsite.example/static/cn/service_term.html");
                } else {
                    intent.putExtra("url", "http://www.appsite.example/static/en/service_term.html");
                }
                startActivity(intent);
            }

        }, indexs, indexs + phraseLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#016fff")), indexs, indexs + phraseLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String str2 = getString(R.string.PrivacyPolicy);
        int indexs2 = conent.indexOf(str2);
        int lenss2 = str2.length();
        builder.setSpan(new StyleSpan(Typeface.BOLD), indexs2, indexs2 + lenss2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
//设置点击
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去除超链接的下划线
                ds.clearShadowLayer();
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.PrivacyPolicy));
                if (Application.getLanguage().equals("zh")) {
                    intent.putExtra("url", "http://www.appsite.example/static/cn/privacy_policy.html");
                } else {
                    intent.putExtra("url", "http://www.appsite.example/static/en/privacy_policy.html");
                }
                startActivity(intent);
            }

        }, indexs2, indexs2 + lenss2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#016fff")), indexs2, indexs2 + lenss2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the two phrases would
        // not react.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Colour shown while a phrase is pressed.
        textView.setHighlightColor(getResources().getColor(R.color.background_colors));

    }

    /**
     * Smallest change of the root's bottom edge, in pixels, that the layout listener acts on; 0
     * means any growth counts.
     */
    public int keyboardThreshold = 0;

    //邮箱提示监听
    public TextWatcher emailTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String str_email = s.toString();
            // Suggestions come from the text after the first '@'. For example, "bob@gm" gives
            // "gm", and only accountNames entries containing "@gm" are listed. With nothing after
            // the '@', every entry is listed.
            int index = str_email.indexOf("@");
            if (index != -1) {
                getBinding().listView.setVisibility(View.VISIBLE);
                String s1 = str_email.substring(index + 1, str_email.length());
                Log.e("______csr_____", s1 + "_______________csr______" + getViewModel().accountNames.size());
                final List<String> data = new ArrayList<String>();
                data.clear();
                if (StringUtils.isNotEmpty(s1)) {
                    for (int i = 0; i < getViewModel().accountNames.size(); i++) {
                        String str = getViewModel().accountNames.get(i);
                        String str2 = "@" + s1;
                        if (str.indexOf(str2) != -1) {
                            data.add(str);
                        }
                    }
                } else {
                    for (int i = 0; i < getViewModel().accountNames.size(); i++) {
                        data.add(getViewModel().accountNames.get(i));
                    }
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.registerd_item_layout, data);
                getBinding().listView.setVisibility(View.VISIBLE);
                getBinding().listView.setAdapter(adapter);
                AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        String str = data.get(position);
                        String ss = getBinding().accountInput.getText().toString();
                        int atIndex = ss.indexOf("@");
                        String s2 = ss.substring(0, atIndex + 1);
                        getBinding().accountInput.setText(s2 + str.substring(1, str.length()));
                        getBinding().accountInput.setSelection(getBinding().accountInput.getText().length());
                        getBinding().listView.setVisibility(View.GONE);
                    }
                };
                // 设置单项点击监听器
                getBinding().listView.setOnItemClickListener(onItemClickListener);
                // With no matches the list is hidden again, even though it was just shown.
                if (data.size() == 0) {
                    getBinding().listView.setVisibility(View.GONE);
                }


            } else {
                // Without an '@' no suggestions show.
                getBinding().listView.setVisibility(View.GONE);
            }
        }
    };

    public void onFeeck(View view) {
        startActivity(new Intent(this, STFeedBookActivity.class));
    }

    //强制关闭弹窗
    public void onFishe(View v) {
        // Empties and hides the suggestion list, the same steps the layout listener takes.
        List<String> data = new ArrayList<String>();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.registerd_item_layout, data);
        getBinding().listView.setAdapter(adapter);
        getBinding().listView.setVisibility(View.GONE);
    }

    /**
     * 显示提示邮件
     */
    public void showMailLogin() {
        // Mail mode hides the area-code selector and highlights the mail tab.
        mailMode = true;
        findViewById(R.id.login_select_view).setVisibility(View.GONE);
        getBinding().accountInput.setHint(R.string.emauinputilaaaaaaaddress);
        getBinding().phoneTabText.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().phoneTabLine.setVisibility(View.INVISIBLE);
        getBinding().mailTabText.setTextColor(getResources().getColor(R.color.yellow));
        getBinding().mailTabLine.setVisibility(View.VISIBLE);
    }

    /**
     * 显示提示手机
     */
    public void showPhoneLogin() {
        // Phone mode shows the area-code selector; the account is then sent without email
        // validation.
        mailMode = false;
        findViewById(R.id.login_select_view).setVisibility(View.VISIBLE);
        getBinding().accountInput.setHint(R.string.ssdk_sms_input_phone_hint);
        getBinding().phoneTabText.setTextColor(getResources().getColor(R.color.yellow));
        getBinding().phoneTabLine.setVisibility(View.VISIBLE);
        getBinding().mailTabText.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().mailTabLine.setVisibility(View.INVISIBLE);
    }


    //登录
    public void login(View view) {

        // If the checkbox is not ticked, only the terms dialog appears.
        if (agreedToTerms) {
            account = getBinding().accountInput.getText().toString().trim();
            account = StringUtils.formatAccount(account);
            password = getBinding().passwordInput.getText().toString();

            // The area code is checked before the account, even in mail mode.
            if (!StringUtils.isNotEmpty(areaCode)) {
                getViewModel().showAlert(getString(R.string.Pleaseselectthetimezone));
                return;
            }

            if (mailMode && !CommonUtils.isValidEmail(account)) {
                getViewModel().showAlert(getString(R.string.tip_invalid_account));
                return;
            }

            // The task gets the credentials through its attributes map under "account" and "pwd";
            // onRequestPermissionsResult starts the same task with the same keys.
            BackgroundTask task = new LoginTask(this);
            task.attributes.put("account", account);
            task.attributes.put("pwd", password);
            task.start2();
        } else {
            showKnowDialog(getString(R.string.aboadffdgfdgdgdut));
        }
    }

    /**
     * 第三方登录
     */
    //QQ登陆
    public void QQLogin(View view) {
        // The presenter runs the platform flow, and only the platform name differs between the QQ,
        // WeChat and Weibo buttons.
        getViewModel().loginWithPlatform(QQ.NAME);
    }

    //微信登陆
    public void WechatLogin(View view) {
        getViewModel().loginWithPlatform(Wechat.NAME);
    }

    //facebook
    public void FaceBookLogin(View view) {
        // Each tap makes a new helper and replaces the field, so onActivityResult forwards to the
        // latest one.
        facebookHelper = new FacebookLoginHelper(this);
        facebookHelper.callback = new FacebookLoginHelper.LoginCallback() {

            @Override
            public void onCancel2() {
                // 用户取消登录
                Log.e("_____facebookLoginSuccess_____", "______facebookLoginCancel____");
            }

            @Override
            public void onError3(String reason) {
                Log.e("_____facebookLoginSuccess_____", reason);
            }

            @Override
            public void onSuccess3(JSONObject json) {
                //用户登录成功

                Log.e("_____facebookLoginSuccess_____", json.toString());
                try {
                    String language = StringUtils.getLanguage();
                    // Needs "name" and "id" in the returned JSON; a missing key is caught and
                    // printed, and no third-party login is made.
                    getViewModel().loginThirdParty(json.getString("name"), language, json.getString("id"), "FACEBOOK");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Logs out before logging in, so any earlier session is dropped before the new login.
        facebookHelper.logOut();
        facebookHelper.logIn();

    }

    //google登录
    public void GoogleLogin(View view) {
        TwitterboLogin(view);
    }

    //Twitter
    public void TwitterboLogin(View view) {
    }

    //新浪微博
    public void SinaweiboLogin(View view) {
        getViewModel().loginWithPlatform(SinaWeibo.NAME);
    }

    //游客登陆
    public void Tours(View view) {
        startActivity(new Intent(LoginActivity.this, TouristHomeListActivity.class));
    }

    //忘记密码
    public void forgetPwd(View view) {
        CommonUtils.openActivity(this, ForgetPwdActivity.class, null, true);
    }

    //注册
    public void gotoReg(View view) {
        CommonUtils.openActivity(this, RegisteredActivity.class, null, true);
    }


    /**
     * Marks the Chinese button as selected, then restarts the screen in Chinese.
     */
    public void onRegChinese(View view) {
        getBinding().chineseButton.setBackgroundResource(R.drawable.transparent_rounded_corners_on);
        getBinding().englishButton.setBackgroundResource(R.drawable.tm_img);
        switchLanguage("zh");
    }

    public void onRegEnglish(View view) {
        getBinding().chineseButton.setBackgroundResource(R.drawable.tm_img);
        getBinding().englishButton.setBackgroundResource(R.drawable.transparent_rounded_corners_on);
        switchLanguage("en");
    }

    /**
     * 切换语言
     */

    public void switchLanguage(String language) {
        // The value returned by AppUtil.setLanguage, not the argument, is saved under "language",
        // which onResume reads to mark the selected button.
        String newLang = AppUtil.setLanguage(language);
        PrefsStore store = new PrefsStore(null);
        store.put("language", newLang);
        Intent intent = new Intent(this, LoginActivity.class);
        // This instance finishes, and the flags start a new LoginActivity in a fresh task,
        // clearing the task's other activities.
        finish();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * ActivityCompat.OnRequestPermissionsResultCallback
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android reports granted as 0 and denied as -1, so the sum stays 0 only when every
        // permission other than READ_PHONE_STATE was granted; one denial makes it -1, and no login
        // starts.
        int shutapp = 0;
        for (int i = 0; i < permissions.length; i++) {
            Log.e("_________permissionspermissions__________________", requestCode + "_______________" + permissions[i] + "_____________" + grantResults[i]);
            if (!permissions[i].equals("android.permission.READ_PHONE_STATE")) {
                shutapp += grantResults[i];
            }
        }
        if (shutapp == 0) {
            // Retries the login with the fields stored by the last login().
            BackgroundTask task = new LoginTask(this);
            task.attributes.put("account", account);
            task.attributes.put("pwd", password);
            task.start2();
        }

    }

    public void showAlertDialog(String message) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        // Only the confirm button closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // The custom layout is set after show() and replaces the dialog's content; the cancel
        // button is hidden and the confirm button is relabelled.
        window.setContentView(R.layout.alertdialog_activity);
        TextView text = (TextView) window.findViewById(R.id.alerdialg_text);
        text.setText(message);
        window.findViewById(R.id.quxiaos).setVisibility(View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 选择区号
     */
    public void onSelectCode(View view) {
        Intent intent = new Intent(this, AreacodeActivity.class);
        // Request code 32 is sent, but onActivityResult checks only result code 19.
        startActivityForResult(intent, 32);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook's callback manager gets every result first, whatever the request code.
        if (facebookHelper != null) {
            facebookHelper.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 19 carries the picked area name and code; they replace the current ones and
        // the label is redrawn.
        if (resultCode == 19) {
            areaName = data.getStringExtra("name");
            areaCode = data.getStringExtra("code");
            ((TextView) findViewById(R.id.city_code)).setText(areaName + "( 00" + areaCode + " )");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause, which clears it, so the name is set only while this screen is
        // resumed.
        BaseActivity.currentActivityName = "LoginActivity";

        // Reaching this screen while a member id is still set starts a logout.
        if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
            new LogoutTask(getViewModel()).start2();
        }

        AppUtils.resetFilters();
        // Playback is stopped through the held service instance, and the service is then also
        // stopped by intent.
        PlayService totalMusicService = PlayServiceHolder.SingletonHolder.instance.playService;
        if (totalMusicService != null) {
            totalMusicService.stop();
            totalMusicService.stopSelf();
        }

        stopService(new Intent(LoginActivity.this, PlayService.class));

        PrefsStore store = new PrefsStore(null);
        // An empty saved language leaves the buttons unchanged; "en" marks English, and any other
        // value marks Chinese.
        String savedLanguage = store.get2("language", "").toString();
        if (StringUtils.isNotEmpty(savedLanguage)) {
            if (savedLanguage.equals("en")) {
                getBinding().chineseButton.setBackgroundResource(R.drawable.tm_img);
                getBinding().englishButton.setBackgroundResource(R.drawable.transparent_on);
            } else {
                getBinding().chineseButton.setBackgroundResource(R.drawable.transparent_on);
                getBinding().englishButton.setBackgroundResource(R.drawable.tm_img);
            }
        }

        new ThirdPartyBindingLoader(getViewModel()).start2();
        new GuestStatusLoader(getViewModel()).start2();

    }

    @Override
    public void onPause() {
        super.onPause();
        BaseActivity.currentActivityName = "";
    }


}
