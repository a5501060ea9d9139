/*
 * Shows one post (author, time, summary, voice length, like count, avatar) above its comment list,
 * with an input box that turns @-mentions into highlighted spans. onCreate reads the post and
 * comment ids from the intent, binds the input and like button, and starts ReadMeCommentsLoadTask.
 * populateView then fills the header from detailMap, builds the CommentsAdapter over the shared
 * commentList, and calls loadComments, which fetches the comments in the background and refreshes
 * the list. messageHandler takes messages from the adapter and other helpers to show a
 * translation, insert a mention, scroll to a comment or play audio.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.FmreadApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.HighlightSpan;
import app.media.voice.VoicePlayer;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.action.ReadMeAtTagHandler;
import app.dynamic.action.ReadMeCommentSubmitListener;
import app.dynamic.action.ReadMeCommentsAvatarClickListener;
import app.dynamic.action.ReadMeCommentsDelayThread;
import app.dynamic.action.ReadMeCommentsLoadTask;
import app.dynamic.action.ReadMeCommentsLongClickListener;
import app.dynamic.action.ReadMeCommentsProfileClickListener;
import app.dynamic.action.ReadMeCommentsLikeToggleListener;
import app.dynamic.action.ReadMeScrollTouchListener;
import app.dynamic.action.ShareVoiceClickListener;
import app.feed.ui.CommentsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ReadMeComments extends BaseActivity {


    /**
     * Created in populateView, so it is null until then; the handler's scroll case and
     * loadComments' result step both use it.
     */
    public CommentsAdapter adapter;

    /**
     * Shared with the adapter, which renders it directly; each entry holds createTime, id,
     * followId, content, nickname, memberId and avatar as strings.
     */
    public List<HashMap<String, Object>> commentList = new ArrayList<HashMap<String, Object>>();
    /**
     * Sent with each request and then overwritten by the pageNo the server returns.
     */
    public int pageNo = 1;
    /**
     * Asks the server for every comment in a single page.
     */
    public int pageSize = Integer.MAX_VALUE;

    public MyListView listView;


    public ImageView avatarImage;//个人中心页面图片
    public EditText commentInput;  //输入框
    public Button praiseButton;//点赞按钮
    /**
     * Post fields read by populateView: nickname, createTime, summary, totalComments, avatar,
     * second and totalLikers (Integer), id, liked (Boolean); the tips click also reads fmrId. A
     * missing key or wrong type throws at the cast or toString.
     */
    public HashMap<String, Object> detailMap; //键值对

    public VoicePlayer audioPlayer;
    /**
     * Handed to the adapter as currentUserId and to ReadMeContextActivity as its "id" extra.
     */
    public String mainId = "";//主空间ID 创建ID
    public String atName;
    public String targetId = "";//跟随者关注ID
    public String commentId = "";//评论ID
    /**
     * Index of the comment to scroll to, as a string; empty means no scroll after loading.
     */
    public String scrollPosition = "";



    //数据传递监听handler
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each case is keyed by the numeric what value that senders post to this handler.
            switch (msg.what) {
                case 21324:
                    showTranslateDialog(false, msg.obj.toString());
                    break;


                // Inserts a mention: msg.obj is the name, which becomes "@name" wrapped in an at
                // tag so ReadMeAtTagHandler, given targetId and atName, can build the span during
                // Html.fromHtml.
                case 989777 :
                    AppUtils2.showSoftKeyboard(commentInput);
                    commentInput.getText();
                    atName = "@" + msg.obj.toString();
                    commentInput.setFocusable(true);
                    commentInput.setFocusableInTouchMode(true);
                    commentInput.requestFocus();
                    String result = "";
                    result = "<at mid='" + "" + "'>" + atName + "</at>";

                    ReadMeAtTagHandler tagHandler = new ReadMeAtTagHandler(ReadMeComments.this);
                    tagHandler.data = targetId;
                    tagHandler.name = atName;
                    Spanned span = Html.fromHtml(result, null, tagHandler);

                    int selection = commentInput.getSelectionStart();
                    int end = commentInput.getSelectionEnd();
                    // Replaces the current selection with the mention and adds a space after it.
                    // For example, a caret at 3 with name "ann" puts "@ann" at 3..7 and the space
                    // at 7.
                    commentInput.getText().replace(selection, end, span).insert(selection + span.length(), " ");
                    break;
                case 5:
                    //前面各条评论的高度之和 + 顶部布局高度 + 120 + 标题TextView的高度
                    List<Integer> heights = adapter.heights;
                    int start = 0;
                    // scrollPosition must parse as an integer, and adapter.heights must hold at
                    // least that many entries, or parseInt or get throws. The sum covers only
                    // the comments before the target.
                    int stop = Integer.parseInt(scrollPosition);
                    AppLog.logError("_________1______fs____", heights.size() + "");
                    for (int i = 0; i < stop; i++) {
                        start = start + heights.get(i);
                    }
                    // The offset adds the summed comment heights to 120, the header layout height
                    // and the title height. For example, with scrollPosition "1" and heights 80
                    // and 100, start is 80; with a 300 header and a 40 title the scroll goes to
                    // 540.
                    int commentFristViewHeight = 120 + ((LinearLayout) findViewById(R.id.activity_question_lilayout)).getHeight() + ((TextView) findViewById(R.id.text_start_homes)).getHeight();
                    StringUtils.scrollViewTo(0, commentFristViewHeight + start, (ScrollView) findViewById(R.id.read_me_comments_view));
                    // Also moves the list's own selection to the target comment after the outer
                    // ScrollView has scrolled.
                    listView.setSelection(stop);
                    break;


                case 98989899:
                    // msg.obj carries the audio source string passed to the player.
                    playAudioWithFloatWindow(msg.obj.toString());
                    break;

                default:
                    break;
            }
        }
    };

    //用户资料以及评论读取入口
    public static void populateView(final ReadMeComments activity) {
        // Expects detailMap to be filled and praiseButton bound (set in onCreate) before it runs;
        // it wires the views in place, then loads comments last because the load's result step
        // needs the adapter and listView created here.
        TextView textView = activity.findViewById(R.id.read_me_comments_name);
        textView.setText(activity.detailMap.get("nickname").toString());
        ((TextView) activity.findViewById(R.id.read_me_context_item_time)).setText(StringUtils.formatTime(activity.detailMap.get("createTime").toString()));


        TextView text = (TextView) activity.findViewById(R.id.read_me_comments_text);

        text.setText(activity.detailMap.get("summary").toString());
        if (StringUtils.isNotEmpty(activity.detailMap.get("summary").toString())) {
            activity.findViewById(R.id.read_me_comments_text).setOnLongClickListener(new ReadMeCommentsLongClickListener(activity));
        }

        String commentCount = activity.detailMap.get("totalComments").toString();
        // The count is shown only when non-empty and not "0"; otherwise the layout's own text
        // stays.
        if (StringUtils.isNotEmpty(commentCount) && !commentCount.equals("0")) {
            ((TextView) activity.findViewById(R.id.dinmic_layout_comments)).setText("" + commentCount);
        }

        RelativeLayout sharePlayer = (RelativeLayout) activity.findViewById(R.id.read_me_conext_adpter_pingfen);
        RelativeLayout shareVoice = (RelativeLayout) activity.findViewById(R.id.relayoutvie_layout);

        String avatarUrl = activity.detailMap.get("avatar").toString();

        if (StringUtils.isNotEmpty(avatarUrl)) {
            Glide.with(activity).load(avatarUrl).into((ImageView) activity.findViewById(R.id.read_me_context_item_icon));
        } else {
            Glide.with(activity).load(R.drawable.chan_icons).into((ImageView) activity.findViewById(R.id.read_me_context_item_icon));
        }

        //个人中心页面跳转
        activity.findViewById(R.id.read_me_context_item_icon).setOnClickListener(new ReadMeCommentsProfileClickListener(activity));
        activity.findViewById(R.id.read_me_comments_name).setOnClickListener(new ReadMeCommentsAvatarClickListener(activity));
        activity.findViewById(R.id.dynamic_sends).setOnClickListener(new ReadMeCommentSubmitListener(activity));

        //播放点击事件
        ///********************************************音频播放器***********************************************************************************///
        int musicSeocnd = ((Integer) activity.detailMap.get("second"));
        // A positive duration shows the voice row with the formatted length and a play listener.
        // Zero or less hides both rows with INVISIBLE, which keeps their space in the layout.
        if (musicSeocnd > 0) {
            shareVoice.setVisibility(View.VISIBLE);
            ((TextView) activity.findViewById(R.id.dinamic_layout_voidov)).setText(StringUtils.formatDuration("" + musicSeocnd));
            shareVoice.setOnClickListener(new ShareVoiceClickListener(activity));
        } else {

            sharePlayer.setVisibility(View.INVISIBLE);
            shareVoice.setVisibility(View.INVISIBLE);
        }

        int totalLikers = (Integer) activity.detailMap.get("totalLikers");
        // A zero like count shows empty text rather than "0".
        if (totalLikers > 0) {

            ((TextView) activity.findViewById(R.id.praise_count)).setText("" + totalLikers);
        } else
            ((TextView) activity.findViewById(R.id.praise_count)).setText("");


        // The adapter gets the handler so its rows can post the messages handled above, the post
        // id as keyword, and mainId as the current user.
        CommentsAdapter adapter = new CommentsAdapter(activity, activity.commentList);
        activity.adapter = adapter;
        activity.adapter.handler = activity.messageHandler;
        activity.adapter.keyword = activity.detailMap.get("id").toString();
        activity.adapter.currentUserId = activity.mainId;
        activity.listView = (MyListView) activity.findViewById(R.id.read_me_comments_listview);
        activity.listView.setAdapter(adapter);
        // The liked flag picks the like button's background.
        if ((Boolean) activity.detailMap.get("liked")) {
            activity.praiseButton.setBackgroundResource(R.drawable.praise_on);
        } else {
            activity.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
        }
        ((ScrollView) activity.findViewById(R.id.read_me_comments_view)).setOnTouchListener(new ReadMeScrollTouchListener(activity));



        activity.praiseButton.setOnClickListener(new ReadMeCommentsLikeToggleListener(activity));

        // Runs the comment fetch only after the adapter and list exist.
        activity.loadComments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//继承父类
        this.setContentView(R.layout.activity_read_me_comments);
        this.setTitleText(ReadMeContextActivity.currentLangName);
        audioPlayer = new VoicePlayer();//音频控件
        String strFollow = "";
        // Ids arrive in one of two shapes: a JSON string "extraMap" holding fmrFollowId, commentId
        // and fmrId, or the separate extras id, fid and mainid.
        try {
            strFollow = getIntent().getStringExtra("extraMap");
        } catch (NullPointerException h){}

        if (StringUtils.isNotEmpty(strFollow)) {
            try {
                JSONObject jsonObject = new JSONObject(strFollow);
                this.targetId = jsonObject.getString("fmrFollowId");//追随者关注ID
                this.commentId = jsonObject.getString("commentId");//评论ID
                this.mainId = jsonObject.getString("fmrId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            this.targetId = getIntent().getStringExtra("id");//追随者关注ID
            try{
                this.commentId = getIntent().getStringExtra("fid");
            }catch (NullPointerException w){}

            try{
                this.mainId = getIntent().getStringExtra("mainid");
            }catch (NullPointerException w){}
        }

        // The link to the main post appears only when both commentId and mainId are known.
        if (StringUtils.isNotEmpty(commentId) && StringUtils.isNotEmpty(mainId)) {

            findViewById(R.id.text_start_home).setVisibility(View.VISIBLE);
            findViewById(R.id.text_start_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ReadMeComments.this.startActivity((new Intent(ReadMeComments.this, ReadMeContextActivity.class))
                            .putExtra("id", ReadMeComments.this.mainId));

                }
            });
        }
        try {
            // Any non-empty "type" extra shows the tips view; its click opens
            // ReadMeContextActivity with the post's fmrId and finishes this screen, so detailMap
            // must be loaded by the time it is tapped.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("type"))) {

                    findViewById(R.id.read_me_commte_tips).setVisibility(View.VISIBLE);
                    //去主贴
                    findViewById(R.id.read_me_commte_tips).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent showIntent = new Intent(ReadMeComments.this, ReadMeContextActivity.class);
                            showIntent.putExtra("id", detailMap.get("fmrId").toString());
                            startActivity(showIntent);
                            ReadMeComments.this.finish();
                        }
                    });

            }
        }catch (NullPointerException g){}




        // Passes this activity to ReadMeCommentsLoadTask.
        new ReadMeCommentsLoadTask(this).start();

        this.avatarImage = (ImageView) this.findViewById(R.id.personal_center_image);
        this.commentInput = (EditText) this.findViewById(R.id.dynamic_edit_text);
        this.praiseButton = (Button) this.findViewById(R.id.dinamic_praise);
        // Keeps each mention atomic: edits that would split or shorten a HighlightSpan remove the
        // span, so broken mentions lose their highlight.
        this.commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (count == 0) {//没有字符被替换
                    // Inserting strictly inside a span finds the same span on both sides of the
                    // insertion point. With "@ann" spanning 0..4, typing at 2 finds it in 1..2 and
                    // 2..3 and removes it. Typing at position 0 or at the end of the text is
                    // skipped.
                    if (after > 0 && start != 0 && start != s.length()) {//在文字中间插入
                        HighlightSpan[] span = commentInput.getText().getSpans(start - 1, start, HighlightSpan.class);
                        HighlightSpan[] span1 = commentInput.getText().getSpans(start, start + 1, HighlightSpan.class);
                        for (HighlightSpan style : span) //遍历
                            for (HighlightSpan style1 : span1) //遍历
                                if (style.equals(style1))
                                    commentInput.getText().removeSpan(style);  //移除
                    }
                } else if (count > 0) {//有字符被删除或替换
                    // Deleting or replacing removes every span overlapping the changed range;
                    // deleting the character at 3 of "@ann" removes that mention's span.
                    HighlightSpan[] span = commentInput.getText().getSpans(start, count + start, HighlightSpan.class);
                    for (HighlightSpan style : span)
                        commentInput.getText().removeSpan(style);  //移除
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    /**
     * The comment page load; the delayed scroll it starts reaches this screen through it.
     */
    public abstract class DetailLoadTask extends BackgroundTask {
        public final ReadMeComments activity = ReadMeComments.this;
    }

    /**
     * Posts the post id with pageNo and pageSize to the comment page endpoint; the background step
     * emits the response data as a string on success and null otherwise.
     */
    public void loadComments() {
        new DetailLoadTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                InstanceRegistry.getInstance(RemoteApi.class);
                String id = detailMap.get("id").toString();
                HttpApi api = ApiManager.getInstance().create(FmreadApi.class);
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("id", id);
                params.put("pageNo", pageNo);
                params.put("pageSize", pageSize);
                HttpResult httpResult = api.request("/fmread/follow/comment/page.json", params);
                subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
            }

            @Override
            public void onResult(Object result) {
                String str = (String) result;

                try {
                    JSONObject json = new JSONObject(str);
                    // A first page clears the list so a reload replaces the comments instead of
                    // appending them.
                    pageNo = json.getInt("pageNo");

                    if (pageNo == 1)
                        commentList.clear();

                    JSONArray array = json.getJSONArray("datas");

                    // Copies seven fields of each comment into a map as strings; a missing key
                    // throws JSONException, which the catch below absorbs, ending the loop and
                    // skipping the list refresh.
                    for (int i = 0; i < array.length(); i++) {
                        HashMap<String, Object> map = new HashMap<String, Object>();

                        JSONObject obj = array.getJSONObject(i);
                        map.put("createTime", obj.getString("createTime"));
                        map.put("id", obj.getString("id"));
                        map.put("followId",obj.getString("followId"));//跟评ID
                        map.put("content", obj.getString("content"));
                        map.put("nickname", obj.getString("nickname"));
                        map.put("memberId", obj.getString("memberId"));
                        map.put("avatar", obj.getString("avatar"));

                        commentList.add(map);
                    }

                    if (pageNo == 1) {
                        // Setting the adapter again resets the list for the fresh first page.
                        listView.setAdapter(adapter);
                    }

                    if (StringUtils.isNotEmpty(scrollPosition))
                        new ReadMeCommentsDelayThread(this).start();


                    adapter.notifyDataSetChanged();
                } catch (JSONException j) {
                }

            }
        }.start();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped only once it has reached its prepared state.
        if (audioPlayer.prepared)//监测是否已准备好状态
            audioPlayer.stop();
    }
    //以下生命周期的需要事件
    @Override
    public void onPause() {
        super.onPause();
        AppUtils2.hideKeyboardFromView(this.commentInput);    //隐藏键盘
        // The page name passed here must match the one given to onPageStart in onResume for the
        // analytics to pair them.
        MobclickAgent.onPageEnd("ReadMeComments");//友盟
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ReadMeComments"); //统计页面
        MobclickAgent.onResume(this);
    }


}
