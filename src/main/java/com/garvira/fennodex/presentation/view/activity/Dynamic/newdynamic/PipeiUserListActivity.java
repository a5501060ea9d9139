/*
 * Lists users from a match search, parsing the static field json, which must be set before this
 * activity starts, into the rows of a UserHomeAdapter. The adapter talks to the handler through
 * message codes. Code 2345 opens the screening filter, code 10 carries a row index and opens that
 * user's profile, and code 98989899 plays audio in a floating window. Pull to refresh starts a
 * MatchUserListTask for this activity.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.User.ScreeningActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.tasks.MatchUserListTask;
import app.feed.ui.UserHomeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PipeiUserListActivity extends BaseActivity {
    /**
     * Static and read once in onCreate. The default "" fails to parse, so no rows are shown.
     */
    public static String json = "";
    public SwipeRefreshLayout swipeRefresh;
    public LoadMoreRecyclerView recyclerView;
    public JSONObject response;
    public UserHomeAdapter adapter;
    public List<JSONObject> items = new ArrayList<>();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pipei_user_list);
        setTitle(R.string.Searchresult);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.adsfsadfsadfsadfs);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recycler_v123);
        try {
            response = new JSONObject(json);
            JSONArray jsonArray = response.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                items.add(jsonArray.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter is built after the loop, so it gets the already filled list together with
        // the handler.
        adapter=new UserHomeAdapter(items,this,handler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefresh.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden right away instead of when the task ends.
                swipeRefresh.setRefreshing(false);
                new MatchUserListTask(PipeiUserListActivity.this).start();
            }
        });
        recyclerView.setAdapter(adapter);

    }


    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2345:
                    Intent intent = new Intent(PipeiUserListActivity.this, ScreeningActivity.class);
                    startActivity(intent);
                    break;
                case 10:
                    // msg.obj is the Integer position of the tapped row in items.
                    int count = (int) (msg.obj);
                    String userId = null;
                    try {
                        // The id is read in its own try, separate from the avatar and nickname
                        // reads below.
                        userId = items.get(count).getString("id").toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("_________idididid____", items.get(count).toString());
                    // The member's own row opens MycontextActivity with only the id. Any other row
                    // opens IntroductionActivity with id, avatar and nickname.
                    if (userId.equals(Application.account.getMemberId())) {
                        Intent intent1 = new Intent(PipeiUserListActivity.this, MycontextActivity.class);
                        intent1.putExtra("id", userId);
                        startActivity(intent1);
                    } else {
                        Intent intent1 = new Intent(PipeiUserListActivity.this, IntroductionActivity.class);
                        intent1.putExtra("id", userId);
                        // Avatar and nickname each have their own try, so when one key is missing
                        // the other is still passed and the screen still opens.
                        try {
                            intent1.putExtra("avatar", items.get(count).getString("avatar").toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            intent1.putExtra("nickname", items.get(count).getString("nickname").toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        startActivity(intent1);
                    }
                    break;
                case 98989899:
                    // The object's string form is handed to playAudioWithFloatWindow.
                    playAudioWithFloatWindow(msg.obj.toString());
                    break;

            }
        }
    };

}
