/*
 * Screen where the user confirms a lesson proposal or invitation described by the JSON string in
 * the intent extra "json". onCreate parses that JSON into details, fills the labels for the
 * SEEK_A_TUTOR or I_TUTOR type, wires the buttons and starts several background tasks.
 * checkConflictingLesson asks the remote API about the begin–end range and either shows
 * showConflictDialog or hands off to startTypeTask, which starts the task for the current type.
 * The public fields (details, type, matchedLesson, contractId) are the state shared by these steps
 * and read again by the dialog click handlers.
 */
package com.garvira.fennodex.presentation.view.activity.publicinvitation;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.pay.TopupActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.MyTimeTableActivity;
import com.umeng.analytics.MobclickAgent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.invitation.task.AcceptInvitationSubscriber;
import app.invitation.task.ConfirmAcceptClickListener;
import app.invitation.task.CreateProposalTask;
import app.invitation.task.FinishActivityListener;
import app.invitation.task.FinishOnClickListener;
import app.invitation.task.LoadLowestPriceTask;
import app.invitation.task.ReloadScheduleClickListener;
import app.invitation.task.SendInvitationTask;
import app.invitation.task.ShowFrozenFundTask;
import app.invitation.task.UsdRateTask;
import app.main.ui.TranslateActivity;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

public class ConfirmAcceptActivity extends TranslateActivity {
    /**
     * Parsed from the "json" extra in onCreate and stays null if that string does not parse;
     * startTypeTask and the dialog handlers read it again later.
     */
    public JSONObject details;
    /**
     * Set by checkConflictingLesson to the last returned lesson whose status is "4"; null means no
     * such lesson was found.
     */
    public JSONObject matchedLesson = null;
    public JSONObject pendingLesson = null;
    public String sourceId = "";
    /**
     * Sent as the "id" extra when the result dialog for code "0006001" opens contract details; it
     * starts as an empty string.
     */
    public String contractId = "";

    public ConfirmAcceptActivity() {
        new JSONArray();
        // type must be non-null before onCreate reads it from the JSON, because startTypeTask
        // calls equals on it directly.
        type = "";
    }

    /**
     * Resets matchedLesson, then calls acceptWeAppointment with an empty first argument and the
     * begin and end range on a background task. onResult casts its argument back to HttpResult and
     * either shows the conflict dialog or calls startTypeTask.
     */
    public void checkConflictingLesson(final String begin, final String end) {
        Log.e("______________", "_________TimetableWaitconfirm");
        // The reset matters: without it, a match left over from an earlier call would be reported
        // again even when this response has no conflicting lesson.
        matchedLesson = null;
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult httpResultCheckConflictingLesson = InstanceRegistry.getInstance(RemoteApi.class).acceptWeAppointment("", begin, end);
                subscriber.onNext(httpResultCheckConflictingLesson);
            }

