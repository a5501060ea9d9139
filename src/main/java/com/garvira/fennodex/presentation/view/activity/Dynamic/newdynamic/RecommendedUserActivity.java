/*
 * Shows a suggested-users list made of ten empty JSON objects, with nothing loaded from outside.
 * Pull to refresh only hides the spinner.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.garvira.fennodex.R;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.feed.ui.RecommendedUserAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RecommendedUserActivity extends BaseActivity {

    public SwipeRefreshLayout swipeRefresh;
    public ListView listView;
    public RecommendedUserAdapter adapter;
    public List<JSONObject> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_user);
        setTitle(R.string.Suggestedusers);
        // Ten empty objects give the adapter ten rows; what those rows show is decided by
        // RecommendedUserAdapter.
        for (int i = 0; i < 10; i++) {
            items.add(new JSONObject());
        }
        adapter = new RecommendedUserAdapter(this, items);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.recommend_swipe);
        listView = (ListView) findViewById(R.id.recommend_list);
        listView.setAdapter(adapter);
        swipeRefresh.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing is reloaded, so the rows stay the same after a refresh.
                swipeRefresh.setRefreshing(false);
            }
        });
    }
}
