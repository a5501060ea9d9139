/*
 * Shows one essay post with its images and a paged list of correction cards, and lets the user
 * comment, open the correction editor, share, and open profiles or photos. onCreate reads the
 * article and correction ids from the launching intent, binds the list adapter to the items list
 * and starts loadArticle. loadArticle fills the header views from the detail response, works out
 * the starting page from the reported count and then calls loadComments. loadComments adds cards
 * to items and, when a count was reported, searches for the card whose id matches reviseId so the
 * view can scroll to it. The handler, which is handed to the adapter, runs paging back, scrolling,
 * deleting, photo preview and the per-card menu by message code, and static fields such as
 * needReload, subject and articleContent hold values that can be read without an instance.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.ChatHomeActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.action.DelayedMessageThread;
import app.dynamic.action.EssayItemClickListener;
import app.dynamic.action.NociteEssayContextSpan;
import app.dynamic.action.NociteEssayDeleteTask;
import app.dynamic.action.NociteEssayLongClickDialog;
import app.dynamic.action.NociteEssayShareClick;
import app.dynamic.action.NociteEssayTopicSpan;
import app.dynamic.action.PraiseClickListener;
import app.dynamic.action.NociteTranslateContentListener;
import app.dynamic.action.ReportEssayClickListener;
import app.dynamic.action.NociteReviseDeleteListener;
import app.dynamic.action.SendNociteCommentTask;
import app.dynamic.action.ShowMoreMenuListener;
import app.dynamic.action.UnsaveFavoriteTask;
import app.feed.ui.EssayPostAdapter;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Also serves as the click listener for the header, action-bar and send views wired in onCreate;
 * onClick switches on the view id.
 */
@SuppressWarnings({"deprecation", "unchecked"})
public class NociteEssayContextActivity extends BaseActivity implements View.OnClickListener {

    // Id of the essay on screen, taken from the intent in onCreate; both remote requests, the
    // adapter, the delete and unsave tasks and the photo viewer receive it.
    public String articleId = "";
    // Author id, filled from the article's "mid" field; it stays empty until loadArticle succeeds,
    // so a profile click before then passes an empty id.
    public String userId = "";
    public MyListView listView;
    public EssayPostAdapter adapter;
    // Six thumbnail slots; entry i of the images array goes to slot i, and entries past the sixth
    // are not shown.
    public ImageView imageFirst, imageSecond, imageThird ,imageFourth ,imageFifth ,imageSixth;
    // Row holding the second to sixth thumbnails; hidden when the article has at most one image.
    public LinearLayout images1;
    // Images array of the loaded article; stays null when the article's images text is too short,
    // and the correction screen then receives an empty images extra.
    public JSONArray images = null;
    // Copied from the article's postIsHide flag on every successful load.
    public boolean postHidden = false;
    // One map per correction card, filled by loadComments; the list is handed to the adapter in
    // onCreate and shown again after notifyDataSetChanged.
    public List<HashMap<String,Object>> items = new ArrayList<>();
    // Page requested by loadComments; replaced by the page the server reports, set from the count
    // in loadArticle, lowered by message 78 and reset to 1 in onResume.
    public int pageNo = 1;
    public EditText commentInput;
    // First entry of the detail response's "datas" array; null until a load finds one, and the
    // share, topic and correction actions depend on it.
    public JSONObject article = null;
    // Static flag checked in onResume: when it has been set to false, the next resume reloads the
    // article and the first page of cards and sets it back to true.
    public static boolean needReload = true;
    // Subject and body of the most recently loaded article, static so they can be read without a
    // reference to this activity.
    public static String subject = "";
    public  static String articleContent = "";

    // Id of the correction card to scroll to; comes from extraMap or the "aid" extra and is also
    // sent with the detail request.
    public String reviseId ="";
    // Launch type extra; the value "createArtComment" opens the comment bar once the article has
    // loaded.
    public String type ="";
    // Count text taken from the detail result's errorCode on success; loadArticle turns it into
    // the starting page, and loadComments only searches for reviseId while it is non-empty.
    public String totalCount = "";
    // Number of rows from the top up to and including the matched card, i.e. its index plus one;
    // message 5 adds up that many row heights.
    public int scrollPosition = 0;
    // Cards per request sent to getArticleReviseCard.
    public int pageSize = 10;
    public String likers;
    public boolean liked;
    // Raw avatar value from the article, passed on to the profile screen; avatarUrl below is its
    // resolved form and also serves as the share image.
    public String avatar;
    public String avatarUrl;
    // Static copies of the article's comments and revisers counts as text, refreshed on every
    // load.
    public static String lastComments = "";
    public static String lastRevisers = "";
    // True when the detail response held at least one article, false when "datas" was empty.
    public boolean hasArticle;

