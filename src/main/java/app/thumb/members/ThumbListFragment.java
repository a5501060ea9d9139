/*
 * Lists the members returned by queryCommentLikeOrJoin with "joins" for
 * ThumbListActivity.dynamicId and can open a chat with one of them. onCreateView wires the
 * adapter, load-more and pull-to-refresh, and all three call loadMembers to refetch the whole
 * list. The adapter is given actionHandler. A message with what 565 and a member id in obj starts
 * a BlockCheckTask. When that check reports relation 0, the chat screen opens, provided the member
 * is not the current user and prepareChat allows it.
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
import com.garvira.fennodex.presentation.view.activity.top.ThumbListActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.ThumbListAdapter;
import app.chat.M2mMsgService;
import app.media.files.BackgroundTask;
import app.presentation.base.BaseTalkActivity;
import app.registry.ObjectRegistry;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ThumbListFragment extends BaseTalkActivity {
    /**
     * The adapter is given this same list object. loadMembers clears and refills it in place
     * rather than replacing it, then notifies the adapter.
     */
    public List<JSONObject> members = new ArrayList<>();

    public ThumbListAdapter memberAdapter;
    public SwipeRefreshLayout refreshLayout;
    public LoadMoreRecyclerView recyclerView;
    public TextView emptyTipText;

    /**
     * The no-argument Handler constructor binds this handler to the looper of the thread that
     * creates the fragment.
     */
    public Handler actionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 565:
                    // msg.obj must not be null, because its toString() is taken as the member id.
                    final String memberId = msg.obj.toString();
                    ThumbListFragment fragment = ThumbListFragment.this;
                    // A new handler is made for each request and captures this memberId, so each
                    // block check answers for the member it was started for.
                    Handler resultHandler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // 98787 is the message BlockCheckTask sends when blockRelation is 0. A
                            // non-zero relation never reaches here, because the task opens
                            // BlockDialogActivity instead.
                            if (msg.what == 98787) {
                                // Messaging oneself is refused with a toast, even when the block
                                // check passed.
                                if (memberId.equals(Application.instance.getMemberId())) {
                                    AppUtils2.showLongToast(R.string.Cantsendmessagetoyourself);
                                    return;
                                }
                                // Check permission
                                M2mMsgService checker = ObjectRegistry.getInstance(M2mMsgService.class);
                                // prepareChat receives the member id and
                                // TopicActivity.topicMessage, and the chat screen opens only if it
                                // returns true.
                                if (checker.prepareChat(memberId, TopicActivity.topicMessage)) {
                                    startActivity(new Intent(
                                            getActivity(), M2mMsgActivity.class
                                    ).putExtra("memberId", memberId));
                                }
                            }
                        }
                    };
                    new BlockCheckTask(fragment, memberId, resultHandler).execute();
                    break;
            }
        }
    };

    /**
     * Fetches the full "joins" list for the current dynamic on every call. Nothing is paged, so
     * load-more and refresh both rebuild the same list from scratch.
     */
    public void loadMembers() {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult result = api.queryCommentLikeOrJoin(
                        ThumbListActivity.dynamicId, "joins"
                );
                subscriber.onNext(result);
            }

            @Override
            public void onResult(Object data) {
                HttpResult result = (HttpResult) data;
                // A failed request leaves the list and all views as they were.
                if (result.success) {
                    try {
                        AppLog.logError("___jsonObject__pl__________", result.data.toString());
                        // Because the list is cleared before parsing, a JSONException part-way
                        // through leaves only the entries read so far, and the adapter is not
                        // notified of them.
                        members.clear();
                        JSONArray jsonArray = new JSONArray(result.data.toString());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Each entry's "id" is copied into a "memberId" key. An entry without
                            // "id" throws and ends the loop at that point.
                            object.put("memberId", object.getString("id"));
                            members.add(object);
                        }
                        // An empty array shows the tip text and hides the list. For example, 0
                        // entries show the tip, while 3 entries show the list.
                        if (members.size() == 0) {
                            emptyTipText.setText(R.string.Thepersonwhodidnotparticipateinthecompetition);
                            emptyTipText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            emptyTipText.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        recyclerView.setAdapter(memberAdapter);
                        memberAdapter.notifyDataSetChanged();
                        // Load-more is re-enabled after every load, so the listener can fire again
                        // and call loadMembers once more.
                        recyclerView.setHasMore(true);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_thumb_list_fm, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiprefresh_layout);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.recycler_v);
        emptyTipText = (TextView) view.findViewById(R.id.thumb_tips_text);

        // The adapter gets the members list before the first load, so it starts empty and fills
        // when loadMembers notifies it.
        memberAdapter = new ThumbListAdapter(getActivity(), members);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(memberAdapter);
        // Handing actionHandler to the adapter is what lets it post messages such as 565 to the
        // switch above.
        memberAdapter.handler = actionHandler;
        recyclerView.setHasMore(true);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMembers();
            }
        });
        refreshLayout.setColorSchemeResources(R.color.yellow_off,
                R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMembers();
                // The refresh spinner is cleared right after loadMembers is called, not when its
                // result arrives.
                refreshLayout.setRefreshing(false);
            }
        });
        // The first load starts while the view is being created, before it is returned.
        loadMembers();
        return view;
    }
}
