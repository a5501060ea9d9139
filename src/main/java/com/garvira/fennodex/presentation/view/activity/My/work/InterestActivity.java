/*
 * Displays the user's hobby topics as plain chips in a flow layout, with an "n/100" count and an
 * empty-state message. onResume starts InterestLoader, whose reply is handled by
 * loadInterestTopics. That method caches the "hobbyTopics" array in preferences, updates the count
 * and visibility, then rebuilds the chips and the static topics list. The add icon and edit icon
 * each delegate to their own listener.
 */
package com.garvira.fennodex.presentation.view.activity.My.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.media.files.PrefsStore;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.my.work.listeners.InterestAddClickListener;
import app.my.work.listeners.InterestLoader;
import app.my.work.listeners.ProfessionEditClick;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterestActivity extends BaseActivity {
    public FlowLayout flowLayout;
    /**
     * Static and shared across instances. It holds the topic texts from the most recent load, in
     * display order.
     */
    public static List<String> topics = new ArrayList<>();
    public int topicCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest);
        flowLayout = findViewById(R.id.flows_Profession);
        // onclick
        findViewById(R.id.title_layout_image_view).setOnClickListener(new InterestAddClickListener(this));
        findViewById(R.id.title_layout_image_edits).setOnClickListener(new ProfessionEditClick(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InterestActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("InterestActivity");
        MobclickAgent.onResume(this);
        // get data
        new InterestLoader(this).execute();
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void loadInterestTopics(InterestActivity activity, JSONObject jsonObject) {
        try {
            JSONArray array = jsonObject.getJSONArray("hobbyTopics");
            new PrefsStore("user_info").put("hobbyTopics", array.toString());
            // The count and empty state are set before the chips are parsed, so they reflect the
            // array length even if parsing a later entry fails.
            activity.topicCount = array.length();
            if (activity.topicCount == 0) {
                activity.findViewById(R.id.text_views).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.title_layout_image_edits).setVisibility(View.GONE);
            } else {
                activity.findViewById(R.id.text_views).setVisibility(View.GONE);
                activity.findViewById(R.id.title_layout_image_edits).setVisibility(View.VISIBLE);
            }
            // set topicCount
            ((TextView) activity.findViewById(R.id.lab_count_text)).setText(activity.topicCount + "/100");
            activity.flowLayout.removeAllViews();
            InterestActivity.topics.clear();
            // Unlike the hobby screen, the chips keep the layout's default background and text
            // color.
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject1 = array.getJSONObject(i);
                View interView = LayoutInflater.from(activity).inflate(R.layout.text_view_layout, null);
                TextView textView = interView.findViewById(R.id.text_view_layout_s);
                String topic = jsonObject1.getString("topicText");
                textView.setText(topic);
                InterestActivity.topics.add(topic);
                activity.flowLayout.addView(interView);
            }
        }  catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
