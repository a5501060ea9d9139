/*
 * Holds typed references to the views of a timetable screen: a header, a SwipeRefreshLayout, a
 * MyGridView, an empty text, a footer and a ScrollView with its content layout, plus the
 * TimeTablePresenter the layout binds to. The constructor passes the binding component, root and
 * observed-field count to the data binding base class, then stores each view once. The presenter
 * is supplied afterwards through the abstract setModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.MyGridView;

import app.timetable.appointment.TimeTablePresenter;

public abstract class GridRefreshScrollBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout headerLayout;
    /**
     * dividerView, separatorView and footerView are typed only as View, so calling code can use
     * nothing beyond the basic View methods on them without a cast.
     */
    @NonNull
    public final View dividerView;
    /**
     * SwipeRefreshLayout runs the pull-to-refresh gesture; its spinner keeps showing until code
     * holding this binding turns refreshing off.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final View separatorView;
    @NonNull
    public final MyGridView gridView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final View footerView;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Starts null because the constructor never assigns it; setModel is the declared way to
     * provide it.
     */
    public TimeTablePresenter model;

    /**
     * Parameters are positional; three are plain Views and two are LinearLayouts, so exchanging a
     * pair of the same type compiles without warning.
     */
    public GridRefreshScrollBinding(Object _bindingComponent,
                                    View _root,
                                    int _localFieldCount,
                                    LinearLayout headerLayout,
                                    View dividerView,
                                    SwipeRefreshLayout refreshLayout,
                                    TextView titleText,
                                    ImageView iconImage,
                                    View separatorView,
                                    MyGridView gridView,
                                    TextView emptyText,
                                    View footerView,
                                    LinearLayout footerLayout,
                                    ImageView backImage,
                                    ScrollView scrollView,
                                    LinearLayout contentLayout) {
        // The base class needs the root view and the observed-field count before the subclass
        // fields are filled in.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.dividerView = dividerView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.separatorView = separatorView;
        this.gridView = gridView;
        this.emptyText = emptyText;
        this.footerView = footerView;
        this.footerLayout = footerLayout;
        this.backImage = backImage;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
    }

    /**
     * Accepts null, letting the presenter be detached from the bound views.
     */
    public abstract void setModel(@Nullable TimeTablePresenter model);
}
