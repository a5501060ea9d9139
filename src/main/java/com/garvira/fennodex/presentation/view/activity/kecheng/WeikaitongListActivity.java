/*
 * Lists one language's courses inside a tab of WeiKaitongKCActivity. The intent supplies
 * languageId, the tab index, the course count "ct" and languageName. onCreate starts
 * UnjoinedCourseTask with this activity. Each row shows the course name and cover and has two
 * buttons, which start AddCourseTask or NotInterestedTask with the course id and row position.
 * When onResume finds the static removedCourseId set, it removes the matching row, lowers the
 * count shown in this tab's label, and clears the id.
 */
package com.garvira.fennodex.presentation.view.activity.kecheng;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.CustomRoundAngleImageView;

import com.bumptech.glide.Glide;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.course.UnjoinedCourseTask;
import app.course.AddCourseTask;
import app.course.NotInterestedTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeikaitongListActivity extends BaseActivity {

    public ListView listView;

    public WeikaitongListAdapter adapter;
    public List<JSONObject> courseList = new ArrayList<>();
    public String languageId = "";
    /**
     * Static, so every instance sees the same value. It is reset to empty only when a resuming
     * instance finds a row with that id; if none matches, it stays set.
     */
    public static String removedCourseId = "";
    public int index = 0;
    public int count =0;
    public String languageName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weikaitong_list);

        languageId = getIntent().getStringExtra("languageId");
        index = getIntent().getIntExtra("index",0);
        // "ct" must hold a decimal integer string; a missing or non-numeric value makes parseInt
        // throw a NumberFormatException here.
        count = Integer.parseInt(getIntent().getStringExtra("ct"));
        languageName = getIntent().getStringExtra("languageName");


        listView = (ListView)findViewById(R.id.listfsfs);
        adapter = new WeikaitongListAdapter();

        synchronized (this) {
            new UnjoinedCourseTask(WeikaitongListActivity.this).start2();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
            // The inner check stops any further removal in the same pass, because removedCourseId
            // is emptied after the first match. Example: the id matches row 2 with count 5, so
            // that row is removed and the tab reads "languageName(4)".
            if (StringUtils.isNotEmpty(removedCourseId)){
                for (int i = 0;i < courseList.size(); i++){
                    try {
                        if (StringUtils.isNotEmpty(removedCourseId)){
                            if (courseList.get(i).getString("id").equals(removedCourseId)){
                                courseList.remove(i);
                                adapter.notifyDataSetChanged();
                                adapter.notifyDataSetChanged();
                                listView.setAdapter(adapter);
                                if (i >= 1){
                                    // Example: a removal at row 3 selects row 1; a removal at row
                                    // 0 selects row 0.
                                    listView.setSelection(i - 1 - 1);

                                }else{
                                    listView.setSelection(0);
                                }

                                // Needs the host activity's static tabHost to be non-null; index
                                // chooses the tab belonging to this list.
                                TabWidget tabWidget = WeiKaitongKCActivity.tabHost.getTabWidget();
                                View tabView = tabWidget.getChildTabViewAt(index);
                                TextView textView = (TextView) tabView.findViewById(R.id.tab_item_text);
                                // count is lowered before the label is built, so the label shows
                                // the new total.
                                textView.setText(languageName + "(" + (--count) + ")");

                                removedCourseId = "";
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
    }

    @Override
    public void onBroadcastReceived(String rpcName, Serializable data) {
        super.onBroadcastReceived(rpcName, data);
        // Only this rpcName is handled, and data must be a HashMap with an "id" entry, or the cast
        // or the toString call throws.
        if (rpcName.equals("fsdffdfdfssdfdsfd")){
            HashMap map = (HashMap )data;
            String courseId = map.get("id").toString();
        }
    }

    public class WeikaitongListAdapter extends BaseAdapter {

        public int getCount() {
            return courseList.size();
        }

        public Object getItem(int position) {
            return courseList.get(position);
        }

        public long getItemId(int position) {
            // The id is the position, so after a removal the ids of all later rows move down by
            // one.
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // Views are reused, so every binding sets the text, image and both listeners again for
            // the current item.
            if (null == convertView) {
                convertView = LayoutInflater.from(WeikaitongListActivity.this).
                        inflate(R.layout.weikaitong_item_layout, null);
            }

            final JSONObject item = courseList.get(position);

            try {
                TextView courseName = (TextView)convertView.findViewById(R.id.adsfsdafsdfsdfsdgsdf);

                courseName.setText(item.getString("courseName"));

                // Needs extendMap; a course without courseCoverObj.courseImg gets the default
                // image, and the button listeners below are still set for this row.
                JSONObject courseCoverObj = item.getJSONObject("extendMap").optJSONObject("courseCoverObj");
                String courseCoverImg = courseCoverObj == null ? "" : courseCoverObj.optString("courseImg");
                String courseCoverImgUrl = MediaFiles.toImageUrlSafe(courseCoverImg);

                Glide.with(WeikaitongListActivity.this)
                        .load(courseCoverImgUrl)
                        .into((CustomRoundAngleImageView) convertView.findViewById(R.id.chat_grid_imageview));

                convertView.findViewById(R.id.fasdfsdgdfgsdgds).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // position is the one captured when this row was bound and is passed
                            // to the task together with the course id.
                            new AddCourseTask(WeikaitongListActivity.this , item.getString("id"), position).start2();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                convertView.findViewById(R.id.fasdfsddsdsdsdsgds).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            new NotInterestedTask(WeikaitongListActivity.this , item.getString("id"), position).start2();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }


            return convertView;
        }
    }

}
