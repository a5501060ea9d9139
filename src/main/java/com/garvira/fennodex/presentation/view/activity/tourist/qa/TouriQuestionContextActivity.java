/*
 * Shows a question and a paged list of its answers to a visitor who is not signed in. The first
 * onResume resets pageNo to 1 and starts QuestionDetailTask; loadAnswers posts pageNo, pageSize
 * and the question id to the guest answer endpoint and fills the answers list that PostListAdapter
 * renders, replacing it for page 1 and appending otherwise. Reaching the bottom of the ScrollView
 * bumps pageNo and loads the next page, with loadingMore blocking overlapping loads until
 * onFinished. The handler serves scroll restore, translate and copying an answer, while reply and
 * see-more actions only lead to LoginActivity.
 */
package com.garvira.fennodex.presentation.view.activity.tourist.qa;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.AnswerActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.QaApi;
import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.feed.ui.PostListAdapter;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.qa.detail.ui.QuestionDetailTask;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TouriQuestionContextActivity extends BaseActivity implements View.OnClickListener {
    public ImageView contextImage, imageOne, imageTwo, imageThree, imageFour, imageFive;
    public PostListAdapter adapter;
    public TextView praiseCount;
    public TextView learningText;
    public MyListView listView;
    public Button praiseButton;
    public List<HashMap<String, Object>> cachedItems = new ArrayList<HashMap<String, Object>>();
    /**
     * One-shot guard for the initial load: onCreate sets it false so the first onResume loads the
     * question, and onResume sets it back to true so later resumes do not reload.
     */
    public boolean needsLoad = true;
    public JSONArray dataArray;
    public JSONObject detail;
    /**
     * Backing list shared with the adapter; each row holds the answer fields parsed in
     * loadAnswers, and list positions double as the indexes used by item clicks and handler
     * message 234324.
     */
    public List<HashMap<String, Object>> answers = new ArrayList<HashMap<String, Object>>();
    /**
     * 1-based page to request next; the server's pageNo overwrites it when a page comes back with
     * rows.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    /**
     * When true, the next successful parse clears answers before adding the page and then resets
     * the flag, so it applies to one load only.
     */
    public boolean clearOnLoad = false;
    public String content;
    public String subject;
    /**
     * Number of leading answer rows whose heights message 5 sums to find its scroll target.
     */
    public int visibleCount = 0;
    /**
     * Set when a bottom-of-scroll load starts and cleared in onFinished.
     */
    private boolean loadingMore = false;

    public String questionId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_touri_question_context);
        setTitle(R.string.Aquiz);
        Intent intent = getIntent();
        questionId = intent.getStringExtra("id");

        needsLoad = false;

        findViewById(R.id.question_text_more).setOnClickListener(this);
        praiseButton = (Button) findViewById(R.id.dinamic_praise);
        adapter = new PostListAdapter(TouriQuestionContextActivity.this, answers);
        adapter.mainId = questionId;

        adapter.handler = handler;
        listView = (MyListView) findViewById(
                R.id.dynamic_mylist_view);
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

        ((ScrollView) findViewById(R.id.read_me_scrplview))
                .setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        //从手机中获取当前滑动垂直的位置
                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            int scrollY = v.getScrollY();//获取当前滑动垂直的位置
                            int height = v.getHeight();//获取当前高度
                            // Bottom test: with a child 2000 px tall and a viewport 800 px high,
                            // only scrollY 1200 matches exactly, so a move that stops short does
                            // not trigger a load.
                            int scrollViewMeasuredHeight = ((ScrollView)findViewById(R.id.read_me_scrplview)).getChildAt(0).getMeasuredHeight();//检测scrollView是否到底部了
                            if (scrollY == 0) {
                                System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                            }
                            // This runs on move events that land exactly at the bottom. Only one
                            // page is requested at a time, advancing pageNo once.
                            if (scrollY + height == scrollViewMeasuredHeight && !loadingMore) {
                                loadingMore = true;
                                pageNo += 1;
                                loadAnswers(false);
                            }
                        }
                        // Returning false leaves the touch to the ScrollView so scrolling itself
                        // still works.
                        return false;
                    }
                });

        findViewById(R.id.question_context_shat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareQuestion(TouriQuestionContextActivity.this);
            }
        });

        findViewById(R.id.question_context_shat_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareQuestion(TouriQuestionContextActivity.this);

            }
        });
        /*点击文字*/
        findViewById(R.id.read_me_context_text).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long-pressing the question text offers copy or translate for its current text.
                showCopyDialog(((TextView) findViewById(R.id.read_me_context_text)).getText().toString());
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes answers directly, so the list rows and answers must stay in
                // step. The answer's id goes out as the "id" extra that
                // TouriQuestionCommentsActivity reads, with the question id added as "mainid".
                HashMap<String, Object> item = answers.get(position);
                Intent intent2 = AppHelper.putMapValueInIntent(item, "id", new Intent(TouriQuestionContextActivity.this, TouriQuestionCommentsActivity.class), "id");
                intent2.putExtra("mainid", questionId);


                startActivity(intent2);
            }
        });
        // The topic icon area also sends a guest to LoginActivity.
        findViewById(R.id.huati_icon_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(TouriQuestionContextActivity.this, LoginActivity.class);
                startActivity(intent);

            }
        });
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TouriQuestionContextActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TouriQuestionContextActivity");
        MobclickAgent.onResume(this);
        // Runs only on the first resume after onCreate: pageNo goes back to 1 and the question
        // detail is fetched with this activity.
        if (!needsLoad) {
            needsLoad = true;
            pageNo = 1;
            AppLog.logError("__________getTransLed_____", "520");
            new QuestionDetailTask(this).start2();

        }
    }
    /*条件判断弹出复制界面*/

    public void showCopyDialog(final String text) {
        // The dialog is shown before its window content is replaced with the custom layout; each
        // action closes it.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dynamic_dialog_activity);

        window.findViewById(R.id.translationss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Translate is routed through the handler as message 12321 carrying the text.
                Message msg = handler.obtainMessage();
                msg.what = 12321;
                msg.obj = text;
                handler.sendMessage(msg);
                dialog.dismiss();
            }
        });
        ((TextView)window.findViewById(R.id.delete_report)).setText(R.string.copy);
        window.findViewById(R.id.delete_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(text);
                dialog.dismiss();
                AppUtils2.showLongToast(R.string.Copysuccess);
                dialog.dismiss();
            }
        });
        // Only translate and copy stay visible; the delete_view and delete views are set to GONE.
        AppHelper.setWindowTwoVisibilities(window, R.id.delete_view, View.GONE, R.id.delete, View.GONE);

    }

    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    // Message 5 scrolls to the row at visibleCount: the header layout height plus
                    // the heights of the rows before it. Example: a 600 px header and rows of 120
                    // and 150 with visibleCount 2 give y = 870. itemHeights must hold at least
                    // visibleCount entries.
                    List<Integer> heights = adapter.itemHeights;
                    int scrollY = 0;
                    for (int i = 0; i < visibleCount; i++) {
                        scrollY += heights.get(i);
                    }
                    StringUtils.scrollToY(0, ((LinearLayout) findViewById(R.id.activity_question_lilayout)).getHeight() + scrollY, (ScrollView) findViewById(R.id.read_me_scrplview));
                    // The list selection moves to the same row.
                    listView.setSelection(visibleCount);
                    break;
                case 12321:
                    showTranslateDialog(false, msg.obj.toString());
                    break;
                case 234324:
                    // For 234324, obj carries the answer's index as text; for example "3" opens
                    // the copy dialog with the content of answers.get(3).
                    int i = Integer.parseInt(msg.obj.toString());
                    HashMap<String, Object> map = answers.get(i);
                    showCopyDialog(map.get("content").toString());
                    break;
            }
        }
    };
    public static void shareQuestion(TouriQuestionContextActivity activity) {
        // Nothing is shared until the question detail has been set on the activity.
        if (activity.detail == null) {
            return;
        }
        try {
            // avatar, subject and content are all required; a missing key raises JSONException,
            // which is printed and skips sharing. The converted avatar is passed as the image,
            // with type "qa".
            String value = activity.detail.getString("avatar").toString();
            String image = MediaFiles.toImageUrlSafe(value);

            activity.shareContentWithImage(activity.questionId, activity.detail.getString("subject").toString(), activity.detail.getString("content").toString(), image, "qa");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 提取答案列表
     */
    public void loadAnswers(final boolean scrollToTop) {
        AppLog.logError("__________getTransLed_____", scrollToTop+"");
        // A first-page load hides the more view before the request is sent.
        if (pageNo == 1) {
            findViewById(R.id.dynamic_detailed_more).setVisibility(View.GONE);
        }
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber s)
                    throws Throwable {
                InstanceRegistry.getInstance(RemoteApi.class);
                HttpApi api = ApiManager.getInstance().create(QaApi.class);
                HashMap params = new HashMap<>();
                // The request carries the current pageNo and pageSize plus the question id under
                // "id". pageNo is a field, so it is read when this background work runs, not when
                // loadAnswers was called.
                AppHelper.putPageParams(pageNo, params, "pageNo", pageSize, "pageSize", "id", questionId);
                HttpResult result = api.post("/guest/qa/answer/card.json", params);
                // A failed result is passed on as null instead of the data string.
                s.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onResult(Object result) {
                String text = (String) result;
                try {
                    JSONObject obj = new JSONObject(text);
                    // The response must contain a datas array; without it, parsing stops before
                    // any change to the list.
                    JSONArray array = obj.getJSONArray("datas");

                    // The local page number is taken from the response only when the page has
                    // rows, so after an empty page pageNo keeps its incremented value.
                    if (array.length() >= 1 && array.toString().length() > 4) {
                        pageNo = obj.getInt("pageNo");
                    }

                    // Page 1 replaces the list instead of appending to it.
                    if (pageNo == 1) {
                        answers.clear();
                    }

                    if (clearOnLoad) {
                        answers.clear();
                        clearOnLoad = false;
                    }

                    // Every field is required. A missing one ends parsing of this page, keeping
                    // earlier rows in answers and notifying the adapter.
                    for (int i = 0; i < array.length(); i++) {
                        HashMap<String, Object> answer = new HashMap<String, Object>();
                        JSONObject o = array.getJSONObject(i);
                        answer.put("content", o.getString("content"));
                        answer.put("id", o.getString("id"));
                        answer.put("createTime", o.getString("createTime"));
                        answer.put("likers", o.getInt("likers"));
                        answer.put("nickname", o.getString("nickname"));
                        answer.put("liked", o.getBoolean("liked"));
                        answer.put("lastSecComment", o.getString("lastSecComment"));
                        answer.put("memberId", o.getString("memberId"));
                        answer.put("qid", o.getString("qid"));
                        answer.put("avatar", o.getString("avatar"));
                        answer.put("comments", o.getInt("comments"));
                        answers.add(answer);
                    }

                    if (pageNo == 1) {
                        // On page 1 the adapter is reattached, and scrollToTop also jumps the
                        // ScrollView back to the top.
                        listView.setAdapter(adapter);
                        if (scrollToTop) {
                            ((ScrollView) findViewById(R.id.read_me_scrplview))
                                    .fullScroll(ScrollView.FOCUS_UP);
                        }
                    }

                    adapter.notifyDataSetChanged();

                    // Having more than four answers marks AnswerActivity.enabled. It is only
                    // ever set to true here.
                    if (answers.size() > 4) {
                        if (!AnswerActivity.enabled) {
                            AnswerActivity.enabled = true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinished(boolean success) {
                // Also reached when the request or parsing fails, so paging is never left blocked.
                loadingMore = false;
            }
        }.start2();
    }

    @Override
    public void onClick(View v) {
        // Both the see-more link and the reply button send a guest to LoginActivity.
        switch (v.getId()) {
            case R.id.question_text_more:
                Intent intent = new Intent(TouriQuestionContextActivity.this, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.read_me_submit:
                //点击绘画回复
                Intent intent2 = new Intent(TouriQuestionContextActivity.this, LoginActivity.class);
                startActivity(intent2);
                break;
        }
    }


}
