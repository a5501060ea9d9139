/*
 * Entry screen for users who are not logged in. It shows a consent dialog unless AppHelper returns
 * "1" for the "quanx" keys, and builds a terms sentence whose two phrases are clickable links. The
 * user can pick Chinese or English, which is stored under "language" and restarts the screen. It
 * also opens the login or registration screen. The dialog's decline button stores "0", sets the
 * static quitRequested flag and finishes. Its confirm button stores "1". onCreate finishes by
 * restoring the language highlight from prefs and running GuestUserLoader.
 */
package com.garvira.fennodex.presentation.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.activity.misc.RegisteredActivity;
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;

import app.util.CommonUtils;
import app.util.ActivitySetup;
import app.helper.AppHelper;
import app.media.files.AppUtil;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.main.ui.GuestUserLoader;
import app.main.ui.PrivacyPolicySpan;
import app.main.ui.ServiceTermsSpan;

public class SelectUserActivity extends BaseActivity   {

    public TextView              welcomeChinese;
    public TextView              welcomeEnglish;
    public LinearLayout          contentLayout;
    /**
     * Starts true. Each tap on the checkbox image flips it and swaps the image to match.
     */
    public boolean               agreeChecked    = true; // 是否同意注册协议
    /**
     * Static, so it keeps its value after this instance finishes. It is set only when the user
     * declines the consent dialog.
     */
    public static boolean         quitRequested;
    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_select_user);
        ActivitySetup fragment = new ActivitySetup(this);
        fragment.apply();
        contentLayout = findViewById(R.id.fsadfesfsdfdfd);
        String b=AppHelper.buildSdkString("quanx","quanx","");
        // The dialog appears when the value is empty or is anything other than "1", for example
        // "0".
        if(StringUtils.isNotEmpty(b)){
            if(!b.equals("1")){
                showPrivacyDialog();
            }
        }else{
            showPrivacyDialog();
        }
        welcomeChinese              = (TextView) findViewById(R.id.welcome_chinese);
        welcomeEnglish              = (TextView) findViewById(R.id.welcome_english);

        // 设置协议可点击
       TextView   AvaContinuingC   = (TextView) SelectUserActivity.this.findViewById(R.id.AvaContinuingC);
        String     ltext            = getString(R.string.AvaContinuingContinuingilable);
        SpannableStringBuilder style = new SpannableStringBuilder(ltext);
        String     key1_text        = getString(R.string.ServiceTerms);
        String     key2_text        = getString(R.string.PrivacyPolicy);
        // Each span range is found by searching the full sentence for the term string. If the term
        // is at index 10 with length 5, the span covers [10, 15). If a translation lacks the term,
        // indexOf gives -1 and setSpan rejects the negative start.
        int        key1_index       = ltext.indexOf(key1_text);
        int        key1_end         = key1_index + key1_text.length();
        int        key2_index       = ltext.indexOf(key2_text);
        int        key2_end         = key2_index + key2_text.length();
        style.setSpan(new StyleSpan(Typeface.BOLD), key1_index, key1_end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new ServiceTermsSpan(this), key1_index, key1_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), key1_index,
                key1_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new StyleSpan(Typeface.BOLD), key2_index, key2_end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new PrivacyPolicySpan(this), key2_index, key2_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), key2_index,
                key2_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AvaContinuingC.setText(style);
        // LinkMovementMethod is what delivers taps to the ServiceTermsSpan and PrivacyPolicySpan
        // ranges.
        AvaContinuingC.setMovementMethod(LinkMovementMethod.getInstance());
        AvaContinuingC.setHighlightColor(getResources().getColor(R.color.background_colors));
        // 中文
        welcomeChinese.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen language gets the rounded highlight and the other gets tm_img. The
                // same pairing is restored from prefs further down.
                welcomeChinese.setBackgroundResource(R.drawable.transparent_rounded_corners_on);
                welcomeEnglish.setBackgroundResource(R.drawable.tm_img);

                switchLanguage("zh");
            }
        });

        // 英文
        welcomeEnglish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                welcomeChinese.setBackgroundResource(R.drawable.tm_img);
                welcomeEnglish.setBackgroundResource(R.drawable.transparent_rounded_corners_on);
                switchLanguage("en");
            }
        });

        // 登录
        findViewById(R.id.fsdfsdfdsfdsfdsf).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                CommonUtils.startActivityWithExtras(SelectUserActivity.this,
                        LoginActivity.class, null, false);
            }
        });

        // 注册
        findViewById(R.id.fsdfsdsdsdsdsfdsf).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 跳转到注册界面
                CommonUtils.startActivityWithExtras(SelectUserActivity.this,
                        RegisteredActivity.class, null, false);

            }
        });

        // 是否同意注册协议
        findViewById(R.id.checkbox_offss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is chosen from the flipped value, so the picture always matches
                // agreeChecked after a tap.
                agreeChecked = !agreeChecked;
                if (agreeChecked) {
                    ((ImageView) findViewById(R.id.checkbox_offss))
                            .setImageResource(R.drawable.checkbox_offss_gra_wihit_gou);
                } else {
                    ((ImageView) findViewById(R.id.checkbox_offss))
                            .setImageResource(R.drawable.checkbox_offss_gra_whit);
                }
            }
        });

        // 获取用户上次选择的语言
        String language = new PrefsStore(null).get2("language", "").toString();
        // An empty stored value keeps the layout's default backgrounds. Any stored value other
        // than "en" highlights Chinese.
        if (StringUtils.isNotEmpty(language)) {
            if (language.equals("en")) {
                welcomeChinese.setBackgroundResource(R.drawable.tm_img);
                welcomeEnglish.setBackgroundResource(R.drawable.transparent_rounded_corners_on);

            } else {
                welcomeChinese.setBackgroundResource(R.drawable.transparent_rounded_corners_on);
                welcomeEnglish.setBackgroundResource(R.drawable.tm_img);
            }
        }

        // Runs last, after all views and listeners are set up.
        new GuestUserLoader(this).load();
    }


    /**
     * 切换语言
     */
    public void switchLanguage(String lang) {

        // The value returned by AppUtil.setLanguage, not the raw argument, is the one persisted.
        lang = AppUtil.setLanguage(lang);

        // 持久化用户所选语言
        new PrefsStore(null).put("language", lang);

        // The screen is rebuilt by finishing and then starting a fresh copy. NEW_TASK|CLEAR_TASK
        // clears the task, so onCreate runs again with the new language and re-reads the saved
        // choice.
        Intent intent = new Intent(SelectUserActivity.this,SelectUserActivity.class);
        // 关闭当前页面
        finish();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    @SuppressLint("ResourceAsColor")
    public void showPrivacyDialog(){
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        // Touches outside do not close the dialog, and the key listener below consumes Back. This
        // leaves the two buttons as the only way to close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.qdduanx_del_activity);
        TextView alerdialg_text = (TextView) window.findViewById(R.id.alerdialg_text);
        String ltext = getString(R.string.disfafFDFAFDFdfagfadfdfdfadfree);
        SpannableStringBuilder style = new SpannableStringBuilder(ltext);

        String key1_text  = getString(R.string.SedffrvfadfgfdiceTerms);
        int key1_index    = ltext.indexOf(key1_text);
        int key1_end      = key1_index + key1_text.length();
        style.setSpan(new StyleSpan(Typeface.BOLD), key1_index, key1_end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // 去掉下划线
                // Removing the underline and shadow leaves the link looking like plain text; the
                // ForegroundColorSpan added afterwards colors it blue.
                ds.clearShadowLayer();
            }
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(SelectUserActivity.this.getApplicationContext(),
                        WebViewActivity.class);
                i.putExtra("title", getString(R.string.ServiceTerms));
                // "zh" selects the Chinese page. Any other language value selects the English
                // page.
                if (Application.getLanguage().equals("zh")) {
                    i.putExtra("url","http://www.chatapp.example/static/cn/service_term.html");
                } else {
                    i.putExtra("url","http://www.chatapp.example/static/en/service_term.html");
                }
                startActivity(i);
            }
        }, key1_index, key1_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Applied over the same range as the clickable span, so the link color comes from here.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#3579b7")),key1_index,
                key1_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String key2_text  = getString(R.string.PrivacyPaafdfdfgffdgdfolicy);
        // Same lookup as above: the dialog sentence must contain this string, or the start index
        // is -1.
        int key2_index    = ltext.indexOf(key2_text);
        int key2_end      = key2_index + key2_text.length();
        style.setSpan(new StyleSpan(Typeface.BOLD), key2_index, key2_end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // 去掉下划线
                ds.clearShadowLayer();
            }
            @Override
            public void onClick(View arg0) {

                // 跳转到webview页面
                 Intent i = new Intent(SelectUserActivity.this.getApplicationContext(),
                        WebViewActivity.class);
                i.putExtra("title", getString(R.string.PrivacyPolicy));
                // Same language choice as the terms link: "zh" gives the Chinese page, anything
                // else the English one.
                if (Application.getLanguage().equals("zh")) {
                    i.putExtra("url","http://www.chatapp.example/static/cn/privacy_policy.html");
                } else {
                    i.putExtra("url","http://www.chatapp.example/static/en/privacy_policy.html");
                }
                startActivity(i);
            }
        }, key2_index, key2_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#3579b7")),key2_index,
                key2_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        alerdialg_text.setText(style);
        alerdialg_text.setMovementMethod(LinkMovementMethod.getInstance());
        // Color shown behind a link while it is being pressed.
        alerdialg_text.setHighlightColor(getResources().getColor(R.color.Bluefont));

        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Declining stores "0" under "quanx", marks quitRequested, and closes this screen
                 // as well as the dialog.
                 new PrefsStore("quanx").put("quanx", "0");
                 dialog.dismiss();
                quitRequested=true;
                SelectUserActivity.this.finish();
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Confirming stores "1" under "quanx" and closes only the dialog, leaving the
                // screen usable.
                new PrefsStore("quanx").put("quanx", "1");
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                // Returning true consumes Back so it cannot dismiss the dialog. Returning false
                // leaves all other keys to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
        });
    }


}
