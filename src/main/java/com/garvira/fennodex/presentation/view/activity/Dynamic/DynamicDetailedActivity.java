/*
 * Shows one post in detail. onCreate reads the post id and optional comment id from the intent,
 * either as JSON under "extraMap" or as plain extras, and calls loadDynamicDetail. That method
 * fetches the post from RemoteApi in a BackgroundTask and then fills the author header, text,
 * counts, audio row, video and up to six images from the JSON reply, and asks the presenter for
 * the first comment page. The post id lives in the static dynamicId, which every instance shares.
 * Each instance keeps its own copy in ownDynamicId and restores it in onResume, and handles
 * imageItems the same way. Layout click methods and messageHandler, which the comment adapter
 * receives, start like, comment, delete, report and photo screens.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;
import com.garvira.fennodex.presentation.view.widget.MyScrollView;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.databinding.ProfileDetailBinding;
import app.home.dynamic.DeleteCommentTask;
import app.home.dynamic.DynamicDetailPresenter;
import app.home.dynamic.LikePostSubscriber;
import app.home.dynamic.PostCommentSubscriber;
import app.home.dynamic.UnlikePostSubscriber;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.action.DynamicBackHomeListener;
import app.dynamic.action.DynamicDeleteListener;
import app.dynamic.action.DynamicDetailTranslateListener;
import app.dynamic.action.DynamicDetailedReportListener;
import app.dynamic.action.DynamicMoreMenuListener;
import app.dynamic.action.DynamicReportListener;
import app.dynamic.action.DynamicDetailDeleteTask;
import app.dynamic.action.DynamicVideoFullScreenClickListener;
import app.dynamic.action.DynamicVideoMuteToggleListener;
import app.dynamic.action.HidePostDetailListener;
import app.dynamic.action.MentionLongClickListener;
import app.dynamic.action.MentionTagHandler;
import app.dynamic.action.SendDynamicClickListener;
import app.dynamic.action.SendDynamicCommentClickListener;
import app.dramevia.ui.StandardVideoController;
import app.dramevia.listeners.media.MuteState;
import app.feed.ui.DynamicDetailAdapter;
import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerConfig;
import com.garvira.fennodex.presentation.view.widget.controller.player.VideoPlayerManager;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.HighlightSpan;
import app.media.voice.VoicePlayer;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class DynamicDetailedActivity extends BaseActivity<DynamicDetailPresenter, ProfileDetailBinding> {

    /**
     * Comment page passed to loadComments as a string. onMore recomputes it from commentIndex and
     * never lets it drop below 1.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    /**
     * Set from the reply's "liked" flag on each load. Praise sends an unlike when it is true and a
     * like when it is false, so until the first load finishes a tap counts as an unlike.
     */
    public boolean liked=true;
    /**
     * Static, so every open detail screen shares one value. Each instance copies it into
     * ownDynamicId in onCreate and writes it back in onResume, so the screen in front decides what
     * the tasks and listeners built with this activity see.
     */
    public static String dynamicId = "";
    private String ownDynamicId = "";
    public String avatarUrl;
    /**
     * Optional comment id from the intent. It is sent with getDynamicDetail and may stay null when
     * the intent has none.
     */
    public String commentId;
    public int pendingCount = 0;
    /**
     * Backing list of the comment adapter, shared by reference. onMore clears it before requesting
     * a page, and message 454546546 indexes it with msg.arg2.
     */
    public List<HashMap<String, Object>> commentList = new ArrayList<>();
    public DynamicDetailAdapter adapter;
    /**
     * Static, so the photo viewer can read it. It points at the post images of the detail screen
     * in front (ownImageItems, set in onCreate and onResume).
     */
    public static List<HashMap<String, Object>> imageItems = new ArrayList<>();
    private List<HashMap<String, Object>> ownImageItems = new ArrayList<>();
    public String startType = "";
    public String avatar;
    public String nickname;
    public String audio = "";
    /**
     * Kept as the server sent it, a string. onMore parses it as an integer to choose the comment
     * page.
     */
    public String commentIndex;
    public String memberId = "";
    /**
     * Parsed detail reply. It stays null until a load succeeds, which is why onShares returns
     * early when it is null.
     */
    public JSONObject dynamicInfo;
    /**
     * Copied from the reply and used only to choose between the Unhide and Hide this post labels
     * in the OnDelete menu.
     */
    public boolean postIsHide = false;
    /**
     * Chooses the target of the delete confirmation (message 99999): true deletes the whole post,
     * false deletes selectedComment.
     */
    public boolean commentEnabled = true;
    public String mentionName = "";
    /**
     * Comment map whose "id" entry is passed to DeleteCommentTask when commentEnabled is false.
     */
    public HashMap<String, Object> selectedComment;
    /**
     * Read from the "max" and "progress" intent extras. The progress bar is set only when both are
     * above zero, and progress > 0 also starts audio playback right after the detail loads.
     */
    public int maxProgress = 0;
    public int progress = 0;
    /**
     * Member maps added as mentions are inserted. The text watcher removes an entry when the
     * highlight span whose label matches its memberId is deleted.
     */
    public List<HashMap<String, Object>> mentionedMembers = new ArrayList<>();
    /**
     * Created in onCreate. onDestroy stops it only when its prepared flag is set.
     */
    public VoicePlayer audioPlayer;
    /**
     * Created once in onCreate and reattached to the video view on every load that has a videoUri.
     */
    public StandardVideoController videoController;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity.
     * handleMessage branches on msg.what, and msg.obj, arg1 and arg2 carry data whose type depends
     * on the code.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Delete confirmation. Whether the post or a comment goes is decided by
            // commentEnabled, and the comment branch runs only when selectedComment holds at least
            // one entry.
            if (msg.what == 99999) {
                if (commentEnabled) {//动态
                    new DynamicDetailDeleteTask(DynamicDetailedActivity.this,dynamicId).start();
                } else if (selectedComment.size() >= 1) {//评论
                    new DeleteCommentTask(getViewModel(), dynamicId, selectedComment.get("id").toString()).start();
                }
            }else if (msg.what == 989777) {
                // Inserts the chosen member as a mention. The "<at>" markup goes through
                // Html.fromHtml with MentionTagHandler, which receives the member id and name, and
                // the resulting span replaces the current selection, followed by a space.
                AppUtils2.showSoftKeyboard(getBinding().inputEdit);
                HashMap<String, Object> selectedUserMap = (HashMap<String, Object>) msg.obj;
                mentionedMembers.add(selectedUserMap);
                String nickName = selectedUserMap.get("nickname").toString();
                mentionName = AppHelper.concatThreeStringsPlain("@",nickName,"");
                // Makes the input focusable and focused, so the inserted span and later typing go
                // into this field.
                getBinding().inputEdit.setFocusable(true);
                getBinding().inputEdit.setFocusableInTouchMode(true);
                getBinding().inputEdit.requestFocus();
                String mentionText = mentionName;
                String mentionMemberId = selectedUserMap.get("memberId").toString();
                String mentionUser = AppHelper.concatThreeStringsPlain("<at mid=''>",mentionText,"</at>");
                MentionTagHandler tagHandler = new MentionTagHandler(DynamicDetailedActivity.this);
                tagHandler.mentionId = mentionMemberId;
                tagHandler.mentionName = mentionText;
                Spanned spanned = Html.fromHtml(mentionUser, null, tagHandler);
                int selectionStart = getBinding().inputEdit.getSelectionStart();
                int selectionEnd = getBinding().inputEdit.getSelectionEnd();
                // The span replaces any selected text, and the trailing space goes right after it.
                // With the caret at 5 and a spanned of length 4, the span covers 5–8 and the space
                // lands at 9.
                getBinding().inputEdit.getText().replace(selectionStart, selectionEnd, spanned).insert(selectionStart + spanned.length(), " ");
            }else if (msg.what == 12321) {
                // msg.obj is turned into a string and passed to showTranslateDialog with false as
                // the first argument.
                showTranslateDialog(false,msg.obj.toString());
            }else if (msg.what == 23232) {
                // msg.obj is a comment map. Its memberId, id and content become the report's toId,
                // secondId and text, and the post id becomes firstId under audit type "21". Image,
                // audio and third id are sent empty.
                final HashMap<String, Object> userMap = (HashMap<String, Object>) msg.obj;
                Intent intent = new Intent(DynamicDetailedActivity.this, DynamicReportActivity.class);
                intent.putExtra("toId", userMap.get("memberId").toString());
                intent.putExtra("auditObjectType", "21");
                intent.putExtra("firstId", dynamicId);
                intent.putExtra("secondId", userMap.get("id").toString());
                intent.putExtra("thirdId", "");
                intent.putExtra("text", userMap.get("content").toString());
                intent.putExtra("imgUrl", "");
                intent.putExtra("audioUrl", "");
                startActivity(intent);
            }else if (msg.what == 454546546) {
                Intent intent = new Intent(DynamicDetailedActivity.this, PhotoActivity.class);
                // msg.obj holds the image URIs, arg1 the tapped image and arg2 the comment's
                // position in commentList. PhotoActivity's static pending fields are set from that
                // comment before the screen starts.
                ArrayList<String> images = (ArrayList<String>) msg.obj;
                int index = msg.arg1;
                HashMap<String, Object> item = commentList.get(msg.arg2);
                PhotoActivity.pendingTag = item.get("id").toString();
                PhotoActivity.pendingTitle = item.get("dynamictype").toString();
                PhotoActivity.pendingUrl = item.get("memberId").toString();
                // The shared static list is cleared first, so images from an earlier opening don't
                // stay in front of these.
                NewdynamicActivity.photoList.clear();
                for (int i = 0; i < images.size(); i++) {
                    HashMap<String, Object> itemMap = new HashMap<>();
                    itemMap.put("uri", images.get(i));
                    itemMap.put("likeCount", "");
                    NewdynamicActivity.photoList.add(itemMap);
                }
                intent.putExtra("tag", "NewdynamicActivity");
                // Sent as a string, "" + index, the same form ImageDown uses.
                intent.putExtra("index", "" + index);
                startActivity(intent);
            }

        }
    };

    public void onMoreDynic(View view) {
        // Opens DynamicDialogCommndActivity with the current post id as "id".
        startActivity(new Intent(DynamicDetailedActivity.this,DynamicDialogCommndActivity.class).putExtra("id", dynamicId));
    }

    public void onPraise(View view) {

    }

    public void Comments(View view) {
        // Makes the input focusable and shows the soft keyboard, so the user can start typing a
        // comment.
        getBinding().inputEdit.setFocusable(true);
        AppUtils2.showSoftKeyboard(getBinding().inputEdit);
    }

    public void Praise(View view) {
        // Only starts the request. Neither liked nor the button drawable changes here, and the tip
        // popup shows only when liking.
        if (liked) {
            new UnlikePostSubscriber(getViewModel(), dynamicId).start();
        } else {
            new LikePostSubscriber(getViewModel(), dynamicId).start();
            AppUtils.showTipPopup(view);
        }
    }


    public void OnUsercenter(View view) {
        // Opens the author's profile with memberId, avatar and nickname from the last load. Before
        // a load they are "" and null.
        Intent intent = new Intent(DynamicDetailedActivity.this, IntroductionActivity.class);
        intent.putExtra("id", memberId);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nickname", nickname);
        startActivity(intent);
    }

    public void OnPay(View view) {
        // Plays the post audio first, then pauses the inline video if the post has one and it is
        // playing, so both don't sound together. A missing videoUri key throws JSONException after
        // the audio has already started.
        reportDynamicUrl(audio);
        try {
            String videoUri = dynamicInfo.getString("videoUri");
            if (StringUtils.isNotEmpty(videoUri)) {
                if (getBinding().videoView.isPlaying()) {
                    getBinding().videoView.pause();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds {"id": post id, "type": "DYNAMIC", "url": download URL of the audio} and hands the
     * JSON string to playAudioWithFloatWindow. The parameter shadows the audio field.
     */
    public void reportDynamicUrl(String audio) {
        JSONObject infoMap = new JSONObject();
        try {
            infoMap.put("id", dynamicId);
            infoMap.put("type", "DYNAMIC");

            infoMap.put("url", MediaFiles.toDownloadUrl(audio));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        playAudioWithFloatWindow(infoMap.toString());
    }



    public void OnDelete(View view) {
        // Stays false when the key is absent or unreadable as a boolean, which picks the
        // collection label and the save action.
        boolean isFavorite = false;
        if (dynamicInfo.has("isFavorite")) {
            try {
                isFavorite = dynamicInfo.getBoolean("isFavorite");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Copies into finals so the listener below can capture the values.
        final String memberId2 = memberId;
        final boolean isFavorite3 = isFavorite;
        // "layout_inflater" is the string value of Context.LAYOUT_INFLATER_SERVICE.
        View popupView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.essayontextctivity_dialog_layout, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(popupWindow, popupView, R.id.essayontextcivity_view_three, View.GONE, R.id.essayontextcivity_view_two), View.GONE, popupView, R.id.essayontextcivity_view_four, View.GONE);


        ((TextView) popupView.findViewById(R.id.mycontext_set)).setText(R.string.Releasethedynamic);
        ((TextView) popupView.findViewById(R.id.mycontext_feedback)).setText(R.string.Toviewmoredynamis);

        AppHelper.setTextAndChildVisibility(((TextView) popupView.findViewById(R.id.more_essay)), R.string.delete, popupView, R.id.more_essay, View.GONE);

        // Every listener gets the popup so it can close it after its action.
        popupView.findViewById(R.id.mycontext_set).setOnClickListener(new SendDynamicClickListener(this,popupWindow));
        popupView.findViewById(R.id.mycontext_feedback).setOnClickListener(new DynamicBackHomeListener(this,popupWindow));
        AppHelper.setViewAndChildVisibility(popupView.findViewById(R.id.essayontextcivity_view_fousssr_report), View.VISIBLE, popupView, R.id.more_essay_four_report, View.VISIBLE);

        popupView.findViewById(R.id.more_essay_four_report).setOnClickListener(new DynamicDetailedReportListener(this,popupWindow));
        if (postIsHide) {
            ((TextView) popupView.findViewById(R.id.more_essay_four_hied)).setText(R.string.Unhide);
        } else {
            ((TextView) popupView.findViewById(R.id.more_essay_four_hied)).setText(R.string.Hidethispost);
        }
        AppHelper.setTwoChildVisibilities(popupView, R.id.more_essay_four_hied, View.VISIBLE, R.id.essayontextc_heid, View.VISIBLE);
        popupView.findViewById(R.id.more_essay_four_hied).setOnClickListener(new HidePostDetailListener(this,popupWindow));
        if (isFavorite) {
            ((TextView) popupView.findViewById(R.id.more_essay_foussssr)).setText(R.string.Unsave);
        } else {
            ((TextView) popupView.findViewById(R.id.more_essay_foussssr)).setText(R.string.collection);
        }

        popupView.findViewById(R.id.more_essay_foussssr).setOnClickListener(new DynamicMoreMenuListener(this,isFavorite3,popupWindow));

        // Only the author of the post gets the delete row and its listener.
        if (memberId2.equals(Application.instance2.getMemberId())) {
            AppHelper.setTwoChildVisibilities(popupView, R.id.essayontextcivity_view_two, View.VISIBLE, R.id.more_essay, View.VISIBLE);
            popupView.findViewById(R.id.more_essay).setOnClickListener(new DynamicDeleteListener(this,popupWindow));
        }
        // Focusable, so the popup takes key events such as back while it is shown.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view);
    }


    public void ImageDown(View view) {
        Intent intent = new Intent(this, PhotoActivity.class);
        //获取点击的tag
        String Tag = view.getTag(R.string.Acceptedyourchatareservation) + "";
        intent.putExtra("index", Tag);
        intent.putExtra("tag", "DynamicDetailedActivity");
        startActivity(intent);
    }

    /**
     * The send button is disabled first and re-enabled here only when the text is rejected. The
     * limit admits up to 2000 characters. presenter.enabled blocks a second post while one
     * is pending, and the input is cleared even when nothing was sent.
     */
    public void Submit(View view) {
        // Disabled before any check, so a double tap can't send twice. Only the two rejection
        // branches turn it back on.
        getBinding().sendButton.setEnabled(false);
        String comment = getBinding().inputEdit.getText().toString();
        if (StringUtils.isNotEmpty(comment)) {
            if (comment.length() < 2001) {
                DynamicDetailPresenter presenter = getViewModel();
                if (presenter.enabled) {
                    presenter.enabled = false;
                    new PostCommentSubscriber(presenter, dynamicId, comment).start();
                }
                getBinding().inputEdit.setText("");
            } else {
                getBinding().sendButton.setEnabled(true);
                AppUtils2.showLongToastRes(R.string.Upto2000characters);

            }
        } else {
            getBinding().sendButton.setEnabled(true);
            AppUtils2.showLongToastRes(R.string.Contentcannotbeempty);
        }
    }


    public void OnImageView(View view) {

        Intent intent = new Intent(DynamicDetailedActivity.this, IntroductionActivity.class);
        intent.putExtra("id", memberId);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nickname", nickname);
        startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built before the binding, so setViewModel below receives a non-null
        // presenter.
        viewModel = new DynamicDetailPresenter(this);
        binding = android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_dynamic_detailed);
        getBinding().setViewModel(getViewModel());
        String strCode = "";
        try {
            strCode = getIntent().getStringExtra("extraMap");
        } catch (NullPointerException ignored) {

        }
        // JSON form: dynamicId is set before commentId is read, so a reply lacking "commentId"
        // still sets dynamicId and leaves commentId unchanged.
        if (StringUtils.isNotEmpty(strCode)) {
            try {
                JSONObject jsonObject = new JSONObject(strCode);
                dynamicId = jsonObject.getString("dynamicId");
                commentId = jsonObject.getString("commentId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Plain-extra form: "id" is the post and "commentId" is optional.
            dynamicId = getIntent().getStringExtra("id");
            try {
                commentId = getIntent().getStringExtra("commentId");
            } catch (NullPointerException ignored) {

            }
        }
        // Taken only after both intent forms have run, so it holds the id this instance was opened
        // for.
        ownDynamicId = dynamicId;
        videoController = new StandardVideoController(this);

        ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.senddynamic);

        findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen before opening SendDynamicActivity, so back from the compose
                // screen doesn't return here.
                finish();
                startActivity(new Intent(DynamicDetailedActivity.this, SendDynamicActivity.class));
            }
        });

        findViewById(R.id.dynamic_text).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long press on the post text shows a dialog with translate and report actions,
                // and hides its delete rows.
                final AlertDialog dialog = new AlertDialog.Builder(DynamicDetailedActivity.this, R.style.newdialgsss).create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                Window window = dialog.getWindow();
                window.setContentView(R.layout.dynamic_dialog_activity);

                window.findViewById(R.id.translationss).setOnClickListener(new DynamicDetailTranslateListener(DynamicDetailedActivity.this,dialog));

                window.findViewById(R.id.delete_report).setOnClickListener(new DynamicReportListener(DynamicDetailedActivity.this,dialog));
                AppHelper.setViewAndWindowVisibility(window.findViewById(R.id.delete_view), View.GONE, window, R.id.delete, View.GONE);
                // Returns false, so the long click is reported as not consumed.
                return false;
            }
        });
        getBinding().inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Pure insertion (count 0, after > 0) strictly inside a mention. If one span
                // covers the characters on both sides of start, the span is removed so the mention
                // turns into plain text. Example: span over "@abc" at 0–4 and typing at 2; the
                // spans found at 1–2 and 2–3 are equal, so it goes.
                if (count == 0) {
                    if (after > 0) {
                        // At position 0 or at the end, no character exists on one side, so no
                        // insertion there can split a span.
                        if (start != 0 && start != s.length()) {
                            Object[] prev = getBinding().inputEdit.getText().getSpans(start - 1, start, HighlightSpan.class);
                            Object[] next = getBinding().inputEdit.getText().getSpans(start, start + 1, HighlightSpan.class);
                            for (Object pspan : prev) {
                                for (Object nspan : next) {
                                    if (pspan.equals(nspan)) {
                                        getBinding().inputEdit.getText().removeSpan(pspan);
                                    }
                                }
                            }
                        }
                    }
                } else if (count > 0) {
                    /*删除字符时移除对应的@提及*/
                    HighlightSpan[] hss = getBinding().inputEdit.getText().getSpans(start, start + count, HighlightSpan.class);
                    for (HighlightSpan hs : hss) {
                        getBinding().inputEdit.getText().removeSpan(hs);
                        for (int i = 0; i < mentionedMembers.size(); i++) {
                            String mid = mentionedMembers.get(i).get("memberId").toString();
                            if (mid.equals(hs.label)) {
                                mentionedMembers.remove(i);
                            }
                        }
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only pauses on scroll and never resumes. The presenter's videoView is also set to null,
        // while the header video is just paused.
        getBinding().scrollView.setOnScrollListener(new MyScrollView.ScrollListener() {
            @Override
            public void onVerticalScroll(int dy) {
                if (getViewModel().videoView != null) {
                    if (!IjkVideoView.isVisibleOnScreen(getViewModel().videoView)) {
                        getViewModel().videoView.pause();
                        getViewModel().videoView = null;
                    }
                }
                if (!IjkVideoView.isVisibleOnScreen(getBinding().videoView)) {
                    getBinding().videoView.pause();
                }
            }
        });

        StringUtils.setHint(getBinding().inputEdit,getString(R.string.Saysomethingss));

        // Kept for the activity's lifetime and stopped in onDestroy.
        audioPlayer = new VoicePlayer();
        // This screen's own list, so another detail screen's images never replace its post images.
        imageItems = ownImageItems;
        adapter = new DynamicDetailAdapter(this, commentList);
        // The adapter receives messageHandler, whose codes are dispatched in handleMessage above.
        adapter.handler = messageHandler;
        getBinding().commentList.setAdapter(adapter);
        setTitle(R.string.details);

        try {
            getIntent().getStringExtra("from");
            // A missing "max" or "progress" extra throws NullPointerException on toString. The
            // catch then skips the rest of the block, so startType stays "".
            maxProgress = Integer.parseInt(getIntent().getStringExtra("max").toString());
            progress = Integer.parseInt(getIntent().getStringExtra("progress").toString());
            if (maxProgress > 0 && progress > 0) {
                getBinding().progressBar.setMax(maxProgress);
                getBinding().progressBar.setProgress(progress);
            }
            startType = getIntent().getStringExtra("start_type");
        } catch (NullPointerException ignored) {

        }
        // Starts the fetch. The rest of the screen is filled in onResult.
        loadDynamicDetail();

        findViewById(R.id.huati_icon_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DynamicDetailedActivity.this, TopicActivity.class);
                // Sends the post id with the author's nickname and avatar. When those keys can't
                // be read the screen still opens, only without them.
                intent.putExtra("id", dynamicId);
                try {
                    String nickname = dynamicInfo.getString("nickname").toString();
                    String avatar = dynamicInfo.getString("avatar").toString();

                    intent.putExtra("nickname", nickname);
                    intent.putExtra("avatar", avatar);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra("type", "dynamic");
                startActivity(intent);
            }
        });
    }

    public void loadDynamicDetail() {
        // The fetch runs in runInBackground and the UI work in onResult. Any JSONException while
        // parsing shows the same not-found state as a failed request. Fields assigned before the
        // failing key keep their new values.
        new BackgroundTask(){

            @Override
            public void runInBackground(Subscriber s) throws Throwable {
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getDynamicDetail(dynamicId,commentId);
                // A failed request is passed on as null, which sends onResult to the else branch.
                s.onNext(result.success?result.data.toString():null);
            }

            @Override
            public void onResult(Object res){
                String jsonStr = (String) res;
                dismissProgressDialog();
                // The dynamic list is requested whether or not the detail could be read.
                getViewModel().loadDynamicList("DYNAMIC",dynamicId);
                if (StringUtils.isNotEmpty(jsonStr)) {
                    try {
                        dynamicInfo = new JSONObject(jsonStr);
                        nickname = dynamicInfo.getString("nickname");
                        memberId = dynamicInfo.getString("memberId");
                        postIsHide = dynamicInfo.getBoolean("postIsHide");
                        commentIndex = dynamicInfo.getString("commentIndex");
                        // shareCount is optional. "0" shows as blank and any other value as it is.
                        if (dynamicInfo.has("shareCount")) {
                            String shareCount = dynamicInfo.getString("shareCount").toString();
                            if (shareCount != null) {
                                if (!shareCount.equals("0")) {
                                    getBinding().ageText.setText(shareCount);
                                } else {
                                    getBinding().ageText.setText("");
                                }
                            }
                        }

                        // Only the post's author sees the message button.
                        if (memberId.equals(Application.instance2.getMemberId())) {
                            getBinding().messageButton.setVisibility(View.VISIBLE);
                        }
                        getBinding().titleText.setText(nickname);
                        getBinding().titleText.setOnLongClickListener(new MentionLongClickListener(DynamicDetailedActivity.this));
                        String distance = dynamicInfo.getString("createTime").toString();
                        getBinding().distanceText.setText(StringUtils.formatTime(distance));
                        String text = dynamicInfo.getString("text");
                        if (StringUtils.isNotEmpty(text)) {
                            // The text label and the translate button show only for posts with
                            // text.
                            getBinding().emptyText.setText(dynamicInfo.getString("text"));
                            getBinding().emptyText.setVisibility(View.VISIBLE);
                            findViewById(R.id.translationss_qa).setVisibility(View.VISIBLE);
                            findViewById(R.id.translationss_qa).setOnClickListener(new SendDynamicCommentClickListener(DynamicDetailedActivity.this));
                        } else {
                            findViewById(R.id.translationss_qa).setVisibility(View.GONE);
                            getBinding().emptyText.setVisibility(View.GONE);

                        }


                        audio = dynamicInfo.getString("audio");
                        // Autoplay of the audio happens only when the screen was opened with a
                        // progress above zero.
                        if (progress > 0) {
                            reportDynamicUrl(audio);
                        }
                        liked = dynamicInfo.getBoolean("liked");
                        if (liked) {
                            getBinding().followButton.setBackgroundResource(R.drawable.praise_on);
                        } else {
                            getBinding().followButton.setBackgroundResource(R.drawable.dianzanaa);
                        }

                        avatar = dynamicInfo.getString("avatar").toString();
                        // "images" is itself a JSON array held as a string, so it is parsed on its
                        // own.
                        JSONArray imges = new JSONArray(dynamicInfo.getString("images").toString());
                        // A reload (after a comment is sent or deleted) fills the list afresh.
                        ownImageItems.clear();
                        // The value is not kept, but the key is required: without browseCount,
                        // getString throws and the screen shows the not-found state.
                        dynamicInfo.getString("browseCount");
                        String commentCount = dynamicInfo.getString("commentCount");
                        // Same rule as shareCount: "0" is blank, other values show as they are,
                        // and an empty value leaves the label unchanged.
                        if (StringUtils.isNotEmpty(commentCount)) {
                            if (commentCount.equals("0")) {
                                getBinding().signText.setText("");
                            } else {
                                getBinding().signText.setText("" + commentCount);
                            }
                        }
                        String likeCount = dynamicInfo.getString("likeCount");
                        if (StringUtils.isNotEmpty(likeCount)) {
                            if (likeCount.equals("0")) {
                                getBinding().statusText.setText("");
                            } else {
                                getBinding().statusText.setText("" + likeCount);
                            }
                        }
                        avatarUrl = MediaFiles.toImageUrlSafe(avatar);
                        // Without a usable avatar URL, a bundled drawable is loaded instead.
                        if (StringUtils.isNotEmpty(avatarUrl)) {
                            Glide.with(DynamicDetailedActivity.this).load(avatarUrl).into(getBinding().avatarImage);
                        } else {
                            Glide.with(DynamicDetailedActivity.this).load(R.drawable.chan_icons).into(getBinding().avatarImage);
                        }
                        // The audio row shows only for a nonzero duration. A reply with "15" shows
                        // formatSeconds("15"), and "" or "0" keeps it hidden.
                        int audioSecond = 0;
                        String audio_second = dynamicInfo.getString("audioSecond");
                        if (StringUtils.isNotEmpty(audio_second)) {
                            audioSecond = Integer.parseInt(audio_second);
                        }
                        if (audioSecond != 0) {
                            getBinding().moreLayout.setVisibility(View.VISIBLE);
                            getBinding().timeText.setText(StringUtils.formatSeconds(audioSecond + ""));
                        }
                        // Comments are requested only after the detail parsed up to here, using
                        // the current pageNo and pageSize.
                        getViewModel().loadComments(dynamicId, pageNo + "", pageSize + "");
                        // videoUri is optional, unlike the keys above. Its absence selects the
                        // image-only layout.
                        String videoUri = dynamicInfo.has("videoUri")?dynamicInfo.getString("videoUri"):"";
                        if (StringUtils.isNotEmpty(videoUri)) {
                            getBinding().videoView.setVisibility(View.VISIBLE);
                            // Builder-less config with the options set, then copy-constructed, so
                            // the player gets a muted, looping setup with bottom progress and a
                            // mobile-network prompt.
                            PlayerConfig baseConfig = new PlayerConfig((PlayerConfig.PlayerConfigBuilder) null);
                            baseConfig.showBottomProgress = true;
                            baseConfig.showMobileNetworkTip = true;
                            baseConfig.muted = true;
                            baseConfig.looping = true;
                            baseConfig.animateRatioChange = true;
                            PlayerConfig playerConfig = new PlayerConfig(baseConfig);
                            getBinding().videoView.setPlayerConfig(playerConfig);
                            getBinding().videoView.setUrl(dynamicInfo.getString("videoUri"));

                            String videoImage = dynamicInfo.getString("videoImage");
                            Glide.with(DynamicDetailedActivity.this).load(MediaFiles.toImageUrl(videoImage)).into(videoController.getThumb());
                            // The play button's selected state is the inverse of the global
                            // MuteState.muted flag.
                            videoController.setOnplayButtonSelect(!MuteState.muted);
                            videoController.setFullsetOncLiner(new DynamicVideoMuteToggleListener(DynamicDetailedActivity.this));
                            videoController.setOnfullScreenButtonOncliner(new DynamicVideoFullScreenClickListener(DynamicDetailedActivity.this));
                            getBinding().videoView.setVideoController(videoController); //设置控制器
                            // The video starts on its own, muted by the config above.
                            getBinding().videoView.start();

                            // With a video the images go to the footer row only: index
                            // 0→iconImage3, 1→iconImage5, 2→iconImage4, 3→iconImage2,
                            // 4→iconImage1. Index 5 and later go into ownImageItems but aren't
                            // shown.
                            for (int i = 0; i < imges.length(); i++) {
                                HashMap<String, Object> itemMap = new HashMap<>();
                                String coverImage = imges.getString(i);
                                // Entries of 10 characters or fewer are skipped entirely: not
                                // shown and not added to ownImageItems.
                                if (coverImage.length() > 10) {
                                    // Strips one leading "[" and one trailing "]". Example:
                                    // "[img/p1.jpg]" becomes "img/p1.jpg".
                                    if (coverImage.startsWith("[")) {
                                        coverImage = coverImage.substring(1, coverImage.length());
                                    }
                                    if (coverImage.endsWith("]")) {
                                        coverImage = coverImage.substring(0, coverImage.length() - 1);
                                    }
                                    itemMap.put("uri", coverImage);
                                    itemMap.put("likeCount", "");
                                    ownImageItems.add(itemMap);
                                    if (i == 0) {
                                        getBinding().footerLayout.setVisibility(View.VISIBLE);
                                        final String coverImage2 = MediaFiles.toImageUrlSafe(coverImage);
                                        if (StringUtils.isNotEmpty(coverImage2)) {
                                            Glide.with(DynamicDetailedActivity.this).load(coverImage2).into(getBinding().iconImage3);
                                        }
                                        // The tag holds i, which ImageDown sends as the photo
                                        // viewer's index.
                                        getBinding().iconImage3.setTag(R.string.Acceptedyourchatareservation, i);
                                        getBinding().iconImage3.setVisibility(View.VISIBLE);
                                    }
                                    if (i == 1) {
                                        String coverImage2 = MediaFiles.toImageUrlSafe(coverImage);
                                        if (StringUtils.isNotEmpty(coverImage2)) {
                                            Glide.with(DynamicDetailedActivity.this).load(coverImage2).into(getBinding().iconImage5);
                                        }
                                        getBinding().iconImage5.setTag(R.string.Acceptedyourchatareservation, i);
                                        getBinding().iconImage5.setVisibility(View.VISIBLE);
                                    }
                                    if (i == 2) {
                                        String coverImage2 = MediaFiles.toImageUrlSafe(coverImage);
                                        if (StringUtils.isNotEmpty(coverImage2)) {
                                            Glide.with(DynamicDetailedActivity.this).load(coverImage2).into(getBinding().iconImage4);
                                        }
                                        getBinding().iconImage4.setTag(R.string.Acceptedyourchatareservation, i);
                                        getBinding().iconImage4.setVisibility(View.VISIBLE);
                                    }
                                    if (i == 3) {
                                        String coverImage2 = MediaFiles.toImageUrlSafe(coverImage);
                                        if (StringUtils.isNotEmpty(coverImage2)) {
                                            Glide.with(DynamicDetailedActivity.this).load(coverImage2).into(getBinding().iconImage2);
                                        }
                                        getBinding().iconImage2.setTag(R.string.Acceptedyourchatareservation, i);
                                        getBinding().iconImage2.setVisibility(View.VISIBLE);
                                    }
                                    if (i == 4) {
                                        String coverImage2 = MediaFiles.toImageUrlSafe(coverImage);
                                        if (StringUtils.isNotEmpty(coverImage2)) {
                                            Glide.with(DynamicDetailedActivity.this).load(coverImage2).into(getBinding().iconImage1);
                                        }
                                        getBinding().iconImage1.setTag(R.string.Acceptedyourchatareservation, i);
                                        getBinding().iconImage1.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                        } else {
                            getBinding().videoView.setVisibility(View.GONE);
                            // Without a video, index 0 fills the large coverImage and indexes 1–5
                            // fill the same footer slots, shifted by one, so up to six images
                            // show.
                            for (int i = 0; i < imges.length(); i++) {
                                HashMap<String, Object> itemMap = new HashMap<>();
                                String coverImage = imges.getString(i);
                                if (coverImage.length() > 10) {
                                    if (coverImage.startsWith("[")) {
                                        coverImage = coverImage.substring(1, coverImage.length());
                                    }
                                    if (coverImage.endsWith("]")) {
                                        coverImage = coverImage.substring(0, coverImage.length() - 1);
                                    }
                                    itemMap.put("uri", coverImage);
                                    itemMap.put("likeCount", "");
                                    ownImageItems.add(itemMap);
                                    if (i == 0) {
                                        getBinding().coverImage.setVisibility(View.VISIBLE);
                                        String coverImage2 = MediaFiles.toImageUrlSafe(coverImage);
                                        Log.e("______load___1__", coverImage2);
                                        if (StringUtils.isNotEmpty(coverImage2)) {
                                            Glide.with(DynamicDetailedActivity.this).load(coverImage2).into(getBinding().coverImage);
                                        }
                                        getBinding().coverImage.setTag(R.string.Acceptedyourchatareservation, i);
                                    }
                                    if (i == 1) {
                                        getBinding().footerLayout.setVisibility(View.VISIBLE);
                                        String coverImage2 = MediaFiles.toImageUrlSafe(coverImage);
                                        if (StringUtils.isNotEmpty(coverImage2)) {
                                            Glide.with(DynamicDetailedActivity.this).load(coverImage2).into(getBinding().iconImage3);
                                        }
                                        getBinding().iconImage3.setTag(R.string.Acceptedyourchatareservation, i);
                                        getBinding().iconImage3.setVisibility(View.VISIBLE);
                                    }
                                    if (i == 2) {
                                        String coverImage2 = MediaFiles.toImageUrlSafe(coverImage);
                                        if (StringUtils.isNotEmpty(coverImage2)) {
                                            Glide.with(DynamicDetailedActivity.this).load(coverImage2).into(getBinding().iconImage5);
                                        }
                                        getBinding().iconImage5.setTag(R.string.Acceptedyourchatareservation, i);
                                        getBinding().iconImage5.setVisibility(View.VISIBLE);
                                    }
                                    if (i == 3) {
                                        String coverImage2 = MediaFiles.toImageUrlSafe(coverImage);
                                        if (StringUtils.isNotEmpty(coverImage2)) {
                                            Glide.with(DynamicDetailedActivity.this).load(coverImage2).into(getBinding().iconImage4);
                                        }
                                        getBinding().iconImage4.setTag(R.string.Acceptedyourchatareservation, i);
                                        getBinding().iconImage4.setVisibility(View.VISIBLE);
                                    }
                                    if (i == 4) {
                                        String coverImage2 = MediaFiles.toImageUrlSafe(coverImage);
                                        if (StringUtils.isNotEmpty(coverImage2)) {
                                            Glide.with(DynamicDetailedActivity.this).load(coverImage2).into(getBinding().iconImage2);
                                        }
                                        getBinding().iconImage2.setTag(R.string.Acceptedyourchatareservation, i);
                                        getBinding().iconImage2.setVisibility(View.VISIBLE);
                                    }
                                    if (i == 5) {
                                        String coverImage2 = MediaFiles.toImageUrlSafe(coverImage);
                                        if (StringUtils.isNotEmpty(coverImage2)) {
                                            Glide.with(DynamicDetailedActivity.this).load(coverImage2).into(getBinding().iconImage1);
                                        }
                                        getBinding().iconImage1.setTag(R.string.Acceptedyourchatareservation, i);
                                        getBinding().iconImage1.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A reply that couldn't be fully parsed hides the content and tag row and
                        // shows regionText instead.
                        getBinding().scrollView.setVisibility(View.GONE);
                        getBinding().tagLayout.setVisibility(View.GONE);
                        getBinding().regionText.setVisibility(View.VISIBLE);
                    }
                }else{
                    getBinding().scrollView.setVisibility(View.GONE);
                    getBinding().tagLayout.setVisibility(View.GONE);
                    getBinding().regionText.setVisibility(View.VISIBLE);
                }
            }
        }.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Takes back the shared static id and image list, which another detail screen may have
        // replaced while this one was covered.
        dynamicId = ownDynamicId;
        imageItems = ownImageItems;
        MobclickAgent.onPageStart("DynamicDetailedActivity");
        getBinding().videoView.resume();
        MobclickAgent.onResume(this);
        // A pending refresh flag on ChatHomeActivity closes this screen as soon as it returns to
        // front.
        if (ChatHomeActivity.needsRefresh) {
            finish();
        }

    }


    public void onShares(View view) {
        if (dynamicInfo == null) {
            return;
        }
        try {
            // Shares the post id, its text and the author's avatar URL as type "dynamic".
            shareContentWithImage(dynamicId, "",dynamicInfo.getString("text").toString(),avatarUrl,"dynamic");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // When the video view reports that it handled back, the activity stays open.
        if (getBinding().videoView.handleBackPress()) {
            return;
        }

        super.onBackPressed();
    }

    public void onMore(View view) {
        // Cleared first, so the page that arrives replaces the list instead of adding to it.
        commentList.clear();
        // Each call steps back ten comments. With commentIndex "35": pageNo = 35/10 - 1 = 2, index
        // "25". The next call gives pageNo 1 and "15", then 15/10 - 1 = 0 clamped to 1 and "5".
        // After that index ≤ 10 leaves pageNo as it is.
        if (StringUtils.isNotEmpty(commentIndex)) {
            int index = Integer.parseInt(commentIndex);
            if (index > 10) {
                getBinding().levelText.setVisibility(View.VISIBLE);
                pageNo = index / 10 - 1;
                index = index - 10;
                commentIndex = index + "";
            }
        } else {
            pageNo = 1;
        }
        if (pageNo <= 0) {
            pageNo = 1;
        }
        getViewModel().loadComments(dynamicId, pageNo + "", pageSize + "");

    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard, pauses this screen's video and releases the shared player manager
        // before the analytics page ends.
        AppUtils2.hideKeyboardFromView(getBinding().inputEdit);
        getBinding().videoView.pause();
        VideoPlayerManager.getInstance().release();
        MobclickAgent.onPageEnd("DynamicDetailedActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The video view is released for good. The audio player is stopped only if it got as far
        // as being prepared.
        getBinding().videoView.release();
        VoicePlayer player = audioPlayer;
        if (player.prepared) {
            player.stop();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only for changes the activity declares it handles itself. Here it
        // only logs which orientation is now current.
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //加入横屏要处理的代码
            AppLog.logError("_______onConfigurationChanged________", "______________加入横屏要处理的代码________________");

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //加入竖屏要处理的代码
            AppLog.logError("_______onConfigurationChanged________", "______________加入竖屏要处理的代码________________");
        }
    }

}
