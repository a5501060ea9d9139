/*
 * Base RecyclerView adapter that places headerCount header rows before the list items and builds
 * every view holder as a CommentRecyclerAdapter.CommentViewHolder. getItemViewType marks positions
 * below headerCount as type 102 and the rest as 101. onCreateViewHolder then hands out prebuilt
 * header views in list order, or inflates the item layout for other types. headerIndex and
 * footerIndex count how many header and footer views have been handed out so far.
 */
package app.feed.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garvira.fennodex.R;

import app.helper.AppHelper;
import app.fennodex.core.AppLog;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderFooterAdapter extends RecyclerView.Adapter {
    public int footerIndex;
    public List<View> footerViews;
    public int headerCount;
    public int headerIndex;
    public List<View> headerViews;
    public List items;

    public HeaderFooterAdapter(List items2) {
        items = items2;
        footerViews = new ArrayList();
        headerViews = new ArrayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every branch casts this to CommentRecyclerAdapter, so a subclass of any other type makes
        // holder creation throw ClassCastException.
        if (viewType == 103) {
            // Each type-103 holder takes the next footer view; once footerIndex reaches
            // footerViews.size(), get throws IndexOutOfBoundsException.
            View view = footerViews.get(footerIndex);
            footerIndex++;
            CommentRecyclerAdapter adapter = (CommentRecyclerAdapter) this;
            return adapter.new CommentViewHolder(view);
        } else if (viewType == 102) {
            AppLog.logError("________TYPE_HEAD__________", headerViews.size() + "____________");
            // Header views are handed out in creation order: the first header holder gets
            // headerViews[0], the second headerViews[1]. A caller that rebuilds the list sets
            // headerIndex back to 0 first.
            int index = headerIndex;
            headerIndex = headerIndex + 1;
            CommentRecyclerAdapter adapter = (CommentRecyclerAdapter) this;
            return adapter.new CommentViewHolder(headerViews.get(index));
        } else {
            CommentRecyclerAdapter adapter = (CommentRecyclerAdapter) this;
            return adapter.new CommentViewHolder(AppHelper.inflateLayout(parent, R.layout.newdynamic_item_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerCount = this.headerCount;
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers and 5 items give 7 rows; footer views are not counted here.
        return headerCount + this.items.size() + 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With headerCount 2, positions 0 and 1 are type 102 and positions 2 onward are 101; a
        // headerCount of zero or less makes every row 101.
        if (headerCount <= 0 || position >= headerCount) {
            return 101;
        }
        return 102;
    }
}
