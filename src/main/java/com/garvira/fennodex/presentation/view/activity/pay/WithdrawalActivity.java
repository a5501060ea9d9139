/*
 * Withdrawal menu that shows the balance, lets the user type an amount that turns red above the
 * balance, and opens one of four channels. WithdrawalBalanceLoader runs on every resume and
 * WithdrawalUsdRateLoader runs once in onCreate; both receive this activity. Three channel entries
 * require a positive value in text_countsss and then call checkPhoneBinding, and each opens its
 * own screen with balance as the "amount" extra. The fourth opens OtherTopsActivity without
 * checks. A title-bar icon opens a popup with a customer-service entry, and the static
 * finishOnResume flag can make the screen close on its next resume.
 */
package com.garvira.fennodex.presentation.view.activity.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity;
import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.pay.flow.WithdrawalUsdRateLoader;
import app.pay.flow.WithdrawalBalanceLoader;
import app.fennodex.core.AppUtils2;
import app.media.files.StringUtils;

/**
 * 提现页面
 */
public class WithdrawalActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Withdrawal menu. Each channel opens only after checkPhoneBinding reports 100.
     */
    public TextView balanceText;
    public EditText amountInput;
    /**
     * Starts empty. The amount watcher compares against it, and each channel forwards it. Until it
     * holds a number, the watcher's parse fails and the color is left unchanged.
     */
    public String balance = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        setTitle(R.string.withdrawal);
        amountInput = (EditText) findViewById(R.id.edit_inputs);
        balanceText = (TextView) findViewById(R.id.text_counts);

        findViewById(R.id.aytreasure).setOnClickListener(this);
        findViewById(R.id.wechat).setOnClickListener(this);
        findViewById(R.id.PayPal).setOnClickListener(this);
        // balance is still empty at this point, so this only clears the label.
        balanceText.setText(balance);
        amountInput.addTextChangedListener(amountWatcher);
        findViewById(R.id.Othersfsdfsfdsf).setOnClickListener(this);
        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.addss);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuPopup(v);
            }
        });
        // Runs once per creation, unlike the balance loader, which runs in onResume.
        WithdrawalUsdRateLoader usdRateLoader = new WithdrawalUsdRateLoader(this);
        usdRateLoader.load();
    }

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
            try {
                if (lastText.length() > 0) {
                    // Example: with balance "12.5", typing "13" shows red and "12" shows
                    // text_color. An empty balance or a non-numeric input throws and is caught
                    // below.
                    if (Double.parseDouble(lastText.toString()) > Double.parseDouble(balance)) {
                        amountInput.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        amountInput.setTextColor(getResources().getColor(R.color.text_color));
                    }
                }
            } catch (NullPointerException | NumberFormatException ne) {
            }
        }
    };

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

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WithdrawalActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Because it is static, it outlives this instance and can be cleared by any code before this
     * screen resumes. When it is false, the next onResume finishes the activity and sets it back
     * to true, so only that one resume is affected.
     */
    public static boolean finishOnResume = true;

    @Override
    public void onResume() {
        super.onResume();
        // Started on every resume, including one that ends in finish() below.
        WithdrawalBalanceLoader withdrawalBalanceLoader = new WithdrawalBalanceLoader(this);
        withdrawalBalanceLoader.load();
        MobclickAgent.onPageStart("WithdrawalActivity");
        MobclickAgent.onResume(this);
        if (!finishOnResume) {
            finishOnResume = true;
            finish();
        }

    }

    /**
     * Full-screen popup. A tap on its backdrop dismisses it. The feedback item opens customer chat
     * only when NewdynamicActivity.customerServiceId is not empty, and a toast is shown otherwise.
     */
    public void showMenuPopup(View v) {
        View popview = ((LayoutInflater) WithdrawalActivity.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.home_dynamic_dialog_bg_layout, null);
        // MATCH_PARENT in both directions makes the popup cover the screen, so popview acts as a
        // backdrop whose tap listener dismisses it.
        final PopupWindow popup = new PopupWindow(popview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(popup, popview, R.id.mycontext_feedback_shacr, View.VISIBLE, R.id.mycontext_feedback), View.GONE, popview, R.id.ckground_col_chatr, View.GONE);
        ((TextView) popview.findViewById(R.id.mycontext_feedback_shacr)).setText(R.string.feedbacks);
        ((TextView) popview.findViewById(R.id.mycontext_serr)).setText(R.string.createchats);
        final PopupWindow finalE = popup;
        popview.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(NewdynamicActivity.customerServiceId)) {
                    // The customer-service id is read from NewdynamicActivity's static field at
                    // tap time.
                    startActivity(new Intent(WithdrawalActivity.this, CustomerIMActivity.class).putExtra("memberId", NewdynamicActivity.customerServiceId));
                } else {
                    AppUtils2.showLongToastRes(R.string.Thereisnoonlinecustomerservice);
                }
                // The popup closes on both outcomes.
                finalE.dismiss();
            }
        });
        popview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finalE.dismiss();
            }
        });
        // Focusable lets the popup take key input, so Back dismisses it before it reaches the
        // activity.
        popup.setFocusable(true);
        // Anchored below the tapped icon with a 25-pixel vertical offset.
        popup.showAsDropDown(v, 0, 25);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Othersfsdfsfdsf:
                // This entry passes type "cash_withdraw" and skips both the amount check and the
                // phone-binding check.
                Intent intent = new Intent(WithdrawalActivity.this, OtherTopsActivity.class).putExtra("type", "cash_withdraw");
                startActivity(intent);
                break;
            case R.id.PayPal:
                // The check reads the text_countsss label, not amountInput or balance. A value of
                // 0 or below shows the Thewithdrawalamount message instead of continuing.
                String amount = ((TextView) findViewById(R.id.text_countsss)).getText().toString();
                if (Double.parseDouble(amount) > 0) {
                    // new Handler() binds to the looper of the thread running onClick, which is
                    // the main thread, so handleMessage runs there.
                    checkPhoneBinding(new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // Only what == 100 opens the channel, and any other code does nothing
                            // here.
                            if (msg.what == 100) {
                                Intent palpay = new Intent(WithdrawalActivity.this, PalPayActivity.class);
                                // The extra is the balance string, not the amount typed into
                                // amountInput.
                                palpay.putExtra("amount", "" + balance);
                                startActivity(palpay);
                            }

                        }
                    });
                } else {
                    showAlertDialog(getString(R.string.Thewithdrawalamount));
                }

                break;
            case R.id.aytreasure:
                String amount2 = ((TextView) findViewById(R.id.text_countsss)).getText().toString();
                // Same check and handler flow as the PayPal entry, except that it opens
                // TreasurePayActivity.
                if (Double.parseDouble(amount2) > 0) {
                    checkPhoneBinding(new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (msg.what == 100) {
                                Intent treasureIntent = new Intent(WithdrawalActivity.this, TreasurePayActivity.class);
                                treasureIntent.putExtra("amount", "" + balance);
                                startActivity(treasureIntent);
                            }

                        }
                    });
                } else {
                    showAlertDialog(getString(R.string.Thewithdrawalamount));
                }

                break;
            case R.id.wechat:
                String amount5 = ((TextView) findViewById(R.id.text_countsss)).getText().toString();
                // Same flow again, opening WeChawithdrawalActivity.
                if (Double.parseDouble(amount5) > 0) {
                    checkPhoneBinding(new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (msg.what == 100) {
                                Intent wexin = new Intent(WithdrawalActivity.this, WeChawithdrawalActivity.class);
                                // WeChawithdrawalActivity reads this extra as maxAmount, the upper
                                // limit for its own amount checks.
                                wexin.putExtra("amount", "" + balance);
                                startActivity(wexin);
                            }
                        }
                    });
                } else {
                    showAlertDialog(getString(R.string.Thewithdrawalamount));
                }

                break;
        }
    }
}
