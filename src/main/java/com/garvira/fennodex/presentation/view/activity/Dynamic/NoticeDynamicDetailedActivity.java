/*
 * Shows one post in detail and lets the user like, comment on, share, report, hide, save or delete
 * it. In onCreate the post id and optional comment id are read from the intent, then
 * loadDynamicDetail fetches the post on a background thread and fills the header, text, counters,
 * avatar, voice clip, video and up to six images. Only after the post has loaded does it ask
 * NoticeCommentPresenter for a page of comments, starting from the page that holds commentIndex.
 * Later pages come from dragging to the bottom or from onMore. The comment adapter sends report,
 * delete, mention and translate requests back through messageHandler. The post id lives in the
 * static dynamicId, which the action listeners and tasks read, so onResume puts this screen's own
 * id back there.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.databinding.DataBindingUtil;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.ChatHomeActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamicActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.FullScreenActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.databinding.VideoPlayerBinding3;
import app.home.dynamic.NoticeDynamicUnlikeSubscriber;
import app.home.dynamic.NoticeCommentPresenter;
import app.home.dynamic.NoticeCommentSubscriber;
import app.home.dynamic.NoticeCommentDeleteTask;
import app.home.dynamic.NoticeDynamicLikeSubscriber;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.action.NoticeDynamicDeleteTask;
import app.dynamic.action.DeleteNoticeDynamicClickListener;
import app.dynamic.action.DynamicSendClick;
import app.dynamic.action.GoHomeClickListener;
import app.dynamic.action.HideDynamicClickListener;
import app.dynamic.action.NoticeMentionTagHandler;
import app.dynamic.action.NoticeDynamicSaveClickListener;
import app.dynamic.action.ReportDynamicClickListener;
import app.dynamic.action.ReportNoticeClickListener;
import app.dynamic.action.NoticeDynamicTranslateListener;
import app.dramevia.listeners.media.MuteState;
import app.dramevia.ui.StandardVideoController;
import app.feed.ui.DynamicDetailAdapter;
import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerConfig;
import app.fennodex.core.AppUtils;
import app.fennodex.core.HighlightSpan;
import app.fennodex.core.AppUtils2;
import app.media.voice.VoicePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

/**
 * The generic arguments make NoticeCommentPresenter the view model, which getViewModel returns and
 * the layout binds, and VideoPlayerBinding3 the binding, which getBinding returns. Both are
 * assigned in onCreate before any other use.
 */
public class NoticeDynamicDetailedActivity extends BaseActivity<NoticeCommentPresenter, VideoPlayerBinding3> {

    /**
     * Stays null until the first successful load. onShares returns early while it is null. After a
     * reload it holds the newest response, so later reads see fresh values such as isFavorite.
     */
    public JSONObject detailJson;
    public DynamicDetailAdapter commentAdapter;
    public VoicePlayer mediaHelper;
    /**
     * Page number passed to loadComments, counted from 1. It is set from commentIndex, raised by
     * the bottom-of-scroll listener and lowered by onMore.
     */
    public int pageNumber = 1;
    /**
     * The commentIndex arithmetic in loadDynamicDetail and onMore uses a literal 10, so it lines
     * up with real pages only while this value stays 10.
     */
    public int pageSize = 10;

    /**
     * Filled from the post's "audio" field. reportDynamicUrl receives it both when the screen
     * opens with progress above 0 and when OnPay is tapped.
     */
    public String audioUrl = "";
    /**
     * Starts as true and is replaced by the post's "liked" flag on each load. A tap on Praise
     * before the first load finishes therefore takes the unlike path.
     */
    public boolean liked = true;
    /**
     * Static, so the listeners and tasks of this screen can read it. Each instance keeps its own
     * id in ownDynamicId and puts it back here in onResume, so a screen left in the back stack
     * acts on its own post again when it returns.
     */
    public static String dynamicId = "";
    /**
     * Set once in onCreate from the static dynamicId and never changed afterwards, so it keeps
     * this screen's post id while other detail screens overwrite the static.
     */
    private String ownDynamicId = "";
    /**
     * This screen's post images. DynamicDetailedActivity.imageItems, which the photo viewer reads,
     * points at it while this screen is in front (set in onCreate and onResume).
     */
    private List<HashMap<String, Object>> ownImageItems = new ArrayList<>();
    public String nickname;
    /**
     * Author of the post. When it equals Application.instance2.getMemberId(), the pauseButton and
     * the delete entry of the menu are shown.
     */
    public String memberId = "";
    /**
     * Used only by case 99999 of messageHandler when closeWholeDynamic is false. Its "id" entry is
     * the comment id that is deleted.
     */
    public HashMap<String, Object> selectedDynamic;

    public String avatarUrl;
    /**
     * Avatar URL after MediaFiles.toImageUrlSafe. onShares uses it as the share image.
     */
    public String resolvedAvatarUrl;
    /**
     * Set by each load. It decides whether the menu entry reads Unhide or Hidethispost.
     */
    public boolean postIsHide = false;
    public int commentOffset = 0;
    /**
     * The same list object is given to commentAdapter in onCreate, so the adapter sees whatever
     * the presenter adds to it and whatever onMore clears from it.
     */
    public List<HashMap<String, Object>> commentList = new ArrayList<>();
    public String fromSource = "";//跳转来源
    public String startType = "";//开始类型
    /**
     * Chooses what case 99999 deletes: the whole post through NoticeDynamicDeleteTask when true,
     * otherwise the comment in selectedDynamic.
     */
    public boolean closeWholeDynamic = true;

    /**
     * Handler for the comment button in the layout. It only makes the comment field focusable and
     * raises the soft keyboard. Nothing is sent here.
     */
    public void Comments(View view) {
        getBinding().commentEdit.setFocusable(true);
        AppUtils2.showSoftKeyboard(getBinding().commentEdit);
    }

