/*
 * Runs a withdrawal form: the available balance arrives as the "amount" intent extra and is shown
 * on screen. The text watcher turns the amount field red while the typed value is above that
 * balance. On submit, the click handler checks the input in a fixed order: present, above 0, at
 * least 1, not above the balance, then account present. Each failed check shows an alert through
 * showAlert and re-enables the button. If every check passes, it builds a JSON payload and starts
 * WithdrawalSubmitTask, guarded by canSubmit.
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

import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.pay.flow.WithdrawalSubmitTask;

import org.json.JSONException;
import org.json.JSONObject;

public class PalPayActivity extends BaseActivity  {


    /**
     * The balance as a string, taken from the intent in onCreate. It is expected to hold a decimal
     * number, since both the watcher and the submit handler parse it with Double.parseDouble.
     */
    public String amount = "";

    public TextView butt_sure;
    public EditText account, amunt_edt;



    /**
     * Shows a one-button message dialog that a touch outside cannot close. The cancel view is
     * hidden and the confirm view is relabelled, and it only dismisses. The content is set after
     * show() because an AlertDialog installs its own layout when first shown, which would replace
     * a view set earlier.
     */
    public void showAlert(final String string) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView txt = (TextView) window.findViewById(R.id.alerdialg_text);

        txt.setText(string);
        window.findViewById(R.id.quxiaos).setVisibility(View.GONE);
        TextView bt = (TextView) window.findViewById(R.id.queren);
        bt.setText(R.string.Knowthe);


        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {


                dialog.dismiss();
            }

        });

    }



    /**
     * onTextChanged saves the new text and afterTextChanged compares it with the balance. For
     * example, with a balance of "10.5", typing "12" turns the text red and "8" restores
     * text_color. Any parse exception is swallowed, so the colour keeps its last value.
     */
    public TextWatcher textWatcher=new TextWatcher() {
        public CharSequence str;
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            str=arg0;
        }
        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {
            //输入金额超过余额时显示红色
            try
            {

                // Empty input skips the check, so clearing the field leaves whichever colour was
                // last applied.
                if(str.length()>0){
                    if(str.toString().equals(".")){
                        // A lone "." is rewritten to "0.", which Double.parseDouble reads as 0.0.
                        // The setText call fires this watcher again with the new text.
                        str="0.";
                        amunt_edt.setText("0.");
                        // setText moves the cursor to the start, so it is put back after the
                        // inserted "0.".
                        amunt_edt.setSelection(str.length());
                    }
                    double userinput=Double.parseDouble(str.toString());
                    double useramount=Double.parseDouble(amount);

                    if(userinput>useramount){
                        amunt_edt.setTextColor(getResources().getColor(R.color.red));
                    }else {
                        amunt_edt.setTextColor(getResources().getColor(R.color.text_color));
                    }

                }
            }catch(Exception e){

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pal_pay);
        setTitle(R.string.withdrawal);
        // The title bar's save button is reused as the submit button.
        butt_sure=(TextView)findViewById(R.id.title_layout_save);
        butt_sure.setVisibility(View.VISIBLE);
        butt_sure.setText(R.string.submit);
        amount = getIntent().getStringExtra("amount");

        amunt_edt = (EditText) findViewById(R.id.edit_inputs);
        amunt_edt.addTextChangedListener(textWatcher);
        TextView yuanToFen = (TextView) findViewById(R.id.yuanToFen);
        yuanToFen.setText(amount);
        account = (EditText) findViewById(R.id.mentalipayaccount);
        butt_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //验证参数
                String account1 = account.getText().toString();
                String amount1  = amunt_edt.getText().toString();
                // The button is disabled before validation starts, and every rejecting branch
                // below re-enables it before showing its alert.
                butt_sure.setEnabled(false);
                if (StringUtils.isNotEmpty(amount1)){
                    // For example, with a balance of "50", an input of "0.5" passes the > 0 check
                    // but fails >= 1. An input of "60" reaches the balance check and is rejected
                    // there.
                    double current = Double.parseDouble(amount);
                    double amout = Double.parseDouble(amount1);
                    if(amout>0.0){

                        if(amout>=1.0){
                            if(amout<=current){
                                if(StringUtils.isNotEmpty(account1)) {

                                    if (StringUtils.isNotEmpty(amount1)) {

                                        JSONObject params = new JSONObject();
                                        try {

                                            params.put("account", account1);
                                            params.put("type", "2");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            butt_sure.setEnabled(true);
                                        }
                                        // Within this class canSubmit is only ever set to false,
                                        // here, and the button is not re-enabled on this path. The
                                        // task receives the typed amount, the code "3" and the
                                        // JSON string.
                                        if(canSubmit) {
                                            canSubmit = false;
                                            showProgressDialog(getString(R.string.Aretfdfdfdfdfdthevideo));
                                            new WithdrawalSubmitTask(PalPayActivity.this, amount1, "3", params.toString()).execute();
                                        }


                                    }
                                }else {
                                    butt_sure.setEnabled(true);

                                    showAlert( getString(R.string.PleaseenterthePayPalaccount));


                                }
                            }else {
                                butt_sure.setEnabled(true);

                                showAlert(getString(R.string.Withdrawalamountmustnotcookingpotbalance));

                            }
                        }else {
                            butt_sure.setEnabled(true);

                            showAlert(getString(R.string.Shallnotbelessthanyuan));

                        }
                    }else {
                        butt_sure.setEnabled(true);
                        showAlert(getString(R.string.Withdrawalamountis));

                    }
                }else {
                    butt_sure.setEnabled(true);
                    showAlert(getString(R.string.Pleaseinputthecorrectamount));


                }
            }

        });


        StringUtils.setEditHint(account, getString(R.string.Emailorphonenumber));


    }

    public boolean canSubmit = true;

    @Override
    public void onPause() {
        super.onPause();
        // onPause ends and onResume starts the analytics page under the same name, so each visible
        // period is recorded as one page view.
        MobclickAgent.onPageEnd("PalPayActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PalPayActivity");
        MobclickAgent.onResume(this);
    }
}
