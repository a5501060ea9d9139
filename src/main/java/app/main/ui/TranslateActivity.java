package app.main.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;

import app.helper.AppHelper;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.picker.LocaleHelper;
import app.fennodex.main.core.state.AppState;
import app.rtc.events.EventDispatcher;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TranslateActivity extends Activity {

    public boolean agreeChecked = true;

    public void openBingTranslator(String s) {
        Intent intee = AppHelper.createActionIntent("android.intent.action.VIEW");
        String content = "https://www.bing.com/translator/?text=";
        try {
            content = Uri.parse(content + URLEncoder.encode(s, "UTF-8")).toString();
            AppUtils.stripHtml(content);
            intee.setData(Uri.parse(AppUtils.stripHtml(content)));
            startActivity(intee);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // 读取用户偏好语言
        PrefsStore prSt = new PrefsStore(null);
        String language = prSt.get2("language", "").toString();

        // 如果用户未设置语言，则默认为中文
        if (!StringUtils.hasText(language)) {
            language = "zh";
        }

        // 应用语言设置
        super.attachBaseContext(LocaleHelper.applyLocale(newBase, language));
    }

    public void showCopyTranslationDialog(boolean GoogVisible, final String text) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.copy_translation_dialog_layout);
        window.findViewById(R.id.translationss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.findViewById(R.id.goog_translationss).setVisibility(View.VISIBLE);
                window.findViewById(R.id.by_translationss).setVisibility(View.VISIBLE);
                window.findViewById(R.id.by_translationss_view).setVisibility(View.VISIBLE);
                window.findViewById(R.id.by_translationss_view2).setVisibility(View.VISIBLE);
                window.findViewById(R.id.by_translations_baidu).setVisibility(View.VISIBLE);
                window.findViewById(R.id.by_translationss_view1).setVisibility(View.GONE);
                window.findViewById(R.id.translationss).setVisibility(View.GONE);
                window.findViewById(R.id.copy).setVisibility(View.GONE);
            }
        });
        window.findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(text);
                dialog.dismiss();
                AppUtils2.showLongToastRes(R.string.Copysuccess);
            }
        });
        window.findViewById(R.id.goog_translationss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String content = "https://translate.google.com/?sl=auto&tl=en&op=translate&text=";
                String texts = text;
                if (texts.startsWith("null")) {
                    texts = texts.substring(4, texts.length());
                }
                if (texts.endsWith("null")) {
                    texts = AppHelper.substringFromEnd(texts, 4, 0);
                }
                Intent intee = AppHelper.createActionIntent("android.intent.action.VIEW");
                try {
                    content = Uri.parse(URLEncoder.encode(content + URLEncoder.encode(texts, "UTF-8"), "UTF-8")).toString();
                    Log.e("_______content_url________", content);
                    intee.setData(Uri.parse(AppUtils.stripHtml(content)));
                    startActivity(intee);
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
            }
        });
        window.findViewById(R.id.by_translationss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String texts1 = text;
                if (texts1.startsWith("null")) {
                    texts1 = texts1.substring(4, texts1.length());
                }
                if (texts1.endsWith("null")) {
                    texts1 = AppHelper.substringFromEnd(texts1, 4, 0);
                }
                openBingTranslator(texts1);
            }
        });
        window.findViewById(R.id.by_translations_baidu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String texts1 = text;
                if (texts1.startsWith("null")) {
                    texts1 = texts1.substring(4, texts1.length());
                }
                if (texts1.endsWith("null")) {
                    texts1 = AppHelper.substringFromEnd(texts1, 4, 0);
                }
                Intent intee = AppHelper.createActionIntent("android.intent.action.VIEW");
                String content = "http://fanyi.baidu.com/?aldtype=16047#zh/en/";
                try {
                    content = Uri.parse(content + URLEncoder.encode(texts1, "UTF-8").toString().replace("+", "%20")).toString();
                    AppUtils.stripHtml(content);
                    intee.setData(Uri.parse(AppUtils.stripHtml(content)));
                    startActivity(intee);
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
            }
        });
        if (!GoogVisible) {
            AppHelper.setWindowTwoVisibilities(window, R.id.goog_translationss, View.VISIBLE, R.id.by_translationss, View.VISIBLE);
            AppHelper.setWindowTwoVisibilities(window, R.id.by_translationss_view, View.VISIBLE, R.id.by_translationss_view2, View.VISIBLE);
            AppHelper.setWindowTwoVisibilities(window, R.id.by_translations_baidu, View.VISIBLE, R.id.by_translationss_view1, View.GONE);
            AppHelper.setWindowTwoVisibilities(window, R.id.translationss, View.GONE, R.id.copy, View.GONE);
        }
    }

    public final EventDispatcher getDataStore() {
        return ((Application) getApplication()).getState().dispatcher;
    }

    public final AppState getAppComponent() {
        return ((Application) getApplication()).getState();
    }

    public void showAlertDialog(String tipsContext) {
        final AlertDialog dialog1 = new AlertDialog.Builder(TranslateActivity.this).create();
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.show();
        final Window win = dialog1.getWindow();
        win.setContentView(R.layout.alertdialog_activity);
        TextView alerdialg_text = (TextView) win.findViewById(R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(alerdialg_text, tipsContext, win, R.id.quxiaos, View.GONE);
        ((TextView) win.findViewById(R.id.queren)).setText(R.string.Knowthe);
        win.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }

    public void showKnowDialog(String tipsText, String mAdvTitle, final String key) {
        final AlertDialog dialog = new AlertDialog.Builder(TranslateActivity.this,R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_know_activity);
        agreeChecked = true;
        ((TextView) window.findViewById(R.id.dialogknow_context)).setText(tipsText);
        if (StringUtils.hasText(null)) {
            ((TextView) window.findViewById(R.id.dialogknow_titile)).setText(null);
            ((TextView) window.findViewById(R.id.dialogknow_titile)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) window.findViewById(R.id.dialogknow_titile)).setVisibility(View.GONE);
        }
        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
        AppHelper.setTextAndWindowVisibility((TextView) window.findViewById(R.id.fsdafsadgfdgfd), R.string.ndsdfdsfdsext, window, R.id.knowviewrsasr, View.VISIBLE);
        window.findViewById(R.id.knowviewrsasr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeChecked) {
                    agreeChecked = false;
                    ((ImageView) window.findViewById(R.id.asdfasfimgaews)).setImageResource(R.drawable.yigouxuan);
                } else {
                    agreeChecked = true;
                    ((ImageView) window.findViewById(R.id.asdfasfimgaews)).setImageResource(R.drawable.weigouxuan);
                }
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!agreeChecked){
                    new TranslateSwitchOnTask(TranslateActivity.this,key).execute();
                }
                dialog.dismiss();
            }
        });
    }
}
