/*
 * Wallet hub screen: buttons open top-up, withdrawal, transaction details, withdrawal orders and
 * two help pages, and the title image opens a popup with a support-chat entry. onCreate starts
 * UsdRateLoader once. Each onResume starts BalanceDisplayTask and sets two red dots from flags in
 * the "user_info" prefs. Opening the details or withdrawal-order page rewrites those flags, so the
 * matching dot is hidden on the next resume.
 */
package com.garvira.fennodex.presentation.view.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity;
import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.pay.flow.BalanceDisplayTask;
import app.pay.flow.UsdRateLoader;
import app.fennodex.core.AppUtils2;
import app.helper.AppHelper;

/**
 * My wallet main page
 */
public class MyWalletActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        setTitle(R.string.Mywallet);
        // All six views route to the onClick switch at the end of the class.
        findViewById(R.id.yuaniswhatVariouscurrencies).setOnClickListener(this);
        findViewById(R.id.linsera_layout_Videointroduction).setOnClickListener(this);
        findViewById(R.id.linsera_layout_Videoi).setOnClickListener(this);
        findViewById(R.id.linsera_lay).setOnClickListener(this);
        findViewById(R.id.linsera_lay_rawalorder).setOnClickListener(this);
        findViewById(R.id.yuaniswhatVariouscurrenciesss).setOnClickListener(this);
        // The title image is made visible and turned into the menu button.
        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.addss);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showMenuPopup(v);
            }
        });
        new UsdRateLoader(this).start();
    }

    @SuppressWarnings("deprecation")
    public void showMenuPopup(View view) {
        //加载自定义布局，也可以直接使用界面中现有的view
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.home_dynamic_dialog_bg_layout, null);

        final PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(pw, layout, R.id.mycontext_feedback_shacr, View.VISIBLE, R.id.mycontext_feedback),
                View.GONE, layout, R.id.ckground_col_chatr, View.GONE);
        ImageView pimage = (ImageView) AppHelper.setChildVisibility(layout, R.id.home_dynamic, View.VISIBLE, R.id.home_dynamic);
        pimage.setImageResource(R.drawable.logo);
        ((TextView) layout.findViewById(R.id.mycontext_feedback_shacr)).setText("Support Service");
        ((TextView) layout.findViewById(R.id.mycontext_serr)).setText(R.string.createchats);
        layout.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The support id comes from NewdynamicActivity's static field; when it is empty a
                // toast replaces the chat, and the popup closes either way.
                if (StringUtils.isNotEmpty(NewdynamicActivity.customerServiceId)) {
                    Intent iwan = new Intent(MyWalletActivity.this, CustomerIMActivity.class);
                    iwan.putExtra("memberId", NewdynamicActivity.customerServiceId);
                    MyWalletActivity.this.startActivity(iwan);
                } else AppUtils2.showLongToastRes(R.string.Thereisnoonlinecustomerservice);
                pw.dismiss();
            }
        });
        layout.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        //Set can get focus because we get the need to get focus
        pw.setFocusable(true);
        // Shown below the anchor, shifted 25 px down.
        pw.showAsDropDown(view, 0, 25);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyWalletActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        new BalanceDisplayTask(this).start();
        MobclickAgent.onPageStart("MyWalletActivity");
        MobclickAgent.onResume(this);
        // Whether red dot balance changes in detail, the withdrawal request information
        String mant_show = new PrefsStore("user_info").get("mant_show", "").toString();
        // changeFlag true means the balance dot stays hidden. mant_show "1" shows it outright,
        // otherwise memberWalletChangeNotification "1" shows it. For example, mant_show "2" with
        // an empty notification hides the dot.
        boolean changeFlag = StringUtils.isNotEmpty(mant_show) && mant_show.equals("1") ? false : true;
        if (changeFlag) {
            String momeryru_red_dot = new PrefsStore("user_info").get("memberWalletChangeNotification", "").toString();
            if (StringUtils.isNotEmpty(momeryru_red_dot) && momeryru_red_dot.equals("1")) changeFlag = false;
        }
        if (changeFlag) findViewById(R.id.dian_rea).setVisibility(View.INVISIBLE);
        else findViewById(R.id.dian_rea).setVisibility(View.VISIBLE);
        //Withdrawal application successfully deposited in small red dots
        String smallre_dot = new PrefsStore("user_info").get("memberWithdrawSuccessNotification", "").toString();
        // Each else binds to the nearest if: the first belongs to the equals check, the second to
        // isNotEmpty. So the withdrawal dot is visible only when the flag is exactly "1".
        if (StringUtils.isNotEmpty(smallre_dot)) if (smallre_dot.equals("1")) findViewById(R.id.dian_ssrea).setVisibility(View.VISIBLE);
        else findViewById(R.id.dian_ssrea).setVisibility(View.INVISIBLE);
        else findViewById(R.id.dian_ssrea).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linsera_layout_Videointroduction:
                // Recharge
                startActivity(new Intent(MyWalletActivity.this, TopupActivity.class));
                break;

            case R.id.linsera_layout_Videoi:
                // Withdrawal
                startActivity(new Intent(MyWalletActivity.this, WithdrawalActivity.class));
                break;

            case R.id.linsera_lay:
                // Transaction details
                startActivity(new Intent(MyWalletActivity.this, TransactionListActivity.class));
                // mant_show "2" and an empty notification make both checks in onResume fail, so
                // the balance dot hides on return.
                new PrefsStore("user_info").put("mant_show", "2");
                new PrefsStore("user_info").put("memberWalletChangeNotification", "");
                break;
            case R.id.linsera_lay_rawalorder:
                // Withdrawal application
                startActivity(new Intent(MyWalletActivity.this, Withdrawal_List_Activity.class));
                // Clearing the flag hides the withdrawal dot on the next resume.
                new PrefsStore("user_info").put("memberWithdrawSuccessNotification", "");
                break;
            case R.id.yuaniswhatVariouscurrenciesss:
                // Frozen money help
                String object = new PrefsStore(null).get("language", "").toString();
                if (StringUtils.isNotEmpty(object)) if (object.equals("zh")) startActivity(new Intent(MyWalletActivity.this, WebViewActivity.class).putExtra("url",
                        "http://www.help-center.example/static/help/idx_money_frozen.html"));
                else startActivity(new Intent(MyWalletActivity.this, WebViewActivity.class).putExtra("url", "http://www.help-center.example/static/help/idx_money_frozen.en.html"));
                else startActivity(new Intent(MyWalletActivity.this, WebViewActivity.class).putExtra("url", "http://www.help-center.example/static/help/idx_money_frozen.html"));
                break;
            case R.id.yuaniswhatVariouscurrencies:
                // Exchange rate help
                String object1 = new PrefsStore(null).get("language", "").toString();
                if (StringUtils.isNotEmpty(object1)) if (object1.equals("zh")) startActivity(new Intent(MyWalletActivity.this, WebViewActivity.class).putExtra("url",
                        "http://www.help-center.example/static/help/idx_rmb_exchagerate.html"));
                else startActivity(new Intent(MyWalletActivity.this, WebViewActivity.class).putExtra("url", "http://www.help-center.example/static/help/idx_rmb_exchagerate.en.html"));
                else startActivity(new Intent(MyWalletActivity.this, WebViewActivity.class).putExtra("url", "http://www.help-center.example/static/help/idx_rmb_exchagerate.html"));
                break;
        }
    }
}
