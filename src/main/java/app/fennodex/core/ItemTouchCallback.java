package app.fennodex.core;

import android.support.v7.widget.RecyclerView;

/** An adapter whose rows can be dragged into a new order through DragListenerAdapter. */
public interface ItemTouchCallback {
    void onItemSelected(RecyclerView.ViewHolder viewHolder);

    void onItemCleared(RecyclerView.ViewHolder viewHolder);

    void onItemMoved(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);
}
