/*
 * Runs a feedback screen with two tabs, "Feedback" and "Contact us", and opens on the contact tab.
 * onCreate wires buttons to listener classes built with this activity; the static helpers take the
 * activity as an argument for callers outside the class. Leaving through back or the back button
 * goes through confirmExitOrFinish, which finishes at once or shows a discard dialog. The dialog's
 * listeners get this activity's handler, which finishes the activity when it receives its finish
 * code. onResume and onPause report page start and end to Umeng analytics.
 */
package com.garvira.fennodex.presentation.view.activity.tourist;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.feedback.listeners.CopyAppNameClickListener;
import app.feedback.listeners.CopyAppNameLongClickListener;
import app.feedback.listeners.CopyEmailLongClickListener;
import app.feedback.listeners.CopyInfoEmailClickListener;
import app.feedback.listeners.CopyPhoneClickListener;
import app.feedback.listeners.CopyPhoneLongClickListener;
import app.feedback.listeners.CancelDiscardDialogListener;
import app.feedback.listeners.ConfirmDiscardDialogListener;
import app.feedback.listeners.LoadDataClickListener;
import app.feedback.listeners.ReloadDataClickListener;
import app.feedback.listeners.ShowFirstClickListener;
import app.feedback.listeners.ShowSecondClickListener;
import app.feedback.listeners.ShowThirdClickListener;
import app.feedback.listeners.SubmitClickListener;
import app.fennodex.core.AppUtils2;

public class STFeedBookActivity extends BaseActivity {

