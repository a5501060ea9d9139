/*
 * Shows the user's withdrawals as a paged, pull-to-refresh list. loadData runs a BackgroundTask
 * that posts "start" = offset and "limit" = pageSize to the withdraw list endpoint. onResult then
 * appends the returned JSON objects to items, and the inner adapter binds them into rows. offset
 * is shared state: scrolling to the end raises it by 10 before loading, and refreshing resets it
 * to 0. Results whose captured offset no longer matches are dropped. Tapping a row hands that
 * row's JSON object to a WithdrawalItemClickListener.
 */
package com.garvira.fennodex.presentation.view.activity.pay;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.ChatApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.pay.flow.WithdrawalItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class Withdrawal_List_Activity extends BaseActivity {

    /**
     * Start index of the most recently requested page. The load-more and failure paths step it by
     * a literal 10, which equals pageSize, so the two values have to change together.
     */
    public int offset = 0;
    public int pageSize = 10;
    /**
     * Rows in server order, appended page after page. The list is cleared only when a page for
     * offset 0 arrives.
     */
    public List<JSONObject> items = new ArrayList<>();
    public WithdrawalAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public LoadMoreRecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal__list_);
        setTitle(R.string.Withdrawalorder);
        adapter = new WithdrawalAdapter();
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprefresh_layout);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recycler_v);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After the first page, for example, offset goes from 0 to 10, so the next request
                // sends start "10" and limit "10".
                offset += 10;
                loadData();
            }
        });
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the arriving result take the clearing branch in onResult.
                offset = 0;
                loadData();
                // The spinner is turned off right away rather than when the data arrives.
                refreshLayout.setRefreshing(false);
            }
        });
        loadData();
    }

    public void loadData() {
        final int requestOffset = offset;
        new BackgroundTask(){
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi chatApi = InstanceRegistry.getInstance(RemoteApi.class);
                // offset is captured when the load starts, so the page requested is the value at
                // that moment.
                String off = AppHelper.appendIntAndStringReturn(new StringBuilder(), requestOffset, "");
                String pageS = AppHelper.appendIntAndStringReturn(new StringBuilder(), pageSize, "");
                HttpApi httpApi = ApiManager.getInstance().create(ChatApi.class);
                // Both parameters are sent as strings, so a third page asks for start "20" and
                // limit "10".
                HttpResult httpResult = httpApi.request("/wallet/withdraw/my/list.json", AppHelper.createTwoEntryMap("start", off, "limit", pageS));
                // A failed request emits null, which onResult handles the same way as an empty
                // response.
                subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
            }

            @Override
            public void onResult(Object result) {
                // Suppose a refresh resets offset to 0 while the page at 20 is still loading. That
                // stale page then no longer matches and is discarded, so it cannot be mixed into
                // the fresh list.
                if (requestOffset != offset) {
                    return;
                }
                String data = (String) result;
                if (StringUtils.isNotEmpty(data)){
                    try {
                        JSONArray jsonArray = new JSONArray(data);
                        // A first page replaces the old rows and re-sets the adapter; every later
                        // page is only appended.
                        if (offset == 0){
                            items.clear();
                            recyclerView.setAdapter(adapter);
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            items.add(item);
                        }
                        adapter.notifyDataSetChanged();
                       // Load-more is re-enabled after every parsed page, including an empty
                       // array.
                       recyclerView.setLoadMoreEnabled(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    // On failure offset steps back one page and the load is marked finished, so
                    // the next scroll asks for the same page again.
                    if (offset > 0) {
                        offset -= 10;
                    }
                    recyclerView.notifyMoreFinish(true);
                }

            }
        }.start();
    }


    public class WithdrawalAdapter extends RecyclerView.Adapter {
        public final Withdrawal_List_Activity activity = Withdrawal_List_Activity.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            JSONObject item = items.get(position);
            // Holders are recycled, so the account text is cleared first. This way an exception
            // below cannot leave another row's account on screen.
            viewHolder.accountView.setText("");
            try {
                viewHolder.amountView.setText(StringUtils.formatAmount(item.getString("amount").toString()));
                viewHolder.timeView.setText(StringUtils.formatDate(item.getString("createTime")));
                String type = "";
                String types = item.getString("type");
                if (types.equals("1")) {
                   type = getString(R.string.wechat) + " : ";
                    // The "tag" field is itself a JSON string; its "account" value is appended
                    // after the label, for example the wechat label, then " : ", then the account.
                    JSONObject jsonObject = new JSONObject(item.getString("tag"));
                    type += jsonObject.getString("account");
                } else if (types.equals("2")) {
                    type = getString(R.string.Paytreasure) + " : ";
                    JSONObject jsonObject = new JSONObject(item.getString("tag"));
                    type += jsonObject.getString("account");
                } else if (types.equals("3")) {
                    type = "Pay Pal : ";
                    JSONObject jsonObject = new JSONObject(item.getString("tag"));
                    type += jsonObject.getString("account");
                }
                viewHolder.accountView.setText(type);
               String status = item.getString("status");
                if (status.equals("0")) {
                    viewHolder.statusView.setText(getString(R.string.Inthereview));
                } else if (status.equals("1")) {
                    viewHolder.statusView.setText(getString(R.string.complete));
                } else if (status.equals("2")) {
                    viewHolder.statusView.setText(getString(R.string.Hasrefusedto));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The status is blanked on failure so that a reused holder does not show the
                // previous row's status.
                viewHolder.statusView.setText("");
            }
            // A new listener is attached on every bind, carrying this adapter and the JSON object
            // for this position.
            viewHolder.contentLayout.setOnClickListener(new WithdrawalItemClickListener(this, item));
        }

        public ViewHolder createItemHolder(ViewGroup parent) {
            View view = AppHelper.inflateLayout(parent, R.layout.withdrawal_item_list_layout, parent, false);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView statusView;
            public TextView timeView;
            public TextView amountView;
            public TextView accountView;
            public LinearLayout contentLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                statusView = (TextView) itemView.findViewById(R.id.topup);
                timeView = (TextView) itemView.findViewById(R.id.list_item_time);
                accountView = (TextView) itemView.findViewById(R.id.ebalanceof);
                amountView = (TextView) itemView.findViewById(R.id.list_item_countss);
                contentLayout = (LinearLayout) itemView.findViewById(R.id.transation_linear);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name matches the one in onResume so that Umeng pairs the start and end events.
        MobclickAgent.onPageEnd("Withdrawal_List_Activity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Withdrawal_List_Activity");
        MobclickAgent.onResume(this);
    }
}
