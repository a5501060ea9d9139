/*
 * Shows one translation post with its images and up to six answers, and hands taps, popup menus
 * and dialogs to separate listener classes. onCreate reads the post id from a JSON "extraMap"
 * extra or from plain "id"/"tid" extras, then wires the views and adapters and shows a progress
 * dialog. The next onResume restores the static translationId and savedItems from this instance's
 * copies and starts TranslationDetailLoader while firstLoad is set. loadComments fetches answers
 * in the background into translationItems, which PostAdapter renders. Adapters and dialogs call
 * back through the shared handler with integer message codes.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.translation;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.garvira.fennodex.presentation.view.widget.MyScrollView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.translation.listeners.ContentActionClickListener;
import app.dynamic.translation.listeners.DeleteClickListener;
import app.dynamic.translation.listeners.TranslationFavoriteClickListener;
import app.dynamic.translation.listeners.FinishAndTabListener;
import app.dynamic.translation.listeners.TranslationHidePostClickListener;
import app.dynamic.translation.listeners.InviteTranslationClickListener;
import app.dynamic.translation.listeners.TranslationContextDeleteTask;
import app.dynamic.translation.listeners.RefreshClickListener;
import app.dynamic.translation.listeners.ReloadClickListener;
import app.dynamic.translation.listeners.TranslationPopupReportClickListener;
import app.dynamic.translation.listeners.ScrollVisibilityListener;
import app.dynamic.translation.listeners.OpenSendTranslationClickListener;
import app.dynamic.translation.listeners.TopicOpenClickListener;
import app.dynamic.translation.listeners.TranslatiDialogCommandClickListener;
import app.dynamic.translation.listeners.TranslationDeleteClickListener;
import app.dynamic.translation.listeners.TranslationDetailLoader;
import app.dynamic.translation.listeners.TranslationEditClickListener;
import app.dynamic.translation.listeners.TranslationUnfavoriteTask;
import app.dynamic.translation.listeners.TranslationItemClickListener;
import app.dynamic.translation.listeners.TranslationAnswerReportClickListener;
import app.feed.ui.PostAdapter;
import app.feed.ui.TranslationAdapter;
import app.helper.AppHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TranslationContextActivity extends BaseActivity implements View.OnClickListener {
    public static String pendingText = "";
    /**
     * Chooses the hide entry's label in the popup menu: Unhide when true, Hidethispost when false.
     */
    public boolean isHidden = false;
    /**
     * Answer rows for mainListView, each a HashMap keyed by content, id, createTime, likers,
     * nickname, liked, memberId, tid, avatar, comments and lastSecComment. The same list object is
     * handed to contextAdapter, and handler message 234324 indexes into it.
     */
    public List<java.util.HashMap<String, Object>> translationItems = new java.util.ArrayList<>();
    public TranslationAdapter listAdapter;
    /**
     * Backing list of listAdapter, which moreListView displays.
     */
    public List<java.util.HashMap<String, Object>> moreItems = new java.util.ArrayList<>();
    public MyListView moreListView;
    public MyListView mainListView;
    /**
     * Static and shared across screens; onDestroy sets it to null.
     */
    public static JSONArray cachedDatas;
    public PostAdapter contextAdapter;
    /**
     * Static, so the photo viewer, the delete notice and the favourite task can read it. Each
     * instance keeps its own id in ownTranslationId and puts it back here in onResume, so a screen
     * left in the back stack acts on its own translation again when it returns.
     */
    public static String translationId = "";
    private String ownTranslationId = "";
    /**
     * Page requested by loadComments. It is replaced by the pageNo the server sends back. When it
     * is 1, the old rows are cleared and the adapter is set again.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    /**
     * Compared with the signed-in member id to decide whether the popup menu offers delete.
     */
    public String ownerId = "";
    public String translatedId = "";
    public static String savedKeyword = "";
    /**
     * Static, so the photo viewer can read it. It points at ownSavedItems of the screen in front
     * (set in onCreate and onResume), so a screen left in the back stack shows its own images.
     */
    public static List<java.util.HashMap<String, Object>> savedItems = new java.util.ArrayList<>();
    private List<java.util.HashMap<String, Object>> ownSavedItems = new java.util.ArrayList<>();
    /**
     * Static gate for the detail load. onCreate and onDestroy of any instance set it to true, and
     * the next onResume clears it and starts TranslationDetailLoader.
     */
    public static boolean firstLoad = true;
    public android.widget.ImageView contentImage;
    public android.widget.ImageView imageOne;
    public android.widget.ImageView imageTwo;
    public android.widget.ImageView imageThree;
    public android.widget.ImageView imageFour;
    public android.widget.ImageView imageFive;
    /**
     * JSON of the post. It is read for "mid", "avatar", "subject", "content", "trans" and
     * "isFavorite". shareTranslation does nothing while it is null.
     */
    public org.json.JSONObject detailObject;
    public String extraValue;
    public android.widget.Button praiseButton;
    public android.widget.TextView praiseCountView;
    /**
     * Number of leading answer rows whose heights message 5 adds up to find the scroll target.
     */
    public int visibleCount = 0;

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * activity. Adapters and listeners post message codes to it, and each code picks one branch
     * below.
     */
    public android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(android.os.Message message) {
            super.handleMessage(message);
            int index = message.what;
            // Scrolls to answer number visibleCount. With itemHeights [120, 80, 200] and
            // visibleCount 2, y is 120 + 80 = 200. If the header layout is 300 high, the scroll
            // view goes to 500.
            if (index == 5) {
                int y = 0;
                java.util.List<Integer> itemHeights = contextAdapter.itemHeights;

                int height;
                for (height = 0; height < visibleCount; ++height) {
                    y += itemHeights.get(height);
                    AppLog.logError("_______________fs____", itemHeights.get(height) + "");
                }
                // The header LinearLayout sits above the answer list, so its height is added to
                // the summed row heights.
                StringUtils.scrollTo(0, y + ((android.widget.LinearLayout) findViewById(R.id.activity_question_lilayout)).getHeight(), (android.widget.ScrollView) findViewById(R.id.read_me_scrplview));
                mainListView.setSelection(visibleCount);
            } else if (index == 3943) {
                // Shows the translate dialog for the text carried in message.obj, passing false as
                // the flag.
                showTranslateDialog(false, message.obj.toString());
            } else if (index == 5656) {
                ((android.widget.ScrollView) findViewById(R.id.read_me_scrplview)).scrollTo(0, 0);
            } else if (index == 234324) {
                // message.obj holds the row position as a string. The action dialog opened here
                // applies to that answer.
                java.util.HashMap obj = translationItems.get(Integer.parseInt(message.obj.toString()));
                final android.app.AlertDialog build = new android.app.AlertDialog.Builder(TranslationContextActivity.this).create();
                build.setCanceledOnTouchOutside(true);
                // The custom layout is set on the window after show(), so the dialog's own content
                // setup on first show does not replace it.
                build.show();
                final android.view.Window window = build.getWindow();
                window.setContentView(R.layout.dynamic_dialog_activity);
                window.findViewById(R.id.translationss).setOnClickListener(new ContentActionClickListener(TranslationContextActivity.this, obj, build));
                // Only the author of the answer keeps the delete entry. Other members have it and
                // its divider set to View.GONE.
                if (!obj.get("memberId").toString().equals(Application.instance2.getMemberId())) {
                    AppHelper.setWindowTwoVisibilities(window, R.id.delete, View.GONE, R.id.delete_view, View.GONE);
                }
                window.findViewById(R.id.delete).setOnClickListener(new TranslationDeleteClickListener(TranslationContextActivity.this, obj, build));
                window.findViewById(R.id.delete_report).setOnClickListener(new TranslationAnswerReportClickListener(TranslationContextActivity.this, obj, build));
            } else if (index == 99999) {
                // Deletes the post whose id is in the static translationId, which onResume keeps
                // pointing at the screen in front.
                new TranslationContextDeleteTask(TranslationContextActivity.this, translationId).start2();
            }
        }
    };

    /**
     * Index 0 is the main content image and 1 to 5 are the small images, as onClick passes them.
     * The index is sent as a string extra. The static PhotoActivity fields are filled before the
     * start. If detailObject has no "mid", pendingUrl keeps its earlier value and only the stack
     * trace is printed.
     */
    public final void openPhoto(int index) {
        android.content.Intent intent = new android.content.Intent(this, PhotoActivity.class);
        intent.putExtra("index", index + "");
        PhotoActivity.pendingTag = translationId;
        PhotoActivity.pendingTitle = "TRANSLATION";
        try {
            PhotoActivity.pendingUrl = detailObject.getString("mid").toString();
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        intent.putExtra("tag", "TranslationContextActivity");
        this.startActivity(intent);
    }

    /**
     * The comment page load; the listener it creates reaches this screen through it.
     */
    public abstract class CommentClickListener extends BackgroundTask {
        public final TranslationContextActivity activity = TranslationContextActivity.this;
    }

    public void loadComments(final boolean scrollToTop) {
        // On a first-page load the "more" view is hidden before the request goes out.
        if (pageNo == 1) {
            findViewById(R.id.dynamic_detailed_more).setVisibility(View.GONE);
        }

        new CommentClickListener() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // Runs off the main thread. When the call is not successful, onResult receives
                // null instead of the data string.
                HttpResult postResult = InstanceRegistry.getInstance(RemoteApi.class).getTranslatedCard(pageNo, pageSize, translationId);
                String payload = postResult.success ? postResult.data.toString() : null;
                subscriber.onNext(payload);
            }

            @Override
            public void onResult(Object result) {
                String chatJsonDataStr = (String) result;
                try {
                    JSONObject chatJsonData = new JSONObject(chatJsonDataStr);
                    // The page number comes from the response, so later checks use the server's
                    // page and not the one that was requested.
                    pageNo = chatJsonData.getInt("pageNo");
                    if (pageNo == 1) {
                        translationItems.clear();
                    }
                    JSONArray dataList = chatJsonData.getJSONArray("datas");
                    int temp = 0;
                    int count = dataList.length();
                    // Only the first six answers are shown here
                    if (count > 6) {
                        count = 6;
                    }
                    while (temp < count) {
                        java.util.HashMap map = new java.util.HashMap();
                        org.json.JSONObject item = dataList.getJSONObject(temp);
                        map.put("content", item.getString("content"));
                        map.put("id", item.getString("id"));
                        map.put("createTime", item.getString("createTime"));
                        // likers and comments are stored as Integer and liked as Boolean. The
                        // other fields are stored as String.
                        map.put("likers", item.getInt("likers"));
                        map.put("nickname", item.getString("nickname"));
                        map.put("liked", item.getBoolean("liked"));
                        map.put("memberId", item.getString("memberId"));
                        map.put("tid", item.getString("tid"));
                        map.put("avatar", item.getString("avatar"));
                        map.put("comments", item.getInt("comments"));
                        map.put("lastSecComment", item.getString("lastSecComment"));

                        translationItems.add(map);
                        ++temp;
                    }
                    if (pageNo == 1) {
                        // On page 1 the adapter is set again to rebind the list. With scrollToTop
                        // it is also notified, and message 5656 scrolls to the top.
                        mainListView.setAdapter(contextAdapter);
                        if (scrollToTop) {
                            contextAdapter.notifyDataSetChanged();
                            handler.sendEmptyMessage(5656);
                        }
                    } else {
                        contextAdapter.notifyDataSetChanged();
                    }

                    // An empty page hides the answer-count link and shows the no-answers view.
                    if (dataList.length() == 0) {
                        findViewById(R.id.match_deitail_commd_count).setVisibility(View.GONE);
                        findViewById(R.id.Noanswers).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.Noanswers).setVisibility(View.GONE);
                        if (dataList.length() > 6) {
                            findViewById(R.id.match_deitail_commd_count).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.match_deitail_commd_count)).setText((String.format(getString(R.string.Viewadynanswersaimitranslations), detailObject.getInt("trans") + "")));
                            findViewById(R.id.match_deitail_commd_count).setOnClickListener(new TranslatiDialogCommandClickListener(this));
                        } else {
                            findViewById(R.id.match_deitail_commd_count).setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException ignored) {
                    // Any JSON error still refreshes the list, so rows added before the failure
                    // are displayed.
                    contextAdapter.notifyDataSetChanged();
                }
            }
        }.start2();
    }

    /**
     * Shares the post's subject and content with its avatar image as the picture. The image URL
     * passes through MediaFiles.toImageUrlSafe first. "traslation" is the type tag passed as it
     * stands.
     */
    public void shareTranslation() {
        if (this.detailObject == null) {
            return;
        }
        try {
            String mediaUrl = MediaFiles.toImageUrlSafe(this.detailObject.getString("avatar"));
            this.shareContentWithImage(this.translationId, this.detailObject.getString("subject").toString(), this.detailObject.getString("content").toString(), mediaUrl, "traslation");
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume starts, so each visible period is recorded as one
        // page view.
        com.umeng.analytics.MobclickAgent.onPageEnd("TranslationContextActivity");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("TranslationContextActivity");
        com.umeng.analytics.MobclickAgent.onResume(this);
        // Restores the shared statics to this instance's values, so listeners and the photo viewer
        // act on this post after returning from another translation screen.
        translationId = ownTranslationId;
        savedItems = ownSavedItems;
        if (firstLoad) {
            firstLoad = false;
            new TranslationDetailLoader(this).start2();
        }
        // Closes this screen on resume whenever ChatHomeActivity.needsRefresh is set.
        if (com.garvira.fennodex.presentation.view.activity.Chat.ChatHomeActivity.needsRefresh) {
            finish();
        }
    }

    /**
     * The dialog cannot be dismissed by an outside touch. Cancel only dismisses it, and confirm
     * runs TranslationUnfavoriteTask for the current translationId before dismissing. The command
     * string is the message shown.
     */
    public void showConfirmDialog(String command) {
        final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(this).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        android.view.Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(command);
        window.findViewById(R.id.quxiaos).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                alertDialog.dismiss();
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                new TranslationUnfavoriteTask(TranslationContextActivity.this, translationId).start2();
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(android.view.View view) {
        // The content image opens photo 0. The menu anchor builds and shows the popup. The five
        // small images map to photos 1 to 5 in the switch. After the popup branch the switch runs
        // as well, but the anchor's id matches no case.
        if (view.getId() != R.id.image_contezt) {
            if (view.getId() == R.id.translationg_text) {
                String id = ownerId;
                // Inflated with no parent, so the popup takes its size from WRAP_CONTENT in both
                // directions.
                View contentView = ((android.view.LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.essayontextctivity_dialog_layout, null);
                final android.widget.PopupWindow popupWindow = new android.widget.PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                (AppHelper.setPopupBackgroundAndVisibility(popupWindow, contentView, R.id.essayontextcivity_view_three, View.GONE, R.id.essayontextcivity_view_four)).setVisibility(View.GONE);
                ((TextView) contentView.findViewById(R.id.mycontext_set)).setText(R.string.Invitefriendstotranslate);
                ((TextView) contentView.findViewById(R.id.mycontext_feedback)).setText(R.string.Writethenewseekingtranslation);
                ((TextView) contentView.findViewById(R.id.more_essay)).setText(R.string.Toviewmorefortranslation);
                contentView.findViewById(R.id.mycontext_set).setOnClickListener(new InviteTranslationClickListener(this, popupWindow));
                contentView.findViewById(R.id.mycontext_feedback).setOnClickListener(new OpenSendTranslationClickListener(this, popupWindow));
                AppHelper.setViewAndChildVisibility(contentView.findViewById(R.id.more_essay_four_report), View.VISIBLE, contentView, R.id.essayontextcivity_view_fousssr_report, View.VISIBLE);
                contentView.findViewById(R.id.more_essay_four_report).setOnClickListener(new TranslationPopupReportClickListener(this, popupWindow));
                if (this.isHidden) {
                    ((TextView) contentView.findViewById(R.id.more_essay_four_hied)).setText(R.string.Unhide);
                } else {
                    ((TextView) contentView.findViewById(R.id.more_essay_four_hied)).setText(R.string.Hidethispost);
                }
                AppHelper.setTwoChildVisibilities(contentView, R.id.more_essay_four_hied, View.VISIBLE, R.id.essayontextc_heid, View.VISIBLE);
                contentView.findViewById(R.id.more_essay_four_hied).setOnClickListener(new TranslationHidePostClickListener(this, popupWindow));
                contentView.findViewById(R.id.more_essay).setOnClickListener(new FinishAndTabListener(this, popupWindow));

                try {
                    // With no "isFavorite" key the save entry keeps the label from its layout. The
                    // click listener is attached either way.
                    if (detailObject.has("isFavorite")) {
                        if (detailObject.getBoolean("isFavorite")) {
                            ((TextView) contentView.findViewById(R.id.more_essay_foussssr)).setText(R.string.Unsave);
                        } else {
                            ((TextView) contentView.findViewById(R.id.more_essay_foussssr)).setText(R.string.collection);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                contentView.findViewById(R.id.more_essay_foussssr).setOnClickListener(new TranslationFavoriteClickListener(this, popupWindow));

                (((TextView) contentView.findViewById(R.id.more_essay_three))).setText(R.string.delete);
                // Only the owner of the post may delete it
                if (id.equals(Application.instance2.getMemberId())) {
                    AppHelper.setTwoChildVisibilities(contentView, R.id.essayontextcivity_view_two, View.VISIBLE, R.id.essayontextcivity_view_three, View.VISIBLE);
                    AppHelper.setChildVisibility(contentView, R.id.more_essay_three, View.VISIBLE, R.id.more_essay_three).setOnClickListener(new DeleteClickListener(this, popupWindow));
                }
                // Focusable, so the popup takes focus, including key events such as back, while it
                // is open.
                popupWindow.setFocusable(true);
                // Anchors the popup just below the tapped view.
                popupWindow.showAsDropDown(view);
            }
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
            }
        } else {
            openPhoto(0);
        }
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translation_context);
        // Resetting the static gate makes this screen's first onResume start the detail load.
        firstLoad = true;

        String key="";
        try {
            // getStringExtra returns null when the extra is absent. Log.e then throws
            // NullPointerException for the null message, and the empty catch absorbs it, leaving
            // key null.
            key = getIntent().getStringExtra("extraMap");
            Log.e("_______________key_id____",key);
        }catch(NullPointerException e){

        }
        // The JSON form wins when present, e.g. {"translationId":"12","translatedId":"7"}. If a
        // key is missing, a JSONException is printed, and translationId may already hold the new
        // value while translatedId keeps its old one.
        if (StringUtils.isNotEmpty(key)) {
            try {
                JSONObject obj = new JSONObject(key);
                translationId = obj.getString("translationId");
                translatedId = obj.getString("translatedId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Plain extras are the fallback. A missing "id" leaves translationId null.
            translationId = getIntent().getStringExtra("id");
            try {
                translatedId = getIntent().getStringExtra("tid");
            }catch(NullPointerException e){

            }
        }

        // A per-instance copy that onResume writes back into the static field.
        ownTranslationId = translationId;
        AppLog.logError("_________onCreate_____",
                ("_____________________" + translationId));
        setTitle(R.string.translations);
        praiseButton = (Button) findViewById(R.id.dinamic_praise);
        praiseCountView = (TextView) findViewById(R.id.praise_count);
        // Each new screen starts from its own empty list.
        savedItems = ownSavedItems;

        moreListView = (MyListView) findViewById(R.id.match_more_list);
        listAdapter = new TranslationAdapter(moreItems, this);
        // Sharing the handler lets rows of the "more" list post message codes to this screen.
        listAdapter.handler = handler;
        moreListView.setAdapter(listAdapter);
        ((android.widget.ImageView) findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.adds);
        findViewById(R.id.title_layout_image_view).setOnClickListener(this);
        findViewById(R.id.read_me_submit).setOnClickListener(new TranslationEditClickListener(this));
        // The adapter receives the same translationItems list that loadComments fills, plus the
        // post id and the handler for messages 5, 234324 and the others.
        contextAdapter = new PostAdapter(this, translationItems);
        contextAdapter.mainId = translationId;
        contextAdapter.handler = handler;
        mainListView = (MyListView) findViewById(R.id.dynamic_mylist_view);
        mainListView.setAdapter(contextAdapter);
        // Row taps go to TranslationItemClickListener, which receives this activity.
        mainListView.setOnItemClickListener(new TranslationItemClickListener(this));
        contentImage = (android.widget.ImageView) findViewById(R.id.image_contezt);
        imageOne = (android.widget.ImageView) findViewById(R.id.dinamic_layout_image_one);
        imageTwo = (android.widget.ImageView) findViewById(R.id.dinamic_layout_image_two);
        imageThree = (android.widget.ImageView) findViewById(R.id.dinamic_layout_image_three);
        imageFour = (android.widget.ImageView) findViewById(R.id.dinamic_layout_image_for);
        imageFive = (android.widget.ImageView) findViewById(R.id.dinamic_layout_image_five);
        findViewById(R.id.translationg_text).setOnClickListener(this);
        // The main content image starts hidden. Its click listener is still attached, so showing
        // it later makes it open photo 0.
        contentImage.setVisibility(View.GONE);
        contentImage.setOnClickListener(this);
        imageOne.setOnClickListener(this);
        imageTwo.setOnClickListener(this);
        imageThree.setOnClickListener(this);
        imageFour.setOnClickListener(this);
        imageFive.setOnClickListener(this);
        findViewById(R.id.trandstion_context_shar).setOnClickListener(new RefreshClickListener(this));
        findViewById(R.id.trandstion_context_shar_btn).setOnClickListener(new ReloadClickListener(this));
        findViewById(R.id.huati_icon_layout).setOnClickListener(new TopicOpenClickListener(this));
        android.view.View fasteningToolView = findViewById(R.id.MatchDeltailView);
        MyScrollView scrollView = (MyScrollView) findViewById(R.id.read_me_scrplview);
        // The scroll listener receives the MatchDeltailView bar along with this activity and
        // drives that bar's visibility as the page scrolls.
        scrollView.setOnScrollListener(new ScrollVisibilityListener(this, fasteningToolView));
        // The progress dialog is shown at the end of setup, before the detail load that onResume
        // starts.
        showProgressDialog(this.getString(R.string.load_more_text));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared cache and re-arms firstLoad for the next screen, and sets
        // UpdateTanslationActivity.isActive to true.
        cachedDatas = null;
        firstLoad = true;
        UpdateTanslationActivity.isActive = true;
    }
}
