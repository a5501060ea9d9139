package com.garvira.fennodex.presentation.view.activity.misc;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garvira.fennodex.R;

import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.fennodex.core.AppUtils;

public class AppCommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Builds a VIEW intent through AppHelper and opens the link in whatever handles it. This
     * method has no try/catch, unlike openMarket.
     */
    public void openUrl(String str) {
        Intent intent = AppHelper.createActionIntent("android.intent.action.VIEW");
        Uri parse = Uri.parse(str);
        // The link is passed through AppUtils.stripHtml before the view intent is built.
        String c = AppUtils.stripHtml(parse.toString());
        intent.setData(Uri.parse(c));
        startActivity(intent);
    }
    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed; that is
     * caught and leaves packageInfo null, so the result is false.
     */
    public final boolean isAppInstalled(String str) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(str, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }
    @Override
    public void  onClick( View v) {
        switch (v.getId()){
            case R.id.Applicationoftreasure:
                if (this.isAppInstalled("com.tencent.android.qqdownloader")) {
                    openMarket("com.tencent.android.qqdownloader");
                } else {
                    openUrl("https://sj.qq.com/myapp/detail.htm?apkName=com.garvira.fennodex");//升级地址
                }
                break;
            case R.id.Xiaomiapplicationmarket:
                if (this.isAppInstalled("com.xiaomi.market")) {
                    openMarket("com.xiaomi.market");
                } else {
                    openUrl("http://app.mi.com/details?id=com.garvira.fennodex");//升级地址
                }
                break;

            case R.id.Huaweiapplicationmarket:
                if (this.isAppInstalled("com.huawei.appmarket")) {
                    openMarket("com.huawei.appmarket");
                } else {
                    openUrl("http://a.vmall.com/app/C10567327?shareTo=com.tencent.mobileqq&shareFrom=appmarket");//升级地址
                }
                break;

            case R.id.google_play:
                if (this.isAppInstalled("com.android.vending")) {
                    openMarket("com.android.vending");
                } else {
                    openUrl("http://play.google.com/store/apps/details?id=com.garvira.fennodex");//升级地址
                }
                break;
        }
    }

    @Override
    public void  onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_comment);
        // A touch outside the activity's window finishes it.
        setFinishOnTouchOutside(true);
        /*FindViewById*/
        this.findViewById(R.id.Applicationoftreasure).setOnClickListener(this);
        this.findViewById(R.id.Xiaomiapplicationmarket).setOnClickListener(this);
        this.findViewById(R.id.Huaweiapplicationmarket).setOnClickListener(this);
        this.findViewById(R.id.google_play).setOnClickListener(this);
    }

    public void  openMarket( String packageName) {
        try {
            if (TextUtils.isEmpty("com.garvira.fennodex")) {
                return;
            }
            // The details link always names this app; packageName only picks which store app
            // receives it.
            Uri parse = Uri.parse("market://details?id=" + "com.garvira.fennodex");
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            // With an empty packageName the intent is not restricted, and the system chooses a
            // handler.
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
