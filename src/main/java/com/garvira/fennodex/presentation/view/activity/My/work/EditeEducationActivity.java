/*
 * Screen for editing an existing education entry. It reuses the work-entry layout and swaps two
 * labels for education wording. The record id, name, flag and body come from the launching intent
 * and prefill the fields, and the flag decides which check image appears selected. Clicks go to
 * listener objects built with this activity. The back key runs confirmExit, whose dialog offers
 * Togiveup and save choices, and showMessageDialog shows a one-button notice.
 */
package com.garvira.fennodex.presentation.view.activity.My.work;

import android.app.AlertDialog;
import android.content.Intent;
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
import app.media.files.StringUtils;
import app.my.work.listeners.EditEducationCancelListener;
import app.my.work.listeners.EditEducationSaveListener;
import app.my.work.listeners.EducationNoClick;
import app.my.work.listeners.EducationSaveClickListener;
import app.my.work.listeners.EducationSubmitClickListener;
import app.my.work.listeners.EducationYesClick;

public class EditeEducationActivity extends BaseActivity {
    public EditText workEdit;
    public EditText titleEdit;
    public TextView countView;
    public ImageView checkOnView;
    public ImageView checkOffView;
    public String isLeave = "0";
    /**
     * Starts empty and is filled from the intent's id extra in onCreate.
     */
    public String recordId = "";
    /**
     * Same counter rule as the work screens: up to 400 characters shows grey, 401 or more shows
     * red.
     */
    public TextWatcher textWatcher = new TextWatcher() {

        private CharSequence lastText;

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Stored for afterTextChanged, which reads its length.
            this.lastText = charSequence;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {

            int editStart = workEdit.getSelectionStart();
            int editEnd = workEdit.getSelectionEnd();
            // A 400-character body leaves the counter grey; one more character turns it red, and
            // the text is not trimmed.
            if (lastText.length() < 401) {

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
        // Shares activity_add_work, so the Briefinfo and Alreadyleft views are relabelled below
        // for education.
        setContentView(R.layout.activity_add_work);
        setTitle(R.string.Edites);
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.title_layout_save)).setText(R.string.submit);

        findViewById(R.id.title_layout_save).setOnClickListener(new EducationSaveClickListener(this));
        ((TextView)findViewById(R.id.Briefinfo)).setText(R.string.Briefinfo);
        ((TextView)findViewById(R.id.Alreadyleft)).setText(R.string.Alreadyfinished);

        // title_btn_backs goes to EducationSubmitClickListener, not to confirmExit.
        findViewById(R.id.title_btn_backs).setOnClickListener(new EducationSubmitClickListener(this));

        workEdit = (EditText) findViewById(R.id.edit_acc_work);
        titleEdit = (EditText) findViewById(R.id.edit_title);
        workEdit.addTextChangedListener(textWatcher);
        countView = (TextView) findViewById(R.id.id_text_count_view);
        checkOnView = (ImageView) findViewById(R.id.chan_che_on);
        checkOffView = (ImageView) findViewById(R.id.cha_chek_off);
        // The two check images get separate yes and no listeners.
        checkOnView.setOnClickListener(new EducationYesClick(this));
        checkOffView.setOnClickListener(new EducationNoClick(this));

        Intent intent = getIntent();
        // Extras are read after the views are bound because each value is written straight into a
        // view. The name still arrives under the companyName key.
        recordId = intent.getStringExtra("id");
        String title = intent.getStringExtra("companyName");
        titleEdit.setText(title);
        // Puts the cursor after the prefilled name.
        titleEdit.setSelection(titleEdit.getText().length());

        // This local variable hides the field of the same name. The launching intent must supply
        // isLeave, because equals is called on it directly.
        String isLeave = intent.getStringExtra("isLeave");
        String mainResp = intent.getStringExtra("mainResp");

        // The watcher is already attached, so setting the body here updates the counter at once.
        // For example, a 450-character body shows red on opening.
        workEdit.setText(mainResp);
        // Only "0" keeps the field at "0" with the chan_che_on image on the first view. Any other
        // value, such as "2", is stored as "1" and the two images swap.
        if (isLeave.equals("0")) {
            this.isLeave = "0";
            checkOnView.setImageResource(R.drawable.chan_che_on);
            checkOffView.setImageResource(R.drawable.cha_chek_off);
        } else {
            this.isLeave = "1";
            checkOnView.setImageResource(R.drawable.cha_chek_off);
            checkOffView.setImageResource(R.drawable.chan_che_on);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always goes to confirmExit; false is returned and super is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }
        return false;
    }

    public void confirmExit() {
        // Prefilled text counts too, so an entry opened with any name or body asks before leaving.
        if (StringUtils.hasText(titleEdit.getText().toString() + workEdit.getText().toString())) {
            String message = getString(R.string.Changesnotsavedyet);

            // Outside taps cannot close the dialog, and show() comes before setContentView so the
            // custom layout is not replaced by the default one.
            final AlertDialog deleteAlertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
            deleteAlertDialog.setCanceledOnTouchOutside(false);
            deleteAlertDialog.show();
            Window window = deleteAlertDialog.getWindow();
            // 设置窗口样式
            window.setContentView(R.layout.alertdialog_activity);
            ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
            ((TextView) window.findViewById(R.id.quxiaos)).setText(R.string.Togiveup);
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.save);

            // Togiveup goes to EditEducationCancelListener and save to EditEducationSaveListener.
            // Each is given the dialog so it can close it.
            window.findViewById(R.id.quxiaos).setOnClickListener(new EditEducationCancelListener(this, deleteAlertDialog));

            window.findViewById(R.id.queren).setOnClickListener(new EditEducationSaveListener(this ,deleteAlertDialog));
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking ends after super.onPause and starts before super.onResume, under this
        // class's name.
        MobclickAgent.onPageEnd("EditeEducationActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("EditeEducationActivity");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    /**
     * One-button notice on the same custom layout, with outside taps disabled.
     */
    public void showMessageDialog(String message) {
        final AlertDialog deleteAlertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        deleteAlertDialog.setCanceledOnTouchOutside(false);
        deleteAlertDialog.show();
        Window window = deleteAlertDialog.getWindow();
        // 设置窗口样式
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
        // queren is labelled Knowthe and quxiaos is passed with View.GONE, so one button remains
        // and it only dismisses.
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
