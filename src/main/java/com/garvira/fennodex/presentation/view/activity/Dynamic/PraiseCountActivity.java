/*
 * Shows the users who liked an item in a pull-to-refresh list. The launching intent supplies an id
 * and a key. The key picks either GalleryLikerPageLoadTask or LikerPageLoadTask, and each task
 * receives this activity, whose praiseList, pageIndex and pageSize are public fields. onCreate
 * starts the first load, PraiseLoadListener restarts the same task for a refresh or the next page,
 * and PraiseAdapter draws one row per map in praiseList with avatar and nickname. Umeng page
 * tracking brackets the visible time in onResume and onPause.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.pulload.PullLoadMoreRecyclerView;
import com.umeng.analytics.MobclickAgent;

import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.action.AvatarClickListener;
import app.dynamic.action.GalleryLikerPageLoadTask;
import app.dynamic.action.LikerPageLoadTask;
import app.dynamic.action.MemberIntroClickListener;
import app.helper.AppHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  赞的用户信息
 */

public class PraiseCountActivity extends BaseActivity {

    /**
     * Read from the "id" extra in onCreate and not used anywhere else in this class.
     */
    public String itemId;

    /**
     * Only the exact strings "PhogoAdpter" and "DynamicActivity" start a load, both here and in
     * PraiseLoadListener; any other value starts none.
     */
    public String key;
    public PraiseCountActivity.PraiseAdapter adapter;
    public PullLoadMoreRecyclerView recyclerView;
    /**
     * One map per liker; the adapter reads "avatar" and "nickname" from each map and hands the
     * whole map to the click listeners.
     */
    public List<HashMap<String,Object>> praiseList = new ArrayList<>();
    /**
     * One-based page number: onRefresh sets it back to 1 and onLoadMore increments it before
     * starting a task.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praise_count);
        itemId = getIntent().getStringExtra("id");
        key = getIntent().getStringExtra("key");
        if (key.equals("PhogoAdpter")){
            new GalleryLikerPageLoadTask(PraiseCountActivity.this).start();
        }else if(key.equals("DynamicActivity")){
            new LikerPageLoadTask(PraiseCountActivity.this).start();
        }

        // The title bar's back button is hidden, and its save slot is reused as a close button
        // that just finishes the activity.
        findViewById(R.id.title_btn_backs).setVisibility(View.GONE);
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.title_layout_save)).setText(R.string.closs);
        findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = (PullLoadMoreRecyclerView)findViewById(R.id.fragment_list_rv);
        setTitle(R.string.thethumbup);
        adapter = new PraiseCountActivity.PraiseAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setFooterViewText("loading");
        recyclerView.initLayout();
        recyclerView.setOnPullLoadMoreListener(new PraiseCountActivity.PraiseLoadListener());
        recyclerView.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on);
        recyclerView.setPushRefreshEnable(true);
    }

    public class PraiseAdapter extends RecyclerView.Adapter implements View.OnClickListener{
        public final PraiseCountActivity outer = PraiseCountActivity.this;

        @Override
        public int getItemCount() {
            return praiseList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates PraiseViewHolder.
            PraiseViewHolder viewHolder = (PraiseViewHolder) holder;
            HashMap<String,Object> map = praiseList.get(position);
            // An empty avatar falls back to the bundled chan_icons drawable; loading it explicitly
            // also replaces any image a recycled holder was still showing.
            String avatar = AppHelper.getEncodedMapValue(map,"avatar");
            if (StringUtils.isNotEmpty(avatar)){
                Glide.with(PraiseCountActivity.this).load(avatar).into(viewHolder.icon);
            }else {
                Glide.with(PraiseCountActivity.this).load(R.drawable.chan_icons).into(viewHolder.icon);
            }
            AppHelper.setMapValueToView(map,"nickname",viewHolder.nickname);
            // Both listeners receive the adapter (here this is the inner class, not the activity)
            // together with the row's map.
            viewHolder.icon.setOnClickListener(new AvatarClickListener(this,map));
            viewHolder.nickname.setOnClickListener(new MemberIntroClickListener(this,map));
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = AppHelper.inflateLayout(parent, R.layout.item, parent, false);
            // getItemViewType is not overridden, so the stored tag is always 0.
            view.setTag(Integer.valueOf(viewType));
            // Row clicks go to onClick, which is empty; only the avatar and the nickname react to
            // taps.
            view.setOnClickListener(this);
            view.findViewById(R.id.catalog).setVisibility(View.GONE);
            return new PraiseViewHolder(view);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onClick(View view) {

        }

        public class PraiseViewHolder extends RecyclerView.ViewHolder {

            public ImageView icon;
            public TextView nickname;

            public PraiseViewHolder(View view) {
                super(view);
                icon = (ImageView) view.findViewById(R.id.item_icon);
                nickname = (TextView) view.findViewById(R.id.title);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd runs before onPause, the reverse of onResume, where onPageStart precedes
        // onResume.
        MobclickAgent.onPageEnd("PraiseCountActivity");
        MobclickAgent.onPause(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PraiseCountActivity");
        MobclickAgent.onResume(this);
    }


    public class PraiseLoadListener implements PullLoadMoreRecyclerView.OnLoadMoreListener {

        @Override
        public void onRefresh() {
            // A refresh returns to page 1 and starts the task chosen by key, just as onCreate
            // does.
            pageIndex = 1;
            if (key.equals("PhogoAdpter")){
                new GalleryLikerPageLoadTask(PraiseCountActivity.this).start();
            }else if(key.equals("DynamicActivity")){
                new LikerPageLoadTask(PraiseCountActivity.this).start();
            }
            // The loading indicator is cleared right after the task starts, not when its data
            // arrives.
            recyclerView.setLoadCompleted();
        }

        @Override
        public void onLoadMore() {
            // Incremented before the task starts, so a task that reads pageIndex after the first
            // pull-up sees 2.
            pageIndex++;
            if (key.equals("PhogoAdpter")){
                new GalleryLikerPageLoadTask(PraiseCountActivity.this).start();
            }else if(key.equals("DynamicActivity")){
                new LikerPageLoadTask(PraiseCountActivity.this).start();
            }
            recyclerView.setLoadCompleted();
        }
    }
}
