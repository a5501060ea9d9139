/*
 * Lists the user's practice records in a paged RecyclerView with pull-to-refresh. offset and
 * pageSize track paging: load-more adds pageSize to offset, while a swipe refresh or onResume sets
 * it back to 0. Each case calls loadRecords, which starts a LearnListTask for this activity.
 * `records` holds one JSONObject per row, and the inner adapter binds it. Each row shows a time,
 * language, nickname, avatar, a stars label and a duration. A tap goes to
 * RecordDetailClickListener and a long press goes to RecordDeleteClickListener.
 */
package com.garvira.fennodex.presentation.view.activity.pay.mylearning;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import com.umeng.analytics.MobclickAgent;

import app.evaluation.practice.LearnListTask;
import app.evaluation.practice.PracticeRecordsCloseListener;
import app.evaluation.practice.PracticeRecordsDismissListener;
import app.evaluation.practice.RecordDeleteClickListener;
import app.evaluation.practice.RecordDetailClickListener;
import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PracticerecordsActivity extends BaseActivity {

    public LoadMoreRecyclerView recyclerView;

    public RecordsAdapter adapter;

    /**
     * Start index of the page to fetch. Successive load-mores give 0, 10, 20 with the pageSize of
     * 10, and refresh or resume returns it to 0.
     */
    public int offset = 0;
    public int pageSize = 10;

    public SwipeRefreshLayout refreshLayout;

    /**
     * Raw JSON rows. onBindViewHolder reads the keys createTime, langName, rNickname, rAvatar,
     * stars and second from each one.
     */
    public List<JSONObject> records = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(   R.layout.activity_practicerecords);

        adapter = new RecordsAdapter();
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swiprefresh_layout);
        recyclerView = (LoadMoreRecyclerView)findViewById(R.id.recycler_v);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.enableLoadMore(true);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // offset is advanced before loading so the request targets the next page, e.g.
                // from 10 to 20.
                offset += pageSize;
                loadRecords();
            }
        });

        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging at 0. setRefreshing(false) is called right after
                // loadRecords returns, not on any completion signal from the task.
                offset = 0;
                int numToLoad = offset + pageSize;
                loadRecords();

                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * onResume, refresh and load-more all go through here, and each call starts a new
     * LearnListTask for this activity.
     */
    public void loadRecords() {
        new LearnListTask(PracticerecordsActivity.this).start();
    }

    public void showTipDialog(String strinTip) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView textView = (TextView) window.findViewById(R.id.alerdialg_text);
        textView.setText(strinTip);
        // Button handling lives in separate listener classes, and each one receives this activity
        // and the dialog.
        window.findViewById(R.id.quxiaos).setOnClickListener(new PracticeRecordsDismissListener(this,dialog));
        window.findViewById(R.id.queren).setOnClickListener(new PracticeRecordsCloseListener(this,dialog));

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PracticerecordsActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PracticerecordsActivity");
        MobclickAgent.onResume(this);

        // Resetting offset on every resume reloads from the first page each time the screen comes
        // back.
        offset = 0;
        loadRecords();
    }

    public class  RecordsAdapter extends RecyclerView.Adapter {
        /**
         * Exposes the outer activity through the adapter instance, which the row listeners in
         * onBindViewHolder receive.
         */
        public final PracticerecordsActivity activity = PracticerecordsActivity.this;

        @Override
        public int getItemCount() {
            return records.size();
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createHolder(viewGroup);
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder materialViewHolder, int i) {
            // Every holder comes from createHolder, so the cast to RecordViewHolder holds.
            RecordViewHolder holder = (RecordViewHolder)materialViewHolder;

            JSONObject item = records.get(i);

            // All fields are read in one try block. A missing key or a non-numeric "second" stops
            // binding at that point, and the remaining views keep whatever a recycled holder last
            // showed.
            try {
                holder.createTimeView.setText(StringUtils.formatTime(item.getString("createTime")));
                holder.langNameView.setText(item.getString("langName"));
                holder.nicknameView.setText(item.getString("rNickname"));
                String avatarUrl = MediaFiles.toImageUrlSafe(item.getString("rAvatar"));
                // An empty result from toImageUrlSafe loads the chan_icons drawable instead, so
                // the avatar view is set in both cases.
                if (StringUtils.isNotEmpty(avatarUrl)) {
                    Glide.with(PracticerecordsActivity.this).load(avatarUrl).into(holder.avatarView);
                }else{
                    Glide.with(PracticerecordsActivity.this).load(R.drawable.chan_icons).into(holder.avatarView);
                }
                // The stars_text label is hidden when "stars" has a value and shown when it is
                // empty.
                if (StringUtils.isNotEmpty(item.getString("stars"))) {
                    holder.starsTextView.setVisibility(View.GONE);
                }else{
                    holder.starsTextView.setVisibility(View.VISIBLE);

                }
                // The "second" field holds a whole number of seconds as text. For example "95"
                // parses to 95, which StringUtils.formatDuration formats for starsView.
                String stars = item.getString("second");
                int second = Integer.parseInt(stars);
                holder.starsView.setText(StringUtils.formatDuration(second));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Listeners are created on every bind, so the detail listener carries this row's item.
            // The long-press listener receives only the adapter.
            holder.transactionLayout.setOnLongClickListener(new RecordDeleteClickListener(this));
            holder.transactionLayout.setOnClickListener(new RecordDetailClickListener(this,item));

        }
        public RecordViewHolder createHolder(ViewGroup parent) {
            // Inflated with attachToRoot false because RecyclerView attaches item views itself.
            View itemView = AppHelper.inflateLayout(parent, R.layout.racticerecords_list_item_layout, parent, false);
            return new RecordViewHolder(itemView);
        }
        /**
         * Looks up the row's views once per holder, so binding needs no findViewById calls.
         */
        public class RecordViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout transactionLayout;
            public TextView starsView;
            public TextView starsTextView;
            public TextView createTimeView;
            public TextView langNameView;
            public TextView nicknameView;
            public ImageView avatarView;
            public RecordViewHolder(View itemView) {
                super(itemView);
                starsView = (TextView)itemView.findViewById(R.id.stars);
                transactionLayout = (LinearLayout)itemView.findViewById(R.id.transation_linear);
                createTimeView = (TextView)itemView.findViewById(R.id.createTime);
                langNameView = (TextView)itemView.findViewById(R.id.langName);
                nicknameView = (TextView)itemView.findViewById(R.id.rNickname);
                avatarView = (ImageView)itemView.findViewById(R.id.rAvatar);
                starsTextView = (TextView)itemView.findViewById(R.id.stars_text);

            }
        }

    }
}
