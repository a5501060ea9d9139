/*
 * Shows a paged list of wallet transactions fetched from /wallet/detail/list.json, ten at a time,
 * with pull-to-refresh and load-more paging. onCreate wires the RecyclerView, both listeners and
 * the first load. Each listener changes the shared offset field and then calls loadTransactions.
 * That method posts start and limit in a background task and, on the result, fills the
 * transactions list that the adapter reads by position. A page for offset 0 replaces the list and
 * any other page appends to it. The adapter maps each row's type string to a title, a signed
 * amount and a balance line, and opens a detail screen when a row is tapped.
 */
package com.garvira.fennodex.presentation.view.activity.pay;

import android.content.Intent;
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

import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.api.service.ChatApi;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * The loader and the adapter share state through the fields below, so any change to one side has
 * to keep the other in step.
 */
public class TransactionListActivity extends BaseActivity {

    /**
     * Rows in the order the server sent them. Only the result handler changes this list, and each
     * change is followed by notifyDataSetChanged so the adapter's positions stay valid.
     */
    public List<JSONObject> transactions = new ArrayList<>();
    public TransactionAdapter adapter;
    /**
     * Start index of the most recently requested page, sent as start. Load-more adds 10, refresh
     * sets it to 0, and an empty or rejected result moves it back by 10 with a floor of 0.
     */
    public int offset = 0;
    /**
     * Sent as limit. The offset steps use the literal 10, which equals this value.
     */
    public int pageSize = 10;
    public LoadMoreRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Starts one page request for the current offset. The HTTP call runs in runInBackground, and
     * onResult receives the response string and updates the list.
     */
    public void loadTransactions() {
        (new BackgroundTask() {

            // The offset this request was made for, so a late result can be matched to it.
            private final int requestOffset = TransactionListActivity.this.offset;

            // Runs with whatever runInBackground emitted: either the page's JSON array text or
            // null when the call did not succeed.
            @Override
            public void onResult(Object result) {
                // A result for an offset that is no longer current is dropped.
                if (this.requestOffset != TransactionListActivity.this.offset) {
                    return;
                }
                // A string or null, depending on what the background step passed to onNext.
                String response = (String) result;
                if (StringUtils.isNotEmpty(response)) {
                    try {
                        JSONArray array = new JSONArray(response);
                        // An empty page means the offset went past the end. Stepping it back makes
                        // the next load-more ask for the same start again. Example: with
                        // requestOffset 20 and an empty array, offset becomes 10, so the next
                        // load-more requests 20 again.
                        if (array.length() == 0) {
                            TransactionListActivity.this.offset = Math.max(0, this.requestOffset - 10);
                        }
                        JSONObject jsonObject;
                        // A page for offset 0 replaces everything, as on refresh or the first
                        // load. Attaching the adapter again makes the RecyclerView rebind from the
                        // cleared list.
                        if (this.requestOffset == 0) {
                            TransactionListActivity.this.transactions.clear();
                            TransactionListActivity.this.recyclerView.setAdapter(TransactionListActivity.this.adapter);
                        }

                        // Appends after any rows already loaded, so pages line up in request
                        // order.
                        for (int i = 0; i < array.length(); ++i) {
                            jsonObject = array.getJSONObject(i);
                            TransactionListActivity.this.transactions.add(jsonObject);
                        }

                        // Notifies the adapter only after the whole page is appended, then reports
                        // the load as complete to the list.
                        TransactionListActivity.this.adapter.notifyDataSetChanged();
                        TransactionListActivity.this.recyclerView.setLoadComplete(true);
                    } catch (JSONException e) {
                        // A parse failure only prints the trace, and offset and the load-complete
                        // state are left unchanged.
                        e.printStackTrace();
                    }
                } else {
                    // A rejected or missing response takes the same rollback as an empty page and
                    // also ends the load state, so the user can retry by scrolling.
                    TransactionListActivity.this.offset = Math.max(0, this.requestOffset - 10);
                    TransactionListActivity.this.recyclerView.setLoadComplete(true);
                }

            }

            // Reads offset and pageSize when it runs, not the captured requestOffset.
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                String data = null;
                // start and limit carry the offset and the page size as strings. For example,
                // offset 20 and pageSize 10 give start 20 and limit 10.
                String start = AppHelper.appendIntAndStringReturn((new StringBuilder()), TransactionListActivity.this.offset, "");
                String limit = AppHelper.appendIntAndStringReturn((new StringBuilder()), TransactionListActivity.this.pageSize, "");
                RemoteApi api = InstanceRegistry.<RemoteApi>getInstance(RemoteApi.class);
                // If the registry has no RemoteApi instance, the task ends with a
                // NullPointerException before any request is sent. The same happens below if the
                // ChatApi is missing.
                if (api == null) {
                    throw new NullPointerException();
                }
                ChatApi chatApi = ApiManager.getInstance().getApi(ChatApi.class);
                if (chatApi == null) {
                    throw new NullPointerException();
                }
                // The request body is a two-entry map holding the start and limit keys.
                HttpResult httpResult = chatApi
                        .postResult("/wallet/detail/list.json", AppHelper.createTwoEntryMap(
                                "start", start, "limit", limit));
                // The data is kept only when the result reports success. Otherwise data stays
                // null.
                if (httpResult.success)
                    data = httpResult.data.toString();
                // Emits on every completed call, null included, so onResult can roll the offset
                // back.
                subscriber.onNext(data);
            }
        }).execute();
    }

    /**
     * The steps run in order: layout, views, the adapter attached before any load, then the
     * listeners, and the first load last so its result has an adapter to notify.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_transaction_list);
        this.setTitle(R.string.Transactiondetails);
        this.adapter = new TransactionAdapter();
        this.swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swiprefresh_layout);
        this.recyclerView = (LoadMoreRecyclerView) this.findViewById(R.id.recycler_v);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        // Reports the list as not loading before any load-more can fire.
        this.recyclerView.setLoadComplete(true);
        // Scrolling to the end asks for the next page by moving the offset forward 10. The result
        // handler moves it back if that page turns out empty.
        this.recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                TransactionListActivity activity = TransactionListActivity.this;
                activity.offset = activity.offset + 10;
                activity.loadTransactions();
            }
        });
        this.swipeRefreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        // A pull resets offset to 0, so the response takes the replace path in onResult.
        this.swipeRefreshLayout.setOnRefreshListener(new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                TransactionListActivity activity = TransactionListActivity.this;
                activity.offset = 0;
                activity.loadTransactions();
                // Hides the spinner right after the request starts, without waiting for the
                // result.
                TransactionListActivity.this.swipeRefreshLayout.setRefreshing(false);
            }
        });
        // offset is still 0 here, so this first result fills the list from scratch.
        this.loadTransactions();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume so each start record pairs with an end record.
        MobclickAgent.onPageEnd("TransactionListActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TransactionListActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * Uses the raw adapter type, so onBindViewHolder casts to the one holder type this adapter
     * creates.
     */
    public class TransactionAdapter extends RecyclerView.Adapter {

        /**
         * Fills one recycled holder from the JSON row at position. Every field is read with
         * getString, so a missing key throws JSONException and skips the rest of the binding,
         * which leaves views as this or an earlier binding set them.
         */
        public void bindItem(TransactionListActivity.TransactionAdapter.TransactionViewHolder holder, int position) {
            JSONObject item = TransactionListActivity.this.transactions.get(position);
            try {
                // createTime and amount are formatted by StringUtils before display.
                holder.timeView.setText(StringUtils.formatTime(item.getString("createTime").toString()));
                // Default text for the amount. The withdrawal types replace it with the freeze
                // field, and the appointment and bonus types format amount again.
                String amount = StringUtils.formatAmount(item.getString("amount").toString());

                String type = item.getString("type").toString();
                // Holders are recycled, so visibility is reset to VISIBLE first. The freeze and
                // unfreeze types set it to INVISIBLE, and the appointment types rely on this reset
                // instead of setting it themselves.
                holder.balanceView.setVisibility(View.VISIBLE);
                String title;
                // The top-up types all show a leading plus and keep the balance line visible.
                if (type.equals("recharge")) {
                    holder.amountView.setText("+ " + amount);
                    title = TransactionListActivity.this.getString(R.string.Platformtopup);
                    holder.balanceView.setVisibility(View.VISIBLE);
                } else if (type.equals("wx_recharge")) {
                    holder.amountView.setText("+ " + amount);
                    title = TransactionListActivity.this.getString(R.string.WeChattopup);
                    holder.balanceView.setVisibility(View.VISIBLE);
                } else if (type.equals("ali_recharge")) {
                    holder.amountView.setText("+ " + amount);
                    title = TransactionListActivity.this.getString(R.string.Paytreasuretoprepaidphone);
                    holder.balanceView.setVisibility(View.VISIBLE);
                } else if (type.equals("pp_recharge")) {
                    holder.amountView.setText("+ " + amount);
                    title = TransactionListActivity.this.getString(R.string.ThePayPalprepaidphone);
                    holder.balanceView.setVisibility(View.VISIBLE);
                } else if (type.equals("wx_withdraw_cach_freeze")) {
                    if (amount.startsWith("-"))
                        holder.amountView.setText(" " + amount.substring(1, amount.length()));
                    else
                        holder.amountView.setText(" " + amount);
                    holder.balanceView.setVisibility(View.INVISIBLE);
                    title = TransactionListActivity.this.getString(R.string.WeChatwithdrawalfreeze);
                } else if (type.equals("ali_withdraw_cach_freeze")) {
                    if (amount.startsWith("-"))
                        holder.amountView.setText(" " + amount.substring(1, amount.length()));
                    else
                        holder.amountView.setText(" " + amount);
                    holder.balanceView.setVisibility(View.INVISIBLE);
                    title = TransactionListActivity.this.getString(R.string.Paytreasuretoshowfreeze);
                } else if (type.equals("pp_withdraw_cach_freeze")) {
                    if (amount.startsWith("-"))
                        holder.amountView.setText(" " + amount.substring(1, amount.length()));
                    else
                        holder.amountView.setText(" " + amount);
                    holder.balanceView.setVisibility(View.INVISIBLE);
                    title = TransactionListActivity.this.getString(R.string.Paypalwithdrawalfreeze);
                } else if (type.equals("wx_withdraw_unfreeze")) {
                    if (amount.startsWith("-"))
                        holder.amountView.setText(" " + amount.substring(1, amount.length()));
                    else
                        holder.amountView.setText(" " + amount);
                    holder.balanceView.setVisibility(View.INVISIBLE);
                    title = TransactionListActivity.this.getString(R.string.WeChatwithdrawalcancelthefreeze);
                } else if (type.equals("ali_withdraw_unfreeze")) {
                    if (amount.startsWith("-"))
                        holder.amountView.setText(" " + amount.substring(1, amount.length()));
                    else
                        holder.amountView.setText(" " + amount);
                    holder.balanceView.setVisibility(View.INVISIBLE);
                    title = TransactionListActivity.this.getString(R.string.Paytreasuretowithdrawcancelthefreeze);
                } else if (type.equals("pp_withdraw_unfreeze")) {
                    if (amount.startsWith("-"))
                        holder.amountView.setText(" " + amount.substring(1, amount.length()));
                    else
                        holder.amountView.setText(" " + amount);
                    holder.balanceView.setVisibility(View.INVISIBLE);
                    title = TransactionListActivity.this.getString(R.string.Paypalwithdrawalcancelthefreeze);
                } else if (type.equals("debit")) {
                    holder.amountView.setText(" " + amount);
                    title = TransactionListActivity.this.getString(R.string.Platformdeductions);
                    holder.balanceView.setVisibility(View.VISIBLE);
                } else if (type.equals("wx_withdraw_cach")) {
                    amount = StringUtils.formatAmount(item.getString("freeze").toString());
                    holder.amountView.setText(" " + amount);
                    title = TransactionListActivity.this.getString(R.string.WeChatwithdrawal);
                    holder.balanceView.setVisibility(View.VISIBLE);
                } else if (type.equals("ali_withdraw_cach")) {
                    amount = StringUtils.formatAmount(item.getString("freeze").toString());
                    holder.amountView.setText(" " + amount);
                    title = TransactionListActivity.this.getString(R.string.Paytreasuretowithdraw);
                    holder.balanceView.setVisibility(View.VISIBLE);
                } else if (type.equals("pp_withdraw_cach")) {
                    amount = StringUtils.formatAmount(item.getString("freeze").toString());
                    holder.amountView.setText(" " + amount);
                    title = TransactionListActivity.this.getString(R.string.Paypalwithdrawal);
                    holder.balanceView.setVisibility(View.VISIBLE);
                } else if (type.equals("mmt_out")) {
                    holder.amountView.setText(" " + amount);
                    title = TransactionListActivity.this.getString(R.string.Teachingspending);
                    holder.balanceView.setVisibility(View.VISIBLE);
                } else if (type.equals("mmt_in")) {
                    holder.amountView.setText("+ " + amount);
                    title = TransactionListActivity.this.getString(R.string.Teachingincome);
                    holder.balanceView.setVisibility(View.VISIBLE);
                } else if (type.equals("material_adopt_recharge")) {
                    holder.amountView.setText("+ " + amount);
                    title = TransactionListActivity.this.getString(R.string.Readingcontestfootagewasadopted);
                    holder.balanceView.setVisibility(View.VISIBLE);
                } else if (type.equals("contest_win_recharge")) {
                    holder.amountView.setText("+ " + amount);
                    title = TransactionListActivity.this.getString(R.string.ReadAloudcontestwinnerward);
                    holder.balanceView.setVisibility(View.VISIBLE);
                } else if (type.equals("appointment_freeze")) {
                    title = TransactionListActivity.this.getString(R.string.Moneyfronzenfortutoringlessoninvitationsent);
                    amount = StringUtils.formatAmount(item.getString("amount").toString());
                    holder.amountView.setText(" " + amount);
                } else if (type.equals("appointment_back_unfreeze")) {
                    title = TransactionListActivity.this.getString(R.string.Moneyunfrozenfortutoringlessoninvitationwithdrawn);
                    amount = StringUtils.formatAmount(item.getString("amount").toString());
                    holder.amountView.setText(" " + amount);
                } else if (type.equals("appointment_reject_unfreeze")) {
                    title = TransactionListActivity.this.getString(R.string.Moneyunfrodsdsdsdsdsdeaccept);
                    amount = StringUtils.formatAmount(item.getString("amount").toString());
                    holder.amountView.setText(" " + amount);
                } else if (type.equals("appointment_expire_unfreeze")) {
                    title = TransactionListActivity.this.getString(R.string.Moneyunfrozenfortutoringlessoninvitationexpired);
                    amount = StringUtils.formatAmount(item.getString("amount").toString());
                    holder.amountView.setText(" " + amount);
                } else if (type.equals("appointment_source_cancess_unfreeze")) {
                    title = TransactionListActivity.this.getString(R.string.Moneyunfrozenfortutoringlessoncancelled);
                    amount = StringUtils.formatAmount(item.getString("amount").toString());
                    holder.amountView.setText(" " + amount);
                } else if (type.equals("appointment_receiver_cancess_unfreeze")) {
                    title = TransactionListActivity.this.getString(R.string.Moneyunfrozenfortutoringlessoncancelled);
                    amount = StringUtils.formatAmount(item.getString("amount").toString());
                    holder.amountView.setText(" " + amount);
                } else if (type.equals("appointment_auto_finish_unfreeze")) {
                    title = TransactionListActivity.this.getString(R.string.Moneyunfrozenfortutoringlessonfinished);
                    amount = StringUtils.formatAmount(item.getString("amount").toString());
                    holder.amountView.setText(" " + amount);
                } else if (type.equals("appointment_confirm_unfreeze")) {
                    title = TransactionListActivity.this.getString(R.string.Moneyunfrozenfortutoringlessoncompletionconfirmed);
                    amount = StringUtils.formatAmount(item.getString("amount").toString());
                    holder.amountView.setText(" " + amount);
                } else if (type.equals("appointment_complain_default_accept_unfreeze")) {
                    title = TransactionListActivity.this.getString(R.string.Moneyunfrozenfortutoringlessoncancelled);
                    amount = StringUtils.formatAmount(item.getString("amount").toString());
                    holder.amountView.setText(" " + amount);
                } else if (type.equals("appointment_complain_response_accept_unfreeze")) {
                    title = TransactionListActivity.this.getString(R.string.Moneyunfrozenfortutoringlessonfinished);
                    amount = StringUtils.formatAmount(item.getString("amount").toString());
                    holder.amountView.setText(" " + amount);
                } else if (type.equals("appointment_arbitration_unfreeze")) {
                    title = TransactionListActivity.this.getString(R.string.Moneyunfrozenfortutoringlessonfinished);
                    amount = StringUtils.formatAmount(item.getString("amount").toString());
                    holder.amountView.setText(" " + amount);
                } else if (type.equals("recruit_mmt_in_bonus")) {
                    title = TransactionListActivity.this.getString(R.string.Reward);
                    amount = StringUtils.formatAmount(item.getString("amount").toString());
                    holder.amountView.setText(" +" + amount);
                } else if (type.equals("recruit_mmt_out_bonus")) {
                    title = TransactionListActivity.this.getString(R.string.Reward);
                    amount = StringUtils.formatAmount(item.getString("amount").toString());
                    holder.amountView.setText(" +" + amount);
                } else if (type.equals("language_show_contest_win_recharge")) {
                    title = TransactionListActivity.this.getString(R.string.ReadAloudcontestwinneraward);
                    amount = StringUtils.formatAmount(item.getString("amount").toString());
                    holder.amountView.setText(" " + amount);
                } else if (type.equals("course_creator_award")) {
                    title = TransactionListActivity.this.getString(R.string.Coursefeeincome);
                    amount = StringUtils.formatAmount(item.getString("amount").toString());
                    holder.amountView.setText(" " + amount);
                } else {
                    // An unknown type gets an empty title and the amount without a sign. Its
                    // balance visibility keeps the reset above.
                    holder.amountView.setText(" " + amount);
                    title = "";
                }
                // title is set on every path, including the empty fallback, so a recycled holder
                // never keeps an earlier row's title.
                holder.descriptionView.setText(title);
                // Total balance is the available amount plus the frozen amount
                String afterAmount = item.getString("afterAmount");
                String afterFreeze = item.getString("afterFreeze");
                // For example, an afterAmount of 1500 and an afterFreeze of 300 give 1800, which
                // is passed to formatAmount as the text 1800.
                int total = Integer.parseInt(afterAmount) + Integer.parseInt(afterFreeze);
                // Writes the computed total to the app log at error level.
                AppLog.logError("______________afterAmount__", total + "_____________");
                holder.balanceView.setText(TransactionListActivity.this.getString(R.string.Thetotalbalance) + "：" + StringUtils.formatAmount("" + total));
                // The listener captures this row's item and type, so every binding replaces the
                // listener the recycled holder had before.
                holder.containerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // mmt_in opens IncomeActivity, mmt_out opens SpendingActivity and every
                        // other type opens TransactiondetailsActivity. Each one gets the row's
                        // JSON text as the "json" extra.
                        if (type.equals("mmt_in"))
                            TransactionListActivity.this.startActivity((new Intent(TransactionListActivity.this, IncomeActivity.class)).putExtra("json", item.toString()));
                        else if (type.equals("mmt_out"))
                            TransactionListActivity.this.startActivity((new Intent(TransactionListActivity.this, SpendingActivity.class)).putExtra("json", item.toString()));
                        else
                            TransactionListActivity.this.startActivity((new Intent(TransactionListActivity.this, TransactiondetailsActivity.class)).putExtra("json", item.toString()));
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Every row uses the same item layout, which is why onCreateViewHolder ignores viewType.
         */
        public TransactionListActivity.TransactionAdapter.TransactionViewHolder inflateItemView(ViewGroup parent) {
            View view = AppHelper.inflateLayout(parent, R.layout.transaction_item_list_layout, parent, false);
            return new TransactionListActivity.TransactionAdapter.TransactionViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Row count is the size of the shared list, so it matches only after the loader's
            // notify call.
            return TransactionListActivity.this.transactions.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            this.bindItem((TransactionListActivity.TransactionAdapter.TransactionViewHolder) viewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return this.inflateItemView(parent);
        }

        /**
         * Holds the five views that bindItem fills.
         */
        public class TransactionViewHolder extends RecyclerView.ViewHolder {
            public TextView amountView;
            public TextView timeView;
            public TextView balanceView;
            public TextView descriptionView;
            public LinearLayout containerLayout;

            /**
             * Looks up the views by ID once per inflated row, so a rebind does not repeat these
             * lookups.
             */
            public TransactionViewHolder(View view) {
                super(view);
                this.descriptionView = (TextView) view.findViewById(R.id.topup);
                this.timeView = (TextView) view.findViewById(R.id.list_item_time);
                this.balanceView = (TextView) view.findViewById(R.id.ebalanceof);
                this.amountView = (TextView) view.findViewById(R.id.list_item_countss);
                this.containerLayout = (LinearLayout) view.findViewById(R.id.transation_linear);
            }
        }
    }
}
