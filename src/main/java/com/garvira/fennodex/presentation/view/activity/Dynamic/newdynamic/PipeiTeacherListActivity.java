/*
 * Lists teachers from a match search, taking the data from the static field json, which must be
 * set before this activity starts. Each object in its "list" array becomes a row of a
 * TeacherListAdapter that shares the items list. The adapter reports a tapped row to the handler
 * as message 10, carrying the row index. The handler then opens one of four profile screens,
 * chosen by whether the row is the signed-in member and whether its teachingState is "2". Pull to
 * refresh starts a MatchTeacherListTask for this activity.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.tasks.MatchTeacherListTask;
import app.feed.ui.TeacherListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PipeiTeacherListActivity extends BaseActivity {
    /**
     * Static, so whatever is stored here when onCreate runs is what gets shown. The default ""
     * makes the JSONObject constructor throw, which leaves the list empty.
     */
    public static String json = "";
    public SwipeRefreshLayout swipeRefresh;
    public LoadMoreRecyclerView recyclerView;

    public TeacherListAdapter adapter;
    public List<JSONObject> items = new ArrayList<>();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pipei_teacher_list);
        setTitle(R.string.Searchresult);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.adsfsadfsadfsadfs);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recycler_v123);
        // The adapter holds the same list object that the loop below fills. The handler field is
        // already set here because field initializers run before onCreate.
        adapter = new TeacherListAdapter(items, this,handler);
        try {
            // The parsed response is kept in a field; only its "list" array is used here.
            response = new JSONObject(json);
            JSONArray jsonArray = response.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                items.add(jsonArray.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefresh.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once instead of waiting for the task to finish.
                swipeRefresh.setRefreshing(false);
                new MatchTeacherListTask(PipeiTeacherListActivity.this).start();
            }
        });
        recyclerView.setAdapter(adapter);
    }
    public JSONObject response;
    /**
     * Created when the activity is constructed, so it is bound to the main thread's looper and its
     * messages run on the UI thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10:
                    // msg.obj must be an Integer row index into items; the cast unboxes it.
                    int count = (int) (msg.obj);
                    JSONObject object = items.get(count);
                    try {
                        String userId = object.getString("id").toString();
                        // A row whose id equals the signed-in member's id opens the member's own
                        // pages instead of a public profile.
                        if (userId.equals(Application.account.getMemberId())){
                            // "2" picks the teacher screens, and any other value picks the plain
                            // profile. For example, the member's own row with "2" opens
                            // MyTeacherContextActivity, and another user's row with "0" opens
                            // IntroductionActivity.
                            if (object.getString("teachingState").toString().equals("2")) {
                                Intent intent = new Intent(PipeiTeacherListActivity.this, MyTeacherContextActivity.class);
                                intent.putExtra("id", userId);
                                // All four branches pass the same id, avatar and nickname. A
                                // missing key throws before startActivity, so no screen opens.
                                intent.putExtra("avatar", items.get(count).getString("avatar").toString());
                                intent.putExtra("nickname", items.get(count).getString("nickname").toString());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(PipeiTeacherListActivity.this, MycontextActivity.class);
                                intent.putExtra("id", userId);
                                intent.putExtra("avatar", items.get(count).getString("avatar").toString());
                                intent.putExtra("nickname", items.get(count).getString("nickname").toString());
                                startActivity(intent);
                            }
                        }else {
                            if (object.getString("teachingState").toString().equals("2")) {
                                Intent intent = new Intent(PipeiTeacherListActivity.this, TeacherHomeActivity.class);
                                intent.putExtra("id", userId);
                                intent.putExtra("avatar", items.get(count).getString("avatar").toString());
                                intent.putExtra("nickname", items.get(count).getString("nickname").toString());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(PipeiTeacherListActivity.this, IntroductionActivity.class);
                                intent.putExtra("id", userId);
                                intent.putExtra("avatar", items.get(count).getString("avatar").toString());
                                intent.putExtra("nickname", items.get(count).getString("nickname").toString());
                                startActivity(intent);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }


        }
    };


}
