/*
 * Shows one question with its images and up to six of its answers, and routes the actions a user
 * can take on them. onCreate reads the question and answer ids from the intent, attaches both list
 * adapters to messageHandler and sets up the click listeners. Because onCreate clears needReload,
 * the first onResume starts QuestionContextLoadTask, while getTransLed fetches the answer card in
 * the background and rebuilds answerItems. Adapters and helper listeners report row actions back
 * through messageHandler, whose message codes start delete, hide, favorite, translate and scroll
 * work on the main thread. Static flags such as needReload, AnswerActivity.enabled and
 * ChatHomeActivity.needsRefresh tie this screen's lifecycle to other screens.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.question;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.garvira.fennodex.presentation.view.widget.MyScrollView;
import com.umeng.analytics.MobclickAgent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.feed.ui.PostListAdapter;
import app.feed.ui.QuestionListAdapter;
import app.question.context.QuestionCommentTranslateClickListener;
import app.question.context.UnfavoriteQuestionSubscriber;
import app.question.context.DeleteQuestionTask;
import app.question.context.QuestionContextTranslateClickListener;
import app.question.context.ReportQuestionClickListener;
import app.question.context.QuestionListLoader;
import app.question.context.FavoriteAddTask;
import app.question.context.RemoveFavoriteListTask;
import app.question.context.DismissDialogClickListener;
import app.question.context.HideQuestionConfirmClickListener;
import app.question.context.DeleteAnswerClickListener;
import app.question.context.HideQuestionTask;
import app.question.context.QuestionContextLoadTask;
import app.question.context.QuestionReportClickListener;
import app.question.context.DeleteConfirmClickListener;
import app.question.context.InviteAnswerClickListener;
import app.question.context.PopupReportClickListener;
import app.question.context.QuestionHidePostClickListener;
import app.question.context.SendQuestionClickListener;
import app.question.context.OpenMainTabsClickListener;
import app.question.context.FavoriteClickListener;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * The activity is its own click listener for the six image views, the more button, the answer
 * submit button and the answer-count link; onClick dispatches on the view id.
 */
