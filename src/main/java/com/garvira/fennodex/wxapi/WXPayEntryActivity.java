package com.garvira.fennodex.wxapi;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen WeChat returns to when a WeChat Pay request ends. payResult holds the outcome for
 * TopupActivity: 0 means paid, and -99 means no result is waiting. Nothing here reports a payment.
 */
public class WXPayEntryActivity extends Activity {
    public static int payResult = -99;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
