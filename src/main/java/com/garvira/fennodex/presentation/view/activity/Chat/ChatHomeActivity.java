/*
 * Shows the chat room list in a load-more RecyclerView with swipe-to-refresh. ChatHomePresenter
 * fills chatList through loadChatHome, using pageIndex and its hasSearch flag. The adapter posts
 * to messageHandler: what 1 advances the page and loads it, and what 10 opens the tapped room.
 * Every onResume reloads from page 1, as a search when the static filterName or filterTag is
 * non-empty and as a plain load otherwise. Swipe refresh, the header button and the "Doubleclick"
 * broadcast also reset pageIndex to 1 before reloading.
 */
package com.garvira.fennodex.presentation.view.activity.Chat;

import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import com.umeng.analytics.MobclickAgent;

import app.databinding.ChatHomeLayoutBinding;
import app.chat.presenter.ChatHomePresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.feed.ui.ChatHomeListAdapter;
import app.media.files.StringUtils;
import app.util.CommonUtils;
import app.helper.AppHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatHomeActivity extends BaseActivity<ChatHomePresenter, ChatHomeLayoutBinding> {

    /**
     * Static so its value survives this activity; together with filterTag it decides in onResume
     * whether the load is a search.
     */
    public static String filterName = "";
    public static String draftName = "";

    public static String filterTag = "";
    /**
     * When false, the next onResume runs an extra unfiltered load and sets it back to true.
     */
    public static boolean firstResume = true;

    public ChatHomeListAdapter chatAdapter;
    public List<HashMap<String, Object>> chatList = new ArrayList<>();
    /**
     * pageIndex is 1-based; every refresh path sets it to 1, and only handler message 1 raises it.
     */
    public int pageIndex = 1, pageLimit = Integer.MAX_VALUE;

    public static boolean needsRefresh = false;

    // what 1: load the next page, what 10: open the tapped chat room
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 1) {
                // The page is raised before the call, so the presenter reads the next page number.
                pageIndex++;
                getViewModel().loadChatHome();
            } else if (message.what == 10) {

                // message.obj must be a boxed Integer. A position at or past chatList.size() is
                // ignored, which skips taps on rows the list no longer holds.
                int position = (int) message.obj;
                if (position < chatList.size()) {

                    final Intent intent = new Intent(ChatHomeActivity.this, GroupDataActivity.class);
                    final HashMap<String, Object> entry = chatList.get(position);

                    final String groupId = entry.get("id").toString();
                    intent.putExtra("id",  groupId);
                    intent.putExtra("count", AppHelper.putExtraAndGetMapValue(intent, "name",
                            AppHelper.putExtraAndGetValue(entry, "avatar", intent, "avatar", "name"), entry,
                            "count"));

                    final Boolean joinFlag = (Boolean) entry.get("joinFlag");
                    // Rooms not yet joined open the details screen with the extras built above.
                    // Joined rooms go straight to the message screen with only the id. A missing
                    // joinFlag fails when it is unboxed.
                    if (!joinFlag) {
                        startActivity(intent);
                    } else {
                        final Intent contentIntent = new Intent(ChatHomeActivity.this, GrpMsgActivity.class);

                        contentIntent.putExtra("id", groupId);
                        startActivity(contentIntent);
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ChatHomePresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_home);
        getBinding().setViewModel(getViewModel());

        // The adapter gets chatList and messageHandler, which is how row taps and page requests
        // come back as messages 10 and 1.
        chatAdapter = new ChatHomeListAdapter(this, chatList, this.messageHandler);

        getBinding().chatHomeRecycler.setLayoutManager(new LinearLayoutManager(this));
        getBinding().chatHomeRecycler.setAdapter(chatAdapter);
        chatAdapter.notifyDataSetChanged();

        getBinding().chatHomeRecycler.notifyMoreFinish(true);
        getBinding().chatHomeRecycler.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {

            @Override
            public void onLoadMore() {
            }
        });

        findViewById(R.id.new_dynamic_S_s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBinding().chatHomeRecycler.scrollToPosition(0);
                pageIndex = 1;

                getViewModel().loadChatHome();
            }
        });

        findViewById(R.id.new_dynamicchat_S).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBinding().chatHomeRecycler.scrollToPosition(0);

            }
        });

        getBinding().swipeRefresh.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);

        getBinding().swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getViewModel().loadChatHome();
                // The spinner is hidden as soon as loadChatHome returns, not when the new data is
                // shown.
                getBinding().swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("ChatHomeActivity");
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("ChatHomeActivity");
        MobclickAgent.onResume(this);

        // A resume with firstResume false issues this load and then the filtered or unfiltered
        // load below, so two requests go out.
        if (!firstResume) {
            firstResume = true;
            pageIndex = 1;
            getViewModel().hasSearch = false;
            getViewModel().loadChatHome();
        }

        pageIndex = 1;

        // Concatenation is non-empty when either value is: filterName "" and filterTag "x" give
        // length 1, so this is a search.
        if ((filterName + filterTag).length() >= 1) {

            getViewModel().hasSearch = true;
            getViewModel().loadChatHome();
            // The key text becomes "name ，tag" when both filters are set, and otherwise whichever
            // one is set.
            if (StringUtils.isNotEmpty(filterName)) {
                if (StringUtils.isNotEmpty(filterTag)) {
                    final TextView textView = getBinding().chatHomeKey;
                    AppHelper.appendAndSetText(new StringBuilder().append(filterName).append(" ，"), filterTag, textView);
                } else {
                    getBinding().chatHomeKey.setText(filterName);
                }
            } else {
                getBinding().chatHomeKey.setText(filterTag);
            }
        } else {
            getViewModel().hasSearch = false;
            getViewModel().loadChatHome();
            getBinding().chatHomeKey.setText("");
        }
        final TextView textView2 = getBinding().teacherTypeText;
        // Any non-empty key text counts as filtered, matching the search test above.
        if (getBinding().chatHomeKey.getText().length() >= 1) {
            textView2.setText(R.string.learns);
        } else {
            textView2.setText(R.string.notfiltered);
        }
    }


    /**
     * Both click handlers open the same selector with request code 1.
     */
    public void onSelects(final View view) {
        final Intent intent = new Intent(this, SelectChatActivity.class);
        startActivityForResult(intent, 1);
    }

    public void onSeletc(final View view) {
        final Intent intent = new Intent(this, SelectChatActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onBroadcastReceived(final String action, final Serializable intent) {
        super.onBroadcastReceived(action, intent);
        // action must be non-null, because equals is called on it.
        if (action.equals("Doubleclick")) {
            getBinding().chatHomeRecycler.scrollToPosition(0);

            pageIndex = 1;
            getViewModel().loadChatHome();
            getBinding().swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * A click handler that overloads the lifecycle name. It starts CreateChatsActivity without an
     * "id", so that screen opens in create mode.
     */
    public void onCreate(View view) {
        CommonUtils.startActivityWithExtras(this, CreateChatsActivity.class, null, false);
    }
}
