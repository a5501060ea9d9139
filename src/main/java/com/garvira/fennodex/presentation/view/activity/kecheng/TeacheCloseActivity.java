/*
 * Shows up to two teaching invitations, read from a JSON array in the "jsar" intent extra, and
 * lets the user open the contract details of each one. A close button starts
 * BindPhoneCheckSubscriber. showCloseDialog builds a two-button dialog that either sends the user
 * to Bind2Activity to bind a phone or email, or moves on to a follow-up close dialog or to
 * showValidDialog. The confirm button of showValidDialog starts ReopenTeachingTask. The public
 * static shouldShowValidDialog flag makes the validity dialog appear on the next onResume, and
 * onResume resets the flag.
 */
package com.garvira.fennodex.presentation.view.activity.kecheng;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.bind.Bind2Activity;
import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

import app.course.BindPhoneCheckSubscriber;
import app.course.ReopenTeachingTask;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacheCloseActivity extends BaseActivity {
    // When set, the validity dialog is shown once on the next resume
    public static boolean shouldShowValidDialog = false;
    public String courseTitle = "";
    public String courseSubtitle = "";
    /**
     * Read only by the confirm button of showCloseDialog: when it is non-empty, the email-missing
     * dialog leads to a second dialog that shows this address.
     */
    public String contactEmail = "";

    /**
     * The close button in onCreate calls this; it starts a BindPhoneCheckSubscriber that holds
     * this activity.
     */
    public static void runCloseCourseTask(TeacheCloseActivity activity) {
        new BindPhoneCheckSubscriber(activity).start2();
    }

    /**
     * Called from the confirm button of showValidDialog.
     */
    public static void runNotifyCourseTask(TeacheCloseActivity activity) {
        new ReopenTeachingTask(activity).start2();
    }

    /**
     * The dialog is shown before its window content is replaced, so the custom layout is not
     * overwritten by the AlertDialog's own layout when it is created on show().
     */
    public void showCloseDialog(String title, String subtitle, String description, final boolean emailIsMissing) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        // Taps outside the dialog do not close it, so one of the two buttons has to close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.teace_clogeialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(title);
        ((TextView) window.findViewById(R.id.alerdialg_textsss)).setText(subtitle);
        ((TextView) window.findViewById(R.id.ouhaveconfirmedthechatin)).setText(description);
        // The label of the secondary button depends on emailIsMissing.
        if (emailIsMissing) {
            ((TextView) window.findViewById(R.id.quxiaos)).setText(R.string.Stiasdffdsfvalid);
        } else {
            ((TextView) window.findViewById(R.id.quxiaos)).setText(R.string.Sasdfdsgfdgfddffdsfvalid);
        }
        // Secondary button: with emailIsMissing true it opens phone binding ("type"="phone");
        // otherwise it opens email binding and tags the intent with this screen's name.
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (emailIsMissing) {
                    startActivity(new Intent(TeacheCloseActivity.this, Bind2Activity.class).putExtra("type", "phone"));
                } else {
                    startActivity(new Intent(TeacheCloseActivity.this, Bind2Activity.class).putExtra("type", "email").putExtra("tag", "TeacheCloseActivity"));
                }
            }
        });
        // Confirm
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Primary button: with emailIsMissing true and contactEmail set, it calls itself
                // again with the email as subtitle and false, so the next confirm reaches
                // showValidDialog; with emailIsMissing true and no email, it opens email binding
                // instead.
                dialog.dismiss();
                if (emailIsMissing) {
                    if (StringUtils.isNotEmpty(contactEmail)) {
                        showCloseDialog(getString(R.string.confifasfsdfdgfdrm), contactEmail, getString(R.string.Stdsafdfdfilldsfdvalid), false);
                    } else {
                        startActivity(new Intent(TeacheCloseActivity.this, Bind2Activity.class).putExtra("type", "email").putExtra("tag", "TeacheCloseActivity"));
                    }
                } else {
                    showValidDialog();
                }
            }
        });
    }

    /**
     * Only a confirm button gets a handler, and outside touches are ignored, so confirming is the
     * expected way to leave this dialog.
     */
    public void showValidDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.youxiao_ialog_activity);

        // Confirm
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                runNotifyCourseTask(TeacheCloseActivity.this);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teache_close);

        // If the extra is missing or empty, both invitation cards keep their layout defaults, but
        // the close button below is still wired up.
        String jsar = getIntent().getStringExtra("jsar");
        if (StringUtils.isNotEmpty(jsar)) {
            try {
                final JSONArray array = new JSONArray(jsar);
                // Only indexes 0 and 1 are read. With one element, getJSONObject(1) throws after
                // the first card is filled, and the catch below leaves the second card untouched.
                // With an empty array, nothing is filled.
                final JSONObject first = array.getJSONObject(0);

                // The avatar path goes through MediaFiles.toImageUrl before Glide loads it.
                Glide.with(this).load(MediaFiles.toImageUrl(first.getString("avatar"))).into((CircleImageView) findViewById(R.id.imgae1));
                ((TextView) findViewById(R.id.tipestitle1)).setText(first.getString("nickname"));
                ((TextView) findViewById(R.id.tipescontext1)).setText(getString(R.string.Inviteyoutoteach) + (first.getString("languageName")));
                // appointmentId is read when the card is tapped. If it is missing, the exception
                // is logged and no activity starts.
                findViewById(R.id.adfagdfgadfdf).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            startActivity(new Intent(TeacheCloseActivity.this, ContractdetailsActivity.class)
                                    .putExtra("id", first.getString("appointmentId")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                final JSONObject second = array.getJSONObject(1);

                String array1 = MediaFiles.toImageUrl(second.getString("avatar"));
                Glide.with(this).load(array1).into((CircleImageView) findViewById(R.id.images2));
                ((TextView) findViewById(R.id.tipestitle2)).setText(second.getString("nickname"));
                ((TextView) findViewById(R.id.tipescontext2)).setText(getString(R.string.Inviteyoutoteach) + (second.getString("languageName")));
                findViewById(R.id.adfagdfgadfaffdf).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            startActivity(new Intent(TeacheCloseActivity.this, ContractdetailsActivity.class)
                                    .putExtra("id", second.getString("appointmentId")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // This is set outside the try so that malformed "jsar" data cannot stop the close button
        // from working.
        findViewById(R.id.abfasdghfghsdgfdgout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                runCloseCourseTask(TeacheCloseActivity.this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Display confirm dialog
        if (shouldShowValidDialog) {
            // The flag is cleared before the dialog opens, so a later resume does not show it
            // again.
            shouldShowValidDialog = false;
            showValidDialog();
        }
    }
}
