/*
 * First step of account deletion. It parses the account's bound phone and email from the JSON in
 * the "context" extra, shows a row for each one that is bound, and lets the user request a
 * deletion code by email or by phone. The parsed values are kept in public fields on the activity
 * that is passed to SendDeleteCodeTask.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.account.action.task.SendDeleteCodeTask;
import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Delete1Activity extends BaseActivity {
    public String contextJson = "";
    /**
     * phone, email and countryCode stay "" unless the matching binding flag is true in the context
     * JSON.
     */
    public String phone = "";
    public String email = "";
    public String countryCode = "";

    public static void sendVerificationCode(final Delete1Activity activity, final String type) {
        new SendDeleteCodeTask(activity, type).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete1);
        // If the extra is missing or empty, parsing is skipped and both rows keep the visibility
        // set in the layout.
        contextJson = getIntent().getStringExtra("context");
        if (StringUtils.isNotEmpty(contextJson)) {
            try {
                JSONObject jsonObject = new JSONObject(contextJson);
                // getBoolean throws when the key is missing, and the catch then skips all
                // remaining parsing. For example, if "binded_phone" is absent, the email row is
                // never checked.
                if (jsonObject.getBoolean("binded_phone")) {
                    findViewById(R.id.fadsfasvphonfefe).setVisibility(View.VISIBLE);
                    phone = jsonObject.getString("phone");
                    countryCode = jsonObject.getString("countryCode");
                    ((TextView) findViewById(R.id.fsadfasfdsdfsdf)).setText(countryCode + "+" + phone);
                }
                if (jsonObject.getBoolean("binded_email")) {
                    findViewById(R.id.fsadfasfsadfs).setVisibility(View.VISIBLE);
                    email = jsonObject.getString("email");
                    ((TextView) findViewById(R.id.fasdfasfgdfgdfgf)).setText(email);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setTitle(R.string.Deleteccount);
        // The email row's button requests a code with type "email"; the button below uses "phone".
        // The task receives this type string unchanged.
        findViewById(R.id.asfwefsadfsdfsdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendVerificationCode(Delete1Activity.this, "email");
            }
        });
        findViewById(R.id.asfwDSDSDFDFDf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendVerificationCode(Delete1Activity.this, "phone");
            }
        });
    }
}
