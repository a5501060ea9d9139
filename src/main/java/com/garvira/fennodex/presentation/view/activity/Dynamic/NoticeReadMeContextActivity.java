/*
 * Shows one pronunciation-practice post, its header, images and audio, with a paged list of
 * replies underneath. onCreate reads the post id into the static mainId and the reply to scroll to
 * into followId, then wires the fixed buttons. onResume starts LoadNoticeReadMeTask whenever the
 * static needsRefresh flag is set. bindContent needs detailMap already loaded; it fills the
 * header, builds the adapter and ends by calling loadComments, which pages replies into itemList.
 * Rows, dialogs and background threads reach back through messageHandler's integer codes, so the
 * handler, itemList, adapter and the scroll fields are state shared by all of them.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.app.AlertDialog;
import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.ChatHomeActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.readme.InvitereadmeActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;
import com.garvira.fennodex.presentation.view.activity.misc.SortingActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.media.files.MediaFiles;
import app.fennodex.core.AppLog;
import app.media.player.AudioPlayer;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.action.NoticeReadMeFavoriteTask;
import app.dynamic.action.NoticeReadMeProfileListener;
import app.dynamic.action.DismissAndSendMessageListener;
import app.dynamic.action.NoticeReadMeDeleteConfirmListener;
import app.dynamic.action.NoticeReadMeFollowDeleteTask;
import app.dynamic.action.HandlerDismissClickListener;
import app.dynamic.action.NoticeReadMeDeleteTask;
import app.dynamic.action.FetchReadMeDataTask;
import app.dynamic.action.NoticeReadMeHideDismissListener;
import app.dynamic.action.NoticeReadMeHideConfirmListener;
import app.dynamic.action.ReadMeLangLinkSpan;
import app.dynamic.action.LoadNoticeReadMeTask;
import app.dynamic.action.NoticeReadMeReloadClickListener;
import app.dynamic.action.NoticeReadMeIntroListener;
import app.dynamic.action.RecordClickListener;
import app.dynamic.action.NoticeReadMeLinkSpan;
import app.dynamic.action.ReadMeLikeToggleClick;
import app.dynamic.action.ReportPostClickListener;
import app.dynamic.action.NoticeReadMeReportListener;
import app.dynamic.action.DelayedHandlerMessageThread;
import app.dynamic.action.ReadMeScrollListener;
import app.dynamic.action.ReadMeCommentClickListener;
import app.dynamic.action.TopicOpenClickListener;
import app.dynamic.action.NoticeReadMeTranslateListener;
import app.dynamic.action.NoticeReadMeContentTranslateListener;
import app.dynamic.action.ReadMeShareTextClick;
import app.dynamic.action.NoticeReadMeUnhideTask;
import app.dynamic.action.NoticeReadMeUnsaveDismissListener;
import app.dynamic.action.NoticeReadMeRemoveListener;
import app.feed.ui.ReadMeAdapter;
import app.util.CommonUtils;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

public class NoticeReadMeContextActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are static, so every instance of this screen shares them. Opening a second instance
     * overwrites mainId for the first one too, until the first one resumes and restores its own.
     */
    public static String mainId = "", langName = "";
    /**
     * Per-instance copy of mainId taken in onCreate; onResume writes it back into the static so
     * this screen reloads its own post even if another instance changed mainId meanwhile.
     */
    private String ownMainId = "";
    /**
     * Plays post and reply audio; onPause and onDestroy stop it unless PhotoActivity.isVisible is
     * set, and message 898 stops it on request.
     */
    public AudioPlayer shareHelper;
    /**
     * Decides whether the hide entry of the "more" popup runs NoticeReadMeUnhideTask or asks for
     * confirmation before hiding.
     */
    public boolean hidden = false;

    /**
     * Reply list; tapping a row opens ReadMeComments with that reply's id and the post id as
     * "mainid".
     */
    public MyListView listView;
    /**
     * When true, the next onResume clears it and reloads the post. onCreate and onDestroy both set
     * it, so a fresh screen always loads once and the screen resumed after a closed one reloads
     * too.
     */
    public static boolean needsRefresh = true;
    /**
     * Created in bindContent, so it is null until the post has loaded; handler cases 99999 and 5
     * and loadComments use it and need that order.
     */
    public ReadMeAdapter adapter;
    /**
     * detailMap holds the loaded post's fields; selectedMap is the reply picked through message
     * 865 and is used by the delete (99999) and report actions.
     */
    public HashMap<String, Object> detailMap, selectedMap;

    /**
     * pageNo is the reply page requested next; a non-empty response replaces it with the server's
     * pageNo, and page 1 clears itemList before adding rows.
     */
    public int pageNo = 1, pageSize = 10;

    /**
     * Reply rows in server order, one map per reply with the keys filled in loadComments; the
     * adapter shows this same list.
     */
    public List<HashMap<String, Object>> itemList = new ArrayList<>();

    /**
     * selectedPosition is the row removed by message 99999. maxProgress and progress come from the
     * "max" and "progress" extras; both positive presets the seek bar, and progress above 0 makes
     * bindContent start the record playing.
     */
    public int selectedPosition = 0, maxProgress = 0, progress = 0;

    /**
     * True when the post has a positive "second" duration, set in bindContent.
     */
    public boolean hasSecond = false;

    public SeekBar seekBar;
    public TextView praiseCountView, commentCountView;
    public Button praiseButton;
    public ProgressBar progressBar;
    /**
     * Six image views for images 0 to 5 of the post; onClick maps each one to the same index for
     * openPhoto.
     */
    public ImageView payImageView, mainImageView, imageOneView, imageTwoView, imageThreeView, imageFourView, imageFiveView;

    /**
     * followId is the reply to scroll to. A non-empty scrollTarget holds a row index as text:
     * bindContent turns it into a starting page and loadComments then searches for followId.
     * startType, when non-empty, opens the practice list once.
     */
    public String followId = "", scrollTarget = "", startType;

    /**
     * How many rows to scroll past; the scroll code sums the measured heights of rows 0 to
     * scrollIndex-1.
     */
    public int scrollIndex = 0;

    /**
     * Created on the thread that builds the activity, the main thread, so every case may touch
     * views. Codes handled: 99999 delete the chosen reply, 99996 delete the post, 5 scroll to a
     * row, 865 reply menu, 98989899 play audio, 898 stop audio, 56562 scroll to top.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message paramMsg) {
            switch (paramMsg.what) {
                // Starts deleting reply selectedMap under this post and removes its row from
                // itemList right away, so selectedPosition must still point at that reply.
                case 99999:
                    new NoticeReadMeFollowDeleteTask(NoticeReadMeContextActivity.this, detailMap.get("id").toString(),
                            selectedMap.get("id").toString()).start2();
                    itemList.remove(selectedPosition);
                    adapter.notifyDataSetChanged();
                    break;
                // Starts deleting the whole post by its id.
                case 99996:
                    new NoticeReadMeDeleteTask(NoticeReadMeContextActivity.this, detailMap.get("id").toString()).start2();
                    break;
                // Scrolls the outer ScrollView past scrollIndex rows plus the header layout.
                // Example: heights [120, 80, 100] with scrollIndex 2 gives fs = 200, so the target
                // is 200 plus the header height; the list selection then moves to row 2.
                case 5:
                    List<Integer> listh = adapter.heights;
                    // An empty heights list means no rows were measured yet, and nothing scrolls;
                    // otherwise heights must hold at least scrollIndex entries.
                    if (listh.size() > 0) {
                        int fs = 0;
                        int i = 0;
                        while (i < scrollIndex) {
                            fs = fs + listh.get(i);
                            AppLog.logError("_______________fs____", "" + listh.get(i));
                            i++;
                        }
                        // Cleared so that later page loads take the plain branch and do not search
                        // for followId again.
                        scrollTarget = "";
                        StringUtils.scrollTo(0, fs + ((LinearLayout) findViewById(R.id.activity_question_lilayout)).getHeight(),
                                (ScrollView) findViewById(R.id.read_me_scrplview));
                        listView.setSelection(scrollIndex);
                    }
                    break;
                // Reply menu: obj is the reply map and arg1 its row. The layout is set after
                // show() because an AlertDialog builds its own content when first shown, which
                // would replace a view set before.
                case 865:
                    selectedMap = (HashMap<String, Object>) paramMsg.obj;
                    selectedPosition = paramMsg.arg1;
                    AlertDialog dialog = new AlertDialog.Builder(NoticeReadMeContextActivity.this).create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.dynamic_dialog_activity);
                    String summary = selectedMap.get("summary").toString();
                    // Translation is offered only when the reply has a summary; with none, the
                    // translate row, the delete divider and the report row are hidden.
                    if (StringUtils.isNotEmpty(summary)) {
                        window.findViewById(R.id.translationss).setVisibility(View.VISIBLE);
                    } else {
                        AppHelper.setWindowTwoVisibilities(window, R.id.translationss, View.GONE, R.id.delete_view, View.GONE);
                        window.findViewById(R.id.delete_report_viewws).setVisibility(View.GONE);
                    }
                    window.findViewById(R.id.translationss).setOnClickListener(new NoticeReadMeContentTranslateListener(NoticeReadMeContextActivity.this, summary, dialog));
                    // Delete stays visible only on the signed-in member's own replies.
                    if (!selectedMap.get("memberId").toString().equals(Application.session.getMemberId())) {
                        AppHelper.setWindowTwoVisibilities(window, R.id.delete, View.GONE, R.id.delete_view, View.GONE);
                    }
                    window.findViewById(R.id.delete).setOnClickListener(new HandlerDismissClickListener(NoticeReadMeContextActivity.this, dialog));
                    window.findViewById(R.id.delete_report).setOnClickListener(new ReportPostClickListener(NoticeReadMeContextActivity.this, selectedMap, dialog));
                    break;
                // obj is a JSON string for the floating player, in the same form followRead
                // builds.
                case 98989899:
                    playAudioWithFloatWindow(paramMsg.obj.toString());
                    break;
                case 898:
                    if (shareHelper.playing) {
                        shareHelper.stop();
                    }
                    break;
                // Sent by loadComments after a first page loaded with paramBoolean true.
                case 56562:
                    ((ScrollView) findViewById(R.id.read_me_scrplview)).scrollTo(0, 0);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_notice_read_me_context);
        // Two launch forms: a JSON "extraMap" holding fmrId and fmrFollowId, or plain "id" and
        // "fid" extras.
        String extraMap = "";
        // Log.e throws NullPointerException for a null message, so a missing "extraMap" ends in
        // the empty catch with extraMap already null.
        try {
            extraMap = getIntent().getStringExtra("extraMap");
            Log.e("_______________key_id____", extraMap);
        } catch (NullPointerException e) {
        }
        if (StringUtils.isNotEmpty(extraMap)) {
            try {
                // mainId is set before followId is read, so JSON that has fmrId but lacks
                // fmrFollowId still yields the post id and leaves followId empty.
                JSONObject obj = new JSONObject(extraMap);
                mainId = obj.getString("fmrId");
                followId = obj.getString("fmrFollowId");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } else {
            mainId = getIntent().getStringExtra("id");
            try {
                followId = getIntent().getStringExtra("fid");
            } catch (NullPointerException e) {
            }
        }

        // Snapshot restored by onResume; see ownMainId.
        ownMainId = mainId;
        // A missing "max" extra throws at toString and skips the rest of this block, leaving
        // progress at 0 and startType null even if those extras were sent.
        try {
            maxProgress = Integer.parseInt(getIntent().getStringExtra("max").toString());
            progress = Integer.parseInt(getIntent().getStringExtra("progress").toString());
            startType = getIntent().getStringExtra("start_type");
        } catch (NullPointerException e) {
        }

        listView = (MyListView) findViewById(R.id.dynamic_mylist_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int position, long paramAnonymousLong) {
                HashMap<String, Object> map = itemList.get(position);
                startActivity(AppHelper.putMapValueInIntent(map, "id",
                        new Intent(NoticeReadMeContextActivity.this, ReadMeComments.class), "id")
                        .putExtra("mainid", mainId));
            }
        });
        // Only a positive max and progress preset the bar; otherwise it keeps its layout defaults.
        seekBar = (SeekBar) findViewById(R.id.read_me_context_seekbar);
        if (maxProgress > 0 && progress > 0) {
            seekBar.setMax(maxProgress);
            seekBar.setProgress(progress);
        }
        shareHelper = new AudioPlayer();
        // Clears the shared image list that bindContent refills from the post's images, so a
        // previous post's pictures do not carry over.
        ReadMeContextActivity.imageList.clear();
        // Both share controls call shareRecord, which does nothing until detailMap has loaded.
        findViewById(R.id.readme_liear_layout_shar).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NoticeReadMeContextActivity.shareRecord(NoticeReadMeContextActivity.this);
            }
        });
        findViewById(R.id.btn_shar).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NoticeReadMeContextActivity.shareRecord(NoticeReadMeContextActivity.this);
            }
        });
        // Opens the sort screen for the "fmr" reply type.
        findViewById(R.id.read_me_orting).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(NoticeReadMeContextActivity.this, SortingActivity.class);
                intent.putExtra("type", "fmr");
                startActivity(intent);
            }
        });
        // Forces the onResume that follows onCreate to load the post.
        needsRefresh = true;
        // Long press on the post text shows the same dialog layout as the reply menu, with
        // translate and report wired to this post and delete hidden.
        findViewById(R.id.read_me_context_text).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View paramAnonymousView) {
                AlertDialog dialog = new AlertDialog.Builder(NoticeReadMeContextActivity.this).create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                Window localWindow = dialog.getWindow();
                localWindow.setContentView(R.layout.dynamic_dialog_activity);
                localWindow.findViewById(R.id.translationss).setOnClickListener(new NoticeReadMeTranslateListener(NoticeReadMeContextActivity.this, dialog));
                localWindow.findViewById(R.id.delete_report).setOnClickListener(
                        new NoticeReadMeReportListener(NoticeReadMeContextActivity.this, dialog));
                AppHelper.setViewAndWindowVisibility(localWindow.findViewById(R.id.delete_view), View.GONE, localWindow,
                        R.id.delete, View.GONE);
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

    }

    /**
     * Shares the post under mainId with the "fmr" type. Does nothing until detailMap is loaded.
     */
    public static void shareRecord(NoticeReadMeContextActivity paramContent) {
        if (paramContent.detailMap == null) {
            return;
        }
        String avatarUrl = AppHelper.getEncodedMapValue(paramContent.detailMap, "avatar");
        paramContent.shareContentWithImage(mainId, paramContent.detailMap.get("subject").toString(),
                paramContent.detailMap.get("text").toString(), avatarUrl, "fmr");
    }

    /**
     * Static; it reads detailMap of the given activity, which must be loaded with keys such as
     * langName, subject, text, record, nickname, shareCount, createTime, second, liked, likers,
     * followers, avatar and images. liked must be a Boolean, likers and followers Integers and
     * images a JSONArray, or the casts throw.
     */
    public static void bindContent(NoticeReadMeContextActivity paramContent) {
        // Stored in the static langName for the whole class.
        langName = paramContent.detailMap.get("langName").toString();
        String title = paramContent.getString(R.string.Pronunciationpractice) + "：" + langName;
        SpannableStringBuilder style = new SpannableStringBuilder(title);
        // The colon splits the label part from the language name part
        int colonIndex = title.indexOf("：");
        style.setSpan(new NoticeReadMeLinkSpan(paramContent), 0, colonIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0, colonIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ReadMeLangLinkSpan(paramContent), colonIndex, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), colonIndex, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) paramContent.findViewById(R.id.read_me_adpter_learning)).setText(style);
        ((TextView) paramContent.findViewById(R.id.read_me_adpter_learning)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) paramContent.findViewById(R.id.read_me_adpter_learning)).setHighlightColor(paramContent.getResources().getColor(android.R.color.transparent));
        // LinkMovementMethod above sends taps in the text to clickable spans; the transparent
        // highlight hides the tap tint.
        paramContent.setTitleText(paramContent.getString(R.string.Pronunciationpractice));
        ((TextView) paramContent.findViewById(R.id.read_me_daily)).setText(paramContent.detailMap.get("subject").toString());//获取标题

        // These views are looked up here rather than in onCreate, so they stay null until the post
        // has loaded.
        paramContent.progressBar = ((ProgressBar) paramContent.findViewById(R.id.read_me_adpter_progressbar));
        paramContent.payImageView = ((ImageView) paramContent.findViewById(R.id.read_me_context_pay));
        paramContent.payImageView.setOnClickListener(new RecordClickListener(paramContent));

        // Only a launch that carried a positive progress extra starts the post's record playing
        // automatically.
        if (paramContent.progress > 0) {
            paramContent.followRead(paramContent.detailMap.get("record").toString());
        }

        paramContent.praiseCountView = ((TextView) paramContent.findViewById(R.id.praise_count));//点赞数量
        paramContent.commentCountView = ((TextView) paramContent.findViewById(R.id.dinmic_layout_comments));
        paramContent.mainImageView = ((ImageView) paramContent.findViewById(R.id.image_contezt));
        paramContent.imageOneView = ((ImageView) paramContent.findViewById(R.id.dinamic_layout_image_one));
        paramContent.imageTwoView = ((ImageView) paramContent.findViewById(R.id.dinamic_layout_image_two));
        paramContent.imageThreeView = ((ImageView) paramContent.findViewById(R.id.dinamic_layout_image_three));
        paramContent.imageFourView = ((ImageView) paramContent.findViewById(R.id.dinamic_layout_image_for));
        paramContent.imageFiveView = ((ImageView) paramContent.findViewById(R.id.dinamic_layout_image_five));
        paramContent.mainImageView.setOnClickListener(paramContent);
        paramContent.imageOneView.setOnClickListener(paramContent);
        paramContent.imageTwoView.setOnClickListener(paramContent);
        paramContent.imageThreeView.setOnClickListener(paramContent);
        paramContent.imageFourView.setOnClickListener(paramContent);
        paramContent.imageFiveView.setOnClickListener(paramContent);
        paramContent.findViewById(R.id.read_me_context_more).setOnClickListener(paramContent);

        paramContent.praiseButton = ((Button) paramContent.findViewById(R.id.dinamic_praise));//点赞
        paramContent.findViewById(R.id.read_me_context_icon).setOnClickListener(new NoticeReadMeProfileListener(paramContent));
        paramContent.findViewById(R.id.read_me_context_name).setOnClickListener(new NoticeReadMeIntroListener(paramContent));

        ((TextView) paramContent.findViewById(R.id.read_me_context_name)).setText(paramContent.detailMap.get("nickname").toString());//昵称
        ((TextView) paramContent.findViewById(R.id.read_me_context_text)).setText(paramContent.detailMap.get("text").toString());//文字


        paramContent.findViewById(R.id.translationss_qa).setVisibility(View.VISIBLE);
        paramContent.findViewById(R.id.translationss_qa).setOnClickListener(new ReadMeShareTextClick(paramContent));
        // A share count of "0" is shown as empty text instead of a zero.
        String strload = paramContent.detailMap.get("shareCount").toString();//分享数量
        if (strload != null) {
            if (!strload.equals("0")) {
                ((TextView) paramContent.findViewById(R.id.readme_text_share_count)).setText(strload);
            } else {
                ((TextView) paramContent.findViewById(R.id.readme_text_share_count)).setText("");
            }

        }
        ((TextView) paramContent.findViewById(R.id.read_me_context_time))
                .setText(StringUtils.formatTime(paramContent.detailMap.get("createTime").toString()));//时间
        // A positive duration shows the time and sets hasSecond; the player row is visible only
        // when "record" also holds a valid value. With no duration, FetchReadMeDataTask loads more
        // data for mainId and the player row stays invisible.
        int second = AppHelper.parseMapInt(paramContent.detailMap, "second");
        if (second > 0) {
            ((TextView) paramContent.findViewById(R.id.read_me_context_line)).setText(StringUtils.formatDuration("" + second));//时长
            paramContent.hasSecond = true;
            if (AppHelper.isMapValueValid(paramContent.detailMap, "record")) {
                paramContent.findViewById(R.id.read_me_contestsivew).setVisibility(View.VISIBLE);
            } else paramContent.findViewById(R.id.read_me_contestsivew).setVisibility(View.INVISIBLE);
        } else {
            paramContent.hasSecond = false;
            new FetchReadMeDataTask(paramContent, mainId).start2();
            paramContent.findViewById(R.id.read_me_contestsivew).setVisibility(View.INVISIBLE);
        }

        if ((Boolean) paramContent.detailMap.get("liked")) {
            paramContent.praiseButton.setBackgroundResource(R.drawable.praise_on);
        } else {
            paramContent.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
        }
        paramContent.praiseButton.setOnClickListener(new ReadMeLikeToggleClick(paramContent));

        // Counts of 0 leave the labels empty; the same rule holds for followers shown as the reply
        // count.
        int Likers = (int) paramContent.detailMap.get("likers");//点赞数
        if (Likers > 0) {
            AppHelper.setTextFromStringAndInt("", Likers, paramContent.praiseCountView);
        } else {
            paramContent.praiseCountView.setText("");
        }

        int followers = (int) paramContent.detailMap.get("followers");
        if (followers > 0) {
            AppHelper.setTextFromStringAndInt("", followers, paramContent.commentCountView);
        } else {
            paramContent.commentCountView.setText("");
        }
        // Avatar loads from the encoded URL, or the bundled chan_icons drawable when empty.
        String avatarUrl = AppHelper.getEncodedMapValue(paramContent.detailMap, "avatar");//获取图片地址

        if (StringUtils.isNotEmpty(avatarUrl)) {
            Glide.with(paramContent)
                    .load(avatarUrl)
                    .into(((ImageView) paramContent.findViewById(R.id.read_me_context_icon)));
        } else {
            Glide.with(paramContent)
                    .load(R.drawable.chan_icons)
                    .into(((ImageView) paramContent.findViewById(R.id.read_me_context_icon)));
        }

        // Second image row hidden by default; image index 1 makes it visible.
        paramContent.findViewById(R.id.read_me_layout).setVisibility(View.GONE);

        // Image 0 goes to the large view, images 1 to 5 to the small ones, and every URL goes into
        // imageList. Example: three images show the main view, imageOne and imageTwo and make the
        // second row visible; an empty array hides only the main view.
        JSONArray localJSONArray = (JSONArray) paramContent.detailMap.get("images");//获取图片
        if (localJSONArray.length() >= 1) {
            ReadMeContextActivity.imageList.clear();
            for (int i = 0; i < localJSONArray.length(); i++) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                try {
                    String imgUrl = localJSONArray.getString(i);
                    map.put("uri", imgUrl);
                    map.put("likeCount", "");
                    ReadMeContextActivity.imageList.add(map);
                    if (i == 0) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) paramContent.mainImageView.getLayoutParams();
                        // Main image height is half the screen height, for example 960 pixels on a
                        // 1920-pixel-tall screen.
                        params.height = CommonUtils.getScreenHeight() / 2;
                        paramContent.mainImageView.setLayoutParams(params);
                        int snapWidth = CommonUtils.getScreenHeight() / 2;
                        int snapHeight = CommonUtils.getScreenHeight();
                        String imageUrl = MediaFiles.toImageUrlSafe(imgUrl);
                        Glide.with(paramContent)
                                .load(imageUrl)
                                .into(paramContent.mainImageView);//装载图片
                        paramContent.mainImageView.setVisibility(View.VISIBLE);
                    }

                    if (i == 1) {
                        paramContent.findViewById(R.id.read_me_layout).setVisibility(View.VISIBLE);
                        int width1 = CommonUtils.getScreenWidth();
                        int height1 = CommonUtils.getScreenHeight();
                        String imageUrl = MediaFiles.toImageUrlSafe(imgUrl);
                        paramContent.imageOneView.setVisibility(View.VISIBLE);
                        if (StringUtils.isNotEmpty(imageUrl)) {
                            Glide.with(paramContent)
                                    .load(imageUrl)
                                    .into(paramContent.imageOneView);//装载图片
                        }
                    }
                    if (i == 2) {
                        paramContent.imageTwoView.setVisibility(View.VISIBLE);
                        int width1 = CommonUtils.getScreenWidth();
                        int height1 = CommonUtils.getScreenHeight();
                        String imageUrl = MediaFiles.toImageUrlSafe(imgUrl);
                        if (StringUtils.isNotEmpty(imageUrl)) {
                            Glide.with(paramContent)
                                    .load(imageUrl)
                                    .into(paramContent.imageTwoView);//装载图片
                        }

                    }
                    if (i == 3) {
                        paramContent.imageThreeView.setVisibility(View.VISIBLE);
                        int width1 = CommonUtils.getScreenWidth();
                        int height1 = CommonUtils.getScreenHeight();
                        String imageUrl = MediaFiles.toImageUrlSafe(imgUrl);
                        Glide.with(paramContent)
                                .load(imageUrl)
                                .into(paramContent.imageThreeView);//装载图片
                    }
                    if (i == 4) {
                        paramContent.imageFourView.setVisibility(View.VISIBLE);
                        int width1 = CommonUtils.getScreenWidth();
                        int height1 = CommonUtils.getScreenHeight();
                        String imageUrl = MediaFiles.toImageUrlSafe(imgUrl);
                        if (StringUtils.isNotEmpty(imageUrl)) {
                            Glide.with(paramContent)
                                    .load(imageUrl)
                                    .into(paramContent.imageFourView);//装载图片
                        }
                    }
                    if (i == 5) {
                        paramContent.imageFiveView.setVisibility(View.VISIBLE);
                        int width1 = CommonUtils.getScreenWidth();
                        int height1 = CommonUtils.getScreenHeight();
                        String imageUrl = MediaFiles.toImageUrlSafe(imgUrl);
                        if (StringUtils.isNotEmpty(imageUrl)) {
                            Glide.with(paramContent)
                                    .load(imageUrl)
                                    .into(paramContent.imageFiveView);//装载图片
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else {
            paramContent.mainImageView.setVisibility(View.GONE);
        }
        // A new adapter on each bindContent run, showing the same itemList; it gets mainId and
        // messageHandler so rows can post the codes the handler serves.
        paramContent.adapter = new ReadMeAdapter(paramContent, paramContent.itemList);
        paramContent.adapter.mainId = mainId;
        paramContent.adapter.handler = paramContent.messageHandler;
        paramContent.listView.setAdapter(paramContent.adapter);//给itemlist装配适配器
        paramContent.findViewById(R.id.read_me_submit).setOnClickListener(new ReadMeCommentClickListener(paramContent));
        ((ScrollView) paramContent.findViewById(R.id.read_me_scrplview)).setOnTouchListener(new ReadMeScrollListener(paramContent));

        // startType is cleared before the practice list opens, so a later bindContent from a
        // reload does not open it again; the list gets the post's id, language, images, duration,
        // record and text.
        if (StringUtils.isNotEmpty(paramContent.startType)) {
            paramContent.startType = "";
            Intent intent = new Intent(paramContent, PronunciatioPnracticeListActivity.class);
            AppHelper.putMapValueInIntent(paramContent.detailMap, "id", intent, "id");
            AppHelper.putMapValueInIntent(paramContent.detailMap, "langName", intent, "langName");
            AppHelper.putMapValueInIntent(paramContent.detailMap, "images", intent, "images");
            AppHelper.putMapValueInIntent(paramContent.detailMap, "second", intent, "second");
            AppHelper.putMapValueInIntent(paramContent.detailMap, "record", intent, "record");
            AppHelper.putMapValueInIntent(paramContent.detailMap, "text", intent, "text");
            paramContent.startActivity(intent);
        }

        paramContent.findViewById(R.id.huati_icon_layout).setOnClickListener(new TopicOpenClickListener(paramContent));

        paramContent.findViewById(R.id.dynamic_detailed_more).setOnClickListener(new NoticeReadMeReloadClickListener(paramContent));
        paramContent.dismissProgressDialog();
        // A numeric scrollTarget above 10 starts paging past the first page and shows the "more"
        // control. Example: "25" gives pageNo 1 + 25 / 10 = 3; the divisor matches pageSize 10.
        if (StringUtils.isNotEmpty(paramContent.scrollTarget)) {
            int index = Integer.parseInt(paramContent.scrollTarget);
            if (index > 10) {
                paramContent.findViewById(R.id.dynamic_detailed_more).setVisibility(View.VISIBLE);
                paramContent.pageNo = (1 + index / 10);
            }
        }
        // true asks loadComments to scroll to the top once the first page arrives.
        paramContent.loadComments(true);
    }

    /**
     * Builds {"id": mainId, "type": "FOLLOWMEREAD", "url": download URL of the record} and hands
     * it to the floating player, the same path as message 98989899.
     */
    public void followRead(String paramString) {
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("id", mainId);
            localJSONObject.put("type", "FOLLOWMEREAD");
            localJSONObject.put("url", MediaFiles.toDownloadUrl(paramString));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        playAudioWithFloatWindow(localJSONObject.toString());
    }

    /**
     * Sets PhotoActivity's static pending fields before starting it; isVisible true makes onPause
     * and onDestroy keep the audio playing while the photos are shown.
     */
    public final void openPhoto(int paramInt) {
        Intent localIntent = new Intent(this, PhotoActivity.class);
        localIntent.putExtra("index", "" + paramInt);
        PhotoActivity.pendingTag = mainId;
        PhotoActivity.pendingTitle = "FOLLOWMEREAD";
        localIntent.putExtra("tag", "ReadMeContextActivity");
        PhotoActivity.pendingUrl = detailMap.get("memberId").toString();
        PhotoActivity.isVisible = true;
        startActivity(localIntent);
    }

    /**
     * The follow-read page load; the delayed scroll it starts reaches this screen through it.
     */
    public abstract class MessageScheduler extends BackgroundTask {
        public final NoticeReadMeContextActivity activity = NoticeReadMeContextActivity.this;
    }

    /**
     * Synchronized on the activity. runInBackground fetches page pageNo of pageSize replies for
     * detailMap's id and emits the data as text, or null when the call failed; onResult parses it
     * into itemList and decides how to scroll.
     */
    public synchronized void loadComments(final boolean paramBoolean) {
        // On the first page the "more" control is hidden until a later step shows it again.
        if (pageNo == 1) {
            findViewById(R.id.dynamic_detailed_more).setVisibility(View.GONE);
        }
        new MessageScheduler() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi service = InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult resp = service.getFmFollowPage(
                        detailMap.get("id").toString(), pageNo, pageSize);
                // null makes onResult skip everything, so a failed call leaves the list untouched.
                subscriber.onNext(resp.success ? resp.data.toString() : null);
            }

            @Override
            public void onResult(Object resp) {
                String json = (String) resp;
                if (StringUtils.isNotEmpty(json)) {
                    try {
                        JSONObject result = new JSONObject(json);
                        JSONArray ja = result.getJSONArray("datas");
                        // An empty page keeps the local pageNo, so the same page is asked for
                        // again next time.
                        if (ja.length() > 0) {
                            pageNo = result.getInt("pageNo");
                        }
                        // Page 1 replaces the list, later pages append. Example: reloading page 1
                        // with 10 rows leaves 10 rows, not 20.
                        if (pageNo == 1) {
                            itemList.clear();
                        }
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo = ja.getJSONObject(i);
                            HashMap<String, Object> map = new HashMap<>();
                            // getString and getInt throw on a missing key; the empty catch then
                            // drops the rest of this page, keeping rows added before it and
                            // skipping the refresh below.
                            map.put("summary", jo.getString("summary"));
                            map.put("id", jo.getString("id"));//id:
                            map.put("totalLikers", jo.getInt("totalLikers"));//累计赞总数
                            map.put("createTime", jo.getString("createTime"));//创建时间
                            map.put("totalComments", jo.getInt("totalComments"));//总评论数
                            map.put("second", jo.getInt("second"));//语音时长
                            map.put("voice", jo.getString("voice"));//语音
                            map.put("nickname", jo.getString("nickname"));//评论发布人
                            map.put("liked", jo.getBoolean("liked"));//点过的赞
                            map.put("memberId", jo.getString("memberId"));//发布人id
                            map.put("avatar", jo.getString("avatar"));//头像
                            map.put("comments", jo.getString("comments"));//评论
                            map.put("lastSecComment", jo.getString("lastSecComment"));
                            itemList.add(map);
                        }
                        if (pageNo == 1 && paramBoolean) {
                            messageHandler.sendEmptyMessage(56562);
                        }
                        adapter.notifyDataSetChanged();//刷新适配器
                        if (ja.length() > 0) {
                            // Searches from the last row backward for followId. Example: 5 rows
                            // with followId at index 2 checks rows 4 and 3, then finds row 2 with
                            // scrollIndex 3. No match stops with scrollIndex 1 and nothing
                            // started.
                            if (StringUtils.isNotEmpty(scrollTarget)) {
                                int i = itemList.size();
                                boolean find = false;
                                while (!find && i > 0) {
                                    scrollIndex = i;
                                    if (itemList.get(--i).get("id").toString().equals(followId)) {
                                        // The thread gets this scheduler, through whose activity
                                        // field it reaches this screen.
                                        new DelayedHandlerMessageThread(this).start();
                                        find = true;
                                    }
                                }
                            } else {
                                // No target: scroll past row 0 only. Example: row 0 measured at
                                // 150 and a header of 600 scroll to 750.
                                List<Integer> listh = adapter.heights;
                                int fs = 0;
                                scrollIndex = 1;
                                if (listh.size() > 0) {
                                    int i = 0;
                                    while (i < scrollIndex) {
                                        fs = fs + listh.get(i);
                                        AppLog.logError("_______________fs____", "" + listh.get(i));
                                        i++;
                                    }
                                    scrollTarget = "";
                                    StringUtils.scrollTo(0, fs + ((LinearLayout) findViewById(R.id.activity_question_lilayout)).getHeight(),
                                            (ScrollView) findViewById(R.id.read_me_scrplview));
                                    listView.setSelection(scrollIndex);
                                }
                            }
                        }
                        // Once more than four replies are listed,
                        // CreateReadMeComments.isNotPublished is set to true.
                        if (itemList.size() > 4 && !CreateReadMeComments.isNotPublished) {
                            CreateReadMeComments.isNotPublished = true;
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        }.start2();
    }

    /**
     * Image views map to indices 0 to 5 in the same order bindContent filled them from the images
     * array; the "more" button opens the popup menu.
     */
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.image_contezt:
                this.openPhoto(0);
                break;

            case R.id.dinamic_layout_image_five:
                this.openPhoto(5);
                break;
            case R.id.dinamic_layout_image_for:
                this.openPhoto(4);
                break;
            case R.id.dinamic_layout_image_one:
                this.openPhoto(1);
                break;
            case R.id.dinamic_layout_image_three:
                this.openPhoto(3);
                break;
            case R.id.dinamic_layout_image_two:
                this.openPhoto(2);
                break;
            case R.id.read_me_context_more:
                showDialog(paramView);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Sets needsRefresh so the screen resumed next reloads its post; audio keeps playing only
        // while the photo viewer is visible.
        super.onDestroy();
        needsRefresh = true;
        if (shareHelper != null) {
            if (shareHelper.playing && !PhotoActivity.isVisible) {
                shareHelper.stop();
            }
        }
        CreateReadMeComments.isNotPublished = true;
    }

    @Override
    public void onPause() {
        // Stops audio when leaving, except when the photo viewer opened from openPhoto covers this
        // screen.
        super.onPause();
        MobclickAgent.onPageEnd("NoticeReadMeContextActivity");
        MobclickAgent.onPause(this);
        if (shareHelper.playing && !PhotoActivity.isVisible) {
            shareHelper.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NoticeReadMeContextActivity");
        MobclickAgent.onResume(this);
        // Restores this instance's post id before any load, since another instance may have
        // replaced the static mainId.
        mainId = ownMainId;
        if (needsRefresh) {
            needsRefresh = false;
            new LoadNoticeReadMeTask(this, mainId).start2();
        }
        // When the chat home has flagged a refresh, this screen closes on resume instead of
        // staying.
        if (ChatHomeActivity.needsRefresh) {
            finish();
        }
    }


    /**
     * Popup anchored under the given view, with share to friends, write a new practice, more
     * practices, report, hide or unhide, save or unsave, and delete for the post owner. Each entry
     * dismisses the popup after acting.
     */
    public void showDialog(final View paramView) {
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.essayontextctivity_dialog_layout, null);
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AppHelper.setPopupBackgroundAndVisibility(popupWindow, contentView, R.id.essayontextcivity_view_three, View.GONE, R.id.essayontextcivity_view_four).setVisibility(View.GONE);

        ((TextView) contentView.findViewById(R.id.mycontext_set)).setText(R.string.Talkeershareittofriends);
        ((TextView) contentView.findViewById(R.id.mycontext_feedback)).setText(R.string.Writethenewpronunciationpractice);
        AppHelper.setTextAndChildVisibility(((TextView) contentView.findViewById(R.id.more_essay)),
                R.string.Toviewmorepronunciationpractice, contentView, R.id.more_essay_four_report, View.VISIBLE);
        AppHelper.setChildVisibility(contentView, R.id.essayontextcivity_view_fousssr_report, View.VISIBLE, R.id.more_essay_four_report)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Report of the whole post: type "30", firstId is mainId, and the other
                        // targets are empty.
                        Intent intent = new Intent(NoticeReadMeContextActivity.this, DynamicReportActivity.class);
                        AppHelper.putMapValueInIntent(detailMap, "memberId", intent, "toId");
                        intent.putExtra("auditObjectType", "30");
                        intent.putExtra("firstId", mainId);
                        intent.putExtra("secondId", "");
                        intent.putExtra("thirdId", "");
                        intent.putExtra("text", "");
                        intent.putExtra("imgUrl", "");
                        intent.putExtra("audioUrl", "");
                        startActivity(intent);
                        popupWindow.dismiss();
                    }
                });
        if (hidden) {
            ((TextView) contentView.findViewById(R.id.more_essay_four_hied)).setText(R.string.Unhide);
        } else {
            ((TextView) contentView.findViewById(R.id.more_essay_four_hied)).setText(R.string.Hidethispost);
        }
        AppHelper.setTwoChildVisibilities(contentView, R.id.more_essay_four_hied, View.VISIBLE, R.id.essayontextc_heid, View.VISIBLE);
        contentView.findViewById(R.id.more_essay_four_hied).setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        // Unhide runs at once; hiding first asks in a dialog whose confirm
                        // listener does the work.
                        if (hidden) {
                            new NoticeReadMeUnhideTask(NoticeReadMeContextActivity.this, mainId).start2();
                            popupWindow.dismiss();
                        } else {
                            String s = getString(R.string.Suretohidethispost) + "\n\n" + getString(R.string.Bybeinghiddenthispostwillnotshowinyournewsfeed);
                            final AlertDialog dialog = new AlertDialog.Builder(NoticeReadMeContextActivity.this).create();
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                            final Window window = dialog.getWindow();
                            window.setContentView(R.layout.alertdialog_activity);
                            ((TextView) window.findViewById(R.id.alerdialg_text)).setText(s);
                            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Hide);
                            window.findViewById(R.id.quxiaos).setOnClickListener(new NoticeReadMeHideDismissListener(NoticeReadMeContextActivity.this, dialog));
                            window.findViewById(R.id.queren).setOnClickListener(new NoticeReadMeHideConfirmListener(NoticeReadMeContextActivity.this, dialog));
                            popupWindow.dismiss();
                        }
                        popupWindow.dismiss();
                    }
                });

        contentView.findViewById(R.id.mycontext_set).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(NoticeReadMeContextActivity.this, InvitereadmeActivity.class).putExtra("id", mainId));
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.mycontext_feedback).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(NoticeReadMeContextActivity.this, SendReadActivity.class));
                popupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.more_essay).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closes this screen, then switches MainActivity to tab 2 and the dynamic pager to
                // page 2 through their static references.
                NoticeReadMeContextActivity.this.finish();
                MainActivity.tabHost.setCurrentTab(2);
                DynamicMainActivity.viewPager.setCurrentItem(2);
                popupWindow.dismiss();
            }
        });

        // Read once when the popup is built, so the save entry acts on the state shown at that
        // moment.
        final boolean isFavorite = ((Boolean) detailMap.get("isFavorite")).booleanValue();
        if (isFavorite) {
            ((TextView) contentView.findViewById(R.id.more_essay_foussssr)).setText(R.string.Unsave);
        } else {
            ((TextView) contentView.findViewById(R.id.more_essay_foussssr)).setText(R.string.collection);
        }
        contentView.findViewById(R.id.more_essay_foussssr).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Unsave asks first in a dialog; saving starts NoticeReadMeFavoriteTask for mainId
                // with type "fmr" directly.
                if (isFavorite) {

                    String s = getString(R.string.Suretounsavethispost);
                    final AlertDialog dialog = new AlertDialog.Builder(NoticeReadMeContextActivity.this).create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.alertdialog_activity);
                    ((TextView) window.findViewById(R.id.alerdialg_text)).setText(s);
                    window.findViewById(R.id.quxiaos).setOnClickListener(new NoticeReadMeUnsaveDismissListener(NoticeReadMeContextActivity.this, dialog));
                    window.findViewById(R.id.queren).setOnClickListener(new NoticeReadMeRemoveListener(NoticeReadMeContextActivity.this, dialog));
                } else {
                    new NoticeReadMeFavoriteTask(NoticeReadMeContextActivity.this, mainId, "fmr").start2();
                }
                popupWindow.dismiss();
            }
        });

        // Delete is offered only to the post's author. Both dialog listeners get messageHandler,
        // whose case 99996 deletes this post.
        if (detailMap.get("memberId").toString().equals(Application.session.getMemberId())) {
            AppHelper.setTwoChildVisibilities(contentView, R.id.essayontextcivity_view_three, View.VISIBLE, R.id.essayontextcivity_view_two, View.VISIBLE);
            AppHelper.setTextAndChildVisibility(((TextView) contentView.findViewById(R.id.more_essay_three)),
                    R.string.delete, contentView, R.id.more_essay_three, View.VISIBLE);
            contentView.findViewById(R.id.more_essay_three).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popupWindow.dismiss();
                    String s = getString(R.string.Suretodelete);
                    Handler h = messageHandler;
                    final AlertDialog dialog = new AlertDialog.Builder(NoticeReadMeContextActivity.this).create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.alertdialog_activity);
                    ((TextView) window.findViewById(R.id.alerdialg_text)).setText(s);
                    window.findViewById(R.id.quxiaos).setOnClickListener(new DismissAndSendMessageListener(NoticeReadMeContextActivity.this, dialog, h));
                    window.findViewById(R.id.queren).setOnClickListener(new NoticeReadMeDeleteConfirmListener(NoticeReadMeContextActivity.this, dialog, h));
                }
            });
        }

        // Set before showing so the popup takes focus when it opens.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(paramView);
    }
}
