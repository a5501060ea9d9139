/*
 * Shows one invitation proposal, identified by the "id" extra, and routes the viewer toward
 * booking its owner. onCreate stores the id and starts the rating load once, while onResume
 * reloads the detail on every resume, so coming back to this screen refreshes it. showNotice asks
 * the server for a user's last courses in the background. If the user has any, it offers a
 * two-button dialog; if not, it goes straight to AppointmentUserActivity. Both booking paths read
 * invitationDetail, so it must hold the loaded proposal before either fires.
 */
package com.garvira.fennodex.presentation.view.activity.publicinvitation;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentUserActivity;
import com.umeng.analytics.MobclickAgent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.main.ui.UserOpenLoader;
import app.invitation.task.ProposalDetailSubscriber;
import app.invitation.task.ProposalRateSubscriber;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ProposalDetailActivity extends BaseActivity {


    /**
     * Set from the "id" extra in onCreate and handed to the detail loader on each resume.
     * getStringExtra gives null if the caller left the extra out.
     */
    public String invitationId = "";
    /**
     * Proposal JSON that both booking paths read for nickname, begin, end, memberId, fee, language
     * and languageId. While it is still null, those getString calls throw NullPointerException,
     * which the JSONException handlers do not catch.
     */
    public JSONObject invitationDetail = null;

    @Override
    public void showNotice(final String userID) {
        // A null or empty user id sends no request and shows nothing.
        if (StringUtils.isNotEmpty(userID)) {

            new BackgroundTask() {

                @Override
                public void onResult(Object result) {
                    HttpResult httpResult = (HttpResult) result;
                    if (httpResult.success) {
                        try {
                            JSONObject dataObj = new JSONObject(httpResult.data
                                    .toString());
                            // totalSize counts the user's earlier courses. For example, 3 opens
                            // the choice dialog and 0 books directly. A missing key throws
                            // JSONException, and then nothing is shown.
                            if (dataObj.getInt("totalSize") > 0) {

                                showChooseDialog(userID, "InvitaionDetailActivity", invitationDetail);


                            } else {
                                Intent intent = new Intent(ProposalDetailActivity.this, AppointmentUserActivity.class);
                                // If a key is missing, filling stops at that extra, but the
                                // activity still starts with the extras put so far.
                                try {
                                    intent.putExtra("name", invitationDetail.getString("nickname"));
                                    intent.putExtra("begin", invitationDetail.getString("begin"));
                                    intent.putExtra("end", invitationDetail.getString("end"));
                                    intent.putExtra("id", invitationDetail.getString("memberId"));
                                    intent.putExtra("kechengid", "");
                                    intent.putExtra("ptype", "1");
                                    intent.putExtra("fee", invitationDetail.getString("fee"));
                                    intent.putExtra("tag", "InvitaionDetailActivity");
                                    intent.putExtra("language", invitationDetail.getString("language"));
                                    intent.putExtra("languageId", invitationDetail.getString("languageId"));

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                startActivity(intent);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void runInBackground(Subscriber subscriber)
                        throws Throwable {
                    // onResult casts its argument to HttpResult, so the value emitted here must
                    // stay of that type.
                    HttpResult fromNet = InstanceRegistry.getInstance(RemoteApi.class)
                            .getUserLastCourses(userID);
                    subscriber.onNext(fromNet);
                }
            }.start2();

        }
    }

    public void showChooseDialog(String user, String tap, JSONObject jsonObject) {
        final AlertDialog builder = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        final String userId = user;
        final String str_tap = tap;
        final JSONObject jsonobjs = jsonObject;

        builder.setCanceledOnTouchOutside(false); // 设置点击屏幕Dialog不消失
        builder.show();
        // The custom layout is set after show(), once the dialog has built its window; if it were
        // set before, AlertDialog's own layout would replace it.
        Window window = builder.getWindow();
        window.setContentView(R.layout.xuanzekecheng_activity);

        // The first choice books anew with the same extras as the direct path in showNotice. It
        // reads the invitationDetail field, not the jsonObject parameter.
        window.findViewById(R.id.alerdialg_text).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ProposalDetailActivity.this, AppointmentUserActivity.class);
                try {
                    intent.putExtra("name", invitationDetail.getString("nickname"));
                    intent.putExtra("begin", invitationDetail.getString("begin"));
                    intent.putExtra("end", invitationDetail.getString("end"));
                    intent.putExtra("id", invitationDetail.getString("memberId"));
                    intent.putExtra("kechengid", "");
                    intent.putExtra("ptype", "1");
                    intent.putExtra("fee", invitationDetail.getString("fee"));
                    intent.putExtra("tag", "InvitaionDetailActivity");
                    intent.putExtra("language", invitationDetail.getString("language"));
                    intent.putExtra("languageId", invitationDetail.getString("languageId"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);


                builder.dismiss();


            }
        });

        // The second choice hands the user id, the false flag, the caller's tag and the JSON
        // passed in to UserOpenLoader, then closes the dialog.
        window.findViewById(R.id.alerdialg_textsss).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                UserOpenLoader loader = new UserOpenLoader(ProposalDetailActivity.this, userId, false, str_tap, jsonobjs);
                loader.start2();


                builder.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_detail);
        setTitle(R.string.AProposalforATutoringLesson);

        invitationId = getIntent().getStringExtra("id");
        new ProposalRateSubscriber(this).start2();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This page end pairs with the page start in onResume under the same name.
        MobclickAgent.onPageEnd("ProposalDetailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after onCreate, so the detail is
        // reloaded whenever the screen returns.
        new ProposalDetailSubscriber(this, invitationId).start2();
        MobclickAgent.onPageStart("ProposalDetailActivity");
        MobclickAgent.onResume(this);
    }

}