    /**
     * The parameter hides the field of the same name, so callers decide which URL is played. The
     * JSON passed on carries the current post id, the type "DYNAMIC" and the download form of the
     * URL.
     */
    public void reportDynamicUrl(String audioUrl) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", dynamicId);
            jsonObject.put("type", "DYNAMIC");
            jsonObject.put("url", MediaFiles.toDownloadUrl(audioUrl));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        playAudioWithFloatWindow(jsonObject.toString());
    }

    /**
     * Reads the static dynamicId and commentId when the background task runs, not when it is
     * created. It is called from onCreate and may be called again to refresh the screen after a
     * comment is sent or deleted.
     */
    public void loadDynamicDetail() {
        //异步操作
        new BackgroundTask<String>() {
            @Override
            public void runInBackground(Subscriber<? super String> s) throws Throwable {
                // Runs off the main thread. commentId is passed as it is, which may be null when
                // the intent carried none.
                HttpResult httpResults = InstanceRegistry.getInstance(RemoteApi.class).getDynamicDetail(dynamicId, commentId);
                // A failed HttpResult becomes null, and onResult treats null like an empty string
                // by showing the error views.
                String data = httpResults.success ? httpResults.data.toString() : null;
                s.onNext(data);
            }

            @Override
            public void onResult(final String data) {
                // Runs before the data is checked, so the progress dialog closes on success and on
                // failure alike.
                dismissProgressDialog();
                if (StringUtils.isNotEmpty(data) ) {
                    try {
                        detailJson = new JSONObject(data);
                        nickname = detailJson.getString("nickname");
                        memberId = detailJson.getString("memberId");
                        postIsHide = detailJson.getBoolean("postIsHide");
                        // Position of the comment the screen was opened for. It decides the first
                        // comment page further down and is reused by onMore.
                        commentIndex = detailJson.getString("commentIndex");
                        // A share count of "0" shows as blank text rather than a zero. An absent
                        // key leaves subtitleText untouched.
                        if (detailJson.has("shareCount")) {
                            String shareCount = detailJson.getString("shareCount").toString();
                            if (shareCount != null) {
                                if (!shareCount.equals("0")) {
                                    getBinding().subtitleText.setText(shareCount);
                                } else {
                                    getBinding().subtitleText.setText("");
                                }
                            }
                        }
                        // The pause button is only ever made visible here, never hidden, so it
                        // stays visible across reloads once shown for the owner.
                        if (memberId.equals( Application.instance2.getMemberId())) {
                            getBinding().pauseButton.setVisibility(View.VISIBLE);
                        }
                        getBinding().nicknameText.setText(nickname);
                        // A long press on the name inserts " @nickname " at the cursor and puts
                        // the cursor after it. With the cursor at 3 and nickname "Ann", the six
                        // characters " @Ann " go in at 3 and the cursor moves to 9. No span is
                        // added and mentionedMembers is left unchanged.
                        getBinding().nicknameText.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                AppUtils2.showSoftKeyboard(getBinding().commentEdit);
                                Editable text = getBinding().commentEdit.getText();
                                String at_nickname = " @" + nickname + " ";
                                int index = getBinding().commentEdit.getSelectionStart();
                                text.insert(index, at_nickname);
                                Selection.setSelection(text, at_nickname.length() + index);
                                getBinding().commentEdit.setFocusable(true);
                                getBinding().commentEdit.setFocusableInTouchMode(true);
                                getBinding().commentEdit.requestFocus();
                                return true;
                            }
                        });

                        // countText shows the formatted createTime, not a count.
                        getBinding().countText.setText(StringUtils.formatTime(detailJson.getString("createTime").toString()));

                        // Post text and its translate button appear together. The button
                        // translates whatever priceText shows when it is tapped, passing false as
                        // the first argument to showTranslateDialog.
                        if (StringUtils.isNotEmpty(detailJson.getString("text"))) {
                            getBinding().priceText.setText(detailJson.getString("text"));
                            getBinding().priceText.setVisibility(View.VISIBLE);
                            findViewById(R.id.translationss_qa).setVisibility(View.VISIBLE);
                            findViewById(R.id.translationss_qa).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showTranslateDialog(false, getBinding().priceText.getText().toString());
                                }
                            });
                        }else {
                            findViewById(R.id.translationss_qa).setVisibility(View.GONE);
                            getBinding().priceText.setVisibility(View.GONE);
                        }
                        // When the screen was opened with a progress above 0, the voice clip
                        // starts in the floating player as soon as its URL is known, with no tap
                        // needed.
                        audioUrl = detailJson.getString("audio");
                        if( progress >0 ){
                            reportDynamicUrl(audioUrl);
                        }

                        // The like button shows praise_on for a liked post and dianzanaa
                        // otherwise. Praise reads this same flag to choose between like and
                        // unlike.
                        liked = detailJson.getBoolean("liked");
                        if (liked) {
                            getBinding().playButton.setBackgroundResource(R.drawable.praise_on);
                        } else {
                            getBinding().playButton.setBackgroundResource(R.drawable.dianzanaa);
                        }
                        avatarUrl = detailJson.getString("avatar").toString();
                        // The "images" value is read as a string and parsed again as a JSON array,
                        // so the server may send it either as an array or as the text of one.
                        JSONArray imagesArr = new JSONArray(detailJson.getString("images").toString());
                        // A reload (after a comment is sent or deleted) fills the list afresh.
                        ownImageItems.clear();
                        // The value is discarded. Its only effect is that a missing "browseCount"
                        // key throws JSONException and sends control to the error views below.
                        detailJson.getString("browseCount");
                        String commentCount = detailJson.getString("commentCount");
                        // A comment count of "0" shows as blank. The like count just below follows
                        // the same rule.
                        if (StringUtils.isNotEmpty(commentCount)) {
                            if (commentCount.equals("0")) {
                                getBinding().durationText.setText("");
                            } else {
                                getBinding().durationText.setText(commentCount  + "");
                            }
                        }
                        String likeCount = detailJson.getString("likeCount");
                        if (StringUtils.isNotEmpty(likeCount)) {
                            if (likeCount.equals("0")) {
                                getBinding().hintText.setText("");
                            } else {
                                getBinding().hintText.setText(likeCount + "");
                            }
                        }

                        // When the avatar does not resolve to a URL, the chan_icons drawable is
                        // loaded instead.
                        resolvedAvatarUrl = MediaFiles.toImageUrlSafe(avatarUrl);
                        if (StringUtils.isNotEmpty(resolvedAvatarUrl)) {
                            Glide.with(NoticeDynamicDetailedActivity.this).load(resolvedAvatarUrl).into(getBinding().avatarView);
                        } else {
                            Glide.with(NoticeDynamicDetailedActivity.this).load(R.drawable.chan_icons).into(getBinding().avatarView);
                        }
                        // An empty audioSecond counts as 0. With 0 the voice bar stays as the
                        // layout left it, and otherwise it shows the length formatted by
                        // formatDuration.
                        String audioSecondStr = detailJson.getString("audioSecond");
                        int audioSecond = 0;
                        if(StringUtils.isNotEmpty(audioSecondStr)){
                            audioSecond = Integer.parseInt(audioSecondStr);
                        }
                        if( audioSecond != 0 ){
                            getBinding().moreLayout.setVisibility(View.VISIBLE);
                            getBinding().currentTimeText.setText(StringUtils.formatDuration(audioSecond + ""));
                        }
                        // Only the first load scrolls the page to the top, and only when no "from"
                        // extra was given. Reloads keep the user's scroll position.
                        if(firstLoad){
                            firstLoad = false;
                            if( !StringUtils.isNotEmpty(fromSource) ){
                                getBinding().scrollView.fullScroll(View.FOCUS_UP);//滚动到顶部
                            }
                        }

                        //评论，分页加载
                        if(StringUtils.isNotEmpty(commentIndex)){
                            // Comments that lie past the first block start on the page that holds
                            // them. For example, commentIndex 25 gives 25/10 + 1 = 3. At 10 or
                            // below, pageNumber keeps its value and titleText stays hidden.
                            int index = Integer.parseInt(commentIndex);
                            if( index > 10 ){
                                getBinding().titleText.setVisibility(View.VISIBLE);
                                pageNumber = (index / 10) + 1;
                            }
                        }
                        //load leaving messages
                        getViewModel().loadComments(dynamicId, String.valueOf(pageNumber), String.valueOf(pageSize));

                        // A post with a video puts its images in the smaller slots and leaves
                        // coverImage unused. A post without a video uses coverImage for the first
                        // image.
                        String videoUri = detailJson.has("videoUri") ? detailJson.getString("videoUri") : "";
                        if (StringUtils.isNotEmpty(videoUri)){
                            getBinding().videoView.setVisibility(View.VISIBLE);
                            // The base config asks for looping, auto rotation, saved progress,
                            // caching and registration with the player manager. The copy made from
                            // it is what the video view receives.
                            PlayerConfig baseConfig = new PlayerConfig();
                            baseConfig.looping = true;
                            baseConfig.autoRotate = true;
                            baseConfig.savingProgress = true;
                            baseConfig.enableCache = true;
                            baseConfig.addToPlayerManager = true;
                            PlayerConfig playerConfig = new PlayerConfig(baseConfig);
                            getBinding().videoView.setPlayerConfig(playerConfig);
                            getBinding().videoView.setUrl(detailJson.getString("videoUri"));
                            String videoImage = detailJson.getString("videoImage");
                            // The video thumbnail is loaded into the controller's own thumb view,
                            // which is why the controller is created in onCreate before this load
                            // runs.
                            Glide.with(NoticeDynamicDetailedActivity.this).load(MediaFiles.toImageUrl(videoImage)).into(videoController.getThumb());
                            getBinding().videoView.setVideoController(videoController);
                            // Mute state lives in MuteState.muted, which is static
                            // and shared by every player screen, so toggling it here also affects
                            // the others.
                            videoController.setOnplayButtonSelect(!MuteState.muted);
                            // Each tap flips MuteState.muted and the button's selected state. The
                            // mute setting is applied to the view only while it is playing; a
                            // paused video keeps its current mute until it is played again.
                            videoController.setFullsetOncLiner(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!MuteState.muted) {
                                        videoController.setOnplayButtonSelect(false);
                                        MuteState.muted = true;
                                        if (null != getBinding().videoView && getBinding().videoView.isPlaying()) {
                                            getBinding().videoView.start();
                                            getBinding().videoView.setMute(true);
                                        }
                                    } else {
                                        MuteState.muted = false;
                                        videoController.setOnplayButtonSelect(true);
                                        if (null != getBinding().videoView && getBinding().videoView.isPlaying()) {
                                            getBinding().videoView.start();
                                            getBinding().videoView.setMute(false);
                                        }
                                    }
                                }
                            });
                            // Full screen receives the video URL and the tag
                            // "DynamicDetailedActivity". A JSONException here is only printed and
                            // nothing opens.
                            videoController.setOnfullScreenButtonOncliner(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        startActivity(new Intent(NoticeDynamicDetailedActivity.this,FullScreenActivity.class).putExtra("videoUri",detailJson.getString("videoUri")).putExtra("tag","DynamicDetailedActivity"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            getBinding().videoView.setVideoController(videoController);
                            getBinding().videoView.start();


                            // With a video, image i goes to slot i of leftLayout/videoCoverImage,
                            // hangupIcon, speakerIcon, cameraIcon and muteIcon, so at most five
                            // images show. Any further ones only reach ownImageItems.
                            for (int i = 0; i < imagesArr.length(); i++) {
                                HashMap<String, Object> imageItem = new HashMap<>();
                                String imageUrl = imagesArr.getString(i);
                                // Entries of 10 characters or fewer are skipped: they are neither
                                // added to ownImageItems nor displayed, and their slot stays hidden.
                                if (imageUrl.length() > 10) {
                                    // Strips one leading "[" and one trailing "]" from the entry.
                                    // For example, "[abcdefghijkl]" becomes "abcdefghijkl". An
                                    // entry without brackets is kept unchanged.
                                    if (imageUrl.startsWith("[")) {
                                        imageUrl = imageUrl.substring(1, imageUrl.length());
                                    }
                                    if (imageUrl.endsWith("]")) {
                                        imageUrl = imageUrl.substring(0, imageUrl.length() - 1);
                                    }
                                    imageItem.put("uri", imageUrl);
                                    imageItem.put("likeCount", "");
                                    ownImageItems.add(imageItem);
                                    if (i == 0) {
                                        getBinding().leftLayout.setVisibility(View.VISIBLE);
                                        String url = MediaFiles.toImageUrlSafe(imageUrl);
                                        if (StringUtils.isNotEmpty(url)) {
                                            Glide.with(NoticeDynamicDetailedActivity.this).load(url).into(getBinding().videoCoverImage);
                                        }
                                        // The tag stores the index i under the key
                                        // R.string.Acceptedyourchatareservation. ImageDown reads
                                        // it back as the viewer's starting index.
                                        getBinding().videoCoverImage.setTag(R.string.Acceptedyourchatareservation, i);
                                        getBinding().videoCoverImage.setVisibility(View.VISIBLE);
                                    }
                                    if (i == 1) {
                                        String url = MediaFiles.toImageUrlSafe(imageUrl);
                                        if (StringUtils.isNotEmpty(url)) {
                                            Glide.with(NoticeDynamicDetailedActivity.this).load(url).into(getBinding().hangupIcon);
                                        }
                                        getBinding().hangupIcon.setTag(R.string.Acceptedyourchatareservation, i);
                                        getBinding().hangupIcon.setVisibility(View.VISIBLE);
                                    }
                                    if (i == 2) {
                                        String url = MediaFiles.toImageUrlSafe(imageUrl);
                                        if (StringUtils.isNotEmpty(url)) {
                                            Glide.with(NoticeDynamicDetailedActivity.this).load(url).into(getBinding().speakerIcon);
                                        }
                                        getBinding().speakerIcon.setTag(R.string.Acceptedyourchatareservation, i);
                                        getBinding().speakerIcon.setVisibility(View.VISIBLE);
                                    }
                                    if (i == 3) {
                                        String url = MediaFiles.toImageUrlSafe(imageUrl);
                                        if (StringUtils.isNotEmpty(url)) {
                                            Glide.with(NoticeDynamicDetailedActivity.this).load(url).into(getBinding().cameraIcon);
                                        }
                                        getBinding().cameraIcon.setTag(R.string.Acceptedyourchatareservation, i);
                                        getBinding().cameraIcon.setVisibility(View.VISIBLE);
                                    }
                                    if (i == 4) {
                                        String url = MediaFiles.toImageUrlSafe(imageUrl);
                                        if (StringUtils.isNotEmpty(url)) {
                                            Glide.with(NoticeDynamicDetailedActivity.this).load(url).into(getBinding().muteIcon);
                                        }
                                        getBinding().muteIcon.setTag(R.string.Acceptedyourchatareservation, i);
                                        getBinding().muteIcon.setVisibility(View.VISIBLE);
                                    }
                                }
                            }


                        }else {
                            // Hides the video view so a post without a video shows no empty
                            // player.
                            getBinding().videoView.setVisibility(View.GONE);
                            // Without a video, image 0 fills coverImage and up to six images
                            // (indices 0..5) are displayed. Any further images go only into
                            // ownImageItems.
                            for (int i = 0; i < imagesArr.length(); i++) {
                                HashMap<String, Object> imageItem = new HashMap<>();
                                String imageUrl = imagesArr.getString(i);
                                // Same length and bracket rules as in the video branch above.
                                if (imageUrl.length() > 10) {
                                    if (imageUrl.startsWith("[")) {
                                        imageUrl = imageUrl.substring(1, imageUrl.length());
                                    }
                                    if (imageUrl.endsWith("]")) {
                                        imageUrl = imageUrl.substring(0, imageUrl.length() - 1);
                                    }
                                    imageItem.put("uri", imageUrl);
                                    imageItem.put("likeCount", "");
                                    ownImageItems.add(imageItem);
                                    if (i == 0) {
                                        // coverImage is shown before the URL is checked, so an
                                        // image that does not resolve leaves the view visible but
                                        // empty.
                                        getBinding().coverImage.setVisibility(View.VISIBLE);
                                        String url = MediaFiles.toImageUrlSafe(imageUrl);
                                        Log.e("______load___1__", url);
                                        if (StringUtils.isNotEmpty(url)) {
                                            Glide.with(NoticeDynamicDetailedActivity.this).load(url).into(getBinding().coverImage);
                                        }
                                        getBinding().coverImage.setTag(R.string.Acceptedyourchatareservation, i);
                                    }
                                    if (i == 1) {
                                        getBinding().leftLayout.setVisibility(View.VISIBLE);
                                        String url = MediaFiles.toImageUrlSafe(imageUrl);
                                        if (StringUtils.isNotEmpty(url)) {
                                            Glide.with(NoticeDynamicDetailedActivity.this).load(url).into(getBinding().videoCoverImage);
                                        }
                                        getBinding().videoCoverImage.setTag(R.string.Acceptedyourchatareservation, i);
                                        getBinding().videoCoverImage.setVisibility(View.VISIBLE);
                                    }
                                    if (i == 2) {
                                        String url = MediaFiles.toImageUrlSafe(imageUrl);
                                        if (StringUtils.isNotEmpty(url)) {
                                            Glide.with(NoticeDynamicDetailedActivity.this).load(url).into(getBinding().hangupIcon);
                                        }
                                        getBinding().hangupIcon.setTag(R.string.Acceptedyourchatareservation, i);
                                        getBinding().hangupIcon.setVisibility(View.VISIBLE);
                                    }
                                    if (i == 3) {
                                        String url = MediaFiles.toImageUrlSafe(imageUrl);
                                        if (StringUtils.isNotEmpty(url)) {
                                            Glide.with(NoticeDynamicDetailedActivity.this).load(url).into(getBinding().speakerIcon);
                                        }
                                        getBinding().speakerIcon.setTag(R.string.Acceptedyourchatareservation, i);
                                        getBinding().speakerIcon.setVisibility(View.VISIBLE);
                                    }
                                    if (i == 4) {
                                        String url = MediaFiles.toImageUrlSafe(imageUrl);
                                        if (StringUtils.isNotEmpty(url)) {
                                            Glide.with(NoticeDynamicDetailedActivity.this).load(url).into(getBinding().cameraIcon);
                                        }
                                        getBinding().cameraIcon.setTag(R.string.Acceptedyourchatareservation, i);
                                        getBinding().cameraIcon.setVisibility(View.VISIBLE);
                                    }
                                    if (i == 5) {
                                        String url = MediaFiles.toImageUrlSafe(imageUrl);
                                        if (StringUtils.isNotEmpty(url)) {
                                            Glide.with(NoticeDynamicDetailedActivity.this).load(url).into(getBinding().muteIcon);
                                        }
                                        getBinding().muteIcon.setTag(R.string.Acceptedyourchatareservation, i);
                                        getBinding().muteIcon.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                    } catch (JSONException e) {
                        // A JSON error hides the scroll view and header and shows timeText
                        // instead. Views filled before the failing key keep what was set on them.
                        getBinding().scrollView.setVisibility(View.GONE);
                        getBinding().headerLayout.setVisibility(View.GONE);
                        getBinding().timeText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The same error views as above are used when the request failed or returned
                    // nothing.
                    getBinding().scrollView.setVisibility(View.GONE);
                    getBinding().headerLayout.setVisibility(View.GONE);
                    getBinding().timeText.setVisibility(View.VISIBLE);
                }
            }
        }.execute();
    }

    /**
     * Opens the photo viewer at the index stored in the tapped view's tag. For example, the
     * speakerIcon tag 2 in the video branch becomes the extra "2".
     */
    public void ImageDown(View view) {
        Intent intent = new Intent(NoticeDynamicDetailedActivity.this, PhotoActivity.class);
        intent.putExtra("index", "" + view.getTag(R.string.Acceptedyourchatareservation));
        intent.putExtra("tag", "DynamicDetailedActivity");
        startActivity(intent);
    }

    /**
     * Builds and shows the post's menu under the tapped view. Every entry gets a listener that
     * also receives popupWindow. The listeners read the post id from the static dynamicId.
     */
    public void OnDelete(View view) {
        // Falls back to false when the response has no isFavorite key or reading it fails. The
        // flag picks the Unsave or collection label and is handed to the save listener.
        boolean isCollect = false;
        if (detailJson.has("isFavorite")) {
            try {
                isCollect = detailJson.getBoolean("isFavorite");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String ownerId = memberId;

        LayoutInflater layoutInflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popupWindowView = layoutInflater.inflate(
                R.layout.essayontextctivity_dialog_layout, null);
        final PopupWindow popupWindow = new PopupWindow(popupWindowView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The AppHelper calls set the popup's background and starting visibilities.
        // essayontextcivity_view_two and more_essay are made visible again only for the owner,
        // further down.
        AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(popupWindow, popupWindowView, R.id.essayontextcivity_view_three, View.GONE, R.id.essayontextcivity_view_two), View.GONE, popupWindowView, R.id.essayontextcivity_view_four, View.GONE);
        TextView submit = (TextView) popupWindowView.findViewById(R.id.mycontext_set);
        submit.setText(R.string.Releasethedynamic);
        TextView qrCode = (TextView) popupWindowView.findViewById(R.id.mycontext_feedback);
        qrCode.setText(R.string.Toviewmoredynamis);

        AppHelper.setTextAndChildVisibility((TextView) popupWindowView.findViewById(R.id.more_essay), R.string.delete, popupWindowView, R.id.more_essay, View.GONE);

        // The first entry opens the post composer through DynamicSendClick, and the second runs
        // GoHomeClickListener.
        submit.setOnClickListener(new DynamicSendClick(this, popupWindow));

        qrCode.setOnClickListener(new GoHomeClickListener(this, popupWindow));

        // The report entry and its container are always made visible, whoever wrote the post.
        AppHelper.setViewAndChildVisibility((popupWindowView.findViewById(R.id.essayontextcivity_view_fousssr_report)), View.VISIBLE, popupWindowView, R.id.more_essay_four_report, View.VISIBLE);
        popupWindowView.findViewById(R.id.more_essay_four_report)
                .setOnClickListener(new ReportDynamicClickListener(this, popupWindow));

        if (postIsHide) {
            ((TextView) popupWindowView.findViewById(R.id.more_essay_four_hied)).setText(R.string.Unhide);
        } else {
            ((TextView) popupWindowView.findViewById(R.id.more_essay_four_hied)).setText(R.string.Hidethispost);
        }
        //屏蔽此条动态
        AppHelper.setTwoChildVisibilities(popupWindowView, R.id.more_essay_four_hied, View.VISIBLE, R.id.essayontextc_heid, View.VISIBLE);
        popupWindowView.findViewById(R.id.more_essay_four_hied).setOnClickListener(new HideDynamicClickListener(this, popupWindow));

        //收藏此条动态
        if (isCollect) {
            ((TextView) popupWindowView.findViewById(R.id.more_essay_foussssr)).setText(R.string.Unsave);
        } else {
            ((TextView) popupWindowView.findViewById(R.id.more_essay_foussssr)).setText(R.string.collection);
        }
        // The listener gets the current saved state, so it can act on it and use it when deciding
        // what to do.
        popupWindowView.findViewById(R.id.more_essay_foussssr).setOnClickListener(new NoticeDynamicSaveClickListener(this, isCollect, popupWindow));

        // Delete is offered only when the post's author is the signed-in member.
        if (ownerId.equals(Application.instance2.getMemberId())) {
            AppHelper.setTwoChildVisibilities(popupWindowView, R.id.essayontextcivity_view_two, View.VISIBLE, R.id.more_essay, View.VISIBLE);
            popupWindowView.findViewById(R.id.more_essay).setOnClickListener(new DeleteNoticeDynamicClickListener(this, popupWindow));
        }

        // A focusable popup takes input focus, so key events such as back go to it before the
        // activity.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view);
    }

    /**
     * Opens the author's profile with memberId, avatar and nickname. Before the first load these
     * are the initial empty string and nulls.
     */
    public void OnImageView(View view) {
        Intent intent55 = new Intent(NoticeDynamicDetailedActivity.this, IntroductionActivity.class);
        intent55.putExtra("id", memberId);
        intent55.putExtra("avatar", avatarUrl);
        intent55.putExtra("nickname", nickname);
        startActivity(intent55);
    }

    /**
     * Starts the voice clip in the floating player, then pauses the video if it is playing so both
     * do not run at once. A missing "videoUri" key is only printed, after the audio has already
     * been started.
     */
    public void OnPay(View view) {
        reportDynamicUrl(audioUrl);
        try {
            String videoUri = detailJson.getString("videoUri");
            if (StringUtils.isNotEmpty(videoUri) && getBinding().videoView.isPlaying()){
                getBinding().videoView.pause();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same as OnImageView: it opens the author's profile with memberId, avatar and
     * nickname.
     */
    public void OnUsercenter(View view) {
        Intent intent55 = new Intent(NoticeDynamicDetailedActivity.this, IntroductionActivity.class);
        intent55.putExtra("id", memberId);
        intent55.putExtra("avatar", avatarUrl);
        intent55.putExtra("nickname", nickname);
        startActivity(intent55);
    }

    /**
     * With liked true this runs NoticeDynamicUnlikeSubscriber; otherwise it runs
     * NoticeDynamicLikeSubscriber and shows the tip popup.
     */
    public void Praise(View view) {
        // The liked flag is not changed here. It changes only when the next load reads "liked"
        // again.
        if (liked) {
            new NoticeDynamicUnlikeSubscriber(getViewModel(), dynamicId).execute();
        } else {
            new NoticeDynamicLikeSubscriber(getViewModel(), dynamicId).execute();
            AppUtils.showTipPopup(view);
        }
    }
    public void onPraise(View view) {
    }



    /**
     * The send button is disabled at once. It is enabled again only on the empty or too-long
     * paths, which also show a toast.
     */
    public void Submit(View view) {
        getBinding().sendButton.setEnabled(false);
        String text = getBinding().commentEdit.getText().toString();
        if (StringUtils.isNotEmpty(text)) {
            // The limit is 2000 characters: 2000 is accepted and 2001 is rejected.
            if (text.length() < 2001) {
                NoticeCommentPresenter presenter = getViewModel();
                // autoScroll acts as a one-shot gate. It is cleared before the comment is sent, so
                // another tap sends nothing until it is set to true again.
                if (presenter.autoScroll) {
                    presenter.autoScroll = false;
                    new NoticeCommentSubscriber(presenter, dynamicId, text).execute();
                }
                // The field is cleared whether or not the gate let the comment through.
                getBinding().commentEdit.setText("");
            } else {
                getBinding().sendButton.setEnabled(true);
                AppUtils2.showLongToastRes(R.string.Upto2000characters);
            }
        } else {
            getBinding().sendButton.setEnabled(true);
            AppUtils2.showLongToastRes(R.string.Contentcannotbeempty);
        }
    }

    /**
     * Consumed by the first successful load to decide the scroll to the top.
     */
    public boolean firstLoad = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new NoticeCommentPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.notice_activity_dynamic_detailed);
        getBinding().setViewModel(getViewModel());

        String extraInfoJsonString = "";
        try {
            // Two intent formats are accepted: an "extraMap" JSON string holding dynamicId and
            // commentId, or the plain extras "id" and "commentId".
            extraInfoJsonString = getIntent().getStringExtra("extraMap");
        } catch (NullPointerException e) {

        }
        if (StringUtils.isNotEmpty(extraInfoJsonString)) {
            JSONObject extraInfoJson = null;
            try {
                extraInfoJson = new JSONObject(extraInfoJsonString);
                // When a key is missing, the exception is only printed and setup carries on with
                // whatever values were assigned before it.
                dynamicId = extraInfoJson.getString("dynamicId");
                commentId = extraInfoJson.getString("commentId");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            dynamicId = getIntent().getStringExtra("id");
            try {
                commentId = getIntent().getStringExtra("commentId");
            } catch (NullPointerException e) {

            }
        }
        // Saves this screen's id so that onResume can restore the static after another detail
        // screen has replaced it.
        ownDynamicId = dynamicId;
        videoController = new StandardVideoController(this);

        ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.senddynamic);
        // The title-bar button closes this screen and then opens SendDynamicActivity.
        findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(NoticeDynamicDetailedActivity.this, SendDynamicActivity.class));
            }
        });

        // A long press on the post text opens a dialog offering translation and reporting, with
        // the delete entry and its view hidden. Returning false leaves the long press unconsumed.
        findViewById(R.id.dynamic_text).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog dialog = new AlertDialog.Builder(NoticeDynamicDetailedActivity.this, R.style.newdialgsss).create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                Window window2 = dialog.getWindow();
                window2.setContentView(R.layout.dynamic_dialog_activity);
                window2.findViewById(R.id.translationss).setOnClickListener(new NoticeDynamicTranslateListener(NoticeDynamicDetailedActivity.this, dialog));
                window2.findViewById(R.id.delete_report).setOnClickListener(new ReportNoticeClickListener(NoticeDynamicDetailedActivity.this, dialog));
                AppHelper.setViewAndWindowVisibility(window2.findViewById(R.id.delete_view), View.GONE, window2, R.id.delete, View.GONE);
                return false;
            }
        });

        //监听输入框文字变更
        getBinding().commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Typing inside a mention turns it back into plain text. If a HighlightSpan covers
                // both the character before and the character after the insertion point, it is
                // removed. For example, with "@Ann" spanned over 0..4, typing at 2 finds the same
                // span over 1..2 and 2..3 and removes it. Insertions at either end of the text are
                // ignored.
                if (count == 0 && (after > 0) && start != 0 && start != s.length()) {
                    Object[] spans1 = getBinding().commentEdit.getText().getSpans(start - 1,
                            start, HighlightSpan.class);
                    Object[] spans2 = getBinding().commentEdit.getText().getSpans(start,
                            start + 1, HighlightSpan.class);
                    for (Object spanObj1 : spans1) {
                        for (Object spanObj2 : spans2) {
                            if (spanObj1.equals(spanObj2)) {
                                getBinding().commentEdit.getText().removeSpan(spanObj1);
                            }
                        }
                    }
                } else if (count > 0) {
                    // Deleting or replacing characters removes every mention span touching the
                    // range start..start+count, together with the mentionedMembers entry whose
                    // memberId equals the span's label.
                    Object[] spans = getBinding().commentEdit.getText().getSpans(start,
                            count + start, HighlightSpan.class);
                    for (Object object : spans) {
                        if (object instanceof HighlightSpan) {
                            getBinding().commentEdit.getText().removeSpan(object);
                            //查找并移除mention
                            for (int ii = 0; ii < mentionedMembers.size(); ii++) {
                                if (mentionedMembers.get(ii).get("memberId").toString().equals(((HighlightSpan) object).label)) {
                                    mentionedMembers.remove(ii);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        //监听scrollview下拉触底
        getBinding().scrollView.setOnTouchListener(new View.OnTouchListener() {
            // Set to false on each new touch, so each drag can ask for at most one more page.
            private boolean pageRequested;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pageRequested = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int scrollY = v.getScrollY();
                        int height = v.getHeight();
                        // The measured height of the scroll view's only child is the full content
                        // height.
                        int scrollViewMeasuredHeight = getBinding().scrollView.getChildAt(0).getMeasuredHeight();
                        if (scrollY == 0) {
                            System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                        }
                        // Bottom reached when the scroll offset plus the visible height equals the
                        // content height exactly. Only the first ACTION_MOVE at that point in a
                        // drag advances pageNumber and requests the next page. Returning false
                        // leaves normal scrolling intact.
                        if ((scrollY + height) == scrollViewMeasuredHeight && !pageRequested) {
                            pageRequested = true;
                            //请求更多数据
                            pageNumber++;
                            getViewModel().loadComments(dynamicId, "" + pageNumber, "" + pageSize);
                        }
                        break;
                }

                return false;
            }
        });

        StringUtils.setHint(getBinding().commentEdit, getString(R.string.Saysomethingss));
        // This player is stopped in onDestroy if it has been prepared.
        mediaHelper = new VoicePlayer();
        // The viewer's list is this screen's own, so another detail screen's images never replace it.
        DynamicDetailedActivity.imageItems = ownImageItems;
        // The adapter shares commentList and sends its requests through messageHandler.
        commentAdapter = new DynamicDetailAdapter(NoticeDynamicDetailedActivity.this, commentList);
        commentAdapter.handler = messageHandler;
        getBinding().listView.setAdapter(commentAdapter);
        setTitle(R.string.details);
        try {
            // Optional extras are read here. A missing "max" or "progress" extra makes toString
            // throw NullPointerException, which ends the block early, leaving progress at 0 and
            // start_type unread.
            fromSource = getIntent().getStringExtra("from");
            progressMax = Integer.parseInt(getIntent().getStringExtra("max").toString());
            progress = Integer.parseInt(getIntent().getStringExtra("progress").toString());
            // The progress bar is set only when both values are above 0.
            if( progressMax >0 && progress > 0){
                getBinding().progressBar.setMax(progressMax);
                getBinding().progressBar.setProgress(progress);

            }
            startType = getIntent().getStringExtra("start_type");
        } catch (NullPointerException e) {

        }

        //根据动态id加载整片动态
        loadDynamicDetail();

        // Opens TopicActivity for this post with the type "dynamic", passing the author's nickname
        // and avatar. When reading them fails, the activity still opens without those extras.
        findViewById(R.id.huati_icon_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(NoticeDynamicDetailedActivity.this, TopicActivity.class);
                intent2.putExtra("id", dynamicId);
                try {
                    intent2.putExtra("nickname", detailJson.getString("nickname").toString());
                    intent2.putExtra("avatar", detailJson.getString("avatar").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent2.putExtra("type", "dynamic");
                startActivity(intent2);
            }
        });
    }

    /**
     * Filled from the "max" extra in onCreate and used only as the progress bar's maximum.
     */
    public int progressMax = 0;
    /**
     * Filled from the "progress" extra. A value above 0 also makes loadDynamicDetail start the
     * voice clip on its own.
     */
    public int progress = 0;
    /**
     * Shares the post id, its text and the resolved avatar with the type "dynamic". Nothing
     * happens before the post has loaded.
     */
    public void onShares(View view) {
        if (detailJson == null) {
            return;
        }
        try {
            shareContentWithImage(dynamicId, "", detailJson.getString("text").toString(), resolvedAvatarUrl, "dynamic");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the video player. The voice player is stopped only if it reached the prepared
        // state.
        super.onDestroy();
        firstLoad = true;
        getBinding().videoView.release();
        if(this.mediaHelper.prepared){
            this.mediaHelper.stop();
        }
    }

    /**
     * Id of the comment the screen was opened for. It is sent with every detail request and may be
     * null.
     */
    public String commentId;
    /**
     * Steps back one block of 10 from commentIndex, clears the list and loads that page. For
     * example, with commentIndex 25 it loads page 25/10 = 2 and commentIndex becomes 15. The
     * next tap gives 15/10 = 1, and commentIndex becomes 5. With no commentIndex
     * it always reloads page 1.
     */
    public void onMore(View v) {
        commentList.clear();
        if(StringUtils.isNotEmpty(commentIndex)){
            int index = Integer.parseInt(commentIndex);
            if( index > 10 ){
                getBinding().titleText.setVisibility(View.VISIBLE);
                // For example, commentIndex 25 gives pageNumber 25/10 = 2.
                pageNumber = (index / 10) ;
                index= index - 10;
                commentIndex = index + "";
            }
        }else{
            pageNumber = 1;
        }
        // Pages start at 1.
        if( pageNumber <= 0 )
            pageNumber = 1;
        //load leaving messages
        getViewModel().loadComments(dynamicId, "" + pageNumber, "" + pageSize);
    }
    /**
     * Comes from the post response as a string. It is read as an integer in loadDynamicDetail and
     * counted down by onMore.
     */
    public String commentIndex;

    public String mentionName = "";//@到昵称
    /**
     * Created in onCreate and shared by the thumbnail, mute and full-screen wiring in
     * loadDynamicDetail.
     */
    public StandardVideoController videoController;

    @Override
    public void onPause() {
        super.onPause();
        AppUtils2.hideKeyboardFromView(getBinding().commentEdit);
        getBinding().videoView.pause();
        MobclickAgent.onPageEnd("DynamicDetailedActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen points the shared statics back at its own post and images, so
        // listeners and the viewer act on this post again.
        dynamicId = ownDynamicId;
        DynamicDetailedActivity.imageItems = ownImageItems;
        MobclickAgent.onPageStart("DynamicDetailedActivity");
        getBinding().videoView.resume();
        MobclickAgent.onResume(this);
        // When ChatHomeActivity.needsRefresh is set, the screen closes as soon as it is resumed.
        if( ChatHomeActivity.needsRefresh ){
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (getBinding().videoView.handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    //存储@信息
    public List<HashMap<String, Object>> mentionedMembers = new ArrayList<>();
    /**
     * Created in a field initializer, so it is bound to the looper of the thread that builds the
     * activity. The adapter sends its messages here, and qq.obj carries a different type for each
     * case.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message qq) {
            // 进行更新UI操作
            super.handleMessage(qq);
            switch (qq.what) {
                // Opens the report screen for a comment. The post author's memberId goes in as
                // toId, the post id as firstId and qq.obj as secondId, with auditObjectType "21"
                // and empty text, image and audio.
                case 23232:
                    String toId = qq.obj.toString();
                    Intent intent = new Intent(NoticeDynamicDetailedActivity.this, DynamicReportActivity.class);
                    intent.putExtra("toId", memberId);
                    intent.putExtra("auditObjectType", "21");
                    intent.putExtra("firstId", dynamicId);
                    intent.putExtra("secondId", toId);
                    intent.putExtra("thirdId", "");
                    intent.putExtra("text", "");
                    intent.putExtra("imgUrl", "");
                    intent.putExtra("audioUrl", "");
                    startActivity(intent);
                    break;
                case 99999:
                    // Deletes the whole post or the selected comment, as closeWholeDynamic
                    // decides. With an empty selectedDynamic nothing is deleted.
                    if (closeWholeDynamic) {
                        new NoticeDynamicDeleteTask(NoticeDynamicDetailedActivity.this, dynamicId).execute();
                    } else {
                        if (selectedDynamic.size() >= 1) {
                            new NoticeCommentDeleteTask(getViewModel(), dynamicId, selectedDynamic.get("id").toString()).execute();
                        }
                    }
                    break;
                // Mention: obj is a member map. The "@nickname" is turned into a span by
                // NoticeMentionTagHandler through Html.fromHtml and replaces the current selection.
                case 989777://at
                    AppUtils2.showSoftKeyboard(getBinding().commentEdit);
                    // qq.obj must be a member map with "nickname" and "memberId" entries. The map
                    // is kept in mentionedMembers until its span is edited away.
                    HashMap<String, Object> objMap = ((HashMap<String, Object>) qq.obj);
                    mentionedMembers.add(objMap);
                    String nicknameWords = objMap.get("nickname").toString();
                    mentionName = "@" + nicknameWords + "";
                    getBinding().commentEdit.setFocusable(true);
                    getBinding().commentEdit.setFocusableInTouchMode(true);
                    getBinding().commentEdit.requestFocus();

                    String source = "<at mid=''>" + mentionName + "</at>";
                    NoticeMentionTagHandler mentionTagHandler = new NoticeMentionTagHandler(NoticeDynamicDetailedActivity.this);
                    // The memberId is given to the tag handler. beforeTextChanged later compares a
                    // span's label with memberId, so the label must carry this id for the entry to
                    // be found and removed.
                    mentionTagHandler.mentionBase = objMap.get("memberId").toString();
                    mentionTagHandler.mentionSuffix = mentionName;
                    Spanned span = Html.fromHtml(source, null, mentionTagHandler);

                    // The span replaces the current selection. When nothing is selected, start and
                    // end are equal and the span is simply inserted at the cursor.
                    int index = getBinding().commentEdit.getSelectionStart();// 获取光标所在位置
                    int end = getBinding().commentEdit.getSelectionEnd();
                    Editable edit = getBinding().commentEdit.getText();// 获取EditText的文字
                    edit.replace(index, end, span);// 光标所在位置插入文字
                    //添加一个空格
                    getBinding().commentEdit.getText().append(" ");
                    break;

                case 12321:
                    // Shows the translate dialog for the text in qq.obj, passing false as the
                    // first argument, as the post text button does.
                    showTranslateDialog(false, qq.obj.toString());
                    break;
            }
        }
    };
}
