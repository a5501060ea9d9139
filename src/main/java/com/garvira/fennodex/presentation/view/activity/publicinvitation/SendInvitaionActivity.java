/*
 * Builds and submits a public invitation in one of three modes held in invitationType (0, 1, 2).
 * Each mode tab resets the form through initData and then reshapes the visible rows, tip text and
 * highlight colors. The user picks a language, then one or several time units, and every answer
 * comes back through onActivityResult, which dispatches only on resultCode and fills languageId,
 * beginTime, endTime or jsonArray. Submit checks the language, the time and then a mode-specific
 * rule; toNext then either publishes several time units directly or opens a confirmation screen
 * for a single one. minFee, slotCount and unitName are read by the submit check but never assigned
 * in this class, so their values must be supplied from outside it.
 */
package com.garvira.fennodex.presentation.view.activity.publicinvitation;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.NewMyTimeTableActivity;
import com.umeng.analytics.MobclickAgent;

import app.media.files.StringUtils;
import app.invitation.task.AudioLoadTask;
import app.invitation.task.CommissionTipSubscriber;
import app.invitation.task.DismissAndFinishListener;
import app.invitation.task.DismissDialogListener;
import app.invitation.task.LowestPriceSubscriber;
import app.invitation.task.PublishInvitationRequest;
import app.invitation.task.ScrollDownClickListener;
import app.invitation.task.ScrollOnFocusListener;
import app.invitation.task.SendInvitationRateSubscriber;
import app.invitation.task.TeacherAuditSubscriber;
import app.invitation.task.TeachingStateSubscriber;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.helper.AppHelper;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendInvitaionActivity extends BaseActivity implements View.OnClickListener {
    //发送公开邀请界面
    public String languageName = "", languageId = "";
    /**
     * 0, 1 or 2, set only by isSeek_tutor, isITutor and isPractice_together. It is passed as the
     * string extra "type" to every screen opened here, and toNext maps it to the type name it
     * publishes.
     */
    public int invitationType = 0;//默认为找老师状态
    /**
     * A non-empty beginTime is the only test submit makes for a chosen time. endTime starts as
     * null rather than "" until initData or a time result sets it.
     */
    public String beginTime = "", endTime;
    /**
     * These views are bound in onCreate, and initColor dereferences all three tab views, so no
     * mode method may run before that binding.
     */
    public EditText et_money;
    public TextView seek_tutor, tv_itutor, tv_practice_together;

    /**
     * Parsed as an int at submit in modes 0 and 1. While it is empty, submit in those modes
     * neither proceeds nor shows a message.
     */
    public String minFee = "";
    /**
     * The launch extra "tag": "2" selects mode 1, "0" selects mode 0 and "1" selects mode 2. The
     * numbers do not match invitationType.
     */
    public String tag = "";

    /**
     * In mode 2, submit proceeds only when this is above 0. Otherwise it shows showRecordingDialog
     * with unitName and this count.
     */
    public int slotCount;
    public String unitName = "";
    /**
     * null means a single time range, chosen through resultCode 199, or no time yet. Otherwise it
     * holds the list from resultCode 222, with objects carrying "begin" and "end". Both initData
     * and a 199 result clear it.
     */
    public JSONArray jsonArray = null;

    /**
     * 把数据都置空
     */
    public void initData() {
        // Clears language, times and the time list, and blanks the language, time, fee and note
        // inputs, so a new mode never inherits choices made under another. invitationType and the
        // tab colors are left to the mode method that follows.
        languageId = "";
        languageName = "";
        beginTime = "";
        endTime = "";
        jsonArray = null;
        ((TextView) findViewById(R.id.text_langName)).setText(R.string.nottochoose);
        ((TextView) findViewById(R.id.send_tiems)).setText(R.string.nottochoose);
        ((EditText) findViewById(R.id.edit_money)).setText("");
        ((TextView) findViewById(R.id.edit_none)).setText("");

    }


    /**
     * 点击我当老师
     */

    public void isITutor() {
        // Mode 1 hides the time row and shows the fee and both tip views. The fee label text and
        // the tab highlight differ from mode 0.
        invitationType = 1;
        // initColor resets all three tabs; calling it after the highlight below would erase the
        // highlight.
        initColor();
        findViewById(R.id.Time_lssayout).setVisibility(View.GONE);
        findViewById(R.id.text_tips_view).setVisibility(View.VISIBLE);
        findViewById(R.id.Icharge_view).setVisibility(View.VISIBLE);

        ((TextView) findViewById(R.id.Icharge)).setText(R.string.Icharge);
        findViewById(R.id.text_tips).setVisibility(View.VISIBLE);

        ((TextView) findViewById(R.id.Itutors)).setText(R.string.Itutors);
        tv_itutor.setTextColor(getResources().getColor(R.color.startblue_bg));
        findViewById(R.id.view2).setBackgroundColor(getResources().getColor(R.color.startblue_bg));
        ((TextView) findViewById(R.id.send_types1)).setText(R.string.Iwantutoralanguage);
        // The mode-specific tip is wrapped with icons and made clickable by showTipLink, which
        // replaces any earlier click listener on send_tipes1.
        String tipsString = getString(R.string.AfterthisPublicInvitation);
        showTipLink(tipsString);
    }

    public void tudaxinxi(String text) {
        // The layout is set on the window after show() because AlertDialog installs its own
        // content while it is first shown, which would replace a layout set earlier. Touching
        // outside does not close the dialog.
        AlertDialog dialogqr = new AlertDialog.Builder(SendInvitaionActivity.this, R.style.newdialgsss).create();
        dialogqr.setCanceledOnTouchOutside(false);
        dialogqr.show();
        Window window = dialogqr.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView messageText = (TextView) window.findViewById(R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(messageText, text, window, R.id.quxiaos, View.GONE);
        TextView qurens = (TextView) window.findViewById(R.id.queren);
        qurens.setText(R.string.Iwanttobeatutor);
        // Confirming closes the dialog first and then starts TeacherAuditSubscriber with this
        // activity.
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogqr.dismiss();
                //申请成为老师
                new TeacherAuditSubscriber(SendInvitaionActivity.this).execute();

            }
        });
    }

    public void showInfoDialog(String text) {
        // Same dialog shape with one acknowledgement button. Submit uses it to report a fee below
        // minFee, for example "… 50 …" when minFee is "50".
        AlertDialog dialogqr = new AlertDialog.Builder(SendInvitaionActivity.this, R.style.newdialgsss).create();
        dialogqr.setCanceledOnTouchOutside(false);
        dialogqr.show();
        Window window = dialogqr.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView messageText = (TextView) window.findViewById(R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(messageText, text, window, R.id.quxiaos, View.GONE);
        TextView queren = (TextView) window.findViewById(R.id.queren);
        queren.setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(v -> dialogqr.dismiss());
    }

    /**
     * 点击邀请练习
     */

    public void isPractice_together() {
        // Mode 2 is the only mode that shows Time_lssayout; modes 0 and 1 hide it. The fee row is
        // hidden here, so submit ignores the fee and checks slotCount instead.
        invitationType = 2;
        findViewById(R.id.Time_lssayout).setVisibility(View.VISIBLE);

        findViewById(R.id.Icharge_view).setVisibility(View.GONE);

        ((TextView) findViewById(R.id.Itutors)).setText(R.string.Ilearn);

        findViewById(R.id.text_tips_view).setVisibility(View.GONE);
        findViewById(R.id.text_tips).setVisibility(View.VISIBLE);

        // initColor runs after the visibility changes but before the highlight below, which is the
        // order the highlight needs.
        initColor();

        tv_practice_together.setTextColor(getResources().getColor(R.color.startblue_bg));
        findViewById(R.id.view3).setBackgroundColor(
                getResources().getColor(R.color.startblue_bg));

        ((TextView) findViewById(R.id.send_types1)).setText(R.string.Iamseekingapartnertopracticealanguagetogether);
        String tipsString = getString(R.string.AfterthisPublicInvitationispublishedthe);
        showTipLink(tipsString);
    }


    /**
     * 点击我要找老师
     */
    public void isSeek_tutor() {
        invitationType = 0;
        initColor();
        findViewById(R.id.Time_lssayout).setVisibility(View.GONE);
        findViewById(R.id.Icharge_view).setVisibility(View.VISIBLE);
        findViewById(R.id.text_tips_view).setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the space of text_tips in the layout in mode 0.
        findViewById(R.id.text_tips).setVisibility(View.INVISIBLE);

        ((TextView) findViewById(R.id.Itutors)).setText(R.string.Ilearn);
        ((TextView) findViewById(R.id.Icharge)).setText(R.string.IwouldliketopayNote);
        seek_tutor.setTextColor(getResources().getColor(R.color.startblue_bg));
        findViewById(R.id.view1).setBackgroundColor(getResources().getColor(R.color.startblue_bg));
        ((TextView) findViewById(R.id.send_types1)).setText(R.string.Iamseekingatutortoearnalanguage);
        String tipsString = getString(R.string.AfterthisPublicInvitationispublished);
        showTipLink(tipsString);
    }

    /**
     * In mode 1 the language step goes through TeachingStateSubscriber instead of a selection
     * screen. Request code 987 is shared by several launches, but onActivityResult never reads
     * requestCode, so only the returned resultCode decides what happens.
     */
    public void isSelect_langDetermine() {
        if (invitationType == 1) { //我是老师
            new TeachingStateSubscriber(SendInvitaionActivity.this).execute();
        } else {
            Intent intent2 = new Intent(SendInvitaionActivity.this,
                    SelectLearnLanActivity.class);
            intent2.putExtra("type",
                    invitationType + "");
            intent2.putExtra("tag",
                    "SendInvitaionActivity");
            startActivityForResult(intent2,
                    987);
        }

    }

    /*
    * 确定好邀请的时间，跳转到下一步
    * */
    public final void toNext(String edit_cost, String edit_none) {
        // Takes one of three paths: a list with more than one unit is published here, while a
        // one-unit list or a null list goes to ConfirmInvitaionActivity with beginTime and
        // endTime.
        if (jsonArray != null) {
            if(jsonArray.length() > 1){
                //多选时间单位
                String type = "";
                // Any invitationType outside 0 to 2 leaves the type as "".
                if (invitationType == 0) {
                    type = "SEEK_A_TUTOR";
                } else if (invitationType == 1) {
                    type = "I_TUTOR";
                } else if (invitationType == 2) {
                    type = "PRACTICE_TOGETHER";
                }
                // Each entry is copied with only "begin" and "end". ArrayList.toString joins the
                // JSON texts inside brackets, so two units give [{"begin":"a","end":"b"},
                // {"begin":"c","end":"d"}].
                List<JSONObject> array = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("begin", jo.getString("begin"));
                        jsonObject.put("end",jo.getString("end"));
                        array.add(jsonObject);
                    } catch (JSONException e) {
                        // An entry missing "begin" or "end" is skipped after printing the trace,
                        // so fewer units than jsonArray holds can be sent.
                        e.printStackTrace();
                    }
                }
                String times = array.toString();
                new PublishInvitationRequest(SendInvitaionActivity.this, times, type,languageId, edit_none, edit_cost).execute();
            }else{
                //单选时间单位
                Intent intent3 = new Intent(SendInvitaionActivity.this, ConfirmInvitaionActivity.class);
                intent3.putExtra("type", invitationType + "");
                intent3.putExtra("money", edit_cost);
                intent3.putExtra("none", edit_none);
                intent3.putExtra("begin", beginTime);
                intent3.putExtra("end", endTime);
                intent3.putExtra("land_id", languageId);
                intent3.putExtra("land_name", languageName);
                // The confirmation screen's outcome returns through onActivityResult; resultCode
                // 200 there leaves this screen.
                startActivityForResult(intent3, 4);
            }
        }else{
            //单选时间单位
            Intent intent3 = new Intent(SendInvitaionActivity.this, ConfirmInvitaionActivity.class);
            intent3.putExtra("type", invitationType + "");
            intent3.putExtra("money", edit_cost);
            intent3.putExtra("none", edit_none);
            intent3.putExtra("begin", beginTime);
            intent3.putExtra("end", endTime);
            intent3.putExtra("land_id", languageId);
            intent3.putExtra("land_name", languageName);
            startActivityForResult(intent3, 4);
        }
    }

    /**
     * Resets all three tab texts to text_color and their underline views view1 to view3 to
     * transparent. Each mode method then highlights exactly one text and underline pair.
     */
    public void initColor() {
        seek_tutor.setTextColor(getResources().getColor(R.color.text_color));
        tv_itutor.setTextColor(getResources().getColor(R.color.text_color));
        tv_practice_together
                .setTextColor(getResources().getColor(R.color.text_color));
        findViewById(R.id.view1).setBackgroundColor(getResources().getColor(R.color.transparent));
        findViewById(R.id.view2).setBackgroundColor(getResources().getColor(R.color.transparent));
        findViewById(R.id.view3).setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    public void showTipLink(final String tipsString) {
        String kongge = " ";
        // Padding with a space at each end gives the two image spans a character to replace. For
        // "abc" the text is " abc " with length 5, so the dot covers [0,1) and the other icon
        // covers [4,5), leaving the words visible.
        SpannableString ss = new SpannableString(kongge + tipsString + kongge);
        int l = ss.length();
        //第一处
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.translationtnew);//获取到图片
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//来设置图片位置
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        int i = l - 1;
        ss.setSpan(span, i, l, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //第二处
        Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.yuandianssl);//获取到圆点
        drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());//来设置图片位置
        ImageSpan span1 = new ImageSpan(drawable1, ImageSpan.ALIGN_BASELINE);
        ss.setSpan(span1, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        ((TextView) findViewById(R.id.send_tipes1)).setText(ss);
        findViewById(R.id.send_tipes1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking passes the unpadded tip text, not the spanned copy.
                showTranslateDialog(false, tipsString);


            }
        });
    }

    /**
     * 显示提示弹窗，确认后进入选择技能
     */
    public void isSelect_langLoad(String tipText) {
        // Shown when submit or time selection is tried without a language. Unlike the other
        // dialogs here, it passes alerdialg_title with View.VISIBLE to the helper.
        AlertDialog dialogqr = new AlertDialog.Builder(SendInvitaionActivity.this, R.style.newdialgsss).create();
        dialogqr.setCanceledOnTouchOutside(false);
        dialogqr.show();
        Window window = dialogqr.getWindow();
        //设置内容
        TextView messageText = (TextView) AppHelper.setContentViewAndVisibility(window, R.layout.alertdialog_activity, R.id.alerdialg_title, View.VISIBLE, R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(messageText, tipText, window, R.id.quxiaos, View.GONE);
        TextView queren = (TextView) window.findViewById(R.id.queren);
        queren.setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The single button first starts the language step for the current mode and then
                // closes the dialog.
                isSelect_langDetermine();
                dialogqr.dismiss();
            }
        });
    }

    /**
     * 弹窗
     */

    public void tudaxinxiss(String text) {
        // Two-button dialog. quxiaos is relabelled and only closes, while queren opens
        // CustomerIMActivity when the static MycontextActivity.customerServiceId is non-empty and
        // closes the dialog either way.
        AlertDialog dialogqr = new AlertDialog.Builder(SendInvitaionActivity.this, R.style.newdialgsss).create();
        dialogqr.setCanceledOnTouchOutside(false);
        dialogqr.show();
        Window window = dialogqr.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(text);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setGravity(Gravity.LEFT);

        ((TextView) window.findViewById(R.id.quxiaos)).setText(R.string.Knowthe);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogqr.dismiss();

            }
        });
        ((TextView) window.findViewById(R.id.queren)).setText("Parlora Service");
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(MycontextActivity.customerServiceId)) {
                    Intent intent = new Intent(SendInvitaionActivity.this, CustomerIMActivity.class);
                    intent.putExtra("memberId", MycontextActivity.customerServiceId);
                    SendInvitaionActivity.this.startActivity(intent);
                }
                dialogqr.dismiss();


            }
        });
    }

    /**
     * 输入金额*汇率改变
     */
    public TextWatcher watcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable edit) {

            // On every edit, text_tips1 shows AppUtils.formatUsdWithApprox of the raw fee text,
            // and onCreate seeds it with "0". A NullPointerException during the update is caught
            // and leaves the previous label unchanged.
            try {

                ((TextView) findViewById(R.id.text_tips1))
                        .setText(AppUtils.formatUsdWithApprox(edit.toString()));
            } catch (NullPointerException e) {
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    };

    /*
     * 接受来自别的activity 的值（非 Handle机制你）
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode alone. The language is applied only when the returned name is
        // non-empty, and the id is taken as given.
        if (resultCode == 1199) {
            String langId = data.getStringExtra("langId");
            String langName = data.getStringExtra("langName");
            if (StringUtils.isNotEmpty(langName)) {
                languageName = langName;
                languageId = langId;
                ((TextView) findViewById(R.id.text_langName)).setText(langName);
            }
        } else if (resultCode == 199) {
            // Both begin and end must be non-empty. Clearing jsonArray makes toNext take the
            // single-unit path, and the label shows two lines: begin, then end, each formatted by
            // StringUtils.formatTime.
            String begin = data.getStringExtra("begin");
            String end = data.getStringExtra("end");
            if (StringUtils.isNotEmpty(begin) && StringUtils.isNotEmpty(end)) {
                beginTime = begin;
                endTime = end;
                jsonArray = null;
                String timeDate = this.getString(R.string.frosm)
                        + " "
                        + StringUtils.formatTime(begin)
                        + "\n"
                        + this.getString(R.string.reach)
                        + " "
                        + StringUtils.formatTime(end);
                ((TextView) findViewById(R.id.send_tiems))
                        .setText(timeDate);

            }
        } else if (resultCode == 987) {
            // Opens SelectTimeTabActivity for the current mode; whatever it returns is again
            // dispatched by resultCode.
            Intent intent3 = new Intent(SendInvitaionActivity.this, SelectTimeTabActivity.class);
            intent3.putExtra("type", invitationType + "");
            startActivityForResult(intent3, 987);
        } else if (resultCode == 200) {//发送成功要刷新到，全部
            // After a successful publish, the static filters of PublicinvitationTabActivity are
            // reset and the static tab hosts switched before this screen finishes. Both
            // MainActivity.tabHost and LessonsInvitationsTabActivity.tabHost must already be set.
            PublicinvitationTabActivity.lessonType = "all";
            PublicinvitationTabActivity.filterChanged = false;
            MainActivity.tabHost.setCurrentTab(1);
            LessonsInvitationsTabActivity.tabHost.setCurrentTab(0);
            finish();
        } else if (resultCode == 222) {//可能是多选时间单位
            // If parsing throws, jsonArray keeps its previous value, because the assignment never
            // happens.
            String dataJson = data.getStringExtra("data");
            try {
                jsonArray = new JSONArray(dataJson);
                // One entry is handled like resultCode 199, except that only end is tested and
                // jsonArray is kept.
                if(jsonArray.length() == 1){
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    String begin = jsonObject.getString("begin");
                    String end = jsonObject.getString("end");
                    if (StringUtils.isNotEmpty(end)) {
                        beginTime = begin;
                        endTime = end;
                        String timeDate = this.getString(R.string.frosm)
                                + " "
                                + StringUtils.formatTime(begin)
                                + "\n"
                                + this.getString(R.string.reach)
                                + " "
                                + StringUtils.formatTime(end);
                        ((TextView) findViewById(R.id.send_tiems))
                                .setText(timeDate);
                    }
                }else{
                    // With several entries, beginTime takes the first entry's begin so the submit
                    // check passes, while endTime is left as it was. Three entries show "3 "
                    // followed by the resource text.
                    beginTime = jsonArray.getJSONObject(0).getString("begin");
                    String timeDate = jsonArray.length() + " " + this.getString(R.string.abfdfdfgfout);
                    ((TextView) findViewById(R.id.send_tiems)).setText(timeDate);
                }
                AppLog.logError("_______",jsonArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Every mode tab calls initData before its mode method, so switching modes always starts
        // from an empty form.
        switch (v.getId()) {
            case R.id.SeekATutor:
                initData();
                //点击我要找老师
                isSeek_tutor();
                break;
            case R.id.ITutor:
                //点击我当老师
                initData();
                isITutor();
                break;
            case R.id.Practicetogethers://邀请练习
                //点击邀请练习
                initData();
                isPractice_together();
                break;
            case R.id.Itutors_view:
                //选择技能
                checkPhoneBinding(new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Only message 100 from checkPhoneBinding continues to language selection.
                        // Any other code stops here.
                        if (msg.what == 100) {
                            isSelect_langDetermine();
                        }
                    }
                });

                break;

            case R.id.Time_layout:
                //选择时间
                if (StringUtils.isNotEmpty(languageId)) {
                    Intent intent = new Intent(SendInvitaionActivity.this, NewMyTimeTableActivity.class);
                    intent.putExtra("type", invitationType + "");
                    intent.putExtra("duoxuan", "duoxuan");
                    intent.putExtra("land_id",languageId);
                    if(jsonArray != null){
                        intent.putExtra("jsonArrayback",jsonArray.toString());
                    }
                    startActivityForResult(intent, 987);
                } else {
                    isSelect_langLoad(getString(R.string.corrfdfdfdgfgdfectin));
                }
                break;
            case R.id.text_submit:
                //发送确定
                if (StringUtils.isNotEmpty(languageId)) {
                    if (StringUtils.isNotEmpty(beginTime)) {
                        String lan_money = ((EditText) findViewById(R.id.edit_money))
                                .getText().toString();
                        String edit_none = ((EditText) findViewById(R.id.edit_none))
                                .getText().toString();
                        if (!StringUtils.isNotEmpty(lan_money)) {
                            lan_money = "0";
                        }
                        if (invitationType == 2) {
                            //邀练习选择时间不够，提示
                            if (slotCount > 0) {
                                toNext(lan_money, edit_none);
                            } else {
                                showRecordingDialog(getString(R.string.Recdsdfdfdfssadsadsdasdord), unitName, slotCount);
                            }

                        } else {
                            if (StringUtils.isNotEmpty(minFee)) {
                                // Both strings are read as decimal ints. A fee of "50" against
                                // minFee "50" passes, because the comparison is inclusive.
                                int rminFee = Integer.parseInt(minFee);
                                int price_int = Integer.parseInt(lan_money);
                                if (price_int >= rminFee) {
                                    toNext(lan_money, edit_none);
                                } else {
                                    showInfoDialog(getString(R.string.Thecoursefeeshalnotbelowerthans) + " " + minFee + " " + getString(R.string.RMB));
                                }
                            }
                        }
                    } else {
                        AppUtils2.showLongToast(R.string.Pleaseselectatimeunit);
                    }
                } else {
                    isSelect_langLoad(getString(R.string.corrfdfdfdgfgdfectin));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_invitaion);
        setTitle(R.string.PublishAPublicInvitation);//发布公开邀请

        // Views are bound before isSeek_tutor runs because initColor and the mode methods
        // dereference them.
        new CommissionTipSubscriber(SendInvitaionActivity.this).execute();
        //查询佣金
        seek_tutor = (TextView) findViewById(R.id.SeekATutor);
        tv_itutor = (TextView) findViewById(R.id.ITutor);
        tv_practice_together = (TextView) findViewById(R.id.Practicetogethers);

        seek_tutor.setOnClickListener(this);//我要找老师
        tv_itutor.setOnClickListener(this);//我要当老师
        tv_practice_together.setOnClickListener(this);//邀请练习

        findViewById(R.id.Itutors_view).setOnClickListener(this);//技能选着
        findViewById(R.id.Time_layout).setOnClickListener(this);//时间选着
        findViewById(R.id.text_submit).setOnClickListener(this);//发送
        //实现输入金额的时候汇率的互动
        et_money = (EditText) findViewById(R.id.edit_money);//老师要收取的费用
        //在发表为留言的时候自动追到屏幕顶部
        EditText edit_none = (EditText) findViewById(R.id.edit_none);
        edit_none.setOnFocusChangeListener(new ScrollOnFocusListener(this));
        findViewById(R.id.edit_none).setOnClickListener(new ScrollDownClickListener(this));
        // Mode 0 is the default. A launch tag below may switch mode, calling initData first; the
        // default path never calls initData.
        isSeek_tutor();//点击我要找老师并把跟老师相对应的状态取出众
        et_money.addTextChangedListener(watcher);
        ((TextView) findViewById(R.id.text_tips1)).setText(AppUtils.formatUsdWithApprox("0"));
        // These two tasks and the commission task above receive this activity and start on every
        // creation.
        new SendInvitationRateSubscriber(SendInvitaionActivity.this).execute();
        new LowestPriceSubscriber(SendInvitaionActivity.this).execute();

        Intent intent1 = getIntent();
        // A missing tag or any value other than "0", "1" or "2" keeps mode 0.
        tag = intent1.getStringExtra("tag");
        if (StringUtils.isNotEmpty(tag)) {
            if (tag.equals("2")) {//我当老师
                initData();
                isITutor();

            } else if (tag.equals("0")) {//找老师
                initData();
                isSeek_tutor();
            } else if (tag.equals("1")) {
                initData();
                isPractice_together();

            }
        }
    }

    /*
    * 要弹退出界面
    * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any non-empty fee, languageId, beginTime or note makes the joined string non-empty and
        // triggers the give-up confirmation. With nothing entered, the screen finishes
        // immediately.
        if (keyCode == event.KEYCODE_BACK) {
            String edit_money = ((EditText) findViewById(R.id.edit_money)).getText().toString();
            String edit_none = ((EditText) findViewById(R.id.edit_none)).getText().toString();
            String ticks = edit_money + languageId
                    + beginTime + edit_none;
            if (StringUtils.isNotEmpty(ticks)) {
                String ts = getString(R.string.Noreleasesureyouwanttogiveup);
                AlertDialog confirmDialog = new AlertDialog.Builder(SendInvitaionActivity.this, R.style.newdialgsss).create();
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.show();
                Window windows = confirmDialog.getWindow();
                windows.setContentView(R.layout.alertdialog_activity);
                TextView messageText = (TextView) windows.findViewById(R.id.alerdialg_text);
                messageText.setText(ts);
                // Both buttons receive listeners built from this activity and the confirmation
                // dialog; only the queren button is relabelled.
                windows.findViewById(R.id.quxiaos).setOnClickListener(new DismissDialogListener(this, confirmDialog));
                TextView qurenx = (TextView) windows.findViewById(R.id.queren);
                qurenx.setText(R.string.Togiveup);
                windows.findViewById(R.id.queren).setOnClickListener(new DismissAndFinishListener(this, confirmDialog));
            } else {
                finish();
            }


        }
        // false is returned for every key, including back.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page under the same name that onResume starts, keeping the start and
        // end calls paired.
        MobclickAgent.onPageEnd("SendInvitaionActivity");
        MobclickAgent.onPause(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SendInvitaionActivity");
        MobclickAgent.onResume(this);
        // AudioLoadTask starts again on every resume, not only on the first.
        new AudioLoadTask(SendInvitaionActivity.this).execute();
    }

}