            @Override
            public void onResult(Object result) {
                HttpResult jsoncheckConflictingLesson = (HttpResult) result;
                // On failure the response data is shown as a long toast, and neither the dialog
                // nor the type task runs.
                if (!jsoncheckConflictingLesson.success) {
                    AppUtils2.showLongToastText(jsoncheckConflictingLesson.data.toString());
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(jsoncheckConflictingLesson.data.toString());
                    // A response that has no sList key counts as no conflict and goes straight to
                    // startTypeTask.
                    if (jo.has("sList")) {
                        JSONArray sList = jo.getJSONArray("sList");
                        for (int i = 0; i < sList.length(); i++) {
                            JSONObject sInfo = sList.getJSONObject(i);
                            String status = sInfo.getString("status");
                            // The loop does not break, so when several entries have status "4",
                            // matchedLesson ends up as the last of them.
                            if (status.equals("4")) {
                                matchedLesson = sInfo;

                            }
                        }

                        // With no status-"4" entry the invitation goes ahead; otherwise the
                        // conflict dialog is shown and no task starts.
                        if (matchedLesson == null) {

                            startTypeTask(ConfirmAcceptActivity.this);

                        } else {

                            try {
                                String othersId = matchedLesson.getString("sid");
                                String othersAvatar = matchedLesson.getString("sAvatar");

                                // The avatar shown must belong to the other party. If the current
                                // member is the sender (sid), rid and rAvatar are used instead.
                                // For example, sid equal to the member id with rid "B" gives
                                // othersId "B".
                                if (othersId.equals(Application.instance.getMemberId())) {
                                    othersId = matchedLesson.getString("rid");
                                    othersAvatar = matchedLesson.getString("rAvatar");
                                }

                                // showConflictDialog compares its text with this same string
                                // resource to pick the "Go and view" button, so both places must
                                // keep using the same resource.
                                showConflictDialog(ConfirmAcceptActivity.this.getString(R.string.Forthistimeunityoualreadyhavealessonscheduled),
                                        matchedLesson.getString("id"), othersId, othersAvatar);
                            } catch (JSONException e) {
                                // If a key is missing here, neither the dialog nor startTypeTask
                                // runs.
                                e.printStackTrace();
                            }
                        }
                    } else {

                        startTypeTask(ConfirmAcceptActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // If the response cannot be parsed, the flow carries on as though there were
                    // no conflict and the type task starts.
                    startTypeTask(ConfirmAcceptActivity.this);
                }
            }
        }.start2();
    }


