/*
 * Drives the teaching-video detail screen. loadDetail fetches the video JSON, fills the header,
 * counts and follow state, starts the comment load and sets up the player, then starts
 * TeachingVideoSubscriber whether the fetch succeeded or not. makeClickableTitle turns the title
 * into two links that reopen MainActivity after writing filter values into static fields of
 * TeacherVideoFragment. showOptionsDialog is reached through messageHandler and offers translate
 * and report for one item; showUnfavoriteDialog confirms before starting UnfavoriteTask. The
 * listeners and tasks reach the activity and videoData through this presenter.
 */
package app.home.dynamic;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeacherVideoDetailActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.chat.base.MessageTask;
import app.dramevia.listeners.media.MuteState;
import app.dramevia.ui.StandardVideoController;
import app.account.action.LaunchFlags;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.dynamic.teachingvideo.TeacherVideoFragment;
import app.fennodex.core.AppLog;
import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerConfig;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Presenter for the teaching-video detail screen. It loads the video, fills the activity's views,
 * starts playback, and builds the title links and option dialogs. videoData holds the last loaded
 * video JSON, which UnfavoriteTask and TeacherVideoCommentSendTask read and write.
 */
public class TeacherVideoPresenter extends MessageTask {
    /**
     * Null until the first successful load; the language link, the unfavorite confirm and
     * TeacherVideoCommentSendTask all read it, so they work only after loadDetail has succeeded.
     */
    public JSONObject videoData;
    public IjkVideoView videoView;

    // Opens the options dialog for the item sent as JSON text
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other what value are ignored. The payload is parsed from
            // msg.obj.toString(), so obj may be a JSONObject or its JSON text; text that fails to
            // parse only prints a stack trace and no dialog opens.
            if (msg.what == 234324) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    showOptionsDialog(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    };
    public TeacherVideoDetailActivity activity;
    public PlayerConfig playerConfig;

    /**
     * Every loaded video uses this one config: it loops, starts by itself, and has fullScreen and
     * autoRotate set. The configured object is handed to the PlayerConfig constructor and only the
     * result is kept in playerConfig.
     */
    public TeacherVideoPresenter(TeacherVideoDetailActivity activity) {
        super(activity);
        this.activity = activity;
        PlayerConfig config = new PlayerConfig();
        config.looping = true;
        config.autoPlay = true;
        config.fullScreen = true;
        config.autoRotate = true;
        playerConfig = new PlayerConfig(config);
    }

    /**
     * Fetches the detail off the main thread, then fills the screen in onResult. videoData is
     * replaced on every successful load. TeacherVideoCommentSendTask calls this again after an answer is
     * sent.
     */
    /**
     * The detail load; the listeners it creates reach this presenter through it.
     */
    public abstract class DetailCallback extends BackgroundTask {
        public final TeacherVideoPresenter presenter = TeacherVideoPresenter.this;
    }

    /**
     * videoId is captured by the anonymous task; each call starts a fresh task and neither waits
     * for nor stops one already running.
     */
    public void loadDetail(final String videoId) {
        new DetailCallback(){
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // The HttpResult is emitted as is; both success and failure are handled in
                // onResult.
                subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getTeachingVideoDetail(videoId));
            }

