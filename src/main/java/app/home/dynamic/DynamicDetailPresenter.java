/*
 * Drives the dynamic detail screen for DynamicDetailedActivity. It fetches a page of comments and
 * a list of recommended dynamics through RemoteApi on BackgroundTask, then writes the results into
 * the activity's comment list, adapter and binding views. loadComments fills activity.commentList
 * with at most six rows and refreshes the adapter. loadDynamicList inflates one row per
 * recommended dynamic into extraLayout and passes each row to bindDynamicItem, which fills the
 * row's avatar, text, audio, video, images, last comment, share and like controls and wires their
 * clicks. Several click paths post to updateHandler, which scrolls the page to the comment at
 * selectedPosition; every bound video shares playerConfig.
 */
package app.home.dynamic;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.FullScreenActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerConfig;
import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerListener;

import app.chat.base.MessageTask;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.databinding.ProfileDetailBinding;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.helper.AppHelper;
import app.dramevia.ui.StandardVideoController;
import app.account.action.LaunchFlags;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

/**
 * Extends MessageTask and is built with the owning DynamicDetailedActivity, whose binding,
 * adapter, comment list and paging fields it reads and writes directly.
 */
public class DynamicDetailPresenter extends MessageTask {

    /**
     * Set from a row's PlayerListener.onStarted, so it refers to whichever bound video view most
     * recently started playing; it stays null until one does.
     */
    public IjkVideoView videoView;
    public DynamicDetailedActivity activity;
    /**
     * Built once in the constructor and handed to every video view that bindDynamicItem
     * configures, so all rows share the same cache, rotation, manager and progress settings.
     */
    public PlayerConfig playerConfig;
    public int selectedPosition = 0;//点击评论的位置
    public Handler updateHandler = new Handler() {
        // Created with the no-argument Handler constructor, so it runs on the Looper of the thread
        // that builds the presenter; that thread must have a Looper, and because handleMessage
        // touches views it needs to be the main thread. handleMessage does not branch on msg.what
        // or read arg1, arg2 or obj, so every message posted here, whatever its code, runs the
        // same scroll.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Adds up the recorded heights of the comment rows above selectedPosition; itemHeights
            // must hold at least selectedPosition entries or get(i) throws. For example,
            // selectedPosition 3 with heights 100, 150 and 120 gives fs = 370.
            int fs = 0;
            List<Integer> heights = activity.adapter.itemHeights;
            for (int i = 0; i < selectedPosition; i++) {
                fs += heights.get(i);
                Log.e("_______________fs____", heights.get(i) + "");
            }

            // fs2 is the height of everything above the comment list: a fixed 58dp converted to
            // pixels plus the current measured heights of the icon, header, photo, info, list
            // container and level views. Views not laid out yet report 0, which makes the offset
            // smaller.
            int fs2 = CommonUtils.dpToPx(58.0F);
            fs2 += activity.getBinding().iconImage3.getHeight();
            fs2 += activity.getBinding().headerLayout.getHeight();
            fs2 += activity.getBinding().photoLayout.getHeight();
            fs2 += activity.getBinding().infoLayout.getHeight();
            /**
             * 加上动态的高
             */
            fs2 += activity.getBinding().listContainer.getHeight();
            /**
             * 加上动态评论的高度
             */
            fs2 += activity.getBinding().levelText.getHeight();
            // Scrolls to the top of the selected comment, the header offset plus the rows above
            // it, then selects that row in the list so the two stay aligned.
            StringUtils.scrollTo(0, fs2 + fs, activity.getBinding().scrollView);
            activity.getBinding().commentList.setSelection(selectedPosition);
        }
    };
    /**
     * Public flag with a default of true; this class never reads it.
     */
    public boolean enabled = true;

    /**
     * Must run on a thread with a Looper, because the updateHandler field initialiser creates its
     * Handler during construction.
     */
    public DynamicDetailPresenter(DynamicDetailedActivity context) {
        super(context);
        this.activity = context;
        // Starts from a PlayerConfig built with a null builder, sets its cache, auto-rotate,
        // player-manager and progress-saving flags, and then passes it to the other PlayerConfig
        // constructor. The result is the instance every row video uses.
        PlayerConfig config = new PlayerConfig((PlayerConfig.PlayerConfigBuilder) null);
        config.enableCache = true;
        config.autoRotate = true;
        config.addToPlayerManager = true;
        config.savingProgress = true;
        playerConfig = new PlayerConfig(config);
    }

    /**
     * 查询动态评论
     *
     * @param dynamicId
     * @param pageNo
     * @param pageSize
     */
    public synchronized void loadComments(final String dynamicId, final String pageNo, final String pageSize) {
        Log.e("_______pageNo________", pageNo + "_____________Getcomment");
        // Requesting page "1" hides levelText before the request starts; other pages, and a null
        // or empty pageNo, leave it as it is.
        if (StringUtils.isNotEmpty(pageNo)) {
            if (pageNo.equals("1")) {
                activity.getBinding().levelText.setVisibility(View.GONE);
            }
        }
        // The request runs in runInBackground and its single emitted value is handled in onResult;
        // start2 launches the task, and this method returns before any result arrives.
        new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getDynamicCommentPage(dynamicId, pageNo, pageSize);
                // Emits the data payload as a string when the call succeeded and null when it did
                // not. onResult casts its argument back to String and parses it as a JSON object.
                subscriber.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onResult(Object r) {
                String res = (String) r;

                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // The page number comes from the server response, not from the argument, and
                    // is stored on the activity for its paging; page 1 empties the list first.
                    activity.pageNo = jsonObject.getInt("pageNo");
                    if (activity.pageNo == 1) {
                        activity.commentList.clear();
                    }
                    JSONArray datas = jsonObject.getJSONArray("datas");
                    Log.e("_____pageNo_________", jsonObject.toString() + "___________________" + datas.length());
                    // The list is cleared for every page, so after this call it holds only the
                    // current response's rows and does not gather rows across pages.
                    activity.commentList.clear();
                    // textView2 is shown only when the response has no comments and hidden as soon
                    // as there is at least one.
                    if (datas.length() > 0) {
                        activity.getBinding().textView2.setVisibility(View.GONE);
                    } else {
                        activity.getBinding().textView2.setVisibility(View.VISIBLE);
                    }

                    // With more than six comments, genderText shows the server's totalSize
                    // inserted into the Viewadynaimicllcomments format string.
                    if (datas.length() > 6) {
                        String commentCountText = activity.getString(R.string.Viewadynaimicllcomments);
                        commentCountText = String.format(commentCountText, jsonObject.getString("totalSize") + "");
                        activity.getBinding().genderText.setText(commentCountText);
                        activity.getBinding().genderText.setVisibility(View.VISIBLE);
                    } else {
                        activity.getBinding().genderText.setVisibility(View.GONE);
                    }
                    // Copies at most six comments: a response of 9 gives length 6, and one of 4
                    // gives length 4.
                    int length = datas.length();
                    if (datas.length() > 6) {
                        length = 6;
                    }
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject2 = datas.getJSONObject(i);
                        HashMap<String, Object> hashMap = new HashMap<>();
                        // Each row becomes a HashMap with seven string keys read by the adapter. A
                        // missing key makes getString throw JSONException, which skips the rest of
                        // the loop together with the adapter update and keyboard step below,
                        // leaving only the rows added so far.
                        hashMap.put("id", jsonObject2.getString("id"));
                        hashMap.put("memberId", jsonObject2.getString("memberId"));
                        hashMap.put("dynamicId", jsonObject2.getString("dynamicId"));
                        hashMap.put("avatar", jsonObject2.getString("avatar"));
                        hashMap.put("nickname", jsonObject2.getString("nickname"));
                        hashMap.put("content", jsonObject2.getString("content"));
                        hashMap.put("createtime", jsonObject2.getString("createtime"));
                        activity.commentList.add(hashMap);
                    }
                    // This check decides genderText's final visibility and overrides the one
                    // above: 0 to 3 comments hide it, 4 or more show it. For 5 comments, the
                    // earlier check hides it and this one shows it again; its text is rewritten
                    // only when there are more than six.
                    if (datas.length() < 4) {
                        activity.getBinding().genderText.setVisibility(View.GONE);
                    } else {
                        activity.getBinding().genderText.setVisibility(View.VISIBLE);
                    }

                    // Reattaches the adapter and notifies it so the ListView redraws from the
                    // rebuilt commentList.
                    activity.getBinding().commentList.setAdapter(activity.adapter);
                    activity.adapter.notifyDataSetChanged();

                    /**
                     * 进来就去弹出软键盘得
                     */
                    if (StringUtils.isNotEmpty(activity.startType)) {
                        // startType is cleared before the keyboard opens, so only the first load
                        // after the activity starts with a startType focuses inputEdit; later
                        // pages and reloads do not.
                        activity.startType = "";
                        AppUtils2.showSoftKeyboard(activity.getBinding().inputEdit);
                        activity.getBinding().inputEdit.setFocusable(true);
                        activity.getBinding().inputEdit.setFocusableInTouchMode(true);
                        activity.getBinding().inputEdit.requestFocus();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.start2();

    }


    /**
     * Attaches a click listener that gathers every URL in images, each passed through
     * MediaFiles.toImageUrlSafe, and posts a message to updateHandler. The message carries i and j
     * in arg1 and arg2 and the URL list in obj, and the handler runs its comment scroll.
     */
    public void setImageClick(final ImageView imageView, final int i, final JSONArray images, final int j) {

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An entry that cannot be read as a string is logged and left out, so bigList can
                // be shorter than images.
                ArrayList<String> bigList = new ArrayList<>();
                if (images.length() >= 1) {
                    for (int c = 0; c < images.length(); c++) {
                        try {
                            String imageURL = images.getString(c);
                            int fs = (CommonUtils.getScreenWidth() / 2);
                            int fs2 = (CommonUtils.getScreenWidth() / 2);
                            String bigImage = MediaFiles.toImageUrlSafe(imageURL);
                            bigList.add(bigImage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
                // The what code is fixed and passed through as it stands; updateHandler does not
                // check it.
                Message msgs = new Message();
                msgs.what = 454546546;
                msgs.arg1 = i;
                msgs.arg2 = j;
                msgs.obj = bigList;
                updateHandler.sendMessage(msgs);
            }
        });
    }


    /**
     * Loads recommended dynamics for memberId and pageNo and rebuilds the extraLayout rows from
     * the response; each call replaces the rows instead of appending.
     */
    public void loadDynamicList(final String memberId, final String pageNo) {
        new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // Emits the whole HttpResult so onResult can check success itself; when success is
                // false the existing rows and nameText are left unchanged.
                subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getRecommendDynamics(memberId, pageNo));
            }

            @Override
            public void onResult(Object r) {
                HttpResult res = (HttpResult) r;
                if (res.success) {
                    try {
                        JSONObject jsonObject = new JSONObject(res.data.toString());
                        Log.e("_______________", jsonObject.toString());
                        JSONArray datas = jsonObject.getJSONArray("datas");
                        // Old rows are removed before the new ones are added, so nothing doubles
                        // up when the method runs again; an empty list leaves extraLayout empty
                        // and hides nameText.
                        activity.getBinding().extraLayout.removeAllViews();
                        if (datas.length() > 0) {
                            activity.getBinding().nameText.setVisibility(View.VISIBLE);
                            //循环遍历适配器
                            for (int i = 0; i < datas.length(); i++) {
                                // Each row is inflated from dinamic_layout_item_more without a
                                // parent, filled by bindDynamicItem, and then added to extraLayout
                                // in response order.
                                final View view = LayoutInflater.from(activity).inflate(R.layout.dinamic_layout_item_more, null);
                                final JSONObject item = datas.getJSONObject(i);
                                bindDynamicItem(item, view);
                                // The row's own click goes to DynamicOpenListener, which is given
                                // this presenter and the row's JSON item.
                                view.setOnClickListener(new DynamicOpenListener(DynamicDetailPresenter.this, item));
                                activity.getBinding().extraLayout.addView(view);

                            }
                        } else {
                            activity.getBinding().nameText.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start2();

    }

    /**
     * Fills one inflated dinamic_layout_item_more view from a dynamic's JSON and wires its
     * controls. Most fields are read with getString or getBoolean, so a missing key throws
     * JSONException; the outer catch logs it and the rest of the row stays unfilled. The click
     * handlers capture item and change it in place when the like state toggles.
     */
    public void bindDynamicItem(final JSONObject item, final View convertView) {
        // Both share-title views are always hidden in these rows.
        AppHelper.setTwoChildVisibilities(convertView, R.id.dynamic_shar_item_title, View.GONE, R.id.dynamic_share_titile_view, View.GONE);
        try {
            // headIcon is also used further down as the avatar passed to shareContentWithImage; an
            // empty converted URL skips the Glide load, so the icon keeps whatever image it
            // already had.
            String headIcon = MediaFiles.toImageUrl(item.get("avatar").toString());
            if (StringUtils.isNotEmpty(headIcon)) {
                Glide.with(activity).load(headIcon).into((CircleImageView) convertView.findViewById(R.id.dinammic_layout_icon));
            }
            // Tapping the avatar opens IntroductionActivity with the author's memberId under "id";
            // if memberId is missing, the activity still opens without that extra.
            convertView.findViewById(R.id.dinammic_layout_icon).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent discIntent = new Intent(activity, IntroductionActivity.class);
                    try {
                        discIntent.putExtra("id", item.getString("memberId").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    activity.startActivity(discIntent);

                }
            });
            ((TextView) convertView.findViewById(R.id.fends_item_namess)).setText(item.getString("nickname"));
            ((TextView) convertView.findViewById(R.id.dinamic_layout_time)).setText(AppUtils2.timeAgo(Long.valueOf(Long.parseLong(item.getString("createTime").toString()))));
            // The delete button is set invisible rather than gone, so it still takes up its space
            // in recommended rows.
            convertView.findViewById(R.id.dinamic_delete_mor).setVisibility(View.INVISIBLE);
            ((TextView) convertView.findViewById(R.id.dinamic_layout_item_context)).setText(item.getString("text"));
            // The audio progress bar is shown only when the item has a non-empty audio value.
            if (StringUtils.isNotEmpty(item.getString("audio").toString())) {
                convertView.findViewById(R.id.newdynamic_lienaer_porgressbar).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.newdynamic_lienaer_porgressbar).setVisibility(View.GONE);
            }
            // The comment count shows only when it is a positive number: "3" shows 3, while "0" or
            // an empty value shows nothing. A non-numeric value makes parseInt throw
            // NumberFormatException, which the JSONException catch below does not handle.
            String fs = item.getString("commentCount").toString();
            TextView dinmic_layout_comments = (TextView) convertView.findViewById(R.id.dinmic_layout_comments);
            if (StringUtils.isNotEmpty(fs)) {
                int size = Integer.parseInt(fs);
                if (size > 0) {
                    dinmic_layout_comments.setText(fs + "");
                } else {
                    dinmic_layout_comments.setText("");
                }
            } else {
                dinmic_layout_comments.setText("");
            }
            if (true) {
                // Voice controls depend on audioSecond: "0" or an empty value hides both voice
                // views, and any other value shows the formatted length and wires the play button.
                String audioSecond = item.getString("audioSecond").toString();
                final IjkVideoView videoView = (IjkVideoView) convertView.findViewById(R.id.ijkview);
                if (audioSecond.equals("0")) {
                    convertView.findViewById(R.id.personal_center_image).setVisibility(View.GONE);
                    convertView.findViewById(R.id.dinamic_layout_voidov).setVisibility(View.GONE);
                } else if (StringUtils.isNotEmpty(item.getString("audioSecond"))) {
                    ((TextView) convertView.findViewById(R.id.read_me_adpter_lengs)).setText(StringUtils.formatSeconds(item.getString("audioSecond").toString()));
                    convertView.findViewById(R.id.read_me_adpter_pay_image).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Works only when online. It first pauses this row's video if it is
                            // playing, so the voice and the video do not play together, and then
                            // passes the audio value to activity.reportDynamicUrl; offline it only
                            // shows the offline toast.
                            if (AppUtils2.isNetworkConnected()) {
                                if (videoView.isPlaying()) {
                                    videoView.pause();
                                }
                                try {
                                    activity.reportDynamicUrl(item.getString("audio").toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                AppUtils2.showLongToastText(activity.getString(R.string.tip_network_offline));
                            }
                        }
                    });
                } else {
                    convertView.findViewById(R.id.personal_center_image).setVisibility(View.GONE);
                    convertView.findViewById(R.id.dinamic_layout_voidov).setVisibility(View.GONE);
                }
                // A non-empty videoUri turns on the row's video player; otherwise the player is
                // hidden.
                String videoPathd = item.getString("videoUri").toString();

                if (StringUtils.isNotEmpty(videoPathd)) {
                    videoView.setVisibility(View.VISIBLE);
                    // The string tag stored under the Aboutlearning key mirrors the player's
                    // visibility, VISIBLE here and GONE in the else branch, so other code can read
                    // it back from the view.
                    videoView.setTag(R.string.Aboutlearning, "VISIBLE");
                    // Applies the shared playerConfig and the URL before the controller is
                    // attached.
                    videoView.setPlayerConfig(playerConfig);
                    videoView.setUrl(videoPathd);
                    String videoImages = item.getString("videoImage").toString();
                    // Each row gets its own controller whose thumbnail Glide loads from
                    // videoImage; the play icon follows LaunchFlags.guideShown at bind time,
                    // voice_open when it is true and voice_close when it is false.
                    final StandardVideoController controller = new StandardVideoController(activity);
                    Glide.with(activity).load(MediaFiles.toImageUrl(videoImages)).into(controller.getThumb());
                    if (LaunchFlags.guideShown) {
                        controller.setPlayIcon(R.drawable.voice_open);
                    } else {
                        controller.setPlayIcon(R.drawable.voice_close);
                    }

                    // Only onStarted does anything: it records this view in the presenter's
                    // videoView field. The other callbacks are empty.
                    videoView.setVideoListener(new PlayerListener() {
                        @Override
                        public void onPrepared() {

                        }

                        @Override
                        public void onInfo(int what, int extra) {

                        }

                        @Override
                        public void onPaused() {


                        }

                        @Override
                        public void onStarted() {
                            DynamicDetailPresenter.this.videoView = videoView;
                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                    // The controller's first custom button posts message 4545 to updateHandler,
                    // which runs the comment scroll, and then sets the icon opposite to the one
                    // chosen at bind time for the same guideShown value.
                    controller.setFullsetOncLiner(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateHandler.sendEmptyMessage(4545);
                            if (!LaunchFlags.guideShown) {
                                controller.setPlayIcon(R.drawable.voice_open);
                            } else {
                                controller.setPlayIcon(R.drawable.voice_close);
                            }
                        }
                    });
                    if (StringUtils.isNotEmpty(item.getString("videoUri").toString())) {
                        videoView.setVideoController(controller);
                    }
                    controller.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    // The full-screen button opens FullScreenActivity with the video URI and the
                    // tag "DynamicDetailedActivity".
                    controller.setOnfullScreenButtonOncliner(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                activity.startActivity(new Intent(activity, FullScreenActivity.class)
                                        .putExtra("videoUri", item.getString("videoUri").toString())
                                        .putExtra("tag", "DynamicDetailedActivity"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    videoView.setVisibility(View.GONE);
                    videoView.setTag(R.string.Aboutlearning, "GONE");
                }

            }
            if (true) {
                // Images are handled only when the raw images text is longer than five characters,
                // so an empty array written as "[]" (length 2) or a missing value takes the
                // hide-everything branch. The value must be a JSONArray for the cast below.
                String imageURL = item.getString("images").toString();
                final JSONArray images;
                final ImageView image2;
                final ImageView image1, image3, image4, image5, image0;
                final ImageView imageV = (ImageView) convertView.findViewById(R.id.dinamic_layout_image);
                if (imageURL.length() > 5) {
                    images = (JSONArray) item.get("images");
                    image0 = (ImageView) convertView.findViewById(R.id.dinamic_layout_image_one);
                    image1 = (ImageView) convertView.findViewById(R.id.dinamic_layout_image_two);
                    image2 = (ImageView) convertView.findViewById(R.id.dinamic_layout_image_three);
                    image3 = (ImageView) convertView.findViewById(R.id.dinamic_layout_image_for);
                    image4 = (ImageView) convertView.findViewById(R.id.dinamic_layout_image_five);
                    // Every image slot starts invisible and the grid container gone, so nothing
                    // left over from earlier data shows before the slots needed here are turned
                    // back on.
                    imageV.setVisibility(View.INVISIBLE);
                    image0.setVisibility(View.INVISIBLE);
                    image1.setVisibility(View.INVISIBLE);
                    image2.setVisibility(View.INVISIBLE);
                    image3.setVisibility(View.INVISIBLE);
                    image4.setVisibility(View.INVISIBLE);
                    convertView.findViewById(R.id.dinamic_layout_images).setVisibility(View.GONE);
                    // With a video, images map one-to-one onto grid slots 0 to 4 and any beyond
                    // the fifth are ignored. Without a video, the first image goes into the large
                    // single view and the rest fill the grid.
                    if (images.length() >= 1) {
                        if (StringUtils.isNotEmpty(item.getString("videoUri").toString())) {
                            for (int c = 0; c < images.length(); c++) {
                                String image = null;
                                try {
                                    image = images.getString(c);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Strips one leading "[" and one trailing "]" from each entry
                                // before converting it to a URL.
                                if (image.startsWith("[")) {
                                    image = image.substring(1, image.length());
                                }
                                if (image.endsWith("]")) {
                                    image = image.substring(0, (image.length() - 1));
                                }
                                // The grid container appears once the first image is placed; each
                                // slot gets a click listener carrying its own index for both i and
                                // j.
                                if (c == 0) {
                                    convertView.findViewById(R.id.dinamic_layout_images).setVisibility(View.VISIBLE);
                                    String thumImage = MediaFiles.toImageUrlSafe(image);
                                    setImageClick(image0, 0, images, 0);
                                    image0.setVisibility(View.VISIBLE);
                                    if (StringUtils.isNotEmpty(thumImage)) {
                                        Glide.with(activity).load(thumImage).into(image0);
                                    }
                                }
                                if (c == 1) {
                                    setImageClick(image1, 1, images, 1);
                                    image1.setVisibility(View.VISIBLE);
                                    String thumImage = MediaFiles.toImageUrlSafe(image);
                                    if (StringUtils.isNotEmpty(thumImage)) {
                                        Glide.with(activity).load(thumImage).into(image1);
                                    }


                                }
                                if (c == 2) {
                                    setImageClick(image2, 2, images, 2);
                                    image2.setVisibility(View.VISIBLE);
                                    String thumImage = MediaFiles.toImageUrlSafe(image);
                                    if (StringUtils.isNotEmpty(thumImage)) {
                                        Glide.with(activity).load(thumImage).into(image2);
                                    }
                                }
                                if (c == 3) {
                                    setImageClick(image3, 3, images, 3);
                                    image3.setVisibility(View.VISIBLE);
                                    String thumImage = MediaFiles.toImageUrlSafe(image);
                                    if (StringUtils.isNotEmpty(thumImage)) {
                                        Glide.with(activity).load(thumImage).into(image3);
                                    }
                                }
                                if (c == 4) {
                                    setImageClick(image4, 4, images, 4);
                                    image4.setVisibility(View.VISIBLE);
                                    String thumImage = MediaFiles.toImageUrlSafe(image);
                                    if (StringUtils.isNotEmpty(thumImage)) {
                                        Glide.with(activity).load(thumImage).into(image4);
                                    }
                                }


                            }
                        } else {
                            // Without a video, the large view imageV shows image 0. Images 1 to 4
                            // are loaded into grid views 0 to 3, and image 5 into grid view 4.
                            for (int j = 0; j < images.length(); j++) {
                                try {
                                    String image = images.getString(j);
                                    if (image.startsWith("[")) {
                                        image = image.substring(1, image.length());
                                    }
                                    if (image.endsWith("]")) {
                                        image = image.substring(0, (image.length() - 1));
                                    }
                                    if (j == 0) {
                                        // The large image's height is set to half the screen
                                        // width, so on a 1080-pixel-wide screen it is 540 pixels
                                        // tall; the layout params must be LinearLayout params or
                                        // the cast throws.
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageV.getLayoutParams();
                                        layoutParams.height = CommonUtils.getScreenWidth() / 2;
                                        imageV.setLayoutParams(layoutParams);
                                        String thumImage = MediaFiles.toImageUrlSafe(image);
                                        setImageClick(image0, 0, images, 0);
                                        image0.setVisibility(View.VISIBLE);
                                        if (StringUtils.isNotEmpty(thumImage)) {
                                            Glide.with(activity).load(thumImage).into(imageV);
                                        }
                                        imageV.setVisibility(View.VISIBLE);
                                    }
                                    // The grid container appears only when a second image exists,
                                    // so a single image shows in the large view alone.
                                    if (j == 1) {
                                        convertView.findViewById(R.id.dinamic_layout_images).setVisibility(View.VISIBLE);
                                        setImageClick(image1, 1, images, 1);
                                        image1.setVisibility(View.VISIBLE);
                                        String thumImage = MediaFiles.toImageUrlSafe(image);
                                        if (StringUtils.isNotEmpty(thumImage)) {
                                            Glide.with(activity).load(thumImage).into(image0);
                                        }
                                    }
                                    if (j == 2) {
                                        setImageClick(image2, 2, images, 2);
                                        image2.setVisibility(View.VISIBLE);
                                        String thumImage = MediaFiles.toImageUrlSafe(image);
                                        if (StringUtils.isNotEmpty(thumImage)) {
                                            Glide.with(activity).load(thumImage).into(image1);
                                        }
                                    }
                                    if (j == 3) {
                                        setImageClick(image3, 3, images, 3);
                                        image3.setVisibility(View.VISIBLE);
                                        String thumImage = MediaFiles.toImageUrlSafe(image);
                                        if (StringUtils.isNotEmpty(thumImage)) {
                                            Glide.with(activity).load(thumImage).into(image2);
                                        }
                                    }
                                    if (j == 4) {
                                        setImageClick(image4, 4, images, 4);
                                        image4.setVisibility(View.VISIBLE);
                                        String thumImage = MediaFiles.toImageUrlSafe(image);
                                        if (StringUtils.isNotEmpty(thumImage)) {
                                            Glide.with(activity).load(thumImage).into(image3);
                                        }
                                    }
                                    // Index 5 reuses the fifth slot's click listener and index 4;
                                    // indices above 5 are skipped.
                                    if (j == 5) {
                                        setImageClick(image4, 4, images, 4);
                                        image4.setVisibility(View.VISIBLE);
                                        String thumImage = MediaFiles.toImageUrlSafe(image);
                                        if (StringUtils.isNotEmpty(thumImage)) {
                                            Glide.with(activity).load(thumImage).into(image4);
                                        }

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    } else {
                        // An images array of zero length hides both the grid and the large image,
                        // the same as the short-text case below.
                        convertView.findViewById(R.id.dinamic_layout_images).setVisibility(View.GONE);
                        imageV.setVisibility(View.GONE);
                    }
                } else {
                    convertView.findViewById(R.id.dinamic_layout_images).setVisibility(View.GONE);
                    imageV.setVisibility(View.GONE);
                }
            }
            // lastComment holds a JSON object as a string; an empty value hides the whole
            // latest-comment block.
            String lastComment = item.getString("lastComment").toString();
            if (StringUtils.isNotEmpty(lastComment)) {
                convertView.findViewById(R.id.new_dynamic_comments_views).setVisibility(View.VISIBLE);
                final TextView commentContext = (TextView) convertView.findViewById(R.id.new_dynamic_comments_textconte);
                try {
                    // A lastComment that is not valid JSON, or one missing content, uri, second or
                    // member, throws here; the inner catch logs it, so the rest of the row still
                    // binds.
                    final JSONObject itemo = new JSONObject(lastComment);
                    if (StringUtils.isNotEmpty(itemo.getString("content"))) {
                        commentContext.setText(itemo.getString("content"));
                        commentContext.setVisibility(View.VISIBLE);
                    } else {
                        commentContext.setVisibility(View.GONE);
                    }
                    // A non-empty uri marks a voice reply: the reply box is shown, its length text
                    // is set from second, and its click posts a request to play it.
                    final String uri = itemo.getString("uri");
                    if (StringUtils.isNotEmpty(uri)) {
                        convertView.findViewById(R.id.relayoutvie_layout).setVisibility(View.VISIBLE);
                        convertView.findViewById(R.id.relayoutvie_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (AppUtils2.isNetworkConnected()) {
                                    // When online, the click sets ReadMeContextActivity.targetId
                                    // to this dynamic's id, builds a JSON payload with the reply
                                    // id, type READMEREPLY and the download URL for uri, and sends
                                    // it to updateHandler as a string in obj.
                                    Message msg = updateHandler.obtainMessage();
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        // targetId is a static field, so it holds the id of
                                        // whichever row's reply was tapped most recently.
                                        ReadMeContextActivity.targetId = item.get("id").toString();
                                        jsonObject.put("id", itemo.getString("id").toString());
                                        jsonObject.put("type", "READMEREPLY");
                                        jsonObject.put("url", MediaFiles.toDownloadUrl(uri));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    msg.obj = jsonObject.toString();
                                    msg.what = 98989899;
                                    updateHandler.sendMessage(msg);
                                } else {
                                    AppUtils2.showLongToastText(activity.getString(R.string.tip_network_offline));
                                }
                            }
                        });
                        ((TextView) convertView.findViewById(R.id.dinamic_layout_voidovss)).setText(StringUtils.formatSeconds(itemo.getString("second")));
                    } else {
                        convertView.findViewById(R.id.relayoutvie_layout).setVisibility(View.GONE);
                    }
                    // The reply author's avatar and nickname come from the nested member object;
                    // its avatar goes through toImageUrlSafe before loading.
                    JSONObject member = itemo.getJSONObject("member");
                    String headIgeon = MediaFiles.toImageUrlSafe(member.getString("avatar"));
                    Glide.with(activity).load(headIgeon).into((ImageView) convertView.findViewById(R.id.newdynamic_user_icons));
                    ((TextView) convertView.findViewById(R.id.newdynamic_user_name)).setText(member.getString("nickname"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                convertView.findViewById(R.id.new_dynamic_comments_views).setVisibility(View.GONE);
            }
            // The share count shows as given unless it is "0", which is shown as blank; get throws
            // JSONException if shareCount is missing.
            String shareCount = item.get("shareCount").toString();
            if (shareCount != null) {
                if (!shareCount.equals("0")) {
                    ((TextView) convertView.findViewById(R.id.dinmic_layout_pigai)).setText(shareCount);
                } else {
                    ((TextView) convertView.findViewById(R.id.dinmic_layout_pigai)).setText("");
                }
            }

            final Button dinamic_praise = (Button) convertView.findViewById(R.id.dinamic_praise);
            final TextView praise_count = (TextView) convertView.findViewById(R.id.praise_count);
            // The like count is shown only when positive; "0" or an empty value shows nothing. A
            // non-numeric value throws NumberFormatException from parseInt.
            String likeCount = item.getString("likeCount").toString();
            if (StringUtils.isNotEmpty(likeCount)) {
                int size = Integer.parseInt(likeCount);
                if (size > 0) {
                    praise_count.setText(size + "");
                } else {
                    praise_count.setText("");
                }
            } else {
                praise_count.setText("");
            }
            // The like button starts in the state the server reports in liked: praise_on when true
            // and btn_praise_bg when false.
            if (item.getBoolean("liked")) {
                dinamic_praise.setBackgroundResource(R.drawable.praise_on);
            } else {
                dinamic_praise.setBackgroundResource(R.drawable.btn_praise_bg);
            }
            // Opens TopicActivity for this dynamic with its id, the author's nickname and avatar,
            // and the type "dynamic".
            convertView.findViewById(R.id.hataboutthis).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent dicIntent = new Intent(activity, TopicActivity.class);
                    try {
                        dicIntent.putExtra("id", item.getString("id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The extras are read in two separate try blocks, so a missing id does not
                    // stop nickname and avatar from being added; the activity opens in every case.
                    try {
                        dicIntent.putExtra("nickname", item.getString("nickname").toString());
                        dicIntent.putExtra("avatar", item.getString("avatar").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dicIntent.putExtra("type", "dynamic");
                    activity.startActivity(dicIntent);
                }
            });

            // Sharing passes the dynamic id, an empty second argument, the dynamic text, the
            // author avatar URL from the top of the method, and the type "dynamic".
            convertView.findViewById(R.id.new_dynamic_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        activity.shareContentWithImage(item.getString("id"), "", item.getString("text").toString(), headIcon, "dynamic");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
            // Toggles the like state right away on screen and starts a LikeCommentTask for the
            // server change without waiting for its result.
            dinamic_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Reads the current state from item, not from the view, so it stays
                        // correct after earlier taps have written back into item.
                        boolean liked = item.getBoolean("liked");
                        int likeCount = Integer.parseInt(item.get("likeCount").toString());
                        int newCount;
                        // Unliking from a count of 1 or 0 shows a blank count and stores 0; from 5
                        // it shows and stores 4. Liking from 3 shows and stores 4 and shows the
                        // tip popup.
                        if (liked) {
                            // 已赞则取消点赞
                            newCount = 0;
                            new LikeCommentTask(DynamicDetailPresenter.this, false, item.getString("id")).start2();
                            if (likeCount > 1) {
                                newCount = likeCount - 1;
                                praise_count.setText(newCount + "");
                            } else {
                                praise_count.setText("");
                            }
                            dinamic_praise.setBackgroundResource(R.drawable.btn_praise_bg);
                        } else {
                            new LikeCommentTask(DynamicDetailPresenter.this, true, item.getString("id")).start2();
                            dinamic_praise.setBackgroundResource(R.drawable.praise_on);
                            AppUtils.showTipPopup(v);
                            newCount = likeCount + 1;
                            praise_count.setText(newCount + "");

                        }
                        // Writes the toggled flag and the new count back into item, so the next
                        // tap reverses this one instead of repeating it.
                        item.put("liked", !liked);
                        item.put("likeCount", newCount);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the catch, so even when the item's JSON is incomplete the current user's
        // avatar from the user_info preferences (empty string by default) is still loaded into the
        // row's own-icon view.
        String headIcon = MediaFiles.toImageUrl(PrefsStore.of("user_info").get2("avatar", "").toString());
        Glide.with(activity).load(headIcon).into((CircleImageView) convertView.findViewById(R.id.newdynamic_view_my_icon));

    }
}
