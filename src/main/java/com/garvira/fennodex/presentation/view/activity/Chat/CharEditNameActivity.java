/*
 * Lets the user edit a chat room name, prefilled from the "name" extra. On confirm it trims the
 * text and checks the length, then checks StringUtils.isValid. A passing name goes into the static
 * editedName and the screen finishes. A name that fails isValid puts a hint in the tip view, and
 * one that is too long shows a toast. onResume and onPause bracket the visit with analytics page
 * calls.
 */
package com.garvira.fennodex.presentation.view.activity.Chat;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.fennodex.core.AppUtils2;
import app.media.files.StringUtils;
import app.helper.AppHelper;

public class CharEditNameActivity extends BaseActivity {
    // Name handed back to CreateChatsActivity, which reads it in onResume
    public static String editedName = "";
    public EditText nameEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);

        nameEditText = (EditText) findViewById(R.id.edit_user_name_text);
        setTitle(R.string.editchatroomname);

        StringUtils.setHintText(nameEditText, getString(R.string.maxdytes));

        // A missing "name" extra gives null, which leaves the field empty.
        String currentName = getIntent().getStringExtra("name");

        nameEditText.setText(currentName);

        findViewById(R.id.username_pass_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String name = AppHelper.getTrimmedText(nameEditText);
                // The limit is strict: a 29-character name passes, a 30-character one falls
                // through to the toast. The length is measured after trimming.
                if (name.length() < 30) {
                    if (StringUtils.isValid(name)) {
                        ((TextView) findViewById(R.id.edit_name_tpis)).setText("");
                        // The value lives in a static field, so it outlives this activity after
                        // finish().
                        editedName = name;
                        finish();
                    } else {
                        ((TextView) findViewById(R.id.edit_name_tpis)).setText(R.string.maxdytes);
                    }
                } else {
                    AppUtils2.showLongToastRes(R.string.maxdytes);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // The page name must match the one given to onPageStart in onResume, so the pair brackets
        // this screen.
        MobclickAgent.onPageEnd("CharEditNameActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CharEditNameActivity");
        MobclickAgent.onResume(this);
    }
}
