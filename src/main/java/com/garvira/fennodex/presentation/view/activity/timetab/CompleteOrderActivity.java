/*
 * Collects a star rating and a text comment for a finished order and sends them to one of two
 * background tasks, chosen by the studyType extra. onCreate reads the user, order, nickname and
 * study type from the launching intent, fills the prompt text, and wires a close button and a
 * submit button. The submit handler reads the rating bar and text box only when clicked, so
 * nothing is kept between edits. onResume and onPause bracket a named analytics page, so each
 * visible period is reported as one page view.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.tencent.imsdk.TIMManager;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.main.ui.TranslateActivity;
import app.media.files.StringUtils;
import app.timetab.tasks.CompleteOrderTask;
import app.timetab.tasks.SubmitFeedbackTask;

/**
 * 完善订单
 */

public class CompleteOrderActivity extends TranslateActivity {

    public String userId="";
    public String orderId = "";
    public String sNickname="";
    //学习类型
    public String studyType="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_order);
        // getStringExtra returns null for an absent key, which replaces the empty-string defaults
        // of these fields.
        userId = getIntent().getStringExtra("user_id");
        orderId = getIntent().getStringExtra("id");//订单id
        sNickname = getIntent().getStringExtra("sNickname");
        studyType = getIntent().getStringExtra("studyType");
        TextView userNamef = ((TextView) findViewById(R.id.user_name));
         // The default prompt puts the nickname between two localized strings; for
         // COOPERATIVE_TEACHING it is overwritten further down with the learning-partner wording.
         userNamef .setText(getString(R.string.Whatdoyouthikofthetutoringof) +" "+sNickname+" "+ (getString(R.string.Teachingevaluationssss)));
        findViewById(R.id.cross29).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });

        findViewById(R.id.ay_buttonsubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Submission goes ahead only when the IM SDK's login user has a non-empty
                    // string form; a NullPointerException thrown anywhere in this block is caught,
                    // and the click then ends without sending anything.
                    if (StringUtils.isNotEmpty(TIMManager.getInstance().getLoginUser().toString())){
                        // The float rating is sent as text through num+"", so a rating of 4 stars
                        // becomes "4.0".
                        float num= ((RatingBar)findViewById(R.id.ratingBar)).getRating();
                        String textt=((EditText)findViewById(R.id.chat_ends)).getText().toString();
                        // Study types other than COOPERATIVE_TEACHING complete the order;
                        // cooperative sessions submit partner feedback instead, with the same
                        // three arguments.
                        if (!studyType.equals("COOPERATIVE_TEACHING")){
                            new CompleteOrderTask(CompleteOrderActivity.this,orderId,num+"",textt).start();
                        }else {
                            new SubmitFeedbackTask(CompleteOrderActivity.this,orderId,num+"",textt).start();
                        }

                    }
                } catch (NullPointerException e) {


                }
            }
        });

        if (studyType.equals("COOPERATIVE_TEACHING")){
            TextView userName = ((TextView) findViewById(R.id.user_name));
            userName .setText(getString(R.string.Doyouthink) +" "+sNickname+" "+ (getString(R.string.isagoodlearningpartner)));

        }

    }

    public void showConfirmDialog(String text) {

        // This dialog has no way to cancel: the divider line and the cancel button are hidden,
        // leaving only the confirm button, and touches outside the dialog do not close it.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window view = dialog.getWindow();
        TextView textView= (TextView) AppHelper.setContentViewAndVisibility(view, R.layout.alertdialog_activity, R.id.alerdialog_line, View.GONE, R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(textView, text, view, R.id.quxiaos, View.GONE);
        view.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming clears CancellationActivity.refreshNeeded before closing both this
                // screen and the dialog.
                CancellationActivity.refreshNeeded = false;
                CompleteOrderActivity.this.finish();
                dialog.dismiss();
            }
        });
        ((TextView)view.findViewById(R.id.queren)).setText(R.string.Knowthe);
        ((TextView)view.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so the analytics SDK
        // can pair the two calls.
        MobclickAgent.onPageEnd("CompleteOrderActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CompleteOrderActivity");
        MobclickAgent.onResume(this);
    }
}
