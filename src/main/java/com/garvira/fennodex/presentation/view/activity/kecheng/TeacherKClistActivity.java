/*
 * Lists the courses of the user named in the intent, with an optional filter by language.
 * loadCourses fetches the courses through RemoteApi.getUserCourses on a BackgroundTask, refills
 * the static cachedCourses list that CourseGridAdapter reads, and updates the title. Tapping the
 * title opens a bottom dialog built from languageArray, which TeacherCourseListTask is started to
 * fill. Picking a row there sets selectedLanguageId and reloads. The adapter receives
 * refreshHandler, and a message with what 223 makes that handler start an AppointmentOpenTask.
 */
package com.garvira.fennodex.presentation.view.activity.kecheng;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.course.AppointmentOpenTask;
import app.course.TeacherCourseListTask;
import app.feed.ui.CourseGridAdapter;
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

public class TeacherKClistActivity extends BaseActivity {

    public SwipeRefreshLayout refreshLayout;

    public LoadMoreRecyclerView recyclerView;
    /**
     * A static list shared with courseAdapter. loadCourses clears it and refills it in place, so
     * the adapter's reference stays valid. Because it is static, its contents remain after this
     * activity is gone.
     */
    public static List<JSONObject> cachedCourses = new ArrayList<>();

    /**
     * Stays null until the language task returns; until then showDialog lists only the "All" row.
     */
    public JSONArray languageArray;
    /**
     * Identifies whose courses are fetched, and is also handed to the adapter as sortKey.
     */
    public String userId = "";

    /**
     * The size of the last unfiltered load. It is shown on the "All" row of the language dialog
     * and is not updated while a language filter is active.
     */
    public int courseCount = 0;
    /**
     * An empty value means all languages. It is passed straight to getUserCourses and is set by
     * the rows of the language dialog.
     */
    public String selectedLanguageId = "";
    public String userName = "";
    public CourseGridAdapter courseAdapter;
    public String courseFilter = "";
    public String beginTime = "";
    public String endTime = "";

