/*
 * Binds a list of ShieldingItem records into rows that show each item's name and path, with a
 * letter header on the first row of each letter group. onBindViewHolder asks getPositionForLetter
 * for the first index holding the row's letter, and shows the header only when that index is the
 * row's own position. Headers therefore group correctly only when rows that share a letter sit
 * next to each other. Each row's click goes to a SelectItemClickListener built at bind time, and
 * the adapter's own onClick does nothing.
 */
package app.feed.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.gallery.ui.ShieldingItem;
import app.helper.AppHelper;

import com.garvira.fennodex.R;

import java.util.List;

public class AreaCodeAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Handler handler;
    /**
     * When false, headers stay hidden even on the first row of a group.
     */
    public boolean showCatalog = true;
    /**
     * The caller's list is held by reference, so changes to it must be followed by a notify call
     * before the next bind.
     */
    public List<ShieldingItem> items;// 存放代码数据的集合

    /**
     * The context argument is not stored.
     */
    public AreaCodeAdapter(Context context, List<ShieldingItem> list) {
        items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    public AreaCodeHolder createHolder(ViewGroup parent) {
        View itemView = AppHelper.inflateLayout(parent, R.layout.area_code_item, parent, false);

        return new AreaCodeHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
    }

    public class AreaCodeHolder extends RecyclerView.ViewHolder {

        public AreaCodeHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(com.facebook.R.id.title);
            catalog = itemView.findViewById(R.id.catalog);
            linearLayout = itemView.findViewById(R.id.area_code_viess);
            shareText = itemView.findViewById(R.id.sharfendadpter_shar);
        }

        public TextView catalog, title;
        public LinearLayout linearLayout;
        public TextView shareText;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AreaCodeHolder areaCodeHolder = (AreaCodeHolder) holder;
        ShieldingItem shieldingItem = items.get(position);
        areaCodeHolder.title.setText(shieldingItem.name);
        areaCodeHolder.shareText.setText(shieldingItem.path);
        // A new listener is made on every bind, so it always carries the current item and position
        // of a recycled holder.
        areaCodeHolder.linearLayout.setOnClickListener(new SelectItemClickListener(this, shieldingItem, position));

        // Only the first item of each letter shows the letter header
        if (position == getPositionForLetter(items.get(position).letter.charAt(0))) {
            if (showCatalog) {
                areaCodeHolder.catalog.setVisibility(View.VISIBLE);
            } else {
                areaCodeHolder.catalog.setVisibility(View.GONE);
            }
            areaCodeHolder.catalog.setText(shieldingItem.letter);
        } else {
            // GONE has to be set explicitly because a recycled holder may still show a header from
            // an earlier row.
            areaCodeHolder.catalog.setVisibility(View.GONE);
        }
    }

    /**
     * 根据字母返回该字母的位置
     *
     * @param letter 字母
     * @return
     */
    public int getPositionForLetter(int letter) {
        // This is a linear scan from the start of the list, run once per bind, and the first match
        // wins.
        for (int i = 0; i < items.size(); i++) {
            // Only the stored letter is upper-cased; the argument is compared as given.
            if (items.get(i).letter.toUpperCase().charAt(0) == letter) {
                return i;
            }
        }
        // -1 never equals a valid position, so a row whose letter finds no match gets no header.
        return -1;
    }

}
