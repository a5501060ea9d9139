/*
 * Shows the wheel_view layout in a window without a title bar.
 */
package com.garvira.fennodex.presentation.view.activity.misc;

import android.os.Bundle;
import android.view.Window;

import com.garvira.fennodex.R;

import app.fennodex.main.ui.view.activity.BaseActivity;

public class WheelViewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, because Android throws if a window feature is
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wheel_view);
    }

}
