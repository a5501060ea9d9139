/*
 * Keeps references to eleven views of a list screen, plus the SavedRadioPresenter variable. The
 * views are a title, back, search and add icons, an empty layout, three further texts, a footer
 * layout, and a LoadMoreRecyclerView with its SwipeRefreshLayout. A concrete subclass supplies the
 * views and implements setViewModel. This class binds nothing.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import app.radio.presenter.SavedRadioPresenter;

public abstract class TitledRecyclerBinding extends ViewDataBinding {

    // views
    public final TextView titleText;
    public final ImageView backIcon;
    public final ImageView searchIcon;
    public final ImageView addIcon;
    public final LinearLayout emptyLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final LinearLayout footerLayout;
    public final LoadMoreRecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    // variables
    public SavedRadioPresenter viewModel;

    /**
     * Stores the views in the order they arrive, with no null check. Three ImageViews and four
     * TextViews sit side by side in the parameter list, so a subclass that swaps two of them still
     * compiles but points a field at the wrong view.
     */
    public TitledRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , ImageView backIcon
        , ImageView searchIcon
        , ImageView addIcon
        , LinearLayout emptyLayout
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        , LinearLayout footerLayout
        , LoadMoreRecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.addIcon = addIcon;
        this.emptyLayout = emptyLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Abstract so that code holding this type can pass a SavedRadioPresenter without knowing the
     * concrete subclass.
     */
    public abstract void setViewModel(SavedRadioPresenter viewModel);

}