    /**
     * Only messages with what 223 are acted on: the string form of msg.obj is handed to
     * AppointmentOpenTask. Any other message is ignored.
     */
    public Handler refreshHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 223) {
                new AppointmentOpenTask(TeacherKClistActivity.this, msg.obj.toString()).start2();
            }
        }
    };

    public void loadCourses() {
        new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // Passes the current language filter and user id, together with the fixed
                // arguments 1 and 1000000.
                HttpResult result = InstanceRegistry
                        .getInstance(RemoteApi.class)
                        .getUserCourses(selectedLanguageId, userId, 1, 1000000);
                // A failed result becomes null. onResult skips null or empty responses, so a
                // failed request leaves the current list and title unchanged.
                subscriber.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onResult(Object result) {
                String response = (String) result;
                if (StringUtils.isNotEmpty(response)) {
                    AppLog.logError("_____ifStringNULL______", response);
                    try {
                        // The list is cleared only after "datas" has been found. A JSONException
                        // partway through the loop leaves only the items read so far.
                        JSONArray array = new JSONObject(response).getJSONArray("datas");
                        cachedCourses.clear();
                        for (int i = 0; i < array.length(); i++) {
                            cachedCourses.add(array.getJSONObject(i));
                        }
                        recyclerView.setAdapter(courseAdapter);
                        courseAdapter.notifyDataSetChanged();
                        // Only an unfiltered load sets the title and courseCount. For example,
                        // seven courses give the "all" string followed by "(7)". A filtered title
                        // is set by the dialog row that was tapped.
                        if (!StringUtils.isNotEmpty(selectedLanguageId)) {
                            setTitleText(getString(R.string.all) + "(" + array.length() + ")");
                            courseCount = array.length();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_kclist);

        userId = getIntent().getStringExtra("user_id");
        userName = getIntent().getStringExtra("name");

        TextView tv = (TextView) findViewById(R.id.adsfsadfdfgdfgdfg);
        tv.setText(String.format(getString(R.string.Viewadynaimafsdfsdfdsfdomments), userName));

        // The title arrow flips to "up" when the dialog opens, and the dialog's dismiss listener
        // flips it back.
        findViewById(R.id.title_text).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ImageView picUp = (ImageView) findViewById(R.id.jiantouxiax);
                picUp.setImageResource(R.drawable.jiantoushangx);
                showDialog(v);
            }
        });

        // The adapter gets the shared list and refreshHandler, which it can use to post the 223
        // message.
        courseAdapter = new CourseGridAdapter(cachedCourses, this, refreshHandler);
        courseAdapter.sortKey = userId;

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprefresh_layout);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recycler_v);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(courseAdapter);
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The spinner is hidden at once instead of waiting for loadCourses to finish.
                refreshLayout.setRefreshing(false);
                loadCourses();
            }
        });
        // The two requests run in parallel, so the list can appear before the languages for the
        // dialog have arrived.
        loadCourses();
        new TeacherCourseListTask(this).start2();

        tag = getIntent().getStringExtra("tag");
        // Only the "InvitaionDetailActivity" tag is handled: the "j1" extra is parsed into the
        // adapter's selectedCourse, and the tag string itself becomes the adapter's
        // creatorMemberId.
        if (StringUtils.isNotEmpty(tag)) {
            if (tag.equals("InvitaionDetailActivity")) {
                try {
                    JSONObject j1 = new JSONObject(getIntent().getStringExtra("j1"));
                    courseAdapter.creatorMemberId = tag;
                    courseAdapter.selectedCourse = j1;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            courseFilter = getIntent().getStringExtra("kecheng");
            // "begin" and "end" are read only when a "kecheng" value was passed. emptyText
            // receives courseFilter either way, even when it is null.
            if (StringUtils.isNotEmpty(courseFilter)) {
                beginTime = getIntent().getStringExtra("begin");
                endTime = getIntent().getStringExtra("end");
            }
            courseAdapter.emptyText = courseFilter;
        } catch (NullPointerException ne) {

        }
    }

    public String tag = "";

    @SuppressLint("ResourceAsColor")
    public void showDialog(View v) {
        // The dialog is rebuilt on each call. It is shown first, then its content is set, anchored
        // to the bottom and stretched to full width.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialg33sss).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.kecheng_dynamic_dialog_layout);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_style);
        View view = window.getDecorView();
        // With the decor padding removed, the MATCH_PARENT width really reaches the screen edges.
        view.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //set attribute for dialog
        window.setAttributes(lp);
        LinearLayout line = (LinearLayout) window.findViewById(R.id.fsadfefefsdff);
        line.removeAllViews();

        // The "All" row always comes first and shows courseCount. Tapping it clears the filter, so
        // the next load resets the title.
        View allView = LayoutInflater.from(this).inflate(R.layout.list_kecheng_layout, null);
        ((TextView) allView.findViewById(R.id.asdfefsdfsdfdf)).setText(R.string.all);
        TextView shuliang = (TextView) allView.findViewById(R.id.asdfefsdfsdsdsddfdf);

        shuliang.setText(courseCount + "");

        line.addView(allView);

        allView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedLanguageId = "";
                loadCourses();
                dialog.dismiss();
            }
        });

        // The null check lets the dialog open before the language task returns, with only the
        // "All" row.
        for (int i = 0; languageArray != null && i < languageArray.length(); i++) {
            View view1 = LayoutInflater.from(this).inflate(R.layout.list_kecheng_layout, null);
            try {
                final JSONObject j = languageArray.getJSONObject(i);
                ((TextView) view1.findViewById(R.id.asdfefsdfsdfdf)).setText(j.getString("languageName"));
                ((TextView) view1.findViewById(R.id.asdfefsdfsdsdsddfdf)).setText(j.getString("ct"));

                // Highlighting happens only while a language is selected: the matching row turns
                // yellow and the others get the default colors. The "All" row is never
                // highlighted.
                if (StringUtils.isNotEmpty(selectedLanguageId)) {
                    if (selectedLanguageId.equals(j.getString("languageId"))) {
                        view1.findViewById(R.id.asdfefsdfsdfdsfsdf).setBackgroundColor(this.getResources().getColor(R.color.yellow));
                        ((TextView) view1.findViewById(R.id.asdfefsdfsdfdf)).setTextColor(this.getResources().getColor(R.color.yellow));
                        ((TextView) view1.findViewById(R.id.asdfefsdfsdsdsddfdf)).setTextColor(this.getResources().getColor(R.color.yellow));
                    } else {
                        view1.findViewById(R.id.asdfefsdfsdfdsfsdf).setBackgroundColor(this.getResources().getColor(R.color.white));
                        ((TextView) view1.findViewById(R.id.asdfefsdfsdfdf)).setTextColor(this.getResources().getColor(R.color.text_color));
                        ((TextView) view1.findViewById(R.id.asdfefsdfsdsdsddfdf)).setTextColor(this.getResources().getColor(R.color.text_color_huise));
                    }
                }
                view1.findViewById(R.id.fsadfasdfsdgfdgsdfg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // For example, languageName "Spanish" with ct "3" sets the title to
                            // "Spanish(3)". The reload that follows keeps this title because the
                            // filter is not empty.
                            selectedLanguageId = j.getString("languageId");
                            setTitleText(j.getString("languageName") + "(" + j.getString("ct") + ")");
                            loadCourses();
                            dialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A row is added even if one of its fields was missing. It then keeps partial text and
            // may have no click handler.
            line.addView(view1);
        }

        // Taps on the list background and on the two other dialog views shown below also dismiss
        // the dialog.
        line.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.afasdfsdfsdf).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.fasfesfdsfdsfd).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {

                // The arrow is reset however the dialog closes: by a row tap, a background tap or
                // the back key.
                ImageView picUp = (ImageView) findViewById(R.id.jiantouxiax);
                picUp.setImageResource(R.drawable.jiantouxiax);
            }
        });
    }
}
