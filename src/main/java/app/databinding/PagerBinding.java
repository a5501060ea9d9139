/*
 * Holds the two views of a pager screen, a linear layout container and a ViewPager, fixed at
 * construction; it has no data field and no setData, so there is nothing to rebind.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

abstract public class PagerBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final ViewPager viewPager;

    public PagerBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container
        , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.viewPager = viewPager;
    }

}
