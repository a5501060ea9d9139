/*
 * Runs the course list screen as a TabActivity. On create, it wires a title bar whose search panel
 * and the fsdafesfsdfdsfsd view replace each other, then starts LangListLoadTask and
 * CreateMenuStatusTask. Tapping the title opens a bottom dialog built from languageList. Picking a
 * row stores the choice in the static selectedLanguageId and selectedLanguageName, retitles the
 * screen, starts CategoryTabsLoadTask and sends a broadcast with id 1. Those statics and the
 * static tabHost outlive the instance, and KechengListFreamnetActivity, KechengSelectActivity and
 * updateTabColors read them, so onCreate must set tabHost before updateTabColors runs.
 */
package com.garvira.fennodex.presentation.view.activity.kecheng;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;

import static app.ui.base.BaseActivity.sendSystemBroadcast;
import app.helper.AppHelper;
import app.picker.LocaleHelper;
import app.media.files.ChatConstants;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.course.AppointmentCheckTask;
import app.course.CategoryTabsLoadTask;
import app.course.CreateMenuStatusTask;
import app.course.LangListLoadTask;
import app.course.MyCourseCheckTask;
import app.fennodex.core.AppUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KechengListActivity extends TabActivity {

    public TabWidget tabWidget;
    public EditText searchEditText;

    /**
     * This is shared selection state and stays empty until a row in the language dialog is picked.
     * showDialog compares selectedLanguageId with each row's languageId to decide which row to
     * highlight. The other course screens read these values to request and label their content.
     */
    public static String selectedLanguageId = "";
    public static String selectedLanguageName = "";
    public static String selectedCategory = "";

    /**
     * It is static so the static updateTabColors can reach it, and it holds the TabHost that the
     * most recently created instance assigned in onCreate.
     */
    public static TabHost tabHost;
    /**
     * These are the rows for the language dialog. Each element is read for languageId, a language
     * object with cn and en names, and an integer ct. While this is null, showDialog builds no
     * rows.
     */
    public JSONArray languageList;

    /**
     * Walks every tab of the static tabHost. The current tab gets the highlight color on both its
     * text and its background view, and every other tab gets gray text and a transparent
     * background. The activity argument is used only to look up color resources, and each tab is
     * expected to hold views with the ids tab_item_text and layout_tabe_views.
     */
    public static void updateTabColors(KechengListActivity a) {
        int tabCount = tabHost.getTabWidget().getChildCount();
        for (int i = 0; i < tabCount; i++) {
            TextView tabText = (TextView) AppHelper.findTabWidgetChild(tabHost, i, R.id.tab_item_text);
            View jbka = AppHelper.findTabWidgetChild(tabHost, i, R.id.layout_tabe_views);

            if (tabHost.getCurrentTab() == i)// Check sesuai urutan tab yang kk mau :D
            {
                tabText.setTextColor(a.getResources().getColor(R.color.Lightbluedsdsdsd));// Highlight
                jbka.setBackgroundResource(R.color.Lightbluedsdsdsd);
            } else {
                tabText.setTextColor(a.getResources().getColor(R.color.text_color_huise));// Default
                jbka.setBackgroundResource(R.color.transparent);

            }
        }
    }
    /**
     * Reads the stored language code under the key language before the activity's resources are
     * set up, falling back to zh when it is empty. It then attaches the context that
     * LocaleHelper.wrapContext returns for that code.
     */
    @Override
    public void attachBaseContext(Context newBase) {

        PrefsStore prefsStore = new PrefsStore(null);
        String language = prefsStore.get2("language","").toString();// 初始语言配置
        if (StringUtils.isNotEmpty(language)) {
            Locale myLocale = new Locale(language);
        } else {
            language = "zh";
            Locale myLocale = new Locale("zh");// 默认中文
        }
        super.attachBaseContext(LocaleHelper.wrapContext(newBase, language));
    }

    /**
     * Shows msg in a custom-layout dialog that a tap outside does not close, so the quxiaos view
     * in that layout is the way to dismiss it. The content view is set after show() because
     * AlertDialog installs its own layout when first shown, and setting ours afterwards replaces
     * it.
     */
    public void showMessageDialog(String msg) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.kecheng_alertdialog_activity);

        TextView tvMsg = (TextView) window.findViewById(R.id.alerdialgdsdssdsds_text);
        tvMsg.setText(msg);

        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kecheng_list);
        // This is the search input, and the panel handlers below open and close its keyboard.
        searchEditText = (EditText) findViewById(R.id.fsdfefsdfsdfdf);
        List<String> list = new ArrayList<String>();
        tabHost = getTabHost();
        // The search panel fsefesfsfdf starts hidden. Every handler in onCreate that touches it
        // sets fsdafesfsdfdsfsd to the opposite state, so one is visible and the other gone.
        findViewById(R.id.fsefesfsfdf).setVisibility(View.GONE);


        //点击返回
        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();

            }
        });
        //点击标题
        findViewById(R.id.title_text).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Collapses an open search panel back to fsdafesfsdfdsfsd before opening the
                // language dialog, then flips the arrow to jiantoushangx. Every way the dialog
                // closes sets the arrow back to jiantouxiax.
                if (findViewById(R.id.fsefesfsfdf).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.fsefesfsfdf).setVisibility(View.GONE);
                    findViewById(R.id.fsdafesfsdfdsfsd).setVisibility(View.VISIBLE);
                }
                AppUtils2.hideKeyboard(searchEditText);
                showDialog(v);
                ((ImageView) findViewById(R.id.jiantouxiax)).setImageResource(R.drawable.jiantoushangx);
            }
        });
        // 点击搜尋按鈕
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Toggles the search panel: when it is open, it is hidden along with the keyboard,
                // and when it is closed, it is shown and the keyboard is raised for typing.
                if (findViewById(R.id.fsefesfsfdf).getVisibility() == View.VISIBLE) {
                    AppUtils2.hideKeyboard(searchEditText);
                    findViewById(R.id.fsefesfsfdf).setVisibility(View.GONE);
                    findViewById(R.id.fsdafesfsdfdsfsd).setVisibility(View.VISIBLE);
                } else {
                    AppUtils2.showKeyboard(searchEditText);
                    findViewById(R.id.fsefesfsfdf).setVisibility(View.VISIBLE);
                    findViewById(R.id.fsdafesfsdfdsfsd).setVisibility(View.GONE);
                }
            }
        });
        //点击X关闭
        findViewById(R.id.afasdfsdfsdf).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppUtils2.hideKeyboard(searchEditText);
                findViewById(R.id.fsefesfsfdf).setVisibility(View.GONE);
                findViewById(R.id.fsdafesfsdfdsfsd).setVisibility(View.VISIBLE);
            }
        });

        //点击坏境检索
        findViewById(R.id.sfefsdfsdfesdfdf).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppUtils2.hideKeyboard(searchEditText);
                findViewById(R.id.fsefesfsfdf).setVisibility(View.GONE);
                findViewById(R.id.fsdafesfsdfdsfsd).setVisibility(View.VISIBLE);
                // Only a non-empty query starts AppointmentCheckTask, and an empty one just closes
                // the panel.
                String tahd = searchEditText.getText().toString();
                if (StringUtils.isNotEmpty(tahd)) {
                    new AppointmentCheckTask(KechengListActivity.this, tahd).execute();
                }
                ;
            }
        });
        //点击我的课程
        findViewById(R.id.fsdafesfsdfdsfsd).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new MyCourseCheckTask(KechengListActivity.this).execute();

            }
        });
        //点击清楚键盘输入历史
        findViewById(R.id.fasdfasfsdfsdfds).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clears the typed query and leaves the panel open.
                searchEditText.setText("");

            }
        });


        // Both tasks are started back to back, and this activity does not wait for either one.
        new LangListLoadTask(this).execute();

        new CreateMenuStatusTask(this).execute();


    }

    /**
     * Builds and shows the language picker as a full-width dialog anchored to the bottom, and
     * rebuilds its rows from languageList each time it opens.
     */
    public void showDialog(View views22) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.newdialg33sss).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.kecheng_dynamic_dialog_layout);
        //设置dialog出现的位置，在底部
        window.setGravity(Gravity.BOTTOM);
        //设置dialog动画，这里用的自定义的动画dialog_style
        window.setWindowAnimations(R.style.dialog_style);
        //设置dialog背景全屏
        window.getDecorView().setPadding(0, 0, 0, 0);
        // MATCH_PARENT width, together with the zero decor padding set above, stretches the dialog
        // across the screen, while the height wraps the rows.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        LinearLayout liner = (LinearLayout) window.findViewById(R.id.fsadfefefsdff);
        liner.removeAllViews();
        if (languageList != null) {
            for (int i = 0; i < languageList.length(); i++) {
                // One row is inflated per array element and added to liner at the end of each
                // pass. This includes a row whose JSON read threw partway, which keeps whatever
                // was set before the failure.
                View views = LayoutInflater.from(this).inflate(R.layout.list_kecheng_layout, null);

                try {
                    final JSONObject json = languageList.getJSONObject(i);
                    final JSONObject languageObj = json.getJSONObject("language");
                    // The row shows the cn name when the app language is zh and the en name for
                    // any other language.
                    if (Application.getLanguage().equals("zh")) {
                        ((TextView) views.findViewById(R.id.asdfefsdfsdfdf)).setText(languageObj.getString("cn"));//语言
                    } else {
                        ((TextView) views.findViewById(R.id.asdfefsdfsdfdf)).setText(languageObj.getString("en"));//语言
                    }
                    String head = json.getString("languageId");
                    // The row that matches the current selectedLanguageId is drawn in yellow,
                    // covering its marker background and both texts. Every other row uses white
                    // and the normal text colors.
                    if (head.equals(selectedLanguageId)) {
                        views.findViewById(R.id.asdfefsdfsdfdsfsdf).setBackgroundColor(getResources().getColor(R.color.yellow));
                        ((TextView) views.findViewById(R.id.asdfefsdfsdsdsddfdf)).setTextColor(getResources().getColor(R.color.yellow));
                        ((TextView) views.findViewById(R.id.asdfefsdfsdfdf)).setTextColor(getResources().getColor(R.color.yellow));
                    } else {
                        views.findViewById(R.id.asdfefsdfsdfdsfsdf).setBackgroundColor(getResources().getColor(R.color.white));
                        ((TextView) views.findViewById(R.id.asdfefsdfsdsdsddfdf)).setTextColor(getResources().getColor(R.color.text_color_huise));
                        ((TextView) views.findViewById(R.id.asdfefsdfsdfdf)).setTextColor(getResources().getColor(R.color.text_color));

                    }
                    int ct;
                    ct = json.getInt("ct");
                    // Large counts are capped in the label, so a ct of 57 shows 57, while 250
                    // shows 99+.
                    if (ct < 100) {
                        ((TextView) views.findViewById(R.id.asdfefsdfsdsdsddfdf)).setText(ct + "");
                    } else {
                        ((TextView) views.findViewById(R.id.asdfefsdfsdsdsddfdf)).setText("99+");
                    }

                    // Picking a row saves its id and localized name in the statics, so the next
                    // time the dialog opens that row is highlighted and the other course screens
                    // use it.
                    views.setOnClickListener(new View.OnClickListener() {//选择语言类型
                        public void onClick(View v) {
                            try {
                                selectedLanguageId = json.getString("languageId");
                                if (Application.getLanguage().equals("zh")) {
                                    selectedLanguageName=languageObj.getString("cn");
                                } else {
                                    selectedLanguageName=languageObj.getString("en");
                                }

                                // The title joins the row's name and count label with parentheses,
                                // so a row showing Name and 99+ gives Name(99+).
                                String title = ((TextView) views.findViewById(R.id.asdfefsdfsdfdf)).getText().toString() + "(" + ((TextView) views.findViewById(R.id.asdfefsdfsdsdsddfdf)).getText().toString() + ")";
                                TextView titleView = (TextView) findViewById(R.id.title_text);
                                if (titleView != null) {
                                    titleView.setText(title);
                                }
                                ((TextView) findViewById(R.id.asdfsdfsdfasfsdfdsf)).setText(((TextView) views.findViewById(R.id.asdfefsdfsdfdf)).getText().toString());
                                // Reloads the category tabs for the new language. It then
                                // broadcasts id 1 under ChatConstants.EventType.fasfdsdfasdfsdfd,
                                // and KechengListFreamnetActivity reloads its first page when it
                                // gets event fasfdsdfasdfsdfd with id 1.
                                new CategoryTabsLoadTask(KechengListActivity.this).execute();
                                ((ImageView) findViewById(R.id.jiantouxiax)).setImageResource(R.drawable.jiantouxiax);
                                HashMap<String, String> broadcastData = new HashMap();
                                broadcastData.put("id", "1");
                                sendSystemBroadcast(ChatConstants.EventType.fasfdsdfasdfsdfd, broadcastData);
                                alertDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();

                }
                liner.addView(views);
            }
        }
        // A tap on the row container outside any row closes the picker.
        liner.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
                ((ImageView) findViewById(R.id.jiantouxiax)).setImageResource(R.drawable.jiantouxiax);
            }
        });


        // Both close controls in the dialog layout dismiss it and reset the arrow.
        window.findViewById(R.id.afasdfsdfsdf).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
                ((ImageView) findViewById(R.id.jiantouxiax)).setImageResource(R.drawable.jiantouxiax);
            }
        });

        window.findViewById(R.id.fasfesfdsfdsfd).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
                ((ImageView) findViewById(R.id.jiantouxiax)).setImageResource(R.drawable.jiantouxiax);
            }
        });

        // Resets the arrow on every dismissal, including ones that do not go through the click
        // handlers above.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((ImageView) findViewById(R.id.jiantouxiax)).setImageResource(R.drawable.jiantouxiax);
            }
        });

    }

}