    public String feedbackText = "";
    public EditText feedEdit, phoneEdit;
    public TextView stateView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stfeed_book);
        setTitle(R.string.feedback);
        feedEdit = findViewById(R.id.edit_feed);
        phoneEdit = findViewById(R.id.edit_feed_phones);
        stateView = findViewById(R.id.edit_feed_state);
        // The state text view reloads data when tapped; its text also counts in the
        // unsaved-content check in confirmExitOrFinish.
        stateView.setOnClickListener(new ReloadDataClickListener(this));
        ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.sends);
        ((TextView) findViewById(R.id.title_layout_save)).setTextColor(getResources().getColor(R.color.startblue_bg));
        ((TextView) findViewById(R.id.title_layout_save)).setBackgroundResource(R.drawable.btn_send_green_bg);
        // The submit listener holds this activity, so it can read the two edit fields.
        findViewById(R.id.asdfsdfdene).setOnClickListener(new SubmitClickListener(this));
        findViewById(R.id.title_btn_backs).setOnClickListener(new ShowFirstClickListener(this));
        findViewById(R.id.feedbacks).setOnClickListener(new ShowSecondClickListener(this));
        findViewById(R.id.Contactus).setOnClickListener(new ShowThirdClickListener(this));
        findViewById(R.id.img_copy1).setOnClickListener(new CopyAppNameClickListener(this));
        findViewById(R.id.img_copy2).setOnClickListener(new CopyPhoneClickListener(this));
        findViewById(R.id.img_copy3).setOnClickListener(new CopyInfoEmailClickListener(this));
        findViewById(R.id.WeChatID).setOnLongClickListener(new CopyAppNameLongClickListener(this));
        findViewById(R.id.QQID).setOnLongClickListener(new CopyPhoneLongClickListener(this));
        findViewById(R.id.eeemail).setOnLongClickListener(new CopyEmailLongClickListener(this));
        findViewById(R.id.fsdfewfsview).setOnClickListener(new LoadDataClickListener(this));
        // The screen opens on the contact tab, which also hides the save button in the title bar.
        showContactTab();
    }

    /**
     * Static entry point that hands the back action to confirmExitOrFinish.
     */
    public static void confirmExit(STFeedBookActivity activity) {
        // 点击返回
        activity.confirmExitOrFinish();
    }

    /**
     * Mirrors showContactTab: highlights the Feedback label, shows its underline and panel, and
     * hides the contact underline and panel.
     */
    public static void showFeedbackTab(STFeedBookActivity activity) {
        // 显示Feedback
        ((TextView) activity.findViewById(R.id.feedbacks)).setTextColor(activity.getResources().getColor(R.color.startblue_bg));
        ((TextView) activity.findViewById(R.id.Contactus)).setTextColor(activity.getResources().getColor(R.color.text_color_huise));
        activity.findViewById(R.id.feedbacks_view).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.Contactus_view).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.feedbacks_lear).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.leaer_chat).setVisibility(View.GONE);
    }

    public static void switchToContactTab(STFeedBookActivity activity) {
        // 切换到联系我们
        activity.showContactTab();
    }

    /**
     * Puts the text on the system clipboard through ClipboardManager.setText, then shows a long
     * toast confirming the copy.
     */
    public static void copyToClipboard(STFeedBookActivity activity, String text) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(text);
        AppUtils2.showLongToast(R.string.Copysuccess);
    }

    /**
     * Finishes at once when all three fields are empty. The discard dialog appears when any of
     * them holds text.
     */
    public final void confirmExitOrFinish() {
        // The three texts are joined so a single emptiness check covers them all; for example "" +
        // "" + "x" gives "x", which opens the dialog.
        String content = feedEdit.getText().toString() + phoneEdit.getText().toString() + stateView.getText().toString();
        if (StringUtils.isEmpty(content)) {
            finish();
        } else {
            String text = this.getString(R.string.Contentwithoutsavingwhethertogiveup);
            // The same handler goes to both dialog listeners; the finish code it handles is
            // checked in handleMessage.
            Handler handler = this.handler;
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            // Tapping outside does not close the dialog, so the user must choose one of its two
            // buttons.
            dialog.setCanceledOnTouchOutside(false);
            // show() runs first because AlertDialog installs its own layout when first shown;
            // setting the window content afterwards replaces that layout with the custom one.
            dialog.show();
            Window ws = dialog.getWindow();
            ws.setContentView(R.layout.alertdialog_activity);
            ((TextView) ws.findViewById(R.id.alerdialg_text)).setText(text);
            ws.findViewById(R.id.quxiaos).setOnClickListener(new CancelDiscardDialogListener(this, dialog, handler));
            ((TextView) ws.findViewById(R.id.queren)).setText(R.string.Togiveup);
            ws.findViewById(R.id.queren).setOnClickListener(new ConfirmDiscardDialogListener(this, dialog, handler));
        }
    }

    /**
     * 显示联系我们Tab
     */
    public final void showContactTab() {
        // The save button in the title bar is hidden on the contact tab.
        findViewById(R.id.title_layout_save).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.feedbacks)).setTextColor(getResources().getColor(R.color.text_color_huise));
        ((TextView) findViewById(R.id.Contactus)).setTextColor(getResources().getColor(R.color.startblue_bg));
        findViewById(R.id.feedbacks_view).setVisibility(View.INVISIBLE);
        findViewById(R.id.Contactus_view).setVisibility(View.VISIBLE);
        findViewById(R.id.feedbacks_lear).setVisibility(View.GONE);
        findViewById(R.id.leaer_chat).setVisibility(View.VISIBLE);
        // setOnClickListener replaces any earlier listener, so calling this method again does not
        // stack listeners.
        findViewById(R.id.WeChatIDFace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens WebViewActivity, passing the page address in the "url" extra.
                startActivity(new Intent(STFeedBookActivity.this, WebViewActivity.class).putExtra("url", "facebook.com/exampleapp/"));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd and onPause pair with onPageStart and onResume in onResume, so page time is
        // counted per visit.
        MobclickAgent.onPageEnd("STFeedBookActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("STFeedBookActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled, and for it confirmExitOrFinish decides whether to finish.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                confirmExitOrFinish();
                break;
        }
        // Returns false for every key without calling super.onKeyDown.
        return false;
    }

    /**
     * A message whose what is 99998 finishes the activity; any other code is ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 99998) {
                finish();
            }
        }
    };
}
