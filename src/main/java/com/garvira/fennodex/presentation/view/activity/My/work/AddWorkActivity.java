/*
 * Screen for entering one new work-experience entry. It has a title field, a body field whose
 * length is counted against 400, and two check images. Clicks on the title bar and the check
 * images go to listener objects built with this activity. The back key runs confirmExit, which
 * asks before leaving only when either field holds text. saveWorkExperiences is a static callback
 * that stores the workExperiences array from a response and closes the screen, and
 * showMessageDialog shows a one-button notice.
 */
package com.garvira.fennodex.presentation.view.activity.My.work;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.my.work.listeners.DialogDismissClickListener;
import app.my.work.listeners.DialogFinishClickListener;
import app.my.work.listeners.WorkCheckOffClickListener;
import app.my.work.listeners.WorkCheckOnClickListener;
import app.my.work.listeners.WorkSaveClickListener;
import app.my.work.listeners.WorkSubmitClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddWorkActivity extends BaseActivity {
    public EditText workEdit;
    public EditText titleEdit;
    public TextView countView;
    public ImageView checkOnView;
    public ImageView checkOffView;
    /**
     * Starts at "0". The edit screens use the same field and set it only to "0" or "1" from their
     * intent.
     */
    public String isLeave = "0";
    public boolean isSaved = true;
    public int pendingCount = 0;
    /**
     * Updates the counter under the body field on each edit. It is attached to workEdit only, so
     * text in the title does not count.
     */
    public TextWatcher textWatcher = new TextWatcher() {

        private CharSequence lastText;

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // Keeps the text reported here so afterTextChanged, which runs after this callback,
            // can read its length.
            this.lastText = charSequence;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {


            int editStart = workEdit.getSelectionStart();
            int editEnd = workEdit.getSelectionEnd();
            // Lengths up to 400 show the counter in grey and 401 or more in red. For example, 400
            // characters stays grey and 401 turns red. The text is not trimmed here, so the colour
            // is the only signal.
            if (lastText.length() < 401) {

                // AppHelper is given the text, a fresh StringBuilder and the "/400" suffix to fill
                // countView.
                AppHelper.appendSequenceLengthAndSetText(lastText, new StringBuilder(), "/400" , countView );
                countView.setTextColor(getResources().getColor(R.color.text_color_huise));

            } else {

                AppHelper.appendSequenceLengthAndSetText(lastText, new StringBuilder(), "/400" , countView );
                countView.setTextColor(getResources().getColor(R.color.red));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_work);
        setTitle(R.string.Addoneworkexperience);
        // Makes the title-bar save view visible and labels it submit. Its click goes to
        // WorkSaveClickListener.
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.title_layout_save)).setText(R.string.submit);

        findViewById(R.id.title_layout_save).setOnClickListener(new WorkSaveClickListener(this));

        // The on-screen back button has its own listener, separate from the hardware back key
        // handled in onKeyDown.
        findViewById(R.id.title_btn_backs).setOnClickListener(new WorkSubmitClickListener(this));

        workEdit = (EditText) findViewById(R.id.edit_acc_work);
        titleEdit = (EditText) findViewById(R.id.edit_title);
        workEdit.addTextChangedListener(textWatcher);
        countView = (TextView) findViewById(R.id.id_text_count_view);
        checkOnView = (ImageView) findViewById(R.id.chan_che_on);
        checkOffView = (ImageView) findViewById(R.id.cha_chek_off);
        checkOnView.setOnClickListener(new WorkCheckOnClickListener(this));
        checkOffView.setOnClickListener(new WorkCheckOffClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key press goes to confirmExit instead of closing directly. False is returned
        // for every key and super is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }
        return false;
    }

    /**
     * 确认退出窗体
     */
    public void confirmExit() {
        // Joining the two fields means text in either one brings up the unsaved-changes dialog.
        // With both empty the screen just finishes.
        if (StringUtils.hasText(titleEdit.getText().toString() + workEdit.getText().toString())) {
            String message = getString(R.string.Changesnotsavedyet);

            // Outside taps cannot close the dialog. show() runs before setContentView because the
            // dialog builds its default layout when first shown, which would otherwise replace the
            // custom one.
            final AlertDialog deleteAlertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
            deleteAlertDialog.setCanceledOnTouchOutside(false);
            deleteAlertDialog.show();
            Window window = deleteAlertDialog.getWindow();
            // 设置窗口样式
            window.setContentView(R.layout.alertdialog_activity);
            ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
            // Each button's listener is given the dialog so it can close it. Only queren is
            // relabelled (Writehere); quxiaos keeps the layout's text.
            window.findViewById(R.id.quxiaos).setOnClickListener(new DialogDismissClickListener(this ,deleteAlertDialog));

            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Writehere);
            window.findViewById(R.id.queren).setOnClickListener(new DialogFinishClickListener(this ,deleteAlertDialog));
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking ends after super.onPause here and starts before super.onResume below, so
        // each onPageStart pairs with an onPageEnd under the class name.
        MobclickAgent.onPageEnd("AddWorkActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("AddWorkActivity");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    /**
     * Static so a response handler can call it with the activity. It saves the workExperiences
     * array as JSON text under that key in the user_info PrefsStore, and only then finishes. A
     * missing or non-array key throws before anything is stored, so the stack trace is printed and
     * the screen stays open.
     */
    public static void saveWorkExperiences(AddWorkActivity addWorkActivity, JSONObject response) {
        try {
            JSONArray workArray = response.getJSONArray("workExperiences");
            PrefsStore prefStore = new PrefsStore("user_info");
            prefStore.put("workExperiences", workArray.toString());
            addWorkActivity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One-button notice built on the same custom dialog layout as confirmExit, with outside taps
     * disabled as well.
     */
    public void showMessageDialog(String message) {
        final AlertDialog deleteAlertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        deleteAlertDialog.setCanceledOnTouchOutside(false);
        deleteAlertDialog.show();
        Window window = deleteAlertDialog.getWindow();
        // 设置窗口样式
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
        // Labels queren Knowthe and passes quxiaos with View.GONE, leaving queren, whose click
        // only dismisses the dialog.
        AppHelper.setTextAndWindowVisibility((TextView) window.findViewById(R.id.queren),
                R.string.Knowthe, window, R.id.quxiaos, View.GONE);

        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAlertDialog.dismiss();
            }
        });
    }
}
