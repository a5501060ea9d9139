/*
 * Shows a list filled by TopicCommentsLoader, with pull-to-refresh, and opens a private chat when
 * a member is picked. onCreateView inflates the layout, wires a ThumbListAdapter over items, and
 * starts the loader at page 1. The adapter posts 565 with a member id to messageHandler. That
 * handler runs BlockCheckTask with an inner Handler, which opens M2mMsgActivity when 98787
 * arrives, unless the id is the user's own or prepareChat returns false.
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

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.registry.ObjectRegistry;
import app.chat.M2mMsgService;
import app.feed.ui.ThumbListAdapter;
import app.presentation.base.BaseTalkActivity;
import app.fennodex.core.AppUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ThumbListFragment extends BaseTalkActivity {
    public SwipeRefreshLayout refreshLayout;
    public LoadMoreRecyclerView recyclerView;
    public TextView tipsText;
    public ThumbListAdapter adapter;
    public int page = 1;
    public int lastPage = Integer.MAX_VALUE;
    public List<JSONObject> items = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_thumb_list_fm, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiprefresh_layout);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.recycler_v);
        tipsText = (TextView) view.findViewById(R.id.thumb_tips_text);
        adapter = new ThumbListAdapter(getActivity(), items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // messageHandler is a field initializer, so it already exists when onCreateView hands it
        // to the adapter.
        adapter.handler = messageHandler;
        recyclerView.notifyMoreFinish(true);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // onLoadMore only reports the load as finished and starts no load, so scrolling to
                // the end fetches nothing more.
                recyclerView.notifyMoreFinish(true);
            }
        });
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset to 1 before each refresh load.
                page = 1;
                new TopicCommentsLoader(ThumbListFragment.this).start2();

                // The spinner is stopped right after the loader starts, not when its result
                // arrives.
                refreshLayout.setRefreshing(false);
            }
        });
        // The first load runs as soon as the view is created, at page 1.
        page = 1;
        new TopicCommentsLoader(ThumbListFragment.this).start2();
        return view;
    }

    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 565: a member was picked from the list, msg.obj holds the member id
            if (msg.what == 565) {
                final String memberId = msg.obj.toString();
                // 98787 is sent once the member is known not to be blocked
                Handler cx = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 98787) {
                            // Picking your own id shows a toast and stops before prepareChat runs.
                            if (memberId.equals(Application.instance2.getMemberId())) {
                                AppUtils2.showLongToast(R.string.Cantsendmessagetoyourself);
                                return;
                            }

                            // The chat activity opens only when prepareChat returns true.
                            if (ObjectRegistry.getInstance(M2mMsgService.class).prepareChat(memberId, TopicActivity.topicMessage)) {
                                startActivity(new Intent(getActivity(), M2mMsgActivity.class)
                                        .putExtra("memberId", memberId));
                            }
                        }
                    }
                };
                // BlockCheckTask posts 98787 to cx only when the block relation is 0; otherwise it
                // opens BlockDialogActivity and cx receives nothing.
                new BlockCheckTask(ThumbListFragment.this, memberId, cx).start2();

            }
        }
    };
}
