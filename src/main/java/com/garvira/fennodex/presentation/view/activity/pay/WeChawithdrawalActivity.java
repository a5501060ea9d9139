/*
 * Collects a payee account and an amount, and treats the "amount" extra as the upper limit.
 * amountWatcher turns the amount red while it exceeds maxAmount. The submit button runs a chain of
 * checks; each failure re-enables the button and shows a message through showAlertDialog. A
 * passing submission builds an account JSON string and starts WithdrawSubmitLoader at most once,
 * guarded by canSubmit.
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
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.pay.flow.WithdrawSubmitLoader;
import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道提现 WeChat
 */
public class WeChawithdrawalActivity extends BaseActivity {

    /**
     * 提现账号
     */
    public EditText accountInput;
    /**
     * 提现金额
     */
    public EditText amountInput;
    /**
     * Cleared when a request starts. Nothing in this class sets it back, so later taps on this
     * screen do not start another request.
     */
    public boolean canSubmit = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_chawithdrawal);
        setTitle(R.string.withdrawal);
        // The title bar's save view is made visible and relabelled to act as the submit button.
        submitButton = this.findViewById(R.id.title_layout_save);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setText(R.string.submit);
        // maxAmount is shown unchanged in yuanToFen. It also bounds both the watcher coloring and
        // the submit checks.
        maxAmount = getIntent().getStringExtra("amount");
        amountInput = (EditText) findViewById(R.id.edit_inputs);
        amountInput.addTextChangedListener(amountWatcher);
        ((TextView) findViewById(R.id.yuanToFen)).setText(maxAmount);
        accountInput = (EditText) findViewById(R.id.mentalipayaccount);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String payeeAccount = accountInput.getText().toString();
                final String inputAmount = amountInput.getText().toString();
                // The button is disabled before validation, and each rejecting branch below
                // enables it again.
                submitButton.setEnabled(false);
                if (StringUtils.isNotEmpty(inputAmount)) {
                    //判断
                    double coMaxAmount = Double.parseDouble(maxAmount);
                    double coInputAmount = Double.parseDouble(inputAmount);
                    if (coInputAmount > 0) {
                        if (coInputAmount >= 1.00) {
                            if (coInputAmount <= coMaxAmount) {
                                if (StringUtils.isNotEmpty(payeeAccount)) {
                                    if (StringUtils.isNotEmpty(inputAmount)) {

                                        JSONObject params = new JSONObject();
                                        try {
                                            params.put("account", payeeAccount);
                                            // The account and the type "3" are sent as one JSON
                                            // string, next to the amount and "1".
                                            params.put("type", "3");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            submitButton.setEnabled(true);
                                        }
                                        if (canSubmit) {
                                            canSubmit = false;
                                            // After the loader starts, this class does not close
                                            // the progress dialog or re-enable the button.
                                            showProgressDialog(getString(R.string.Aretfdfdfdfdfdthevideo));
                                            final String accountInfo = params.toString();
                                            WithdrawSubmitLoader withdrawSubmitLoader = new WithdrawSubmitLoader(WeChawithdrawalActivity.this, inputAmount, "1", accountInfo);
                                            withdrawSubmitLoader.load();
                                        }
                                    }
                                } else {
                                    submitButton.setEnabled(true);
                                    showAlertDialog(getString(R.string.PleaseenterWeChataccount));
                                }
                            } else {
                                submitButton.setEnabled(true);
                                showAlertDialog(getString(R.string.Withdrawalamountmustnotcookingpotbalance));
                            }
                        } else {
                            submitButton.setEnabled(true);
                            showAlertDialog(getString(R.string.Shallnotbelessthanyuan));
                        }

                    } else {
                        submitButton.setEnabled(true);
                        showAlertDialog(getString(R.string.Withdrawalamountis));
                    }
                } else {
                    submitButton.setEnabled(true);
                    showAlertDialog(getString(R.string.Pleaseinputthecorrectamount));
                }
            }
        });
        StringUtils.setHintText(accountInput, getString(R.string.WeChaIDQQnumberphonenumber));
    }

    /**
     * lastText is captured in onTextChanged and then checked once the edit has been applied.
     */
    public TextWatcher amountWatcher = new TextWatcher() {
        private CharSequence lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lastText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any parse failure, such as "1.2." or an empty maxAmount, is swallowed and leaves the
            // color unchanged.
            try {
                if (lastText.length() > 0) {
                    // a lone "." becomes "0."
                    if (lastText.toString().equals(".")) {
                        String inputAmount = "0.";
                        lastText = inputAmount;
                        // setText re-enters this watcher with "0.", which parses as 0.0, so the
                        // nested pass only recolors the text.
                        amountInput.setText(inputAmount);
                        // Moves the cursor to the end, after the two characters of "0.".
                        amountInput.setSelection(lastText.length());
                    }
                    // Example: with maxAmount "50", typing "75" turns the text red, and deleting
                    // back to "7" restores text_color.
                    if (Double.parseDouble(lastText.toString()) > Double.parseDouble(maxAmount)) {
                        amountInput.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        amountInput.setTextColor(getResources().getColor(R.color.text_color));
                    }
                }
            } catch (Exception ex) {
            }
        }
    };

    /**
     * The same one-button dialog as the other screens: content is set after show(), outside taps
     * are ignored, and queren dismisses it.
     */
    public void showAlertDialog(String msg) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), msg, window, R.id.quxiaos, View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public String maxAmount = "";
    public TextView submitButton;

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WeChawithdrawalActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WeChawithdrawalActivity");
        // Paired with the page name used in onPause.
        MobclickAgent.onResume(this);
    }
}
