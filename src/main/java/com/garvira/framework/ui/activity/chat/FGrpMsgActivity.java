/*
 * Android screen that only inflates the activity_fgrp_msg layout and adds no behavior of its own.
 */
package com.garvira.framework.ui.activity.chat;

import android.app.Activity;
import android.os.Bundle;

import com.garvira.framework.R;

public class FGrpMsgActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fgrp_msg);
    }
}
