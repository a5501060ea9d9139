// Stands in for the me.everything over-scroll library: over-scroll adapter for a ScrollView.
package me.everything.android.ui.overscroll.adapters;

import android.view.View;
import android.widget.ScrollView;

public class ScrollViewOverScrollDecorAdapter implements IOverScrollDecoratorAdapter {
    protected final ScrollView mView;

    public ScrollViewOverScrollDecorAdapter(ScrollView scrollView) {
        mView = scrollView;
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