public class QuestionContextActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Adapter over moreItems for the related-question list; it gets messageHandler in onCreate so
     * its rows can post messages back here.
     */
    public QuestionListAdapter moreAdapter;
    public MyListView answerListView;
    public PostListAdapter answerAdapter;
    /**
     * Starts empty. Compared with the current member id to decide whether the delete entry appears
     * in the more popup, and handed to PhotoActivity as pendingUrl.
     */
    public String ownerId;
    public Button praiseButton;
    public TextView praiseCountView,
    floatingTitle;
    public ImageView contentImage,
        imageOne,
        imageTwo,
        imageThree,
        imageFour,
        imageFive;
    public MyListView moreList;
    /**
     * Both stay null until loaded. shareQuestion returns early on a null questionJson, and the
     * submit click depends on its NullPointerException catch when contextJson is null.
     */
    public JSONObject questionJson,
                      contextJson;

    public String pendingText;

    /**
     * The adapters are built over these same list instances, so rows are changed in place and then
     * shown with notifyDataSetChanged.
     */
    public List<HashMap<String, Object>> moreItems,
          answerItems;
    /**
     * isHidden picks the Hide or Unhide label in the more popup. clearOnLoad makes the next
     * getTransLed result clear the answers before appending. isLoading stops a second load from
     * starting while one is running.
     */
    public boolean isHidden,
                   clearOnLoad,
                   isLoading;
    /**
     * Starts at 1. getTransLed hides the more button while it is 1 and clears the answers when a
     * result arrives with it at 1.
     */
    public int pageNumber;
    public String questionId,
                  answerId,
                  pageIndexText;
    /**
     * Number of leading answer rows whose heights message 5 adds up before scrolling, and the row
     * it selects afterwards; the initial 0 scrolls just past the question header.
     */
    public int visibleItemCount;
    /**
     * Passed to both adapters and to the task and listener classes so they can post work back to
     * this activity.
     */
    public Handler messageHandler;


    public QuestionContextActivity() {
        isHidden = false;
        moreItems = new ArrayList<>();
        answerItems = new ArrayList<>();
        questionId = "";
        pageNumber = 1;
        ownerId = "";
        answerId = "";
        pageIndexText = "";
        clearOnLoad = false;
        visibleItemCount = 0;
        isLoading = false;

        // A Handler built without a Looper binds to the thread that constructs the activity,
        // normally the main thread, so handleMessage may touch views directly.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                String data;
                int height,
                    index;
                List<Integer> heights;

                super.handleMessage(message);
                switch (message.what) {
                    // Deletes the whole question shown here; the task only receives this activity
                    // and questionId.
                    case 99999:
                        new DeleteQuestionTask(QuestionContextActivity.this, questionId).execute();
                        break;
                    case 5:
                        // Adds up the row heights of the first visibleItemCount answers, e.g.
                        // heights 120 and 80 with visibleItemCount 2 give 200, and the scroll
                        // target is the header height plus 200.
                        heights = answerAdapter.itemHeights;
                        height = 0;
                        index = 0;

                        // itemHeights must hold at least visibleItemCount entries, or get throws
                        // IndexOutOfBoundsException.
                        while (index < visibleItemCount) {
                            height += heights.get(index).intValue();
                            index += 1;
                        }
                        // scroll past the question header down to the selected answer
                        StringUtils.scrollTo(0, ((LinearLayout) findViewById(R.id.activity_question_lilayout)).getHeight() + height, (ScrollView) findViewById(R.id.read_me_scrplview));

                        // After the outer ScrollView has moved, the answer row itself is also
                        // selected.
                        answerListView.setSelection(visibleItemCount);
                        break;
                    case 3434:
                        // message.obj carries the text to translate; the first argument is passed
                        // as false.
                        showTranslateDialog(false, message.obj.toString());
                        break;
                    case 234324: {
                        // message.obj is the answer's position in answerItems as decimal text; a
                        // non-numeric value makes parseInt throw NumberFormatException.
                        HashMap<String, Object> item = answerItems.get(Integer.parseInt(message.obj.toString()));
                        AlertDialog dialog = new AlertDialog.Builder(QuestionContextActivity.this).create();
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                        Window window = dialog.getWindow();
                        window.setContentView(R.layout.dynamic_dialog_activity);
                        window.findViewById(R.id.translationss).setOnClickListener(new QuestionCommentTranslateClickListener(QuestionContextActivity.this, item, dialog));
                        // Only the answer's author keeps the delete entry; for anyone else the
                        // delete button and its divider are hidden.
                        if (!item.get("memberId").toString().equals(Application.instance2.getMemberId())) {
                            AppHelper.setWindowTwoVisibilities(window, R.id.delete, View.GONE, R.id.delete_view, View.GONE);
                        }
                        // The delete listener is attached whether or not the entry is visible; a
                        // GONE view cannot be clicked.
                        window.findViewById(R.id.delete).setOnClickListener(new DeleteAnswerClickListener(QuestionContextActivity.this, item, dialog));
                        window.findViewById(R.id.delete_report).setOnClickListener(new QuestionReportClickListener(QuestionContextActivity.this, item, dialog));
                        break;
                    }
                    case 412545: {
                        data = getString(R.string.Suretohidethispost);
                        // The confirmation text is the question line, a blank line, then the note
                        // about the news feed.
                        String text = new StringBuilder(data).append("\n\n").append(getString(R.string.Bybeinghiddenthispostwillnotshowinyournewsfeed)).toString();
                        String id = message.obj.toString();
                        // message.obj carries the id of the post to hide and arg1 its list
                        // position; both go to the confirm listener.
                        int position = message.arg1;
                        android.support.v7.app.AlertDialog hideDialog = new android.support.v7.app.AlertDialog.Builder(QuestionContextActivity.this).create();
                        // Tapping outside does not close this dialog, so the user must choose
                        // cancel or Hide.
                        hideDialog.setCanceledOnTouchOutside(false);
                        hideDialog.show();
                        Window window = hideDialog.getWindow();
                        window.setContentView(R.layout.alertdialog_activity);
                        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(text);
                        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Hide);
                        window.findViewById(R.id.quxiaos).setOnClickListener(new DismissDialogClickListener(QuestionContextActivity.this, hideDialog));
                        window.findViewById(R.id.queren).setOnClickListener(new HideQuestionConfirmClickListener(QuestionContextActivity.this, id, position, hideDialog));
                        break;
                    }
                    case 973534:
                        try {
                            if (message.obj != null) {
                                // message.obj is JSON text with "id" and "index"; a missing key or
                                // malformed text is only printed and nothing is removed.
                                JSONObject object = new JSONObject(message.obj.toString());
                                new RemoveFavoriteListTask(QuestionContextActivity.this, object.getString("id").toString(), object.getString("index")).execute();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 97545665:
                        try {
                            if (message.obj != null) {
                                JSONObject object = new JSONObject(message.obj.toString());
                                // The same JSON form as above with an extra "type" key; all three
                                // keys must be present for the add task to start.
                                new FavoriteAddTask(QuestionContextActivity.this, object.getString("id").toString(), object.getString("type").toString(), object.getString("index")).execute();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }


    /**
     * Shares the question with its subject, content and avatar. Does nothing until the question
     * has loaded.
     */
    public static void shareQuestion(QuestionContextActivity activity) {
        // questionJson is null until the question has loaded, so an early share tap does nothing.
        if (activity.questionJson == null) {
            return;
        }
        try {
            // A missing "avatar", "subject" or "content" key throws JSONException, which is
            // printed and no share starts.
            String imageData = MediaFiles.toImageUrlSafe(activity.questionJson.getString("avatar").toString());
            activity.shareContentWithImage(activity.questionId, activity.questionJson.getString("subject").toString(), activity.questionJson.getString("content").toString(), imageData, "qa");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs QuestionListLoader with this activity; the loader's results are not handled here.
     */
    public static void loadQuestionList(QuestionContextActivity activity) {
        new QuestionListLoader(activity).execute();
    }

    /**
     * The id passed in goes straight to HideQuestionTask.
     */
    public void hideQuestion(String s) {
        new HideQuestionTask(this, s).execute();
    }

    /**
     * These static fields belong to the class, so every instance of the screen shares them.
     */
    public static JSONArray cachedDatas;
    public static List<HashMap<String, Object>> cachedItems = new ArrayList<>();
    /**
     * onCreate sets needReload to false and the next onResume sets it back to true after starting
     * a load, so a load runs once per creation unless another class clears the flag again.
     */
    public static boolean needReload = true;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_question_context);
        setTitle(R.string.Aquiz);
        String extra = "";
        try {
            // When "extraMap" is present it is JSON text holding "qaId" and "answerId"; a
            // NullPointerException while reading or logging it is ignored.
            extra = getIntent().getStringExtra("extraMap");
            Log.e("_______________key_id____", extra);
        } catch (NullPointerException e) {
            ;
        }
        // Two intent forms are accepted: the JSON extraMap, or plain "id" and "qid" string extras.
        if (StringUtils.isNotEmpty(extra)) {
            try {
                JSONObject object = new JSONObject(extra);
                questionId = object.getString("qaId");
                // If either key is missing, JSONException is printed and the ids keep whatever was
                // already assigned.
                answerId = object.getString("answerId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            questionId = getIntent().getStringExtra("id");
            try {
                answerId = getIntent().getStringExtra("qid");
            } catch (NullPointerException e) {
                ;
            }
        }
        // Clearing the flag makes the following onResume start QuestionContextLoadTask.
        needReload = false;

        moreAdapter = new QuestionListAdapter(this, moreItems);
        // The handler must be set before any row can post a message, which is why it is assigned
        // right after construction.
        moreAdapter.handler = messageHandler;
        findViewById(R.id.question_text_more).setOnClickListener(QuestionContextActivity.this);
        praiseButton = (Button)findViewById(R.id.dinamic_praise);
        answerAdapter = new PostListAdapter(this, answerItems);
        // The answer adapter is told which question its rows belong to.
        answerAdapter.mainId = questionId;
        answerAdapter.handler = messageHandler;

        answerListView = (MyListView)findViewById(R.id.dynamic_mylist_view);
        moreList = (MyListView)findViewById(R.id.match_more_list);

        moreList.setAdapter(moreAdapter);
        answerListView.setAdapter(answerAdapter);

        findViewById(R.id.read_me_submit).setOnClickListener(QuestionContextActivity.this);
        floatingTitle = (TextView)findViewById(R.id.read_me_adpter_learning);

        contentImage = (ImageView)findViewById(R.id.image_contezt);
        imageOne = (ImageView)findViewById(R.id.dinamic_layout_image_one);
        imageTwo = (ImageView)findViewById(R.id.dinamic_layout_image_two);
        imageThree = (ImageView)findViewById(R.id.dinamic_layout_image_three);
        imageFour = (ImageView)findViewById(R.id.dinamic_layout_image_for);
        imageFive = (ImageView)findViewById(R.id.dinamic_layout_image_five);
        praiseCountView = (TextView)findViewById(R.id.praise_count);
        // The single content image starts hidden.
        contentImage.setVisibility(View.GONE);

        contentImage.setOnClickListener(QuestionContextActivity.this);
        imageOne.setOnClickListener(QuestionContextActivity.this);
        imageTwo.setOnClickListener(QuestionContextActivity.this);
        imageThree.setOnClickListener(QuestionContextActivity.this);
        imageFour.setOnClickListener(QuestionContextActivity.this);
        imageFive.setOnClickListener(QuestionContextActivity.this);

        findViewById(R.id.match_deitail_commd_count).setOnClickListener(QuestionContextActivity.this);
        // Both share controls call the same static helper.
        findViewById(R.id.question_context_shat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               shareQuestion(QuestionContextActivity.this);
            }
        });
        findViewById(R.id.question_context_shat_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               shareQuestion(QuestionContextActivity.this);
            }
        });
        // A long press on the question text opens a dialog with translate and report; delete and
        // its divider are always hidden here.
        findViewById(R.id.read_me_context_text).setOnLongClickListener(new View.OnLongClickListener() {
                 @Override
                 public boolean onLongClick(View v) {
                    AlertDialog dialog = new AlertDialog.Builder(QuestionContextActivity.this).create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.dynamic_dialog_activity);
                    window.findViewById(R.id.translationss).setOnClickListener(new QuestionContextTranslateClickListener(QuestionContextActivity.this, dialog));
                    window.findViewById(R.id.delete_report).setOnClickListener(new ReportQuestionClickListener(QuestionContextActivity.this, dialog));
                    AppHelper.setViewAndWindowVisibility(window.findViewById(R.id.delete_view), View.GONE, window, R.id.delete, View.GONE);
                    // Returning false leaves the long click unconsumed, so other handling of the
                    // same press can still run.
                    return false;
                 }
             }
        );
        findViewById(R.id.dynamic_detailed_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps the page index back by ten, e.g. "35" gives pageNumber 35/10-1 = 2 and
                // pageIndexText "25", while "15" gives pageNumber 0, which is raised to 1 below.
                // Values of ten or less leave both unchanged, and empty text sets pageNumber to 1.
                if (StringUtils.isNotEmpty(pageIndexText)) {
                    int intValue = Integer.parseInt(pageIndexText);
                    if (intValue > 10) {
                        pageNumber = (intValue / 10) - 1;
                        intValue -= 10;
                        pageIndexText = new StringBuilder().append("").append(intValue).toString();
                    }
                } else {
                    pageNumber = 1;
                }
                if (pageNumber <= 0) {
                    pageNumber = 1;
                }
                // clearOnLoad makes the reload replace the answers instead of appending to them.
                clearOnLoad = true;
                // false means the reload does not jump the ScrollView back to the top.
                getTransLed(false);
            }
        });
        answerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> ad, View v, int i, long k) {
                HashMap<String, Object> item = answerItems.get(i);
                // Opens the comment screen for the tapped answer, passing its "id" and this
                // question's id as "mainid".
                startActivity(AppHelper.putMapValueInIntent(item, "id", new Intent(QuestionContextActivity.this, QuestionCommentsActivity.class), "id").putExtra("mainid", questionId));
            }
        });
        findViewById(R.id.huati_icon_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuestionContextActivity.this, TopicActivity.class);
                intent.putExtra("id", questionId);
                try {
                    // If questionJson lacks either key, JSONException is printed and TopicActivity
                    // still opens with only the id and type.
                    intent.putExtra("nickname", questionJson.getString("nickname").toString());
                    intent.putExtra("avatar", questionJson.getString("avatar").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra("type", "qa");
                startActivity(intent);
            }
        });
        final View detailView = findViewById(R.id.MatchDeltailView);
        ((MyScrollView)findViewById(R.id.read_me_scrplview)).setOnScrollListener(new MyScrollView.ScrollListener() {

            @Override
            public void onVerticalScroll(int y) {
                 // The floating title is hidden once the scroll offset passes the detail view's
                 // top and shown again above it.
                 if (detailView.getY() < y) {
                    floatingTitle.setVisibility(View.GONE);
                } else {
                    floatingTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving this screen always re-enables AnswerActivity.enabled.
        AnswerActivity.enabled = true;
    }

    /**
     * Asks for confirmation with the given text; cancel only closes the dialog, and confirm starts
     * UnfavoriteQuestionSubscriber for questionId before closing.
     */
    public void showDeleteDialog(String msg) {
        final AlertDialog msgDlg = new AlertDialog.Builder(this).create();
        msgDlg.setCanceledOnTouchOutside(false);
        msgDlg.show();
        android.view.Window window = msgDlg.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView)window.findViewById(R.id.alerdialg_text)).setText(msg);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                msgDlg.dismiss();
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                QuestionContextActivity context = QuestionContextActivity.this;
                new UnfavoriteQuestionSubscriber(context, context.questionId).execute();
                msgDlg.dismiss();
            }
        });
    }

    /**
     * Loads the first page of answers; at most six are shown here.
     */
    public synchronized void getTransLed(final boolean scrollToTop) {

        // While on the first page, the more button is hidden before the load even starts.
        if (pageNumber == 1) {
            findViewById(R.id.dynamic_detailed_more).setVisibility(View.GONE);
        }
        // The synchronized method plus the flag stop a second request while one is in flight;
        // every path through onResult resets the flag.
        if (isLoading) {
            return;
        } else {
        isLoading = true;
            AppLog.logError("__________getTransLed_____", "" + scrollToTop);

            new BackgroundTask(){
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // Always asks for page 1 with a page size of 7. One more than the six shown tells
                // the code whether more answers exist.
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getQaAnswerCard(1, 7, questionId);
                if (result.success){
                    subscriber.onNext(result.data.toString());
                }else {
                    // A failed request is reported as null, which onResult treats as the signal to
                    // give up.
                    subscriber.onNext(null);
                }
            }
            @Override
            public void onResult(Object result) {
                String results = (String)result;
                if (results == null) {
                    isLoading = false;
                    return;
                }
                try {
                    int len;JSONObject fullObject  = new JSONObject(results);
                    // get json array field[] from object
                        JSONArray results2 = fullObject.getJSONArray("datas");
                        // pageNumber is taken from the response only for a non-empty array whose
                        // JSON text is longer than four characters.
                        if (results2.length() >= 1 && results2.toString().length() > 4) {
                            pageNumber = fullObject.getInt("pageNo");
                        }
                        // Results for page 1 replace the list, and so does a reload that set
                        // clearOnLoad; the flag is cleared after one use.
                        if (pageNumber == 1) {
                            answerItems.clear();
                        }
                        if (clearOnLoad) {
                            answerItems.clear();
                            clearOnLoad = false;
                        }
                        AppLog.logError("_________jsonArray________", results2.length() + "_____________");
                        len = results2.length();
                        // At most six rows are added, so with 7 returned the seventh only triggers
                        // the count link below.
                        if (len > 6) {
                            len = 6;
                        }
                        for (int i = 0;  i < len; i++){
                            HashMap<String, Object> items = new HashMap<>();
                            JSONObject jsonElement  = results2.getJSONObject(i);
                            // Each answer must carry all eleven keys with the right types; a
                            // missing one throws JSONException, keeps the rows added so far, skips
                            // the view updates and just resets isLoading.
                            items.put("content", jsonElement.getString("content"));
                            items.put("id", jsonElement.getString("id"));
                            items.put("createTime", jsonElement.getString("createTime"));
                            items.put("likers", jsonElement.getInt("likers"));
                            items.put("nickname", jsonElement.getString("nickname"));
                            items.put("liked", jsonElement.getBoolean("liked"));
                            items.put("lastSecComment", jsonElement.getString("lastSecComment"));
                            items.put("memberId", jsonElement.getString("memberId"));
                            items.put("qid", jsonElement.getString("qid"));
                            items.put("avatar", jsonElement.getString("avatar"));
                            items.put("comments", jsonElement.getInt("comments"));
                            answerItems.add(items);
                    }
                    AppLog.logError("_________jsonArray________", answerItems.size() + "_____________");
                    // On page 1 the adapter is reattached. fullScroll(FOCUS_UP) scrolls back to the
                    // top.
                    if (pageNumber == 1) {
                        // Reattaching the adapter makes the list rebuild its rows.
                        answerListView.setAdapter(answerAdapter);
                        if (scrollToTop) {
                            ((ScrollView)findViewById(R.id.read_me_scrplview)).fullScroll(ScrollView.FOCUS_UP);
                        }
                    }
                    // An empty response shows the no-answers label and hides the count link.
                    if (results2.length() == 0) {
                        findViewById(R.id.Noanswers).setVisibility(View.VISIBLE);
                        findViewById(R.id.match_deitail_commd_count).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.Noanswers).setVisibility(View.GONE);
                        // More than six answers, e.g. 7, shows the link, filling the format string
                        // with the current text of the comments count view.
                        if (results2.length() > 6) {
                            findViewById(R.id.match_deitail_commd_count).setVisibility(View.VISIBLE);
                            String commentString = ((TextView)findViewById(R.id.dinmic_layout_comments)).getText().toString();
                            commentString = String.format(getString(R.string.Viewadynanswersaimicllcomments), new Object[] {commentString});

                            ((TextView)findViewById(R.id.match_deitail_commd_count)).setText(commentString);
                        } else {
                            findViewById(R.id.match_deitail_commd_count).setVisibility(View.GONE);
                        }
                    }
                    isLoading = false;

                    answerAdapter.notifyDataSetChanged();
                    // More than four answers marks AnswerActivity.enabled as true.
                    if (answerItems.size() > 4 && !AnswerActivity.enabled) {
                        AnswerActivity.enabled = true;
                    }

                }
                catch(JSONException ex) {
                    isLoading = false;
                }

            }
            }.execute();

        }
    }

    @Override
    public void onClick(View view) {
        // Image index 0 is the content image and 1 to 5 are the five thumbnails; each click opens
        // the photo viewer at that index.
        switch (view.getId()) {
            case R.id.dinamic_layout_image_five:
                openPhoto(5);
                break;
            case R.id.dinamic_layout_image_for:
                openPhoto(4);
                break;
            case R.id.dinamic_layout_image_one:
                openPhoto(1);
                break;
            case R.id.dinamic_layout_image_three:
                openPhoto(3);
                break;
            case R.id.dinamic_layout_image_two:
                openPhoto(2);
                break;
            case R.id.image_contezt:
                openPhoto(0);
                break;
            case R.id.match_deitail_commd_count:
                // The answer-count link opens the full answer list for this question.
                startActivity(new Intent(this, QuestionDialogCommndActivity.class).putExtra("id", questionId));
                break;
            case R.id.question_text_more: {
                // The popup always has invite, ask and more-questions entries; delete is shown
                // only when ownerId matches the current member.
                String id = ownerId;
                View popupView = ((LayoutInflater)getSystemService("layout_inflater")).inflate(R.layout.essayontextctivity_dialog_layout, null);
                PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                AppHelper.setPopupBackgroundAndVisibility(popupWindow, popupView, R.id.essayontextcivity_view_three, View.GONE, R.id.essayontextcivity_view_four).setVisibility(View.GONE);
                ((TextView)popupView.findViewById(R.id.mycontext_set)).setText(R.string.Invitefriendstoanswer);
                ((TextView)popupView.findViewById(R.id.mycontext_feedback)).setText(R.string.Ialsohaveaquestionthatneedtosolve);
                ((TextView)popupView.findViewById(R.id.more_essay)).setText(R.string.Toviewmorequestionandanswer);
                TextView textView = (TextView)popupView.findViewById(R.id.more_essay_three);
                textView.setText(R.string.delete);
                if (id.equals(Application.instance2.getMemberId())) {
                    AppHelper.setTwoChildVisibilities(popupView, R.id.essayontextcivity_view_three, View.VISIBLE, R.id.essayontextcivity_view_two, View.VISIBLE);
                    AppHelper.setChildVisibility(popupView, R.id.more_essay_three, View.VISIBLE, R.id.more_essay_three).setOnClickListener(new DeleteConfirmClickListener(this, popupWindow));
                }
                popupView.findViewById(R.id.mycontext_set).setOnClickListener(new InviteAnswerClickListener(this, popupWindow));
                AppHelper.setViewAndChildVisibility(popupView.findViewById(R.id.essayontextcivity_view_fousssr_report), View.VISIBLE, popupView, R.id.more_essay_four_report, View.VISIBLE);
                popupView.findViewById(R.id.more_essay_four_report).setOnClickListener(new PopupReportClickListener(this, popupWindow));
                // The hide entry's label follows isHidden, and its listener gets this activity and
                // the popup.
                if (isHidden) {
                    ((TextView)popupView.findViewById(R.id.more_essay_four_hied)).setText(R.string.Unhide);
                } else {
                    ((TextView)popupView.findViewById(R.id.more_essay_four_hied)).setText(R.string.Hidethispost);
                }
                AppHelper.setTwoChildVisibilities(popupView, R.id.more_essay_four_hied, View.VISIBLE, R.id.essayontextc_heid, View.VISIBLE);
                popupView.findViewById(R.id.more_essay_four_hied).setOnClickListener(new QuestionHidePostClickListener(this, popupWindow));
                popupView.findViewById(R.id.mycontext_feedback).setOnClickListener(new SendQuestionClickListener(this, popupWindow));
                popupView.findViewById(R.id.more_essay).setOnClickListener(new OpenMainTabsClickListener(this, popupWindow));
                ((TextView)popupView.findViewById(R.id.more_essay_foussssr)).setText(R.string.collection);
                // The label defaults to the save text and switches to Unsave only when
                // questionJson has "isFavorite" set to true.
                if (questionJson.has("isFavorite")) {
                    try {
                        if (questionJson.getBoolean("isFavorite")) {
                            ((TextView)popupView.findViewById(R.id.more_essay_foussssr)).setText(R.string.Unsave);
                        } else {
                            ((TextView)popupView.findViewById(R.id.more_essay_foussssr)).setText(R.string.collection);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                popupView.findViewById(R.id.more_essay_foussssr).setOnClickListener(new FavoriteClickListener(this, popupWindow));
                // Making the popup focusable lets it take touches and close on outside taps before
                // it drops below the more button.
                popupWindow.setFocusable(true);
                popupWindow.showAsDropDown(view);
                break;
            }
            case R.id.read_me_submit:
                try {
                    // A "types" extra equal to "HiddenbyyouActivity" blocks answering with a
                    // toast; any other value, or none, opens AnswerActivity with the question id,
                    // the context JSON and the current answer count.
                    String id = getIntent().getStringExtra("types");

                    if (StringUtils.isNotEmpty(id)) {
                        if (id.equals("HiddenbyyouActivity")) {
                            AppUtils2.showLongToastText(getString(R.string.Cannotaddanswerbecauseithasbeenhidden));
                            return;
                        } else {
                            startActivity(new Intent(QuestionContextActivity.this, AnswerActivity.class).putExtra("id", questionId).putExtra("context", contextJson.toString()).putExtra("size", answerItems.size()));
                            return;
                        }
                    } else {
                        startActivity(new Intent(QuestionContextActivity.this, AnswerActivity.class).putExtra("id", questionId).putExtra("context", contextJson.toString()).putExtra("size", answerItems.size()));
                    }

                } catch (NullPointerException ex) {
                    // A null contextJson throws NullPointerException in toString, and the catch
                    // just ends the click without opening AnswerActivity.
                    break;
                }
        }
    }

    /**
     * Opens the photo viewer at the given image index.
     */
    public final void openPhoto(int i) {
        // The index travels as text, e.g. "3".
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("index", "" + i);
        intent.putExtra("tag", "QuestionContextActivity");
        // These static fields on PhotoActivity are set just before the launch so the viewer can
        // read them once it starts.
        PhotoActivity.pendingUrl = ownerId;
        PhotoActivity.pendingTag = questionId;
        PhotoActivity.pendingTitle = "QA";
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking for analytics is started here and ended in onPause, so the two stay
        // paired.
        MobclickAgent.onPageStart("QuestionContextActivity");
        MobclickAgent.onResume(this);
        // A reload happens only while needReload is false, which onCreate arranges for the first
        // resume; pageNumber is reset to 1 first.
        if (!needReload) {
            needReload = true;
            pageNumber = 1;
            AppLog.logError("__________getTransLed_____", "520");
            new QuestionContextLoadTask(this).execute();
        }
        // When the chat home flag is set, this screen closes itself on resume.
        if (ChatHomeActivity.needsRefresh) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page tracking that onResume started.
        MobclickAgent.onPageEnd("QuestionContextActivity");
        MobclickAgent.onPause(this);
    }


}
