/*
 * Holds the two views of a simple list screen, an empty-state text view and a ListView, fixed at
 * construction; it has no data field or setData, so nothing is ever rebound.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

abstract public class SimpleListBinding extends ViewDataBinding {

    public final TextView emptyView;

    public final ListView listView;

    public SimpleListBinding(Object bindingComponent, View root, int localFieldCount
        , TextView emptyView
        , ListView listView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.listView = listView;
    }

}
