// Stands in for the me.everything over-scroll library: over-scroll adapter for a RecyclerView.
package me.everything.android.ui.overscroll.adapters;

import android.view.View;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewOverScrollDecorAdapter implements IOverScrollDecoratorAdapter {
    protected final RecyclerView mView;

    public RecyclerViewOverScrollDecorAdapter(RecyclerView recyclerView) {
        mView = recyclerView;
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
