/*
 * Lists the entries returned for "comments" on the current dynamic and lets the user open a
 * one-to-one chat with one of them. onCreateView builds the list around items, hands handler to
 * ThumbListAdapter, and starts LoadCommentsTask on creation and on each swipe refresh. A message
 * with what 565 carries a member id in obj and starts CheckBlockRelationForCommentTask with a
 * per-request handler. When that task reports 98787, M2mMsgActivity opens unless the id equals
 * Application.instance2.getMemberId() or prepareChat returns false.
 */
package app.thumb.members;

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

import app.feed.ui.ThumbListAdapter;
import app.presentation.base.BaseTalkActivity;
import app.registry.ObjectRegistry;
import app.fennodex.core.AppUtils2;
import app.chat.M2mMsgService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ThumbCommentFragment extends BaseTalkActivity {

    public SwipeRefreshLayout refreshLayout;
    public LoadMoreRecyclerView recyclerView;
    public ThumbListAdapter adapter;
    /**
     * Shared by reference with the adapter and LoadCommentsTask, which clears and refills it in
     * place; it must stay the same instance the adapter was built with.
     */
    public List<JSONObject> items = new ArrayList<>();
    public TextView tipsText;

    /**
     * Handles only what 565; msg.obj must be non-null, since its toString() is taken as the member
     * id.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 565) {
                final String memberId = msg.obj.toString();
                // A new handler per request keeps the captured memberId with its own block check;
                // it reacts only to 98787, which the task sends when blockRelation is 0.
                Handler handler1 = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 98787) {
                            // Chatting with the id from Application.instance2.getMemberId() is
                            // refused with a toast before any chat setup.
                            if (memberId.equals(Application.instance2.getMemberId())) {
                                AppUtils2.showLongToast(R.string.Cantsendmessagetoyourself);
                                return;
                            }
                            // The chat activity starts only when prepareChat returns true for this
                            // member and TopicActivity.topicMessage.
                            if (ObjectRegistry.getInstance(M2mMsgService.class)
                                    .prepareChat(memberId, TopicActivity.topicMessage)) {
                                Intent intent = new Intent(getActivity(), M2mMsgActivity.class);
                                intent.putExtra("memberId", memberId);
                                startActivity(intent);
                            }
                        }
                    }
                };
                new CheckBlockRelationForCommentTask(ThumbCommentFragment.this,memberId, handler1).start2();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_thumb_list_fm, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiprefresh_layout);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.recycler_v);
        tipsText = (TextView) view.findViewById(R.id.thumb_tips_text);
        adapter = new ThumbListAdapter(getActivity(), items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Gives the adapter the handler that receives the 565 messages; it must come after the
        // adapter is created.
        adapter.handler = handler;
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more only re-enables itself here; no further data is fetched.
                recyclerView.setLoadMoreEnabled(true);
            }
        });
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on,
                R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new LoadCommentsTask(ThumbCommentFragment.this).start2();
                // The refresh indicator is cleared right after the task starts, not when its
                // result arrives.
                refreshLayout.setRefreshing(false);
            }
        });

        // The initial load runs after all views are bound, because onResult writes to tipsText,
        // recyclerView and adapter.
        new LoadCommentsTask(this).start2();
        return view;
    }

}
