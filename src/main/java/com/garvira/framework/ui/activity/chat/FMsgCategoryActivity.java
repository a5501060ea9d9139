/*
 * Shows a swipe-menu list of 30 placeholder items through CategoryAdapter, laid out vertically,
 * with a bounce effect when scrolled past either end. The data is filled once in onCreate and is
 * not loaded from the repositories.
 */
package com.garvira.framework.ui.activity.chat;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvira.framework.R;
import com.tubb.smrv.SwipeMenuRecyclerView;

import app.gallery.ui.CategoryAdapter;

import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

import java.util.ArrayList;
import java.util.List;

public class FMsgCategoryActivity extends Activity {
    public List<Object> items = new ArrayList<>();
    public CategoryAdapter adapter;
    public SwipeMenuRecyclerView recyclerView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fmsg_category);
        for(int i=0;i<30;i++)
        {
            items.add(new Object());
        }
        adapter = new CategoryAdapter(this, items);
        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.swipeMenuRecycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // getItemOffsets leaves outRect untouched, so this decoration adds zero spacing around
        // each item.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            }
        });

        // The decorator is not stored; building it is enough, because its constructor attaches the
        // bounce handling to the list.
        new VerticalOverScrollBounceEffectDecorator(new RecyclerViewOverScrollDecorAdapter(recyclerView),1f,1f,-2f);
    }


}
