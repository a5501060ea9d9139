/*
 * Shows one contest entry's detail page. onCreateView reads the video id and the user's own entry
 * from the arguments and calls loadVideoDetail. That method fetches the detail in the background
 * and stores contest, video and btnStatus on the fragment before calling bindVideoData. The static
 * binder fills the counts, platform rows, linked period title and action button from those fields,
 * wires the click listeners, and calls loadParticipants to fill the list of other entries. Like
 * and unlike tasks call loadVideoDetail again, so each refresh re-runs the whole binding.
 */
package app.dramevia;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSCompetitionActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSResultsActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LS_Ranking_Activity;
import com.garvira.fennodex.presentation.view.widget.MyListView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.ParticipantListAdapter;
import app.helper.AppHelper;
import app.dramevia.contest.popup.ContestSharePopup;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.presentation.base.BaseTalkActivity;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ParticipatingFragment extends BaseTalkActivity {
    /**
     * Inflated layout, kept so the loaders can look up views after their asynchronous results
     * arrive.
     */
    public View rootView;
    /**
     * Created once per view over the participants list itself, so loadParticipants refills that
     * same list before reattaching the adapter.
     */
    public ParticipantListAdapter participantAdapter;// 第二部分
    public List<JSONObject> participants = new ArrayList<>();// 第二部分
    /**
     * Share popup, rebuilt on every bindVideoData call, so it carries the current activity and
     * screen size.
     */
    public ContestSharePopup shareHelper;
    public MyListView listView;// 第二部分
    /**
     * video and contest are null until the first successful detail load and are replaced wholesale
     * on each reload. The listeners read them at click time.
     */
    public JSONObject video;
    public JSONObject contest;
    /**
     * Comes from the "id" argument and is the id the like, unlike and detail requests use.
     */
    public String videoId = "";
    /**
     * Server value that picks the action button's label: PARTICIPATE, MY_VIDEO, ALREADY_CLOSED or
     * MY_PROMOTE.
     */
    public String btnStatus = "";
    /**
     * Sort key sent with every participants request; it starts as "updateFirst".
     */
    public String order = "updateFirst";
    /**
     * JSON text of the user's own entry from the "myVideo" argument, parsed only when btnStatus is
     * MY_VIDEO.
     */
    public String myVideo = "";
    /**
     * Binds the cached video and contest JSON into rootView, wires all listeners, then starts the
     * participants load, so both JSON fields must be set first. It runs again after each detail
     * reload, so every step here must tolerate repetition.
     */
    public static void bindVideoData(ParticipatingFragment fragment, View rootView) {
        AppLog.logError("______init_____",fragment.video.toString());
        // The popup is full screen width and three fifths of the screen height, e.g. 1152 px on a
        // 1920 px tall screen.
        fragment.shareHelper = new ContestSharePopup(fragment.getActivity(), CommonUtils.getScreenWidth(fragment.getActivity()),(CommonUtils.getScreenHeight(fragment.getActivity())*3)/5);
        fragment.listView= rootView.findViewById(R.id.mylist_view);
        rootView.findViewById(R.id.more_icns_bule).setOnClickListener(new ShareButtonListener(fragment, rootView));
        //点赞数量
        try {
            // 是否点赞
            if (fragment.video.getBoolean("liked")) {
                ((ImageView) rootView.findViewById(R.id.rules_praaise)).setImageResource(R.drawable.praise_on);
            } else {
                ((ImageView) rootView.findViewById(R.id.rules_praaise)).setImageResource(R.drawable.dianzanaa);
            }
            // All count reads share one try, so a missing key skips the counts after it. An empty
            // count leaves the view's previous text.
            if (StringUtils.isNotEmpty(fragment.video.getString("likeCount"))){
                ((TextView) rootView.findViewById(R.id.text_preaise_count)).setText(fragment.video.getString("likeCount"));
            }
            if (StringUtils.isNotEmpty(fragment.video.getString("shareCount"))){
                ((TextView) rootView.findViewById(R.id.text_share_count)).setText(fragment.video.getString("shareCount"));
            }
            if (StringUtils.isNotEmpty(fragment.video.getString("commentCount"))){
                ((TextView) rootView.findViewById(R.id.text_comment_count)).setText(fragment.video.getString("commentCount"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //点赞
        rootView.findViewById(R.id.rules_praaise).setOnClickListener(new LikeToggleListener(fragment, rootView));
        rootView.findViewById(R.id.shar_icon_layout_view).setOnClickListener(new ShareVideoListener(fragment));
        rootView.findViewById(R.id.shar_icon_layout_img).setOnClickListener(new ProfileClickListener(fragment));

        // 点赞的社交平台
        try {
            // A non-empty platform array shows one icon-and-count row per platform, and an empty
            // one hides the section. A missing key leaves the section's visibility as it was.
            JSONArray jsonArray = fragment.video.getJSONArray("platform");
            if (jsonArray.length() > 0) {
                rootView.findViewById(R.id.comm_frame_linear_view).setVisibility(View.VISIBLE);
                LinearLayout comm_frames_linears = (LinearLayout) rootView.findViewById(R.id.comm_frame_linear);
            // 始终从干净的状态开始，防止重复添加
                // 循环添加新内容
                comm_frames_linears.removeAllViews();
                for (int i=0 ;i<jsonArray.length();i++) {
                    // Inflated with no parent, so each row takes the container's default layout
                    // params when it is added.
                    View inflate = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.linear_view_add_layout, null);
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // toImageUrl turns the platform's icon value into the URL Glide loads. A bad
                    // entry stops the loop but keeps the rows already added.
                    String image = MediaFiles.toImageUrl(jsonObject.getString("platformIcon"));

                    Glide.with(fragment.getActivity()).load(image).into((ImageView) inflate.findViewById(R.id.linear_view_iconss));
                    ((TextView) inflate.findViewById(R.id.linear_view_namess)).setText(jsonObject.getString("likeCount"));
                    comm_frames_linears.addView(inflate);
                }
            } else {
                rootView.findViewById(R.id.comm_frame_linear_view).setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // One colour for every state, shared by both title spans.
        int normalColor = 0xFF026394;
        ColorStateList csl;
        csl = ColorStateList.valueOf(normalColor);
        String replace = null;
        try {
            // The title is languageName, " Language Show ", the ofdfr string, a space, the period
            // and the qi string. For period 3 that gives "French Language Show " + ofdfr + " 3" +
            // qi.
            replace = fragment.contest.getString("languageName") + (" Language Show ") + fragment.getString(R.string.ofdfr) + (" ") + fragment.contest.getString("period") + fragment.getString(R.string.qi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // indexRage is where the ofdfr text starts. The first segment, [0, indexRage), gets 32 px
        // bold text and a link to ResultsLinkSpan.
        int indexRage = replace.indexOf(fragment.getString(R.string.ofdfr));
        SpannableStringBuilder style = new SpannableStringBuilder(replace);
        TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, 32, csl, null);
        style.setSpan(span, 0, indexRage, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new StyleSpan(Typeface.BOLD), 0, indexRage, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ResultsLinkSpan resultsLinkSpan = new ResultsLinkSpan(fragment);
        style.setSpan(resultsLinkSpan, 0, indexRage, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second segment starts two characters past the start of the ofdfr text and runs to
        // the end. For example, it is [22, 30) when ofdfr starts at 20 in a 30-character title,
        // and it links to ContestResultsLinkSpan.
        int indexRage1 = replace.indexOf(fragment.getString(R.string.ofdfr));
        int i2 = indexRage1 + 2;
        int la = replace.length();
        TextAppearanceSpan span1 = new TextAppearanceSpan(null, Typeface.NORMAL, 32, csl, null);
        style.setSpan(span1, i2, la, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new StyleSpan(Typeface.BOLD), i2, la, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ContestResultsLinkSpan resultsLinkSpans = new ContestResultsLinkSpan(fragment);
        // The spans only receive taps because the title view gets LinkMovementMethod right after
        // its text is set.
        style.setSpan(resultsLinkSpans, i2, la, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        ((TextView)rootView.findViewById(R.id.text_qishu)).setText(style);// 期数
        ((TextView)rootView.findViewById(R.id.text_qishu)).setMovementMethod(LinkMovementMethod.getInstance());
        rootView.findViewById(R.id.Updatedfirst).setOnClickListener(new SortToggleClickListener(fragment, rootView));
        // Any btnStatus outside the four handled values leaves the button's label and visibility
        // unchanged.
        if (fragment.btnStatus.equals("PARTICIPATE")) {
            ((TextView)rootView.findViewById(R.id.wannabethefirs)).setText(R.string.Participate);
        } else if (fragment.btnStatus.equals("MY_VIDEO")) {
            try {
                JSONObject jsonObject = new JSONObject(fragment.myVideo);
                String status = jsonObject.getString("status");
                // When the user's own entry is this video, END_RANK shows the closed label and
                // STILL_RUNNING hides the button. In every other case, including any other status,
                // the button reads as my video.
                if (status.equals("END_RANK")) {
                    if (jsonObject.getString("id").equals(fragment.videoId)) {
                        ((TextView)rootView.findViewById(R.id.wannabethefirs)).setText(R.string.alreadyclosed);
                    } else {
                        ((TextView)rootView.findViewById(R.id.wannabethefirs)).setText(R.string.myvideo);
                    }

                } else if (status.equals("STILL_RUNNING")) {
                    if (jsonObject.getString("id").equals(fragment.videoId)) {
                        ((TextView)rootView.findViewById(R.id.wannabethefirs)).setVisibility(View.GONE);

                    }else {
                        ((TextView)rootView.findViewById(R.id.wannabethefirs)).setText(R.string.myvideo);

                    }

                } else {
                    ((TextView)rootView.findViewById(R.id.wannabethefirs)).setText(R.string.myvideo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (fragment.btnStatus.equals("ALREADY_CLOSED")) {
            ((TextView)rootView.findViewById(R.id.wannabethefirs)).setText(R.string.alreadyclosed);
        } else if (fragment.btnStatus.equals("MY_PROMOTE")) {
            ((TextView)rootView.findViewById(R.id.wannabethefirs)).setVisibility(View.GONE);
        }
        // The click listener is attached whatever label or visibility was chosen above.
        rootView.findViewById(R.id.wannabethefirs).setOnClickListener(new ContestStatusClickListener(fragment, rootView));
        fragment.listView.setOnItemClickListener(new VideoItemClickListener(fragment));

        try {
            // Requests page 1 with a page size of Integer.MAX_VALUE, sent as "2147483647", so all
            // other entries come back in one response. It uses the video's own id and the
            // contest's language and period.
            fragment.loadParticipants(fragment.video.getString("id"), "1", Integer.MAX_VALUE + "", fragment.contest.getString("languageId"), fragment.contest.getString("period"), fragment.order, rootView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the detail for the current videoId, replaces contest, video and btnStatus, and
     * rebinds the view. It then pushes the liked state and counts to the hosting activity. Called
     * from onCreateView and after every successful like or unlike.
     */
    public void loadVideoDetail(View rootView) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getVideoDetail(videoId));
            }

            @Override
            public void onResult(Object data) {
                HttpResult hr = (HttpResult) data;
                if (hr.success) {
                    try {
                        JSONObject json = new JSONObject(hr.data.toString());
                        // All three fields are set before bindVideoData, which reads them only
                        // through the fragment.
                        contest = json.getJSONObject("contest");
                        video=json.getJSONObject("video");
                        btnStatus=json.getString("btnStatus");
                        bindVideoData(ParticipatingFragment.this, rootView);
                        try {
                            // Empty counts are passed as 0. The cast below needs getContext() to be an
                            // LSDetailActivity.
                            int likeCount=0;

                            if (StringUtils.isNotEmpty(ParticipatingFragment.this.video.getString("likeCount"))){
                                likeCount= Integer.parseInt(video.getString("likeCount"));
                            }
                            int shareCount =0;
                            if (StringUtils.isNotEmpty(ParticipatingFragment.this.video.getString("shareCount"))){
                                shareCount= Integer.parseInt(video.getString("shareCount"));
                            }
                            int commentCount =0;
                            if (StringUtils.isNotEmpty(ParticipatingFragment.this.video.getString("commentCount"))){
                                commentCount= Integer.parseInt(video.getString("commentCount"));
                            }
                            ((LSDetailActivity) getContext()).updateCounts(video.getBoolean("liked"),likeCount,shareCount,commentCount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // On failure the response data is shown as a toast, and the earlier state and
                    // views stay as they are.
                    AppUtils2.showLongToastText(hr.data.toString());
                }
            }
        }.start2();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.participating_frament_layout, container, false);
        // Without arguments, videoId and myVideo keep their "" defaults.
        if (getArguments() != null) {
            this.videoId = getArguments().getString("id");
            this.myVideo=getArguments().getString("myVideo");
        }
        // rootView is stored and handed to the load. All binding happens later in the load's
        // result, after this view has been returned.
        rootView = view;
        // A new adapter is made on each view creation, over the same participants list.
        participantAdapter = new ParticipantListAdapter(getActivity(), participants);
        loadVideoDetail(rootView);
        return view;
    }
    /**
     * Fetches the other entries for the given video and contest settings and replaces the
     * participants list with the result's "datas" array.
     */
    public void loadParticipants(String videoId, String pageNo, String pageSize, String languageId, String period, String order, View rootView) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getOtherVideoPage(videoId, pageNo, pageSize, languageId, period, order,""));
            }

            @Override
            public void onResult(Object data) {
                HttpResult hr = (HttpResult) data;
                if (hr.success) {
                    try {
                        JSONObject json = new JSONObject(hr.data.toString());
                        JSONArray array = json.getJSONArray("datas");
                        // Clearing first makes each load a full replacement, so reloading or
                        // re-sorting never appends duplicates.
                        participants.clear();
                        for (int i = 0; i < array.length(); i++) {
                            participants.add(array.getJSONObject(i));
                        }
                        ((TextView) rootView.findViewById(R.id.other_text_count)).setText(getString(R.string.Changouthersreit)+" ( "+ participants.size() +" )");
                        // Setting the adapter again makes the list redraw from the refilled list.
                        listView.setAdapter(participantAdapter);
                        ScrollView asf = rootView.findViewById(R.id.partic_scriview);
                        // Jumps the page back to the top after the list changes.
                        asf.fullScroll(ScrollView.FOCUS_UP);
                    } catch (JSONException E) {
                        E.printStackTrace();
                    }
                } else {
                    AppUtils2.showLongToastText(hr.data.toString());
                }
            }
        }.start2();
    }
    /**
     * Shows the end-of-ranking dialog with three actions: rankings, results, or cancel.
     */
    public void showEndRankDialog(){
        final AlertDialog dlg = new AlertDialog.Builder(getContext(),R.style.newdialgsss).create();
        // show() comes before setContentView on the window because AlertDialog installs its own
        // layout when first shown, which would replace content set earlier.
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口里的内容
        window.setContentView(R.layout.match_detail_end_dialog);
        window.findViewById(R.id.alerdialg_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                try {
                    // The ranking screen gets languageId, period and languageName from the video
                    // JSON, not the contest. A missing key leaves it unopened, but the dialog is
                    // already dismissed.
                    getContext().startActivity(new Intent(getContext(),LS_Ranking_Activity.class)
                            .putExtra("languageId",video.getString("languageId"))
                            .putExtra("period",video.getString("period"))
                            .putExtra("languageName",video.getString("languageName"))
                    );

                } catch (JSONException  e) {
                    e.printStackTrace();
                }
            }
        });

        window.findViewById(R.id.alerdialg_title_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                Intent resultsActivity = new Intent(getContext(), LSResultsActivity.class);
                // The results screen is opened with only a fixed "running" flag.
                resultsActivity.putExtra("running","running");
                getContext().startActivity(resultsActivity);
            }
        });


        // Cancel only closes the dialog.
        window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

    }
    /**
     * Shows a one-button status dialog with the given text. The status decides both the button
     * label and whether confirming reopens the competition screen.
     */
    public void showStatusDialog(String content, final String status){
        final AlertDialog dlg = AppHelper.showDialog(new AlertDialog.Builder(getContext(),R.style.newdialgsss),false);
        Window window = dlg.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), content,window,R.id.quxiaos,View.GONE);
        // DISAPPROVED and TRANSCODE_FAIL offer entering again; any other status only acknowledges.
        if (status.equals("DISAPPROVED")||status.equals("TRANSCODE_FAIL")){
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Participateagain);
        }else {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        }
        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status.equals("DISAPPROVED")||status.equals("TRANSCODE_FAIL")){
                    Intent intent = new Intent(getActivity(), LSCompetitionActivity.class);
                    try {
                        // The extras come from the contest JSON, and a missing key skips starting
                        // the activity.
                        intent.putExtra("contestId", contest.getString("id"));
                        intent.putExtra("period", contest.getString("period"));
                        intent.putExtra("languageId", contest.getString("languageId"));
                        intent.putExtra("languageName", contest.getString("languageName"));
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The dialog closes for every status, after any activity start.
                dlg.dismiss();
            }
        });
    }
}
