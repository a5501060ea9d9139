/*
 * Shows the rules and status panel for one contest video. onCreateView copies the video id, the
 * video JSON, the contest JSON, the user's own entry JSON and a button state from the arguments
 * bundle into fields, then calls bindViews once on the inflated layout. bindViews fills counts,
 * period, subject, requirements and bullet rules, picks the main button's label from buttonStatus
 * and myVideoJson, and wires listeners that open results, entry, detail and ranking screens or
 * dialogs. Like and unlike run through ContestRulesLikeVideoTask and ContestRulesUnlikeVideoTask,
 * which receive this object and the root view and read videoId from it.
 */
package app.dramevia;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSCompetitionActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSResultsActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LS_Ranking_Activity;
import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaTabActivity;

import app.dramevia.contest.popup.ContestSharePopup;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.presentation.base.BaseTalkActivity;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

public class ContestRulesFragment extends BaseTalkActivity {

    /**
     * Id of the shown video. It is compared with the "id" of the user's own entry in myVideoJson
     * to tell whether the shown video is that entry, and the like tasks send it to the server.
     */
    public String videoId = "";
    /**
     * Button state. bindViews and the main button's listener branch on "PARTICIPATE", "MY_VIDEO",
     * "ALREADY_CLOSED" and "MY_PROMOTE". Any other value keeps the layout's label, and a click
     * then does nothing.
     */
    public String buttonStatus = "";
    /**
     * JSON of the user's own entry with at least "status" and "id". It is parsed again in
     * bindViews and on every main-button click, not cached.
     */
    public String myVideoJson = "";
    /**
     * Parsed from the "json_video" argument. bindViews reads it on its first line, so it must be
     * set before bindViews runs.
     */
    public JSONObject videoInfo;
    /**
     * Parsed from the "json" argument. It supplies period, id, languageId, languageName, subject,
     * requirements, durations, bonuses and endTime.
     */
    public JSONObject contestInfo;
    /**
     * Root view stored by onCreateView just before binding.
     */
    public View contentView;

    /**
     * Created in bindViews. It is shown from the more icon and, for the user's own running entry,
     * from the main button.
     */
    public ContestSharePopup sharePopup;

