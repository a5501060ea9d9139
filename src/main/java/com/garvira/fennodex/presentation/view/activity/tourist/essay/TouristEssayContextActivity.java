/*
 * Shows one essay to a guest user: onCreate wires the click handlers, builds an EssayPostAdapter
 * over revisionCards, shows a progress dialog and starts two background loads. EssayViewHolder
 * fetches the essay detail, fills the header, counters, avatar and up to six images, then calls
 * loadRevisionCards, which fetches one page of revision cards into revisionCards and refreshes the
 * adapter. The static text fields and needsRefresh are shared state that other classes can read or
 * set. onResume reloads both parts once needsRefresh has been set to false. Most actions that
 * would need an account open LoginActivity instead.
 */
package com.garvira.fennodex.presentation.view.activity.tourist.essay;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.ChatHomeActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NewCorrectingActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.util.CommonUtils;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.ArticleApi;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.tourist.essay.CommentSubmitTask;
import app.tourist.essay.EssayContentLongClickListener;
import app.tourist.essay.EssayItemClickListener;
import app.tourist.essay.EssayShareClickListener;
import app.tourist.essay.LoginClickListener;
import app.tourist.essay.LoginRedirectClickListener;
import app.feed.ui.EssayPostAdapter;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 游客范文页面
 *
 */
