/*
 * Abstract ViewDataBinding for a TabLayout over a ViewPager, with a ContactFendsPresenter model
 * that, unlike the other bindings here, is set without marking anything dirty.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.contact.presenters.ContactFendsPresenter;

public abstract class TabPagerBinding extends ViewDataBinding {
    // views
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public ContactFendsPresenter model;

    public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TabLayout tabLayout
            , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /** The layout's model variable; no view expression reads it. */
    public void setModel(ContactFendsPresenter model) {
        // Only stores the reference: no dirty flag is set and no rebind is requested, so views are
        // not touched.
        this.model = model;
    }


}
