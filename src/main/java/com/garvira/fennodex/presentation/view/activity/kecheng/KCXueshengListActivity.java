/*
 * Lists a course's students fetched from the server. loadStudents calls getUserCourseDetails with
 * the course id and creator member id inside a BackgroundTask, then parses extendMap.students into
 * the static students list in onResult. It runs from onCreate, from pull-to-refresh and on any
 * message to handler, which the adapter holds. A failed result whose data reads "-1001", "-1002"
 * or "-1003" shows the matching dialog.
 */
package com.garvira.fennodex.presentation.view.activity.kecheng;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.fennodex.core.AppLog;
import app.feed.ui.StudentGridAdapter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class KCXueshengListActivity extends BaseActivity {

    public SwipeRefreshLayout refreshLayout;
    public LoadMoreRecyclerView recyclerView;
    public StudentGridAdapter studentAdapter;
    /**
     * Static list that the adapter is given by reference, so filling it changes the rows.
     */
    public static List<JSONObject> students = new ArrayList<>();
    public String courseId = "";
    public String creatorMemberId = "";
    /**
     * Every message triggers a reload, whatever its what value.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            loadStudents();
        }
    };
    public void loadStudents(){
        new BackgroundTask(){
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // The request runs in runInBackground; the HttpResult passed to onNext arrives in
                // onResult as Object and is cast back.
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getUserCourseDetails(courseId,creatorMemberId);
                if (result.success){
                    String js = result.data.toString();
                }
                subscriber.onNext(result);
            }

            @Override
            public void onResult(Object data) {
                HttpResult result = (HttpResult)data;
                if(result.success){
                    // Success data is parsed as JSON shaped like {"extendMap":{"students":[...]}}.
                    String jsonToken = result.data.toString();
                    if (StringUtils.isNotEmpty(jsonToken)){
                        AppLog.logError("_____ifStringNULL______",jsonToken);
                        try {
                            JSONObject tmpObj = new JSONObject(jsonToken);
                            JSONObject extendMap = tmpObj.getJSONObject("extendMap");
                            JSONArray studentArr = extendMap.getJSONArray("students");

                            // Clearing happens only after both keys were found, so a missing key
                            // leaves the previous rows in place.
                            students.clear();
                            for (int i = 0;i< studentArr.length();i++){
                                JSONObject stuObj = studentArr.getJSONObject(i);
                                students.add(stuObj);
                            }

                            // Setting the same adapter again makes the RecyclerView rebind every
                            // row after the in-place change.
                            recyclerView.setAdapter(studentAdapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    // On failure the data string is matched against three codes; any other value
                    // shows nothing.
                    String resultText = result.data.toString();
                    if (StringUtils.isNotEmpty(resultText)){
                        if (resultText.equals("-1001")){
                            showKnowDialog(getString(R.string.comdsdsdfdsfsdplete));
                        }else if (resultText.equals("-1002")){
                            showKnowDialog(getString(R.string.comdsdsdfdsfsddsdsdsdsplete));
                        }else if (resultText.equals("-1003")){
                            showKnowDialog(getString(R.string.comdsdsdfdsfasdafsdfdfdfsdplete));
                        }
                    }

                }
            }
        }.start2();
    }
    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_kcxuesheng_list);
        courseId = getIntent().getStringExtra("id");
        // The extra key is read exactly as spelled, so the sender must use the same key.
        creatorMemberId = getIntent().getStringExtra("courseCreatorMemmberId");


        // The static list is emptied so rows from an earlier course don't show before the load
        // finishes.
        students.clear();


        studentAdapter = new StudentGridAdapter(students,KCXueshengListActivity.this,handler);


        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprefresh_layout);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recycler_v);

        recyclerView.setLayoutManager(new LinearLayoutManager(KCXueshengListActivity.this));

        recyclerView.setAdapter(studentAdapter);

        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once while the reload runs in the background.
                refreshLayout.setRefreshing(false);
                loadStudents();
            }
        });

        loadStudents();
    }
}