public class TouristEssayContextActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so they outlive this instance and are visible to other classes; each successful
     * detail load overwrites them with the latest essay's values.
     */
    public static String contentText = "";
    public static String commentsText = "";
    public static String reviserText = "";
    /**
     * onResume reloads only while this is false and sets it back to true, so each false value
     * written to it triggers one reload.
     */
    public static boolean needsRefresh = true;
    public static String subjectText = "";
    /**
     * Created in onCreate over revisionCards; loadRevisionCards mutates that same list and then
     * calls notifyDataSetChanged, so the list object must not be replaced.
     */
    public EssayPostAdapter adapter;
    /**
     * Bound in onCreate before loadEssayDetail is called, so they are set by the time the detail
     * result fills them; only these six slots exist, so at most six images are shown.
     */
    public ImageView imageOne, imageTwo, imageThree, imageFour, imageFive, imageSix;
    public LinearLayout imagesLayout;
    /**
     * Taken from the detail's "mid" value.
     */
    public String memberId;
    /**
     * This stays null until an images value longer than 3 characters is read. A value that does
     * not parse as an array leaves it empty.
     */
    public JSONArray imageArray = null;
    //接收到点赞数据
    public String likers;
    //批改列表
    public List<HashMap<String, Object>> revisionCards = new ArrayList<HashMap<String, Object>>();
    //列表分页处理
    public int pageNo = 1, pageSize = 10;
    /**
     * Null until a detail response parses; the share case in onClick checks for null before
     * reading subject and content from it.
     */
    public JSONObject detail = null;
    //详情页面的ID
    public String essayId = "";
    /**
     * 发布评论
     */
    public EditText commentInput;
    /**
     * Set to true before parsing, so it stays true even when parsing the detail then fails.
     */
    public boolean detailLoaded;
    /**
     * Raw avatar value from the detail; avatarUrlResolved is that value passed through
     * MediaFiles.toImageUrlSafe and is also the image used when sharing.
     */
    public String avatarUrl;
    public String avatarUrlResolved;
    public MyListView listView;
    /**
     * Created while the activity is being constructed on the main thread, so it handles messages
     * on the main looper; onCreate hands it to the adapter, which lets list rows open these
     * dialogs.
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override

        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            // Codes other than these two are ignored; both cases call msg.obj.toString(), so
            // senders must supply a non-null obj.
            switch (msg.what) {
                case 12321:
                    showTranslateDialog(false, msg.obj.toString());
                    break;
                case 23324324:
                    showCopyDialog(msg.obj.toString());
                    break;

            }

        }

    };

    /**
     * The dialog's translate button does not call showTranslateDialog directly but sends code
     * 12321 through messageHandler, the same route the adapter can use; the copy button puts the
     * text on the clipboard.
     */
    public void showCopyDialog(final String text) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(true);
        // The custom layout is set on the window after show(), since AlertDialog installs its own
        // content when first shown and would replace a layout set before that.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dynamic_dialog_activity);
        window.findViewById(R.id.translationss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Carries the dialog's text as obj, which handleMessage passes on as
                // showTranslateDialog(false, text).
                Message msg = messageHandler.obtainMessage();
                msg.what = 12321;
                msg.obj = text;
                messageHandler.sendMessage(msg);
                dialog.dismiss();
            }
        });
        ((TextView) window.findViewById(R.id.delete_report)).setText(R.string.copy);
        // The delete entry and its divider are hidden, leaving translate and copy.
        window.findViewById(R.id.delete).setVisibility(View.GONE);
        window.findViewById(R.id.delete_view).setVisibility(View.GONE);
        window.findViewById(R.id.delete_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the plain text to the system clipboard before the success toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setText(text);
                dialog.dismiss();
                AppUtils2.showLongToast(R.string.Copysuccess);
                dialog.dismiss();
            }
        });

    }

    /**
     * 接口请求
     */
    public void loadEssayDetail() {

        // A new EssayViewHolder is created on each call, so repeated calls start separate
        // requests.
        new EssayViewHolder().start2();
    }

    /**
     * Loads the essay and fills the screen; the listeners it sets reach the screen through activity.
     */
    public class EssayViewHolder extends BackgroundTask {
        /**
         * Listeners built in onResult receive the holder itself and reach the screen's views and
         * fields through this reference.
         */
        public final TouristEssayContextActivity activity = TouristEssayContextActivity.this;

            @Override

            public void runInBackground(final Subscriber subscriber) throws Throwable {

                // The registry instance is not used for the request; it only serves as the lock
                // object below.
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                // Reads the essay id into a local before the request; onCreate takes it from the
                // intent extra "id".
                String id = essayId;
                HttpResult httpResult;
                // Holding the lock serializes detail requests made by any holders that reach this
                // block at the same time.
                synchronized (remoteApi) {
                    HttpApi api = ApiManager.getInstance().create(ArticleApi.class);
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("id", id);
                    // Posts the id to the guest detail endpoint.
                    httpResult = api.request("/guest/article/detail.json", params);
                }
                // Emits the data as text on success and null otherwise; onResult treats null or an
                // empty string as a failed load.
                subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);

            }

            @Override

            public void onResult(final Object result) {

                final String s = (String) result;

                //刷新ui等工作
                dismissProgressDialog();

                // A failed load shows the tips view, hides the content view and returns, so
                // loadRevisionCards is not called from here in that case.
                if (!StringUtils.hasText(s)) {
                    findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
                    findViewById(R.id.activity_tpis_view).setVisibility(View.GONE);
                    return;
                }

                try {
                    // Any JSONException from here on jumps to the catch below, leaving the fields
                    // already filled in place.
                    detailLoaded = true;
                    detail = new JSONObject(s);

                    TextView headTextview = (TextView) findViewById(R.id.essay_item_text_head);

                    // Header reads the essay-marking title, then "-->", then the language name
                    // from the detail.
                    headTextview.setText(getString(R.string.Essaymarking) + "-->" + detail.getString("langName"));

                    // Android's org.json getString turns numbers into text, so numeric counts
                    // arrive as strings such as "0" or "12".
                    commentsText = (detail.getString("comments"));
                    reviserText = (detail.getString("revisers"));

                    subjectText = (detail.getString("subject"));

                    ((TextView) findViewById(R.id.essay_context_title)).setText(subjectText);
                    ((TextView) findViewById(R.id.read_me_context_item_name)).setText(detail.getString("nickname"));

                    // A count of "0" blanks the share counter; any other value, for example "12",
                    // is shown as is.
                    String shardCount = (detail.getString("shareCount") + "");
                    if (shardCount != null) {
                        if (!shardCount.equals("0"))
                            ((TextView) findViewById(R.id.essay_contxt_share_count)).setText(shardCount);
                        else
                            ((TextView) findViewById(R.id.essay_contxt_share_count)).setText("");
                    }

                    // Kept in the static field and also shown in the content view.
                    contentText = (detail.getString("content"));
                    ((TextView) findViewById(R.id.assay_contextssa)).setText(detail.getString("content"));

                    // The share trigger is made visible only once a detail has loaded; its
                    // listener, like the long-click one, gets the holder.
                    findViewById(R.id.translationss_qa).setVisibility(View.VISIBLE);
                    findViewById(R.id.translationss_qa).setOnClickListener(new EssayShareClickListener(this));
                    findViewById(R.id.assay_contextssa).setOnLongClickListener(new EssayContentLongClickListener(this));

                    ((TextView) findViewById(R.id.essay_context_time)).setText(StringUtils.formatTime(detail.getString("createTime")));
                    // Praising needs an account, so the praise view gets a LoginClickListener.
                    findViewById(R.id.dinamic_praise).setOnClickListener(new LoginClickListener(this));

                    // Logs the likers value from any earlier load, since it is replaced only on
                    // the next line.
                    Log.e("__likers_______________", TouristEssayContextActivity.this.likers + "____________");
                    likers = detail.getString("likers");
                    // Unlike the other counters, "0" leaves praise_count with whatever text it
                    // already had instead of clearing it.
                    if (!likers.equals("0")) {
                        ((TextView) findViewById(R.id.praise_count)).setText("" + likers);
                    }

                    // The revisers count feeds dinmic_layout_comments; "0" shows as empty.
                    String dinmicComments = detail.getString("revisers") + "";
                    if (dinmicComments != null) {

                        if (!dinmicComments.equals("0"))

                            ((TextView) findViewById(R.id.dinmic_layout_comments)).setText(dinmicComments);

                        else

                            ((TextView) findViewById(R.id.dinmic_layout_comments)).setText("");


                    }

                    // The comments count feeds essay_context_commes with the same "0" to empty
                    // rule.
                    String comments = detail.getString("comments") + "";
                    if (comments != null) {

                        if (!comments.equals("0"))

                            ((TextView) findViewById(R.id.essay_context_commes)).setText(comments);

                        else

                            ((TextView) findViewById(R.id.essay_context_commes)).setText("");

                    }

                    // When the resolved avatar URL fails StringUtils.hasText, the chan_icons
                    // drawable is loaded instead.
                    avatarUrl = detail.getString("avatar") + "";
                    avatarUrlResolved = MediaFiles.toImageUrlSafe(avatarUrl);
                    if (StringUtils.hasText(avatarUrlResolved))

                        Glide.with(TouristEssayContextActivity.this).load(avatarUrlResolved).into((ImageView) findViewById(R.id.read_me_context_item_icon));

                    else

                        Glide.with(TouristEssayContextActivity.this).load(R.drawable.chan_icons).into((ImageView) findViewById(R.id.read_me_context_item_icon));

                    // The member id of the essay's author as sent in "mid".
                    memberId = detail.getString("mid");

                    // The delete control is shown but routed to a login redirect listener.
                    findViewById(R.id.essay_context_delete).setVisibility(View.VISIBLE);
                    findViewById(R.id.essay_context_delete).setOnClickListener(new LoginRedirectClickListener(this));

                    // The decision uses the text form of "images": "[]" has length 2 and an empty
                    // value length 0, so both hide the image area; a list with one URL is longer
                    // than 3.
                    String images = detail.getString("images") + "";
                    if (images.length() > 3) {
                        try {

                            // getJSONArray throws when the value is not an array, for example a
                            // plain string; the catch then uses an empty array, which takes the
                            // hiding branch below.
                            imageArray = detail.getJSONArray("images");

                        } catch (JSONException e) {
                            e.printStackTrace();
                            imageArray = new JSONArray();
                        }
                        // All six slots are reset to invisible first, so images from an earlier
                        // load do not stay visible when the new essay has fewer.
                        imageOne.setVisibility(View.INVISIBLE);
                        imageTwo.setVisibility(View.INVISIBLE);
                        imageThree.setVisibility(View.INVISIBLE);
                        imageFour.setVisibility(View.INVISIBLE);
                        imageFive.setVisibility(View.INVISIBLE);
                        imageSix.setVisibility(View.INVISIBLE);
                        if (imageArray.length() >= 1) {
                            // Only indexes 0 to 5 match a slot; entries past the sixth are read
                            // but not shown.
                            for (int i = 0; i < imageArray.length(); i++) {
                                try {
                                    String imageUrl = imageArray.getString(i);
                                    // Strips one leading "[" and one trailing "]" from each entry,
                                    // so "[a.jpg" becomes "a.jpg" before the URL is resolved.
                                    if (imageUrl.startsWith("[")) {
                                        imageUrl = imageUrl.substring(1, imageUrl.length());
                                    }
                                    if (imageUrl.endsWith("]")) {
                                        imageUrl = imageUrl.substring(0, imageUrl.length() - 1);
                                    }
                                    // The first image's height is set to half the screen height,
                                    // for example 960 pixels on a 1920-pixel screen.
                                    if (i == 0) {

                                        //取控件当前的布局参数
                                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageOne.getLayoutParams();
                                        //控件的高设成屏幕高度的一半
                                        linearParams.height = CommonUtils.getScreenHeight() / 2;
                                        //使设置好的布局参数应用到控件当中
                                        imageOne.setLayoutParams(linearParams);
                                        int param = CommonUtils.getScreenHeight() / 2;
                                        int param2 = CommonUtils.getScreenHeight() / 2;
                                        final String image = MediaFiles.toImageUrlSafe(imageUrl);
                                        AppLog.logError("__load__load___1___", image + "_________" + CommonUtils.getScreenWidth() + "______" + CommonUtils.getScreenHeight() / 2);
                                        imageOne.setVisibility(View.VISIBLE);
                                        // Only the first slot falls back to the incon_bg drawable;
                                        // slots 2 to 6 stay visible but empty when their URL fails
                                        // hasText.
                                        if (StringUtils.hasText(image))
                                            Glide.with(TouristEssayContextActivity.this).load(image).into(imageOne);
                                        else
                                            Glide.with(TouristEssayContextActivity.this).load(R.drawable.incon_bg).into(imageOne);

                                        // With exactly one image the secondary row is hidden; when
                                        // a second image exists, index 1 makes it visible again.
                                        if (imageArray.length() == 1) {
                                            imagesLayout.setVisibility(View.GONE);
                                        }
                                    }
                                    if (i == 1) {
                                        // Shown again here because an earlier single-image load
                                        // may have hidden it.
                                        imagesLayout.setVisibility(View.VISIBLE);
                                        final String image = MediaFiles.toImageUrlSafe(imageUrl);
                                        imageTwo.setVisibility(View.VISIBLE);
                                        if (StringUtils.hasText(image))
                                            Glide.with(TouristEssayContextActivity.this).load(image).into(imageTwo);
                                    }
                                    if (i == 2) {
                                        imageThree.setVisibility(View.VISIBLE);
                                        final String image = MediaFiles.toImageUrlSafe(imageUrl);
                                        if (StringUtils.hasText(image))
                                            Glide.with(TouristEssayContextActivity.this).load(image).into(imageThree);
                                    }
                                    if (i == 3) {
                                        imageFour.setVisibility(View.VISIBLE);
                                        final String image = MediaFiles.toImageUrlSafe(imageUrl);
                                        if (StringUtils.hasText(image))
                                            Glide.with(TouristEssayContextActivity.this).load(image).into(imageFour);
                                    }
                                    if (i == 4) {
                                        imageFive.setVisibility(View.VISIBLE);
                                        final String image = MediaFiles.toImageUrlSafe(imageUrl);
                                        if (StringUtils.hasText(image))
                                            Glide.with(TouristEssayContextActivity.this).load(image).into(imageFive);
                                    }
                                    if (i == 5) {
                                        imageSix.setVisibility(View.VISIBLE);
                                        final String image = MediaFiles.toImageUrlSafe(imageUrl);
                                        if (StringUtils.hasText(image))
                                            Glide.with(TouristEssayContextActivity.this).load(image).into(imageSix);
                                    }

                                } catch (JSONException e) {
                                    // A bad entry is skipped and the loop continues with the next
                                    // index.
                                    e.printStackTrace();
                                }

                            }

                        } else {
                            // The images text was longer than 3 characters but the array is
                            // empty or did not parse.
                            imagesLayout.setVisibility(View.GONE);
                            imageOne.setVisibility(View.GONE);
                        }


                    } else {
                        // No usable images: both the row and the first slot are removed from the
                        // layout.
                        imagesLayout.setVisibility(View.GONE);
                        imageOne.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    // On a parse error the progress dialog is dismissed again and the fields set
                    // before the failure stay on screen.
                    dismissProgressDialog();
                }

                // Runs after every non-empty result, including one that failed to parse, so the
                // revision list is refreshed after each detail load.
                loadRevisionCards();

            }


    }

    /**
     * Posts pageNo, pageSize and essayId to the revision-card endpoint; the result sets pageNo,
     * clears the list when that is page 1, appends each card as a map and refreshes the adapter.
     */
    public void loadRevisionCards() {

        new BackgroundTask() {

            @Override

            public void runInBackground(final Subscriber subscriber) throws Throwable {

                // The instance is fetched but not used, and unlike the detail request no lock is
                // held here.
                InstanceRegistry.getInstance(RemoteApi.class);
                int page = pageNo;
                int size = pageSize;
                String id = essayId;
                HttpApi api = ApiManager.getInstance().create(ArticleApi.class);
                HashMap<String, Object> params = new HashMap<String, Object>();
                // Paging values are sent as strings, for example "1" and "10" with the defaults.
                params.put("pageNo", page + "");
                params.put("pageSize", size + "");
                params.put("id", id);
                HttpResult httpResult = api.request("/guest/article/revise/card.json", params);
                // Same contract as the detail task: data text on success, null otherwise.
                subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);

            }

            @Override

            public void onResult(final Object result) {



                try {

                    final JSONObject rs = new JSONObject((String) result);

                    // pageNo is replaced by the page the server reports, so the next call asks for
                    // that page unless something changes it.
                    pageNo = rs.getInt("pageNo");

                    // Page 1 clears the list so a reload replaces the cards; any other page
                    // appends to them.
                    if (pageNo == 1)
                        revisionCards.clear();

                    JSONArray jsonArray = rs.getJSONArray("datas");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Log.e("____List_hm__", jsonObject.toString());
                        // Each card becomes a map keyed by the JSON field names, with liked kept
                        // as a Boolean and the rest as strings; the adapter reads these maps.
                        HashMap hm = new HashMap<String, Object>();
                        hm.put("content", jsonObject.getString("content"));
                        hm.put("id", jsonObject.getString("id"));
                        hm.put("createTime", "" + jsonObject.getString("createTime"));
                        hm.put("memberId", (jsonObject.getString("memberId")));
                        hm.put("likers", jsonObject.getString("likers"));
                        hm.put("type", jsonObject.getString("type"));
                        hm.put("nickname", jsonObject.getString("nickname"));
                        hm.put("liked", jsonObject.getBoolean("liked"));
                        hm.put("recentComments", jsonObject.getString("recentComments"));
                        hm.put("memberId", jsonObject.getString("memberId") + "");
                        hm.put("aid", jsonObject.getString("aid") + "");
                        hm.put("avatar", jsonObject.getString("avatar") + "");
                        hm.put("comments", jsonObject.getString("comments") + "");
                        revisionCards.add(hm);
                    }

                    adapter.notifyDataSetChanged();
                    // More than four cards, for example five, sets NewCorrectingActivity.enabled
                    // to true.
                    if (revisionCards.size() > 4) {
                        if (!NewCorrectingActivity.enabled) {
                            NewCorrectingActivity.enabled = true;
                        }
                    }


                } catch (JSONException e) {
                    // The adapter is notified even on a parse error, so cards added before the
                    // failure are shown.
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                }



            }

        }.start2();

    }

    /**
     * 点击事件处理
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.dinamic_layout_shar:
            case R.id.dinamic_praise_shar:
                // Sharing needs a loaded detail; it sends the essay id, subject, content, the
                // resolved avatar as image and the type "article".
                if (detail == null) break;
                try {
                    shareContentWithImage(essayId, detail.getString("subject").toString(), detail.getString("content").toString(), avatarUrlResolved, "article");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            // The author icon, the author name, this layout and both action buttons all open
            // LoginActivity, since a guest cannot use those features.
            case R.id.huati_icon_layout:
                startActivity(new Intent(TouristEssayContextActivity.this, LoginActivity.class));
                break;

            case R.id.read_me_context_item_icon:
                startActivity(new Intent(TouristEssayContextActivity.this, LoginActivity.class));
                break;

            case R.id.read_me_context_item_name:
                startActivity(new Intent(TouristEssayContextActivity.this, LoginActivity.class));
                break;

            case R.id.essay_iwantograde_correcting:
                startActivity(new Intent(TouristEssayContextActivity.this, LoginActivity.class));
                break;

            case R.id.essay_iwantograde_comments:
                startActivity(new Intent(TouristEssayContextActivity.this, LoginActivity.class));
                break;

            case R.id.dynamic_sends:

                // The send button is disabled first so repeated taps do not submit twice; only the
                // empty-input branch enables it again here.
                v.setEnabled(false);

                EditText editText = ((EditText) findViewById(R.id.dynamic_edit_text));

                final String comment = editText.getText().toString();

                // Empty input re-enables the button and shows a toast instead of submitting.
                if (!StringUtils.hasText(comment)) {

                    v.setEnabled(true);

                    AppUtils2.showLongToast(R.string.Contentcannotbeempty);

                } else {

                    // Collapses the input panel back to the two action buttons, the same switch
                    // the back key performs.
                    findViewById(R.id.essay_iwantograde_comments).setVisibility(View.VISIBLE);

                    findViewById(R.id.essay_iwantograde_correcting).setVisibility(View.VISIBLE);

                    findViewById(R.id.dynamic_detaileds).setVisibility(View.GONE);

                    AppUtils2.hideKeyboardFromView(commentInput);

                    // The comment text is read before the field is cleared, so the task gets the
                    // typed text.
                    new CommentSubmitTask(TouristEssayContextActivity.this, comment).start2();

                    ((EditText) findViewById(R.id.dynamic_edit_text)).setText("");

                }

                AppUtils2.hideKeyboardFromView(commentInput);

                break;

        }

    }

    /**
     * Ends the analytics page session opened in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TouristEssayContextActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TouristEssayContextActivity");
        MobclickAgent.onResume(this);
        // A false value means a reload was requested; it is reset to true first so the reload
        // happens once.
        if (!needsRefresh) {
            needsRefresh = true;
            loadEssayDetail();
            loadRevisionCards();
        }
        // When ChatHomeActivity.needsRefresh is true this screen closes itself on resume.
        if (ChatHomeActivity.needsRefresh) {
            finish();
        }
    }

    @Override

    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // essayId must be read before the adapter is built and before either load starts, since
        // both copy it.
        setContentView(R.layout.activity_essay_context);
        setTitle(R.string.Essaymarking);
        essayId = getIntent().getStringExtra("id");
        commentInput = (EditText) findViewById(R.id.dynamic_edit_text);

        findViewById(R.id.title_layout_image_view).setOnClickListener(this);
        findViewById(R.id.essay_iwantograde_comments).setOnClickListener(this);
        findViewById(R.id.dynamic_sends).setOnClickListener(this);
        findViewById(R.id.essay_iwantograde_correcting).setOnClickListener(this);
        findViewById(R.id.read_me_context_item_icon).setOnClickListener(this);
        findViewById(R.id.read_me_context_item_name).setOnClickListener(this);
        findViewById(R.id.dinamic_layout_shar).setOnClickListener(this);
        findViewById(R.id.dinamic_praise_shar).setOnClickListener(this);
        findViewById(R.id.huati_icon_layout).setOnClickListener(this);


        //批改列表
        adapter = new EssayPostAdapter(this, revisionCards);
        adapter.mainId = essayId;
        // The card load starts before the adapter gets its handler and list view; its results
        // arrive through onResult after onCreate has finished.
        loadRevisionCards();
        adapter.handler = messageHandler;
        listView = ((MyListView) findViewById(R.id.logdmore_lerview));

        listView.setAdapter(adapter);
        imageOne = (ImageView) findViewById(R.id.dinamic_layout_image);
        imageTwo = (ImageView) findViewById(R.id.dinamic_layout_image_one);
        imageThree = (ImageView) findViewById(R.id.dinamic_layout_image_two);
        imageFour = (ImageView) findViewById(R.id.dinamic_layout_image_three);
        imageFive = (ImageView) findViewById(R.id.dinamic_layout_image_for);
        imageSix = (ImageView) findViewById(R.id.dinamic_layout_image_five);
        imagesLayout = (LinearLayout) findViewById(R.id.dinamic_layout_images);
        //本条点击
        listView.setOnItemClickListener(new EssayItemClickListener(TouristEssayContextActivity.this));
        // Dismissed in the detail task's onResult on both the success and failure paths.
        showProgressDialog(getString(R.string.load_more_text));
        loadEssayDetail();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Leaving the screen always sets NewCorrectingActivity.enabled to true, whatever the card
        // count was.
        NewCorrectingActivity.enabled = true;

    }

    @Override
    public boolean onKeyDown(
            final int keyCode, final KeyEvent event) {

        // Back first collapses an open comment panel and restores the action buttons; only when
        // the panel is not visible does it finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (findViewById(R.id.dynamic_detaileds).getVisibility() == View.VISIBLE) {

                findViewById(R.id.essay_iwantograde_comments).setVisibility(View.VISIBLE);

                findViewById(R.id.essay_iwantograde_correcting).setVisibility(View.VISIBLE);

                findViewById(R.id.dynamic_detaileds).setVisibility(View.GONE);

            } else {

                finish();

            }

        }

        // Returns false for every key, reporting the event as not handled.
        return false;

    }



}
