/*
 * Shows the detail page of one read-aloud post to a guest: the recording, text, images, counters
 * and a paged list of follow-up recordings. onCreate reads the intent extras and wires the share
 * buttons and list clicks. onResume starts a ContextDetailLoader whenever the static needRefresh
 * flag is set. bindDetail then fills the views from the detail map and calls loadComments, which
 * fetches one page of follow-ups on a background task and adds them to commentMap for the
 * ReadMeAdapter. The adapter and the copy dialog post to messageHandler, which dispatches on the
 * message code to the copy, play and translate actions.
 */
package com.garvira.fennodex.presentation.view.activity.tourist.frm;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.ChatHomeActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.CreateReadMeComments;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.util.CommonUtils;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.FmreadApi;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import app.media.voice.VoicePlayer;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.tourist.readme.view.ContextDetailLoader;
import app.tourist.readme.view.ContextLoginLaunch;
import app.tourist.readme.view.ContextLoginOnClick;
import app.tourist.readme.view.ContextLoginRedirect;
import app.tourist.readme.view.ContextRecordClick;
import app.tourist.readme.view.ContextScrollListener;
import app.tourist.readme.view.ContextShareClick;
import app.tourist.readme.view.ContextSignInLaunch;
import app.tourist.readme.view.ContextSignInOnClick;
import app.tourist.readme.view.ContextTextLongClick;
import app.feed.ui.ReadMeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

/**
 * 详情
 */
