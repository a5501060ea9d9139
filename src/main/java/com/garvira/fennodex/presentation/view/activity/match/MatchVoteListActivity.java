/*
 * Shows a list of voters passed in the "json" extra as a JSON array, with a count line and a
 * heading built from the "names" extra. RankingAdapter draws rows from the voters list. The list
 * is filled only in onCreate, and pull-to-refresh just stops the spinner. onResume and onPause
 * report page start and end to the analytics agent.
 */
package com.garvira.fennodex.presentation.view.activity.match;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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

public class MatchVoteListActivity extends TranslateActivity
{
    public SwipeRefreshLayout refreshLayout;

    public LoadMoreRecyclerView recyclerView;

    public RankingAdapter adapter;

    public List<JSONObject> voters=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_vote_list);

        String resultStr=getIntent().getStringExtra("json");
        // A missing or empty extra skips parsing, leaving the list empty and the count text as the
        // layout has it; a parse error keeps the objects added before it and skips the count text.
        if(StringUtils.isNotEmpty(resultStr))
        {
            try
            {
                JSONArray array=new JSONArray(resultStr);

                for(int i=0;i<array.length();i++)
                {
                    voters.add(array.getJSONObject(i));
                }

                ((TextView)findViewById(R.id.actvity_member)).setText(getString(R.string.coin)+" "+array.length()+getString(R.string.mansss));
            } catch (JSONException e)
            {
                e.printStackTrace();
            }

        }

        String names=getIntent().getStringExtra("names");

        ((TextView)findViewById(R.id.activity_matcg_names)).setText(String.format(getString(R.string.Whovotefosddsdsdr),names));

        // The adapter wraps the list that was already filled above, so the first layout shows
        // every parsed voter.
        adapter =new RankingAdapter(this, voters);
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

                // Refresh only clears the indicator, because the data comes solely from the
                // intent.
                refreshLayout.setRefreshing(false);
            }
        });
    }
    public void onPause()
    {
        super.onPause();
        // The page name must match the one given to onPageStart in onResume so the analytics agent
        // can pair the two calls.
        MobclickAgent.onPageEnd("MatchVoteListActivity");
        MobclickAgent.onPause(this);
    }

    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("MatchVoteListActivity");
        MobclickAgent.onResume(this);
    }
}
