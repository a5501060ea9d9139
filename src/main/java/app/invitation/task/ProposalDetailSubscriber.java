/*
 * Loads one public proposal and fills ProposalDetailActivity's views from it. runInBackground
 * fetches the proposal by proposalId and emits the response to the subscriber, and onResult casts
 * that value to HttpResult. On success with non-empty data, onResult parses the JSON, stores it in
 * activity.invitationDetail and fills dates, avatar, texts and fee. The layout splits on whether
 * the proposal's memberId is the logged-in member: the proposer sees the tutor's details, and the
 * other side sees the proposer's details plus a submit control. In both views an ALREADY_INVITED
 * status finishes this screen and opens contract details for the appointment.
 */
package app.invitation.task;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.ProposalDetailActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils;
import rx.Subscriber;
import com.bumptech.glide.Glide;

/**
 * Holds the activity whose views are filled and the id of the proposal to load, both fixed at
 * construction.
 */
public class ProposalDetailSubscriber extends BackgroundTask {

    public final ProposalDetailActivity activity;

    public final String proposalId;

    public ProposalDetailSubscriber(ProposalDetailActivity activity, String proposalId) {
        this.activity = activity;
        this.proposalId = proposalId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // Only the remote call happens here; all view work is left to onResult.
        final Object result =
                InstanceRegistry.getInstance(RemoteApi.class).getPublicProposalDetail(proposalId);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        final HttpResult pulicInvitationResult = (HttpResult) result;
        // A failed request or empty data leaves every view untouched.
        if (pulicInvitationResult.success) {
            String data = pulicInvitationResult.data.toString();

            if (StringUtils.isNotEmpty(data)) {

                try {
                    JSONObject item = new JSONObject(data);
                    // This is set before any view is filled, so the activity keeps the parsed
                    // proposal even if a later key is missing and the rest of the block is
                    // skipped.
                    activity.invitationDetail = item;

                    ((TextView)(activity.findViewById(R.id.begins))).setText(StringUtils
                            .formatDateTime(item.getString("begin")));
                    ((TextView)(activity.findViewById(R.id.end))).setText(StringUtils
                            .formatDateTime(item.getString("end")));

                    // getString throws JSONException for a missing key; control then jumps to the
                    // catch below and the views after that point stay unfilled.
                    String Nickname = item.getString("teachNickname");
                    String Status = item.getString("status");
                    String memberId = item.getString("memberId");

                    // The current user made this proposal
                    if (memberId.equals(Application.instance2.getMemberId())) {
                        // In the proposer's view the submit view is hidden whatever the status.
                        activity.findViewById(R.id.text_sunbmit).setVisibility(View.GONE);
                        // In this branch the avatar is the tutor's, from teachAvatar. It goes
                        // through toImageUrlSafe before Glide loads it into received_iconss.
                        String Avatar11 = item.getString("teachAvatar");
                        final String Avatar;
                        Avatar = MediaFiles.toImageUrlSafe(Avatar11);
                        Glide.with(activity)
                                .load(Avatar)
                                .into((ImageView)(activity.findViewById(R.id.received_iconss)));
                        // Only the proposer's view makes the avatar clickable; the listener gets
                        // this task and the parsed item.
                        activity.findViewById(R.id.received_iconss).setOnClickListener(new OpenIntroductionClickListener(this, item));

                        // Statuses other than these three leave maketype unchanged.
                        if (Status.equals("PENDING_RESPONSE")) {
                            ((TextView)(activity.findViewById(R.id.maketype)))
                                    .setText(Nickname + " " + activity.getString(
                                            R.string.hasnotaccepteyet));
                        } else if (Status.equals("EXPIRE")) {
                            ((TextView)(activity.findViewById(R.id.maketype)))
                                    .setText(Nickname + " " + activity.getString(
                                            R.string.hasnotacceptedyetButtheproposalexpiredalready));
                        } else if (Status.equals("ALREADY_INVITED")) {
                            // finish() does not end this method, so the views below are still
                            // filled. If appointmentId is missing, the activity is already
                            // finished and no contract screen opens.
                            activity.finish();
                            activity.startActivity(new Intent(activity,
                                    ContractdetailsActivity.class)
                                    .putExtra("id", item.getString("appointmentId")));
                        }
                        ((TextView)(activity.findViewById(R.id.received_nickname)))
                                .setText(Nickname);
                        // Content1 is the prefix, a space, the nickname, a space and the language;
                        // e.g. prefix "Abc", nickname "Li" and language "en" give "Abc Li en".
                        String Content1 =
                                activity.getString(R.string.Youproposetotutorsss) + " " + Nickname + " "
                                        + item.getString("language");
                        SpannableStringBuilder Stylepassword1 =
                                new SpannableStringBuilder(Content1);
                        // One color for every view state; the other branch builds the same color
                        // from the same int.
                        ColorStateList whitecolor1 =
                                ColorStateList.valueOf(-12105913);
                        StyleSpan robin3 = new StyleSpan(Typeface.BOLD);
                        // start is the prefix length, so the spans begin at the space after the
                        // prefix. In "Abc Li en", start is 3 and the spans cover " Li en",
                        // positions 3 to 9.
                        int start = activity.getString(R.string.Youproposetotutorsss)
                                .length();
                        // A text size of 0 leaves the size unchanged, so this span only sets the
                        // color. EXCLUSIVE_INCLUSIVE would extend the color to text appended at
                        // the end.
                        Stylepassword1.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0,
                                        whitecolor1, null), start,
                                Content1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        // The bold span covers the same range; INCLUSIVE_EXCLUSIVE extends it to
                        // text inserted at its start rather than its end.
                        Stylepassword1.setSpan(robin3, start,
                                Content1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        ((TextView)(activity.findViewById(R.id.Inviteyoutoteach)))
                                .setText(Stylepassword1);
                        ((TextView)(activity.findViewById(R.id.Willingtopays)))
                                .setText(R.string.Youchargesss);

                        ((TextView)(activity.findViewById(R.id.fee)))

                                .setText(StringUtils.formatFee(item.getString("fee")) + " "
                                        + activity.getString(R.string.RMB));
                        ((TextView)(activity.findViewById(R.id.text_tips111)))
                                .setText(AppUtils.formatUsdWithApprox(StringUtils.formatFee(item.getString("fee"))));


                    } else {
                        // The recipient's view: the proposer's avatar and nickname come from the
                        // avatar and nickname keys instead of the teach* keys.
                        ColorStateList whitecolor1 =
                                ColorStateList.valueOf(-12105913);
                        StyleSpan robin3 = new StyleSpan(Typeface.BOLD);
                        String h = item.getString("avatar");
                        final String Avatar;
                        Avatar = MediaFiles.toImageUrlSafe(h);
                        Glide.with(activity)
                                .load(Avatar)
                                .into((ImageView)(activity.findViewById(R.id.received_iconss)));
                        // Only a pending proposal shows the submit view. EXPIRE hides it, and any
                        // other status leaves its visibility as it was.
                        if (Status.equals("PENDING_RESPONSE")) {
                            activity.findViewById(R.id.text_sunbmit).setVisibility(View.VISIBLE);
                            // Here the prefix comes first and the nickname last; e.g. prefix "Abc"
                            // and nickname "Li" give "Abc Li".
                            String Content1 = activity
                                    .getString(R
                                            .string.Ifyouacceptthisproposapleasesendlessoninvitationto)
                                    + " " + item.getString("nickname");
                            SpannableStringBuilder Stylepassword1 =
                                    new SpannableStringBuilder(Content1);
                            // The +1 skips the separating space, so in "Abc Li" the spans cover
                            // positions 4 to 6, only the nickname.
                            Stylepassword1.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0,
                                            whitecolor1, null), activity.getString(
                                            R.string.Ifyouacceptthisproposapleasesendlessoninvitationto)
                                            .length() + 1,
                                    Content1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            Stylepassword1.setSpan(robin3, activity.getString(
                                            R.string.Ifyouacceptthisproposapleasesendlessoninvitationto)
                                            .length() + 1,
                                    Content1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                            ((TextView)(activity.findViewById(R.id.maketype)))
                                    .setText(Stylepassword1);
                        } else if (Status.equals("EXPIRE")) {
                            activity.findViewById(R.id.text_sunbmit).setVisibility(View.GONE);

                            ((TextView)(activity.findViewById(R.id.maketype)))
                                    .setText(activity.getString(
                                            R.string.youhadnotacceptedyetButtheproposalexpiredalready));
                        } else if (Status.equals("ALREADY_INVITED")) {
                            // As in the proposer branch, the views below are still filled after
                            // finish(), and a missing appointmentId leaves the screen finished
                            // with nothing opened.
                            activity.finish();
                            activity.startActivity(new Intent(activity,
                                    ContractdetailsActivity.class)
                                    .putExtra("id", item.getString("appointmentId")));
                        }
                        ((TextView)(activity.findViewById(R.id.received_nickname)))
                                .setText(item.getString("nickname"));
                        // The nickname comes first, then the phrase, then the language. E.g.
                        // "Ann", "xyz" and "fr" give "Ann xyz fr", length 10, so the language span
                        // below starts at 8.
                        String Content1 =
                                item.getString("nickname") + " " + activity.getString(R.string.proposestotutoryou)
                                        + " " + item.getString("language");
                        SpannableStringBuilder Stylepassword1 =
                                new SpannableStringBuilder(Content1);
                        // The language is the last part of Content1, so the span starts where
                        // that trailing language text begins.
                        int start = Content1.length() - item.getString("language").length();
                        Stylepassword1.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0,
                                        whitecolor1, null), start,
                                Content1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        Stylepassword1.setSpan(robin3, start,
                                Content1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        // A second StyleSpan instance is needed because setting robin3 again would
                        // only move its existing range off the language.
                        StyleSpan robin2 = new StyleSpan(Typeface.BOLD);
                        // The nickname at the start gets the same color and bold, from 0 to its
                        // length, which is 3 in the "Ann" example.
                        Stylepassword1.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0,
                                        whitecolor1, null), 0,
                                item.getString("nickname")
                                        .length(),
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        Stylepassword1.setSpan(robin2, 0,
                                item.getString("nickname")
                                        .length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        ((TextView)(activity.findViewById(R.id.Inviteyoutoteach)))
                                .setText(Stylepassword1);
                        ((TextView)(activity.findViewById(R.id.Willingtopays)))
                                .setText(R.string.Youaretopay);
                        ((TextView)(activity.findViewById(R.id.fee)))
                                .setText(StringUtils.formatFee(item.getString("fee")) + " "
                                        + activity.getString(R.string.RMB));
                        ((TextView)(activity.findViewById(R.id.text_tips111)))
                                .setText(AppUtils.formatUsdWithApprox(StringUtils.formatFee(item.getString("fee"))));
                        // The submit listener is attached whatever the status, but the view was
                        // only made visible for PENDING_RESPONSE above.
                        activity.findViewById(R.id.text_sunbmit).setOnClickListener(new OpenMemberClickListener(this, item));
                    }
                } catch (JSONException e) {
                    // Only JSON errors are caught; views set before the failing key keep their new
                    // values.
                    e.printStackTrace();
                }
            }
        }
    }
}
