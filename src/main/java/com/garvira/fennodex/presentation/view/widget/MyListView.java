/*
 * List view that measures itself to the full height of all its rows rather than scrolling, and
 * swaps the click selector for a plain colour drawable.
 */
package com.garvira.fennodex.presentation.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

import com.garvira.fennodex.R;

public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setSelector(new ColorDrawable(getResources().getColor(R.color.white)));//去除listView点击时的 黄色背景
        // The height limit is AT_MOST a bound far above any real content, so every row is measured
        // and counted in the reported height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }


}
