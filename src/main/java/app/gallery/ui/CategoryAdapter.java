/*
 * RecyclerView adapter that inflates one category row per list entry and fills only its number
 * view from the row position; the entry objects themselves are only counted, never read.
 */
package app.gallery.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.helper.AppHelper;

import com.garvira.framework.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    public List<Object> items;

    public CategoryAdapter(Context context, List<Object> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position and an empty string go to the shared AppHelper text helper, which writes
        // into numView; the bound item is not consulted.
        AppHelper.setTextFromIntAndString(position, "", ((CategoryHolder) holder).numView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_category_item, parent, false);
        return new CategoryHolder(itemView);
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        public TextView numView;

        public CategoryHolder(View itemView) {
            super(itemView);
            numView = (TextView) itemView.findViewById(R.id.num);
        }
    }
}
