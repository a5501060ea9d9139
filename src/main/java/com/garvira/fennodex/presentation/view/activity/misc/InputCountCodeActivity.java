/*
 * Collects a country or region name and a phone code from two fields and, when both are filled,
 * sends them as one message to the customer-service chat screen. The submit handler checks the
 * first field, then the second, and stops at the first empty one with a one-button notice from
 * showDialog. Only when both checks pass is the message built. Two other views simply close the
 * screen. The static NewdynamicActivity.customerServiceId, read at tap time, decides whether
 * CustomerIMActivity opens.
 */
package com.garvira.fennodex.presentation.view.activity.misc;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity;
import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;

import app.media.files.StringUtils;
import app.main.ui.TranslateActivity;
import app.fennodex.core.AppUtils2;
import app.helper.AppHelper;

public class InputCountCodeActivity extends TranslateActivity {
    /**
     * 提示
     */
    public void showDialog(String title) {
        // Touches outside the dialog are ignored, so the confirm view is the only way to close
        // this notice.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        // The custom layout is set on the window only after show(), once the dialog has built its
        // window content.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView alerdialg_text = (TextView) window.findViewById(R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(alerdialg_text, title, window, R.id.quxiaos, View.GONE);
        TextView queren = (TextView) window.findViewById(R.id.queren);
        queren.setText(R.string.Knowthe);
        queren.setTextColor(getResources().getColor(R.color.text_color));
        // Tapping confirm only dismisses the dialog, leaving the form and its input as they were.
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_count_code);
        findViewById(R.id.cancelsdfsdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.delectsdds_icos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.submitsdfdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are looked up on every tap and their current text is read; nothing
                // is cached between taps.
                EditText inputesr_code_1 = (EditText) findViewById(R.id.inputesr_code_1);
                EditText inputesr_code_2 = (EditText) findViewById(R.id.inputesr_code_2);
                String s1 = inputesr_code_1.getText().toString();
                String s2 = inputesr_code_2.getText().toString();
                // When s1 is empty, the name prompt is shown and the handler returns, even if s2
                // is also empty, so the user sees one missing field at a time.
                if (!StringUtils.isNotEmpty(s1)) {
                    showDialog(getString(R.string.Pleasespecifythenamecountryrea));
                    return;
                }else
                if (!StringUtils.isNotEmpty(s2)) {
                    showDialog(getString(R.string.Pleasespecifythecode));
                    return;
                }else {
                    // For example, s1 "Kenya" and s2 "254" give the prompt text, a space, then
                    // "Kenya"; AppHelper then receives " , " and "254", and its result becomes
                    // code.
                    StringBuilder message = new StringBuilder().append(getString(R.string.Pleaseaddthisinfointhephonecodelist)).append(" ").append(s1);
                    String code = AppHelper.appendTwoStringsReturn(message, " , ", s2);
                    // Hands off only when NewdynamicActivity.customerServiceId is non-empty. Otherwise a toast is
                    // shown and this screen stays open with the input kept.
                    if(StringUtils.isNotEmpty(NewdynamicActivity.customerServiceId)){
                        Intent intentCust = new Intent(InputCountCodeActivity.this, CustomerIMActivity.class);
                        intentCust.putExtra("memberId", NewdynamicActivity.customerServiceId);
                        intentCust.putExtra("coudes", code);
                        startActivity(intentCust);
                        // Finishing right after the chat starts means pressing back from the chat
                        // skips this form.
                        finish();
                    }else {
                        AppUtils2.showLongToastRes(R.string.Thereisnoonlinecustomerservice);
                    }
                }
            }
        });
    }
}
