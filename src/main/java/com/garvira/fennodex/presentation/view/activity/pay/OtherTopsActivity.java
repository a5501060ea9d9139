/*
 * Form for adding a payment method from two text fields, a payment account and a processing
 * institution. The submit button hands them to PaymentMethodAddTask, and a second button opens the
 * support chat when a service id is known. The "type" extra from the launching intent decides
 * which label texts are shown.
 */
package com.garvira.fennodex.presentation.view.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity;
import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;

import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.pay.flow.PaymentMethodAddTask;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;

public class OtherTopsActivity extends BaseActivity {

    public EditText firstInput;
    public EditText secondInput;
    /**
     * Filled from the "type" extra in onCreate and compared with "add_value" to choose labels.
     */
    public String typeString = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_tops);
        typeString = getIntent().getStringExtra("type");
        firstInput = (EditText) findViewById(R.id.esersfsefsf1);
        secondInput = (EditText) findViewById(R.id.esersfsefsf2);
        findViewById(R.id.asfsefsefsefsefesfs).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same support-chat rule as the wallet menu: an empty id shows a toast instead.
                if (StringUtils.isNotEmpty(NewdynamicActivity.customerServiceId)) {
                    Intent iwan = new Intent(OtherTopsActivity.this, CustomerIMActivity.class);
                    iwan.putExtra("memberId", NewdynamicActivity.customerServiceId);
                    startActivity(iwan);
                } else AppUtils2.showLongToastRes(R.string.Thereisnoonlinecustomerservice);
            }
        });
        findViewById(R.id.adsfsefsefsfsdfsefs).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String payAccount = firstInput.getText().toString();
                String processingInstitution = secondInput.getText().toString();
                AppUtils2.hideKeyboard(secondInput);
                // The check runs on the joined text, so only two empty fields show the dialog;
                // "abc" with an empty second field still starts the task.
                if (!StringUtils.isNotEmpty(payAccount + processingInstitution)) {
                    showKnowDialog(getString(R.string.moinputinputre));
                } else new PaymentMethodAddTask(OtherTopsActivity.this, payAccount, processingInstitution).start();
            }
        });
        AppLog.logError("_____typetype________", typeString + "__________");
        // "add_value" changes one label; any other type changes two.
        if (typeString.equals("add_value")) ((TextView) findViewById(R.id.safefsfdsfdsfsd)).setText(R.string.apaymendsdsdsddsdtpaymentbout);
        else {
            ((TextView) findViewById(R.id.safefsfdsfdsfsd)).setText(R.string.apaymendsdsdsddsdtpaydsdsmentbout);
            ((TextView) findViewById(R.id.sdsdsdfdsfsd)).setText(R.string.adsdsdsdsbout);
        }
    }
}
