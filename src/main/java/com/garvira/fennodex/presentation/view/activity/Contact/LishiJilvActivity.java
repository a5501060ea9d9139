/*
 * Shows a swipeable list of chat-history rows and, on every resume, launches JilvListTask with the
 * peers of the current non-group conversations. The adapter is handed the activity's handler. A
 * row can then post message 5454 with some text, and the handler passes that text to
 * RemoveHistoryTask. Views, adapter and row spacing are set up once in onCreate, and
 * loadConversations runs again each time the screen resumes.
 */
package com.garvira.fennodex.presentation.view.activity.Contact;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.garvira.fennodex.R;
import com.tencent.imsdk.TIMConversation;
import com.tubb.smrv.SwipeMenuRecyclerView;

import app.helper.AppHelper;
import app.util.CommonUtils;
import app.media.files.StringUtils;
import chat.conversation.ConversationManager;
import app.conversation.Conversation;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.chat.history.RemoveHistoryTask;
import app.chat.history.JilvListTask;
import app.feed.ui.ChatHistoryAdapter;
import app.fennodex.core.AppLog;
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

public class LishiJilvActivity extends BaseActivity{
    public SwipeMenuRecyclerView swipeMenuRecyclerView;
    public ListView listView;
    public ChatHistoryAdapter adapter;

    /**
     * Only messages with what 5454 are acted on, and only when the text of obj is non-empty. Other
     * what values fall through with no effect.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 5454){
                String txt = msg.obj.toString();
                if (StringUtils.isNotEmpty(txt)){
                    new RemoveHistoryTask(LishiJilvActivity.this, txt).launch();
                }
                }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lishi_jilv);
        swipeMenuRecyclerView = (SwipeMenuRecyclerView) findViewById(R.id.swipeMenuRecycleViews);
        listView = (ListView) findViewById(R.id.swipeMenuRecycleView);
        adapter = new ChatHistoryAdapter(this);
        swipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeMenuRecyclerView.setAdapter(adapter);
        // This must run after the adapter exists, because it is the only link through which row
        // actions reach handleMessage.
        adapter.handler = handler;

        // Puts a 2dp gap under every row by setting only the bottom offset.
        swipeMenuRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = CommonUtils.dpToPx(2.0F);
            }
        });
        // Building the decorator is enough to attach the bounce effect to the list, so no
        // reference to it is kept.
        new VerticalOverScrollBounceEffectDecorator(
                new RecyclerViewOverScrollDecorAdapter(swipeMenuRecyclerView)
                , 1.f, 1.f, -2.f);
    }


    /**
     * Collects the peer of every non-group conversation, comma-separated. For example, peers a and
     * b give "a,b". With no such conversations an empty string goes to JilvListTask.
     */
    public void loadConversations() {
        String exceptConversationGuids = "";
        for (TIMConversation item:ConversationManager.INSTANCE.listConversations()) {
            Conversation conversation = new Conversation(item);
            AppLog.logError("_______getType_______", conversation.getType().name());
            // The check compares the enum constant's name, so every type other than Group adds its
            // peer.
            if (!conversation.getType().name().equals("Group")){
                exceptConversationGuids =      AppHelper.newBuilderFrom(exceptConversationGuids).append(
                        conversation.getPeer()).append(",").toString();
            }
        }
        // Each append ends with a comma, so this trailing-comma step only applies when at least
        // one peer was added.
        if (exceptConversationGuids.endsWith(",")) {
            exceptConversationGuids = AppHelper.substringFromStart(exceptConversationGuids, -1, 0);
        }
        JilvListTask task = new JilvListTask(this, exceptConversationGuids);
        task.launch();
    }

    /**
     * Reloading here, not in onCreate, refreshes the list every time the tab or screen becomes
     * visible again.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadConversations();

    }

}
