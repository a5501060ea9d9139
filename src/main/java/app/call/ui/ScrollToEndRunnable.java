/*
 * Scrolls the activity's list to the last index of the supplied list rather than to the adapter's
 * count; the -10000 offset pushes that row's top well above the list edge.
 */
package app.call.ui;

import com.garvira.fennodex.im.activity.NewCallActivity;

import app.databinding.PostBinding;

import java.util.List;

public class ScrollToEndRunnable implements Runnable {
    public final NewCallActivity activity;
    public final List items;

    public ScrollToEndRunnable(NewCallActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        activity.getBinding().listView.setSelectionFromTop(items.size() - 1, -10000);
    }
}
