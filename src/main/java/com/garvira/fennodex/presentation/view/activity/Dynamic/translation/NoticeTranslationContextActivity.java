/*
 * Shows one translation request post and the paged list of replies to it, and handles the post's
 * menu, photos and sharing. The post and reply ids arrive in the launching intent, and onResume
 * starts the load task while the static needsRefresh flag is set. loadTranslations fetches one
 * page at a time into items, the list the PostAdapter renders, and can search that list for a
 * target reply and start a delayed thread whose work ends in handler message 5. The handler is the
 * central switch for scrolling, deleting the post and the per-row action dialog. Several fields
 * are static, so their values are shared with other instances and other screens.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.translation;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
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
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.translation.listeners.DeleteNoticeClickListener;
import app.dynamic.translation.listeners.FavoriteClickListener;
import app.dynamic.translation.listeners.FinishAndOpenDynamicListener;
import app.dynamic.translation.listeners.HandlerDelayThread;
import app.dynamic.translation.listeners.NoticeTranslationHidePostClickListener;
import app.dynamic.translation.listeners.InviteDialogDismissListener;
import app.dynamic.translation.listeners.NoticeHeaderRefreshClickListener;
import app.dynamic.translation.listeners.NoticeItemClickListener;
import app.dynamic.translation.listeners.NoticeRefreshClickListener;
import app.dynamic.translation.listeners.NoticeScrollTouchListener;
import app.dynamic.translation.listeners.NoticeTranslationDeleteConfirmListener;
import app.dynamic.translation.listeners.NoticeTranslationEditClickListener;
import app.dynamic.translation.listeners.NoticeTranslationLoadTask;
import app.dynamic.translation.listeners.RemoveFavoriteTask;
import app.dynamic.translation.listeners.NoticeTranslationReportClickListener;
import app.dynamic.translation.listeners.NoticeTranslationContextDeleteTask;
import app.dynamic.translation.listeners.NoticeTranslationContentTranslateListener;
import app.dynamic.translation.listeners.OpenTopicClickListener;
import app.dynamic.translation.listeners.PageNavigateClickListener;
import app.dynamic.translation.listeners.ReportClickListener;
import app.dynamic.translation.listeners.NoticeOpenSendTranslationClickListener;
import app.feed.ui.PostAdapter;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 翻译贴子详情
 *
 */
