/*
 * Reuses the vote-list layout to show winners from the "winners" extra, relabelling the heading
 * and right-aligning the amount column header. Parsing, the adapter, refresh and the analytics
 * calls follow the same steps as the vote list, under this class's own page name.
 */
package com.garvira.fennodex.presentation.view.activity.match;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import com.umeng.analytics.MobclickAgent;

import app.media.files.StringUtils;
import app.main.ui.TranslateActivity;
import app.feed.ui.RankingAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchWinnersListActivity extends TranslateActivity
{
    public SwipeRefreshLayout refreshLayout;

    public LoadMoreRecyclerView recyclerView;

    public RankingAdapter adapter;

    public List<JSONObject> winners=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_vote_list);

        String resultStr=getIntent().getStringExtra("winners");
        // An absent or empty extra gives an empty list. A bad element stops parsing but keeps the
        // entries before it.
        if(StringUtils.isNotEmpty(resultStr))
        {
            try
            {
                JSONArray array=new JSONArray(resultStr);

                for(int i=0;i<array.length();i++)
                {
                    winners.add(array.getJSONObject(i));
                }


            } catch (JSONException e)
            {
                e.printStackTrace();
            }

        }

        ((TextView)findViewById(R.id.activity_matcg_names)).setText(R.string.Winners);
        ((TextView)findViewById(R.id.actvity_member)).setText(R.string.RMBAwarded);
        ((TextView)findViewById(R.id.actvity_member)).setGravity(Gravity.RIGHT);

         // The adapter is built after parsing, so it starts with every winner already in the list.
         adapter=new RankingAdapter(this, winners);
         refreshLayout = findViewById(R.id.swiprefresh_layout);
         recyclerView = findViewById(R.id.recycler_v);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        recyclerView.enableLoadMore(true);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {

            }
        });
        refreshLayout.setColorSchemeResources(R.color.yellow_off,R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {

                // Refresh stops the indicator without loading anything, since the winners come
                // only from the intent.
                refreshLayout.setRefreshing(false);
            }
        });
    }
    public void onPause()
    {
        super.onPause();
        // Uses the same page name as onResume so that the analytics start and end calls pair up.
        MobclickAgent.onPageEnd("MatchWinnersListActivity");
        MobclickAgent.onPause(this);
    }

    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("MatchWinnersListActivity");
        MobclickAgent.onResume(this);
    }
}
