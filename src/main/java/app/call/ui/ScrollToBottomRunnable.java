/*
 * Moves the activity's list to its last row, using the current item count; the -10000 offset
 * places that row's top far above the list edge so the list shows its end.
 */
package app.call.ui;

import com.garvira.fennodex.im.activity.NewCallActivity;

import app.databinding.PostBinding;

/**
 * 滚动到底部执行体
 */
public class ScrollToBottomRunnable implements Runnable {
    public final NewCallActivity activity;

    public ScrollToBottomRunnable(NewCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getBinding().listView.setSelectionFromTop(activity.getBinding().listView.getCount() - 1, -10000);
    }
}
