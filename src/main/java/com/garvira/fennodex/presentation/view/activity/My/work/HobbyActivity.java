/*
 * Shows the user's hobby topics as chips in a flow layout, along with a count shown out of 100.
 * onResume starts HobbyLoadTask, and loadHobbyTopics rebuilds the chips from the reply's
 * "hobbyTopics" array and caches it in preferences. The topic texts also go into the static topics
 * list, which outlives any single instance. The add and edit icons open their own click listeners,
 * and the edit icon is shown only when at least one topic exists.
 */
package com.garvira.fennodex.presentation.view.activity.My.work;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.media.files.PrefsStore;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.my.work.listeners.HobbyEditClickListener;
import app.my.work.listeners.HobbyLoadTask;
import app.my.work.listeners.HobbySelectClickListener;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HobbyActivity extends BaseActivity {
    public FlowLayout flowLayout;
    /**
     * Static, so every instance and any other class reading it sees the topics from the most
     * recent load.
     */
    public static List<String> topics = new ArrayList<>();
    /**
     * Number of topics in the last loaded array. It drives the "n/100" label and the empty state.
     */
    public int topicCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest);
        ((TextView) findViewById(R.id.iontopicsofinterest)).setText(R.string.Hobbytopicsofinterest);
        ((TextView) findViewById(R.id.gprofessiontopicsyourinteresDoesnot))
                .setText(R.string.PracticelanguageswhilechattingonhobbytopicsofyourinterestDoesitnotmakegreatfun);
        flowLayout = findViewById(R.id.flows_Profession);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new HobbySelectClickListener(HobbyActivity.this));
        findViewById(R.id.title_layout_image_edits).setOnClickListener(new HobbyEditClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HobbyActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("HobbyActivity");
        new HobbyLoadTask(this).execute();
        MobclickAgent.onResume(this);
        super.onResume();
    }

    /**
     * The view and the static list are both cleared first and then refilled in the same order, so
     * index i of topics matches the i-th chip. A JSONException midway leaves a partial set and
     * skips the count and empty-state update.
     */
    public static void loadHobbyTopics(HobbyActivity activity, JSONObject obj) {
        try {
            JSONArray topics = obj.getJSONArray("hobbyTopics");
            new PrefsStore("user_info").put("hobbyTopics", topics.toString());
            activity.flowLayout.removeAllViews();
            HobbyActivity.topics.clear();
            for (int i = 0; i < topics.length(); i++) {
                JSONObject topicObj = topics.getJSONObject(i);
                // Inflated with a null parent, so the flow layout supplies the layout params when
                // the view is added.
                View workView = LayoutInflater.from(activity).inflate(R.layout.text_view_layout, null);
                TextView textView = workView.findViewById(R.id.text_view_layout_s);
                String topic = topicObj.getString("topicText");
                textView.setText(topic);
                textView.setBackgroundResource(R.drawable.new_text_vie_bule);
                textView.setTextColor(activity.getResources().getColor(R.color.yellow));
                HobbyActivity.topics.add(topic);
                activity.flowLayout.addView(workView);
            }
            activity.topicCount = topics.length();
            // With no topics, the placeholder text is shown and the edit icon hidden, since there
            // is nothing to edit.
            if (activity.topicCount == 0) {
                ((TextView) activity.findViewById(R.id.text_views)).setText(R.string.Nohobbytopicslistedyet);
                activity.findViewById(R.id.text_views).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.title_layout_image_edits).setVisibility(View.GONE);
            } else {
                activity.findViewById(R.id.text_views).setVisibility(View.GONE);
                activity.findViewById(R.id.title_layout_image_edits).setVisibility(View.VISIBLE);
            }
            // set topicCount
            ((TextView) activity.findViewById(R.id.lab_count_text)).setText(activity.topicCount + "/100");
        }  catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