            @Override
            public void onResult(Object object) {
                HttpResult<String> result = (HttpResult<String>) object;
                if (result.success) {
                    AppLog.logError("______rsssrsss___________", AppHelper.newBuilderFrom("__________").append(result.data.toString()).toString());
                    try {
                        // videoData is replaced first, so listeners built below and later tasks
                        // read the new JSON. A missing key throws JSONException and skips the rest
                        // of this block: views already set keep their new values, later ones such
                        // as the counts and the player keep their old state.
                        videoData = new JSONObject(result.data.toString());
                        // The title is written as "<TeachingVideo text> ：<langName>"; the space
                        // plus full-width colon is the separator makeClickableTitle looks for, and
                        // it reads the text back from the view, so setText must come first.
                        activity.getBinding().titleText.setText(activity.getString(R.string.TeachingVideo) + " ：" + videoData.getString("langName"));
                        makeClickableTitle(activity.getBinding().titleText);
                        activity.getBinding().subjectText.setText(videoData.getString("subject"));
                        Glide.with(activity).load(MediaFiles.toImageUrl(videoData.getString("avatar"))).into(activity.getBinding().profilePhotoIcon);
                        activity.getBinding().nameView.setText(videoData.getString("nickname"));
                        activity.getBinding().contentText.setText(videoData.getString("content"));
                        activity.getBinding().timeText.setText(StringUtils.formatTime(videoData.getString("createTime")));
                        // Here this is the anonymous DetailCallback task, not the presenter.
                        activity.findViewById(R.id.translationss_qa).setOnClickListener(new TeacherVideoTranslateClickListener(this));

                        if (videoData.getBoolean("memberIsTeacher")) {
                            activity.getBinding().teacherIcon.setVisibility(View.VISIBLE);
                        } else {
                            activity.getBinding().teacherIcon.setVisibility(View.INVISIBLE);
                        }

                        if (videoData.getBoolean("liked")) {
                            activity.getBinding().likeIcon.setBackgroundResource(R.drawable.praise_on);
                        } else {
                            activity.getBinding().likeIcon.setBackgroundResource(R.drawable.btn_praise_bg);
                        }

                        // likeShip -1 hides the whole follow layout; 0 shows the follow button
                        // with the not-followed background; any other value, e.g. 1, shows it with
                        // the followed background. The 0 and default cases set only the button's
                        // visibility, not the layout's.
                        switch (videoData.getInt("likeShip")) {
                            case -1: {
                                activity.getBinding().followLayout.setVisibility(View.GONE);
                                break;
                            }
                            case 0: {
                                activity.getBinding().followButton.setVisibility(View.VISIBLE);
                                activity.getBinding().followButton.setBackgroundResource(R.drawable.weiguanzhusfd);
                                break;
                            }
                            default: {
                                activity.getBinding().followButton.setVisibility(View.VISIBLE);
                                activity.getBinding().followButton.setBackgroundResource(R.drawable.yiuganzhusfs);
                            }
                        }

                        // The comment load starts only after every header field above parsed
                        // without error, and it gets the string arguments "1" and "8".
                        CommentsLoadTask commentsLoadTask = new CommentsLoadTask(TeacherVideoPresenter.this,"1","8");
                        commentsLoadTask.start2();

                        // Counts are read as strings; an empty value leaves the text view showing
                        // whatever it showed before.
                        if (StringUtils.isNotEmpty(videoData.getString("likeCount"))) {
                            activity.getBinding().praiseText.setText(videoData.getString("likeCount"));
                        }
                        if (StringUtils.isNotEmpty(videoData.getString("shareCount"))) {
                            activity.getBinding().shareCountText.setText(videoData.getString("shareCount"));
                        }
                        if (StringUtils.isNotEmpty(videoData.getString("answersCount"))) {
                            activity.getBinding().answerCountText.setText(videoData.getString("answersCount"));
                        }

                        // A non-empty videoUrl takes the playback path. The player's visibility is
                        // also stored as the string tag "VISIBLE" or "GONE" under the key
                        // R.string.Aboutlearning.
                        if (StringUtils.isNotEmpty(videoData.getString("videoUrl").toString())) {
                            activity.getBinding().videoPlayer.setVisibility(View.VISIBLE);
                            activity.getBinding().videoPlayer.setTag(R.string.Aboutlearning, "VISIBLE");
                            activity.getBinding().videoPlayer.setPlayerConfig(playerConfig);
                            activity.getBinding().videoPlayer.setUrl(videoData.getString("videoUrl").toString());
                            String cover = videoData.getString("videoCover").toString();
                            // A new controller is built on each load, and its thumbnail is loaded
                            // from videoCover before playback starts.
                            StandardVideoController controller = new StandardVideoController(activity);
                            Glide.with(activity).load(MediaFiles.toImageUrl(cover)).into(controller.getThumb());
                            // The play icon follows LaunchFlags.guideShown: voice_open when true,
                            // voice_close when false. The play button's selected state set below
                            // is the inverse of MuteState.muted.
                            if (LaunchFlags.guideShown) {
                                controller.setPlayIcon(R.drawable.voice_open);
                            } else {
                                controller.setPlayIcon(R.drawable.voice_close);
                            }
                            activity.getBinding().videoPlayer.setVideoListener(new VideoViewCallback(this));
                            controller.setOnplayButtonSelect(!MuteState.muted);
                            if (StringUtils.isNotEmpty(videoData.getString("videoUrl").toString())) {
                                activity.getBinding().videoPlayer.setVideoController(controller);
                            }
                            controller.setOnClickListener(new TeacherVideoEmptyClickListener(this));
                            controller.setFullsetOncLiner(new VoicePlayToggleListener(this, controller));
                            controller.setOnfullScreenButtonOncliner(new VideoFullScreenListener(this));
                            // start is called last, after the URL, config, controller and video
                            // listener are in place.
                            activity.getBinding().videoPlayer.start();
                        } else {
                            activity.getBinding().videoPlayer.setVisibility(View.GONE);
                            activity.getBinding().videoPlayer.setTag(R.string.Aboutlearning, "GONE");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A failed fetch shows only the empty layout, hides the content and bottom
                    // layouts, and leaves videoData at its previous value.
                    activity.getBinding().emptyLayout.setVisibility(View.VISIBLE);
                    activity.getBinding().contentLayout.setVisibility(View.GONE);
                    activity.getBinding().bottomLayout.setVisibility(View.GONE);
                }
                
                // Runs after both branches, including when a JSONException cut the success branch
                // short.
                TeachingVideoSubscriber subscriberTask = new TeachingVideoSubscriber(TeacherVideoPresenter.this);
                subscriberTask.start2();
            }
        }.start2();

    }



