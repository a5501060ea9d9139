/*
 * Shows one contest video in detail: a header with the poster's avatar and a styled, clickable
 * title, the like, share and comment counts, like counts per platform, a paged list of first-level
 * comments, and a panel that opens one comment with its replies. onCreateView reads the contest
 * id, the video and contest JSON, btnStatus, the user's own video JSON and optional comment ids
 * from the arguments, then calls initViews to bind views and listeners and loadComments to fetch
 * page 1. Each server call runs in a task's runInBackground, and its onResult updates shared
 * fields such as contentList, commentItems, videoJson, btnStatus and the paging state pageIndex,
 * hasMore and loadingMore. Scrolling the comment view to its bottom requests the next page, and
 * the back arrow resets paging to page 1, so those three paging fields have to change together.
 * uiHandler takes two scroll messages that move the views once data has arrived.
 */
package app.dramevia;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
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
import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaTabActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;

import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.presentation.base.BaseTalkActivity;
import app.feed.ui.CommentAdapter;
import app.feed.ui.CommentAdapter4;
import app.helper.AppHelper;
import app.dramevia.contest.popup.ContestSharePopup;
import app.api.model.HttpResult;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import com.bumptech.glide.Glide;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class DrameViaDetailFragment extends BaseTalkActivity {

    /**
     * Sets the same defaults as the field initializers; these are the values in effect until
     * onCreateView overwrites them from the arguments.
     */
    public DrameViaDetailFragment() {
        contentList = new ArrayList<>();
        btnStatus = "";
        contestId = "";
        pageIndex = 1;
        pageSize = 10;
        commentId = "";
        secondClassCommentId = "";
        commentItems = new ArrayList<>();
        hasMore = true;
        tag = "";
        myVideoJson = "";
        // The no-argument Handler binds to the Looper of the thread that constructs this object,
        // so handleMessage runs there and can touch views.
        this.uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // scroll the comment list back to the top
                    case 56:
                        commentScroll.scrollTo(0, 0);
                        break;
                    // scroll to the given reply
                    case 4456:
                        AppUtils2.hideKeyboard(commentInput);
                        // Scrolls so the reply at arg1 is in view by summing row heights that
                        // commentAdapter reports; for arg1 = 2, position becomes 3 and fs =
                        // heights[0] + heights[1] + heights[2], so heights must hold at least
                        // position + 1 entries.
                        int position = msg.arg1;
                        int fs =0;
                        List<Integer> heights = commentAdapter.heights;
                        position++;
                        AppLog.logError("_________1______fs____", heights.size()+"_________________"+position);
                        for (int i=0;i<position;i++){
                            fs = fs +heights.get(i);
                        }
                        // The header and question block sit above the list inside the same scroll
                        // view, so their heights are added to the summed row heights to give the
                        // absolute scroll offset.
                        int offsetWithHeader = fs+headerLayout.getHeight();
                        StringUtils.scrollViewTo(0, offsetWithHeader+questionLayout.getHeight(), scrollView);
                        // Uses the already incremented position, so the list is told to select one
                        // row past arg1.
                        contentListView.setSelection(position);
                        AppUtils2.hideKeyboard(commentInput);
                        break;
                }
            }
        };
    }

    /**
     * Reads every setup value from the arguments before any view is bound, because initViews and
     * loadComments both depend on contestId, videoJson, btnStatus and the comment ids.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.commen_notice_frament_layout, viewGroup, false);
        if (getArguments() != null) {
            String string = null;
            contestId = getArguments().getString("id");
            string = getArguments().getString("json_video");
            String string2 = getArguments().getString("json");
            btnStatus = getArguments().getString("btnStatus");
            myVideoJson = getArguments().getString("myVideo");
            commentId = getArguments().getString("commentId");
            tag = getArguments().getString("tag");
            secondClassCommentId = getArguments().getString("secondClassCommentId");
            // A JSON string that fails to parse is only logged, so contestJson or videoJson keeps
            // its previous value, which is null on a first creation.
            if (StringUtils.isNotEmpty(string2)) {
                try {
                    contestJson = new JSONObject(string2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (StringUtils.isNotEmpty(string)) {
                try {
                    videoJson = new JSONObject(string);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The adapter is created before initViews because initViews attaches it to
        // contentListView; rootView keeps the inflated view for later use.
        listAdapter = new CommentAdapter(getContext(), contentList);
        rootView = view;
        initViews(view);
        // Page 1 of the comments is requested once the views exist, because onResult notifies
        // listAdapter and scrolls commentScroll.
        loadComments();
        // When the arguments name a second-level comment, the detail panel for commentId opens at
        // once, and its onResult then starts CommentIndexLoader.
        if (StringUtils.isNotEmpty(secondClassCommentId)) {
            showCommentDetail(commentId, view);
        }
        return view;
    }

    /**
     * Rows of the first-level comment list, shared with listAdapter; loadComments clears it on
     * page 1 and appends on later pages.
     */
    public List<JSONObject> contentList = new ArrayList<>();
    public View rootView;
    public EditText replyInput;
    public MyListView contentListView;
    public JSONObject contestJson;
    public JSONObject videoJson;
    /**
     * Server-supplied state of the bottom action button; initViews reads it to choose the button's
     * label and what a click does.
     */
    public String btnStatus = "";
    public CommentAdapter listAdapter;
    public String contestId = "";
    /**
     * One-based page number sent with each comment request; the scroll listener increments it and
     * the back arrow resets it to 1.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    /**
     * Sent with each comment page request and, from onCreateView, used as the comment whose detail
     * panel opens first.
     */
    public String commentId = "";
    /**
     * When not empty, makes onCreateView open the detail panel and makes showCommentDetail start
     * CommentIndexLoader after the replies load.
     */
    public String secondClassCommentId = "";

    /**
     * Fetches one page of comments for contestId and commentId at the current pageIndex and
     * pageSize, merging it into contentList on the result callback.
     */
    public synchronized void loadComments() {
        new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi remote = InstanceRegistry.getInstance(RemoteApi.class);
                // pageIndex and pageSize are passed through AppHelper.appendIntAndStringReturn
                // with an empty suffix before being sent to getVideoCommentPage.
                subscriber.onNext(remote.getVideoCommentPage(contestId, commentId, AppHelper.appendIntAndStringReturn(new StringBuilder(), pageIndex, ""), AppHelper.appendIntAndStringReturn(new StringBuilder(), pageSize, "")));
            }

            @Override
            public void onResult(Object obj) {
                HttpResult httpResult = (HttpResult) obj;

                if (httpResult.success) {
                    String commentsJson = httpResult.data.toString();
                    if (StringUtils.isNotEmpty(commentsJson)) {
                        try {
                            JSONObject pageJson = new JSONObject(commentsJson);
                            // The response body is expected as {"page": {"datas": [...]}}; a
                            // missing key throws JSONException, which is only logged, leaving
                            // contentList unchanged.
                            JSONArray pagesArray = pageJson.getJSONObject("page").getJSONArray("datas");
                            if (pagesArray.length() > 0) {
                                // Only the first page replaces the list; later pages append, so
                                // after pages 1 and 2 of size 10 the list holds up to 20 rows.
                                if (pageIndex == 1) {
                                    contentList.clear();
                                }
                                for (int i = 0; i < pagesArray.length(); i++) {
                                    contentList.add(pagesArray.getJSONObject(i));
                                }
                            } else {
                                // An empty page marks the end, and the scroll listener then stops
                                // asking for more until the back arrow sets hasMore to true again.
                                hasMore = false;
                            }
                            listAdapter.notifyDataSetChanged();
                            // After a fresh first page, message 56 scrolls the comment view back
                            // to the top.
                            if (pageIndex == 1) {
                                uiHandler.sendEmptyMessage(56);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // On failure, the server's data is shown as a long toast and nothing in
                    // contentList changes.
                    AppUtils2.showLongToastText(httpResult.data.toString());
                }
            }

            @Override
            public void onFinished(boolean success) {
                // Clears the in-flight flag the scroll listener set before incrementing pageIndex,
                // so the next bottom-reached move can load another page.
                loadingMore = false;
            }
        }.start2();
    }

    /**
     * Fetches the video's detail, replaces videoJson and btnStatus, rebuilds the whole screen
     * through initViews on the given view, then pushes the counts to the host activity.
     */
    public void loadVideoDetail(View view) {
        new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi remote = InstanceRegistry.getInstance(RemoteApi.class);
                subscriber.onNext(remote.getVideoDetail(contestId));
            }

            @Override
            public void onResult(Object obj) {
                HttpResult httpResult = (HttpResult) obj;
                if (httpResult.success) {
                    try {
                        JSONObject detailJson = new JSONObject(httpResult.data.toString());
                        JSONObject contest = detailJson.getJSONObject("contest");
                        videoJson = detailJson.getJSONObject("video");
                        // btnStatus has to be updated before initViews, which reads it to label
                        // the bottom button.
                        btnStatus = detailJson.getString("btnStatus");
                        initViews(view);
                        try {
                            // Each count stays 0 when its string is empty; for likeCount "12",
                            // shareCount "" and commentCount "3", the host gets 12, 0 and 3.
                            int likeCount = 0;
                            int shareCount = 0;
                            int commentCount = 0;
                            if (StringUtils.isNotEmpty(videoJson.getString("likeCount"))) {
                                likeCount = Integer.parseInt(videoJson.getString("likeCount"));
                            }
                            if (StringUtils.isNotEmpty(videoJson.getString("shareCount"))) {
                                shareCount = Integer.parseInt(videoJson.getString("shareCount"));
                            }
                            if (StringUtils.isNotEmpty(videoJson.getString("commentCount"))) {
                                commentCount = Integer.parseInt(videoJson.getString("commentCount"));
                            }
                            ((LSDetailActivity) getActivity()).updateCounts(videoJson.getBoolean("liked"), likeCount
                                    , shareCount, commentCount);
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
        }.start2();
    }

    /*
     * @param textView：需要进行设置的TextView
     * @param json：json信息
     */
    @SuppressLint("ResourceAsColor")
    public final void setStyledTitle(TextView textView, final JSONObject json) {
        String nickName = null;
        String xueshuoName = null;
        String jieshu = null;
        String xuanchuanyu = null;

        // Builds the title by filling the localized format with nickname, language label and
        // period, then appends the subject; four bold, dark-grey, clickable spans are placed over
        // those pieces.
        try {
            // A long subject is cut: with a 25-character subject the string ": " + subject has 27
            // characters, which is more than 20, so it becomes its first 19 characters plus "...",
            // 22 characters in all.
            xuanchuanyu = ": " + json.getString("subject").toString();
            if (xuanchuanyu.length() > 20) {
                xuanchuanyu = xuanchuanyu.substring(0, 19) + "...";
            }
            nickName = json.getString("nickname");
            // The visible language label is languageName followed by " Language Show", and the
            // span search below looks for exactly this text.
            xueshuoName = json.getString("languageName") + " Language Show";   //若要进行多语言化可在此处进行修改
            // The period gets a "# " prefix for every stored language other than "zh"; an empty
            // stored language leaves the bare period.
            String language = new PrefsStore(null).get("language", "").toString();
            if (StringUtils.isNotEmpty(language)) {
                if (language.equals("zh")) {
                    jieshu = json.getString("period");
                } else {
                    jieshu = "# " + json.getString("period");
                }
            } else {
                jieshu = json.getString("period");
            }

            // The format string must produce text that contains the nickname, language label and
            // period, because each span start is found by searching the finished title for that
            // text.
            String format = getContext().getString(R.string.IfyournativelanguageisEnglishyouarenodsdssdsdsdsdteligible);
            String checktitle = String.format(format, nickName, xueshuoName, jieshu) + xuanchuanyu;

            SpannableStringBuilder style = new SpannableStringBuilder(checktitle);

            //设置部分文字点击事件
            ClickableSpan operSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Tapping the nickname opens IntroductionActivity for the video's memberId.
                    Intent myIntent = new Intent(getContext(), IntroductionActivity.class);
                    try {
                        myIntent.putExtra("id", json.getString("memberId"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    startActivity(myIntent);
                }

                /**
                 * 去除超链接的下划线
                 */
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Keeps the default link drawing but turns off the underline and the shadow,
                    // so the span looks like plain bold text.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            };

            ClickableSpan languageSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Tapping the language label opens LSResultsActivity filtered by language
                    // only; contestId and period are passed as empty strings.
                    Intent myIntent = new Intent(getContext(), LSResultsActivity.class);
                    try {
                        myIntent.putExtra("languageId", json.getString("languageId"));
                        myIntent.putExtra("languageName", json.getString("languageName"));
                        myIntent.putExtra("contestId", "");
                        myIntent.putExtra("period", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    startActivity(myIntent);
                }

                /**
                 * 去除超链接的下划线
                 */
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            };

            ClickableSpan qishuSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Tapping the period opens LSResultsActivity for this contest id, period and
                    // language.
                    Intent myIntent = new Intent(getContext(), LSResultsActivity.class);
                    try {
                        myIntent.putExtra("contestId", json.getString("id"));
                        myIntent.putExtra("period", json.getString("period"));
                        myIntent.putExtra("languageId", json.getString("languageId"));
                        myIntent.putExtra("languageName", json.getString("languageName"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    startActivity(myIntent);
                }

                /**
                 * 去除超链接的下划线
                 */
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            };

            ClickableSpan yuanchuanSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The subject span opens the same results screen as the period span, with the
                    // same four extras.
                    Intent myIntent = new Intent(getContext(), LSResultsActivity.class);
                    try {
                        myIntent.putExtra("contestId", json.getString("id").toString());
                        myIntent.putExtra("period", json.getString("period").toString());
                        myIntent.putExtra("languageId", json.getString("languageId").toString());
                        myIntent.putExtra("languageName", json.getString("languageName").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Starts the activity through the context, not through this object's
                    // startActivity as the other spans do.
                    getContext().startActivity(myIntent);
                }

                //去除超链接的下划线
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            };
            // indexOf gives the first occurrence, so if the nickname also appears earlier in the
            // format text, the span lands there.
            int nameIndexStart = checktitle.indexOf(nickName);
            int namelength = nickName.length();
            int nameIndexEnd = nameIndexStart + namelength;
            // The bold span is inclusive at its start, while the click and colour spans are
            // exclusive at both ends.
            style.setSpan(new StyleSpan(Typeface.BOLD), nameIndexStart, nameIndexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(operSpan, nameIndexStart, nameIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), nameIndexStart, nameIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int xueshuoIndexStart = checktitle.indexOf(xueshuoName);
            int xueshuoIndexEnd = xueshuoIndexStart + xueshuoName.length();
            style.setSpan(new StyleSpan(Typeface.BOLD), xueshuoIndexStart, xueshuoIndexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(languageSpan, xueshuoIndexStart, xueshuoIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), xueshuoIndexStart, xueshuoIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The backward search starts where the period would begin if it came right before the
            // subject; for a 34-character title with a 4-character subject and a 3-character
            // period, it starts at 27, so text inside the subject can't match.
            int jieshuIndexStart = checktitle.lastIndexOf(jieshu, checktitle.length() - xuanchuanyu.length() - jieshu.length());
            int jieshuIndexEnd = jieshuIndexStart + jieshu.length();
            style.setSpan(new StyleSpan(Typeface.BOLD), jieshuIndexStart, jieshuIndexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(qishuSpan, jieshuIndexStart, jieshuIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), jieshuIndexStart, jieshuIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The subject span runs from the start of ": subject" to the end of the title, and it
            // covers any "..." added by the cut.
            int xuanchuanIndexStart = checktitle.indexOf(xuanchuanyu);
            int xuanchuanIndexEnd = checktitle.length();
            style.setSpan(new StyleSpan(Typeface.BOLD), xuanchuanIndexStart, xuanchuanIndexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(yuanchuanSpan, xuanchuanIndexStart, xuanchuanIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), xuanchuanIndexStart, xuanchuanIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(style);
            //设置部分文字点击事件必须要设置这个 否则点击会没有反应
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // Sets the colour shown while a span is pressed.
            textView.setHighlightColor(getContext().getResources().getColor(R.color.background_colors));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives message 56 after a fresh first page and message 4456 to scroll to a given reply.
     */
    public Handler uiHandler;
    /**
     * Argument that, for two known values, opens the share popup when the views are bound.
     */
    public String tag;

    /**
     * Binds every view and listener for the screen; it runs from onCreateView and again each time
     * loadVideoDetail finishes, so each run replaces morePopup and commentAdapter and rebuilds the
     * platform row.
     */
    public final void initViews(final View view) {
        // The popup is as wide as the screen and three quarters of its height; on a 1080 by 1920
        // screen that is 1080 by 1440.
        morePopup = new ContestSharePopup(getContext(), CommonUtils.getScreenWidth(getContext()), CommonUtils.getScreenHeight(getContext()) * 3 / 4);

        scrollView = view.findViewById(R.id.srcollview);
        headerLayout = view.findViewById(R.id.relative_view1);
        contentListView = view.findViewById(R.id.mylist_view);
        commentBottomLayout = view.findViewById(R.id.commen_frame_bott);
        replyInput = view.findViewById(R.id.dynamic_edit_text);
        questionLayout = view.findViewById(R.id.activity_question_lilayout);
        relativeView = view.findViewById(R.id.relaviete_view);
        commentBottomButtonLayout = view.findViewById(R.id.commen_frame_bottn_view);
        commentInput = view.findViewById(R.id.frament_edit);
        try {
            // videoJson must be set at this point; a missing avatar or title key is only logged,
            // and the rest of the binding still runs.
            String avatar = videoJson.getString("avatar");
            String avatarUrl = MediaFiles.toImageUrl(avatar);
            if (StringUtils.isNotEmpty(avatarUrl)) {
                Glide.with(this.getContext()).load(avatarUrl).into((ImageView) view.findViewById(R.id.commen_fram_icon));
            }
            setStyledTitle((TextView) view.findViewById(R.id.commen_fram_title), videoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Hides the keyboard of the comment input that was just looked up.
        AppUtils2.hideKeyboard(commentInput);
        contentListView.setAdapter(listAdapter);
        contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Tapping a first-level comment opens its detail panel with its replies.
                JSONObject contentJson = contentList.get(position);
                try {
                    String commentId = contentJson.getString("id");
                    showCommentDetail(commentId, view);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        contentListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject contentJson = contentList.get(position);
                try {
                    String commentId = contentJson.getString("id");
                    // A long press opens the report dialog with code "91", the contest, the
                    // comment id and its content; the reply list below passes "92".
                    showReportDialog(contentJson.getString("memberId"), "91", contestId, commentId, "", contentJson.getString("content"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        //评论
        commentScroll = view.findViewById(R.id.commen_frament);
        // Paging fires on ACTION_MOVE only when the view sits exactly at the bottom. With an 800
        // px viewport over 2400 px of content, scrollY must equal 1600. While a page is loading,
        // further move events do not advance pageIndex.
        commentScroll.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int scrollY = 0;
                int height = 0;
                int vHeight = 0;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        scrollY = view.getScrollY();
                        height = view.getHeight();
                        // The measured height of the scroll view's only child is the full content
                        // height that the bottom check compares against.
                        vHeight = commentScroll.getChildAt(0).getMeasuredHeight();
                        if (scrollY == 0) {
                            System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                        }
                        if ((scrollY + height) == vHeight) {
                            if (hasMore && !loadingMore) {
                                loadingMore = true;
                                pageIndex++;
                                loadComments();
                            }
                        }
                        break;
                }
                return false;
            }
        });

        //更多
        view.findViewById(R.id.more_icns_bule).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more icon shows the share popup anchored to the bottom button bar, with the
                // video and contest JSON.
                morePopup.showPlatforms(view.findViewById(R.id.commen_frame_bottn_view), videoJson, contestJson);
            }
        });
        // "likeCountUpdateNotification" opens the popup once and then clears tag;
        // "LSLikesCountWindow" keeps tag, so a later initViews run from loadVideoDetail opens the
        // popup again.
        if (StringUtils.isNotEmpty(tag)) {
            if (tag.equals("likeCountUpdateNotification")) {
                tag = "";
                morePopup.showPlatforms(view.findViewById(R.id.commen_frame_bottn_view), videoJson, contestJson);
            } else if (tag.equals("LSLikesCountWindow")) {
                morePopup.showPlatforms(view.findViewById(R.id.commen_frame_bottn_view), videoJson, contestJson);
            }
        }

        //评论返回
        view.findViewById(R.id.jt_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes what showCommentDetail's result shows: the list and button bar come back
                // and the detail panel is hidden.
                view.findViewById(R.id.relaviete_view).setVisibility(View.VISIBLE);
                view.findViewById(R.id.commen_frame_bottn_view).setVisibility(View.VISIBLE);
                view.findViewById(R.id.commen_frame_bott).setVisibility(View.GONE);
                // The reload starts again from page 1 and replaces contentList.
                pageIndex = 1;
                hasMore = true;
                loadComments();
            }
        });

        //评论发送
        view.findViewById(R.id.frament_connt_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty input sends nothing; otherwise DetailSendCommentTask is started with
                // the text and the root view.
                String content = commentInput.getText().toString();
                if (StringUtils.isNotEmpty(content)) {
                    AppUtils2.hideKeyboard(commentInput);
                    new DetailSendCommentTask(DrameViaDetailFragment.this, content, view).start2();
                }
            }
        });

        morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // When the share popup closes, the bottom button and its bar are shown again.
                view.findViewById(R.id.wannabethefirs).setVisibility(View.VISIBLE);
                view.findViewById(R.id.commen_frame_bottn_view).setVisibility(View.VISIBLE);
            }
        });
        try {
            // The like icon and the three counts come from videoJson; an empty count string leaves
            // that text view as it was.
            if (videoJson.getBoolean("liked")) {
                ((ImageView) view.findViewById(R.id.rules_praaise)).setImageResource(R.drawable.praise_on);
            } else {
                ((ImageView) view.findViewById(R.id.rules_praaise)).setImageResource(R.drawable.dianzanaa);
            }
            if (StringUtils.isNotEmpty(videoJson.getString("likeCount"))) {
                ((TextView) view.findViewById(R.id.text_preaise_count)).setText(videoJson.getString("likeCount"));
            }
            if (StringUtils.isNotEmpty(videoJson.getString("shareCount"))) {
                ((TextView) view.findViewById(R.id.text_share_count)).setText(videoJson.getString("shareCount"));
            }
            if (StringUtils.isNotEmpty(videoJson.getString("commentCount"))) {
                ((TextView) view.findViewById(R.id.text_comment_count)).setText(videoJson.getString("commentCount"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        view.findViewById(R.id.rules_praaise).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // "end" in LSDetailActivity.cachedLabel blocks liking and shows the closed
                // notice instead. Otherwise a liked video starts DetailUnlikeVideoTask, and an unliked
                // one starts DetailLikeVideoTask and shows the tip popup.
                if (LSDetailActivity.cachedLabel.equals("end")) {
                    String closedText = getContext().getString(R.string.Thiscontestalreadyclosed);
                    // The dialog is built without cancel-on-outside and its cancel button is
                    // hidden, so only the confirm button, through DismissDialogListener, closes
                    // it.
                    AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(getContext(), R.style.newdialgsss), false);
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.alertdialog_activity);
                    AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), closedText, window, R.id.quxiaos,
                            View.GONE);
                    ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                    ((TextView) window.findViewById(R.id.queren)).setTextColor(getContext().getResources().getColor(R.color.text_color));
                    window.findViewById(R.id.queren).setOnClickListener(new DismissDialogListener(DrameViaDetailFragment.this, dialog));
                } else {
                    try {
                        if (videoJson.getBoolean("liked")) {
                            // The current videoJson "liked" flag picks the task; the tip popup is
                            // shown only when liking.
                            new DetailUnlikeVideoTask(DrameViaDetailFragment.this, view).start2();
                        } else {
                            new DetailLikeVideoTask(DrameViaDetailFragment.this, view).start2();
                            AppUtils.showTipPopup(v);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        //分享
        view.findViewById(R.id.shar_icon_layout_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The text link and the icon share the same video id, subject, empty third
                    // argument, avatar and "dramevia" type.
                    shareContent(videoJson.getString("id").toString(), videoJson.getString("subject"), "", videoJson.getString("avatar"), "dramevia");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        view.findViewById(R.id.shar_icon_layout_img).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    shareContent(videoJson.getString("id").toString(), videoJson.getString("subject"), "", videoJson.getString("avatar"), "dramevia");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //显示各平台的图标和点赞数
        try {
            // Builds one row per platform entry with its icon and like count; an empty array hides
            // the whole row container.
            JSONArray plateform = videoJson.getJSONArray("platform");
            if (plateform.length() > 0) {
                view.findViewById(R.id.comm_frame_linear_view).setVisibility(View.VISIBLE);
                LinearLayout add_linearlayout = view.findViewById(R.id.comm_frame_linear);
                // Clearing first keeps repeated initViews runs from adding the same platform rows
                // again.
                add_linearlayout.removeAllViews();
                for (int i = 0; i < plateform.length(); i++) {
                    View add_View = LayoutInflater.from(getContext()).inflate(R.layout.linear_view_add_layout, null);

                    JSONObject add_json = plateform.getJSONObject(i);

                    String load_url = MediaFiles.toImageUrl(add_json.getString("platformIcon"));

                    AppLog.logError("_______load_urlload_urlload_url_______", load_url);

                    Glide.with(getContext()).load(load_url).into((ImageView) add_View.findViewById(R.id.linear_view_iconss));
                    ((TextView) add_View.findViewById(R.id.linear_view_namess)).setText(add_json.getString("likeCount"));

                    add_linearlayout.addView(add_View);
                }
            } else {
                view.findViewById(R.id.comm_frame_linear_view).setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sets the bottom button's label from btnStatus; for MY_PROMOTE it shows only the praise
        // drawable with empty text, and any other value leaves the layout's text.
        if (btnStatus.equals("PARTICIPATE")) {
            ((TextView) view.findViewById(R.id.wannabethefirs)).setText(R.string.Participate);
        } else if (btnStatus.equals("MY_VIDEO")) {
            try {
                JSONObject myJson = new JSONObject(myVideoJson);
                String status = myJson.getString("status");
                // For the user's own video, only END_RANK with an id equal to contestId shows the
                // closed label; every other status shows the "my video" label.
                if (status.equals("END_RANK")) {
                    if (myJson.getString("id").equals(contestId)) {
                        ((TextView) view.findViewById(R.id.wannabethefirs)).setText(R.string.alreadyclosed);
                    } else {
                        ((TextView) view.findViewById(R.id.wannabethefirs)).setText(R.string.myvideo);
                    }
                } else if (status.equals("STILL_RUNNING")) {
                    ((TextView) view.findViewById(R.id.wannabethefirs)).setText(R.string.myvideo);
                } else {
                    ((TextView) view.findViewById(R.id.wannabethefirs)).setText(R.string.myvideo);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (btnStatus.equals("ALREADY_CLOSED")) {
            ((TextView) view.findViewById(R.id.wannabethefirs)).setText(R.string.alreadyclosed);
        } else if (btnStatus.equals("MY_PROMOTE")) {
            ((TextView) view.findViewById(R.id.wannabethefirs)).setBackgroundResource(R.drawable.praise_on);
            ((TextView) view.findViewById(R.id.wannabethefirs)).setText("");
        }
        view.findViewById(R.id.wannabethefirs).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads btnStatus when it happens, so a later loadVideoDetail result
                // changes what the same button does.
                if (btnStatus.equals("PARTICIPATE")) {
                    Intent myIntent = new Intent(getContext(), LSCompetitionActivity.class);
                    try {
                        // Opens the entry screen with the contest's id, period and language; a
                        // missing key is logged and nothing opens.
                        myIntent.putExtra("contestId", contestJson.getString("id"));
                        myIntent.putExtra("period", contestJson.getString("period"));
                        myIntent.putExtra("languageId", contestJson.getString("languageId"));
                        myIntent.putExtra("languageName", contestJson.getString("languageName"));
                        startActivity(myIntent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (btnStatus.equals("MY_VIDEO")) {
                    if (StringUtils.isNotEmpty(myVideoJson)) {
                        try {
                            JSONObject myJson = new JSONObject(myVideoJson);
                            String status = myJson.getString("status");
                            // Pending, disapproved, transcoding and failed-transcode videos show a
                            // status dialog with a matching message; the last two add a second
                            // line after a blank line.
                            if (status.equals("PENDING")) {
                                String title = getString(R.string.Entrsubmittedisubmittedes);
                                showStatusDialog(title, status);
                            } else if (status.equals("DISAPPROVED")) {
                                String title = getString(R.string.Thevideoyousubmittedisdisapproved) + "\n\n" + getString(R.string.Youcansubmitanewvideo);
                                showStatusDialog(title, status);
                            } else if (status.equals("BEING_TRANSCODE")) {
                                String title = getString(R.string.Thevideoyousubmittedisbeingtranscoded) + "\n\n" + getString(R.string.Thanksforyourpatience);
                                showStatusDialog(title, status);
                            } else if (status.equals("TRANSCODE_FAIL")) {
                                String title = getString(R.string.Thetranscodingofyourvideofailed) + "\n\n" + getString(R.string.Pleasesubmitanewvideo);
                                showStatusDialog(title, status);
                            } else if (status.equals("END_RANK")) {
                                // A ranked video from this same contest shows the ranking dialog;
                                // one from another contest, like STILL_RUNNING and any other
                                // status, opens that video's own LSDetailActivity.
                                if (myJson.getString("id").equals(contestId)) {
                                    showRankingDialog();
                                } else {
                                    startActivity(new Intent(getContext(), LSDetailActivity.class).putExtra("id", myJson.getString("id")));
                                }
                            } else if (status.equals("STILL_RUNNING")) {
                                startActivity(new Intent(getContext(), LSDetailActivity.class).putExtra("id", myJson.getString("id")));
                            } else {
                                startActivity(new Intent(getContext(), LSDetailActivity.class).putExtra("id", myJson.getString("id")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (btnStatus.equals("ALREADY_CLOSED")) {
                    // A closed contest shows the ranking dialog, and MY_PROMOTE shows the share
                    // popup.
                    showRankingDialog();
                } else if (btnStatus.equals("MY_PROMOTE")) {
                    morePopup.showPlatforms(view.findViewById(R.id.commen_frame_bottn_view), videoJson, contestJson);
                }
            }
        });

        // The reply list shares commentItems with a new CommentAdapter4 that has reporting turned
        // off; the adapter is attached only once showCommentDetail has loaded replies.
        commentListView = view.findViewById(R.id.read_me_comments_listview);
        commentAdapter = new CommentAdapter4(this.getContext(), commentItems);
        commentAdapter.allowReport = false;

        commentListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject jsonObj = commentItems.get(position);

                try {
                    String commentId = jsonObj.getString("id");
                    // Reports a reply with code "92", using openedCommentId as the parent comment
                    // and the reply's own id and "comment" text.
                    showReportDialog(jsonObj.getString("memberId"), "92", contestId, openedCommentId, commentId, jsonObj.getString("comment"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return true;
            }
        });
    }

    /**
     * Shows the end-of-contest dialog with three choices: the ranking for this video's language
     * and period, the tab screen, or cancel; each one dismisses the dialog first.
     */
    public void showRankingDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.newdialgsss).create();
        // The dialog is shown before its window content is replaced, so the custom layout and its
        // views exist when the listeners are attached.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.match_detail_end_dialog);
        window.findViewById(R.id.alerdialg_title).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                try {
                    getActivity().startActivity(new Intent(getActivity(), LS_Ranking_Activity.class).putExtra("languageId", videoJson.getString("languageId"))
                            .putExtra("period", videoJson.getString("period"))
                            .putExtra("languageName", videoJson.getString("languageName")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        window.findViewById(R.id.alerdialg_title_content).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent myIntent = new Intent(getActivity(), DrameViaTabActivity.class);
                getActivity().startActivity(myIntent);
            }
        });
        window.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    //dialog
    public void showStatusDialog(String title, final String status) {
        // Shows a one-button status dialog whose button, for DISAPPROVED and TRANSCODE_FAIL, reads
        // "participate again" in yellow and opens the entry screen, and otherwise just
        // acknowledges.
        AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(getActivity(), R.style.newdialgsss), false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_lan_activity);
        //title
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(title);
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
            public void onClick(View v) {
                // The same two statuses that changed the button's look here also decide whether a
                // click opens LSCompetitionActivity before the dialog is dismissed.
                if (status.equals("DISAPPROVED") || status.equals("TRANSCODE_FAIL")) {
                    Intent myIntent = new Intent(getContext(), LSCompetitionActivity.class);
                    try {
                        myIntent.putExtra("contestId", contestJson.getString("id"));
                        myIntent.putExtra("period", contestJson.getString("period"));
                        myIntent.putExtra("languageId", contestJson.getString("languageId"));
                        myIntent.putExtra("languageName", contestJson.getString("languageName"));
                        startActivity(myIntent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * JSON of the user's own entry from the arguments; it is parsed again on each use and read
     * only when btnStatus is MY_VIDEO.
     */
    public String myVideoJson = "";
    /**
     * The header, question block and outer scroll view give the heights and the target used by
     * message 4456.
     */
    public RelativeLayout headerLayout;
    public LinearLayout questionLayout;
    public ScrollView scrollView;

    //评论
    public ScrollView commentScroll;
    /**
     * The list inside the detail panel, fed from commentItems.
     */
    public MyListView commentListView;
    public CommentAdapter4 commentAdapter;
    public EditText commentInput;
    public ContestSharePopup morePopup;
    /**
     * Replies of the comment open in the detail panel; showCommentDetail clears and refills it on
     * each opening.
     */
    public List<JSONObject> commentItems = new ArrayList<>();
    /**
     * Cleared by an empty comment page and set again by the back arrow.
     */
    public boolean hasMore = true;
    /**
     * Set by the scroll listener before a page request and cleared in loadComments' onFinished, so
     * a page load is never requested while another is still running.
     */
    private boolean loadingMore = false;
    /**
     * The id of the comment whose panel is open, passed as the parent id when a reply is reported.
     */
    private String openedCommentId = "";
    public RelativeLayout relativeView;
    public LinearLayout commentBottomButtonLayout;
    public LinearLayout commentBottomLayout;

    /**
     * Loads one comment with its replies and switches the screen from the comment list to the
     * detail panel, filling the author, time, text, like state and counts.
     */
    public void showCommentDetail(final String commentId, final View view) {
        // Recorded before the request so a long press on a reply reports against this comment even
        // while the result is still on its way.
        openedCommentId = commentId;
        AppUtils2.hideKeyboard(replyInput);
        new CommentItemHandler(this, commentId, view) {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi remote = InstanceRegistry.getInstance(RemoteApi.class);
                subscriber.onNext(remote.getVideoCommentDetail(commentId));
            }

            @Override
            public void onResult(Object obj) {
                HttpResult httpResult = (HttpResult) obj;
                AppUtils2.hideKeyboard(replyInput);
                if (!httpResult.success) {
                    AppUtils2.showLongToastText(httpResult.data.toString());
                } else {
                    final View v = view;
                    // These three visibility changes are the reverse of the back arrow's, which
                    // returns to the list.
                    v.findViewById(R.id.relaviete_view).setVisibility(View.GONE);
                    v.findViewById(R.id.commen_frame_bottn_view).setVisibility(View.GONE);
                    v.findViewById(R.id.commen_frame_bott).setVisibility(View.VISIBLE);

                    try {
                        // The body is one comment object whose "comments" field holds its replies
                        // as a JSON array string.
                        final JSONObject commentJson = new JSONObject(httpResult.data.toString());
                        String avatar = commentJson.getString("avatar").toString();
                        String avatarUrl = MediaFiles.toImageUrl(avatar);
                        // With no avatar URL, the local default drawable is loaded in its place.
                        if (StringUtils.isNotEmpty(avatarUrl)) {
                            Glide.with(getContext()).load(avatarUrl).into((ImageView) v.findViewById(R.id.read_me_context_item_iconsdsds));
                        } else {
                            Glide.with(getContext()).load(R.drawable.chan_icons).into((ImageView) v.findViewById(R.id.read_me_context_item_iconsdsds));
                        }
                        // The avatar, the long-pressed text and the like button each get a
                        // listener built around the same commentJson.
                        v.findViewById(R.id.read_me_context_item_iconsdsds).setOnClickListener(new OpenProfileListener(this, commentJson));

                        ((TextView) v.findViewById(R.id.read_me_comments_name)).setText(commentJson.getString("nickname"));
                        ((TextView) v.findViewById(R.id.read_me_context_item_time)).setText(StringUtils.formatTime(commentJson.getString("createTime")));
                        ((TextView) v.findViewById(R.id.read_me_comments_text)).setText(commentJson.getString("content"));
                        ((TextView) v.findViewById(R.id.read_me_comments_text)).setOnLongClickListener(new CommentLongClickListener(this, commentJson));
                        final TextView praiseText = v.findViewById(R.id.dinamic_praisesssss);
                        final TextView commentPraiseText = v.findViewById(R.id.praise_codsdsunt);

                        // The like button's background follows the comment's "liked" flag, and the
                        // toggle listener gets both this view and the count view.
                        if (commentJson.getBoolean("liked")) {
                            praiseText.setBackgroundResource(R.drawable.praise_on);
                        } else {
                            praiseText.setBackgroundResource(R.drawable.dianzanaa);
                        }

                        praiseText.setOnClickListener(new CommentLikeToggleListener(this, commentJson, praiseText, commentPraiseText));

                        ((TextView) v.findViewById(R.id.praise_codsdsunt)).setText(commentJson.getString("likeCount"));
                        ((TextView) v.findViewById(R.id.dinmic_layout_comddsments)).setText(commentJson.getString("commentCount"));

                        v.findViewById(R.id.dynamic_sends).setOnClickListener(new DetailSendCommentListener(this));

                        String commentsListJson = commentJson.getString("comments");
                        // Replies are cleared before refilling, so a comment with an empty
                        // "comments" string shows an empty list.
                        commentItems.clear();
                        if (StringUtils.isNotEmpty(commentsListJson)) {
                            JSONArray listJson = new JSONArray(commentsListJson);
                            for (int i = 0; i < listJson.length(); i++) {
                                commentItems.add(listJson.getJSONObject(i));
                            }
                            // The adapter is set again in both branches so the list redraws with
                            // the new contents of commentItems.
                            commentListView.setAdapter(commentAdapter);
                        } else {
                            commentListView.setAdapter(commentAdapter);
                        }
                        // When a second-level comment was named in the arguments,
                        // CommentIndexLoader starts only after the replies are in commentItems.
                        if (StringUtils.isNotEmpty(secondClassCommentId)) {
                            new CommentIndexLoader(DrameViaDetailFragment.this).start2();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The keyboard is hidden again after the result, whether or not the request
                // succeeded.
                AppUtils2.hideKeyboard(replyInput);
            }
        }.start2();
    }

}
