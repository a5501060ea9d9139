/*
 * Lists the members who liked a dynamic and lets the user start a chat with one of them. On
 * creation and on each pull-to-refresh, it resets pageNo to 1 and starts a ThumbLikesLoader, which
 * fills items, switches between tipsText and the list, and refreshes the adapter. A tap arrives as
 * message 565 carrying a member id and starts a ThumbBlockCheck. Its message 98787 rejects the
 * user's own id, then prepares the chat and opens M2mMsgActivity.
 */
package app.topic.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chat.M2mMsgService;
import app.feed.ui.ThumbListAdapter;
import app.presentation.base.BaseTalkActivity;
import app.registry.ObjectRegistry;
import app.fennodex.core.AppUtils2;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ThumbListTopicFragment extends BaseTalkActivity {
    public SwipeRefreshLayout refreshLayout;
    public LoadMoreRecyclerView recyclerView;
    /**
     * The page the loader requests; the loader then overwrites it with the pageNo the server
     * returns.
     */
    public int pageNo = 1;
    /**
     * Sent as the page size, so a single request asks for up to Integer.MAX_VALUE entries.
     */
    public int pageSize = Integer.MAX_VALUE;
    public ThumbListAdapter adapter;
    /**
     * Shared with the adapter and filled by ThumbLikesLoader. The adapter shows changes once the
     * loader calls notifyDataSetChanged.
     */
    public List<JSONObject> items = new ArrayList<>();
    public TextView tipsText;

    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by the adapter with the id of the tapped member
                case 565:
                    final String memberId = msg.obj.toString();
                    // A new handler is made for each tap so that it captures that tap's member id;
                    // ThumbBlockCheck posts 98787 to it only when blockRelation is 0.
                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            switch (msg.what) {
                                case 98787:
                                    // The own-id check runs only after the block check finds no
                                    // block, so tapping your own entry still makes a network
                                    // request first.
                                    if(memberId.equals(Application.instance2.getMemberId())) {
                                        AppUtils2.showLongToast(R.string.Cantsendmessagetoyourself);
                                        return;
                                    }
                                    M2mMsgService m2mMsgService = ObjectRegistry.getInstance(M2mMsgService.class);
                                    // The chat screen opens only if prepareChat returns true.
                                    if (m2mMsgService.prepareChat(memberId, TopicActivity.topicMessage)) {
                                        Intent intent = new Intent(getActivity(), M2mMsgActivity.class);
                                        intent.putExtra("memberId",memberId);
                                        startActivity(intent);
                                    }

                                    break;
                            }
                        }
                    };
                    new ThumbBlockCheck(ThumbListTopicFragment.this,memberId,handler).start2();


                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_thumb_list_fm, container, false);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swiprefresh_layout);
        recyclerView = (LoadMoreRecyclerView) v.findViewById(R.id.recycler_v);
        tipsText = (TextView) v.findViewById(R.id.thumb_tips_text);
        adapter = new ThumbListAdapter(getActivity(), items);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setAdapter(adapter);
        // Setting this lets the adapter's messages reach messageHandler.
        adapter.handler = messageHandler;

        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loading more only turns the trigger back on; no further page is requested.
                recyclerView.setLoadMoreEnabled(true);
            }
        });
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //点击下拉刷新后要做的事情
                pageNo = 1;
                new ThumbLikesLoader(ThumbListTopicFragment.this).start2();


                // The spinner is hidden as soon as the loader starts, not when its result arrives.
                refreshLayout.setRefreshing(false);
            }
        });

        pageNo = 1;
        // The first load starts when the view is created; its results reach items through
        // ThumbLikesLoader.onResult.
        new ThumbLikesLoader(ThumbListTopicFragment.this).start2();

        return v;
    }


}
