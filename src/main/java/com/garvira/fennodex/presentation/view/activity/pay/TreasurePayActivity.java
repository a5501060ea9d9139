/*
 * Runs a withdrawal form. The caller passes the available balance as the "amount" extra, and the
 * page shows it. A TextWatcher colors the typed amount red while it is above that balance. Tapping
 * submit checks, in order: the amount is present, greater than zero, at least 3.00 and not above
 * the balance, then the account and the payee name are both filled. A failed check shows a
 * one-button alert and enables submit again. A passing submission builds a JSON payload, shows a
 * progress dialog and starts SubmitWithdrawalSubscriber.
 */
package com.garvira.fennodex.presentation.view.activity.pay;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.pay.flow.SubmitWithdrawalSubscriber;

import org.json.JSONException;
import org.json.JSONObject;

public class TreasurePayActivity extends BaseActivity {

    public EditText amountInput;
    public TextView submitView;
    public EditText alipayAccountInput;
    public EditText payeeNameInput;
    /**
     * The balance from the "amount" extra, kept as a string. Both the watcher and the submit
     * handler parse it as a double.
     */
    public String maxAmount = "";
    /**
     * Set to false when a request starts. While it stays false, further taps send nothing.
     */
    public boolean submitAllowed = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treasure_pay);
        setTitle(R.string.withdrawal);
        submitView = (TextView) findViewById(R.id.title_layout_save);
        maxAmount = getIntent().getStringExtra("amount");
        ((TextView) findViewById(R.id.amount)).setText(maxAmount);
        submitView.setVisibility(View.VISIBLE);
        submitView.setText(R.string.submit);
        amountInput = (EditText) findViewById(R.id.edit_inputs);
        amountInput.addTextChangedListener(amountWatcher);

        alipayAccountInput = (EditText) findViewById(R.id.mentalipayaccount);
        payeeNameInput = (EditText) findViewById(R.id.mentalipayaccountpayeename);
        StringUtils.setHintText(alipayAccountInput, getString(R.string.Paymentalipayaccount));
        StringUtils.setHintText(payeeNameInput, getString(R.string.Thepayeename));
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so repeated taps cannot start a second check. Every rejecting
                // branch enables it again, and a passing submission leaves it disabled.
                submitView.setEnabled(false);
                String amount = amountInput.getText().toString();
                if(StringUtils.isNotEmpty(amount))
                {
                    double all = Double.parseDouble(maxAmount);
                    double input = Double.parseDouble(amount);
                    if(input > 0.0)
                    {
                        // The minimum is 3.00. For example, 2.5 is rejected with the
                        // Shal3notbelessthanyuan alert, and 3 passes.
                        if(input >= 3.00)
                        {
                            // An amount equal to the balance is accepted. For example, with a
                            // balance of "10.00", 10 passes and 10.01 fails.
                            if(input <= all)
                            {
                                String alipayAccount = alipayAccountInput.getText().toString();
                                String payeeName = payeeNameInput.getText().toString();
                                if(StringUtils.isNotEmpty(alipayAccount))
                                {
                                    if(StringUtils.isNotEmpty(payeeName))
                                    {
                                        if(StringUtils.isNotEmpty(amount))
                                        {
                                            // The payload carries type "1". The channel value "2"
                                            // goes to the subscriber as a separate argument.
                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                jsonObject.put("account", alipayAccount);
                                                jsonObject.put("name", payeeName);
                                                jsonObject.put("type", "1");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                submitView.setEnabled(true);
                                            }
                                            if(submitAllowed)
                                            {
                                                submitAllowed = false;
                                                // The progress dialog is shown before the request
                                                // starts.
                                                showProgressDialog(getString(R.string.Aretfdfdfdfdfdthevideo));
                                                new SubmitWithdrawalSubscriber(TreasurePayActivity.this, amount, "2", jsonObject.toString()).execute();
                                            }
                                        }

                                    }
                                    else
                                    {
                                        submitView.setEnabled(true);
                                        showAlertDialog(getString(R.string.Pleaseinputthepayeename));
                                    }
                                }
                                else
                                {
                                    submitView.setEnabled(true);
                                    showAlertDialog(getString(R.string.Pleaseenterthealipayaccount));
                                }
                            }
                            else
                            {
                                submitView.setEnabled(true);
                                showAlertDialog(getString(R.string.Withdrawalamountmustnotcookingpotbalance));
                            }
                        }
                        else
                        {
                            submitView.setEnabled(true);
                            showAlertDialog(getString(R.string.Shal3notbelessthanyuan));
                        }
                    }
                    else
                    {
                        submitView.setEnabled(true);
                        showAlertDialog(getString(R.string.Withdrawalamountis));
                    }
                }
                else
                {
                    submitView.setEnabled(true);
                    showAlertDialog(getString(R.string.Pleaseinputthecorrectamount));
                }
            }
        });
    }

    /**
     * Shows a modal message with one confirm button labeled Knowthe, which dismisses it. A touch
     * outside the dialog does not close it.
     */
    public void showAlertDialog(String string)
    {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCanceledOnTouchOutside(false);
        // show() comes before setContentView on the window, so the custom layout replaces the
        // content the dialog sets up when shown.
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView alerdialg_text = (TextView) window.findViewById(R.id.alerdialg_text);
        // The quxiaos view id and View.GONE are passed along with the text and the window.
        AppHelper.setTextAndWindowChild(alerdialg_text,string,window,R.id.quxiaos, View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }
    // Turns a lone "." into "0." and shows amounts above the balance in red.
    public TextWatcher amountWatcher = new TextWatcher() {
        // Holds the latest text from onTextChanged, which runs before afterTextChanged, so
        // afterTextChanged reads this instead of its own argument.
        CharSequence temp;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }
        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Empty input is skipped and the color stays as it was.
                if (temp.length()>0) {
                    if (temp.toString().equals(".")) {
                        temp = "0.";
                        // setText fires the watcher again. That nested pass sees "0.", which
                        // parses as 0.0, and the caret is moved to the end.
                        amountInput.setText("0.");
                        amountInput.setSelection(temp.length());
                    }
                    // Input that cannot be parsed, such as a lone "-", and an unparsable balance
                    // are caught below and leave the color unchanged.
                    double tep = Double.parseDouble(temp.toString());
                    double stel = Double.parseDouble(maxAmount);
                    // For example, with a balance of "10.00", typing 12 turns the text red, and
                    // deleting back to 1 restores the normal color.
                    if(tep > stel)
                    {
                        amountInput.setTextColor(getResources().getColor(R.color.red));

                    }
                    else
                    {
                        amountInput.setTextColor(getResources().getColor(R.color.text_color));
                    }
                }
            } catch (Exception e) {
            }

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TreasurePayActivity");
        MobclickAgent.onPause(this);

    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TreasurePayActivity");
        MobclickAgent.onResume(this);

    }

}
