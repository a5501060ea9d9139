/*
 * Second step of account deletion. It displays the text passed in the "context" extra and submits
 * the verification code the user enters to a DeleteAccountTask.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.account.action.task.DeleteAccountTask;
import app.fennodex.core.AppUtils2;
import app.media.files.StringUtils;

public class Delete2Activity extends BaseActivity {
    public static void submitDeleteAccount(final Delete2Activity activity, final String code) {
        new DeleteAccountTask(activity, code).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete2);
        setTitle(R.string.Deleteccount);
        ((TextView) findViewById(R.id.fasdfasgdfgdf)).setText(getIntent().getStringExtra("context"));
        findViewById(R.id.fasdfasgdfsgdsfgfd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is read only when the button is tapped. An empty entry shows a toast
                // instead of starting the task.
                String code = ((EditText) findViewById(R.id.fasdfgdsfgdffh)).getText().toString();
                if (StringUtils.isNotEmpty(code)) {
                    submitDeleteAccount(Delete2Activity.this, code);
                } else {
                    AppUtils2.showLongToastText(getString(R.string.inputvalidationcode));
                }
            }
        });
    }
}
