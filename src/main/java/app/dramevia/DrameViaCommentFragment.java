/*
 * Builds the screen for one contest video: its header, like and share counts, the status button,
 * and the video's comments with a panel for a single comment's replies. onCreateView copies its
 * arguments into fields, creates the comment adapter, lets initViews bind and wire every view,
 * then has loadPage fetch the first page of comments. Tapping a comment calls showComment, which
 * hides the list panel, shows the reply panel and refills commentList; the back arrow reverses
 * this and reloads the page. The methods share videoJson, contestJson, btnStatus and the two
 * comment lists. initViews must run before any network result arrives, because those results use
 * the views it binds.
 */
package app.dramevia;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSCompetitionActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSResultsActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LS_Ranking_Activity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LanguageSDialogCommndActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaTabActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.garvira.fennodex.presentation.view.widget.MyScrollView;

import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.api.model.HttpResult;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.feed.ui.CommentAdapter4;
import app.feed.ui.DrameViaAdapter;
import app.presentation.base.BaseTalkActivity;
import app.dramevia.contest.popup.ContestSharePopup;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Its listeners are anonymous classes or helper objects that get this instance, so all of its
 * state sits in public fields that those helpers can read and change.
 */
public class DrameViaCommentFragment extends BaseTalkActivity {
    /**
     * Top-level comments shown in to_scoll_lall_list_view. loadPage fills this list, and item
     * clicks use the list position as an index into it.
     */
    public List<JSONObject> dataList = new ArrayList<JSONObject>();
    /**
     * Created in onCreateView before initViews, because initViews sets it on the list view. Both
     * share dataList, so loadPage only has to notify it.
     */
    public app.feed.ui.CommentAdapter listAdapter;
    public RelativeLayout headerLayout;
    /**
     * Built again on each initViews call, over matchList, and bound to match_more_list.
     */
    public DrameViaAdapter matchAdapter;
    /**
     * Stays hidden unless the video's commentCount is above 6. In that case it becomes a link that
     * opens the full comment screen.
     */
    public TextView commentCountView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container. onCreateView returns it, and it is kept as
        // rootView.
        View v = inflater.inflate(R.layout.commen_frament_layout, container, false);

