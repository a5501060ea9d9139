/*
 * Abstract base that keeps eight views from a subclass in final fields: a title, two divider
 * views, a scroll view, two text views, a MyListView and a footer text. Unlike the sibling bases,
 * it declares no view model and no setViewModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.MyListView;

public abstract class SummaryBaseBinding extends ViewDataBinding {
    public final TextView titleView;
    public final View topDividerView;
    public final View bottomDividerView;
    public final ScrollView scrollView;
    public final TextView summaryView;
    public final TextView contentView;
    public final MyListView listView;
    public final TextView footerView;

    /**
     * Copies every argument as given after passing the first three to ViewDataBinding; the four
     * TextView parameters share a type, so a swapped argument still compiles.
     */
    public SummaryBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, View topDividerView, View bottomDividerView, ScrollView scrollView, TextView summaryView, TextView contentView, MyListView listView, TextView footerView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.topDividerView = topDividerView;
        this.bottomDividerView = bottomDividerView;
        this.scrollView = scrollView;
        this.summaryView = summaryView;
        this.contentView = contentView;
        this.listView = listView;
        this.footerView = footerView;
    }
}
