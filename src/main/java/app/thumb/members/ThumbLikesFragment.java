/*
 * Lists the members returned for "likes" on ThumbListActivity.dynamicId and lets the user open a
 * chat with one of them. loadLikes runs an inline BackgroundTask that fetches the list and
 * rebuilds items, which ThumbListAdapter displays. onCreateView calls loadLikes on creation, on
 * swipe refresh and on load-more. A 565 message from the adapter carries a member id and starts
 * CheckBlockRelationForLikeTask with its own handler. That handler opens M2mMsgActivity on 98787,
 * unless the id matches Application.instance2.getMemberId() or prepareChat returns false.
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
import app.media.files.BackgroundTask;
import app.presentation.base.BaseTalkActivity;
import app.registry.ObjectRegistry;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import app.chat.M2mMsgService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ThumbLikesFragment extends BaseTalkActivity {

    public SwipeRefreshLayout refreshLayout;
    public LoadMoreRecyclerView recyclerView;
    public ThumbListAdapter adapter;
    /**
     * This is the same instance passed to ThumbListAdapter in onCreateView. loadLikes clears and
     * refills it in place, so replacing the reference would leave the adapter showing the old
     * list.
     */
    public List<JSONObject> items = new ArrayList<>();
    public TextView tipsText;

    /**
     * Target of the adapter's messages; for what 565, msg.obj must be present, as its toString()
     * becomes the member id.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 565) {
                final String memberId = msg.obj.toString();
                // One handler per request captures memberId, so separate checks for different
                // members each open the chat for their own member.
                Handler handler1 = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 98787) {
                            // When the id equals Application.instance2.getMemberId(), a toast is
                            // shown instead of a chat.
                            if (memberId.equals(Application.instance2.getMemberId())) {
                                AppUtils2.showLongToast(R.string.Cantsendmessagetoyourself);
                                return;
                            }
                            // M2mMsgActivity starts only if prepareChat returns true for this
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

                new CheckBlockRelationForLikeTask(ThumbLikesFragment.this,memberId, handler1).start2();


            }
        }
    };

    /**
     * Each call fetches the whole likes list with no page argument and replaces items. Load-more
     * therefore repeats the same request rather than appending a page.
     */
    public void loadLikes() {
        new BackgroundTask<HttpResult>() {
            @Override
            public void runInBackground(Subscriber<? super HttpResult> subscriber) throws Throwable {
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class)
                        .queryCommentLikeOrJoin(ThumbListActivity.dynamicId, "likes");
                subscriber.onNext(result);
            }

            @Override
            public void onResult(HttpResult httpResult) {
                // On a failed result, the current items and views stay as they are.
                if (httpResult.success){
                    try {
                        AppLog.logError("___jsonObject__pl__________",httpResult.data.toString());
                        // Clearing first makes every call a full replace; a JSON error later
                        // leaves the list cleared or partly refilled.
                        items.clear();
                        JSONArray jsonArray=new JSONArray(httpResult.data.toString());
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject=jsonArray.getJSONObject(i);
                            // memberId mirrors id, e.g. {"id":"7"} gains "memberId":"7"; a missing
                            // id throws and stops the loop.
                            jsonObject.put("memberId",jsonObject.getString("id"));
                            items.add(jsonObject);
                        }
                        // An empty result shows the Amanwithoutthumbup tip in place of the list.
                        if (items.size() == 0) {
                            tipsText.setText(R.string.Amanwithoutthumbup);
                            tipsText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            tipsText.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        // The adapter is reattached and notified so the rebuilt items are drawn.
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        recyclerView.setLoadMoreEnabled(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_thumb_list_fm, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiprefresh_layout);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.recycler_v);
        tipsText = (TextView) view.findViewById(R.id.thumb_tips_text);
        adapter = new ThumbListAdapter(getActivity(), items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Links the handler to the adapter; this must follow the adapter's creation above.
        adapter.handler = handler;
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more reruns the full load through loadLikes.
                loadLikes();

            }
        });
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on,
                R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLikes();
                // The spinner stops as soon as the request starts, not when results arrive.
                refreshLayout.setRefreshing(false);
            }
        });

        // The first load runs only after tipsText, recyclerView and adapter are set, since
        // onResult uses all three.
        loadLikes();
        return view;
    }
}
