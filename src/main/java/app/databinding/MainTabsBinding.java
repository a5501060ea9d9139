/*
 * Holds the views of a screen that has a collapsing toolbar, tabs and a view pager. A subclass
 * constructor passes each view once and it is kept in a final field. A group data presenter sits
 * alongside, supplied through setModel, which is left to subclasses.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class MainTabsBinding extends ViewDataBinding {
    public final TextView tabTitleText;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final TextView subtitleText;
    public final TextView detailText;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TabLayout tabLayout;
    public final Button actionButton;
    public final Toolbar toolbar;
    public final ViewPager viewPager;
    /**
     * Public and not final, so a subclass's setModel can store the presenter here. Nothing in this
     * class reads it.
     */
    public app.chat.presenter.GroupDataPresenter mModel;

    public MainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tabTitleText,
        CollapsingToolbarLayout collapsingToolbar,
        TextView subtitleText,
        TextView detailText,
        ImageView leftIcon,
        ImageView rightIcon,
        TabLayout tabLayout,
        Button actionButton,
        Toolbar toolbar,
        ViewPager viewPager
    ) {
        // The binding component and the local field count go straight to ViewDataBinding, which
        // sizes its tracking of observable values by that count.
        super(_bindingComponent, _root, _localFieldCount);
        this.tabTitleText = tabTitleText;
        this.collapsingToolbar = collapsingToolbar;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.tabLayout = tabLayout;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
    /**
     * Subclasses decide how a new presenter is stored and whether views rebind.
     */
    public abstract void setModel(app.chat.presenter.GroupDataPresenter Model);
}
