/*
 * Recycler adapter that hands its list of row maps straight to HeaderFooterAdapter and keeps no
 * state of its own; the nested holder only wraps the item view.
 */
package app.feed.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.List;

public class CommentRecyclerAdapter extends HeaderFooterAdapter {

	public CommentRecyclerAdapter(Context context, List<HashMap<String,Object>> list) {
		super(list);
	}

	public class CommentViewHolder extends RecyclerView.ViewHolder {
		
		public CommentViewHolder(View itemView) {
			super(itemView);

		}
	}
}
