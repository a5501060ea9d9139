/*
 * Lets the user change their nickname. onCreate loads the stored nickname from the "user_info"
 * store into the input, and a text watcher strips leading spaces as they are typed. The next
 * button checks the text in order (blank, invalid, too long). Only a name that passes every check
 * is trimmed and handed to NickNameCheckSubscriber. A blank name is reported by posting a message
 * to handler, which shows it through showKnowDialog, a single-button dialog.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.account.action.NickNameCheckSubscriber;
import app.fennodex.core.AppUtils2;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.helper.AppHelper;

public class EditNameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound in onCreate. onClick, the watcher and showKnowDialog all read it, so none of them may
     * run before onCreate.
     */
    public EditText nameInput;
    public String nickname = "";
    /**
     * Shows msg.obj as text in a dialog for any message it receives, so every sender must set obj
     * to a non-null value.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showKnowDialog(msg.obj.toString());
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_btn_backs:
                finish();
                break;

            case R.id.username_pass_next:
                // Checks run in this order and stop at the first failure. Example: "  Anna " is
                // not blank; if isValidName accepts it, its length of 7 is under 20, so "Anna" is
                // sent on. The length test uses the untrimmed text, so 19 letters plus a trailing
                // space (20) is rejected.
                String inputName = nameInput.getText().toString();
                if (inputName.trim().isEmpty()) {
                    Message msg = handler.obtainMessage();
                    msg.obj = getString(R.string.updafdfcontainfdfte);
                    handler.sendMessage(msg);
                } else {
                    if (!StringUtils.isValidName(inputName)) {
                        ((TextView) findViewById(R.id.edit_name_tpis)).setText(R.string.cannotusethename);
                    } else {
                        ((TextView) findViewById(R.id.edit_name_tpis)).setText("");
                        if (inputName.length() >= 20) {
                            ((TextView) findViewById(R.id.edit_name_tpis)).setText(R.string.Nomorethan20scharacters);
                        } else if (StringUtils.isNotEmpty(inputName)) {
                            inputName = inputName.trim();
                            new NickNameCheckSubscriber(this, inputName).start2();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_name);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.Edittheusername);
        nameInput = (EditText) findViewById(R.id.edit_user_name_text);

        StringUtils.setEditHint(nameInput, getString(R.string.Pleaseenteryourname));
        nameInput.addTextChangedListener(nameWatcher);
        findViewById(R.id.title_btn_backs).setOnClickListener(this);
        findViewById(R.id.username_pass_next).setOnClickListener(this);
        // A missing key yields "", which leaves the input empty and the hint visible.
        nickname = new PrefsStore("user_info").get2("nickname", "").toString();
        if (StringUtils.isNotEmpty(nickname)) {
            nameInput.setText(nickname);
            // Puts the caret after the loaded name so typing appends to it.
            nameInput.setSelection(nickname.length());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EditNameActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EditNameActivity");
        MobclickAgent.onResume(this);
    }


    @Override
    public void showKnowDialog(final String mss) {
        // The dialog is shown before its window content is replaced; the layout and its views are
        // looked up from the window after show().
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // Touching outside does not close it; the confirm button below dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        AppUtils2.hideKeyboard(nameInput);

        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);

        TextView msg = (TextView) window.findViewById(R.id.alerdialg_text);
        // Passes the message and the cancel button id with View.GONE, so only the confirm button
        // is wired in this dialog.
        AppHelper.setTextAndWindowChild(msg, mss, window, R.id.quxiaos, View.GONE);

        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * onTextChanged keeps the latest text, and afterTextChanged drops one leading space from it.
     * Because setText fires this watcher again, spaces are removed one per pass: "  Bo" becomes "
     * Bo", then "Bo", where the repetition stops.
     */
    public TextWatcher nameWatcher = new TextWatcher() {
        public CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int editStart = nameInput.getSelectionStart();
            int editEnd = nameInput.getSelectionEnd();
            String content = temp.toString();
            if (StringUtils.isNotEmpty(content.toString())) {
                if (content.startsWith(" ")) {
                    nameInput.setText(content.substring(1, content.length()));
                }
            }

        }
    };

}
