/*
 * Form for adding one education entry, reusing the work-entry layout with education texts and a
 * school-name hint. A title input and a description input are shown; a watcher on the description
 * keeps a count against 400 and turns it red once the text is longer. The header back button and
 * the save button, together with the two check images, are handled by listener classes that
 * receive the activity. The back key goes through confirmExit, which asks before discarding typed
 * text. saveEducations stores the "educationExperiences" array from a response in the "user_info"
 * prefs and closes the screen.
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
import app.my.work.listeners.AddEducationCancelListener;
import app.my.work.listeners.AddEducationSaveListener;
import app.my.work.listeners.AddEducationSubmitListener;
import app.my.work.listeners.EducationExitListener;
import app.my.work.listeners.EducationStatusNoListener;
import app.my.work.listeners.EducationStatusYesListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加教育Activity
 */
public class AddEducationActivity extends BaseActivity {


    public ImageView checkOnView;
    public ImageView checkOffView;
    public EditText workInput;
    public EditText titleInput;
    public TextView countView;
    public String finishedFlag = "0";
    public int progress = 0;
    public boolean submitEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_work);
        setTitle(R.string.Addoneeducationexperience);
        ((TextView) findViewById(R.id.Alreadyleft)).setText(R.string.Alreadyfinished);
        ((TextView) findViewById(R.id.Briefinfo)).setText(R.string.Briefinfo);
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.submit);
        findViewById(R.id.title_btn_backs).setOnClickListener(
                new AddEducationSubmitListener(this)
        );
        findViewById(R.id.title_layout_save).setOnClickListener(
                new AddEducationSaveListener(this)
        );
        this.workInput = findViewById(R.id.edit_acc_work);
        this.titleInput = findViewById(R.id.edit_title);
        this.titleInput.setHint(R.string.nameschooltrainingentity);
        // Only the description is watched, so the counter ignores the title field.
        this.workInput.addTextChangedListener(this.textWatcher);
        this.countView = findViewById(R.id.id_text_count_view);
        this.checkOnView = findViewById(R.id.chan_che_on);
        this.checkOffView = findViewById(R.id.cha_chek_off);
        this.checkOnView.setOnClickListener(
                new EducationStatusYesListener(this)
        );
        this.checkOffView.setOnClickListener(
                new EducationStatusNoListener(this)
        );
    }

    /**
     * Built as a field initializer, so it exists before onCreate registers it.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        public CharSequence text;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the whole current text for afterTextChanged, which TextWatcher always calls
            // after onTextChanged for the same edit.
            this.text = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            AddEducationActivity.this.workInput.getSelectionStart();
            AddEducationActivity.this.workInput.getSelectionEnd();
            // Up to 400 characters the count is grey; at 401 or more it is red. Both branches pass
            // the same text and "/400" suffix to the helper, and only the colour differs.
            if (this.text.length() < 401) {
                TextView textView = AddEducationActivity.this.countView;
                StringBuilder sb = new StringBuilder();
                AppHelper.appendSequenceLengthAndSetText(this.text, sb, "/400", textView);
                AddEducationActivity.this.countView.setTextColor(AddEducationActivity.this.getResources().getColor(R.color.text_color_huise));
                return;
            }
            TextView textView2 = AddEducationActivity.this.countView;
            StringBuilder sb2 = new StringBuilder();
            AppHelper.appendSequenceLengthAndSetText(this.text, sb2, "/400", textView2);
            AddEducationActivity.this.countView.setTextColor(AddEducationActivity.this.getResources().getColor(R.color.red));
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is sent to confirmExit instead of the default finish; false is returned either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return false;
        }
        return false;
    }

    public void confirmExit() {
        // The joined text is empty only when both fields are empty; then the screen closes at
        // once, otherwise a confirmation dialog is shown.
        if (StringUtils.isNotEmpty(this.titleInput.getText().toString() + this.workInput.getText().toString())) {
            final String message = getString(R.string.Changesnotsavedyet);
            final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
            // The dialog cannot be dismissed by touching outside it, so one of its two buttons
            // must be used.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            // The custom layout replaces the dialog's content after show(). Its cancel and confirm
            // buttons get listeners that hold this dialog so they can dismiss it.
            Window window = alertDialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            TextView alertContent = (TextView) window.findViewById(R.id.alerdialg_text);
            alertContent.setText(message);
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Writehere);
            window.findViewById(R.id.quxiaos).setOnClickListener(new AddEducationCancelListener(this, alertDialog));
            window.findViewById(R.id.queren).setOnClickListener(new EducationExitListener(this, alertDialog));
            return;
        }
        finish();
    }

    /**
     * One-button notice dialog built on the same layout, with the cancel button hidden and the
     * confirm button relabelled.
     */
    public void showAlert(String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView textView = (TextView) window.findViewById(R.id.alerdialg_text);
        textView.setText(message);
        TextView textView2 = (TextView) window.findViewById(R.id.queren);
        // This dialog shows only the acknowledge button.
        AppHelper.setTextAndWindowVisibility(textView2, R.string.Knowthe, window, R.id.quxiaos, View.GONE);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View arg0) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        // Analytics page tracking starts before super.onResume and ends after super.onPause under
        // the same page name, so the tracked span matches the visible period.
        MobclickAgent.onPageStart("AddEducationActivity");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AddEducationActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Static and given the activity to close. If the response has no "educationExperiences" array,
     * the exception is printed, nothing is stored and the activity stays open.
     */
    public static void saveEducations(AddEducationActivity activity, JSONObject response) {
        try {
            JSONArray educations = response.getJSONArray("educationExperiences");
            // The array is stored as its JSON string under the same key in the "user_info" prefs.
            new PrefsStore("user_info").put("educationExperiences", educations.toString());
            activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