    /**
     * The work is split into separate try blocks so a missing JSON key only skips its own group. A
     * missing "shareCount" stops the count block but leaves every listener below installed.
     */
    public final void bindViews(final View rootView) {
        AppLog.logError("______init_____", videoInfo.toString());

        try {

            // The icon reflects "liked" at bind time. The click handler reads the same flag again
            // to choose unlike or like.
            if (videoInfo.getBoolean("liked")) {
                ((ImageView) rootView.findViewById(R.id.rules_praaise)).setImageResource(R.drawable.praise_on);
            } else {
                ((ImageView) rootView.findViewById(R.id.rules_praaise)).setImageResource(R.drawable.dianzanaa);
            }

            // A count replaces the layout text only when non-empty. A missing key throws and skips
            // the counts that follow it.
            if (StringUtils.isNotEmpty(videoInfo.getString("likeCount"))) {
                ((TextView) rootView.findViewById(R.id.text_preaise_count)).setText(videoInfo.getString("likeCount"));
            }
            if (StringUtils.isNotEmpty(videoInfo.getString("shareCount"))) {
                ((TextView) rootView.findViewById(R.id.text_share_count)).setText(videoInfo.getString("shareCount"));
            }
            if (StringUtils.isNotEmpty(videoInfo.getString("commentCount"))) {
                ((TextView) rootView.findViewById(R.id.text_comment_count)).setText(videoInfo.getString("commentCount"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // When LSDetailActivity.cachedLabel is "end", a tap only shows a one-button notice.
        // Otherwise it toggles the like through a background task.
        rootView.findViewById(R.id.rules_praaise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This reads a static field of another class, so the result depends on whatever
                // that class last stored there.
                if (LSDetailActivity.cachedLabel.equals("end")){
                    String message = getActivity().getString(R.string.Thiscontestalreadyclosed);
                    AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.newdialgsss).create();
                    // Not cancelable, so back or outside taps leave it open. Its one remaining
                    // button gets ContestRulesDismissDialogListener.
                    dialog.setCancelable(false);
                    dialog.show();
                    Window window = dialog.getWindow();
                    // The custom layout is set on the window after show(), replacing the dialog's
                    // built-in content.
                    window.setContentView(R.layout.alertdialog_activity);
                    ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
                    // Hiding the cancel view leaves a single confirm button.
                    window.findViewById(R.id.quxiaos).setVisibility(View.GONE);
                    ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                    ((TextView) window.findViewById(R.id.queren)).setTextColor(getActivity().getResources().getColor(R.color.text_color));
                    window.findViewById(R.id.queren).setOnClickListener(new ContestRulesDismissDialogListener(ContestRulesFragment.this, dialog));
                }else {
                    try {
                        // No icon change happens here. On success the task starts
                        // ContestDetailLoader with the same root view.
                        if (videoInfo.getBoolean("liked")) {
                            new ContestRulesUnlikeVideoTask(ContestRulesFragment.this, rootView).start2();
                        } else {
                            new ContestRulesLikeVideoTask(ContestRulesFragment.this, rootView).start2();
                            // The tip popup appears only when liking, not when unliking.
                            AppUtils.showTipPopup(view);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Full screen width and three quarters of the height. Multiplying before dividing keeps
        // the int math exact enough: a height of 1920 gives 1440.
        sharePopup = new ContestSharePopup(getActivity(), CommonUtils.getScreenWidth(getActivity()), CommonUtils.getScreenHeight(getActivity()) * 3 / 4);


        rootView.findViewById(R.id.more_icns_bule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is anchored at the main button and gets both JSON objects.
                sharePopup.showPlatforms(rootView.findViewById(R.id.wannabethefirs), videoInfo, contestInfo);
            }
        });

        try {

            ((TextView) rootView.findViewById(R.id.periods)).setText(getString(R.string.di) + " " + contestInfo.getString("period") + " " + getString(R.string.qi));
            // Opens results for this contest and period. If a getString throws, the remaining
            // extras are skipped, but the activity still starts with whatever extras were added.
            rootView.findViewById(R.id.periods).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), LSResultsActivity.class);
                    try {
                        AppLog.logError("______________", "__________1_____");
                        intent.putExtra("languageId", videoInfo.getString("languageId"));
                        intent.putExtra("languageName", videoInfo.getString("languageName"));
                        intent.putExtra("contestId", contestInfo.getString("id"));
                        // The period extra comes from videoInfo, while the label above shows
                        // contestInfo's period.
                        intent.putExtra("period", videoInfo.getString("period"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getActivity().startActivity(intent);
                }
            });





            ((TextView) rootView.findViewById(R.id.text_lans)).setText(contestInfo.getString("languageName") + " Language Show");
            // Same results screen, but with empty contestId and period instead of this contest's
            // values.
            rootView.findViewById(R.id.text_lans).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), LSResultsActivity.class);
                    try {
                        AppLog.logError("______________", "__________1_____");
                        intent.putExtra("languageId", videoInfo.getString("languageId"));
                        intent.putExtra("languageName", videoInfo.getString("languageName"));
                        intent.putExtra("contestId", "");
                        intent.putExtra("period", "");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getActivity().startActivity(intent);
                }
            });

            ((TextView) rootView.findViewById(R.id.subjecttext)).setText(contestInfo.getString("subject"));
            // This overwrites the plain text set just above with the icon-spanned version and adds
            // the translate tap.
            setTranslatableText(R.id.subjecttext, contestInfo.getString("subject"), rootView);

            ((TextView) rootView.findViewById(R.id.Requirementstext)).setText(contestInfo.getString("requirements"));
            setTranslatableText(R.id.Requirementstext,contestInfo.getString("requirements"),rootView);

            // The range is built before formatting. For example, minDuration "15" and maxDuration
            // "60" fill the placeholder with "15 ~  60".
            setBulletText(R.id.text_others1, String.format(getString(R.string.videolengthseconds), contestInfo.getString("minDuration") + " ~  " + contestInfo.getString("maxDuration")), rootView);
            // bonus and bonusUSD fill the format's two placeholders in that order.
            setBulletText(R.id.text_others2, String.format(getString(R.string.Prizeintotality), contestInfo.getString("bonus"), contestInfo.getString("bonusUSD")), rootView);


            // The device zone's short name is placed after the formatted end time.
            String timeZone = StringUtils.currentZoneShortName();
            setBulletText(R.id.text_others5, String.format(getString(R.string.Closingtime), StringUtils.formatTime(contestInfo.getString("endTime")), timeZone), rootView);
            setBulletText(R.id.text_others6, String.format(getString(R.string.IfyournativelanguageisEnglishyouarenoteligible), contestInfo.getString("languageName")), rootView);

            // text_others6 is filled and then set GONE, so the eligibility line never shows.
            rootView.findViewById(R.id.text_others6).setVisibility( View.GONE);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // These four bullets use fixed strings outside any try, so they appear even when the
        // contest JSON lacks keys.
        setBulletText(R.id.text_others3, getString(R.string.Talkeercontestantsvideosvarioussocialmedia), rootView);
        setBulletText(R.id.text_others4, getString(R.string.Thewinnersaredecidedclosed), rootView);
        setBulletText(R.id.text_others7, getString(R.string.Thecontestantinthevideomustbeyourself), rootView);
        setBulletText(R.id.text_others8, getString(R.string.Showyourfaceinthevideo), rootView);

        // Picks the main button's label. PARTICIPATE and ALREADY_CLOSED use fixed labels, and
        // MY_PROMOTE hides the button.
        if (buttonStatus.equals("PARTICIPATE")) {
            ((TextView) rootView.findViewById(R.id.wannabethefirs)).setText(R.string.Participate);
        } else if (buttonStatus.equals("MY_VIDEO")) {

            try {

                JSONObject object = new JSONObject(myVideoJson);
                String status = object.getString("status");
                if (status.equals("END_RANK")) {
                    // Checks whether the ranked entry is the shown video. With myVideoJson
                    // {"status":"END_RANK","id":"42"}, a videoId of "42" shows the closed label,
                    // while "7" shows "my video".
                    if (object.getString("id").equals(videoId)) {
                        ((TextView) rootView.findViewById(R.id.wannabethefirs)).setText(R.string.alreadyclosed);
                    } else {
                        ((TextView) rootView.findViewById(R.id.wannabethefirs)).setText(R.string.myvideo);
                    }


                } else if (status.equals("STILL_RUNNING")) {
                    // The button is hidden when the shown video is the user's own running entry.
                    if (object.getString("id").equals(videoId)) {
                        ((TextView) rootView.findViewById(R.id.wannabethefirs)).setVisibility(View.GONE);
                    } else {
                        ((TextView) rootView.findViewById(R.id.wannabethefirs)).setText(R.string.myvideo);
                    }

                } else {
                    ((TextView) rootView.findViewById(R.id.wannabethefirs)).setText(R.string.myvideo);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (buttonStatus.equals("ALREADY_CLOSED")) {
            ((TextView) rootView.findViewById(R.id.wannabethefirs)).setText(R.string.alreadyclosed);
        }else if(buttonStatus.equals("MY_PROMOTE")){
            ((TextView) rootView.findViewById(R.id.wannabethefirs)).setVisibility(View.GONE);
        }

        // Re-checks buttonStatus at click time and mirrors the labels. MY_PROMOTE has no click
        // branch.
        rootView.findViewById(R.id.wannabethefirs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Here startActivity sits inside the try, so a missing contest key means nothing
                // opens.
                if (buttonStatus.equals("PARTICIPATE")) {

                    Intent intent = new Intent(getActivity(), LSCompetitionActivity.class);
                    try {
                        intent.putExtra("contestId", contestInfo.getString("id"));
                        intent.putExtra("period", contestInfo.getString("period"));
                        intent.putExtra("languageId", contestInfo.getString("languageId"));
                        intent.putExtra("languageName", contestInfo.getString("languageName"));
                        startActivity(intent);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else if (buttonStatus.equals("MY_VIDEO")) {

                    // An empty entry JSON makes the click do nothing.
                    if (StringUtils.isNotEmpty(myVideoJson)) {

                        try {

                            JSONObject object = new JSONObject(myVideoJson);
                            String status = object.getString("status");

                            // These four statuses only show a message. showStatusDialog offers
                            // re-entry just for DISAPPROVED and TRANSCODE_FAIL.
                            if (status.equals("PENDING")) {
                                String back = getString(R.string.Entrsubmittedisubmittedes);
                                showStatusDialog(back, status);
                            } else if (status.equals("DISAPPROVED")) {
                                String back = getString(R.string.Thevideoyousubmittedisdisapproved)+"\n\n"+ getString(R.string.Youcansubmitanewvideo);
                                showStatusDialog(back, status);
                            } else if (status.equals("BEING_TRANSCODE")) {
                                String back = getString(R.string.Thevideoyousubmittedisbeingtranscoded)+"\n\n"+getString(R.string.Thanksforyourpatience);
                                showStatusDialog(back, status);
                            } else if (status.equals("TRANSCODE_FAIL")) {
                                String back = getString(R.string.Thetranscodingofyourvideofailed)+"\n\n"+ getString(R.string.Pleasesubmitanewvideo);
                                showStatusDialog(back, status);

                            } else if(status.equals("END_RANK")){
                                // If the ranked entry is the shown video, the end dialog appears.
                                // Otherwise the entry's own detail screen opens.
                                if (object.getString("id").equals(videoId)) {
                                    showContestEndDialog();
                                }else {
                                    startActivity(new Intent(getActivity(), LSDetailActivity.class)
                                            .putExtra("id", object.getString("id")));
                                }

                            } else if (status.equals("STILL_RUNNING")){
                                if (object.getString("id").equals(videoId)) {
                                    sharePopup.showPlatforms(rootView.findViewById(R.id.commen_frame_bottn_view), videoInfo, contestInfo);
                                }else {
                                    startActivity(new Intent(getActivity(), LSDetailActivity.class)
                                            .putExtra("id", object.getString("id")));
                                }

                            }else {
                                // Any other status opens the detail screen for the entry's id.
                                startActivity(new Intent(getActivity(), LSDetailActivity.class)
                                        .putExtra("id", object.getString("id")));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }else if(buttonStatus.equals("ALREADY_CLOSED")){
                    // A closed contest gets the same end dialog as the user's own ranked entry.
                    showContestEndDialog();
                }
            }
        });

        // The text and the image share the same payload. The third argument is always empty, and
        // the type is "dramevia".
        rootView.findViewById(R.id.shar_icon_layout_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    shareContent(videoInfo.getString("id").toString(), videoInfo.getString("subject"), "", videoInfo.getString("avatar"), "dramevia");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        rootView.findViewById(R.id.shar_icon_layout_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    shareContent(videoInfo.getString("id").toString(), videoInfo.getString("subject"), "", videoInfo.getString("avatar"), "dramevia");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        try {
            // Each element of "platform" gives one row with an icon and a like count. An empty
            // array hides the row container. A missing key throws and leaves the container's
            // visibility as the layout set it.
            JSONArray jsonArray = videoInfo.getJSONArray("platform");
            if(jsonArray.length()>0){
                rootView.findViewById(R.id.comm_frame_linear_view).setVisibility(View.VISIBLE);
                LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.comm_frame_linear);
                // Old rows are cleared first, so binding again does not stack duplicates.
                linearLayout.removeAllViews();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // With a null parent, the item root's layout_ attributes are dropped, and
                    // addView gives it the LinearLayout's default params.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.linear_view_add_layout, null);
                    JSONObject item = jsonArray.getJSONObject(i);
                    // The icon path is turned into a URL by MediaFiles.toImageUrl before Glide
                    // loads it.
                    String icon_url = MediaFiles.toImageUrl(item.getString("platformIcon"));
                    Glide.with(getActivity()).load(icon_url).into(((ImageView) view.findViewById(R.id.linear_view_iconss)));
                    ((TextView) view.findViewById(R.id.linear_view_namess)).setText(item.getString("likeCount"));
                    linearLayout.addView(view);
                }
            }else {
                rootView.findViewById(R.id.comm_frame_linear_view).setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Inflated with attachToRoot false because the returned view is attached by the caller.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.rules_framen_layout, container, false);


        // Without arguments the fields keep their defaults, and bindViews still runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString returns null for a missing key, which replaces the empty default.
            videoId = bundle.getString("id");
            myVideoJson = bundle.getString("myVideo");
            String json_video = bundle.getString("json_video");

            AppLog.logError("________jsonjson_____", json_video);

            // Only a non-empty string is parsed. A parse failure leaves videoInfo null.
            if (StringUtils.isNotEmpty(json_video)) {
                try {
                    videoInfo = new JSONObject(json_video);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String json = bundle.getString("json");
            if (StringUtils.isNotEmpty(json)) {
                try {
                    contestInfo = new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Read last, after both JSON objects.
            buttonStatus = bundle.getString("btnStatus");
            AppLog.logError("________jsonjson_____", json_video + "_____" + json + "_____" + buttonStatus);
        }

        // Stored before binding so the view is available even if bindViews throws.
        contentView = view;
        bindViews(view);

        return view;
    }

    /** Shows the text with a trailing translate icon; tapping it opens the translation dialog. */
    public final void setTranslatableText(int TextViewID,String text,View view) {
        // The text is padded with a space on each side, and the icon span covers the final space.
        // For example, "Hi" becomes " Hi " of length 4, with the span on 3..4.
        CharSequence newString = text;

        String completeText = " " + newString + " ";

        SpannableString word = new SpannableString(completeText);
        int offset = word.length();

        Drawable wordDrawable = android.support.v4.content.ContextCompat.getDrawable(getActivity(), R.drawable.translationtnew);

        // Bounds are set to the intrinsic size, because ImageSpan draws the drawable within its
        // bounds.
        wordDrawable.setBounds(0, 0, wordDrawable.getIntrinsicWidth(), wordDrawable.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(wordDrawable, DynamicDrawableSpan.ALIGN_BASELINE);
        word.setSpan(span, offset - 1, offset, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ((TextView) view.findViewById(TextViewID)).setText(word);

        // The whole TextView is tappable. It passes false and the unpadded original text to
        // showTranslateDialog.
        view.findViewById(TextViewID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTranslateDialog(false, text);
            }
        });

    }

    /** Shows the text with a leading bullet icon. */
    public final void setBulletText(int TextViewID, String text,View view) {
        // Same padding as setTranslatableText, but the icon covers the leading space at 0..1, and
        // no tap listener is added.
        CharSequence newString = text;

        String completeText = " " + newString + " " ;

        SpannableString word = new SpannableString(completeText);
        int offset = word.length();

        Drawable wordDrawable = android.support.v4.content.ContextCompat.getDrawable(getActivity(), R.drawable.yuandianssl);

        wordDrawable.setBounds(0, 0, wordDrawable.getIntrinsicWidth(), wordDrawable.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(wordDrawable, DynamicDrawableSpan.ALIGN_BASELINE);
        word.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ((TextView) view.findViewById(TextViewID)).setText(word);


    }

    /**
     * Three choices: the title opens the ranking for the video's language and period, the content
     * opens DrameViaTabActivity, and cancel just closes. Unlike the other dialogs, it stays
     * cancelable.
     */
    public void showContestEndDialog(){

        final  AlertDialog mDialog = new AlertDialog.Builder(getContext(),R.style.newdialgsss).create();
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.match_detail_end_dialog);

        window.findViewById(R.id.alerdialg_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                try {
                    // The extras come from videoInfo. A missing key stops the launch, though the
                    // dialog is already dismissed.
                    getContext().startActivity(new Intent(getContext(), LS_Ranking_Activity.class)
                            .putExtra("languageId", videoInfo.getString("languageId"))
                            .putExtra("period", videoInfo.getString("period"))
                            .putExtra("languageName", videoInfo.getString("languageName")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        window.findViewById(R.id.alerdialg_title_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDialog.dismiss();
                Intent intent = new Intent(getContext(), DrameViaTabActivity.class);
                getContext().startActivity(intent);
            }
        });

        window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

    }

    /**
     * status decides both the confirm button's look and what it does. back is the message body
     * built by the caller.
     */
    public void showStatusDialog(String back, String status) {
        AlertDialog mDialog = new AlertDialog.Builder(getContext(), R.style.newdialgsss).create();
        mDialog.setCancelable(false);
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.alertdialog_lan_activity);

        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(back);
        // Only the two failure statuses get the yellow re-entry button. Every other status gets a
        // plain acknowledgement.
        if (status.equals("DISAPPROVED") || status.equals("TRANSCODE_FAIL")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Participateagain);
            ((TextView) window.findViewById(R.id.queren)).setBackgroundResource(R.drawable.yellow_btn_bg);
            ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.white));
        } else {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
            ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
        }

        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Re-entry sends the same four contest extras as the PARTICIPATE button.
                if (status.equals("DISAPPROVED") || status.equals("TRANSCODE_FAIL")) {

                    Intent intent = new Intent(getActivity(), LSCompetitionActivity.class);

                    try {
                        intent.putExtra("contestId", contestInfo.getString("id"));
                        intent.putExtra("period", contestInfo.getString("period"));
                        intent.putExtra("languageId", contestInfo.getString("languageId"));
                        intent.putExtra("languageName", contestInfo.getString("languageName"));
                        startActivity(intent);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Dismissed in every case, after any launch.
                mDialog.dismiss();

            }
        });
    }

}