    @SuppressLint("ResourceAsColor")
    public void makeClickableTitle(TextView textViewLanguage) {
        String languageText = textViewLanguage.getText().toString();
        SpannableStringBuilder languageBuilder = new SpannableStringBuilder(languageText);
        int lp = languageText.indexOf(" ：") + 2;

        if (lp > 0) {
            // Title part: opens the video list without a language filter
            ClickableSpan titleSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    // The statics are written before startActivity, so they already hold the new
                    // values when MainActivity comes back.
                    TeacherVideoFragment.keyword = "";
                    TeacherVideoFragment.conditionText = "";
                    TeacherVideoFragment.conditionChanged = true;
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the top by
                    // finishing the activities above it, this detail screen included; the
                    // "starttype" extra tells it which screen launched it.
                    activity.startActivity(new Intent(activity, MainActivity.class).putExtra("starttype", "TeacherVideoDetailActivity").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Turns off the default link underline and shadow so the link keeps the look
                    // of plain title text.
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            };
            languageBuilder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, lp - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            languageBuilder.setSpan(titleSpan, 0, lp - 2 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            languageBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0, lp - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Language part: opens the video list filtered by this language
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        // If videoData lacks langId or langName, the filter keeps its earlier
                        // values, but conditionChanged is still set and MainActivity still opens.
                        TeacherVideoFragment.keyword = videoData.getString("langId").toString();
                        TeacherVideoFragment.conditionText = videoData.getString("langName").toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    TeacherVideoFragment.conditionChanged = true;
                    activity.startActivity(new Intent(activity, MainActivity.class).putExtra("starttype", "TeacherVideoDetailActivity").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            };
            languageBuilder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), lp, languageText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            languageBuilder.setSpan(span, lp, languageText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            languageBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), lp, languageText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textViewLanguage.setText(languageBuilder);
            // LinkMovementMethod is what makes taps on the ClickableSpans reach their onClick;
            // without it the spans only change the look.
            textViewLanguage.setMovementMethod(LinkMovementMethod.getInstance());
            // Sets the colour drawn behind a span while it is pressed.
            textViewLanguage.setHighlightColor(activity.getResources().getColor(R.color.background_colors));
            AppLog.logError("_______beg_1beg_1beg_1______________",lp+"___________________________"+languageText+"__________"+languageBuilder.toString());
        }
    }

    /**
     * Shows a dialog for one item with translate and report actions; the delete entries are passed
     * to setWindowTwoVisibilities with View.GONE.
     */
    public void showOptionsDialog(final JSONObject item) {
        AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(activity), true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dynamic_dialog_activity);
        window.findViewById(R.id.translationss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = null;
                try {
                    text = item.getString("content").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Missing or empty content skips the translate dialog, but the options dialog is
                // still dismissed.
                if (StringUtils.isNotEmpty(text)) {
                    activity.showTranslateDialog(false, text);
                }
                dialog.dismiss();
            }
        });
        AppHelper.setWindowTwoVisibilities(window, R.id.delete, View.GONE, R.id.delete_view, View.GONE);
        window.findViewById(R.id.delete_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report screen gets toId from the item's memberId, the fixed audit type
                // "101", the activity's id as firstId, the item id as secondId and the item text;
                // thirdId, imgUrl and audioUrl are empty. If a key is missing, the extras put
                // before it stay, the rest are absent, and the report screen still opens.
                Intent intent = new Intent(activity, DynamicReportActivity.class);
                try {
                    intent.putExtra("toId",item.getString("memberId").toString());
                    intent.putExtra("auditObjectType","101");
                    intent.putExtra("firstId",activity.id);
                    intent.putExtra("secondId",item.getString("id").toString());
                    intent.putExtra("thirdId","");
                    intent.putExtra("text",item.getString("content").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra("imgUrl", "");
                intent.putExtra("audioUrl", "");
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });
    }


    /**
     * Asks for confirmation with the given message: cancel only dismisses, while confirm starts
     * UnfavoriteTask for videoData's id and then dismisses. videoData must already be loaded when
     * confirm is tapped.
     */
    public void showUnfavoriteDialog(String string) {
        AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(activity), false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView text = window.findViewById(R.id.alerdialg_text);
        text.setText(string);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    new UnfavoriteTask(TeacherVideoPresenter.this, videoData.getString("id")).start2();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });

    }
}