    /**
     * Dispatches on type. SEEK_A_TUTOR starts CreateProposalTask with the "id" from details,
     * I_TUTOR starts SendInvitationTask, and any other value, PRACTICE_TOGETHER included, starts
     * no task.
     */
    public static void startTypeTask(ConfirmAcceptActivity confirmAcceptActivity) {
        if (!confirmAcceptActivity.type.equals("SEEK_A_TUTOR")) {
            if (confirmAcceptActivity.type.equals("I_TUTOR")) {
                new SendInvitationTask(confirmAcceptActivity).start2();
            } else {
                confirmAcceptActivity.type.equals("PRACTICE_TOGETHER");
            }
        } else {
            try {
                // If details has no "id", the exception is printed and no proposal task starts.
                String id_new = confirmAcceptActivity.details.getString("id");
                new CreateProposalTask(confirmAcceptActivity, id_new).start2();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set in the constructor and overwritten with the JSON "type" in onCreate; startTypeTask
     * branches on it.
     */
    public String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_accept);

       String id_new = getIntent().getStringExtra("id");
        try {
            // If the extra is missing or is not a JSON object, details stays null and the JSON
            // block below falls through to its catch.
            details = new JSONObject(getIntent().getStringExtra("json"));
        } catch (
                JSONException e) {
            e.printStackTrace();
        }

        new UsdRateTask(this).start2();
        // Two spaces are added on each side so that the first and last characters can be covered
        // by image spans. For example, "abc" becomes "  abc  ", with images at index 0 and at
        // length-1 (6).
        final String text = "  " + getString(R.string.iAftersclosed) + "  ";

        try {
            // Every JSON read is inside this single try. One missing key skips the rest of the
            // block, including the confirm-button listener, but the back and cancel listeners and
            // LoadLowestPriceTask after the catch still run.
            String fee = details.getString("fee");

            type = details.getString("type");
            String nickName = details.getString("nickname");
            String language = details.getString("language");
            String text2 = "";

            if (type.equals("SEEK_A_TUTOR")) {
                findViewById(R.id.aftertheinvitationyour_view).setVisibility(View.GONE);
                text2 = getString(R.string.Youproposetotutor) + " " + nickName + " " + language + " ?";

                // A missing or empty fee is shown as 0 instead of being passed to formatAmount.
                if (!StringUtils.isNotEmpty(fee)) {
                    fee = "0";
                }

                ((TextView) findViewById(R.id.alerdialg_text_money)).setText(getString(R.string.Youcharge) + " " + StringUtils.formatAmount(fee) + " " + getString(R.string.RMB) + AppUtils.formatUsdWithApprox(StringUtils.formatAmount(fee)));
                // commissionRate is a fraction, scaled to a percent and then truncated by the int
                // cast. For example, "0.125" gives 12.5, which is shown as 12.
                float commissionRate = Float.parseFloat(details.getString("commissionRate")) * 100;

                ((TextView) findViewById(R.id.commission)).setText(getString(R.string.Talkeerwillcharge) + " " + (int) commissionRate + " " + getString(R.string.ascommission));
                // In this text the nickname appears three times. Passing it again as nickName2
                // makes setTipsText bold the middle occurrence as well as the first and the last.
                setTipsText(getString(R.string.issf) + " " + nickName + " " + getString(R.string.acceptsyourproposal) + " " + nickName + " " + getString(R.string.willsendyoualessoninvitation) + " " + nickName + " " + getString(R.string.featurFennodexTalkeere), nickName, nickName);
            } else if (type.equals("I_TUTOR")) {
                String begin = details.getString("begin");
                String end = details.getString("end");

                // For I_TUTOR the same begin and end range is passed to ShowFrozenFundTask.
                new ShowFrozenFundTask(this, begin, end).start2();
                text2 = getString(R.string.Invite) + " " + details.getString("nickname") + " " + getString(R.string.Toteachyou) + " " + details.getString("language") + "                            ";
                ((TextView) findViewById(R.id.booking_text_learning_type)).setText(R.string.Aninvitationtoteachingclass);

                ((TextView) findViewById(R.id.alerdialg_text_money)).setText(getString(R.string.Youwouldliketopay) + " " + StringUtils.formatAmount(fee) + " " + getString(R.string.RMB) + AppUtils.formatUsdWithApprox(StringUtils.formatAmount(fee)));
                ((TextView) findViewById(R.id.queren)).setText(R.string.Sendinvitation);
                // nickName2 is empty here, so only the first and last of the two nickname
                // occurrences are highlighted.
                setTipsText(getString(R.string.issf) + " " + nickName + " " + getString(R.string.acceptsyourlessoninvitationwith) + " " + nickName + " " + getString(R.string.icchatfeatureofFennodexApp), nickName, "");

                findViewById(R.id.aftertheinvitationyou11r).setVisibility(View.VISIBLE);
                SpannableStringBuilder spb = new SpannableStringBuilder(text);
                Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(ConfirmAcceptActivity.this, R.drawable.yuandianssl);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                // The first padding space becomes the dot image, and the last padding space
                // becomes the translation image below.
                spb.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                Drawable drawable2 = android.support.v4.content.ContextCompat.getDrawable(ConfirmAcceptActivity.this, R.drawable.translationtnew);
                drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
                ImageSpan imageSpan2 = new ImageSpan(drawable2, ImageSpan.ALIGN_BASELINE);
                spb.setSpan(imageSpan2, text.length() - 1, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ((TextView) findViewById(R.id.aftertheinvitationyou11r)).setText(spb);
                // The listener receives the padded text, so the spaces that sit under the images
                // are part of what it gets.
                findViewById(R.id.aftertheinvitationyou11r).setOnClickListener(new ConfirmAcceptClickListener(this, text));
            } else if (type.equals("PRACTICE_TOGETHER")) {

            }

            ((TextView) findViewById(R.id.alerdialg_text)).setText(text2);

            ((TextView) findViewById(R.id.alerdialg_text_time)).setText(getString(R.string.frosm) + " " + StringUtils.formatTime(details.getString("begin")) + "\n" + getString(R.string.reach) + " " + StringUtils.formatTime(details.getString("end")));

            // The confirm button gets its listener only when every JSON read above has succeeded.
            findViewById(R.id.queren).setOnClickListener(new ReloadScheduleClickListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The back and cancel listeners are set outside the try, so the screen can always be
        // closed.
        findViewById(R.id.booling_back).setOnClickListener(new FinishActivityListener(this));
        findViewById(R.id.quxiao).setOnClickListener(new FinishOnClickListener(this));
        new LoadLowestPriceTask(this).start2();
    }


    /**
     * Shows a two-button custom dialog. Cancel only dismisses it. For code "0006015" the confirm
     * button is labelled Add and starts AcceptInvitationSubscriber with the lesson's languageId
     * and "0"; for any other code confirm just dismisses.
     */
    public void showAddDialog(String alertText, final String okCode) {

        final AlertDialog dialog = new AlertDialog.Builder(ConfirmAcceptActivity.this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        // show() must come before window.setContentView, because AlertDialog installs its own
        // content when it is first shown, which would replace the custom layout.
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(alertText);
        ((TextView) window.findViewById(R.id.quxiaos)).setTextColor(getResources().getColor(R.color.text_color));
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (okCode.equals("0006015")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Add);
        }

        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();


                if (okCode.equals("0006015")) {

                    try {
                        // If details has no languageId, the exception is printed and nothing is
                        // sent, although the dialog has already been dismissed.
                        new AcceptInvitationSubscriber(ConfirmAcceptActivity.this, details.getString("languageId"), "0").start2();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Umeng page tracking comes in pairs: the same page name ends here in onPause and starts
        // in onResume.
        MobclickAgent.onPageEnd("ConfirmAcceptActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ConfirmAcceptActivity");
        MobclickAgent.onResume(this);
    }



    /**
     * Builds the tip text: it pads it, colours and bolds nickname occurrences, puts images over
     * the two padding spaces, and makes a tap open showCopyTranslationDialog with the padded text.
     * nickName must occur in text, because otherwise indexOf returns -1 and setSpan gets a
     * negative start.
     */
    public void setTipsText(String text, String nickName, String nickName2) {
        StyleSpan span;
        StyleSpan span_nickName;
        StyleSpan span_nickName2;
        // The single padding space on each side is what the image spans at the end of this method
        // cover.
        text = AppHelper.concatThreeStringsPlain(" ", text, " ");
        findViewById(R.id.booking_tips_view).setVisibility(View.VISIBLE);
        ColorStateList colorStateList = ColorStateList.valueOf(0xff474747);
        span = new StyleSpan(Typeface.BOLD);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        span_nickName = new StyleSpan(Typeface.BOLD);
        // Colour and bold the first and last occurrence of the nickname
        int start = text.indexOf(nickName);
        // The span also takes one character past the name, the following space. For example, "Ann"
        // at index 5 gives the range 5 to 9.
        int end = start + nickName.length() + 1;

        builder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, colorStateList, null), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(span_nickName, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // If the nickname occurs only once, lastIndexOf returns the same start, and the second
        // pair of spans covers the same range again.
        int start1 = text.lastIndexOf(nickName);
        int end1 = start1 + nickName.length() + 1;

        builder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, colorStateList, null), start1, end1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(span, start1, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        if (StringUtils.isNotEmpty(nickName2)) {
            span_nickName2 = new StyleSpan(Typeface.BOLD);
            // The search starts after the first occurrence, so it finds the next one. When
            // nickName2 equals nickName, that is the middle occurrence.
            int start2 = text.indexOf(nickName2, end);
            int end2 = start2 + nickName2.length() + 1;
            builder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, colorStateList, null), start2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(span_nickName2, start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }


        Drawable drawable2 = android.support.v4.content.ContextCompat.getDrawable(ConfirmAcceptActivity.this, R.drawable.translationtnew);
        drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
        ImageSpan imageSpan2 = new ImageSpan(drawable2, ImageSpan.ALIGN_BASELINE);
        // This image covers the trailing padding space and the one below covers the leading space,
        // which is why both must stay one character long.
        builder.setSpan(imageSpan2, text.length() - 1, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(ConfirmAcceptActivity.this, R.drawable.yuandianssl);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        builder.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ((TextView) findViewById(R.id.booking_text_tips)).setText(builder);
        // text has been reassigned, so the anonymous listener needs an effectively final copy to
        // capture.
        final String finalText = text;
        findViewById(R.id.booking_text_tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCopyTranslationDialog(false, finalText);
            }
        });
    }

    /**
     * Shows msg in a dialog. When isUp is true, Back dismisses it and AddMoney closes this screen
     * and opens TopupActivity; when it is false, only the message is set.
     */
    public void showTopupDialog(final boolean isUp, String msg) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        TextView alerdialg_text = (TextView) AppHelper.setContentViewAndVisibility(window, R.layout.alertdialog_activity, R.id.alerdialog_line, View.GONE, R.id.alerdialg_text);
        alerdialg_text.setText(msg);

        if (isUp) {
            window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // finish() comes first so that pressing Back in the top-up screen does not
                    // return to this confirmation.
                    finish();
                    startActivity(new Intent(ConfirmAcceptActivity.this, TopupActivity.class));
                }
            });

            ((TextView) window.findViewById(R.id.quxiaos)).setText(R.string.Back);
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.AddMoney);
            window.findViewById(R.id.quxiaos).setBackgroundResource(R.drawable.gray_text_bg);
            window.findViewById(R.id.queren).setBackgroundResource(R.drawable.yellow_btn_bg);
            ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) window.findViewById(R.id.quxiaos)).setTextColor(getResources().getColor(R.color.text_color));
        }
    }

    /**
     * Shows a result message with the cancel button hidden. The confirm label depends on okCode,
     * and any code not listed keeps the layout's default label.
     */
    public void showResultDialog(String alertText, final String okCode) {

        final AlertDialog dialog = new AlertDialog.Builder(ConfirmAcceptActivity.this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);

        TextView textView = (TextView) window.findViewById(R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(textView, alertText, window, R.id.quxiaos, View.GONE);

        if (okCode.equals("0000000")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        } else if (okCode.equals("0006006")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.View);
        } else if (okCode.equals("0006001")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.View);
        } else if (okCode.equals("0006010")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        } else if (okCode.equals("0006009")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        }

        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try {
                    // Codes "0000000", "0006006" and "0006001" close this screen and open chat
                    // with the details' memberId, the timetable, or contract details for
                    // contractId; other codes only dismiss.
                    if (okCode.equals("0000000")) {
                        finish();
                        startActivity(new Intent(ConfirmAcceptActivity.this, M2mMsgActivity.class).putExtra("memberId", details.getString("memberId")));
                    } else if (okCode.equals("0006006")) {
                       finish();
                        startActivity(new Intent(ConfirmAcceptActivity.this, MyTimeTableActivity.class));
                    } else if (okCode.equals("0006001")) {
                        finish();
                        startActivity(new Intent(ConfirmAcceptActivity.this, ContractdetailsActivity.class).putExtra("id", contractId));
                    }
                } catch (JSONException e) {
                    // If memberId is missing, the chat is not opened, but the dismiss that follows
                    // still runs.
                    e.printStackTrace();
                }

                dialog.dismiss();
            }
        });
    }

    /**
     * The listeners below read alertText, idshow and othersId, so these parameters must stay
     * effectively final.
     */
    public void showConflictDialog(String alertText, String idshow, String othersId, String othersAvatar) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.user_alertdialog_activity);
        // The avatar is loaded only when the URL built from othersAvatar is non-empty; otherwise
        // the image view keeps its layout default.
        String headImg = MediaFiles.toImageUrlSafe(othersAvatar);
        ((TextView) window.findViewById(R.id.Itsalreadyappointment)).setText(alertText);
        // The button label and its action both depend on this string match. Only the
        // scheduled-lesson message gives "Go and view" and opens the lesson by idshow.
        if (alertText.equals(getString(R.string.Forthistimeunityoualreadyhavealessonscheduled))) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Goandview);
        } else {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        }

        if (StringUtils.isNotEmpty(headImg)) {
            Glide.with(this).load(headImg).into((ImageView) window.findViewById(R.id.user_alerd_images));
        }

        // Tapping the avatar opens the other party's introduction without closing the dialog.
        window.findViewById(R.id.user_alerd_images).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConfirmAcceptActivity.this, IntroductionActivity.class).putExtra("id", othersId));
            }
        });

                        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        if (alertText.equals(getString(R.string.Forthistimeunityoualreadyhavealessonscheduled))) {
                            startActivity(new Intent(ConfirmAcceptActivity.this, ContractdetailsActivity.class).putExtra("id", idshow));
                        }

                    }
                });


    }


}
