/*
 * Shows a two-column grid of courses for the category id passed in the intent extra id and the
 * language held in KechengListActivity.selectedLanguageId. loadCourses fetches one page through a
 * BackgroundTask and, on the result, refills or extends the courses list that the adapter was
 * built on. pageNumber decides which happens, and page 1 clears the list first. Pull-to-refresh,
 * the load-more callback and a reload broadcast from the language picker all set pageNumber and
 * call loadCourses.
 */
package com.garvira.fennodex.presentation.view.activity.kecheng;

import android.os.Bundle;
import android.os.Handler;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class KechengListFreamnetActivity extends BaseActivity {

    public LoadMoreRecyclerView recyclerView;
    public int pageNumber = 1;
    public int pageSize = 100000;
    public CourseGridAdapter2 adapter;
    public String categoryId = "";
    public String categoryName = "";
    /**
     * Static; points at the list of the most recently resumed instance.
     */
    public static List<JSONObject> courseList = new ArrayList<>();
    /**
     * This instance's list, held by its adapter. Page 1 clears it; later pages append to it.
     */
    private final List<JSONObject> courses = new ArrayList<>();
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The background half returns the response data as a string, or null when the call did not
     * succeed. The result half skips null or empty strings and leaves the list as it was. For
     * example, a datas array of 12 items on page 1 replaces the list with those 12, while on page
     * 2 the 12 are appended after the existing rows.
     */
    public void loadCourses() {
        new BackgroundTask() {
            @Override
            public void onResult(Object result) {
                String data = (String) result;
                if (StringUtils.isNotEmpty(data)) {

                    AppLog.logError("_____ifStringNULL______", data);
                    try {
                        JSONObject jsonObj = new JSONObject(data);
                        JSONArray jsonArr = jsonObj.getJSONArray("datas");
                        if (pageNumber == 1) {
                            courses.clear();
                        }
                        for (int i = 0; i < jsonArr.length(); i++) {
                            courses.add(jsonArr.getJSONObject(i));
                        }
                        if (pageNumber == 1) {
                            // On page 1 the adapter is set again so the grid is rebuilt from the
                            // cleared and refilled list.
                            recyclerView.setAdapter(adapter);
                        }
                        AppLog.logError("_____courseCategoryNameCn________", categoryId + "____________" + categoryName);
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getCourseList(KechengListActivity.selectedLanguageId, categoryId, "", pageNumber, pageSize);
                String requestResult = result.success ? result.data.toString() : null;
                subscriber.onNext(requestResult);
            }
        }.start2();
    }

    /**
     * This is passed to the adapter and adds no handling of its own to the messages it receives.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kecheng_list_freamnet);
        categoryId = getIntent().getStringExtra("id");

        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recycler_v);
        // The static handle and the adapter share one list object, so anything that reads
        // courseList sees the rows this instance shows.
        courseList = courses;
        adapter = new CourseGridAdapter2(courses, this, handler);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprefresh_layout);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        //设置进度View的颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);

        //刷新中
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                loadCourses();
                // The spinner is stopped right after the request starts, not when its result
                // arrives.
                swipeRefreshLayout.setRefreshing(false); // 显示或者隐藏刷新进度
            }
        });

        //加载更多
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each load-more callback asks for the next page.
                pageNumber++;
                loadCourses();
            }
        });


        pageNumber = 1;
        loadCourses();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repointing the static on resume makes it follow whichever instance is in front when
        // several are open.
        courseList = courses;
    }

    @Override
    public void onBroadcastReceived(String eventId, Serializable _event) {
        super.onBroadcastReceived(eventId, _event);
        // KechengListActivity sends id 1 after a language is picked, and this reloads page 1 for
        // the new language while keeping the same categoryId.
        if (eventId.equals("fasfdsdfasdfsdfd")) {
            HashMap<String, Object> map = (HashMap) _event;
            if (((Serializable) map.get("id")).toString().equals("1")) {
                pageNumber = 1;
                loadCourses();
            }
        }
    }


}