        // With no arguments, every String field keeps its initial value and videoJson and
        // contestJson keep theirs.
        if (null != getArguments()) {
            contestId = getArguments().getString("id");
            String videoJsonStr = getArguments().getString("json_video");
            String contestJsonStr = getArguments().getString("json");
            btnStatus = getArguments().getString("btnStatus");
            myVideo = getArguments().getString("myVideo");
            commentId = getArguments().getString("commentId");
            tag = getArguments().getString("tag");
            secondClassCommentId = getArguments().getString("secondClassCommentId");

            // A malformed "json" argument is only printed, and contestJson keeps its previous
            // value.
            if (StringUtils.isNotEmpty(contestJsonStr)) {
                try {
                    contestJson = new JSONObject(contestJsonStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (StringUtils.isNotEmpty(videoJsonStr)) {
                try {
                    videoJson = new JSONObject(videoJsonStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Must exist before initViews, which calls setAdapter with it.
        listAdapter = new app.feed.ui.CommentAdapter(getActivity(), dataList);

        rootView = v;

        // Keep this order: initViews sets scrollView and the list views, and loadPage's result
        // posts message 56, which scrolls scrollView.
        initViews(v);
        loadPage();
        // An argument with a second-level comment id opens the detail of commentId at once.
        // showComment then starts CommentIndexSubscriber because secondClassCommentId is not
        // empty.
        if (StringUtils.isNotEmpty(secondClassCommentId))//跳转第二评论进入
        {
            showComment(commentId, v);
        }
        return v;
    }

    /**
     * Each starts as "" so the StringUtils.isNotEmpty checks and equals calls work when an
     * argument is missing.
     */
    public String contestId = "", commentId = "", secondClassCommentId = "";
    /**
     * The id last passed to showComment. A reply's report dialog sends it as the parent comment
     * id.
     */
    public String openedCommentId = "";
    public JSONObject videoJson;
    /**
     * Replies of the opened comment. The CommentAdapter4 created in initViews wraps this same
     * list, so showComment only clears and refills it.
     */
    public List<JSONObject> commentList = new ArrayList<JSONObject>();

    /**
     * Loads one comment's detail for showComment. The listeners of the detail panel reach the
     * fragment, the comment id (content) and the panel view (anchor) through it.
     */
    public class CommentAdapter extends BackgroundTask {
        /**
         * Refers to the enclosing instance, so the helper listeners can reach the fragment through
         * the task.
         */
        public final DrameViaCommentFragment fragment = DrameViaCommentFragment.this;
        public final String content;
        public final View anchor;

        public CommentAdapter(String content, View anchor) {
            this.content = content;
            this.anchor = anchor;
        }
    }

    /**
     * Records the comment id and starts a task that loads its detail. v must be the root view that
     * contains both panels, because onResult looks up every view through it.
     */
    public void showComment(String comId, View v) {
        openedCommentId = comId;
        AppUtils2.hideKeyboard(commentEdit);
        // The anonymous subclass passes comId and v to the constructor. Listeners created below
        // with this therefore get the comment id and panel view through the task's fields.
        new CommentAdapter(comId, v) {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                // The HttpResult pushed here is the object that onResult casts back.
                subscriber.onNext(remoteApi.getVideoCommentDetail(comId));
            }

            @Override
            public void onResult(Object result) {
                HttpResult httpResult = (HttpResult) result;
                AppUtils2.hideKeyboard(commentEdit);
                // On failure the server's data text is shown as a toast, and the panels stay as
                // they were.
                if (httpResult.success) {
                    // Hides the comment list and the bottom action bar, and shows the reply panel.
                    // The jt_left click in initViews does the opposite.
                    v.findViewById(R.id.relaviete_view).setVisibility(View.GONE);
                    v.findViewById(R.id.commen_frame_bottn_view).setVisibility(View.GONE);
                    v.findViewById(R.id.commen_frame_bott).setVisibility(View.VISIBLE);

                    try {
                        JSONObject commentJson = new JSONObject(httpResult.data.toString());

                        // An empty image URL falls back to the chan_icons drawable, so a previous
                        // avatar is not left in place.
                        String imgUrl = MediaFiles.toImageUrl(commentJson.getString("avatar").toString());
                        if (StringUtils.isNotEmpty(imgUrl)) {
                            Glide.with(getActivity()).load(imgUrl).into((ImageView) v.findViewById(R.id.read_me_context_item_iconsdsds));
                        } else {
                            Glide.with(getActivity()).load(R.drawable.chan_icons).into((ImageView) v.findViewById(R.id.read_me_context_item_iconsdsds));
                        }
                        v.findViewById(R.id.read_me_context_item_iconsdsds).setOnClickListener(new OpenMemberProfileListener(this, commentJson));
                        ((TextView) v.findViewById(R.id.read_me_comments_name)).setText(commentJson.getString("nickname").toString());
                        ((TextView) v.findViewById(R.id.read_me_context_item_time)).setText(StringUtils.formatTime(commentJson.getString("createTime").toString()));

                        ((TextView) v.findViewById(R.id.read_me_comments_text)).setText(commentJson.getString("content").toString());
                        ((TextView) v.findViewById(R.id.read_me_comments_text)).setOnLongClickListener(new ReportCommentListener(this, commentJson));
                        TextView like = (TextView) v.findViewById(R.id.dinamic_praisesssss);
                        TextView praise_count = (TextView) v.findViewById(R.id.praise_codsdsunt);
                        // The liked flag only chooses the drawable. CommentLikeListener gets both
                        // TextViews so it can update them after a tap.
                        if (commentJson.getBoolean("liked")) {
                            like.setBackgroundResource(R.drawable.praise_on);
                        } else {
                            like.setBackgroundResource(R.drawable.dianzanaa);
                        }

                        like.setOnClickListener(new CommentLikeListener(this, commentJson, like, praise_count));
                        ((TextView) v.findViewById(R.id.praise_codsdsunt)).setText(commentJson.getString("likeCount").toString());
                        ((TextView) v.findViewById(R.id.dinmic_layout_comddsments)).setText(commentJson.getString("commentCount").toString());
                        v.findViewById(R.id.dynamic_sends).setOnClickListener(new SendCommentListener(this));
                        // The replies arrive as a JSON string and are parsed again as an array. A
                        // missing key throws, and that leaves the rest of the panel unfilled.
                        String comments = commentJson.getString("comments");
                        // Cleared even when the new comment has no replies, so replies of the
                        // previously opened comment do not remain.
                        commentList.clear();
                        if (StringUtils.isNotEmpty(comments)) {
                            JSONArray array = new JSONArray(comments);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject sub = array.getJSONObject(i);
                                commentList.add(sub);
                            }
                            // Both branches set the adapter again, so the list redraws from
                            // commentList whether it was filled or emptied.
                            commentListView.setAdapter(commentAdapter);
                        }else{
                            commentListView.setAdapter(commentAdapter);
                        }
                        // Only the path opened from the arguments with a second-level comment id
                        // goes on to locate that reply.
                        if(StringUtils.isNotEmpty(secondClassCommentId)) {
                            new CommentIndexSubscriber(DrameViaCommentFragment.this).start();
                        }


                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                } else {
                    AppUtils2.showLongToastText(httpResult.data.toString());
                }
                // Hidden again after the views change, so the keyboard stays down once the panel
                // appears.
                AppUtils2.hideKeyboard(commentEdit);
            }
        }.start();
    }

    /**
     * The lock only covers creating and starting the task. The result is handled later, outside
     * it.
     */
    public synchronized void loadPage() {
        new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                // Page number and size are sent as strings, together with the video id and the
                // commentId argument.
                subscriber.onNext(remoteApi.getVideoCommentPage(contestId, commentId, pageIndex + "", pageSize + ""));
            }

            @Override
            public void onResult(Object result) {
                HttpResult httpResult = (HttpResult) result;
                if (httpResult.success) {
                    String resultData = httpResult.data.toString();
                    if (StringUtils.isNotEmpty(resultData)) {
                        try {
                            // Expects a body of the form {"page":{"datas":[...]}}. Anything else
                            // throws and is only printed.
                            JSONObject page = new JSONObject(resultData).getJSONObject("page");
                            JSONArray datas = page.getJSONArray("datas");
                            // An empty page sets hasMore to false. A non-empty page never sets it
                            // back to true.
                            if (datas.length() > 0)//判断是否具有更多评论
                            {
                                // Page 1 replaces the list, so the reload started by the back
                                // arrow does not duplicate comments.
                                if (pageIndex == 1) {
                                    dataList.clear();
                                }
                                int length =datas.length();
                                // At most 6 comments are kept per response, although pageSize asks
                                // for 10. For example, 10 returned items give 6 rows. initViews
                                // shows the "view all" link only above 6.
                                if(length > 6){
                                    length = 6;
                                }
                                for (int i = 0; i < length; i++)
                                    dataList.add(datas.getJSONObject(i));
                            } else {
                                hasMore = false;
                            }
                            listAdapter.notifyDataSetChanged();
                            // Only the first page scrolls the screen back to the top, through
                            // message 56.
                            if (pageIndex == 1)
                                messageHandler.sendEmptyMessage(56);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppUtils2.showLongToastText(httpResult.data.toString());
                }
            }
        }.start();
    }

    /**
     * Reloads the video from the server, replaces videoJson and btnStatus, and runs initViews on v
     * again so every view and listener is rebuilt from the new data. The host must be an
     * LSDetailActivity, because the counts are pushed to it through a cast.
     */
    public void loadContestDetail(final View v) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                subscriber.onNext(remoteApi.getVideoDetail(contestId));
            }

            @Override
            public void onResult(Object result) {
                HttpResult httpResult = (HttpResult) result;
                if (httpResult.success) {
                    try {
                        JSONObject json = new JSONObject(httpResult.data.toString());
                        // The value is not kept, but a missing "contest" object throws here, and
                        // then nothing below runs.
                        json.getJSONObject("contest");
                        videoJson = json.getJSONObject("video");
                        btnStatus = json.getString("btnStatus");
                        // Creates a new share popup, new adapters and new listeners, and starts
                        // SuggestedPostsSubscriber again.
                        initViews(v);
                        try {

                            // An empty count becomes 0, so "" gives 0 and "12" gives 12.
                            int favoriteCount = StringUtils.isNotEmpty(videoJson.getString("likeCount")) ? Integer.parseInt(videoJson.getString("likeCount")) : 0;
                            int shareCount = StringUtils.isNotEmpty(videoJson.getString("shareCount")) ? Integer.parseInt(videoJson.getString("shareCount")) : 0;
                            int commentCount = StringUtils.isNotEmpty(videoJson.getString("commentCount")) ? Integer.parseInt(videoJson.getString("commentCount")) : 0;

                            ((LSDetailActivity) getContext()).updateCounts(videoJson.getBoolean("liked"), favoriteCount, shareCount, commentCount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    AppUtils2.showLongToastText(httpResult.data.toString());
                }
            }
        }.start();
    }

    /**
     * Parsed from the "json" argument. The participate intents and the share popup read the
     * contest's id, period and language from it.
     */
    public JSONObject contestJson;

    /**
     * Formats one sentence from the video's nickname, language label and period, then appends the
     * subject. Each of the four parts is then located in the text and made bold, dark grey and
     * clickable. Every part except the nickname opens LSResultsActivity.
     */
    @SuppressLint("ResourceAsColor")
    public final void buildTitle(TextView textView, final JSONObject json) {

        String msg = null;
        String subject = "";
        String nickname = null;
        String period = null;
        String languageName = null;
        try {

            // The length check includes the ": " prefix. A 30-character subject becomes 32
            // characters and is cut to its first 19 plus "...", which gives 22.
            subject = ": " + json.getString("subject").toString();
            if (subject.length() > 20) {
                subject = subject.substring(0, 19) + "...";
            }
            nickname = json.getString("nickname");//nickname
            languageName = json.getString("languageName") + " Language Show";//languageName+langaguesho

            // Period formatting depends on the stored language. With "zh" or an empty setting, "5"
            // stays "5". Any other language gives "# 5".
            String pf = new PrefsStore(null).get2("language", "").toString();


            if (StringUtils.isNotEmpty(pf)) {
                if (pf.equals("zh")) {

                    period = json.getString("period");
                } else {
                    period = "#" + " " + json.getString("period");
                }
            } else {

                period = json.getString("period");
            }

            // The format takes the nickname, language label and period in that order. The subject
            // is appended after the formatted text, so it always ends the message.
            msg = String.format(getActivity().getString(R.string.IfyournativelanguageisEnglishyouarenodsdssdsdsdsdteligible), nickname, languageName, period) + subject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(msg);
        int start = 0, end = 0;

        //nickname
        start = msg.indexOf(nickname);
        end = start + nickname.length();
        // Bold only. The ClickableSpan and colour span below cover the same range.
        spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Tapping the nickname opens IntroductionActivity with the video author's memberId.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent localIntent = new Intent(getActivity(), IntroductionActivity.class);

                try {
                    localIntent.putExtra("id", json.getString("memberId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(localIntent);
            }

            // Removes the underline and shadow that links get by default, so the part looks like
            // plain bold text.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Applied after the ClickableSpan, so the dark grey replaces the link colour.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        //languageName+"langaugeshow"
        start = msg.indexOf(languageName);
        end = start + languageName.length();

        spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent localIntent = new Intent(getActivity(), LSResultsActivity.class);
                try {
                    localIntent.putExtra("languageId", json.getString("languageId"));
                    localIntent.putExtra("languageName", json.getString("languageName"));
                    localIntent.putExtra("contestId", "");
                    localIntent.putExtra("period", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(localIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        //period
        start = msg.lastIndexOf(period, msg.length() - subject.length() - period.length());
        end = start + period.length();

        spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Tapping the period opens results for this contest, with its id, period and language.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent localIntent = new Intent(getActivity(), LSResultsActivity.class);
                try {
                    localIntent.putExtra("contestId", json.getString("id"));
                    localIntent.putExtra("period", json.getString("period"));
                    localIntent.putExtra("languageId", json.getString("languageId"));
                    localIntent.putExtra("languageName", json.getString("languageName"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(localIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        //subject
        start = msg.indexOf(subject);
        end = msg.length();
        spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent localIntent = new Intent(getActivity(), LSResultsActivity.class);
                try {
                    localIntent.putExtra("contestId", json.getString("id").toString());
                    localIntent.putExtra("period", json.getString("period").toString());
                    localIntent.putExtra("languageId", json.getString("languageId").toString());
                    localIntent.putExtra("languageName", json.getString("languageName").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getActivity().startActivity(localIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the highlight colour for a link while it is pressed.
        textView.setHighlightColor(textView.getResources().getColor(R.color.background_colors));

    }

    public ScrollView scroll_view;
    public TextView SuggestedPosts, Noanswers;
    public MyListView to_scoll_lall_list_view;
    public LinearLayout activity_question_lil;
    public EditText commentEdit;
    public View rootView;

    /**
     * Binds the views under v, fills the header and counts from videoJson, and sets the status
     * button from btnStatus. It also attaches every click listener and starts
     * SuggestedPostsSubscriber. It runs from onCreateView and again from loadContestDetail, so
     * each run replaces the popup, adapters and listeners. videoJson and btnStatus must be set
     * before the call.
     */
    public final void initViews(final View v) {
        // The popup is as wide as the screen and three quarters as tall. A 1920-pixel-high screen
        // gives a popup 1440 pixels high.
        sharePopup = new ContestSharePopup(getActivity(), CommonUtils.getScreenWidth(getActivity()),CommonUtils.getScreenHeight(getActivity())*3/4);

        scroll_view = (ScrollView) v.findViewById(R.id.srcollview);


        // Wraps commentList, the list that showComment refills.
        commentAdapter = new CommentAdapter4(getActivity(), commentList);
        this.SuggestedPosts = (TextView) v.findViewById(R.id.SuggestedPostsssss);
        this.headerLayout = (RelativeLayout) v.findViewById(R.id.relative_view1);
        this.to_scoll_lall_list_view = (MyListView) v.findViewById(R.id.mylist_view);
        matchAdapter = new DrameViaAdapter(getActivity(), matchList);
        this.matchMoreList = (MyListView) v.findViewById(R.id.match_more_list);
        matchMoreList.setAdapter(matchAdapter);
        this.commentLayout = (LinearLayout) v.findViewById(R.id.commen_frame_bott);
        this.commentCountView = (TextView) v.findViewById(R.id.match_deitail_commd_count);
        this.commentEdit = (EditText) v.findViewById(R.id.dynamic_edit_text);
        this.Noanswers = (TextView) v.findViewById(R.id.Noanswers);
        this.activity_question_lil = (LinearLayout) v.findViewById(R.id.activity_question_lilayout);
        relaviete_views = (RelativeLayout) v.findViewById(R.id.relaviete_view);
        commen_frame_bottn_views = (LinearLayout) v.findViewById(R.id.commen_frame_bottn_view);
        frament_connts = (EditText) v.findViewById(R.id.frament_edit);

        // An empty avatar URL leaves the image view as inflated. A missing "avatar" key throws and
        // also skips buildTitle.
        try {
            String imgUrl = MediaFiles.toImageUrl(videoJson.getString("avatar"));
            if (StringUtils.isNotEmpty(imgUrl)) {
                Glide.with(getActivity()).load(imgUrl).into((CircleImageView) v.findViewById(R.id.commen_fram_icon));
            }
            buildTitle((TextView) v.findViewById(R.id.commen_fram_title), videoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppUtils2.hideKeyboard(frament_connts);
        to_scoll_lall_list_view.setAdapter(listAdapter);
        to_scoll_lall_list_view.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped row's position selects the comment in dataList, and that comment's id
                // opens the reply panel.
                JSONObject json = dataList.get(position);
                try {
                    String videoCommentId = json.getString("id");
                    showComment(videoCommentId, v);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        to_scoll_lall_list_view.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                JSONObject json = dataList.get(position);
                try {
                    String videoCommentId = json.getString("id");
                    // Reports a top-level comment with type "91" and no reply id. Reply
                    // long-presses below use "92".
                    showReportDialog(json.getString("memberId").toString(), "91", contestId, videoCommentId, "", json.getString("content").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Returning true consumes the long press, so the item click does not also open the
                // comment.
                return true;
            }

        });

        scrollView = (MyScrollView) v.findViewById(R.id.commen_frament);
        scrollView.setOnScrollListener(new MyScrollView.ScrollListener() {
            @Override
            public void onVerticalScroll(int scrollY) {
                // Scroll position changes need no handling here.
            }
        });

        v.findViewById(R.id.more_icns_bule).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                sharePopup.showPlatforms(v.findViewById(R.id.commen_frame_bottn_view),videoJson,contestJson);
            }
        });
        /**
         * 如果是点击了点赞或分享的通知栏，则进入弹出分享/点赞菜单
         */
        if(StringUtils.isNotEmpty(tag)){
            if(tag.equals("likeCountUpdateNotification")) {
                // The tag is cleared so that a later initViews run from loadContestDetail does not
                // open the popup again. The "LSLikesCountWindow" tag is kept, so that case opens
                // it on every run.
                tag = "";
                sharePopup.showPlatforms(v.findViewById(R.id.commen_frame_bottn_view),videoJson,contestJson);
            }
            else if(tag.equals("LSLikesCountWindow")){
                sharePopup.showPlatforms(v.findViewById(R.id.commen_frame_bottn_view),videoJson,contestJson);
            }
        }

        // The back arrow leaves the reply panel and shows the list and bottom bar again. It
        // reloads the page with the current pageIndex.
        v.findViewById(R.id.jt_left).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                v.findViewById(R.id.relaviete_view).setVisibility(View.VISIBLE);
                v.findViewById(R.id.commen_frame_bottn_view).setVisibility(View.VISIBLE);
                v.findViewById(R.id.commen_frame_bott).setVisibility(View.GONE);
                loadPage();
            }
        });
        v.findViewById(R.id.frament_connt_btn).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String etContent = frament_connts.getText().toString();
                // canSubmit is cleared before the send starts, so further taps do nothing while it
                // is false. Empty text is never sent.
                if (StringUtils.isNotEmpty(etContent) && canSubmit) {
                    canSubmit = false;
                    AppUtils2.hideKeyboard(frament_connts);
                    new SendCommentTask(DrameViaCommentFragment.this, etContent, v).start();
                }
            }
        });
        // When the popup closes the bottom bar reappears, and so does the status button unless
        // btnStatus is MY_PROMOTE. btnStatus is read at that moment, not when the listener was
        // set.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if(!btnStatus.equals("MY_PROMOTE")) {
                    v.findViewById(R.id.wannabethefirs).setVisibility(View.VISIBLE);
                }

                v.findViewById(R.id.commen_frame_bottn_view).setVisibility(View.VISIBLE);
            }
        });



        try {
            if (videoJson.getBoolean("liked")) {
                ((ImageView) v.findViewById(R.id.rules_praaise)).setImageResource(R.drawable.praise_on);
            } else {
                ((ImageView) v.findViewById(R.id.rules_praaise)).setImageResource(R.drawable.dianzanaa);
            }

            // An empty count leaves the TextView's existing text.
            if (StringUtils.isNotEmpty(videoJson.getString("likeCount"))) { ((TextView) v.findViewById(R.id.text_preaise_count)).setText(videoJson.getString("likeCount")); }

            if (StringUtils.isNotEmpty(videoJson.getString("shareCount"))) { ((TextView) v.findViewById(R.id.text_share_count)).setText(videoJson.getString("shareCount")); }

            // Both views are hidden first. The count below then decides which one, if any, is
            // shown.
            Noanswers.setVisibility(View.GONE);
            commentCountView.setVisibility(View.GONE);

            if (StringUtils.isNotEmpty(videoJson.getString("commentCount"))) {

                ((TextView) v.findViewById(R.id.text_comment_count)).setText(videoJson.getString("commentCount"));
                int commentCountInt = Integer.parseInt(videoJson.getString("commentCount"));
                // Above 6, the "view all N" link opens the full comment screen for contestId. A
                // count of 0 or an empty count shows Noanswers. A count from 1 to 6 shows neither,
                // since all of them fit in the 6 rows loadPage keeps.
                if (commentCountInt > 6) {
                    commentCountView.setText(String.format(getString(R.string.Viewadynaimicllcomments), commentCountInt + ""));
                    commentCountView.setVisibility(View.VISIBLE);

                    commentCountView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Intent localIntent = new Intent(getActivity(), LanguageSDialogCommndActivity.class);
                            localIntent.putExtra("id", contestId);
                            startActivity(localIntent);
                        }
                    });
                } else if (commentCountInt == 0) {
                    Noanswers.setVisibility(View.VISIBLE);
                } else {
                    Noanswers.setVisibility(View.GONE);
                }

            } else {
                Noanswers.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        //点赞
        v.findViewById(R.id.rules_praaise).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // A contest that LSDetailActivity has marked "end" shows a notice dialog instead
                // of sending a vote.
                if (LSDetailActivity.cachedLabel.equals("end"))
                {
                    String endMsg = getActivity().getString(R.string.Thiscontestalreadyclosed);
                    final AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(getActivity(), R.style.newdialgsss),false);
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.alertdialog_activity);
                    TextView tv = (TextView) window.findViewById(R.id.alerdialg_text);
                    // Hides the cancel button, so the dialog has only the confirm button,
                    // relabelled and recoloured on the next line.
                    AppHelper.setTextAndWindowChild(tv, endMsg, window, R.id.quxiaos, View.GONE);
                    ((TextView)window.findViewById(R.id.queren)).setText(R.string.Knowthe); ((TextView)window.findViewById(R.id.queren)).setTextColor(getActivity().getResources().getColor(R.color.text_color));
                    window.findViewById(R.id.queren).setOnClickListener(new DialogDismissListener(DrameViaCommentFragment.this,dialog));
                }else {
                    try {
                        // The current liked flag chooses unvote or vote. The tip popup, anchored
                        // on the tapped view, appears only when voting.
                        if (videoJson.getBoolean("liked")) {
                            new UnvoteSubscriber(DrameViaCommentFragment.this, v).start();

                        } else {

                            new VoteSubscriber(DrameViaCommentFragment.this, v).start();

                            AppUtils.showTipPopup(arg0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // This view and shar_icon_layout_img share the video with the same id, subject, avatar and
        // "dramevia" source.
        v.findViewById(R.id.shar_icon_layout_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    shareContent(videoJson.getString("id").toString(), videoJson.getString("subject"), "", videoJson.getString("avatar"), "dramevia");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        v.findViewById(R.id.shar_icon_layout_img).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    shareContent(videoJson.getString("id").toString(), videoJson.getString("subject"), "", videoJson.getString("avatar"), "dramevia");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        //分享
        try
        {
            // Each platform entry adds a row with its icon and likeCount. The rows are removed
            // first, so a second initViews run does not duplicate them. A missing "platform" key
            // throws and leaves the row's visibility unchanged.
            JSONArray shareData =videoJson.getJSONArray("platform");
            if(shareData.length()>0){
                v.findViewById(R.id.comm_frame_linear_view).setVisibility(View.VISIBLE);
                LinearLayout view = (LinearLayout) v.findViewById(R.id.comm_frame_linear);
                view.removeAllViews();
                for (int i = 0; i < shareData.length(); i++) {
                    View v2 = LayoutInflater.from(getActivity()).inflate(R.layout.linear_view_add_layout, null);
                    JSONObject json = shareData.getJSONObject(i);
                    String shareImgUrl = MediaFiles.toImageUrl(json.getString("platformIcon"));
                    AppLog.logError("_______load_urlload_urlload_url_______",shareImgUrl);
                    Glide.with(getActivity()).load(shareImgUrl).into((ImageView)v2. findViewById(R.id.linear_view_iconss));
                    ((TextView)v2.findViewById(R.id.linear_view_namess)).setText(json.getString("likeCount"));
                    view.addView(v2);
                }
            }else{
                v.findViewById(R.id.comm_frame_linear_view).setVisibility(View.GONE);
            }


        }catch (JSONException e) {
            e.printStackTrace();
        }
        // Sets the status button's text for each known btnStatus. Any other value leaves the
        // button as inflated.
        if (btnStatus.equals("PARTICIPATE")) {
            ((TextView) v.findViewById(R.id.wannabethefirs)).setText(R.string.Participate);
        }
        else if (btnStatus.equals("MY_VIDEO")) {

            try {
                // For MY_VIDEO the myVideo argument is parsed. Only an END_RANK entry whose id
                // equals contestId reads "already closed". Every other case reads "my video".
                JSONObject myVideoJson = new JSONObject(myVideo);
                String status = myVideoJson.getString("status");

                if (status.equals("END_RANK")) {
                    if(myVideoJson.getString("id").equals(contestId)){((TextView) v.findViewById(R.id.wannabethefirs)).setText(R.string.alreadyclosed);    }
                    else{((TextView) v.findViewById(R.id.wannabethefirs)).setText(R.string.myvideo);}
                }
                else if (status.equals("STILL_RUNNING")) {
                    ((TextView) v.findViewById(R.id.wannabethefirs)).setText(R.string.myvideo);
                }
                else {
                    ((TextView) v.findViewById(R.id.wannabethefirs)).setText(R.string.myvideo);
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (btnStatus.equals("ALREADY_CLOSED")) {
            ((TextView) v.findViewById(R.id.wannabethefirs)).setText(R.string.alreadyclosed);
        }
        else if (btnStatus.equals("MY_PROMOTE")) {
            ((TextView) v.findViewById(R.id.wannabethefirs)).setBackgroundResource(R.drawable.praise_on);
            ((TextView) v.findViewById(R.id.wannabethefirs)).setText("");
            ((TextView) v.findViewById(R.id.wannabethefirs)).setVisibility(View.GONE);
            // For MY_PROMOTE the status button is hidden, and this view takes its place as the way
            // to open the share popup.
            v.findViewById(R.id.dansafimadfdsf).setVisibility(View.VISIBLE);

        }

        v.findViewById(R.id.dansafimadfdsf).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopup.showPlatforms(v.findViewById(R.id.commen_frame_bottn_view),videoJson,contestJson);
            }
        });
        // The button's action follows btnStatus as it is at tap time, in the same cases as the
        // text set above.
        v.findViewById(R.id.wannabethefirs).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (btnStatus.equals("PARTICIPATE")) {
                    Intent intent = new Intent(getActivity(), LSCompetitionActivity.class);
                    try {
                        intent.putExtra("contestId", contestJson.getString("id"));
                        intent.putExtra("period", contestJson.getString("period"));
                        intent.putExtra("languageId", contestJson.getString("languageId"));
                        intent.putExtra("languageName", contestJson.getString("languageName"));
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (btnStatus.equals("MY_VIDEO")) {

                    // An empty myVideo makes a MY_VIDEO tap do nothing.
                    if(StringUtils.isNotEmpty(myVideo)) {
                        try {
                            JSONObject myVideoJson = new JSONObject(myVideo);
                            final String status = myVideoJson.getString("status");

                            // Four statuses only show an explanation dialog. In showResultDialog,
                            // DISAPPROVED and TRANSCODE_FAIL also offer to take part again.
                            if (status.equals("PENDING")) {
                                String msg = getString(R.string.Entrsubmittedisubmittedes);
                                showResultDialog(msg, status);
                            }
                            else if (status.equals("DISAPPROVED")) {
                                String msg = getString(R.string.Thevideoyousubmittedisdisapproved) + "\n\n" + getString(R.string.Youcansubmitanewvideo);
                                showResultDialog(msg, status);
                            }
                            else if (status.equals("BEING_TRANSCODE")) {
                                String msg = getString(R.string.Thevideoyousubmittedisbeingtranscoded) + "\n\n" + getString(R.string.Thanksforyourpatience);
                                showResultDialog(msg, status);
                            }
                            else if (status.equals("TRANSCODE_FAIL")) {
                                String msg = getString(R.string.Thetranscodingofyourvideofailed) + "\n\n" + getString(R.string.Pleasesubmitanewvideo);
                                showResultDialog(msg, status);
                            }else if (status.equals("END_RANK")) {
                                // A ranked entry for this same contest shows the end dialog. A
                                // ranked entry for another contest opens that video's detail.
                                if(myVideoJson.getString("id").equals(contestId)){
                                    showEndDialog();
                                }
                                else{startActivity(new Intent(getActivity(), LSDetailActivity.class).putExtra("id", myVideoJson.getString("id")));}
                            }
                            else if (status.equals("STILL_RUNNING")) {
                                startActivity(new Intent(getActivity(), LSDetailActivity.class).putExtra("id", myVideoJson.getString("id")));
                            }else{
                                startActivity(new Intent(getActivity(), LSDetailActivity.class).putExtra("id",  myVideoJson.getString("id")));
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (btnStatus.equals("ALREADY_CLOSED")) {

                    showEndDialog();

                }
                else if (btnStatus.equals("MY_PROMOTE")) {
                    sharePopup.showPlatforms(v.findViewById(R.id.commen_frame_bottn_view),videoJson,contestJson);
                }
            }
        });

        // The reply list is bound here, but its adapter is set in showComment after commentList is
        // filled.
        commentListView = (MyListView)v.findViewById(R.id.read_me_comments_listview);
        commentAdapter.allowReport = false;
        commentListView.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
                JSONObject replyJson = commentList.get(index);
                try {
                    String commentId = replyJson.getString("id"); //二段评论按钮事件
                    // Reports a reply with type "92", the opened comment as parent and the reply's
                    // own id. The text comes from the reply's "comment" key.
                    showReportDialog(replyJson.getString("memberId").toString(), "92", contestId, openedCommentId, commentId, replyJson.getString("comment"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }

        });
        new SuggestedPostsSubscriber(this).start();
    }

    public MyScrollView scrollView;
    public MyListView commentListView;
    public CommentAdapter4 commentAdapter;
    public String btnStatus = "";

    public boolean hasMore;
    public List<JSONObject> matchList = new ArrayList<JSONObject>();


    public MyListView matchMoreList;
    public ContestSharePopup sharePopup;
    public LinearLayout commentLayout, commen_frame_bottn_views;
    public EditText frament_connts;
    public RelativeLayout relaviete_views;


    /**
     * pageIndex 1 marks the first page, which loadPage clears and scrolls to the top.
     */
    public int pageIndex = 1, pageSize = 10;

    /**
     * Offers the contest ranking for the video's language and period, the contest tab screen, or
     * cancel. All three close the dialog.
     */
    public void showEndDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.newdialgsss).create();
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown. Content set earlier would be replaced.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.match_detail_end_dialog);
        window.findViewById(R.id.alerdialg_title).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                try {
                    getContext().startActivity(new Intent(getContext(), LS_Ranking_Activity.class)
                            .putExtra("languageId", videoJson.getString("languageId"))
                            .putExtra("period", videoJson.getString("period"))
                            .putExtra("languageName", videoJson.getString("languageName")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        window.findViewById(R.id.alerdialg_title_content).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                dialog.dismiss();
                Intent localIntent = new Intent(getContext(), DrameViaTabActivity.class);

                getContext().startActivity(localIntent);
            }
        });
        window.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows msg with one button. DISAPPROVED and TRANSCODE_FAIL turn it into a yellow "participate
     * again" button that opens LSCompetitionActivity for contestJson. Every other status only
     * closes the dialog.
     */
    public void showResultDialog(String msg, final String status) {
        final AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(getContext(), R.style.newdialgsss), false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_lan_activity);
        TextView tv = (TextView) window.findViewById(R.id.alerdialg_text);
        tv.setText(msg);

        if (status.equals("DISAPPROVED") || status.equals("TRANSCODE_FAIL")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Participateagain);
            ((TextView) window.findViewById(R.id.queren)).setBackgroundResource(R.drawable.yellow_btn_bg);
            ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.white));

        } else {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
            ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
        }

        window.findViewById(R.id.queren).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (status.equals("DISAPPROVED") || status.equals("TRANSCODE_FAIL")) {
                    Intent intent = new Intent(getActivity(), LSCompetitionActivity.class);
                    try {
                        intent.putExtra("contestId", contestJson.getString("id"));
                        intent.putExtra("period", contestJson.getString("period"));
                        intent.putExtra("languageId", contestJson.getString("languageId"));
                        intent.putExtra("languageName", contestJson.getString("languageName"));
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            }
        });


    }


    /**
     * myVideo holds the user's own entry as a JSON string. tag names the notification that opened
     * the screen, if any.
     */
    public String myVideo = "",tag="";

    /**
     * Guards the comment send button against a second submit while this flag is false.
     */
    public boolean canSubmit = true;

    /**
     * Runs on the thread that creates this field. Message 56 scrolls to the top. Message 4456
     * scrolls to the comment whose position is in arg1.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 56: {
                    // scrollView is set by initViews, so this message may only arrive after
                    // initViews has run.
                    scrollView.scrollTo(0, 0);
                    break;
                }
                case 4456: {
                    AppUtils2.hideKeyboard(frament_connts);
                    int position = msg.arg1;
                    List<Integer> heights = commentAdapter.heights;
                    // fs counts the rows up to and including position. heights must have at least
                    // that many entries.
                    int fs = position + 1;
                    AppLog.logError("_________1______fs____", heights.size() + "_________________" + fs);
                    int yOffset = 0;
                    // Adds the heights of rows 0 through position. For position 2 with heights
                    // 100, 80 and 120 the sum is 300. The header and question layout heights are
                    // added before scrolling.
                    for (int i = 0; i < fs; i++) {
                        yOffset = yOffset + heights.get(i);

                    }
                    yOffset = yOffset + headerLayout.getHeight();
                    StringUtils.scrollTo(0, yOffset + activity_question_lil.getHeight(), scroll_view);
                    // Selects the row just after position in the list.
                    to_scoll_lall_list_view.setSelection(fs);
                    AppUtils2.hideKeyboard(frament_connts);
                }
                default:
                    break;
            }
        }
    };
}
