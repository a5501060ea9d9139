/*
 * Test screen for a RecyclerView with header views. Five empty maps are fed to a
 * CommentRecyclerAdapter. The add button inflates a layout and appends it as a header through the
 * adapter's public HeaderFooterAdapter fields, then sets the adapter again. A scroll listener
 * records the last visible position and logs a message when scrolling stops within two items of
 * the end.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvira.fennodex.R;

import app.feed.ui.CommentRecyclerAdapter;
import app.feed.ui.HeaderFooterAdapter;
import app.fennodex.core.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

public class ListDemoActivity extends AppCompatActivity {

    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;

    /**
     * Written by onScrolled and read when scrolling goes idle, so it holds the last position seen
     * during the most recent scroll.
     */
    public int currentPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_demo);

        recyclerView = (RecyclerView) findViewById(R.id.lisrf);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // This list is shared with the adapter. It is filled below after the adapter is built, but
        // before the adapter is attached.
        final ArrayList<HashMap<String, Object>> item = new ArrayList<>();

        final CommentRecyclerAdapter adapter = new CommentRecyclerAdapter(this, item);

        findViewById(R.id.adddddd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View headerView = View.inflate(ListDemoActivity.this, R.layout.newdynaymic_item_layout, null);

                // Uses the adapter as a HeaderFooterAdapter to reach its header fields.
                HeaderFooterAdapter headerAdapter = adapter;
                // headerViews and headerCount are updated by hand and must stay equal. Setting the
                // adapter again makes the list rebuild with the new header, its header holders
                // taking the views from the first again.
                headerAdapter.headerViews.add(headerView);
                headerAdapter.headerCount++;
                headerAdapter.headerIndex = 0;

                recyclerView.setAdapter(adapter);

            }
        });


        findViewById(R.id.remmmm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Adds five empty rows, so the list is long enough to scroll.
        for(int i=0;i<5;i++){

            HashMap<String, Object> map = new HashMap<>();

            item.add(map);
        }

        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // scrolling stopped near the end of the list
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: with 7 items and last visible position 5, 5 + 2 >= 7, so the
                    // end-of-list message is logged.
                    if (currentPosition + 2 >= layoutManager.getItemCount()) {
                        AppLog.logError("________onScrolled___________", "__底部了_______" + newState + "____________");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                currentPosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }
}
