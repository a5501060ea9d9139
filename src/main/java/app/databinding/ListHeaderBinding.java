/*
 * Keeps references to a ListView and an empty-state TextView for a layout that binds no variables,
 * so there is no setViewModel; the constructor forwards the base arguments and stores both views.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public abstract class ListHeaderBinding extends ViewDataBinding {

    // views
    public final ListView listView;
    public final TextView emptyText;

    public ListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListView listView
        , TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.emptyText = emptyText;
    }


}
