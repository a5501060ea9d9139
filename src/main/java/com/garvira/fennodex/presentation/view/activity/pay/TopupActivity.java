/*
 * Android top-up screen: the user picks a preset amount or types one, chooses Alipay, PayPal or
 * WeChat, and startTopup checks on a background task whether the account is bound before handing
 * the formatted amount to the matching recharge subscriber. The chosen amount lives in the
 * amountText view and the payment method in the payType string; onClick, onActivityResult and
 * startTopup all read or set them. onResume checks static flags on WXPayEntryActivity and
 * PayWebViewActivity and, when one is set, opens TopUpSuccessActivity with payType and an order
 * id. showMenuPopup builds a full-screen popup that offers a chat with customer service.
 */
package com.garvira.fennodex.presentation.view.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity;
import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;
import com.garvira.fennodex.presentation.view.activity.My.bind.Bind1Activity;
import com.garvira.fennodex.wxapi.WXPayEntryActivity;
import com.umeng.analytics.MobclickAgent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.pay.flow.AlipayRechargeSubscriber;
import app.pay.flow.PaymentDialogClickListener;
import app.pay.flow.PaypalRechargeSubscriber;
import app.pay.flow.TopupClickListener;
import app.pay.flow.TopupFocusChangeListener;
import app.pay.flow.WechatRechargeSubscriber;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.helper.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TopupActivity extends BaseActivity
        implements View.OnClickListener {

    public TextView oneButton;

    public TextView twoButton;

    public TextView threeButton;

    public TextView fourButton;

    public TextView fiveButton;

    public ImageView imageOne;

    public ImageView imageTwo;

    public ImageView imageThree;

    public ImageView imageFour;

    public ImageView imageFive;

    public ImageView imageTreasure;

    public ImageView imagePayPal;

    public ImageView imageWeChat;

    public EditText amountEdit;

    public TextView amountText;

    /**
     * Payment method code read by startTopup: "1" Alipay, "2" PayPal, "3" WeChat; it defaults to
     * "1" and is also passed as the "type" extra to TopUpSuccessActivity.
     */
    public String payType="1";

    /**
     * Sent as the "id" extra when onResume sees the WeChat result flag.
     */
    public String orderId="";

    public String paymentRef="";

    /**
     * Sent as the "id" extra when onResume sees the PayPal return flag.
     */
    public String webOrderId="";

    /**
     * Mirrors the typed amount into amountText and refreshes the CNY hint, so a typed value
     * replaces any preset chosen through selectAmount.
     */
    public TextWatcher amountWatcher = new TextWatcher() {
        public CharSequence currentText;

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            currentText = charSequence;
                // Empty input writes "0" rather than "", so amountText always holds digits or
                // typed text and the hint is computed from "0".
                if(StringUtils.isNotEmpty(""+ currentText)){
                    amountText.setText("" + currentText);
                    ((TextView)findViewById(R.id.text_cny_tips)).setText(getString(R.string.RMB)+ AppUtils.formatUsdWithApprox(currentText.toString()));
                }else{
                    amountText.setText("0");
                    ((TextView)findViewById(R.id.text_cny_tips)).setText(getString(R.string.RMB)+AppUtils.formatUsdWithApprox("0"));
                }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                      int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // currentText is set in onTextChanged, which TextWatcher calls before
            // afterTextChanged; text longer than six characters, e.g. "1234567", turns the amount
            // red.
            if (currentText.length() > 6) {
                amountText.setTextColor(getResources().getColor(R.color.red));
            } else {
                amountText.setTextColor(getResources().getColor(R.color.text_color));
            }
        }
    };

    /**
     * Static entry point so code holding only an activity reference can clear the highlights.
     */
    public static void resetBackgroundsOf(TopupActivity activity) {
        activity.resetBackgrounds();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup);

        setTitle(R.string.topup);
        amountEdit = (EditText)findViewById(R.id.Otheramount);
        amountEdit.addTextChangedListener(amountWatcher);
        StringUtils.setHintText(amountEdit, getString(R.string.Otheramount));
        amountEdit.setOnFocusChangeListener(new TopupFocusChangeListener( this));
        amountEdit.setOnClickListener(new TopupClickListener( this));

        amountText = (TextView)findViewById(R.id.topup_count);

        oneButton = (TextView)findViewById(R.id.topup_one);
        twoButton = (TextView)findViewById(R.id.topup_two);
        threeButton = (TextView)findViewById(R.id.topup_three);
        fourButton = (TextView)findViewById(R.id.topup_four);
        fiveButton = (TextView)findViewById(R.id.topup_five);

        imageOne = (ImageView)findViewById(R.id.image_one);
        imageTwo = (ImageView)findViewById(R.id.image_two);
        imageThree = (ImageView)findViewById(R.id.image_three);
        imageFour = (ImageView)findViewById(R.id.image_four);
        imageFive = (ImageView)findViewById(R.id.image_five);

        imageTreasure = (ImageView)findViewById(R.id.img_pay_treasure);
        imagePayPal = (ImageView)findViewById(R.id.img_pay_pal);
        imageWeChat = (ImageView)findViewById(R.id.img_we_chat);


        oneButton.setOnClickListener(this);
        twoButton.setOnClickListener(this);
        threeButton.setOnClickListener(this);
        fourButton.setOnClickListener(this);
        fiveButton.setOnClickListener(this);

        findViewById(R.id.aytreasure).setOnClickListener(this);
        findViewById(R.id.PayPal).setOnClickListener(this);
        findViewById(R.id.wechat).setOnClickListener(this);



            // The title-bar image is shown with the addss icon, and its click is handled by
            // PaymentDialogClickListener.
            findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.addss);
            findViewById(R.id.title_layout_image_view).setOnClickListener(new PaymentDialogClickListener(this));

        // Preselects the 30 button, so amountText holds "30" before any click and startTopup has a
        // value to parse.
        selectAmount(threeButton, "30");
        findViewById(R.id.Othersfsdfsfdsf).setOnClickListener(this);
        findViewById(R.id.ThenCardextstep).setOnClickListener(this);
    }



    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TopupActivity");
        MobclickAgent.onResume(this   );          //统计时长
        AppUtils2.hideKeyboardFromView(amountEdit);
        // The flag is reset to -99 before navigating, so a later resume does not open the success
        // screen a second time.
        if (WXPayEntryActivity.payResult == 0) {
            WXPayEntryActivity.payResult = -99;
            Intent intent = new Intent(TopupActivity.this, TopUpSuccessActivity.class);
            intent.putExtra("type",payType);
            intent.putExtra("id",orderId);
            startActivity(intent);
            finish();
        }
        // Cleared before navigating for the same reason: each PayPal return leads to one success
        // screen.
        if (PayWebViewActivity.paypalReturned) {
            PayWebViewActivity.paypalReturned = false;
            Intent intent = new Intent(TopupActivity.this, TopUpSuccessActivity.class);
            intent.putExtra("type",payType);
            intent.putExtra("id",webOrderId);
            startActivity(intent);
            finish();
        }


    }
    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd("TopupActivity");
        MobclickAgent.onPause(this   );
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 32 matches the TopDialogActivity launch in onClick; only result code 44
        // from it starts a PayPal ("2") top-up.
        if ((requestCode == 32) && (resultCode == 44)) {
            payType = "2";
            startTopup();
        }
    }

    @Override
    public void onClick(View view) {
        // Payment buttons set payType and start the top-up at once; preset buttons only select 5,
        // 10, 30, 100 or 200.
        switch (view.getId()) {
            case R.id.PayPal:
                payType="2";
                startTopup();
                break;
            case R.id.ThenCardextstep:
                startActivityForResult(new Intent(this, TopDialogActivity.class), 32);
                break;
            case R.id.Othersfsdfsfdsf:
                startActivity(new Intent(this, OtherTopsActivity.class).putExtra("type", "add_value"));
                break;
            case R.id.wechat:
                payType="3";
                startTopup();
                break;
            case R.id.aytreasure:
                payType="1";
                startTopup();
                break;
            case R.id.topup_one:
                selectAmount(oneButton, "5");
                break;

            case R.id.topup_two:
                selectAmount(twoButton, "10");
                break;

            case R.id.topup_three:
                selectAmount(threeButton, "30");
                break;

            case R.id.topup_four:
                selectAmount(fourButton, "100");
                break;

            case R.id.topup_five:
                selectAmount(fiveButton, "200");
                break;
        }
    }

    /**
     * Hides all five marker images and grays every button before highlighting the given one, so
     * only one control looks selected; amountText and the CNY hint take the preset value.
     */
    public void selectAmount(TextView textView, String amount) {
        imageOne.setVisibility(View.GONE);
        imageTwo.setVisibility(View.GONE);
        imageThree.setVisibility(View.GONE);
        imageFour.setVisibility(View.GONE);
        imageFive.setVisibility(View.GONE);
        resetBackgrounds();

        ((TextView)findViewById(R.id.text_cny_tips)).setText(getString(R.string.RMB) + AppUtils.formatUsdWithApprox(amount));
        textView.setBackgroundResource(R.drawable.green_text_bg);

        amountText.setText(amount);
    }

    /**
     * Also grays the custom amount field, so selecting a preset visually deselects typed input.
     */
    public final void resetBackgrounds() {
        oneButton.setBackgroundResource(R.drawable.gray_text_bg);
        twoButton.setBackgroundResource(R.drawable.gray_text_bg);
        threeButton.setBackgroundResource(R.drawable.gray_text_bg);
        fourButton.setBackgroundResource(R.drawable.gray_text_bg);
        fiveButton.setBackgroundResource(R.drawable.gray_text_bg);
        amountEdit.setBackgroundResource(R.drawable.gray_text_bg);
    }


    /**
     * Shows a progress dialog, asks the server for binding info off the main thread, then
     * dispatches by payType in onResult.
     */
    public void startTopup() {
        showProgressDialog(getString(R.string.load_more_text));

        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber reporter) throws Throwable {
                // The HttpResult from getBindedInfo is passed through the subscriber and arrives
                // as the Object argument of onResult.
                reporter.onNext(

                        InstanceRegistry.getInstance(RemoteApi.class).getBindedInfo()
                );

            }

            @Override
            public void onResult(Object result) {
                HttpResult res = (HttpResult) result;
                if (res.success) {
                    try {
                        // res.data must be a JSON object with a boolean "isBinded"; if it is
                        // missing or malformed, the JSONException is caught below, only printed,
                        // and no payment starts.
                        JSONObject temp = new JSONObject(res.data.toString());
                        boolean isBind = temp.getBoolean("isBinded");

                        if (isBind) {
                            // Parses whatever amountText shows, either a preset such as "30" or
                            // typed text; StringUtils.formatAmount then formats it before it is
                            // passed to a subscriber.
                            int amount = Integer.parseInt(amountText.getText().toString());

                            // Each payType value starts its own subscriber; a value other than
                            // "1", "2" or "3" starts none.
                            if (payType.equals("1")) {
                              new AlipayRechargeSubscriber(TopupActivity.this, ""+StringUtils.formatAmount(amount)).execute();
                            } else if (payType.equals("2")) {
                                new PaypalRechargeSubscriber(TopupActivity.this, ""+StringUtils.formatAmount(amount)).execute();

                            } else if (payType.equals("3")) {
                                new WechatRechargeSubscriber(TopupActivity.this, ""+StringUtils.formatAmount(amount)).execute();

                            }
                        } else {
                            // Unbound accounts go to Bind1Activity instead of paying; payType and
                            // the amount stay as they are, so the user can tap a payment button
                            // again afterwards.
                            startActivity(new Intent(TopupActivity.this, Bind1Activity.class));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure, res.data is shown as the error message in a long toast.
                    AppUtils2.showLongToastText(res.data.toString());
                }
            }
        }.execute();
    }
     //打开弹窗
    public void showMenuPopup(View view){
        // Inflates the shared dialog layout with no parent, so the PopupWindow below supplies the
        // full-screen size.
        View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.home_dynamic_dialog_bg_layout, null);

        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // AppHelper sets the popup background and shows or hides the named child views, so only
        // the feedback and chat entries stay visible.
        AppHelper.setViewAndChildVisibility(
                AppHelper.setPopupBackgroundAndVisibility(popupWindow, contentView, R.id.mycontext_feedback_shacr, View.VISIBLE, R.id.mycontext_feedback),
                View.GONE, contentView, R.id.ckground_col_chatr, View.GONE);
        ((TextView) contentView.findViewById(R.id.mycontext_feedback_shacr)).setText(R.string.feedbacks);
        ((TextView) contentView.findViewById(R.id.mycontext_serr)).setText(R.string.createchats);
        contentView.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chat opens only when NewdynamicActivity holds a non-empty static
                // customerServiceId; otherwise a toast says no agent is online.
                if(StringUtils.isNotEmpty(NewdynamicActivity.customerServiceId)){
                    Intent intent = new Intent(TopupActivity.this, CustomerIMActivity.class);
                    intent.putExtra("memberId",NewdynamicActivity.customerServiceId);
                    startActivity(intent);
                }else {
                    AppUtils2.showLongToastRes(R.string.Thereisnoonlinecustomerservice);
                }

                // Dismissed on both branches, so the popup closes whether or not a chat opened.
                popupWindow.dismiss();
            }

        });
        // The content fills the screen, so a tap anywhere outside the entries closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Focusable lets the popup take touch and back-key events before it is shown.
        popupWindow.setFocusable(true);
        // Anchored below the clicked view with a 25-pixel vertical offset.
        popupWindow.showAsDropDown(view, 0, 25); 
    }

}
