/*
 * Lists the teachers of one course from data passed in, with no server call. onCreate parses the
 * "list" extra into the static teachers list and gives it, with handler and the course id, to
 * CourseTeacherGridAdapter. handler shows a dialog when it gets 3454. Pull-to-refresh only stops
 * the spinner.
 */
package com.garvira.fennodex.presentation.view.activity.kecheng;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.feed.ui.CourseTeacherGridAdapter;
import app.fennodex.main.ui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KCTeacherListActivity extends BaseActivity {

    public SwipeRefreshLayout refreshLayout;
    public LoadMoreRecyclerView recyclerView;
    public CourseTeacherGridAdapter teacherAdapter;
    /**
     * Static and cleared in each onCreate; the adapter is given this same list object.
     */
    public static List<JSONObject> teachers = new ArrayList<>();
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            // The adapter holds this handler; message 3454 shows the lessons dialog.
            if(msg.what == 3454){
                showKechengDialog(getString(R.string.languagelessonslessons));
            }
        }
    };
    public String courseId = "";
    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_kcteacher_list);
        setTitle(R.string.Teachersteachingthiscourse);
        String teacList = getIntent().getStringExtra("list");
        courseId = getIntent().getStringExtra("id");

        teachers.clear();
        try {
            // Expects a JSON array of teacher objects; a JSONException is printed and leaves
            // whatever was added before it.
            JSONArray tmpArr = new JSONArray(teacList);
            for (int i = 0;i < tmpArr.length();i++){
                teachers.add(tmpArr.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        teacherAdapter = new CourseTeacherGridAdapter(teachers,KCTeacherListActivity.this,handler);
        // The adapter's placeholder field receives the course id.
        teacherAdapter.placeholder = courseId;

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprefresh_layout);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recycler_v);

        recyclerView.setLayoutManager(new LinearLayoutManager(KCTeacherListActivity.this));

        recyclerView.setAdapter(teacherAdapter);

        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh only stops the spinner; the list comes solely from the intent, so
                // nothing reloads.
                refreshLayout.setRefreshing(false);
            }
        });



    }
}
