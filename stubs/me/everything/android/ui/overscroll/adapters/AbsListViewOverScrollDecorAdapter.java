// Stands in for the me.everything over-scroll library: over-scroll adapter for a AbsListView.
package me.everything.android.ui.overscroll.adapters;

import android.view.View;
import android.widget.AbsListView;

public class AbsListViewOverScrollDecorAdapter implements IOverScrollDecoratorAdapter {
    protected final AbsListView mView;

    public AbsListViewOverScrollDecorAdapter(AbsListView listView) {
        mView = listView;
    }

    public View getView() {
        return mView;
    }

    public boolean isInAbsoluteStart() {
        return !mView.canScrollVertically(-1);
    }

    public boolean isInAbsoluteEnd() {
        return !mView.canScrollVertically(1);
    }
}
