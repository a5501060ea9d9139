/*
 * Shows the list of upcoming lessons. onCreate builds a ClassScheduleAdapter over the lessons list
 * and sets the appointment button and row click handlers. Each onResume starts a MyClassLoader
 * together with Umeng page timing.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.os.Bundle;
import android.widget.ListView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.timetab.tasks.ClassItemClickListener;
import app.timetab.tasks.MyClassLoader;
import app.timetab.tasks.OpenReserveHelpClickListener;
import app.feed.ui.ClassScheduleAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyClassActivity extends BaseActivity {
    /**
     * Created empty with the activity and handed to ClassScheduleAdapter in onCreate.
     */
    public List<JSONObject> lessons = new ArrayList<>();
    public ListView listView;
    public ClassScheduleAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class);
        setTitle(R.string.Allmyupcominglessonss);
        listView = (ListView) findViewById(R.id.mycalllistvew);
        adapter = new ClassScheduleAdapter(MyClassActivity.this, lessons);
        findViewById(R.id.wmakeanappointment).setOnClickListener(new OpenReserveHelpClickListener(MyClassActivity.this));
        listView.setOnItemClickListener(new ClassItemClickListener(MyClassActivity.this));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyClassActivity");
        MobclickAgent.onPause(this); //统计时长
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyClassActivity");
        MobclickAgent.onResume(this);
        // Runs on every resume, not only the first, so each return to this screen starts a new
        // load.
        new MyClassLoader(this).execute();
    }

}
