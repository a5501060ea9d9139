/*
 * Shows one question with its paged answers and routes the actions on them to listener and task
 * classes. onCreate reads the question and answer ids from the launching intent and wires the
 * views. onResume starts QuestionDetailLoadTask once per creation, using the static
 * activityCreated flag. loadPage fetches answer pages in the background into answerList, which
 * PostListAdapter renders. The handler is shared with the adapter and with the delayed scroll
 * thread: one case opens the per-answer menu, one scrolls to scrollIndex, and one starts the
 * question delete. Menus and dialogs pass this activity to separate listener and task classes,
 * which read and change its public fields.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.question;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.ChatHomeActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.question.context.NoticeQuestionDeleteTask;
import app.question.context.DeleteClickListener;
import app.question.context.DelayedMessageThread;
import app.question.context.HidePostClickListener;
import app.question.context.NoticeInviteAnswerClickListener;
import app.question.context.NoticeDeleteClickListener;
import app.question.context.NoticeReportClickListener;
import app.question.context.NoticeReportMenuClickListener;
import app.question.context.OpenDynamicTabClickListener;
import app.question.context.QuestionDetailLoadTask;
import app.question.context.RemoveFavoriteNoticeTask;
import app.question.context.ReportClickListener;
import app.question.context.SendNewQuestionClickListener;
import app.question.context.NoticeQuestionTranslateClickListener;
import app.question.context.NoticeCommentTranslateClickListener;
import app.question.context.ToggleFavoriteClickListener;
import app.feed.ui.PostListAdapter;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class NoticeQuestionContextActivity extends BaseActivity implements View.OnClickListener {
    public Button praiseButton;
    public PostListAdapter adapter;
    /**
     * Static, so it is shared by every instance of this screen. onCreate clears it and the next
     * onResume sets it back after starting the detail load, so that load runs once per creation
     * rather than on every resume.
     */
    public static boolean activityCreated = true;
    public ImageView contextImage, imageOne, imageTwo, imageThree, imageFour, imageFive;
    public TextView praiseCount, learningText;
    public boolean isHidden = false;
    public MyListView listView;
    /**
     * Each row is a map built in loadPage. Rows are read by index from the adapter, the item click
     * listener and handler case 234324, so their order must match the list view.
     */
    public List<HashMap<String, Object>> answerList = new ArrayList<>();
    public String questionId = "";
    /**
     * pageNo is 1-based. It is changed by the scroll listener, the "more" button, onResume and the
     * server's reply, and it is read by loadPage when the request is built.
     */
    public int pageNo = 1;
    public int pageSize = 20;
    public JSONObject contextJson, questionJson;
    public String ownerId = "", answerId = "";
    /**
     * focusPosition is parsed as an integer by the "more" button. When it is non-empty, loadPage
     * searches the fetched page for answerId instead of scrolling to the top.
     */
    public String focusPosition = "", pendingTag;
    public boolean refreshPending = false;
    /**
     * This is the row index found by loadPage's search. Handler case 5 sums item heights up to it,
     * but not including it.
     */
    public int scrollIndex = 0;
    /**
     * Guards loadPage so that only one page request is in flight. Every path out of onResult has
     * to clear it, or no further page can load.
     */
    public boolean loading = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so every
     * case below runs on the UI thread and may touch views.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 234324:
                    // msg.obj carries the tapped row's index as text, which is parsed and used to
                    // look up that answer's map in answerList.
                    final HashMap<String, Object> map = answerList.get(Integer.parseInt(msg.obj.toString()));
                    final AlertDialog alertDialog = new AlertDialog.Builder(NoticeQuestionContextActivity.this).create();
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();
                    final Window window = alertDialog.getWindow();
                    window.setContentView(R.layout.dynamic_dialog_activity);
                    window.findViewById(R.id.translationss).setOnClickListener(new NoticeCommentTranslateClickListener(NoticeQuestionContextActivity.this, map, alertDialog));
                    // The delete entry and its divider are hidden unless the signed-in member
                    // wrote this answer. Translate and report stay available to everyone.
                    if (!map.get("memberId").toString().equals(Application.instance2.getMemberId())) {
                        AppHelper.setWindowTwoVisibilities(window, R.id.delete, View.GONE, R.id.delete_view, View.GONE);

                    }
                    //要删除的
                    window.findViewById(R.id.delete).setOnClickListener(new NoticeDeleteClickListener(NoticeQuestionContextActivity.this, map, alertDialog));
                    //举报
                    window.findViewById(R.id.delete_report).setOnClickListener(new NoticeReportMenuClickListener(NoticeQuestionContextActivity.this, map, alertDialog));

                    break;
                case 5:
                    // Worked example: with scrollIndex 3 and item heights 100, 120 and 80,
                    // scrollDistance is 300. The scroll view then moves to the question header's
                    // height plus 300, which puts the top of row 3 in view.
                    List<Integer> itemHeights = adapter.itemHeights;
                    int scrollDistance = 0;

                    for (int i = 0; i < scrollIndex; i++) {
                        scrollDistance += itemHeights.get(i);
                    }

                    LinearLayout questionLayout = (LinearLayout) findViewById(R.id.activity_question_lilayout);
                    // The header layout's height is added so the offset is measured from the top
                    // of the scroll content, not from the top of the list.
                    int navHeight = questionLayout.getHeight();
                    StringUtils.scrollTo(
                            0,
                            navHeight + scrollDistance,
                            (ScrollView) findViewById(R.id.read_me_scrplview)
                    );

                    // The list is also told to select the row, in addition to the outer scroll.
                    listView.setSelection(scrollIndex);

                    break;
                case 99999:
                    new NoticeQuestionDeleteTask(NoticeQuestionContextActivity.this, questionId).start2();
                    break;
            }
        }
    };

    /**
     * Does nothing until questionJson is loaded. A missing avatar, subject or content field drops
     * the share silently, because the JSONException is only printed.
     */
    public static void shareQuestion(final NoticeQuestionContextActivity activity) {
        if (activity.questionJson == null) {
            return;
        }
        try {
            // The question's avatar is passed through MediaFiles.toImageUrlSafe and used as the
            // share image, with the question id and the "qa" type.
            String imageUrl = MediaFiles.toImageUrlSafe(activity.questionJson.getString("avatar").toString());
            activity.shareContentWithImage(activity.questionId, activity.questionJson.getString("subject").toString(), activity.questionJson.getString("content").toString(), imageUrl, "qa");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_question_context);
        setTitle(R.string.Aquiz);
        String url = "";
        try {
            // Two launch forms are accepted. An extraMap JSON string carries qaId and answerId;
            // without it, the plain id and qid extras are read.
            url = getIntent().getStringExtra("extraMap");
            Log.e("_______________key_id____", url);
        } catch (NullPointerException e) {

        }
        if (StringUtils.isNotEmpty(url)) {
            try {
                JSONObject object = new JSONObject(url);
                // If the JSON lacks either key, getString throws. The exception is only printed,
                // so any id read before the failure is kept.
                questionId = object.getString("qaId");
                answerId = object.getString("answerId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            questionId = getIntent().
                    getStringExtra("id");
            try {
                answerId = getIntent().getStringExtra("qid");
            } catch (NullPointerException e) {

            }
        }
        // Cleared so that the coming onResume starts QuestionDetailLoadTask for this question.
        activityCreated = false;
        findViewById(R.id.question_text_more).setOnClickListener(this);
        praiseButton = (Button) findViewById(R.id.dinamic_praise);

        adapter = new PostListAdapter(this, answerList);
        // The adapter gets the question id and this screen's handler, so list rows can post
        // messages to the cases defined above.
        adapter.mainId = questionId;
        adapter.handler = handler;
        listView = (MyListView) findViewById(R.id.dynamic_mylist_view);
        listView.setAdapter(adapter);
        findViewById(R.id.read_me_submit).setOnClickListener(this);
        learningText = (TextView) findViewById(R.id.read_me_adpter_learning);
        contextImage = (ImageView) findViewById(R.id.image_contezt);
        imageOne = (ImageView) findViewById(R.id.dinamic_layout_image_one);
        imageTwo = (ImageView) findViewById(R.id.dinamic_layout_image_two);
        imageThree = (ImageView) findViewById(R.id.dinamic_layout_image_three);
        imageFour = (ImageView) findViewById(R.id.dinamic_layout_image_for);
        imageFive = (ImageView) findViewById(R.id.dinamic_layout_image_five);
        praiseCount = (TextView) findViewById(R.id.praise_count);
        contextImage.setVisibility(View.GONE);
        contextImage.setOnClickListener(this);
        imageOne.setOnClickListener(this);
        imageTwo.setOnClickListener(this);
        imageThree.setOnClickListener(this);
        imageFour.setOnClickListener(this);
        imageFive.setOnClickListener(this);
        ((ScrollView) findViewById(R.id.read_me_scrplview)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only drag movements are checked. Returning false lets the ScrollView go on
                // handling the touch itself.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    int scrollY1 = v.getScrollY(); // scrollY是ScrollView滚动条滚动的距离
                    int height1 = v.getHeight(); // height是ScrollView这个View控件在屏幕中显示的高度
                    int contentHeight = ((ScrollView) findViewById(R.id.read_me_scrplview)).getChildAt(0).getMeasuredHeight();// contentHeight是ScrollView中排版后的内容高度
                    if (scrollY1 == 0) {
                        System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY1);
                    }
                    AppLog.logError("________scrollYscrollY______", scrollY1 + "_____" + height1 + "_________" + contentHeight);
                    // A drag that brings the visible bottom within 15 pixels of the content's end
                    // asks for the next page. For example, with scrollY 900, height 1000 and
                    // contentHeight 1910: 1900 >= 1895, so pageNo rises and loadPage runs.
                    if (scrollY1 + height1 >= (contentHeight - 15)) {
                        pageNo++;
                        // loadPage ignores this call while an earlier request is still loading.
                        loadPage(false);
                    }
                }
                return  false;
            }
        });
        //分享
        findViewById(R.id.question_context_shat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareQuestion(NoticeQuestionContextActivity.this);
            }
        });
        findViewById(R.id.question_context_shat_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareQuestion(NoticeQuestionContextActivity.this);
            }
        });

        findViewById(R.id.read_me_context_text).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final AlertDialog alertDialog = new AlertDialog.Builder(NoticeQuestionContextActivity.this).create();
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();
                final Window window = alertDialog.getWindow();
                window.setContentView(R.layout.dynamic_dialog_activity);
                window.findViewById(R.id.translationss).setOnClickListener(new NoticeQuestionTranslateClickListener(NoticeQuestionContextActivity.this, alertDialog));
                window.findViewById(R.id.delete_report).setOnClickListener(new NoticeReportClickListener(NoticeQuestionContextActivity.this, alertDialog));
                // The question's own long-press menu never offers delete, only translate and
                // report.
                AppHelper.setViewAndWindowVisibility(window.findViewById(R.id.delete_view), View.GONE, window, R.id.delete, View.GONE);
                return false;
            }
        });

        findViewById(R.id.dynamic_detailed_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Worked example: with focusPosition "25", pageNo becomes 25 / 10 - 1 = 1 and
                // focusPosition becomes "15". Values of 10 or below leave both fields unchanged,
                // and an empty focusPosition restarts from page 1.
                if (StringUtils.isNotEmpty(focusPosition)) {
                    int pos = Integer.parseInt(focusPosition);
                    if (pos > 10) {
                        pageNo = ((pos / 10) - 1);
                        focusPosition = ((pos - 10) + "");
                    }
                } else {
                    pageNo = 1;
                }
                // Keeps the page number 1-based when the division above yields zero or less.
                if (pageNo <= 0) {
                    pageNo = 1;
                }
                // refreshPending makes the next successful load clear answerList before adding
                // rows, so the list is replaced instead of appended to.
                refreshPending = true;
                loadPage(false);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HashMap<String, Object> map = answerList.get(position);
                // Opens the comments screen for the tapped answer: the row's id is passed as "id"
                // and this question's id as "mainid".
                Intent intent = AppHelper.putMapValueInIntent(map, "id", new Intent(NoticeQuestionContextActivity.this, QuestionCommentsActivity.class), "id").putExtra("mainid", questionId);
                startActivity(intent);
            }
        });
        findViewById(R.id.huati_icon_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NoticeQuestionContextActivity.this, TopicActivity.class);
                intent.putExtra("id", questionId);
                try {
                    // The topic screen gets the question id, the poster's nickname and avatar, and
                    // the type "qa". If a field is missing, the intent is still started without
                    // it.
                    intent.putExtra("nickname", questionJson.getString("nickname").toString());
                    intent.putExtra("avatar", questionJson.getString("avatar").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra("type", "qa");
                startActivity(intent);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.read_me_submit:
                // The "types" extra records which screen opened this one. Only the value
                // "HiddenbyyouActivity" blocks answering.
                String tag = "";//判断是否在问题详情页进入
                try {
                    tag = getIntent().getStringExtra("types");
                } catch (NullPointerException e) {

                }
                if (StringUtils.isNotEmpty(tag)) {
                    if (tag.equals("HiddenbyyouActivity")) {
                        AppUtils2.showLongToastText(getString(R.string.Cannotaddanswerbecauseithasbeenhidden));
                    } else {
                        // answerId is cleared before AnswerActivity opens, so a later load does
                        // not look for the previously focused answer. The answer screen receives
                        // the question id, the question JSON and the current answer count.
                        answerId = "";
                        startActivity(new Intent(this, AnswerActivity.class).putExtra("id",questionId).putExtra("context", contextJson.toString()).putExtra("size", answerList.size()));

                    }
                } else {
                    answerId = "";
                    startActivity(new Intent(this, AnswerActivity.class).putExtra("id",questionId).putExtra("context", contextJson.toString()).putExtra("size", answerList.size()));

                }

                break;
            case R.id.question_text_more:
                // ownerId is compared with the signed-in member to decide whether the delete entry
                // is shown.
                final String displayUsername = ownerId;
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.essayontextctivity_dialog_layout, null);
                final PopupWindow popupWindow = new PopupWindow(popupView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                AppHelper.setPopupBackgroundAndVisibility(popupWindow, popupView, R.id.essayontextcivity_view_three, View.GONE,
                        R.id.essayontextcivity_view_four).setVisibility(View.GONE);

                ((TextView) popupView.findViewById(R.id.mycontext_set)).setText(R.string.Invitefriendstoanswer);
                ((TextView) popupView.findViewById(R.id.mycontext_feedback)).setText(R.string.Ialsohaveaquestionthatneedtosolve);
                ((TextView) popupView.findViewById(R.id.more_essay)).setText(R.string.Toviewmorequestionandanswer);

                ((TextView) popupView.findViewById(R.id.more_essay_three)).setText(R.string.delete);
                // Only the owner sees the delete row and its dividers. DeleteClickListener
                // receives the popup so it can act through this screen.
                if (displayUsername.equals(Application.instance2.getMemberId())) {
                    AppHelper.setTwoChildVisibilities(popupView, R.id.essayontextcivity_view_three,
                            View.VISIBLE, R.id.essayontextcivity_view_two, View.VISIBLE);
                    AppHelper.setChildVisibility(popupView, R.id.more_essay_three, View.VISIBLE, R.id.more_essay_three).setOnClickListener(new DeleteClickListener(this, popupWindow));
                }
                popupView.findViewById(R.id.mycontext_set).setOnClickListener(new NoticeInviteAnswerClickListener(this, popupWindow));
                AppHelper.setViewAndChildVisibility(popupView.findViewById(R.id.essayontextcivity_view_fousssr_report), View.VISIBLE, popupView, R.id.more_essay_four_report, View.VISIBLE);
                popupView.findViewById(R.id.more_essay_four_report).setOnClickListener(new ReportClickListener(this, popupWindow));


                // isHidden picks the label of the hide entry: Unhide when the post is hidden, Hide
                // this post otherwise. HidePostClickListener handles both cases.
                if (isHidden) {
                    ((TextView) popupView.findViewById(R.id.more_essay_four_hied)).setText(R.string.Unhide);
                } else {
                    ((TextView) popupView.findViewById(R.id.more_essay_four_hied)).setText(R.string.Hidethispost);
                }
                AppHelper.setTwoChildVisibilities(popupView, R.id.more_essay_four_hied, View.VISIBLE, R.id.essayontextc_heid, View.VISIBLE);
                popupView.findViewById(R.id.more_essay_four_hied).setOnClickListener(new HidePostClickListener(this, popupWindow));
                //发布问题
                popupView.findViewById(R.id.mycontext_feedback).setOnClickListener(new SendNewQuestionClickListener(this, popupWindow));
                popupView.findViewById(R.id.more_essay).setOnClickListener(new OpenDynamicTabClickListener(this, popupWindow));
                ((TextView) popupView.findViewById(R.id.more_essay_foussssr)).setText(R.string.collection);

                // The save entry reads Unsave only when questionJson carries isFavorite as true.
                // If the key is absent, it keeps the default collection label.
                if (questionJson.has("isFavorite")) {
                    try {
                        if (questionJson.getBoolean("isFavorite")) {
                            ((TextView) popupView.findViewById(R.id.more_essay_foussssr)).setText(R.string.Unsave);
                        } else {
                            ((TextView) popupView.findViewById(R.id.more_essay_foussssr)).setText(R.string.collection);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                //收藏
                popupView.findViewById(R.id.more_essay_foussssr).setOnClickListener(new ToggleFavoriteClickListener(this, popupWindow));
                // The popup takes focus before it is anchored below the tapped view.
                popupWindow.setFocusable(true);
                popupWindow.showAsDropDown(v);
                break;
            case R.id.image_contezt:
                //问题里面的图片
                openPhoto(0);
                // Photo index 0 is the question's single image. Indices 1 to 5 are the five
                // gallery images, in layout order.
                break;
            case R.id.dinamic_layout_image_one:
                openPhoto(1);
                break;
            case R.id.dinamic_layout_image_two:
                openPhoto(2);
                break;
            case R.id.dinamic_layout_image_three:
                openPhoto(3);
                break;
            case R.id.dinamic_layout_image_for:
                openPhoto(4);
                break;
            case R.id.dinamic_layout_image_five:
                openPhoto(5);
                break;
        }
    }

    /**
     * Static fields on PhotoActivity are filled just before it starts: ownerId, questionId and the
     * fixed title "QA". They must be set before startActivity so that PhotoActivity can read them.
     */
    public final void openPhoto(int position) {
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("index", position + "");
        intent.putExtra("tag", "QuestionContextActivity");
        PhotoActivity.pendingUrl = ownerId;
        PhotoActivity.pendingTag = questionId;
        PhotoActivity.pendingTitle = "QA";
        startActivity(intent);
    }

    /**
     * The answer page load; the delayed scroll it starts reaches this screen through it.
     */
    public abstract class MessageRunnable extends BackgroundTask {
        public final NoticeQuestionContextActivity activity = NoticeQuestionContextActivity.this;
    }

    /**
     * synchronized together with the loading flag keeps overlapping callers from starting a second
     * request. A call made while loading is dropped, not queued.
     */
    public synchronized void loadPage(final boolean top) {
        // Page 1 hides the "more" button before the request starts.
        if (pageNo == 1) {
            findViewById(R.id.dynamic_detailed_more).setVisibility(View.GONE);

        }
        if (!loading) {
            loading = true;
            AppLog.logError("__________getTransLed_____", top + "");
            new MessageRunnable() {
                @Override
                public void runInBackground(Subscriber subscriber) throws Throwable {
                    // Runs off the UI thread. A failed HttpResult is passed on as null so that
                    // onResult can tell failure apart from data.
                    HttpResult hr = InstanceRegistry.getInstance(RemoteApi.class).getQaAnswerCard(pageNo, pageSize, questionId);
                    subscriber.onNext(hr.success ? hr.data.toString() : null);
                }

                @Override
                public void onResult(Object result) {
                    String json = (String) result;
                    // On failure only the flag is reset. The list and pageNo are left as they
                    // were, so a later call can retry.
                    if (json == null) {
                        loading = false;
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray jsonArray = jsonObject.getJSONArray("datas");
                        // The server's pageNo is adopted only when the page holds at least one
                        // entry. An empty page keeps the local value.
                        if (jsonArray.length() >= 1 && jsonArray.toString().length() > 4) {
                            pageNo = jsonObject.getInt("pageNo");
                        }
                        // The list is cleared for page 1 or after a "more" refresh. Other pages
                        // are appended to it.
                        if (pageNo == 1) {
                            answerList.clear();
                        }
                        if (refreshPending) {
                            answerList.clear();
                            refreshPending = false;
                        }
                        AppLog.logError("_________jsonArray________", jsonArray.length() + "_____________");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Every key is required. One missing key throws JSONException, which
                            // ends the page at that row; the rows already added stay in
                            // answerList, and the catch only clears loading.
                            map.put("content", object.getString("content"));
                            map.put("id", object.getString("id"));
                            map.put("createTime", object.getString("createTime"));
                            map.put("likers", object.getInt("likers"));
                            map.put("nickname", object.getString("nickname"));
                            map.put("liked", object.getBoolean("liked"));
                            //评论2行
                            map.put("lastSecComment", object.getString("lastSecComment"));
                            //谁发的
                            map.put("memberId", object.getString("memberId"));
                            map.put("qid", object.getString("qid"));
                            map.put("avatar", object.getString("avatar"));
                            //评论总条数
                            map.put("comments", object.getInt("comments"));

                            answerList.add(map);
                        }
                        AppLog.logError("_________jsonArray________", answerList.size() + "_____________");
                        if (pageNo == 1) {
                            // Re-attaching the adapter on page 1 rebuilds the list view. The outer
                            // scroll jumps to the top only when the caller passed top as true.
                            listView.setAdapter(adapter);
                            if (top)
                                ((ScrollView) findViewById(R.id.read_me_scrplview)).fullScroll(ScrollView.FOCUS_UP);
                        }
                        // The flag is cleared before the list is refreshed, so a scroll that
                        // arrives during the refresh can request the next page.
                        loading = false;
                        adapter.notifyDataSetChanged();
                        // The loop walks back from the end, and scrollIndex ends at the match. For
                        // example, with 20 entries and the match at index 17, scrollIndex becomes
                        // 17. If answerId is not on this page, no scroll is started.
                        if (StringUtils.isNotEmpty(focusPosition)) {
                            int i = jsonArray.length();
                            boolean searching = true;
                            // walk back from the end of the page until the answer to focus is found
                            while (searching && i > 0) {
                                i--;
                                // scrollIndex is updated on every step, so it ends at the match.
                                // If nothing matches, it ends at 0.
                                scrollIndex = i;
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                if (jsonObject1.getString("id").equals(answerId)) {
                                    new DelayedMessageThread(this).start();
                                    searching = false;
                                }
                            }
                        } else {
                            // Without a focus target, both the outer scroll view and the list go
                            // back to the top after each page.
                            StringUtils.scrollTo(0, 0, (ScrollView) findViewById(R.id.read_me_scrplview));
                            listView.setSelection(0);
                        }
                        // AnswerActivity.enabled is set to true once more than four answers
                        // are listed.
                        if (answerList.size() > 4) {
                            if (!AnswerActivity.enabled) {
                                AnswerActivity.enabled = true;
                            }
                        }

                    } catch (JSONException e) {
                        loading = false;
                    }
                }
            }.start2();
        }
    }

    /**
     * Shows a two-button confirm dialog with the given text. Only the confirm button starts
     * RemoveFavoriteNoticeTask for this question; cancel just closes the dialog.
     */
    public void showConfirmDialog(String mainText) {
        final AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(NoticeQuestionContextActivity.this).create();
        // Taps outside do not close the dialog, so the user has to pick one of the two buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(mainText);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RemoveFavoriteNoticeTask(NoticeQuestionContextActivity.this, questionId).start2();
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page end and pause calls pair with the start and resume calls in onResume, so
        // analytics counts the time this screen is visible.
        MobclickAgent.onPageEnd("NoticeQuestionContextActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NoticeQuestionContextActivity");
        MobclickAgent.onResume(this);
        // Runs the detail load once after each onCreate. pageNo is reset first so the task starts
        // from the first page.
        if (!activityCreated) {
            activityCreated = true;
            pageNo = 1;
            AppLog.logError("__________getTransLed_____", "520");
            new QuestionDetailLoadTask(this).start2();
        }
        // When ChatHomeActivity has flagged a refresh, this screen closes itself on resume instead
        // of staying on the stack.
        if (ChatHomeActivity.needsRefresh) {
            this.finish();
        }

    }

    @Override
    public void onDestroy() {
        // The framework teardown runs first, then the shared flag is set.
        super.onDestroy();
        // AnswerActivity.enabled is reset to true whenever this screen is destroyed.
        AnswerActivity.enabled = true;
    }
}