public class NoticeTranslationContextActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The header image opens photo index 0 and the five numbered images open indices 1 through 5,
     * through onClick and openPhoto.
     */
    public ImageView contextImage, imageOne, imageTwo, imageThree, imageFour, imageFive;
    public TextView praiseCountView;
    public Button praiseButton;
    /**
     * Only read here, to choose between the Unhide and Hide labels when the menu popup is built.
     */
    public boolean hidden = false;

    public PostAdapter adapter;

    // navigate
    public int pageNo = 1;
    /**
     * Rows requested per page; pageNo itself is replaced by the page number the server returns.
     */
    public int pageSize = 10;
    public MyListView listView;
    /**
     * The adapter renders this list directly, so row positions in the list view, in the dialog
     * message and in the scroll search are all indices into it.
     */
    public List<HashMap<String, Object>> items = new ArrayList<>();

    //发送过来的id
    public static String translationId = "";
    /**
     * Compared with the current member id when the menu is built; only an equal value reveals the
     * delete entry.
     */
    public String ownerId = "";

    /**
     * Id of the reply to scroll to; loadTranslations compares each row's id with it, and handler
     * case 5 clears it after scrolling.
     */
    public String translatedId = "";
    public static String pendingText = "";
    /**
     * Gate for the scroll search: while it is non-empty a load looks for translatedId, and case 5
     * empties it so later loads go to the top instead.
     */
    public String pendingTranslatedId = "";
    public static String lastSharedId = "";
    /**
     * One-based position of the target row, set by the search in loadTranslations and read by case
     * 5, which uses scrollPosition - 1 as the row index.
     */
    public int scrollPosition = 0;
    /**
     * Static, so it outlives this instance: onResume loads only while it is true and sets it
     * false, and onDestroy sets it back so the next instance loads again.
     */
    public static boolean needsRefresh = true;
    /**
     * JSON of the post itself, read for sharing, photos and the favourite label; shareTranslation
     * returns early while it is null.
     */
    public JSONObject translationInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_translation_context);
        String extraJson = "";
        try {
            extraJson = getIntent().getStringExtra("extraMap");
            Log.e("_______________key_id____", extraJson);
        } catch (NullPointerException e) {
        }
        // An absent or empty extraMap falls through to the separate id and tid extras.
        if (StringUtils.isNotEmpty(extraJson)) {
            try {
                // A missing key stops parsing at that point and leaves the unread id at its prior
                // value; because translationId is static, that value may come from an earlier
                // screen.
                JSONObject extraMap = new JSONObject(extraJson);
                translationId = extraMap.getString("translationId");
                translatedId = extraMap.getString("translatedId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // translationId is static, so this assignment also changes the id that every other
            // reader of this class's translationId sees.
            translationId = getIntent().getStringExtra("id");
            try {
                translatedId = getIntent().getStringExtra("tid");
            } catch (NullPointerException e) {
            }
        }
        AppLog.logError("_________onCreate_____", "_____________________" + translationId);
        this.setTitle(R.string.translations);
        praiseButton = (Button) findViewById(R.id.dinamic_praise);
        praiseCountView = (TextView) findViewById(R.id.praise_count);
        // Empties the static saved list held by TranslationContextActivity each time this screen
        // is created.
        TranslationContextActivity.savedItems.clear();
        //菜单
        ImageView iamgeMenu = (ImageView) findViewById(R.id.title_layout_image_view);
        iamgeMenu.setImageResource(R.drawable.adds);
        iamgeMenu.setOnClickListener(this);
        findViewById(R.id.read_me_submit).setOnClickListener(new NoticeTranslationEditClickListener(this));
        adapter = new PostAdapter(this, items);
        // The adapter gets the post id and this screen's handler; handler case 234324 expects
        // msg.obj to hold a row index into items.
        adapter.mainId = translationId;
        adapter.handler = handler;
        listView = (MyListView) findViewById(R.id.dynamic_mylist_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NoticeItemClickListener(this));
        contextImage = (ImageView) findViewById(R.id.image_contezt);
        imageOne = (ImageView) findViewById(R.id.dinamic_layout_image_one);
        imageTwo = (ImageView) findViewById(R.id.dinamic_layout_image_two);
        imageThree = (ImageView) findViewById(R.id.dinamic_layout_image_three);
        imageFour = (ImageView) findViewById(R.id.dinamic_layout_image_for);
        imageFive = (ImageView) findViewById(R.id.dinamic_layout_image_five);
        findViewById(R.id.translationg_text).setOnClickListener(this);
        contextImage.setVisibility(View.GONE);
        contextImage.setOnClickListener(this);
        imageOne.setOnClickListener(this);
        imageTwo.setOnClickListener(this);
        imageThree.setOnClickListener(this);
        imageFour.setOnClickListener(this);
        imageFive.setOnClickListener(this);
        ScrollView scrollView = (ScrollView) findViewById(R.id.read_me_scrplview);
        scrollView.setOnTouchListener(new NoticeScrollTouchListener(this));
        findViewById(R.id.trandstion_context_shar).setOnClickListener(new NoticeRefreshClickListener(this));
        findViewById(R.id.trandstion_context_shar_btn).setOnClickListener(new NoticeHeaderRefreshClickListener(this));
        findViewById(R.id.huati_icon_layout).setOnClickListener(new OpenTopicClickListener(this));
        findViewById(R.id.dynamic_detailed_more).setOnClickListener(new PageNavigateClickListener(this));

        // The first page is requested from onResume, which runs after onCreate while needsRefresh
        // is true.
        showProgressDialog(getString(R.string.load_more_text));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static comment cache and re-arms needsRefresh so a later instance reloads;
        // UpdateTanslationActivity.isActive is also set true here.
        cachedComments = null;
        needsRefresh = true;
        UpdateTanslationActivity.isActive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page timing is ended and started under the same name, TranslationContextActivity, in
        // onPause and onResume.
        MobclickAgent.onPageEnd("TranslationContextActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TranslationContextActivity");
        MobclickAgent.onResume(this);
        if (needsRefresh) {
            needsRefresh = false;
            new NoticeTranslationLoadTask(this).execute();
        }
        // While the chat home screen's static refresh flag is true, this screen closes itself on
        // every resume.
        if (ChatHomeActivity.needsRefresh) {
            this.finish();
        }
    }

    /**
     * handles scrolling, saving and the item dialog
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        // Dispatches on msg.what: 5656 scrolls to the top, 5 scrolls to the row at scrollPosition,
        // 99999 starts deleting the post, and 234324 opens the action dialog for one row.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5656:
                    // scroll to top
                    ScrollView readMeView = (ScrollView) findViewById(R.id.read_me_scrplview);
                    readMeView.scrollTo(0, 0);
                    break;
                case 5:
                    // scroll to a comment
                    List<Integer> heights = adapter.itemHeights;
                    int offset = 0;
                    // Adds the measured heights of the rows above the target row, which sits at
                    // index scrollPosition - 1, to get its pixel offset inside the list. For
                    // example, rows of 120, 80 and 100 with scrollPosition 4 give 300.
                    for (int i = 0; i < scrollPosition - 1; i++) {
                        offset += heights.get(i);
                        AppLog.logError("_______________fs____", heights.get(i) + "");
                    }
                    // Both ids are cleared before scrolling, so the next load takes the
                    // scroll-to-top branch instead of searching again.
                    pendingTranslatedId = "";
                    translatedId = "";
                    LinearLayout questionLayout = (LinearLayout) findViewById(R.id.activity_question_lilayout);
                    // The header above the list is added so the offset counts from the top of the
                    // scroll view; for example, 300 from the rows plus a 450 header gives 750.
                    offset += questionLayout.getHeight();
                    StringUtils.scrollViewTo(0, offset, (ScrollView) findViewById(R.id.read_me_scrplview));
                    // Also moves the list's own selection to the same zero-based row.
                    listView.setSelection(scrollPosition - 1);
                    break;
                case 99999:
                    // Deletes the whole post identified by the static translationId.
                    new NoticeTranslationContextDeleteTask(NoticeTranslationContextActivity.this, translationId).execute();
                    break;
                case 234324:
                    // msg.obj is converted through its string form, so it may be an Integer or a
                    // numeric String; a non-numeric value throws NumberFormatException.
                    HashMap<String, Object> data = items.get(Integer.parseInt(msg.obj.toString()));
                    AlertDialog dialog = new AlertDialog.Builder(NoticeTranslationContextActivity.this).create();
                    // show comes before setting the window content because AlertDialog installs
                    // its own layout when it is first shown; setting the window layout afterwards
                    // keeps the custom one.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.dynamic_dialog_activity);
                    window.findViewById(R.id.translationss).setOnClickListener(new NoticeTranslationContentTranslateListener(NoticeTranslationContextActivity.this, data, dialog));
                    // Compares the row's author with the current member; for another member's row
                    // the delete entry and its divider are hidden, while the listener below is
                    // still attached.
                    if (!data.get("memberId").toString().equals(Application.instance.getMemberId())) {
                        // not written by current user
                        AppHelper.setWindowTwoVisibilities(window, R.id.delete, View.GONE, R.id.delete_view, View.GONE);
                    }
                    window.findViewById(R.id.delete).setOnClickListener(new NoticeTranslationDeleteConfirmListener(NoticeTranslationContextActivity.this, data, dialog));
                    window.findViewById(R.id.delete_report).setOnClickListener(new NoticeTranslationReportClickListener(NoticeTranslationContextActivity.this, data, dialog));
                    break;
            }
        }
    };

    //分享到其它应用
    public void shareTranslation() {
        // Returns without sharing until the post JSON has been loaded.
        if (translationInfo == null) {
            return;
        }
        try {
            // The avatar is turned into an image URL first; a missing avatar, subject or content
            // key ends the share with a printed JSONException.
            String avatar = MediaFiles.toImageUrlSafe(translationInfo.getString("avatar"));
            shareContentWithImage(translationId, translationInfo.getString("subject").toString(),
                    translationInfo.getString("content").toString(), avatar, "traslation");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public final void openPhoto(int index) {
        // PhotoActivity's static fields get the post id, the title tag and the image id before
        // startActivity; the index travels as a string extra.
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("index", "" + index);
        PhotoActivity.pendingTag = translationId;
        PhotoActivity.pendingTitle = "TRANSLATION";
        try {
            // A missing mid key leaves pendingUrl at its previous value, and the photo screen
            // still opens.
            PhotoActivity.pendingUrl = translationInfo.getString("mid").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("tag", "TranslationContextActivity");
        startActivity(intent);
    }

    /**
     * Static comment cache shared across instances; onDestroy resets it to null.
     */
    public static JSONArray cachedComments;

    /**
     * The comment page load; the delayed scroll it starts reaches this screen through it.
     */
    public abstract class ActivityRef extends BackgroundTask {
        /**
         * Captures the enclosing activity when a subclass instance is created, so code that holds
         * only the task, such as HandlerDelayThread, can reach this screen.
         */
        public final NoticeTranslationContextActivity activity = NoticeTranslationContextActivity.this;
    }

    public void loadTranslations(final boolean updateHeight) {
        // Only a first-page load hides the load-more button.
        if (pageNo == 1) {
            findViewById(R.id.dynamic_detailed_more).setVisibility(View.GONE);
        }
        new ActivityRef() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // Runs in the background; a failed request emits null instead of the data string.
                RemoteApi mRemote = InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult res = mRemote.getTranslatedCard(pageNo, pageSize,translationId);
                subscriber.onNext(res.success ? res.data.toString() : null);
            }
            @Override
            public void onResult(Object value) {
                String responseData = (String) value;
                try {
                    JSONObject jsonObjectResult = new JSONObject(responseData);
                    // pageNo takes the page the server reports, so the next request continues from
                    // it; only page 1 clears items, and later pages append.
                    pageNo = jsonObjectResult.getInt("pageNo");
                    if (pageNo == 1) {
                        items.clear();
                    }
                    JSONArray ary = jsonObjectResult.getJSONArray("datas");
                    // Each row copies eleven fields; a missing key throws and stops the loop, and
                    // the rows added before it stay in items.
                    for (int i = 0; i < ary.length(); i++) {
                        HashMap<String, Object> data = new HashMap<>();
                        JSONObject dataJson = ary.getJSONObject(i);
                        data.put("content", dataJson.getString("content"));
                        data.put("id", dataJson.getString("id"));
                        data.put("createTime", dataJson.getString("createTime"));
                        data.put("likers", dataJson.getInt("likers"));
                        data.put("nickname", dataJson.getString("nickname"));
                        data.put("liked", dataJson.getBoolean("liked"));
                        data.put("memberId", dataJson.getString("memberId"));
                        data.put("tid", dataJson.getString("tid"));
                        data.put("avatar", dataJson.getString("avatar"));
                        data.put("comments", dataJson.getInt("comments"));
                        data.put("lastSecComment", dataJson.getString("lastSecComment"));
                        items.add(data);
                    }

                    // On page 1 the adapter is reattached, and only when updateHeight is true is
                    // it notified and the scroll view sent to the top through 5656.
                    if (pageNo == 1) {
                        listView.setAdapter(adapter);
                        if (updateHeight) {
                            adapter.notifyDataSetChanged();
                            handler.sendEmptyMessage(5656);
                        }
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                    if (StringUtils.isNotEmpty(pendingTranslatedId)) {
                        int size = items.size();
                        boolean notScroll = true;
                        // Searches from the last row backwards and sets scrollPosition to the
                        // one-based position before each comparison. With row ids a, b, c and
                        // translatedId b, position 3 fails on c and position 2 matches b, so
                        // scrollPosition stays 2 and the delay thread starts. With no match the
                        // loop ends at position 1 and no thread starts.
                        while (notScroll && size > 0) {
                            scrollPosition = size;
                            if (items.get(--size).get("id").toString().equals(translatedId)) {
                                notScroll = false;
                                HandlerDelayThread thread = new HandlerDelayThread(this);
                                thread.start();
                            }
                        }
                    } else {
                        // Without a pending target, every load, including later pages, resets the
                        // scroll view and the list to the top.
                        StringUtils.scrollViewTo(0, 0, (ScrollView) findViewById(R.id.read_me_scrplview));
                        listView.setSelection(0);
                    }
                    // With more than four rows UpdateTanslationActivity.isActive ends up true; the
                    // inner test only skips rewriting a value that is already true.
                    if ((items.size() > 4)) {
                        if (!UpdateTanslationActivity.isActive) {
                            UpdateTanslationActivity.isActive = true;
                        }
                    }
                } catch (JSONException e) {
                    // On a parse error the adapter is still refreshed, so any rows added before
                    // the error appear.
                    adapter.notifyDataSetChanged();
                }
            }
        }.execute();
    }


    public void showConfirmDialog(String text) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // Outside touches do not close this dialog; the user must choose confirm or cancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView alerdialg_text = (TextView) window.findViewById(R.id.alerdialg_text);
        alerdialg_text.setText(text);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the post from favourites by translationId; the task is started and the
                // dialog closes without waiting for its result.
                new RemoveFavoriteTask(NoticeTranslationContextActivity.this, translationId).execute();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The five numbered images map to photo indices 5 down to 1, and the header image maps
            // to 0.
            case R.id.dinamic_layout_image_five:
                openPhoto(5);
                break;
            case R.id.dinamic_layout_image_for:
                openPhoto(4);
                break;
            case R.id.dinamic_layout_image_three:
                openPhoto(3);
                break;
            case R.id.dinamic_layout_image_two:
                openPhoto(2);
                break;
            case R.id.dinamic_layout_image_one:
                openPhoto(1);
                break;
            case R.id.image_contezt:
                openPhoto(0);
                break;
             case R.id.translationg_text:
                 // Builds the post's more-actions popup from an inflated layout, relabelling the
                 // entries and attaching one listener per action.
                 String userId=ownerId;
                 View rootTwoO = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.essayontextctivity_dialog_layout, null);
                 PopupWindow popupWindowO = new PopupWindow(rootTwoO, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                 AppHelper.setPopupBackgroundAndVisibility(popupWindowO, rootTwoO, R.id.essayontextcivity_view_three, View.GONE, R.id.essayontextcivity_view_four).setVisibility(View.GONE);
                 ((TextView) rootTwoO.findViewById(R.id.mycontext_set)).setText(R.string.Invitefriendstotranslate);
                 ((TextView) rootTwoO.findViewById(R.id.mycontext_feedback)).setText(R.string.Writethenewseekingtranslation);
                 ((TextView) rootTwoO.findViewById(R.id.more_essay)).setText(R.string.Toviewmorefortranslation);
                 //邀请朋友
                 rootTwoO.findViewById(R.id.mycontext_set).setOnClickListener(new InviteDialogDismissListener(this, popupWindowO));

                 //写新的翻译请求
                 rootTwoO.findViewById(R.id.mycontext_feedback).setOnClickListener(new NoticeOpenSendTranslationClickListener(this, popupWindowO));

                 AppHelper.setViewAndChildVisibility(rootTwoO.findViewById(R.id.more_essay_four_report), View.VISIBLE, rootTwoO, R.id.essayontextcivity_view_fousssr_report, View.VISIBLE);
                 rootTwoO.findViewById(R.id.more_essay_four_report).setOnClickListener(new ReportClickListener(this, popupWindowO));
                 // The hide entry's label reflects the current hidden flag.
                 if (hidden) {
                     ((TextView) rootTwoO.findViewById(R.id.more_essay_four_hied)).setText(R.string.Unhide);
                 } else {
                     ((TextView) rootTwoO.findViewById(R.id.more_essay_four_hied)).setText(R.string.Hidethispost);
                 }
                 AppHelper.setTwoChildVisibilities(rootTwoO, R.id.more_essay_four_hied, View.VISIBLE, R.id.essayontextc_heid, View.VISIBLE);
                 rootTwoO.findViewById(R.id.more_essay_four_hied).setOnClickListener(new NoticeTranslationHidePostClickListener(this, popupWindowO));

                 //打开其它的贴子页面
                 rootTwoO.findViewById(R.id.more_essay).setOnClickListener(new FinishAndOpenDynamicListener(this, popupWindowO));

                 // Needs translationInfo to be loaded; the favourite label is set only when
                 // isFavorite is present, and otherwise the layout's own text stays.
                 try {
                     if (translationInfo.has("isFavorite")) {
                         if (translationInfo.getBoolean("isFavorite")) {
                             ((TextView) rootTwoO.findViewById(R.id.more_essay_foussssr)).setText(R.string.Unsave);
                         } else {
                             ((TextView) rootTwoO.findViewById(R.id.more_essay_foussssr)).setText(R.string.collection);
                         }
                     }
                 } catch (JSONException e) {
                     e.printStackTrace();
                 }
                 rootTwoO.findViewById(R.id.more_essay_foussssr).setOnClickListener(new FavoriteClickListener(this, popupWindowO));
                 ((TextView) rootTwoO.findViewById(R.id.more_essay_three)).setText(R.string.delete);
                 // Only the post owner gets the delete entry and its dividers made visible,
                 // together with the delete listener.
                 if (userId.equals(Application.instance.getMemberId())) {
                     AppHelper.setTwoChildVisibilities(rootTwoO, R.id.essayontextcivity_view_two, View.VISIBLE, R.id.essayontextcivity_view_three, View.VISIBLE);
                     AppHelper.setChildVisibility(rootTwoO, R.id.more_essay_three, View.VISIBLE, R.id.more_essay_three).setOnClickListener(new DeleteNoticeClickListener(this, popupWindowO));
                 }
                 // Focusability is set before showAsDropDown because a PopupWindow applies it when
                 // shown; the popup opens anchored below the tapped view.
                 popupWindowO.setFocusable(true);
                 popupWindowO.showAsDropDown(v);
                break;
            default:
                break;
        }
    };

}
