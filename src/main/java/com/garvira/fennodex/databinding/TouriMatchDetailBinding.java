package com.garvira.fennodex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.presenter.activity.tourist.match.MatchDetailPresenter;

/**
 * Binding of activity_touri_match_detail: the scroll view, the contest text with its expand and
 * collapse controls, and the sort label. The presenter is kept but bound to no view.
 */
public class TouriMatchDetailBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scroll_view, 0);
        sViewsWithIds.put(R.id.full_content, 1);
        sViewsWithIds.put(R.id.expand_view, 2);
        sViewsWithIds.put(R.id.collapse_view, 3);
        sViewsWithIds.put(R.id.sort_text, 4);
    }

    public final ScrollView scrollView;
    public final TextView fullContent;
    public final TextView expandView;
    public final TextView collapseView;
    public final TextView sortText;
    public MatchDetailPresenter presenter;

    public TouriMatchDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TouriMatchDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        scrollView = (ScrollView) bindings[0];
        fullContent = (TextView) bindings[1];
        expandView = (TextView) bindings[2];
        collapseView = (TextView) bindings[3];
        sortText = (TextView) bindings[4];
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    }

    public void setPresenter(MatchDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