    // Built with the no-argument constructor, so it runs on the looper of the thread that creates
    // the activity; the adapter receives it in onCreate and the cases below act on message codes.
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler()
    {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what)
            {
                // Steps back one page and reloads it: pageNo 3 becomes 2, the rows are cleared and
                // loadComments fetches page 2; on page 1 nothing happens.
                case 78: //刷新
                    if (pageNo > 1) {
                        pageNo = pageNo - 1;
                        items.clear();
                        Log.e("__List___",items.size()+"");
                        loadComments();
                    }
                    break;

            // Scrolls to the matched card: adds the measured heights of the first scrollPosition
            // rows, e.g. 120 + 80 for scrollPosition 2, adds the header layout's height, scrolls
            // the outer ScrollView to that total and then selects the row in the list.
            case 5:
                List<Integer> heights = adapter.heights;
                int len = 0;
                for (int i =0;i < scrollPosition ;i ++)
                {
                    len = len + heights.get(i);
                    Log.e("_______________fs____",heights.get(i)+"");
                }
                StringUtils.scrollToY(0,len + ((LinearLayout) findViewById(R.id.activity_question_lilayout)).getHeight(), (ScrollView) findViewById(R.id.read_me_scrplview));

                listView.setSelection(scrollPosition);
                break;
            // Starts the delete task for the whole article identified by articleId.
            case 99999:
                new NociteEssayDeleteTask(NociteEssayContextActivity.this, articleId).start2();
                break;

            // msg.obj carries the list of image strings and arg1 the tapped position; both are
            // handed to previewImages.
            case 454546546:
                ArrayList<String> listImages = null;
                listImages = (ArrayList<String>) msg.obj;
                previewImages(listImages, msg.arg1);
                break;

                //评论菜单
                case 234324:
                   // msg.obj holds the row position as text; it is parsed into an index into items
                   // and that card's map drives the menu.
                   HashMap<String,Object> hashMap = items.get(Integer.parseInt(msg.obj.toString()));
                   showCommentMenu(hashMap);
                    break;
            }

        }
    };

    // Shows the per-card menu with translate, delete and report actions; each listener receives
    // the card map and the dialog so it can act on the card and close the menu. The layout is set
    // on the window after show(), because AlertDialog installs its own layout when first shown and
    // would replace one set earlier.
    private void showCommentMenu(final HashMap<String,Object> hasMap) {
        final AlertDialog alertDialog = new AlertDialog.Builder(NociteEssayContextActivity.this, R.style.newdialgsss).create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dynamic_dialog_activity);
        window.findViewById(R.id.translationss).setOnClickListener(new NociteTranslateContentListener(NociteEssayContextActivity.this,hasMap,alertDialog));
        // Delete and its divider are hidden unless the card's memberId equals the id from
        // Application.instance2.getMemberId(), so only the card's author sees the delete entry.
        if (!hasMap.get("memberId").toString().equals(Application.instance2.getMemberId())){
            window.findViewById(R.id.delete).setVisibility(View.GONE);
            window.findViewById(R.id.delete_view).setVisibility(View.GONE);
        }
        window.findViewById(R.id.delete).setOnClickListener(new NociteReviseDeleteListener(NociteEssayContextActivity.this,hasMap,alertDialog));
        window.findViewById(R.id.delete_report).setOnClickListener(new ReportEssayClickListener(NociteEssayContextActivity.this,hasMap,alertDialog));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nocite_essay_context);
        setTitle(R.string.Essaymarking);
        String extraMap = "";
        try {
            // When present, extraMap is a JSON string with articleId and reviseId; a missing key
            // throws JSONException, which is only printed, so a field read before the failure
            // keeps its new value.
            extraMap =  getIntent().getStringExtra("extraMap");
            Log.e("_______________key_id____",extraMap);
        } catch (NullPointerException ignored) { }

        if (StringUtils.hasText(extraMap))
        {
            try {
                JSONObject jsonObject = new JSONObject(extraMap);
                articleId   = jsonObject.getString("articleId");
                reviseId  = jsonObject.getString("reviseId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else
        {
            // Without extraMap the ids come from plain extras: "id" for the article and "aid" for
            // the correction card to highlight.
            articleId =  getIntent().getStringExtra("id");
            try {
                reviseId =  getIntent().getStringExtra("aid");
            } catch (NullPointerException ignored) { }
        }

        try {
            // Read once here; loadArticle checks it after the count has been handled.
            type =  getIntent().getStringExtra("type");
        }
        catch (NullPointerException ignored)
        {

        }

        // The comment input lives in a bar that is hidden until the comment button swaps it in for
        // the two action buttons.
        commentInput = (EditText) findViewById(R.id.dynamic_edit_text);
        findViewById(R.id.title_layout_image_view).setOnClickListener(this);
        findViewById(R.id.essay_iwantograde_comments).setOnClickListener(this); //评论
        findViewById(R.id.dynamic_sends).setOnClickListener(this); //发布评论
        findViewById(R.id.essay_iwantograde_correcting).setOnClickListener(this); //评语
        findViewById(R.id.read_me_context_item_icon).setOnClickListener(this);
        findViewById(R.id.read_me_context_item_name).setOnClickListener(this);

        findViewById(R.id.dinamic_layout_shar).setOnClickListener(this); //底部分享
        findViewById(R.id.dinamic_praise_shar).setOnClickListener(this);

        findViewById(R.id.huati_icon_layout).setOnClickListener(this);

        // The adapter is built over items and given the article id before the first page of cards
        // is requested.
        adapter = new EssayPostAdapter(this, items);
        adapter.mainId = articleId;
        loadComments();

        // Gives the adapter this activity's handler so it can post the numbered messages handled
        // above.
        adapter.handler = handler;
        listView = (MyListView) findViewById(R.id.logdmore_lerview);
        listView.setAdapter(adapter);

        imageFirst  = (ImageView)findViewById(R.id.dinamic_layout_image);
        imageSecond = (ImageView) findViewById(R.id.dinamic_layout_image_one);
        imageThird  = (ImageView) findViewById(R.id.dinamic_layout_image_two);
        imageFourth = (ImageView) findViewById(R.id.dinamic_layout_image_three);
        imageFifth  = (ImageView) findViewById(R.id.dinamic_layout_image_for);
        imageSixth  = (ImageView) findViewById(R.id.dinamic_layout_image_five);
        images1     = (LinearLayout) findViewById(R.id.dinamic_layout_images);

        // Row taps are handled by EssayItemClickListener, which receives this activity.
        listView.setOnItemClickListener(new EssayItemClickListener(this));

        // The progress dialog stays up until loadArticle's onResult runs, which dismisses it
        // whatever the outcome.
        showProgressDialog(getString(R.string.load_more_text));
        loadArticle();
    }
    /**
     * 确认对话框
     */
    public void showConfirmDialog(String text) {
        // Tapping outside does not dismiss it; cancel only closes it, while confirm starts
        // UnsaveFavoriteTask for this article and then closes it.
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView textView = (TextView) window.findViewById(R.id.alerdialg_text);
        textView.setText(text);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UnsaveFavoriteTask(NociteEssayContextActivity.this, articleId).start2();
                alertDialog.dismiss();
            }
        });


    }
    // Requests the article detail in runInBackground and fills the screen in onResult, then chains
    // into loadComments. The background step records the result's errorCode into totalCount on
    // success and emits the response data as text, or null when the request fails.
    public void loadArticle() {

        new BackgroundTask(){
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult result = api.getArticleDetail(articleId,reviseId);
                if (result.success) {
                    totalCount = result.errorCode;
                }
                // A failed request reaches onResult as null, which skips parsing and shows the
                // error tips.
                subscriber.onNext(result.success? result.data.toString() : null);
            }
            @Override
            public void onResult(Object result) {
                String json = (String) result;
                dismissProgressDialog();
                // Any non-empty text is parsed; a JSONException during filling only dismisses the
                // dialog, and the page count and loadComments still run afterwards.
                if (StringUtils.hasText(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);

                        JSONArray jsonArray = jsonObject.getJSONArray("datas");
                        // Only the first entry of "datas" is used.
                        if (jsonArray.length() >= 1) {
                            hasArticle = true;
                            article = jsonArray.getJSONObject(0);
                            // The header reads title, full-width colon, language name; text before
                            // the first colon gets NociteEssayContextSpan and the rest, colon
                            // included, gets NociteEssayTopicSpan, both coloured #363636. With a
                            // 5-character title, end is 5, so the spans cover 0–5 and 5–length; an
                            // empty title gives end 0, so neither spans nor header text are set.
                            int start = 0;
                            int end = 0;
                            String string = getString(R.string.Essaymarking) + "：" + article.getString("langName");
                            SpannableStringBuilder spannableString = new SpannableStringBuilder(string);
                            end = string.indexOf("：");
                            if (end > 0) {
                                // LinkMovementMethod makes the clickable spans react to taps, and
                                // the transparent highlight colour keeps a tapped span from being
                                // tinted.
                                spannableString.setSpan(new NociteEssayContextSpan(NociteEssayContextActivity.this), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new NociteEssayTopicSpan(NociteEssayContextActivity.this), end, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), end, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ((TextView) findViewById(R.id.essay_item_text_head)).setText(spannableString);
                                ((TextView) findViewById(R.id.essay_item_text_head)).setMovementMethod(LinkMovementMethod.getInstance());


                                ((TextView)findViewById(R.id.essay_item_text_head)).setHighlightColor(getResources().getColor(android.R.color.transparent));
                                AppLog.logError("_______beg_1beg_1beg_1______________",end+"___________________________"+string+"__________"+spannableString.toString());

                            }
                            // Counts and the hidden flag are stored before the views are filled,
                            // so later actions can read them.
                            lastComments = article.getString("comments");
                            lastRevisers = article.getString("revisers");
                            postHidden = article.getBoolean("postIsHide");
                            subject = article.getString("subject");
                            TextView title = (TextView) findViewById(R.id.essay_context_title);
                            title.setText(subject);
                            ((TextView) findViewById(R.id.read_me_context_item_name)).setText(article.getString("nickname"));
                            // A count of "0" is shown as blank rather than as a zero; the revisers
                            // and comments counts below follow the same rule.
                            String c = article.getString("shareCount").toString();
                            if (c != null) {
                                if (!c.equals("0")) {
                                    ((TextView) findViewById(R.id.essay_contxt_share_count)).setText(c);
                                } else {
                                    ((TextView) findViewById(R.id.essay_contxt_share_count)).setText("");
                                }
                            }
                            // The body is kept in the static articleContent and shown with a
                            // long-press dialog; the translation button is made visible and given
                            // NociteEssayShareClick.
                            articleContent = article.getString("content");
                            TextView contents = (TextView) findViewById(R.id.assay_contextssa);
                            contents.setText(article.getString("content"));
                            findViewById(R.id.translationss_qa).setVisibility(View.VISIBLE);
                            findViewById(R.id.translationss_qa).setOnClickListener(new NociteEssayShareClick(NociteEssayContextActivity.this));

                            findViewById(R.id.assay_contextssa).setOnLongClickListener(new NociteEssayLongClickDialog(NociteEssayContextActivity.this));

                            ((TextView) findViewById(R.id.essay_context_time)).setText(StringUtils.formatTime(article.getString("createTime")));
                            // The praise button's background reflects the liked flag: praise_on
                            // when liked, btn_praise_bg otherwise.
                            liked = article.getBoolean("liked");
                            if (liked) {
                                ((Button) findViewById(R.id.dinamic_praise)).setBackgroundResource(R.drawable.praise_on);
                            } else {
                                ((Button) findViewById(R.id.dinamic_praise)).setBackgroundResource(R.drawable.btn_praise_bg);
                            }
                            findViewById(R.id.dinamic_praise).setOnClickListener(new PraiseClickListener(NociteEssayContextActivity.this));

                            Log.e("__likers_______________",likers+"____________");
                            // Unlike the other counts, a "0" here leaves the praise count view
                            // untouched instead of clearing it.
                            likers = article.getString("likers");

                            if (!likers.equals("0")) {
                                ((TextView) findViewById(R.id.praise_count)).setText(likers + "");
                            }

                            c = article.getString("revisers").toString();
                            if (c != null) {
                                if (!c.equals("0")) {
                                    ((TextView) findViewById(R.id.dinmic_layout_comments)).setText(c);
                                } else {
                                    ((TextView) findViewById(R.id.dinmic_layout_comments)).setText("");
                                }
                            }
                            c = article.getString("comments").toString();
                            if (c != null) {
                                if (!c.equals("0")) {
                                    ((TextView) findViewById(R.id.essay_context_commes)).setText(c);
                                } else {
                                    ((TextView) findViewById(R.id.essay_context_commes)).setText("");
                                }
                            }
                            // toImageUrlSafe resolves the stored avatar value; when that yields no
                            // text, the bundled chan_icons drawable is loaded instead.
                            avatar = article.getString("avatar").toString();
                            avatarUrl = MediaFiles.toImageUrlSafe(avatar);
                            if (StringUtils.hasText(avatarUrl)) {
                                Glide.with(NociteEssayContextActivity.this).load(avatarUrl).into((ImageView) findViewById(R.id.read_me_context_item_icon));
                            } else {
                                Glide.with(NociteEssayContextActivity.this).load(R.drawable.chan_icons).into((ImageView) findViewById(R.id.read_me_context_item_icon));
                            }
                            // The author id feeds the profile and photo viewer actions; the
                            // more-menu button only becomes visible once an article has loaded.
                            userId = article.getString("mid");
                            findViewById(R.id.essay_context_delete).setVisibility(View.VISIBLE);
                            findViewById(R.id.essay_context_delete).setOnClickListener(new ShowMoreMenuListener(NociteEssayContextActivity.this));

                        // The images field is treated as a list only when its text is longer than
                        // three characters; an empty array "[]" has two, so it takes the else
                        // branch and the image area is hidden.
                        if (article.getString("images").toString().length() > 3) {
                            try {
                                images = article.getJSONArray("images");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // All six slots start INVISIBLE, so unused slots in the thumbnail row
                            // keep their space but show nothing.
                            imageFirst.setVisibility(View.INVISIBLE);
                            imageSecond.setVisibility(View.INVISIBLE);
                            imageThird.setVisibility(View.INVISIBLE);
                            imageFourth.setVisibility(View.INVISIBLE);
                            imageFifth.setVisibility(View.INVISIBLE);
                            imageSixth.setVisibility(View.INVISIBLE);

                            if (images.length() >= 1) {


                                for (int i = 0; i < images.length(); i++) {
                                    try {
                                        String url = images.getString(i);
                                        // Strips a stray leading "[" and trailing "]" from an
                                        // entry, e.g. "[a.jpg]" becomes "a.jpg", before the URL is
                                        // resolved.
                                        if (url.startsWith("[")) {
                                            url = url.substring(1, url.length());
                                        }
                                        if (url.endsWith("]")) {
                                            url = url.substring(0, url.length() - 1);
                                        }
                                        // The first image is shown large, its height set to half
                                        // the screen height, with a placeholder when its URL
                                        // resolves to no text; with exactly one image the
                                        // thumbnail row is hidden.
                                        if (i == 0) {
                                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageFirst.getLayoutParams();
                                            linearParams.height = CommonUtils.getScreenHeight()/2;

                                            imageFirst.setLayoutParams(linearParams);

                                            int width = CommonUtils.getScreenHeight()/2;
                                            int height = CommonUtils.getScreenHeight()/2;
                                            String imageUrl = MediaFiles.toImageUrlSafe(url);
                                            AppLog.logError("__load__load___1___", imageUrl + "_________" + CommonUtils.getScreenWidth() + "______" + CommonUtils.getScreenHeight()/2);
                                            imageFirst.setVisibility(View.VISIBLE);
                                            if (StringUtils.hasText(imageUrl)) {
                                                Glide.with(NociteEssayContextActivity.this).load(imageUrl).into(imageFirst);
                                            } else {
                                                Glide.with(NociteEssayContextActivity.this).load(R.drawable.incon_bg).into(imageFirst);
                                            }
                                            if (images.length() == 1) {
                                                images1.setVisibility(View.GONE);
                                            }
                                            // Each slot is wired to the photo viewer with its own
                                            // index and the whole array, so the viewer can page
                                            // through all images.
                                            openPhoto(imageFirst, 0, images);
                                        }


                                        // From the second image on, the thumbnail row is made
                                        // visible; a slot whose URL resolves to no text stays
                                        // visible but empty, unlike the first slot.
                                        if (i == 1) {

                                            images1.setVisibility(View.VISIBLE);
                                            String imageUrl = MediaFiles.toImageUrlSafe(url);
                                            openPhoto(imageSecond, 1, images);

                                            imageSecond.setVisibility(View.VISIBLE);

                                            if (StringUtils.hasText(imageUrl)) {
                                                Glide.with(NociteEssayContextActivity.this).load(imageUrl).into(imageSecond);
                                            }
                                        }
                                        if (i == 2) {

                                            openPhoto(imageThird, 2, images);
                                            imageThird.setVisibility(View.VISIBLE);

                                            String imageUrl = MediaFiles.toImageUrlSafe(url);
                                            if (StringUtils.hasText(imageUrl)) {
                                                Glide.with(NociteEssayContextActivity.this).load(imageUrl).into(imageThird);
                                            }
                                        }
                                        if (i == 3) {
                                            openPhoto(imageFourth, 3, images);
                                            imageFourth.setVisibility(View.VISIBLE);

                                            String imageUrl = MediaFiles.toImageUrlSafe(url);
                                            if (StringUtils.hasText(imageUrl)) {
                                                Glide.with(NociteEssayContextActivity.this).load(imageUrl).into(imageFourth);
                                            }
                                        }
                                        if (i == 4) {

                                            openPhoto(imageFifth, 4, images);
                                            imageFifth.setVisibility(View.VISIBLE);

                                            String imageUrl = MediaFiles.toImageUrlSafe(url);
                                            if (StringUtils.hasText(imageUrl)) {
                                                Glide.with(NociteEssayContextActivity.this).load(imageUrl).into(imageFifth);
                                            }
                                        }
                                        if (i == 5) {

                                            openPhoto(imageSixth, 5, images);
                                            imageSixth.setVisibility(View.VISIBLE);

                                            String imageUrl = MediaFiles.toImageUrlSafe(url);
                                            if (StringUtils.hasText(imageUrl)) {
                                                Glide.with(NociteEssayContextActivity.this).load(imageUrl).into(imageSixth);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            } else {
                                // A parsed array with no entries hides the thumbnail row and the
                                // large first image.
                                images1.setVisibility(View.GONE);
                                imageFirst.setVisibility(View.GONE);
                            }

                        } else {
                            images1.setVisibility(View.GONE);
                            imageFirst.setVisibility(View.GONE);
                        }
                    }else{
                            // An empty "datas" array means the article is gone: the empty-state
                            // tips are shown and the main content view is hidden.
                            hasArticle = false;
                            findViewById(R.id.essay_conetxt_tpis).setVisibility(View.VISIBLE);
                            findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
                            findViewById(R.id.activity_tpis_view).setVisibility(View.GONE);

                        }
                    } catch (JSONException e) {
                        // The dialog was already dismissed above; this only ends the filling step
                        // early, and the code below still runs.
                        dismissProgressDialog();
                    }

                    // Turns the count into the starting page: "25" gives 25 / 10 = 2, so pageNo
                    // becomes 3 and totalCount becomes "15"; any count of 10 or less leaves
                    // pageCount 0 and pageNo 1.
                    if(StringUtils.hasText(totalCount)) {
                        int pageCount = 0;
                        if(StringUtils.hasText(totalCount)){
                            int count = Integer.parseInt(totalCount);

                            if(count > 10){
                                int pageCountTwo = (count / 10);
                                pageCount = pageCountTwo+1; // 计算页数
                                totalCount = (count - 10) + "";

                            }
                        }

                        pageNo = pageCount>0?pageCount:1;
                        if (StringUtils.hasText(type)) {
                            // A launch of type "createArtComment" swaps the action buttons for the
                            // comment bar, as the comment button would.
                            if (type.equals("createArtComment")) {
                                findViewById(R.id.essay_iwantograde_comments).setVisibility(View.GONE);
                                findViewById(R.id.essay_iwantograde_correcting).setVisibility(View.GONE);
                                findViewById(R.id.dynamic_detaileds).setVisibility(View.VISIBLE);
                            }

                        }
                    }

                    // Runs whenever the response had text, whether or not an article was found.
                    loadComments();
                } else {
                    // No response text: the error tips replace the main content view.
                    findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
                    findViewById(R.id.activity_tpis_view).setVisibility(View.GONE);
                }
            }
        }.start2();
    }
    // Requests page pageNo of size pageSize for the article in runInBackground and merges the
    // cards into items in onResult. The page number the server returns replaces the local one;
    // page 1 clears the list first, so any other page is appended to what is already there.
    public void loadComments() {
        new BackgroundTask(){
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);

                HttpResult result = api.getArticleReviseCard(pageNo,pageSize,articleId);
                subscriber.onNext(result.success? result.data.toString() : null);

            }
            @Override
            public void onResult(Object result) {
                String json = (String) result;
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(json);
                    pageNo = jsonObject.getInt("pageNo");
                    if (pageNo == 1) {
                        items.clear();
                    }
                    JSONArray jsonArray = jsonObject.getJSONArray("datas");
                    for (int i = 0; i < jsonArray.length(); i ++) {
                        JSONObject json1 = jsonArray.getJSONObject(i);
                        Log.e("____List_hm__",json1.toString());

                        // Each card becomes one map in items; liked stays a Boolean and the other
                        // values are stored as strings, and the card menu reads memberId from the
                        // map.
                        HashMap<String, Object> hm = new HashMap<String, Object>();
                        hm.put("content", json1.getString("content"));
                        hm.put("id",json1.getString("id"));
                        hm.put("createTime", ""+json1.getString("createTime"));
                        hm.put("memberId", json1.getString("memberId"));
                        hm.put("likers", json1.getString("likers"));
                        hm.put("type", json1.getString("type"));
                        hm.put("nickname", json1.getString("nickname"));
                        hm.put("liked", json1.getBoolean("liked"));
                        hm.put("recentComments", json1.getString("recentComments"));

                        hm.put("memberId", ""+json1.getString("memberId"));
                        hm.put("aid", ""+json1.getString("aid"));
                        hm.put("avatar", ""+json1.getString("avatar"));
                        hm.put("comments", ""+json1.getString("comments"));
                        items.add(hm);
                    }

                    // The adapter is refreshed before the search below so the rows exist when the
                    // scroll message arrives.
                    adapter.notifyDataSetChanged();

                    // Searches backwards from the last card for the one whose id equals reviseId,
                    // leaving scrollPosition at its index plus one and starting
                    // DelayedMessageThread once. With three cards and a match at index 1, count
                    // goes 3 then 2, where the match ends the loop with scrollPosition 2; with no
                    // match the loop ends with scrollPosition 1.
                    if (StringUtils.hasText(totalCount)) {

                        int count = items.size();
                        scrollPosition = 0;
                        boolean scroll = true;
                        // 从列表末尾向前查找要定位的批改
                        while (scroll && count > 0) {
                            scrollPosition = count;
                            if (items.get(count - 1).get("id").toString().equals(reviseId)) {
                                    new DelayedMessageThread(NociteEssayContextActivity.this).start();
                             scroll = false;
                            }
                            count --;
                        }
                    }
                    // Once more than four cards are loaded, NewCorrectingActivity.enabled is set
                    // to true.
                    if (items.size() > 4&&!NewCorrectingActivity.enabled) {
                        NewCorrectingActivity.enabled = true;
                    }

                } catch (JSONException e) {


                }
            }
        }.start2();
    }

    // Makes a thumbnail open PhotoActivity at its own index over the full images array, passing
    // the index as text and the tag "dynamic_list".
    public void openPhoto(ImageView layout, final int index, final JSONArray jsonArray) {
                layout.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       Intent intent = new Intent(NociteEssayContextActivity.this, PhotoActivity.class);
                       intent.putExtra("index", index + "");
                       intent.putExtra("tag", "dynamic_list");
                       intent.putExtra("images", jsonArray.toString());
                       // The viewer's static pending fields are filled at tap time, so they carry
                       // the article id and the author id as they are when the thumbnail is
                       // tapped.
                       PhotoActivity.pendingTag = articleId;
                       PhotoActivity.pendingTitle = "ARTICLECORRECTION";
                       PhotoActivity.pendingUrl = userId;
                       startActivity(intent);
               }
        });

    }
    @Override
    public void onClick(View v) {
        // The "types" extra is read on every click; the value "HiddenbyyouActivity" blocks both
        // the comment and the correction actions with a toast.
        String types = "";

        try {
            types =  getIntent().getStringExtra("types");
        }
        catch (NullPointerException e)
        {

        }

        switch (v.getId()) {
            // Swaps the two action buttons for the comment bar and focuses the input with the soft
            // keyboard; every path through this case returns, so it never falls into the next
            // case.
            case R.id.essay_iwantograde_comments:

                if (StringUtils.hasText(types))
                {
                    if (types.equals("HiddenbyyouActivity"))
                    {
                        AppUtils2.showLongToastText(getString(R.string.Cannotaddanswercorrectionbecauseithasbeenhidden));
                        return;
                    }else {
                        AppUtils2.showSoftKeyboard(commentInput);

                        findViewById(R.id.essay_iwantograde_comments).setVisibility(View.GONE);
                        findViewById(R.id.essay_iwantograde_correcting).setVisibility(View.GONE);
                        findViewById(R.id.dynamic_detaileds).setVisibility(View.VISIBLE);
                        AppUtils2.showSoftKeyboard(commentInput);
                        commentInput.setFocusable(true);
                        commentInput.setFocusableInTouchMode(true);

                        commentInput.requestFocus();
                        return;
                    }
                }
                else {
                    AppUtils2.showSoftKeyboard(commentInput);

                    findViewById(R.id.essay_iwantograde_comments).setVisibility(View.GONE);
                    findViewById(R.id.essay_iwantograde_correcting).setVisibility(View.GONE);
                    findViewById(R.id.dynamic_detaileds).setVisibility(View.VISIBLE);
                    AppUtils2.showSoftKeyboard(commentInput);
                    commentInput.setFocusable(true);
                    commentInput.setFocusableInTouchMode(true);

                    commentInput.requestFocus();
                    return;
                }



            // The send button is disabled before anything else; this case re-enables it only for
            // empty text, which shows a toast instead of sending.
            case R.id.dynamic_sends:
                findViewById(R.id.dynamic_sends).setEnabled(false);
                String content = commentInput.getText().toString();
                if (StringUtils.hasText(content)) {
                    findViewById(R.id.essay_iwantograde_comments).setVisibility(View.VISIBLE);
                    findViewById(R.id.essay_iwantograde_correcting).setVisibility(View.VISIBLE);
                    findViewById(R.id.dynamic_detaileds).setVisibility(View.GONE);
                    AppUtils2.hideKeyboardFromView(commentInput);
                    // A non-empty comment restores the action buttons, hides the keyboard, runs
                    // SendNociteCommentTask with the text and clears the input.
                    new SendNociteCommentTask(NociteEssayContextActivity.this, content).start2();


                    commentInput.setText("");
                } else {
                    findViewById(R.id.dynamic_sends).setEnabled(true);
                    AppUtils2.showLongToastRes(R.string.Contentcannotbeempty);
                }
                AppUtils2.hideKeyboardFromView(commentInput);
                break;

            // Opens NewCorrectingActivity with type "1", the article id, the article JSON and the
            // images JSON, or an empty string when there are no images. While article is still
            // null, article.toString() throws NullPointerException, which is caught, so nothing
            // opens.
            case R.id.essay_iwantograde_correcting:
                if (StringUtils.hasText(types))
                {
                    if (types.equals("HiddenbyyouActivity"))
                    {
                        AppUtils2.showLongToastText(getString(R.string.Cannotaddanswercorrectionbecauseithasbeenhidden));
                        return;
                    }else
                    {
                        try {
                            if (images != null) {
                                startActivity(new Intent(NociteEssayContextActivity.this, NewCorrectingActivity.class).putExtra("type", "1").putExtra("id", articleId).putExtra("context", article.toString()).putExtra("images",images.toString()));
                            } else {
                                startActivity(new Intent(NociteEssayContextActivity.this, NewCorrectingActivity.class).putExtra("type", "1").putExtra("id", articleId).putExtra("context", article.toString()).putExtra("images", ""));
                            }
                        } catch (NullPointerException ignored) { }
                        return;
                    }
                }
                else {
                    try {
                        if (images != null) {
                            startActivity(new Intent(NociteEssayContextActivity.this, NewCorrectingActivity.class).putExtra("type", "1").putExtra("id", articleId).putExtra("context", article.toString()).putExtra("images", images.toString()));
                        } else {
                            startActivity(new Intent(NociteEssayContextActivity.this, NewCorrectingActivity.class).putExtra("type", "1").putExtra("id", articleId).putExtra("context", article.toString()).putExtra("images", ""));
                        }
                    } catch (NullPointerException ignored) { }
                    return;

                }


            // The avatar and the nickname both open IntroductionActivity with userId and the raw
            // avatar value, passing an empty nickname.
            case R.id.read_me_context_item_icon:

                startActivity(new Intent(NociteEssayContextActivity.this, IntroductionActivity.class).putExtra("id", userId).putExtra("nickname","").putExtra("avatar",avatar));
                break;
            case R.id.read_me_context_item_name:

                startActivity(new Intent(NociteEssayContextActivity.this, IntroductionActivity.class).putExtra("id", userId).putExtra("nickname","").putExtra("avatar",avatar));
                break;
            // Both share views call shareContentWithImage with the article's subject, content and
            // avatarUrl; before an article has loaded they do nothing.
            case R.id.dinamic_praise_shar:
                if (article == null) break;
                try {
                    shareContentWithImage(articleId,article.getString("subject").toString(),article.getString("content").toString(),avatarUrl,"article");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            //分享
            case R.id.dinamic_layout_shar:
                if (article == null) break;

                try {
                    shareContentWithImage(articleId,article.getString("subject").toString(),article.getString("content").toString(),avatarUrl,"article");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // Opens TopicActivity for this article with its author's nickname and avatar and the
            // type "article"; does nothing before an article has loaded.
            case R.id.huati_icon_layout:
                if (article == null) break;
                Intent intent1 = new Intent(NociteEssayContextActivity.this, TopicActivity.class);
                intent1.putExtra("id", articleId);
                try {
                    intent1.putExtra("nickname", article.getString("nickname").toString());
                    intent1.putExtra("avatar", article.getString("avatar").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent1.putExtra("type", "article");
                startActivity(intent1);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the comment bar and restores the two action buttons; only when the bar
        // is not visible does it finish the activity. Other keys are ignored here, and false is
        // returned in every case.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (findViewById(R.id.dynamic_detaileds).getVisibility() == View.VISIBLE){
                findViewById(R.id.essay_iwantograde_comments).setVisibility(View.VISIBLE);
                findViewById(R.id.essay_iwantograde_correcting).setVisibility(View.VISIBLE);
                findViewById(R.id.dynamic_detaileds).setVisibility(View.GONE);
            }
            else
            {
                finish();
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name matches the one in onResume so MobclickAgent can pair each page start with
        // its end.
        MobclickAgent.onPageEnd("NociteEssayContextActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NociteEssayContextActivity");
        MobclickAgent.onResume(this);
        // needReload is reset before reloading, so one false value triggers a single reload of the
        // article and of the first page of cards.
        if (!needReload) {
            needReload = true;
            loadArticle();
            pageNo = 1;
            loadComments();
        }
        // When ChatHomeActivity.needsRefresh is set, this screen closes as soon as it resumes.
        if (ChatHomeActivity.needsRefresh) {
            finish();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving this screen sets NewCorrectingActivity.enabled to true, the same value
        // loadComments sets once more than four cards are loaded.
        NewCorrectingActivity.enabled = true;
    }


}
