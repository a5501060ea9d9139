/*
 * Screen for reordering saved radio stations by drag. The items list is passed to a
 * SortableRadioListAdapter, and an ItemTouchHelper driven by a DragListenerAdapter over that
 * adapter is attached to the RecyclerView. The title's save view gets a RadioSaveAllClickListener,
 * and RadioSavedLoadTask loads the stations once the views exist.
 */
package com.garvira.fennodex.presentation.view.activity.radio;

import android.support.v7.widget.helper.ItemTouchHelper;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.radio.listeners.RadioSaveAllClickListener;
import app.radio.listeners.RadioSavedLoadTask;
import app.feed.ui.SortableRadioListAdapter;
import app.fennodex.core.DragListenerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RadioSavePXActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public SortableRadioListAdapter adapter;
    public List<JSONObject> items=new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_radio_save_px);
        setTitle(R.string.Reorder);
        adapter=new SortableRadioListAdapter(RadioSavePXActivity.this, items);
        recyclerView=findViewById(R.id.recycler_v);
        recyclerView.setLayoutManager(new LinearLayoutManager(RadioSavePXActivity.this));
        // The callback wraps the adapter, so drag gestures go to the adapter that holds items.
        DragListenerAdapter callback= new DragListenerAdapter(adapter);
        ItemTouchHelper itemTouchHelper=new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        TextView textView=findViewById(R.id.title_layout_save);
        textView.setText(R.string.save);
        // The title view is relabelled as the save button, and its click listener is given this
        // activity.
        findViewById(R.id.title_layout_save).setOnClickListener(new RadioSaveAllClickListener(this));
        // The load runs last, after the adapter and views it may use have been set up.
        new RadioSavedLoadTask(this).load();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onPageStart in onResume, so the analytics page session is
        // paired.
        MobclickAgent.onPageEnd("RadioSavePXActivity");
        MobclickAgent.onPause(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RadioSavePXActivity");
        MobclickAgent.onResume(this);
    }
}
