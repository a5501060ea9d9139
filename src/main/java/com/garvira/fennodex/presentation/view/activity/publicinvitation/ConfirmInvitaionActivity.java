/*
 * Shows a confirmation screen for a public lesson invitation built from launch extras, and
 * publishes the invitation after first checking the chosen time range for an existing session. The
 * extras fill the fields, and updateViews renders them and wires the Cancel and Publish buttons.
 * onActivityResult takes a new language or new dates from child screens and renders again.
 * Publishing queries acceptWeAppointment in the background. A returned session with status "4"
 * opens the conflict dialog; otherwise a create or republish task starts. showResultDialog maps
 * server result codes to a dialog button that opens a timetable or detail screen, republishes, or
 * closes this screen with result 200.
 */
package com.garvira.fennodex.presentation.view.activity.publicinvitation;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.MyTimeTableActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.NewMyTimeTableActivity;
import com.umeng.analytics.MobclickAgent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.invitation.task.CreateInvitationTask;
import app.invitation.task.RepublishInvitationTask;
import app.main.ui.TranslateActivity;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

public class ConfirmInvitaionActivity extends TranslateActivity {
    /**
     * Conflicting session found by the latest publishInvitation call, or null when none was found;
     * it is cleared at the start of each call so an earlier conflict cannot carry over.
     */
    public JSONObject matchedSession;
    /**
     * Invitation kind code from the "type" extra: "0", "1" and "2" each get their own label layout
     * in updateViews, and any other value leaves the land and money texts as the layout defines
     * them.
     */
    public String invitationType = "";
    public String money = "";
    public String noneText = "";
    /**
     * Raw date values passed through StringUtils.formatDisplayDate for display; they are replaced
     * by a 199 result from a child screen and by each publishInvitation call.
     */
    public String beginDate = "";
    public String endDate = "";
    public String landId = "";
    public String landName = "";

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code, not the request code, so any child screen returning 1199
        // sets the language. Id and name are replaced together, and only when the name is
        // non-empty.
        if (resultCode == 1199) {
            final String langIds = data.getStringExtra("langId");
            final String langNames = data.getStringExtra("langName");
            if (StringUtils.isNotEmpty(langNames)) {
                landName = langNames;
                landId = langIds;
                updateViews();
            }
        } else if (resultCode == 199) {
            // Both dates must be non-empty; if either is empty, both old values are kept so the
            // range stays complete.
            final String beginDates = data.getStringExtra("begin");
            final String endDates = data.getStringExtra("end");
            if (StringUtils.isNotEmpty(beginDates) && StringUtils.isNotEmpty(endDates)) {
                beginDate = beginDates;
                endDate = endDates;
                updateViews();
            }
        } else if (resultCode == 987) {
            // Passes 987 on to this screen's caller and closes, so a child that finishes with 987
            // (such as the timetable opened from the result dialog) also closes this screen.
            setResult(987, new Intent());
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_invitaion);
        // The "type" extra must be present: updateViews calls equals on invitationType, so a null
        // value would throw there.
        invitationType = getIntent().getStringExtra("type");
        money = getIntent().getStringExtra("money");
        noneText = getIntent().getStringExtra("none");
        beginDate = getIntent().getStringExtra("begin");
        endDate = getIntent().getStringExtra("end");
        landId = getIntent().getStringExtra("land_id");
        landName = getIntent().getStringExtra("land_name");
        updateViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name matches the one started in onResume so the analytics page period is
        // paired.
        MobclickAgent.onPageEnd("ConfirmInvitaionActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ConfirmInvitaionActivity");
        MobclickAgent.onResume(this);
    }

    public void publishInvitation(final String begin, final String end, final String type, final String invitationId) {
        matchedSession = null;
        // Stored so a later republish from the result dialog reuses the same range.
        beginDate = begin;
        endDate = end;
        new BackgroundTask() {

            @Override
            public void runInBackground(final Subscriber subscriber) throws Throwable {
                // Runs off the main thread; the result is handed to onResult through the
                // subscriber.
                final HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).acceptWeAppointment("", begin, end);
                subscriber.onNext(result);
            }


            @Override
            public void onResult(Object data) {
                final HttpResult result = (HttpResult) data;
                // On failure the server's data payload is shown as the toast text, and nothing is
                // published.
                if (!result.success) {
                    AppUtils2.showLongToastText(result.data.toString());
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result.data.toString());
                        // A missing "sList" counts as no conflict. The loop keeps the last entry
                        // with status "4": for statuses ["1","4","2","4"], matchedSession ends as
                        // the entry at index 3.
                        if (jsonObject.has("sList")) {
                            final JSONArray sList = jsonObject.getJSONArray("sList");
                            for (int i = 0; i < sList.length(); i++) {
                                JSONObject object = sList.getJSONObject(i);
                                String status = object.getString("status");
                                if (status.equals("4")) {
                                    matchedSession = object;
                                }
                            }
                        }

                        if (matchedSession == null) {
                            // With no conflict, type "1" creates a new invitation from the screen
                            // fields and type "2" republishes the given id; any other type does
                            // nothing.
                            if (type.equals("1")) {
                                new CreateInvitationTask(ConfirmInvitaionActivity.this, begin, end, invitationType + "", landId, money, noneText).start();
                            } else if (type.equals("2")) {
                                new RepublishInvitationTask(ConfirmInvitaionActivity.this, invitationId).start();
                            }
                        } else {
                            try {
                                String others = matchedSession.getString("sid");
                                String userImage = matchedSession.getString("sAvatar");
                                // The session holds a sender (s) and a receiver (r). When the
                                // sender is the current member, the receiver's id and avatar are
                                // used, so the dialog always shows the other party.
                                if (others.equals(Application.instance.getMemberId())) {
                                    others = matchedSession.getString("rid");
                                    userImage = matchedSession.getString("rAvatar");
                                }
                                showConflictDialog(matchedSession.getString("id"), others, userImage);
                            } catch (final JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged, so the user sees no dialog and no task
                        // starts.
                        e.printStackTrace();
                    }
                }
            }
        }.start2();
    }

    public final void updateViews() {
        // Codes "0" and "1" show both language and price lines; code "2" hides the price line and
        // keeps only the language.
        if (invitationType.equals("0")) {
            ((TextView) findViewById(R.id.text_land)).setText(getString(R.string.Ilearn) + " " + landName);
            ((TextView) findViewById(R.id.text_money)).setText(getString(R.string.IwouldliketopayNote) + " " + money + " " + getString(R.string.RMB));
        } else if (invitationType.equals("1")) {
            ((TextView) findViewById(R.id.text_money)).setText(getString(R.string.Icharge) + " " + money + " " + getString(R.string.RMB));
            AppHelper.appendAndSetText(new StringBuilder(getString(R.string.ITutor)).append(" "), landName, ((TextView) findViewById(R.id.text_land)));
        } else if (invitationType.equals("2")) {
            findViewById(R.id.text_money).setVisibility(View.GONE);
            AppHelper.appendAndSetText(new StringBuilder(getString(R.string.Practicetogethers)).append(" "), landName, ((TextView) findViewById(R.id.text_land)));
        }
        // The time block spans two lines: the "from" label with the start date, then the "reach"
        // label with the end date.
        String beginDate2 = StringUtils.formatDisplayDate(beginDate);
        String endDate2 = StringUtils.formatDisplayDate(endDate);
        String text = getString(R.string.frosm) + " " + beginDate2 + "\n" + getString(R.string.reach) + " " + endDate2;
        ((TextView) findViewById(R.id.text_time)).setText(text);

        // An empty note leaves whatever text the layout already holds.
        if (StringUtils.isNotEmpty(noneText)) {
            ((TextView) findViewById(R.id.text_none)).setText(noneText);
        }

        // Listeners are set again on every call; each new listener replaces the previous one, so
        // repeated calls do not stack handlers.
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                finish();
            }
        });

        findViewById(R.id.Publish).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // The fields are read at click time, so dates changed through onActivityResult are
                // the ones published. Type "1" means create a new invitation.
                publishInvitation(beginDate, endDate, "1", "");
            }
        });
    }

    /**
     * Shows a one-button dialog whose label and action depend on the server result code. For
     * "0006013" it adds a second button that opens the invitation's details. Unlisted codes keep
     * the layout's label, and their button only dismisses.
     */
    public void showResultDialog(String text, final String code, final String invitationId) {
        AlertDialog dialog = new AlertDialog.Builder(ConfirmInvitaionActivity.this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        // The custom layout is set after show(), because showing an AlertDialog installs its own
        // content, which would otherwise replace this layout.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(text);
        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
        // The second button starts hidden; only the "0006013" branch makes it visible again.
        window.findViewById(R.id.quxiaos).setVisibility(View.GONE);
        if (code.equals("0006014")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Changetime);
            ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) window.findViewById(R.id.queren)).setBackgroundResource(R.drawable.yellow_btn_bg);
        } else if (code.equals("0006012")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.View);
        } else if (code.equals("0006010")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        } else if (code.equals("0006006")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.View);
        } else if (code.equals("0006013")) {
            ((TextView) AppHelper.setWindowChildVisibility(window, R.id.quxiaos, View.VISIBLE, R.id.quxiaos)).setText(R.string.View);
            ((TextView) window.findViewById(R.id.quxiaos)).setTextColor(getResources().getColor(R.color.text_color));
            ((TextView) window.findViewById(R.id.quxiaos)).setBackgroundResource(R.drawable.edit_text_bgs);
            ((TextView) window.findViewById(R.id.quxiaos)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ConfirmInvitaionActivity.this, com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionDetailActivity.class);
                    intent.putExtra("id", invitationId + "");
                    // Request code 5 is not checked anywhere: onActivityResult branches on the
                    // result code only.
                    startActivityForResult(intent, 5);
                    dialog.dismiss();
                }
            });
            ((TextView) window.findViewById(R.id.alerdialg_textsss)).setText(getString(R.string.Wanttorepublishit));
            ((TextView) window.findViewById(R.id.alerdialg_textsss)).setVisibility(View.VISIBLE);
            // The divider is hidden because the extra text line is shown in this branch.
            window.findViewById(R.id.alerdialog_line).setVisibility(View.GONE);
            ((TextView) window.findViewById(R.id.queren)).setBackgroundResource(R.drawable.yellow_btn_bg);
            ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Republish);
        } else if (code.equals("0000000")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        }
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (code.equals("0006014")) {
                    Intent intent = new Intent(ConfirmInvitaionActivity.this, NewMyTimeTableActivity.class);
                    intent.putExtra("type", invitationType + "");
                    // If the timetable returns result 987, onActivityResult closes this screen as
                    // well.
                    startActivityForResult(intent, 987);
                } else if (code.equals("0006012")) {
                    Intent intent = new Intent(ConfirmInvitaionActivity.this, com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionDetailActivity.class);
                    intent.putExtra("id", invitationId + "");
                    startActivity(intent);
                } else if (code.equals("0006006")) {
                    Intent intent = new Intent(ConfirmInvitaionActivity.this, MyTimeTableActivity.class);
                    startActivity(intent);
                } else if (code.equals("0006013")) {
                    // Republishing goes through publishInvitation again, so the time range is
                    // checked for conflicts before RepublishInvitationTask runs.
                    publishInvitation(beginDate, endDate, "2", invitationId);
                } else if (code.equals("0000000")) {
                    Intent intent = new Intent();
                    // Result 200 tells the caller the invitation went through, then this screen
                    // closes.
                    setResult(200, intent);
                    finish();
                }
                // Dismissed after every code, including codes without an action.
                dialog.dismiss();
            }
        });
    }

    /**
     * Warns that a lesson already exists in this time range. It shows the other party's avatar,
     * which opens their profile, and a button that opens the existing session's contract details.
     */
    public void showConflictDialog(final String sessionId, final String otherUserId, final String avatar) {
        //已有提示
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.user_alertdialog_activity);
        // An empty URL skips the Glide load, leaving the layout's default image in place.
        final String imageUrl = MediaFiles.toImageUrlSafe(avatar);
        ((TextView) window.findViewById(R.id.Itsalreadyappointment)).setText(R.string.Forthistimeunityoualreadyhavealessonscheduled);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Goandview);
        if (StringUtils.isNotEmpty(imageUrl)) {
            Glide.with(ConfirmInvitaionActivity.this).load(imageUrl).into(((ImageView) window.findViewById(R.id.user_alerd_images)));
        }
        window.findViewById(R.id.user_alerd_images).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConfirmInvitaionActivity.this, IntroductionActivity.class).putExtra("id", otherUserId));
            }
        });

        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before navigating so the dialog does not stay over this screen when
                // the user returns.
                dialog.dismiss();
                startActivity(new Intent(ConfirmInvitaionActivity.this, ContractdetailsActivity.class).putExtra("id", sessionId));
            }
        });
    }
}
