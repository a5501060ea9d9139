/*
 * Takes the verification code sent to the phone or email entered in Bind2Activity. It reads the
 * "type", "city_code" and "context" extras and shows where the code went. Any non-empty entry is
 * passed to PhoneMatchSubscriber or EmailMatchSubscriber. Like the earlier steps, it closes on
 * resume while Bind1Activity.finishOnResume is true.
 */
package com.garvira.fennodex.presentation.view.activity.My.bind;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.account.bind.EmailMatchSubscriber;
import app.account.bind.PhoneMatchSubscriber;
import app.helper.AppHelper;
import app.main.ui.TranslateActivity;
import app.media.files.StringUtils;

public class Bind3Activity extends TranslateActivity {
    public String bindType = "";
    public String context = "";
    public String cityCode = "";
    public EditText inputEdit;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind3);
        bindType = getIntent().getStringExtra("type");
        inputEdit = (EditText) findViewById(R.id.edit_input);
        cityCode = getIntent().getStringExtra("city_code");
        context = getIntent().getStringExtra("context");
        // Types other than "phone" use the email texts.
        if (bindType.equals("phone")) {
            ((TextView) findViewById(R.id.text_title)).setText(R.string.ASMSisalreadysenttoyou);
            inputEdit.setHint(R.string.theverificationcodeintheSMS);

            // For city code "86" the builder starts as "0086 - ". The number from Bind2Activity
            // and the label are then handed to appendAndSetText with it.
            StringBuilder energyBuilder = AppHelper.newBuilderFrom("00").append(cityCode).append(" - ");
            TextView text_title1 = (TextView) findViewById(R.id.text_title1);
            AppHelper.appendAndSetText(energyBuilder, context, text_title1);
        } else {
            ((TextView) findViewById(R.id.text_title)).setText(R.string.Aemailisalreadysenttoyou);
            inputEdit.setHint(R.string.theverificationcodeintheemail);
            ((TextView) findViewById(R.id.text_title1)).setText(context);
        }

        findViewById(R.id.nexttime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bindType.equals("phone")) {
                    // The raw text is sent without trimming; an empty field makes the click do
                    // nothing.
                    String str = inputEdit.getText().toString();
                    if (StringUtils.isNotEmpty(str))
                        new PhoneMatchSubscriber(Bind3Activity.this, str).start2();
                } else {
                    String str = inputEdit.getText().toString();
                    if (StringUtils.isNotEmpty(str))
                        new EmailMatchSubscriber(Bind3Activity.this, str).start2();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Bind1Activity.finishOnResume) {
            finish();
        }
    }
}
