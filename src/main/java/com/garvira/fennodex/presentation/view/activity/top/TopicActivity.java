/*
 * Shows a topic-sharing screen with the poster's avatar and nickname at the top and a list of the
 * user's chat conversations to share the topic into. onCreate reads type, id, nickname and avatar
 * from the intent and starts TopicLoadTask. The loaded data is handled in onResult, whose
 * "getData" branch stores the topic text and author id and fills the list. Type, id and message
 * are static, so one value is shared by all instances. onResume checks
 * SharingChannelsActivity.isActive and closes this screen when that flag is false.
 */
package com.garvira.fennodex.presentation.view.activity.top;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.shares.SharingChannelsActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.tencent.imsdk.TIMConversation;

import app.registry.ObjectRegistry;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.MediaFiles;
import app.chat.adapter.ConversationAdapter;
import chat.conversation.ConversationManager;
import app.conversation.Conversation;
import app.conversation.ConversationBase;
import app.fennodex.main.presentation.presenter.topic.TopicLoadTask;
import app.fennodex.main.presentation.presenter.topic.TopicService;
import app.topic.list.ChooseRoomOpener;
import app.topic.list.SelectContactOpener;
import app.topic.list.ThumbListOpener;
import app.topic.list.TopicChatClickListener;
import app.topic.list.TopicItemClickListener;
import com.bumptech.glide.Glide;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 话题页面
 */
public class TopicActivity extends BaseActivity {
    public MyListView listView;
    public ConversationAdapter adapter;
    public TextView nameView;
    public ImageView avatarView;
    public String userId;
    public static String topicType = "";
    public static String topicId = "";
    public static String topicMessage = "";
    /**
     * This same list instance is given to the adapter, so clearing and refilling it in onResult
     * changes what the list shows.
     */
    public List<ConversationBase> conversations = new LinkedList<>();
    public String nickname = "";
    public String avatar = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        // A new screen is never one that a cleared flag meant to close. The flag stays false when
        // the screens below were removed without resuming (SharingChannelsActivity's dialog
        // starts MainActivity with CLEAR_TOP), and would close this screen at once.
        SharingChannelsActivity.isActive = true;
        topicType = getIntent().getStringExtra("type");
        topicId = getIntent().getStringExtra("id");
        nickname = getIntent().getStringExtra("nickname");
        avatar = getIntent().getStringExtra("avatar");
        setTitle(R.string.chataboutthis);

        // 加载话题信息
        TopicService service = ObjectRegistry.getInstance(TopicService.class);
        // execute() starts the load; its data is handled in onResult, whose "getData" branch fills
        // the conversation list.
        new TopicLoadTask(service, topicType, topicId, this).execute();

        // 设置头部的信息
        avatarView = findViewById(R.id.top_avtar);
        // The avatar URL is built from the intent extra, so the header image shows before the
        // topic data has loaded.
        String avatarUrl = MediaFiles.toImageUrlSafe(avatar);
        Glide.with(this).load(avatarUrl).into(avatarView);

        adapter = new ConversationAdapter(this, R.layout.item_conversation, conversations);
        // Both flags are set on the adapter before setAdapter in onResult binds it to the list.
        adapter.clickable = false;
        adapter.showUnread = false;

        this.nameView = findViewById(R.id.top_name);
        this.listView = findViewById(R.id.sharing_listview);
        listView.setOnItemClickListener(new TopicItemClickListener(this));

        nameView.setText(nickname);

        // 设置标题内容
        if ("readAloud".equals(topicType)) {
            ((TextView) findViewById(R.id.mmentedsharedorlikedthispost)).setText(R.string.Contestantsandwhocommentedsharedorliked);
        }
        // Four header areas each get an opener or listener built with this activity; their
        // behaviour lives in those classes.
        findViewById(R.id.mmentedsharedorlikedthispost).setOnClickListener(new ThumbListOpener(this));
        findViewById(R.id.hooseafriend).setOnClickListener(new SelectContactOpener(this));
        findViewById(R.id.hooseachatroom).setOnClickListener(new ChooseRoomOpener(this));
        findViewById(R.id.activity_top_layout).setOnClickListener(new TopicChatClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the flag right after finish means only this one screen handles a false flag;
        // the next screen to resume sees true.
        if (!SharingChannelsActivity.isActive) {
            finish();
            SharingChannelsActivity.isActive = true;
        }
    }

    //异步回调
    @Override
    public void onResult(String type, Map params) {
        if ("getData".equals(type)) {
            topicMessage = params.get("msg").toString();
            userId = params.get("user_id").toString();
            // When the author is the current member, the row for chatting with the author and the
            // author label are hidden.
            if (userId.equals(Application.instance2.getMemberId())) {
                findViewById(R.id.activity_top_layout).setVisibility(View.GONE);
                findViewById(R.id.Theauthorofthispost).setVisibility(View.GONE);
            }
            List<TIMConversation> allConversations = ConversationManager.INSTANCE.listConversations();
            for (TIMConversation allConversation : allConversations) {
            }
            // Clearing first stops a repeated "getData" result from adding every conversation
            // twice.
            this.conversations.clear();
            for (TIMConversation allConversation : allConversations) {
                // Only Group and C2C conversations have cases; any other type matches nothing and
                // is skipped.
                switch (allConversation.getType()) {
                    case Group:
                    case C2C:
                        // Skips a conversation whose peer equals the author id; for author "42", a
                        // C2C chat with peer "42" is left out, and so is a group whose id is "42".
                        if (allConversation.getPeer().equals(userId)) {
                            continue;
                        }
                        this.conversations.add(new Conversation(allConversation));
                }
            }
            // The adapter is attached only once the list holds its conversations.
            listView.setAdapter(adapter);
        } else if ("choosePrefix".equals(type)) {
        }
    }
}
