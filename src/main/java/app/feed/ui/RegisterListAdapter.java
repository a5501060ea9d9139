/*
 * Shows a reorderable list of labels, each row's text taken from its map's "chineseText" entry,
 * with a delete button per row. ItemTouchCallback drag events enlarge the picked row, swap entries
 * in the backing list as it passes other rows, and restore the row's scale when it is released.
 * Delete taps go to a SendMessageListener holding the row's bound position.
 */
package app.feed.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.helper.AppHelper;
import app.fennodex.core.ItemTouchCallback;

public class RegisterListAdapter extends RecyclerView.Adapter implements ItemTouchCallback {
    public Context context;
    public Handler handler;
    /**
     * Backing list, reordered in place by onItemMoved. getItemCount needs it to be non-null.
     */
    public List<HashMap<String, Object>> items;

    public RegisterListAdapter(Context context, List<HashMap<String, Object>> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Trigger event when selected item
     * @param viewHolder RecyclerView.ViewHolder
     */
    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder) {
        // Selecting a row sets its scale to 1.2, and clearing sets it back to 1.
        viewHolder.itemView.setScaleX(1.2f);
        viewHolder.itemView.setScaleY(1.2f);
    }

    /**
     * Trigger event when cleared item
     * @param viewHolder RecyclerView.ViewHolder
     */
    @Override
    public void onItemCleared(RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setScaleX(1.f);
        viewHolder.itemView.setScaleY(1.f);
    }

    /**
     * Hook method triggered when move the item
     * @param fromViewHolder
     * @param toViewHolder
     */
    @Override
    public void onItemMoved(RecyclerView.ViewHolder fromViewHolder, RecyclerView.ViewHolder toViewHolder) {
        int fromPosition = fromViewHolder.getAdapterPosition();
        int toPosition = toViewHolder.getAdapterPosition();

        // Both positions must be below the list size before swapping. For example, dragging row 2
        // over row 3 swaps items 2 and 3 and tells the view to animate the move.
        if (fromPosition < items.size() && toPosition < items.size()) {
            Collections.swap(items, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }

        // The dragged row's scale is reset here as well as in onItemCleared, so the row returns to
        // normal size as soon as a move happens.
        fromViewHolder.itemView.setScaleX(1.f);
        fromViewHolder.itemView.setScaleY(1.f);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RegisterViewHolder viewHolder = (RegisterViewHolder) holder;
        HashMap<String, Object> tmp = items.get(position);

        // An empty map leaves the name view untouched, so a recycled row keeps whatever text it
        // showed before.
        if (tmp.size() > 0) {
            AppHelper.setMapValueToView(tmp, "chineseText", viewHolder.nameView);
        }
        // A new listener is made on each bind and captures the position as it was bound.
        viewHolder.deleteButton.setOnClickListener(new SendMessageListener(this,position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.registerd_layout_iten_view, parent, false);
        return new RegisterViewHolder(itemView);
    }

    public class RegisterViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView deleteButton;

        public RegisterViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.register_lable_name);
            deleteButton = (ImageView) itemView.findViewById(R.id.register_delete);
        }
    }
}
