/*
 * Shows the user's hobby topics in a reorderable list and lets entries be deleted. LoadHobbyTask
 * reloads the topics on every resume, and showHobbies turns its response into the id and text maps
 * in hobbies. Deletion runs through the handler. A 324324 message stores the row index and opens a
 * confirmation, and a 99999 message removes that row and starts SaveHobbyTask with the remaining
 * ids. The title-bar save view is wired to HobbySaveClickListener.
 */
package com.garvira.fennodex.presentation.view.activity.My.work;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.feed.ui.RegisterListAdapter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.my.work.listeners.HobbySaveClickListener;
import app.my.work.listeners.LoadHobbyTask;
import app.my.work.listeners.SaveHobbyTask;
import app.fennodex.core.DragListenerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditorHobbyActivity extends BaseActivity {

    public RecyclerView hobbyList;
    public RegisterListAdapter adapter;
    /**
     * Each map holds the "id" and "chineseText" strings put in by showHobbies, and the adapter is
     * built on this list.
     */
    public List<HashMap<String, Object>> hobbies = new ArrayList<>();
    /**
     * Set by a 324324 message and used by the next 99999 message. It keeps its last value between
     * deletions.
     */
    public int selectedPosition = 0;
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 324324:
                    selectedPosition = msg.arg1;
                    // The confirmation dialog is handed this same handler.
                    showConfirmDialog(getString(R.string.Suretodelete), handler);
                    break;
                case 99999:
                    // Ids are collected before anything is removed, so both lists share indexes
                    // and the same selectedPosition drops the same entry. For example, ids [a, b,
                    // c] with position 1 leaves [a, c] to save.
                    ArrayList<String> lang5s = new ArrayList<>();
                    for (int i = 0;i < hobbies.size();i++) {
                        lang5s.add(hobbies.get(i).get("id").toString());
                    }
                    hobbies.remove(selectedPosition);
                    lang5s.remove(selectedPosition);
                    new SaveHobbyTask(EditorHobbyActivity.this, lang5s, false).start();
                    // Setting the adapter again redraws the list after the removal.
                    hobbyList.setAdapter(adapter);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_professional);
        adapter = new RegisterListAdapter(this, hobbies);
        hobbyList = (RecyclerView) findViewById(R.id.recycler_v);
        hobbyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        hobbyList.setAdapter(adapter);
        // The adapter gets this activity's handler, whose messages drive deletion.
        adapter.handler = EditorHobbyActivity.this.handler;
        // ItemTouchHelper attaches the touch gestures handled by DragListenerAdapter to the list.
        DragListenerAdapter listener = new DragListenerAdapter(adapter);
        android.support.v7.widget.helper.ItemTouchHelper ith = new android.support.v7.widget.helper.ItemTouchHelper(listener);
        ith.attachToRecyclerView(hobbyList);

        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.save);
        findViewById(R.id.title_layout_save).setOnClickListener(new HobbySaveClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the static currentActivityName shared through BaseActivity.
        BaseActivity.currentActivityName = "";
        MobclickAgent.onPageEnd("EditorHobbyActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EditorHobbyActivity");
        MobclickAgent.onResume(this);
        // Runs after super.onResume and on every resume, so the list is fetched again each time
        // the screen comes back to the front.
        new LoadHobbyTask(this).start();
    }

    /**
     * Clears hobbies first, then adds one map per topic with its id and its topicText, stored as
     * chineseText. A missing hobbyTopics array throws before the clear and leaves the list
     * unchanged. A topic missing a field stops the loop, keeping the earlier topics, and the
     * adapter is not reset.
     */
    public static void showHobbies(EditorHobbyActivity activity, JSONObject response) {
        try {
            JSONArray array = response.getJSONArray("hobbyTopics");
            activity.hobbies.clear();
            for (int i = 0;i < array.length();i++) {
                JSONObject topic = array.getJSONObject(i);
                HashMap<String, Object> item = new HashMap<>();
                item.put("id", topic.getString("id"));
                item.put("chineseText", topic.getString("topicText"));
                activity.hobbies.add(item);
            }
            activity.hobbyList.setAdapter(activity.adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
