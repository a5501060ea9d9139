/*
 * A dialog-styled screen that confirms accepting an appointment. onCreate reads the ids, user_id,
 * begin and end extras, starts RemoveInvitationItem for the begin/end range, and wires the cancel
 * and confirm buttons. Confirm checks that an IM login user is present, then calls
 * showInvitationDialog. If the invitations array has entries, a dialog shows up to three
 * counterpart avatars; if it is empty, the server is asked to accept the appointment. On success a
 * ReplyInvitation task follows, and on failure the user sees either an expiry alert for one error
 * code or a toast.
 */
package com.garvira.fennodex.presentation.view.activity.myinvitations;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.tencent.imsdk.TIMManager;

import app.api.model.HttpResult;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import app.main.ui.TranslateActivity;
import invitation.AcceptIntroListener;
import invitation.AcceptedChatIntroListener;
import invitation.DismissDialogListener;
import invitation.LearningIntroListener;
import invitation.OpenAgreedListListener;
import invitation.RemoveInvitationItem;
import invitation.ReplyInvitation;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class MyinvationDialogActivity extends TranslateActivity {
    public JSONArray appointments;
    public String ids = "";
    /**
     * Starts empty and this class only reads it; its length decides whether confirming shows the
     * avatar dialog or sends the accept request.
     */
    public JSONArray invitations = new JSONArray();
    public String userId = "";
    public String beginTime;
    public String endTime;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinvation_dialog);
        findViewById(R.id.setmytime_view2).setVisibility(View.VISIBLE);
        TextView ehetimeunitisettono = findViewById(R.id.ehetimeunitisettono);
        ehetimeunitisettono.setText(R.string.Determinetoacceptthisappointment);
        TextView withdrawfromtheunitoftime = findViewById(R.id.withdrawfromtheunitoftime);
        withdrawfromtheunitoftime.setText(R.string.Withdrawyourhairallappointmentsofthunitoftime);
        TextView uirementsofthetimeunit = findViewById(R.id.uirementsofthetimeunit);
        uirementsofthetimeunit.setText(R.string.Refuseyoureceivellofthetimeunitsotherappointments);

        ids = getIntent().getStringExtra("ids");
        userId = getIntent().getStringExtra("user_id");

        beginTime = getIntent().getStringExtra("begin");
        endTime = getIntent().getStringExtra("end");
        beginTime = beginTime;
        endTime = endTime;
        // Receives the raw begin and end strings from the intent, which may be null if the extras
        // are absent.
        new RemoveInvitationItem(this,beginTime,endTime).start2();
        findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Calling toString on a null login user throws NullPointerException, which
                    // this catch turns into a network-failure alert. An empty login user name just
                    // makes the tap do nothing.
                    if(StringUtils.isNotEmpty(TIMManager.getInstance().getLoginUser().toString())) {
                        // userId is passed as the message argument, which later reaches
                        // ReplyInvitation.
                        showInvitationDialog(ids, userId);
                    }
                }catch (NullPointerException n){

                    showAlertDialog(getString(R.string.Networkfailurepleaserestarttheapplicationtotryagain));
                }



            }
        });
    }


    /**
     * With invitations present, builds the avatar dialog for the first three entries and ignores
     * ids and message. With none, sends acceptAppointment(ids) and follows up on the outcome.
     */
    public void showInvitationDialog(String ids, String message) {
        if (invitations.length() > 0) {
            AlertDialog mAlertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
            mAlertDialog.setCanceledOnTouchOutside(false); // 设置点击屏幕Dialog不消失
            mAlertDialog.show();
            Window window = mAlertDialog.getWindow();
            // The content is replaced after show(), so every view below is looked up through the
            // window, not the activity.
            window.setContentView(R.layout.contractde_dialog_activity);

            try {
                JSONObject object = invitations.getJSONObject(0);
                String id = object.getString("sid");
                String sAvatar = object.getString("sAvatar");
                // Each entry has sender (sid, sAvatar) and receiver (rid, rAvatar) fields. When
                // the current member is the sender, the receiver's id and avatar are shown, so the
                // picture is the other party.
                if (id.equals(Application.session.getMemberId())) {
                    id = object.getString("rid");
                    sAvatar = object.getString("rAvatar");
                }

                final String finalId = id;
                // The member id is stored under a string resource id used as the tag key. Each
                // image uses a different key (Acceptedyourchatareservation, accept,
                // Aboutlearning), so anything reading these tags must use the matching one.
                window.findViewById(R.id.contrac_img_1).setTag(R.string.Acceptedyourchatareservation, finalId);
                sAvatar = MediaFiles.toImageUrlSafe( sAvatar);
                if (StringUtils.isNotEmpty(sAvatar)) {
                    Glide.with(this).load(sAvatar).into((ImageView) window.findViewById(R.id.contrac_img_1));
                }

                window.findViewById(R.id.contrac_img_1).setOnClickListener(new AcceptedChatIntroListener(MyinvationDialogActivity.this));

                // Slots appear only when there are enough entries. For example, length 2 shows two
                // images, and length 5 shows three images plus the extra text view.
                if (invitations.length() > 1) {
                    JSONObject object_2 = invitations.getJSONObject(1);
                    String id_2 = object_2.getString("sid");
                    String sAvatar_2 = object_2.getString("sAvatar").toString();
                    if (id_2.equals(Application.session.getMemberId())) {
                        id_2 = object_2.getString("rid");
                        sAvatar_2 = object_2.getString("rAvatar");
                    }
                    window.findViewById(R.id.contrac_img_2).setTag(R.string.accept, id_2);
                    sAvatar_2 = MediaFiles.toImageUrlSafe( sAvatar_2);
                    window.findViewById(R.id.contrac_img_2).setVisibility(View.VISIBLE);
                    if (StringUtils.isNotEmpty(sAvatar_2)) {
                        Glide.with(this).load(sAvatar_2).into((ImageView) window.findViewById(R.id.contrac_img_2));
                    }
                    window.findViewById(R.id.contrac_img_2).setOnClickListener(new AcceptIntroListener(MyinvationDialogActivity.this));
                }

                if (invitations.length() > 2) {
                    window.findViewById(R.id.contrac_img_3).setVisibility(View.VISIBLE);
                    JSONObject object_3 = invitations.getJSONObject(2);
                    String id_3 = object_3.getString("sid");
                    String sAvatar_3 = object_3.getString("sAvatar").toString();
                    if (id_3.equals(Application.session.getMemberId())) {
                        id_3 = object_3.getString("rid");
                        sAvatar_3 = object_3.getString("rAvatar");
                    }
                    window.findViewById(R.id.contrac_img_3).setTag(R.string.Aboutlearning, id_3);
                    sAvatar_3 = MediaFiles.toImageUrlSafe( sAvatar_3);
                    if (StringUtils.isNotEmpty(sAvatar_3)) {
                        Glide.with(this).load(sAvatar_3).into((ImageView) window.findViewById(R.id.contrac_img_3));
                    }

                    window.findViewById(R.id.contrac_img_3).setOnClickListener(new LearningIntroListener(MyinvationDialogActivity.this));
                }

                if (invitations.length() > 3) {
                    window.findViewById(R.id.contra_dialog_text).setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            window.findViewById(R.id.queren).setOnClickListener(new OpenAgreedListListener(MyinvationDialogActivity.this, mAlertDialog));
        } else {

            new BackgroundTask() {
                @Override
                public void runInBackground(Subscriber subscriber) throws Throwable {
                    subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).acceptAppointment(ids));
                }

                @Override
                public void onResult(Object result) {
                    HttpResult httpResult = (HttpResult) result;
                    if (httpResult.success) {
                        // Acceptance succeeded; the reply task gets the same ids plus the user id
                        // passed in as message.
                        new ReplyInvitation(MyinvationDialogActivity.this, ids, message).start2();;
                    }else {
                        // The failure code is compared as a string on httpResult.message; any
                        // other failure shows httpResult.data as a long toast.
                        if (httpResult.message.toString().equals("0006010")){
                            final String da = getString(R.string.Thistimeunitalreadyexpired);
                            AlertDialog dialog = new AlertDialog.Builder(MyinvationDialogActivity.this).create();
                            dialog.setCanceledOnTouchOutside(false); // 设置点击屏幕Dialog不消失
                            dialog.show();
                            Window window = dialog.getWindow();
                            window.setContentView(R.layout.alertdialog_activity);
                            TextView dialogText = (TextView) window.findViewById(R.id.alerdialg_text);
                            dialogText.setText(da);
                            // The cancel button is hidden, so this alert has a single button that
                            // dismisses it.
                            window.findViewById(R.id.quxiaos).setVisibility(View.GONE);
                            TextView dialogQueren = (TextView) window.findViewById(R.id.queren);
                            dialogQueren.setText(R.string.Knowthe);
                            dialogQueren.setTextColor(MyinvationDialogActivity.this.getResources().getColor(R.color.text_color));
                            window.findViewById(R.id.queren).setOnClickListener(new DismissDialogListener(MyinvationDialogActivity.this, dialog));

                        }else {
                            AppUtils2.showLongToastText(httpResult.data.toString());
                        }
                    }
                }

            }.start2();

        }
    }



}
