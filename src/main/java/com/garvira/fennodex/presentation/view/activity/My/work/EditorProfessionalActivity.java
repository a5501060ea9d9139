/*
 * Shows the user's profession topics as a draggable list in which any row can be deleted. onResume
 * starts ProfessionLoadTask, whose result is expected to reach loadProfessionTopics to refill
 * items. The adapter reports a delete request to deleteHandler, which asks for confirmation and
 * then saves the shortened id list with ProfessionSaveTask. The title bar's save button is wired
 * to ProfessionSaveClickListener, and reordering is handled by an ItemTouchHelper built on
 * DragListenerAdapter.
 */
package com.garvira.fennodex.presentation.view.activity.My.work;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.core.DragListenerAdapter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.my.work.listeners.ProfessionLoadTask;
import app.my.work.listeners.ProfessionSaveClickListener;
import app.my.work.listeners.ProfessionSaveTask;
import app.feed.ui.RegisterListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditorProfessionalActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public RegisterListAdapter adapter;
    /**
     * Row maps hold the keys "id" and "chineseText". The same list object is shared with the
     * adapter, so it is changed in place and never replaced.
     */
    public List<HashMap<String, Object>> items = new ArrayList<>();
    /**
     * Row index captured from the adapter's delete message and used later, when the deletion goes
     * ahead.
     */
    public int selectedPosition = 0;
    public Handler deleteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                // RegisterListAdapter callback
                case 324324:
                    // arg1 holds the index of the row to delete. It is kept in a field because the
                    // confirm dialog replies through a separate message.
                    selectedPosition = msg.arg1;
                    showConfirmDialog(getString(R.string.Suretodelete), deleteHandler);
                    break;
                // Code 99999 is the other message this handler acts on. The handler is passed to
                // showConfirmDialog above, which is how the confirmation gets back here.
                case 99999:
                    // Builds the id list before removing anything, so that index selectedPosition
                    // points at the same row in both items and strings.
                    ArrayList<String> strings = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        HashMap<String, Object> hashMap = items.get(i);
                        strings.add(hashMap.get("id").toString());
                    }
                    items.remove(selectedPosition);
                    strings.remove(selectedPosition);
                    // Sends the full remaining id list in its current order rather than just the
                    // removed id. With ids [a, b, c] and position 1, for example, it saves [a, c].
                    new ProfessionSaveTask(EditorProfessionalActivity.this, strings, false).execute();
                    // Setting the adapter again makes the list redraw from the shortened items.
                    recyclerView.setAdapter(adapter);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_professional);
        adapter = new RegisterListAdapter(EditorProfessionalActivity.this, items);
        recyclerView = findViewById(R.id.recycler_v);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.handler = deleteHandler;
        recyclerView.setAdapter(adapter);
        // Drag and swipe gestures are handed to the adapter through this callback, so reordering
        // changes the adapter's list.
        DragListenerAdapter callback = new DragListenerAdapter(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.save);
        findViewById(R.id.title_layout_save).setOnClickListener(new ProfessionSaveClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseActivity.currentActivityName = "";
        MobclickAgent.onPageEnd("EditorProfessionalActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EditorProfessionalActivity");
        MobclickAgent.onResume(this);
        // Runs on every resume, so the list reloads after returning from any other screen.
        new ProfessionLoadTask(EditorProfessionalActivity.this).execute();
    }

    /**
     * Replaces items with the entries of the "professionTopics" array, taking id and topicText
     * from each one. Items is cleared before the loop, so a JSONException partway through leaves
     * only the rows read so far and skips the adapter reset.
     */
    public static void loadProfessionTopics(EditorProfessionalActivity activity, JSONObject obj) {
        try {
            JSONArray topics = obj.getJSONArray("professionTopics");
            activity.items.clear();
            for (int i = 0; i < topics.length(); i++) {
                JSONObject jsonObject = topics.getJSONObject(i);
                HashMap<String, Object> m = new HashMap<>();
                m.put("id", jsonObject.getString("id")); // topic id
                m.put("chineseText", jsonObject.getString("topicText"));
                activity.items.add(m);
            }
            activity.recyclerView.setAdapter(activity.adapter);
        }  catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