public class TouristReadMeContextActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so the last opened post's id is shared by every instance; it is set in onCreate and
     * read by sharing, playback JSON, the adapter and the item-click intent.
     */
    public static String readMeId = "";
    public MyListView listView;
    public static String langName = "";
    public TextView praise_count;
    public TextView comment_count;
    public Button praise;
    /**
     * Null until the detail load fills it; shareReadMe checks for that, but bindDetail and
     * loadComments assume it is set and read keys from it without checks.
     */
    public HashMap<String, Object> detail;
    public ReadMeAdapter adapter;
    public ImageView image, image_one, image_two, image_three, image_for, image_five, pay;
    /**
     * Static list of {"uri", "likeCount"} entries, one per post image, in server order; onCreate
     * empties it and bindDetail rebuilds it.
     */
    public static List<HashMap<String, Object>> imageList = new ArrayList<>();
    /**
     * Static flag read in onResume: while true, the next resume reloads the detail and resets it
     * to false, so only the first resume after onCreate or onDestroy reloads unless other code
     * sets it again.
     */
    public static boolean needRefresh = true;
    public VoicePlayer voicePlayer;
    public SeekBar seekBar;
    public ProgressBar progressBar;
    /**
     * Page requested by loadComments; it is only overwritten from a non-empty response, and page 1
     * means the list is replaced rather than appended to.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    /**
     * Backing list shared with the ReadMeAdapter, so it must be changed on the main thread and
     * followed by notifyDataSetChanged.
     */
    public List<HashMap<String, Object>> commentMap = new ArrayList<>();
    /**
     * Both stay 0 unless the "max" and "progress" extras parse in onCreate; a positive
     * currentProgress makes bindDetail autoplay the recording.
     */
    public int maxProgress = 0;
    public int currentProgress = 0;

    /**
     * Does nothing until detail is loaded. The avatar value is what gets passed as memberId.
     */
    public static void shareReadMe(TouristReadMeContextActivity activity) {
        if (activity.detail == null) {
            return;
        }
        String memberId = activity.detail.get("avatar").toString();
        activity.shareContentWithImage(readMeId, activity.detail.get("subject").toString(), activity.detail.get("text").toString(), memberId, "fmr");
    }

    /**
     * Created on the thread that builds the activity, so it runs on the main looper and its
     * actions can touch views; bindDetail hands it to the adapter so that list rows can post to
     * it.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 865442:
                    String msgID = msg.obj.toString();
                    showCopyDialog(msgID);
                    break;
                // msg.obj is passed unchanged to playAudioWithFloatWindow, the same method
                // followReadMe feeds with its JSON string.
                case 98989899:
                    String url = msg.obj.toString();
                    playAudioWithFloatWindow(url);
                    break;
                // Code 12321 is what the copy dialog's translate button posts, carrying the text
                // to translate.
                case 12321:
                    String meesage = msg.obj.toString();
                    showTranslateDialog(false, meesage);
                    break;
            }
        }
    };

    /**
     * Requires activity.detail to be loaded and the activity's layout to be set; it binds every
     * view from the detail map and ends by starting the first comment page.
     */
    public static void bindDetail(TouristReadMeContextActivity activity) {
        langName = activity.detail.get("langName").toString();
        String practice = activity.getString(R.string.Pronunciationpractice);
        activity.setTitleText(practice);
        TextView textView_title = (TextView) activity.findViewById(R.id.read_me_adpter_learning);
        //获取资源文件的sting值
        StringBuilder learn = new StringBuilder().append(practice).append("->");
        textView_title.setText(learn.append(langName).toString());

        activity.progressBar = (ProgressBar) activity.findViewById(R.id.read_me_adpter_progressbar);
        activity.pay = (ImageView) activity.findViewById(R.id.read_me_context_pay);
        activity.pay.setOnClickListener(new ContextRecordClick(activity));
        // With a positive progress extra the recording starts on bind, wrapped by followReadMe
        // with the post id.
        if (activity.currentProgress > 0) {
            Object record = activity.detail.get("record");
            activity.followReadMe(record.toString());
        }
        activity.praise_count = (TextView) activity.findViewById(R.id.praise_count);
        activity.comment_count = (TextView) activity.findViewById(R.id.dinmic_layout_comments);
        activity.image = (ImageView) activity.findViewById(R.id.image_contezt);
        activity.image_one = (ImageView) activity.findViewById(R.id.dinamic_layout_image_one);
        activity.image_two = (ImageView) activity.findViewById(R.id.dinamic_layout_image_two);
        activity.image_three = (ImageView) activity.findViewById(R.id.dinamic_layout_image_three);
        activity.image_for = (ImageView) activity.findViewById(R.id.dinamic_layout_image_for);
        activity.image_five = (ImageView) activity.findViewById(R.id.dinamic_layout_image_five);
        activity.image.setOnClickListener(activity);
        activity.image_one.setOnClickListener(activity);
        activity.image_two.setOnClickListener(activity);
        activity.image_three.setOnClickListener(activity);
        activity.image_for.setOnClickListener(activity);
        activity.image_five.setOnClickListener(activity);
        View view_likes_more = activity.findViewById(R.id.read_me_context_more);
        view_likes_more.setOnClickListener(activity);
        activity.praise = (Button) activity.findViewById(R.id.dinamic_praise);
        View imageView = activity.findViewById(R.id.read_me_context_icon);
        View read_me_context_name = activity.findViewById(R.id.read_me_context_name);

        imageView.setOnClickListener(new ContextLoginLaunch(activity));
        read_me_context_name.setOnClickListener(new ContextSignInLaunch(activity));
        TextView subject = (TextView) activity.findViewById(R.id.read_me_daily);
        subject.setText(activity.detail.get("subject").toString());
        TextView name = (TextView) activity.findViewById(R.id.read_me_context_name);
        name.setText(activity.detail.get("nickname").toString());
        TextView text = (TextView) activity.findViewById(R.id.read_me_context_text);
        text.setText(activity.detail.get("text").toString());
        activity.findViewById(R.id.read_me_context_text).setOnLongClickListener(new ContextTextLongClick(activity));
        //翻译
        activity.findViewById(R.id.translationss_qa).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.translationss_qa).setOnClickListener(new ContextShareClick(activity));
        // A count of "0" shows as a blank label instead of the digit; any other string is shown as
        // given.
        String like_count = activity.detail.get("shareCount").toString();
        if (like_count != null) {
            if (!like_count.equals("0")) {
                activity.<TextView>findViewById(R.id.readme_text_share_count).setText(like_count);
            } else {
                activity.<TextView>findViewById(R.id.readme_text_share_count).setText("");
            }
        }

        TextView created = (TextView) activity.findViewById(R.id.read_me_context_time);
        String createTime = activity.detail.get("createTime").toString();
        String dateTime = StringUtils.formatTime(createTime);
        created.setText(dateTime);
        // "second" must hold an integer string or parseInt throws; for 12 the label reads 12“ and
        // the play area stays INVISIBLE, keeping its space, when the seconds are 0 or the record
        // string is empty.
        int second = Integer.parseInt(activity.detail.get("second").toString());
        if (second > 0) {
            //设置读书秒数
            ((TextView) activity.findViewById(R.id.read_me_context_line)).setText(second + "“ ");
            //判断用户是否录音
            boolean isRecord = StringUtils.isNotEmpty(activity.detail.get("record").toString());
            if (isRecord) {
                activity.findViewById(R.id.read_me_contestsivew).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.read_me_contestsivew).setVisibility(View.INVISIBLE);
            }
        } else {
            activity.findViewById(R.id.read_me_contestsivew).setVisibility(View.INVISIBLE);
        }

        String avatar1;

        activity.praise.setOnClickListener(new ContextLoginOnClick(activity));
        // The map values are unboxed with a cast, so "likers" and "followers" must be stored as
        // Integer; a count of 0 clears the label instead of showing 0.
        int likers = (int) activity.detail.get("likers");
        if (likers > 0) {
            activity.praise_count.setText("" + likers);
        } else {
            activity.praise_count.setText("");
        }

        int followers = (int) activity.detail.get("followers");
        if (followers > 0) {
            activity.comment_count.setText("" + followers);
        } else {
            activity.comment_count.setText("");
        }

        avatar1 = activity.detail.get("avatar").toString();
        // An empty avatar falls back to the bundled chan_icons drawable so the icon view never
        // keeps a stale image.
        if (StringUtils.isNotEmpty(avatar1)) {
            Glide.with(activity).load(avatar1).into((ImageView) activity.findViewById(R.id.read_me_context_icon));
        } else {
            Glide.with(activity).load(R.drawable.chan_icons).into((ImageView) activity.findViewById(R.id.read_me_context_icon));
        }

        // The thumbnail row starts hidden and is shown only when a second image exists, so a post
        // with one image shows just the large view.
        activity.findViewById(R.id.read_me_layout).setVisibility(View.GONE);
        JSONArray images = (JSONArray) (activity.detail.get("images"));
        // An empty array hides the large image and leaves imageList untouched; a getString failure
        // skips that entry and the loop carries on with the next index.
        if (images.length() >= 1) {
            imageList.clear();
            for (int i = 0; i < images.length(); i++) {
                HashMap<String, Object> item = new HashMap<>();
                try {
                    String jsonImage = images.getString(i);
                    item.put("uri", jsonImage);
                    item.put("likeCount", "");
                    imageList.add(item);
                    if (i == 0) {
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activity.image.getLayoutParams();

                        // The first image is forced to half the screen height, e.g. 1920 px tall
                        // screen gives a 960 px view, before Glide loads into it.
                        linearParams.height = CommonUtils.getScreenHeight() / 2;
                        activity.image.setLayoutParams(linearParams);

                        int height = CommonUtils.getScreenHeight() / 2;

                        String screenWidth = MediaFiles.toImageUrlSafe(jsonImage);
                        Glide.with(activity).load(screenWidth).into(activity.image);
                        activity.image.setVisibility(View.VISIBLE);
                    }
                    // Indexes 1 to 5 map one-to-one onto image_one through image_five; entries
                    // past index 5 are kept in imageList but get no view.
                    if (i == 1) {
                        activity.findViewById(R.id.read_me_layout).setVisibility(View.VISIBLE);
                        int screenWidth = CommonUtils.getScreenWidth();
                        int height = CommonUtils.getScreenHeight();
                        String path = MediaFiles.toImageUrlSafe(jsonImage);
                        activity.image_one.setVisibility(View.VISIBLE);
                        if (StringUtils.isNotEmpty(path)) {
                            Glide.with(activity).load(path).into(activity.image_one);
                        }
                    }
                    if (i == 2) {
                        activity.image_two.setVisibility(View.VISIBLE);
                        int screenWidth = CommonUtils.getScreenWidth();
                        int height = CommonUtils.getScreenHeight();
                        String path = MediaFiles.toImageUrlSafe(jsonImage);
                        if (StringUtils.isNotEmpty(path))
                            Glide.with(activity).load(path).into(activity.image_two);
                    }
                    if (i == 3) {
                        activity.image_three.setVisibility(View.VISIBLE);
                        int screenWidth = CommonUtils.getScreenWidth();
                        int height = CommonUtils.getScreenHeight();
                        String path = MediaFiles.toImageUrlSafe(jsonImage);
                        Glide.with(activity).load(path).into(activity.image_three);
                    }
                    if (i == 4) {
                        activity.image_for.setVisibility(View.VISIBLE);
                        int screenWidth = CommonUtils.getScreenWidth();
                        int height = CommonUtils.getScreenHeight();
                        String path = MediaFiles.toImageUrlSafe(jsonImage);
                        if (StringUtils.isNotEmpty(path))
                            Glide.with(activity).load(path).into(activity.image_for);
                    }
                    if (i == 5) {
                        activity.image_five.setVisibility(View.VISIBLE);
                        int screenWidth = CommonUtils.getScreenWidth();
                        int height = CommonUtils.getScreenHeight();
                        String path = MediaFiles.toImageUrlSafe(jsonImage);
                        if (StringUtils.isNotEmpty(path))
                            Glide.with(activity).load(path).into(activity.image_five);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else {
            activity.image.setVisibility(View.GONE);
        }
        // The adapter is built and attached before loadComments runs, since onResult calls
        // adapter.notifyDataSetChanged and would fail on a null adapter.
        activity.adapter = new ReadMeAdapter(activity, activity.commentMap);
        activity.adapter.mainId = readMeId;
        activity.adapter.handler = activity.messageHandler;
        activity.listView.setAdapter(activity.adapter);

        activity.findViewById(R.id.read_me_submit).setOnClickListener(new ContextLoginRedirect(activity));
        ((ScrollView) activity.findViewById(R.id.read_me_scrplview)).setOnTouchListener(new ContextScrollListener(activity));
        activity.findViewById(R.id.huati_icon_layout).setOnClickListener(new ContextSignInOnClick(activity));
        // The progress dialog is closed once the views are bound, before the comments request
        // starts, so the page shows while comments load.
        activity.dismissProgressDialog();
        activity.loadComments(true);
    }

    /**
     * Builds a JSON string with the post id, the FOLLOWMEREAD type and the download URL derived
     * from the record path s, and passes it to the floating player.
     */
    public void followReadMe(String s) {
        JSONObject objectJSON = new JSONObject();
        try {
            objectJSON.put("id", readMeId);
            objectJSON.put("type", "FOLLOWMEREAD");
            objectJSON.put("url", MediaFiles.toDownloadUrl(s));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        playAudioWithFloatWindow(objectJSON.toString());
    }

    /**
     * Posts id, pageNo and pageSize to the guest follow-card endpoint in the background and parses
     * the reply on the result callback; the lock covers only starting the task, not the later
     * update.
     */
    public synchronized void loadComments(final boolean isHead) {
        // On the first page the "more" footer is hidden before the request, so a reload does not
        // show it for stale data.
        if (pageNo == 1) {
            findViewById(R.id.dynamic_detailed_more).setVisibility(View.GONE);
        }
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {

                InstanceRegistry.getInstance(RemoteApi.class);
                String id = detail.get("id").toString();
                HttpApi fmreadApi = ApiManager.getInstance().create(FmreadApi.class);
                HashMap params = new HashMap();
                params.put("id", id);
                params.put("pageNo", String.valueOf(pageNo));
                params.put("pageSize", String.valueOf(pageSize));
                HttpResult output = fmreadApi.request("/guest/fmr/follow/card.json", params);
                String json = null;
                // A failed request sends null, which onResult treats like an empty reply and
                // ignores.
                if (output.success) {
                    json = output.data.toString();
                }
                subscriber.onNext(json);
            }

            @Override
            public void onResult(Object result) {
                String json = (String) result;
                // A missing key or malformed reply throws JSONException mid-loop: rows parsed
                // before it stay in commentMap and notifyDataSetChanged is skipped.
                if (StringUtils.isNotEmpty(json)) {
                    try {
                        JSONObject resultJson = new JSONObject(json);
                        JSONArray datas = resultJson.getJSONArray("datas");
                        // The server's pageNo is trusted only when rows came back; e.g. an empty
                        // reply while pageNo is 1 still clears commentMap, leaving an empty list.
                        if (datas.length() > 0) {
                            pageNo = resultJson.getInt("pageNo");
                        }
                        // Page 1 replaces the list, so a reload after a new comment does not
                        // duplicate earlier rows; later pages append.
                        if (pageNo == 1) {
                            commentMap.clear();
                        }
                        for (int i = 0; i < datas.length(); i++) {
                            JSONObject info = datas.getJSONObject(i);
                            HashMap<String, Object> item = new HashMap<>();
                            item.put("summary", info.getString("summary"));
                            item.put("id", info.getString("id"));
                            item.put("totalLikers", info.getInt("totalLikers"));
                            item.put("createTime", info.getString("createTime"));
                            item.put("totalComments", info.getInt("totalComments"));
                            item.put("second", info.getInt("second"));
                            item.put("voice", info.getString("voice"));
                            item.put("nickname", info.getString("nickname"));
                            item.put("liked", info.getBoolean("liked"));
                            item.put("memberId", info.getString("memberId"));
                            item.put("avatar", info.getString("avatar"));
                            item.put("comments", info.getString("comments"));
                            item.put("lastSecComment", info.getString("lastSecComment"));
                            commentMap.add(item);
                        }
                        if (pageNo == 1) {
                            if (isHead) {
                                messageHandler.sendEmptyMessage(56562);
                            }
                        }


                        adapter.notifyDataSetChanged();
                        // More than four loaded rows sets CreateReadMeComments.isNotPublished to
                        // true, a static flag that onDestroy also sets.
                        if (commentMap.size() > 4) {
                            if (!CreateReadMeComments.isNotPublished) {
                                CreateReadMeComments.isNotPublished = true;
                            }
                        }
                    } catch (JSONException ignored) {

                    }
                }
            }
        }.start2();
    }

    /**
     * Reuses the dynamic dialog layout: the delete views are hidden and the report label is turned
     * into a copy action, beside a translate action.
     */
    public void showCopyDialog(final String copy) {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.setCanceledOnTouchOutside(true);
        // show() comes before setContentView because an AlertDialog installs its own layout when
        // shown, which would replace content set earlier.
        dlg.show();
        final Window window = dlg.getWindow();

        window.setContentView(R.layout.dynamic_dialog_activity);
        // Translation goes back through messageHandler as code 12321 instead of calling
        // showTranslateDialog directly, then the dialog closes.
        window.findViewById(R.id.translationss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = messageHandler.obtainMessage();
                msg.what = 12321;
                msg.obj = copy;
                messageHandler.sendMessage(msg);

                dlg.dismiss();
            }
        });
        TextView message = (TextView) window.findViewById(R.id.delete_report);
        message.setText(R.string.copy);
        window.findViewById(R.id.delete).setVisibility(View.GONE);
        window.findViewById(R.id.delete_view).setVisibility(View.GONE);
        // Puts the text on the system clipboard, closes the dialog and shows a confirmation toast.
        window.findViewById(R.id.delete_report).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClipboardManager cpm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。

                cpm.setText(copy);

                dlg.dismiss();
                AppUtils2.showLongToast(R.string.Copysuccess);
                dlg.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the "more" view is handled here: a guest is sent to LoginActivity.
        switch (view.getId()) {
            case R.id.read_me_context_more:
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_me_context);
        Intent intent = getIntent();
        // A missing "id" extra leaves readMeId null, and onResume passes that value to the detail
        // loader.
        readMeId = intent.getStringExtra("id");
        // A missing "max" or "progress" extra makes toString throw NullPointerException, which is
        // caught; if only "progress" is missing, maxProgress keeps its parsed value and
        // currentProgress stays 0.
        try {
            maxProgress = Integer.parseInt(getIntent().getStringExtra("max").toString());
            currentProgress = Integer.parseInt(getIntent().getStringExtra("progress").toString());
            String start = getIntent().getStringExtra("start_type");
        } catch (NullPointerException e) {
        }
        listView = (MyListView) findViewById(R.id.dynamic_mylist_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is used directly as an index into commentMap, and the opened
                // comment screen gets both the comment id and the main post id.
                HashMap<String, Object> item = commentMap.get(position);
                Intent start = new Intent(TouristReadMeContextActivity.this, TourisReadMeComments.class).putExtra("id", item.get("id").toString());
                start.putExtra("mainid", readMeId);
                startActivity(start);
            }
        });

        seekBar = (SeekBar) findViewById(R.id.read_me_context_seekbar);
        // The seek bar is preset only when both extras are positive; otherwise it keeps its layout
        // defaults.
        if (maxProgress > 0 && currentProgress > 0) {
            seekBar.setMax(maxProgress);
            seekBar.setProgress(currentProgress);
        }
        voicePlayer = new VoicePlayer();
        // Clearing the static list here drops images left by a previously opened post before this
        // one loads.
        imageList.clear();

        findViewById(R.id.readme_liear_layout_shar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareReadMe(TouristReadMeContextActivity.this);
            }
        });

        findViewById(R.id.btn_shar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareReadMe(TouristReadMeContextActivity.this);
            }
        });
        // Forces the first onResume to load the detail for the id just read.
        needRefresh = true;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        needRefresh = true;
        // Playback is stopped only if the player got prepared and the photo viewer is not on top,
        // so audio keeps playing while images are viewed.
        if (voicePlayer != null && voicePlayer.prepared && !PhotoActivity.isVisible) {
            voicePlayer.stop();
        }

        // Sets the shared flag to true whenever this page is destroyed, whatever loadComments had
        // set.
        CreateReadMeComments.isNotPublished = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TouristReadMeContextActivity");
        // voicePlayer is created in onCreate, so it is non-null here; the same prepared and
        // photo-viewer checks as onDestroy decide whether to stop audio.
        MobclickAgent.onPause(TouristReadMeContextActivity.this);

        // 停止语音播放
        if (voicePlayer.prepared && !PhotoActivity.isVisible) {
            voicePlayer.stop();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        MobclickAgent.onPageStart("TouristReadMeContextActivity");

        MobclickAgent.onResume(TouristReadMeContextActivity.this);

        // The loader receives the static id, so it fetches the post this activity last recorded in
        // onCreate.
        if (needRefresh) {
            needRefresh = false;
            String id= TouristReadMeContextActivity.readMeId;
            ContextDetailLoader detailLoader =
                    new ContextDetailLoader(this, id);
            detailLoader.start2();
        }
        // A pending refresh request from ChatHomeActivity closes this page on every resume while
        // its static flag stays set.
        if (ChatHomeActivity.needsRefresh) {
            finish();
        }
    }

}
