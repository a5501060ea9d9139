/*
 * Shows a three-column grid of the course photos held in KCDetileActivity.photos. The adapter
 * reports a tapped photo by sending a message to photoClickHandler, which opens PhotoActivity.
 * Pull-to-refresh loads nothing and only stops the spinner.
 */
package com.garvira.fennodex.presentation.view.activity.kecheng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.feed.ui.AlbumPhotoGridAdapter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CailiaoAllListActivity extends BaseActivity {
    public SwipeRefreshLayout refreshLayout;
    public LoadMoreRecyclerView materialRecycler;
    public AlbumPhotoGridAdapter materialAdapter;
    /**
     * Static and reassigned in onCreate to the same list object as KCDetileActivity.photos, so the
     * grid shows that list directly.
     */
    public static List<HashMap<String, Object>> materialList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cailiao_all_list);
        setTitle(R.string.Coursedsdsdslides);

        // Initialize views
        materialRecycler = (LoadMoreRecyclerView) findViewById(R.id.recycler_v);

        // Initialize materials
        materialList = KCDetileActivity.photos;
        // The adapter receives photoClickHandler and uses it to report taps back to this activity.
        materialAdapter = new AlbumPhotoGridAdapter(materialList,this,photoClickHandler);
        materialAdapter.showImages=true;
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprefresh_layout);

        // Three columns, so, for example, seven photos fill three rows: 3, 3 and 1.
        materialRecycler.setLayoutManager(new GridLayoutManager(this,3));
        materialRecycler.setAdapter(materialAdapter);

        refreshLayout.setColorSchemeResources(R.color.yellow_off,R.color.yellow_on,
                R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // No reload happens here; the refresh indicator is cleared as soon as the gesture
                // starts it.
                refreshLayout.setRefreshing(false);
            }
        });
    }
    /**
     * Turns a tap into a PhotoActivity launch: msg.what is passed as the "index" extra, a "tag"
     * extra names this screen, and "count" is the photo count as a string.
     */
    public Handler photoClickHandler = new Handler(){//图片点击handler
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent = new Intent(CailiaoAllListActivity.this, PhotoActivity.class);
            AppHelper.appendAndPutExtra(new StringBuilder(), msg.what, "", intent, "index");
            // The count is read from KCDetileActivity.photos, which after onCreate is the same
            // list the grid shows.
            intent.putExtra("count", AppHelper.putExtraAndNewBuilder(intent, "tag", "CailiaoAllListActivity").append(KCDetileActivity.photos.size()).append("").toString());
            startActivity(intent);
        }};
}
