/*
 * Shows a comment detail screen. onCreate sets the layout and then starts a CommentDetailLoader,
 * passing it this activity and the "id" intent extra. onResume and onPause report the page's start
 * and end to Umeng.
 */
package com.garvira.fennodex.presentation.view.activity.pay.evaluation;

import android.os.Bundle;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.evaluation.comment.CommentDetailLoader;

public class CommentdetailsActivity extends BaseActivity {

    public static  boolean enabled = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentdetails);
        // Despite the variable name, this holds the "id" extra, which is passed on unchanged.
        String json = getIntent().getStringExtra("id");

        CommentDetailLoader commentDetailLoader = new CommentDetailLoader(this,json);
        commentDetailLoader.start();

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CommentdetailsActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CommentdetailsActivity");
        MobclickAgent.onResume(this);
    }
}
