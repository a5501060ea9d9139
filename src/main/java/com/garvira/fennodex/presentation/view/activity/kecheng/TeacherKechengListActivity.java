/*
 * Shows one teacher's courses in a two-column grid, fetched page by page from RemoteApi. onCreate
 * only wires the views, so the first load comes from onResume. onResume and swipe-to-refresh reset
 * page to 1 before calling loadCourses, and load-more raises page first. loadCourses fetches on a
 * background task, then either replaces courseList (page 1) or appends to it, and notifies the
 * adapter, which reads that same list. A later page that fails or comes back empty lowers page
 * again, so the next load-more asks for that page once more.
 */
package com.garvira.fennodex.presentation.view.activity.kecheng;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.CourseGridAdapter2;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TeacherKechengListActivity extends BaseActivity {
    public LoadMoreRecyclerView recyclerView;
    public CourseGridAdapter2 adapter;
    public String id = "";
    public String  categoryName= "";
    public String languageId = "";

    public int page = 1;
    /**
     * Sent as the page size with every request, so the first page may return up to 10000 courses.
     */
    public int pageSize = 10000;

    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Belongs to this instance only, and the adapter is built on this same list.
     */
    public List<JSONObject> courseList = new ArrayList<JSONObject>();


    public void loadCourses(){
        showProgressDialog(getString(R.string.load_more_text));
        // The requested page is fixed here because page can change before the result arrives, for
        // example when a refresh sets it back to 1. onResult compares against this copy, not the
        // live field.
        final int requestPage = page;
        new BackgroundTask() {
        @Override
        public void runInBackground(Subscriber subscriber) throws Throwable {
            HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getUserCourses(languageId, id, requestPage, pageSize);
            // A failed request emits null, which onResult treats like an empty response: the list
            // is left as it was.
            subscriber.onNext(result.success ? result.data.toString() : null);
        }

        @Override
        public void onResult(Object object) {
            String response = (String) object;
            boolean loaded = false;
            if (StringUtils.isNotEmpty(response)) {
                AppLog.logInfo("_____ifStringNULL______",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("datas");


                    // Only the first page replaces the list; every later page appends to what is
                    // already shown.
                    if (requestPage == 1){
                        courseList.clear();
                    }

                    for (int i = 0; i < jsonArray.length();i++){
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        courseList.add(jsonObject1);
                    }
                    // loaded stays false on a null or empty response, a parse error, or an empty
                    // "datas" array; the rollback below depends on this.
                    loaded = jsonArray.length() > 0;

                    if (requestPage == 1){
                        recyclerView.setAdapter(adapter);
                    }

                    AppLog.logInfo("_____courseCategoryNameCn________",id +"____________"+categoryName);

                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Example: load-more raises page to 3 and page 3 returns no rows, so page goes back to
            // 2 and the next load-more asks for 3 again. If a refresh has set page to 1 in the
            // meantime, page no longer equals requestPage and nothing is rolled back.
            if (!loaded && requestPage > 1 && page == requestPage) {
                page--;
            }
            // Reached on every path, including a caught JSONException, so the dialog opened at the
            // start of loadCourses is always closed.
            dismissProgressDialog();
        }
        }.start2();
    }


    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_kecheng_list);

        // The same id is passed as the second argument to getUserCourses and handed to the adapter
        // as creatorMemberId below.
        id = getIntent().getStringExtra("id");
        languageId = getIntent().getStringExtra("languageId");

        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recycler_v);
        // The adapter is built on courseList itself, so the changes made in loadCourses appear
        // once notifyDataSetChanged is called.
        adapter = new CourseGridAdapter2(courseList ,this,handler);
        adapter.isTeacher = true;
        adapter.creatorMemberId =  id;
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprefresh_layout);

        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        recyclerView.setAdapter(adapter);


        swipeRefreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadCourses();
                // The swipe spinner is turned off at once; while the request runs, the progress
                // dialog is shown instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request; loadCourses lowers it again if this page
                // turns out empty.
                page ++;
                loadCourses();
            }

        });

    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        loadCourses();
    }
}
