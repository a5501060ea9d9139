/*
 * Shows a list of strings, each with a checkbox. An item whose text exactly matches an entry in
 * selectedItems is marked checked, and its checkbox is hidden. Checked states live in a static map
 * keyed by position, so every instance shares them. Each constructor call resets the map for its
 * own item count.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvira.fennodex.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectableListAdapter extends BaseAdapter {

    public ArrayList<String> items;
    /**
     * The initializer is replaced in the constructor by the caller's list.
     */
    public ArrayList<String> selectedItems= new ArrayList<>();
    /**
     * Static, so building a second adapter resets the states that the first one reads.
     */
    public static HashMap<Integer, Boolean> checkedStates;
    public LayoutInflater inflater = null;

    public SelectableListAdapter(ArrayList<String> items, ArrayList<String> selectedItems, Context context) {
        this.items = items;
        this.selectedItems = selectedItems;
        inflater = LayoutInflater.from(context);
        checkedStates = new HashMap<Integer, Boolean>();
        for (int i = 0; i < this.items.size(); i++) {
            // Only positions 0 to size-1 are seeded, so binding a position added after
            // construction unboxes null and throws.
            checkedStates.put(i, false);  // 全部初始化为false,即全部都没有选择.
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        // A null convertView means a new row must be inflated and its holder attached as a tag;
        // otherwise the tagged holder is reused.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = inflater.inflate(R.layout.recyclerview_list_view_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_tv);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_cb);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        holder.titleView.setText(items.get(position));

        // States are only ever set to true here and never back to false, so a position stays
        // checked for the life of the map.
        for (int y=0; y<selectedItems.size(); y++){
            // This is an exact match. For example, item "en" counts as selected only when a selected
            // entry is "en".
            if (selectedItems.get(y).equals(items.get(position))){
                checkedStates.put(position, true);
            }
        }

        // A checked row hides its checkbox but keeps the space; either way the box shows the
        // stored state.
        if(checkedStates.get(position)) {
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.checkBox.setChecked(checkedStates.get(position));
        }else{
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(checkedStates.get(position));
        }

        // This is true when the row's text matches no selected entry.
        boolean listde = true;
        for (int z=0; z<selectedItems.size(); z++){
            if (items.get(position).equals(selectedItems.get(z))){
                listde = false;
            }
        }
        // This restores a visible checkbox for any row not in selectedItems, even if its shared
        // state was set to true elsewhere. For items [en, fr] and selected [fr], row 0 shows an
        // unchecked box and row 1 hides a checked one.
        if (listde){
            holder.checkBox.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
