/*
 * Shows one essay with its language header, up to six images, like and share counts, a list of
 * corrections and a short list of comments, and lets the reader comment, start a correction, share
 * or open the author. onCreate reads the article and revise ids from the intent, binds views and
 * adapters, then starts loadComments and loadArticle. loadArticle's result first starts
 * loadCorrections, then fills the header and images, then runs loadComments again. Adapters and
 * listeners report back through messageHandler, whose message codes pick a comment dialog, an
 * article delete or an image viewer. onResume reloads everything when the static needsReload flag
 * has been cleared elsewhere.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.ChatHomeActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.garvira.fennodex.presentation.view.widget.MyScrollView;
import com.umeng.analytics.MobclickAgent;

import app.util.CommonUtils;
import app.media.files.MediaFiles;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.dynamic.action.EssayContextDeleteTask;
import app.dynamic.action.EssayCommandClickListener;
import app.dynamic.action.EssayContextCopyListener;
import app.dynamic.action.EssayDeleteListener;
import app.dynamic.action.EssayReportClick;
import app.dynamic.action.EssayItemOpenListener;
import app.dynamic.action.EssayHeadScrollListener;
import app.dynamic.action.UnmarkFavoriteEssayRequest;
import app.dynamic.action.MainActivityLinkSpan;
import app.dynamic.action.EssayLinkSpan;
import app.dynamic.action.EssayShareClickListener;
import app.dynamic.action.EssayLongClickListener;
import app.dynamic.action.EssayPraiseClickListener;
import app.dynamic.action.MoreMenuClickListener;
import app.dynamic.action.SendCommentTask;
import app.feed.ui.EssayAdapter;
import app.feed.ui.EssayPostAdapter;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

public class EssayContextActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Corrections shown by correctionAdapter, rebuilt by loadCorrections; the handler reads
     * entries by msg.arg2 to open their images.
     */
    public List<HashMap<String, Object>> correctionItems = new ArrayList<>();
    /**
     * Set to true when loadArticle finds at least one article record and to false when the "datas"
     * array is empty.
     */
    public boolean hasEssay;

    /**
     * Row holding the extra images; hidden when the article has exactly one image and shown again
     * as soon as a second image is bound.
     */
    public LinearLayout imagesLayout;
    public ImageView imageFirst;
    public ImageView imageSecond;
    public ImageView imageThird;
    public ImageView imageFourth;
    public ImageView imageFifth;
    public ImageView imageSixth;

    /**
     * Static, so the subject of the last loaded article stays readable from other classes after
     * this screen is gone.
     */
    public static String subjectText = "";

    /**
     * Copied from the article's "postIsHide" flag on each successful load.
     */
    public boolean postHidden = false;

    /**
     * Avatar after MediaFiles.toImageUrlSafe; passed to the share calls, while the raw value below
     * goes to the introduction screen.
     */
    public String avatarUrl;
    public String avatar;


    /**
     * Author's member id from the article's "mid"; empty until the article loads, so tapping the
     * name earlier opens the introduction with an empty id.
     */
    public String authorId = "";
    /**
     * Parsed "images" array of the article; stays null when the article has no images, which makes
     * the correcting click send an empty "images" extra.
     */
    public JSONArray imageArray = null;

    /**
     * Static flag read in onResume: when another class sets it to false, the next resume reloads
     * the article and comments and sets it back to true.
     */
    public static boolean needsReload = true;
    /**
     * Comments shown by commentAdapter; loadComments clears and refills it with at most six
     * entries, and handler code 234324 indexes into it.
     */
    public List<HashMap<String, Object>> commentItems = new ArrayList<>();
    /**
     * Static counts kept as strings from the article; loadComments adds them to build the total on
     * the "view all" row.
     */
    public static String commentsCount = "";
    public static String revisersCount = "";
    public boolean liked;
    public String likers;

    /**
     * Article id from the intent; every request and every child screen started here is keyed on
     * it.
     */
    public String articleId = "";

    /**
     * First record of the article response; stays null until it loads, which is why share and
     * topic clicks return early on null.
     */
    public JSONObject articleDetail = null;
    public MyListView commentList;


    /**
     * One more than the six comments shown, so loadComments can tell whether the server has
     * further entries.
     */
    public int pageSize = 7;

    /**
     * Optional revise id sent along with the article id to getArticleDetail.
     */
    public String reviseId = "";
    /**
     * Holds the errorCode of a successful article response.
     */
    public String extraData;
    /**
     * Receives messages from both adapters (they get this handler in onCreate) and from other
     * collaborators; each case reads msg.obj or msg.arg1/arg2 in the shape its sender uses.
     */
    public Handler messageHandler = new Handler() {

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 234324: {
                    // msg.obj holds the comment's position as text; it is parsed and used as an
                    // index into commentItems, so a stale position after a reload would throw.
                    HashMap<String, Object> comment = commentItems.get(Integer.parseInt(msg.obj.toString()));
                    commentOptionsClick(comment);
                }
                break;

                case 99999:
                    // Deletes the whole article shown on this screen, not a single comment.
                    new EssayContextDeleteTask(EssayContextActivity.this, articleId).start();
                    break;

                case 32545: {

                    // msg.obj is turned into text and handed to showTranslateDialog with false as
                    // the first argument.
                    String comment = msg.obj.toString();
                    showTranslateDialog(false, comment);

                }
                break;

                case 454546546: {


                    // msg.obj is the list of image URLs of one correction, msg.arg2 is that
                    // correction's position in correctionItems and msg.arg1 the tapped image
                    // index.
                    ArrayList<String> ivBaseone = (ArrayList<String>) msg.obj;

                    final HashMap<String, Object> hm1 = correctionItems.get(msg.arg2);


                    // PhotoActivity reads its tag, URL and title from static fields, so they must
                    // be set before startActivity; here the correction's id and member id are
                    // used.
                    PhotoActivity.pendingTag = hm1.get("id").toString();
                    final JSONArray images = new JSONArray();
                    // Copies the list into a JSONArray because PhotoActivity receives the images
                    // as one JSON string extra.
                    for (int i = 0; i < ivBaseone.size(); i++) {
                        images.put(ivBaseone.get(i));
                    }

                    Intent intent = new Intent(EssayContextActivity.this, PhotoActivity.class);
                    intent.putExtra("index", msg.arg1 + "");
                    intent.putExtra("tag", "dynamic_list");
                    intent.putExtra("images", images.toString());
                    PhotoActivity.pendingUrl = hm1.get("mid").toString();
                    PhotoActivity.pendingTitle = "ARTICLECORRECTION";
                    startActivity(intent);

                }

                break;
                default:
                    break;
            }
        }
    };

    /**
     * The article and comment loads; the listeners they create reach this screen through it.
     */
    public abstract class ContentHolder extends BackgroundTask {
        /**
         * Lets a listener built inside onResult, which receives the task as this, reach the
         * enclosing screen through a public field.
         */
        public final EssayContextActivity activity = EssayContextActivity.this;
    }

    /**
     * Fetches the first page of revise cards for articleId and rebuilds the comment list, then
     * decides between the "no answers" tip and the "view all" row.
     */
    public void loadComments() {
        BackgroundTask task = new ContentHolder() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {


                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult result = remoteApi.getArticleReviseCard(1, pageSize, articleId);

                // A failed request passes null on, so onResult gets no data and the list is not
                // rebuilt.
                subscriber.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onResult(Object o) {
                // Receives the string passed to subscriber.onNext above; any JSONException while
                // parsing leaves the list and rows as they were before the failed entry.
                String data = (String) o;
                try {
                    JSONObject json = new JSONObject(data);
                    // Cleared only after the response parsed as an object, so a broken response
                    // keeps the old entries on screen.
                    commentItems.clear();
                    JSONArray ja1 = json.getJSONArray("datas");
                    // Only six comments are shown even though pageSize asks for seven; for example
                    // seven returned entries give six rows plus the "view all" row.
                    int max = 6;
                    int n = ja1.length();
                    if (n > max) {
                        n = max;
                    }
                    for (int i = 0; i < n; i++) {
                        JSONObject jo1 = ja1.getJSONObject(i);
                        Log.e("____List_hm__", jo1.toString());
                        HashMap<String, Object> hm1 = new HashMap<>();

                        hm1.put("content", jo1.getString("content"));
                        hm1.put("id", jo1.getString("id"));
                        // Appending "" turns each value into a plain string for the adapter; a
                        // missing key throws and ends the loop for the remaining entries.
                        hm1.put("createTime", jo1.getString("createTime") + "");
                        hm1.put("memberId", jo1.getString("memberId"));
                        hm1.put("likers", jo1.getString("likers"));
                        hm1.put("type", jo1.getString("type"));
                        hm1.put("nickname", jo1.getString("nickname"));
                        hm1.put("liked", jo1.getBoolean("liked"));
                        hm1.put("recentComments", jo1.getString("recentComments"));
                        hm1.put("memberId", jo1.getString("memberId") + "");
                        hm1.put("aid", jo1.getString("aid") + "");
                        hm1.put("avatar", jo1.getString("avatar") + "");
                        hm1.put("comments", jo1.getString("comments") + "");

                        commentItems.add(hm1);

                    }

                    // With no comments the count row is hidden and the "no answers" tip shown
                    // instead.
                    if (commentItems.size() == 0) {
                        findViewById(R.id.match_deitail_commd_count).setVisibility(View.GONE);
                        findViewById(R.id.Noanswers).setVisibility(View.VISIBLE);
                    } else {


                        // The row appears only when the server returned more than six entries,
                        // that is, when the extra seventh entry arrived.
                        if (ja1.length() > 6) {
                            findViewById(R.id.match_deitail_commd_count).setVisibility(View.VISIBLE);
                            // Empty counts count as zero; for example revisersCount "3" and
                            // commentsCount "5" give "8" on the row. A non-numeric count would
                            // throw NumberFormatException here.
                            String Allrevisers =  (StringUtils.isNotEmpty(revisersCount) ? Integer.parseInt(revisersCount) : 0)
                                    + (StringUtils.isNotEmpty(commentsCount) ? Integer.parseInt(commentsCount) : 0) + "";
                            TextView correctionsCountText = (TextView) findViewById(R.id.match_deitail_commd_count);
                            correctionsCountText.setText(String.format(getString(R.string.Viewadynaimcorrectionsicllcomments),Allrevisers));
                            // Passes the task, a ContentHolder, so the listener reaches this
                            // screen through its activity field.
                            findViewById(R.id.match_deitail_commd_count).setOnClickListener(new EssayCommandClickListener(this));

                        } else {
                            findViewById(R.id.match_deitail_commd_count).setVisibility(View.GONE);
                        }
                        findViewById(R.id.Noanswers).setVisibility(View.GONE);
                    }
                    // Runs even when the list came back empty so the adapter drops the rows it
                    // showed before.
                    commentAdapter.notifyDataSetChanged();
                } catch (JSONException ignored) {
                }

            }
        };

        task.start();
    }

    /**
     * Static copy of the last loaded article body, written by loadArticle.
     */
    public static String contentText = "";

    /**
     * Opens PhotoActivity at position id of array when tv is tapped; the static PhotoActivity
     * fields are set at click time because every image of the article and every correction share
     * them.
     */
    public void bindImageClick(ImageView tv, final int id, final JSONArray array) {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EssayContextActivity.this, PhotoActivity.class);
                intent.putExtra("index", id + "");

                intent.putExtra("tag", "dynamic_list");
                intent.putExtra("images", array.toString());
                // Unlike the correction images in the handler, article images are tagged with the
                // article id and the author's member id.
                PhotoActivity.pendingTag = articleId;
                PhotoActivity.pendingTitle = "ARTICLECORRECTION";
                PhotoActivity.pendingUrl = authorId;
                startActivity(intent);
            }
        });
    }

    /**
     * Loads the article detail and fills the header, body, counts, avatar and up to six images;
     * its result also triggers loadCorrections and loadComments.
     */
    public void loadArticle() {

        BackgroundTask task = new ContentHolder() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {


                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                // reviseId is empty when the intent gave none.
                HttpResult result = remoteApi.getArticleDetail(articleId, reviseId);


                String data = null;
                if (result.success) {
                    data = result.data.toString();
                    // Written from the background step, before onResult runs.
                    extraData = result.errorCode;
                }


                subscriber.onNext(data);
            }

            @Override
            public void onResult(Object o) {
                String data = (String) o;

                // Corrections are requested for every result, even a failed or empty one, because
                // they depend only on articleId.
                loadCorrections();


                // Null or empty data means the request failed; the else branch shows the tip
                // layout and no comments are loaded.
                if (StringUtils.isNotEmpty(data)) {


                    try {
                        JSONObject json = new JSONObject(data);
                        JSONArray ja1 = json.getJSONArray("datas");
                        // Only the first record of "datas" is used; an empty array leads to the
                        // "not found" tips instead.
                        if (ja1.length() >= 1) {
                            hasEssay = true;
                            articleDetail = ja1.getJSONObject(0);
                            // The full-width colon joins the localized label and the language name
                            // and is the split point for the two click spans below.
                            String s = getString(R.string.Essaymarking) + "：" + articleDetail.getString("langName");

                            SpannableStringBuilder style = new SpannableStringBuilder(s);


                            // endLa is the index of the first colon; if the label is empty the
                            // colon sits at 0 and the header is left unset. For a four-letter
                            // label the label spans 0 to 4 and the language part 4 to the end.
                            int endLa = s.indexOf("：");
                            if (endLa > 0) {
                                // The two parts get separate click spans; LinkMovementMethod is
                                // required for them to receive taps, and the transparent highlight
                                // stops the tapped range from flashing.
                                style.setSpan(new MainActivityLinkSpan(this), 0, endLa, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置部分文字点击事件
                                style.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0, endLa, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                style.setSpan(new EssayLinkSpan(this), endLa, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置部分文字点击事件
                                style.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), endLa, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ((TextView) findViewById(R.id.essay_itemdfdfdf_text_head)).setText(style);
                                ((TextView) findViewById(R.id.essay_itemdfdfdf_text_head)).setMovementMethod(LinkMovementMethod.getInstance());
                                ((TextView) findViewById(R.id.essay_itemdfdfdf_text_head)).setHighlightColor(EssayContextActivity.this.getResources().getColor(android.R.color.transparent));
                                AppLog.logError("_______beg_1beg_1beg_1______________", endLa + "___________________________" + s + "__________" + style.toString());
                            }

                            // Stored in the static counts that loadComments sums for its "view
                            // all" row.
                            commentsCount = articleDetail.getString("comments");
                            revisersCount = articleDetail.getString("revisers");


                            postHidden = articleDetail.getBoolean("postIsHide");


                            subjectText = articleDetail.getString("subject");

                            ((TextView) findViewById(R.id.essay_context_title)).setText(subjectText);

                            ((TextView) findViewById(R.id.read_me_context_item_name)).setText(articleDetail.getString("nickname"));
                            // A count of "0" is shown as empty text rather than a zero; the same
                            // rule holds for revisers and comments below.
                            String shareCount = articleDetail.getString("shareCount").toString();
                            if (shareCount != null) {
                                if (!shareCount.equals("0")) {
                                    ((TextView) findViewById(R.id.essay_contxt_share_count)).setText(shareCount);
                                } else {
                                    ((TextView) findViewById(R.id.essay_contxt_share_count)).setText("");
                                }
                            }
                            contentText = articleDetail.getString("content");

                            ((TextView) findViewById(R.id.assay_contextssa)).setText(articleDetail.getString("content"));
                            findViewById(R.id.translationss_qa).setVisibility(View.VISIBLE);
                            findViewById(R.id.translationss_qa).setOnClickListener(new EssayShareClickListener(this));

                            // Long press on the body goes to EssayLongClickListener, which gets
                            // the task and so this screen through ContentHolder.
                            findViewById(R.id.assay_contextssa).setOnLongClickListener(new EssayLongClickListener(this));
                            ((TextView) findViewById(R.id.essay_context_time)).setText(StringUtils.formatTime(articleDetail.getString("createTime")));

                            // The like button background reflects the current liked state; the
                            // click listener gets the task to reach this screen.
                            liked = articleDetail.getBoolean("liked");
                            if (liked) {
                                ((Button) findViewById(R.id.dinamic_praise)).setBackgroundResource(R.drawable.praise_on);
                            } else {
                                ((Button) findViewById(R.id.dinamic_praise)).setBackgroundResource(R.drawable.btn_praise_bg);
                            }
                            findViewById(R.id.dinamic_praise).setOnClickListener(new EssayPraiseClickListener(this));
                            Log.e("__likers_______________", likers + "____________");

                            likers = articleDetail.getString("likers");
                            // When likers is "0" the count view keeps whatever text it had before,
                            // unlike the share and comment counts, which are cleared.
                            if (!likers.equals("0")) {

                                ((TextView) findViewById(R.id.praise_count)).setText(likers + "");
                            }
                            String revisers = articleDetail.getString("revisers").toString();
                            if (revisers != null) {
                                if (!revisers.equals("0")) {
                                    ((TextView) findViewById(R.id.dinmic_layout_comments)).setText(revisers);
                                } else {
                                    ((TextView) findViewById(R.id.dinmic_layout_comments)).setText("");
                                }
                            }
                            String comments = articleDetail.getString("comments").toString();
                            if (comments != null) {
                                if (!comments.equals("0")) {
                                    ((TextView) findViewById(R.id.essay_context_commes)).setText(comments);
                                } else {
                                    ((TextView) findViewById(R.id.essay_context_commes)).setText("");
                                }
                            }
                            avatar = articleDetail.getString("avatar").toString();
                            // With no usable avatar URL a bundled placeholder icon is loaded into
                            // the same view.
                            String memberAvatar = MediaFiles.toImageUrlSafe(avatar);
                            avatarUrl = memberAvatar;
                            if (StringUtils.isNotEmpty(memberAvatar)) {
                                Glide.with(EssayContextActivity.this).load(memberAvatar).into(((ImageView) findViewById(R.id.read_me_context_item_icon)));
                            } else {
                                Glide.with(EssayContextActivity.this).load(R.drawable.chan_icons).into(((ImageView) findViewById(R.id.read_me_context_item_icon)));
                            }

                            authorId = articleDetail.getString("mid");
                            // The more menu button is shown once the article has loaded, for every
                            // reader.
                            findViewById(R.id.essay_context_delete).setVisibility(View.VISIBLE);
                            findViewById(R.id.essay_context_delete).setOnClickListener(new MoreMenuClickListener(this));

                            // A string of three characters or fewer, such as "[]", counts as no
                            // images and hides both image areas.
                            if (articleDetail.getString("images").toString().length() > 3) {


                                try {
                                    imageArray = articleDetail.getJSONArray("images");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // All six views are first made invisible so a reload with fewer
                                // images does not keep images from the previous load.
                                imageFirst.setVisibility(View.INVISIBLE);
                                imageSecond.setVisibility(View.INVISIBLE);
                                imageThird.setVisibility(View.INVISIBLE);
                                imageFourth.setVisibility(View.INVISIBLE);
                                imageFifth.setVisibility(View.INVISIBLE);
                                imageSixth.setVisibility(View.INVISIBLE);

                                if (imageArray.length() >= 1) {

                                    // Only indexes 0 to 5 have a view; entries from the seventh on
                                    // are skipped.
                                    for (int v = 0; v < imageArray.length(); v++) {

                                        try {
                                            String image = imageArray.getString(v);

                                            // Entries may carry their own brackets; for example
                                            // "[a.jpg]" becomes "a.jpg" before the URL is built.
                                            if (image.startsWith("[")) {
                                                image = image.substring(1, image.length());
                                            }
                                            if (image.endsWith("]")) {
                                                image = image.substring(0, image.length() - 1);
                                            }
                                            if (v == 0) {


                                                LinearLayout.LayoutParams mParams2 = (LinearLayout.LayoutParams) imageFirst.getLayoutParams();
                                                // The first image is sized to half the screen
                                                // height; the remaining images keep their layout
                                                // sizes.
                                                mParams2.height = CommonUtils.getScreenHeight() / 2;
                                                imageFirst.setLayoutParams(mParams2);

                                                int imageWidth = CommonUtils.getScreenHeight() / 2;
                                                int imageHeight = CommonUtils.getScreenHeight() / 2;
                                                String memberAvatar2 = MediaFiles.toImageUrlSafe(image);

                                                AppLog.logError("__load__load___1___", memberAvatar2 + "_________" + CommonUtils.getScreenWidth() + "______" + CommonUtils.getScreenHeight() / 2);
                                                imageFirst.setVisibility(View.VISIBLE);
                                                if (StringUtils.isNotEmpty(memberAvatar2)) {
                                                    Glide.with(EssayContextActivity.this).load(memberAvatar2).into(imageFirst);
                                                } else {
                                                    // An empty URL for the first image loads a
                                                    // placeholder; the other slots are left blank in
                                                    // that case.
                                                    Glide.with(EssayContextActivity.this).load(R.drawable.incon_bg).into(imageFirst);
                                                }
                                                // With a single image the secondary row is hidden; a
                                                // second image turns it back on.
                                                if (imageArray.length() == 1) {
                                                    imagesLayout.setVisibility(View.GONE);
                                                }
                                                bindImageClick(imageFirst, 0, imageArray);
                                            }

                                            if (v == 1) {
                                                imagesLayout.setVisibility(View.VISIBLE);
                                                String memberAvatar2 = MediaFiles.toImageUrlSafe(image);
                                                bindImageClick(imageSecond, 1, imageArray);
                                                imageSecond.setVisibility(View.VISIBLE);
                                                if (StringUtils.isNotEmpty(memberAvatar2)) {
                                                    Glide.with(EssayContextActivity.this).load(memberAvatar2).into(imageSecond);
                                                }
                                            }
                                            if (v == 2) {
                                                bindImageClick(imageThird, 2, imageArray);
                                                imageThird.setVisibility(View.VISIBLE);
                                                String memberAvatar2 = MediaFiles.toImageUrlSafe(image);
                                                if (StringUtils.isNotEmpty(memberAvatar2)) {
                                                    Glide.with(EssayContextActivity.this).load(memberAvatar2).into(imageThird);
                                                }
                                            }
                                            if (v == 3) {
                                                bindImageClick(imageFourth, 3, imageArray);
                                                imageFourth.setVisibility(View.VISIBLE);
                                                String memberAvatar2 = MediaFiles.toImageUrlSafe(image);
                                                if (StringUtils.isNotEmpty(memberAvatar2)) {
                                                    Glide.with(EssayContextActivity.this).load(memberAvatar2).into(imageFourth);
                                                }
                                            }
                                            if (v == 4) {
                                                bindImageClick(imageFifth, 4, imageArray);
                                                imageFifth.setVisibility(View.VISIBLE);
                                                String memberAvatar2 = MediaFiles.toImageUrlSafe(image);
                                                if (StringUtils.isNotEmpty(memberAvatar2)) {
                                                    Glide.with(EssayContextActivity.this).load(memberAvatar2).into(imageFifth);
                                                }
                                            }
                                            if (v == 5) {
                                                bindImageClick(imageSixth, 5, imageArray);
                                                imageSixth.setVisibility(View.VISIBLE);
                                                String memberAvatar2 = MediaFiles.toImageUrlSafe(image);
                                                if (StringUtils.isNotEmpty(memberAvatar2)) {
                                                    Glide.with(EssayContextActivity.this).load(memberAvatar2).into(imageSixth);
                                                }
                                            }


                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    imagesLayout.setVisibility(View.GONE);
                                    imageFirst.setVisibility(View.GONE);
                                }
                            } else {

                                imagesLayout.setVisibility(View.GONE);
                                imageFirst.setVisibility(View.GONE);
                            }

                        } else {
                            // A valid response with no records means the article is gone, so the
                            // tips are shown and the content view hidden.
                            hasEssay = false;
                            findViewById(R.id.essay_conetxt_tpis).setVisibility(View.VISIBLE);
                            findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
                            findViewById(R.id.activity_tpis_view).setVisibility(View.GONE);
                        }


                    } catch (JSONException e) {
                        // A parse error closes the progress dialog and still falls through to
                        // loadComments.
                        dismissProgressDialog();
                    }
                    // Reloads comments after every non-empty article result, in addition to the
                    // load started in onCreate.
                    loadComments();

                } else {

                    findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
                    findViewById(R.id.activity_tpis_view).setVisibility(View.GONE);
                }


            }
        };

        task.start();

    }

    /**
     * Fetches the corrections linked to articleId and rebuilds correctionItems; a plain
     * BackgroundTask suffices because no listener here needs the screen.
     */
    public void loadCorrections() {

        BackgroundTask task = new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {


                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult result = remoteApi.getRecommendDynamics("ARTICLECORRECTION", articleId);


                // The whole HttpResult is passed on so onResult can check success itself.
                subscriber.onNext(result);
            }

            @Override
            public void onResult(Object o) {
                HttpResult result = (HttpResult) o;
                if (result.success) {

                    AppLog.logError("____________", result.data.toString());
                    JSONObject json;
                    try {
                        json = new JSONObject(result.data.toString());
                        // Cleared only after the data parsed, so a bad response leaves the
                        // previous corrections.
                        correctionItems.clear();
                        JSONArray ja1;
                        ja1 = json.getJSONArray("datas");
                        int n = ja1.length();
                        for (int i = 0; i < n; i++) {
                            JSONObject jo1 = ja1.getJSONObject(i);
                            HashMap hm1 = new HashMap();
                            hm1.put("id", jo1.getString("id"));
                            hm1.put("content", jo1.getString("content"));
                            hm1.put("createTime", jo1.getString("createTime") + "");
                            hm1.put("lastComment", jo1.getString("lastComment"));
                            hm1.put("revisers", jo1.getString("revisers"));
                            hm1.put("nickname", jo1.getString("nickname"));


                            hm1.put("images", jo1.getString("images"));

                            hm1.put("avatar", jo1.getString("avatar"));

                            // shareCount is optional and left out of the map when absent, while
                            // isFavorite defaults to false.
                            if (jo1.has("shareCount")) {
                                String shareCount = jo1.getString("shareCount");
                                hm1.put("shareCount", shareCount);

                            }

                            if (jo1.has("isFavorite")) {
                                boolean isFavorite = jo1.getBoolean("isFavorite");
                                hm1.put("isFavorite", isFavorite);
                            } else {
                                hm1.put("isFavorite", false);
                            }

                            hm1.put("liked", jo1.getBoolean("liked"));
                            // The adapter reads "likers" and "mid", mapped here from the server's
                            // "likeCount" and "memberId".
                            hm1.put("likers", jo1.getString("likeCount") + "");
                            hm1.put("subject", jo1.getString("subject") + "");
                            hm1.put("langName", jo1.getString("langName") + "");
                            hm1.put("langId", jo1.getString("langId") + "");
                            hm1.put("mid", jo1.getString("memberId") + "");
                            hm1.put("comments", jo1.getString("comments") + "");

                            correctionItems.add(hm1);

                        }

                        correctionAdapter.notifyDataSetChanged();

                    } catch (JSONException ignored) {
                        // Notifies even on a parse error so any entries added before the error are
                        // shown.
                        correctionAdapter.notifyDataSetChanged();
                    }
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(result.data);
                    sb.append("");
                    sb.toString();
                }
            }
        };

        task.start();
    }

    // Dialog
    public void showConfirmDialog(final String text) {

        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();

        dialog.setCanceledOnTouchOutside(false);

        // The dialog is shown before setContentView on its window, which is the order AlertDialog
        // needs for a custom window layout.
        dialog.show();

        Window window = dialog.getWindow();

        // Set the content of view
        window.setContentView(R.layout.alertdialog_activity);

        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(text);

        window.findViewById(R.id.quxiaos).setOnClickListener((View v) -> {
            dialog.dismiss();
        });
        window.findViewById(R.id.queren).setOnClickListener((View v) -> {
            // The request starts before the dialog closes; cancel only closes it.
            new UnmarkFavoriteEssayRequest(EssayContextActivity.this, articleId).start();
            dialog.dismiss();

        });
    }

    @Override
    public void onClick(View v) {

        // The "types" extra names the screen that opened this one; "HiddenbyyouActivity" blocks
        // both adding a comment and starting a correction.
        String types = "";
        try {
            types = getIntent().getStringExtra("types");
        } catch (NullPointerException e) {
        }

        switch (v.getId()) {
            // Swaps the two action buttons for the comment input row and focuses the input; both
            // branches do the same unless the post came from the hidden list.
            case R.id.essay_iwantograde_comments: {

                if (StringUtils.isNotEmpty(types)) {
                    if (types.equals("HiddenbyyouActivity")) {
                        AppUtils2.showLongToastText(getString(R.string.Cannotaddanswercorrectionbecauseithasbeenhidden));
                        return;
                    }

                    AppUtils2.showSoftKeyboard(commentInput);
                    findViewById(R.id.essay_iwantograde_comments).setVisibility(View.GONE);
                    findViewById(R.id.essay_iwantograde_correcting).setVisibility(View.GONE);
                    findViewById(R.id.dynamic_detaileds).setVisibility(View.VISIBLE);
                    AppUtils2.showSoftKeyboard(commentInput);
                    commentInput.setFocusable(true);
                    commentInput.setFocusableInTouchMode(true);
                    commentInput.requestFocus();

                } else {
                    AppUtils2.showSoftKeyboard(commentInput);
                    findViewById(R.id.essay_iwantograde_comments).setVisibility(View.GONE);
                    findViewById(R.id.essay_iwantograde_correcting).setVisibility(View.GONE);
                    findViewById(R.id.dynamic_detaileds).setVisibility(View.VISIBLE);
                    AppUtils2.showSoftKeyboard(commentInput);
                    commentInput.setFocusable(true);
                    commentInput.setFocusableInTouchMode(true);
                    commentInput.requestFocus();

                }
            }
            break;
            case R.id.dinamic_layout_shar: {
                // Sharing needs the loaded article, so taps before loadArticle finishes do
                // nothing.
                if (articleDetail == null) {
                    break;
                }
                try {
                    shareContentWithImage(articleId, articleDetail.getString("subject").toString(), articleDetail.getString("content").toString(), avatarUrl, "article");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            case R.id.dinamic_praise_shar: {
                if (articleDetail == null) {
                    break;
                }
                try {
                    shareContentWithImage(articleId, articleDetail.getString("subject").toString(), articleDetail.getString("content").toString(), avatarUrl, "article");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            // Send a comment
            case R.id.dynamic_sends: {
                // The send button is disabled to stop a second send; it is enabled again only when
                // the input is empty.
                findViewById(R.id.dynamic_sends).setEnabled(false);
                String content = commentInput.getText().toString();
                if (StringUtils.isNotEmpty(content)) {
                    findViewById(R.id.essay_iwantograde_comments).setVisibility(View.VISIBLE);
                    findViewById(R.id.essay_iwantograde_correcting).setVisibility(View.VISIBLE);
                    findViewById(R.id.dynamic_detaileds).setVisibility(View.GONE);
                    AppUtils2.hideKeyboardFromView(commentInput);
                    // The text is captured before the input is cleared, so the task gets the typed
                    // comment.
                    new SendCommentTask(EssayContextActivity.this, content).start();
                    commentInput.setText("");
                } else {
                    findViewById(R.id.dynamic_sends).setEnabled(true);
                    AppUtils2.showLongToast(R.string.Contentcannotbeempty);
                }
                AppUtils2.hideKeyboardFromView(commentInput);
            }
            break;

            case R.id.huati_icon_layout:
                // Needs the loaded article for the nickname and avatar passed to TopicActivity.
                if (articleDetail == null) {
                    break;
                }
                Intent intent3 = new Intent(this, TopicActivity.class);
                intent3.putExtra("id", articleId);
                try {
                    intent3.putExtra("nickname", articleDetail.getString("nickname").toString());
                    intent3.putExtra("avatar", articleDetail.getString("avatar").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent3.putExtra("type", "article");
                startActivity(intent3);

                break;

            case R.id.essay_iwantograde_correcting: {

                if (StringUtils.isNotEmpty(types)) {

                    if (types.equals("HiddenbyyouActivity")) {
                        AppUtils2.showLongToastText(getString(R.string.Cannotaddanswercorrectionbecauseithasbeenhidden));
                        return;
                    }
                    try {
                        // articleDetail.toString() throws NullPointerException if the article has
                        // not loaded; the catch then drops the click without opening
                        // NewCorrectingActivity.
                        if (imageArray != null) {
                            Intent intent2 = new Intent(this, NewCorrectingActivity.class).putExtra("type", "1").putExtra("id", articleId).putExtra("context", articleDetail.toString()).putExtra("images", imageArray.toString());
                            startActivity(intent2);
                        } else {
                            Intent intent2 = new Intent(this, NewCorrectingActivity.class).putExtra("type", "1").putExtra("id", articleId).putExtra("context", articleDetail.toString()).putExtra("images", "");
                            startActivity(intent2);
                        }
                    } catch (NullPointerException e) {
                    }
                } else {


                    try {
                        if (imageArray != null) {
                            Intent intent2 = new Intent(this, NewCorrectingActivity.class).putExtra("type", "1").putExtra("id", articleId).putExtra("context", articleDetail.toString()).putExtra("images", imageArray.toString());
                            startActivity(intent2);
                        } else {
                            Intent intent2 = new Intent(this, NewCorrectingActivity.class).putExtra("type", "1").putExtra("id", articleId).putExtra("context", articleDetail.toString()).putExtra("images", "");
                            startActivity(intent2);
                        }
                    } catch (NullPointerException e) {
                    }
                }
            }
            break;

            case R.id.read_me_context_item_name:
            case R.id.read_me_context_item_icon:
                // Introductions
                Intent intent1 = new Intent(this, IntroductionActivity.class)
                        .putExtra("id", authorId)
                        .putExtra("nickname", "")
                        .putExtra("avatar", avatar);
                startActivity(intent1);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs before any findViewById, since the views come from this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essay_context);


        setTitle(R.string.Essaymarking);

        String key_id = "";
        try {
            // A JSON "extraMap" extra carries articleId and reviseId; without it the plain "id"
            // and "aid" extras are used.
            key_id = getIntent().getStringExtra("extraMap");
            Log.e("_______________key_id____", key_id);
        } catch (NullPointerException e) {
        }
        if (StringUtils.isNotEmpty(key_id)) {
            try {
                JSONObject jo = new JSONObject(key_id);
                // A missing "reviseId" key throws and leaves reviseId empty while articleId is
                // already set.
                articleId = jo.getString("articleId");

                reviseId = jo.getString("reviseId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            articleId = getIntent().getStringExtra("id");
            try {
                reviseId = getIntent().getStringExtra("aid");
            } catch (NullPointerException e) {
            }
        }

        String type = "";
        try {
            type = getIntent().getStringExtra("type");
        } catch (NullPointerException e) {
        }

        commentInput = (EditText) findViewById(R.id.dynamic_edit_text);

        findViewById(R.id.title_layout_image_view).setOnClickListener(this);

        // ========================Corrections===================================================================================
        moreList = (MyListView) findViewById(R.id.match_more_list);
        // The correction adapter and the comment adapter share messageHandler, so their message
        // codes must stay distinct.
        correctionAdapter = new EssayAdapter(this, correctionItems);
        correctionAdapter.handler = messageHandler;
        moreList.setAdapter(correctionAdapter);

        // layout:Want to comment
        findViewById(R.id.essay_iwantograde_comments).setOnClickListener(this);
        // layout:Send Comment
        findViewById(R.id.dynamic_sends).setOnClickListener(this);

        findViewById(R.id.essay_iwantograde_correcting).setOnClickListener(this);

        findViewById(R.id.read_me_context_item_icon).setOnClickListener(this);
        findViewById(R.id.read_me_context_item_name).setOnClickListener(this);

        findViewById(R.id.dinamic_layout_shar).setOnClickListener(this);
        findViewById(R.id.dinamic_praise_shar).setOnClickListener(this);
        findViewById(R.id.huati_icon_layout).setOnClickListener(this);
        // ========================Comments===================================================================================
        commentAdapter = new EssayPostAdapter(this, commentItems);
        // mainId is set from articleId, so the id must be read from the intent before this point.
        commentAdapter.mainId = articleId;
        loadComments();

        commentAdapter.handler = messageHandler;
        commentList = (MyListView) findViewById(R.id.logdmore_lerview);
        commentList.setAdapter(commentAdapter);

        // The image views must be assigned before loadArticle's result arrives, since it sizes and
        // fills them.
        imageFirst = (ImageView) findViewById(R.id.dinamic_layout_image);
        imageSecond = (ImageView) findViewById(R.id.dinamic_layout_image_one);
        imageThird = (ImageView) findViewById(R.id.dinamic_layout_image_two);
        imageFourth = (ImageView) findViewById(R.id.dinamic_layout_image_three);
        imageFifth = (ImageView) findViewById(R.id.dinamic_layout_image_for);
        imageSixth = (ImageView) findViewById(R.id.dinamic_layout_image_five);
        imagesLayout = (LinearLayout) findViewById(R.id.dinamic_layout_images);
        // Open Detail
        commentList.setOnItemClickListener(new EssayItemOpenListener(EssayContextActivity.this));
        loadArticle();
        View MatchDeltailView = findViewById(R.id.MatchDeltailView);

        MyScrollView scrollView = (MyScrollView) findViewById(R.id.read_me_scrplview);
        // The scroll listener gets the header view it changes as the page scrolls.
        scrollView.setOnScrollListener(new EssayHeadScrollListener(EssayContextActivity.this, MatchDeltailView));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the static flag on NewCorrectingActivity back to true when this screen closes.
        NewCorrectingActivity.enabled = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open comment input row and restores the action buttons; only a
            // second back finishes the screen.
            if (findViewById(R.id.dynamic_detaileds).getVisibility() == View.VISIBLE) {
                findViewById(R.id.essay_iwantograde_comments).setVisibility(View.VISIBLE);
                findViewById(R.id.essay_iwantograde_correcting).setVisibility(View.VISIBLE);
                findViewById(R.id.dynamic_detaileds).setVisibility(View.GONE);
            } else {
                finish();
            }
        }
        // Returns false for every key, so the event still reaches the default handling after this
        // method.
        return false;

    }

    // Options dialog for a comment: translate, delete (own comments only), report
    private void commentOptionsClick(final HashMap<String, Object> comment) {

        AlertDialog dialog = new AlertDialog.Builder(EssayContextActivity.this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        // Set the content of view
        window.setContentView(R.layout.dynamic_dialog_activity);

        window.findViewById(R.id.translationss).setOnClickListener(new EssayContextCopyListener(EssayContextActivity.this, comment, dialog));


        // The delete entry is hidden unless the comment's member id matches the signed-in member;
        // its listener is attached either way.
        if (!comment.get("memberId").toString().equals(Application.session.getMemberId())) {
            window.findViewById(R.id.delete).setVisibility(View.GONE);
            window.findViewById(R.id.delete_view).setVisibility(View.GONE);
        }
        window.findViewById(R.id.delete).setOnClickListener(new EssayDeleteListener(EssayContextActivity.this, comment, dialog));
        window.findViewById(R.id.delete_report).setOnClickListener(new EssayReportClick(EssayContextActivity.this, comment, dialog));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page span that onResume starts under the same page name.
        MobclickAgent.onPageEnd("EssayContextActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EssayContextActivity");
        MobclickAgent.onResume(this);
        // Reload happens only when needsReload was set false elsewhere; it is set back to true
        // first so one resume triggers one reload.
        if (!needsReload) {
            needsReload = true;
            loadArticle();
            loadComments();


        }
        // Closes this screen when the chat home has asked for a refresh.
        if (ChatHomeActivity.needsRefresh) {
            finish();
        }

    }


    public MyListView moreList;
    public EditText commentInput;

    public EssayPostAdapter commentAdapter;
    public EssayAdapter correctionAdapter;


}
