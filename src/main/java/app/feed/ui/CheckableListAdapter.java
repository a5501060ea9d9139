/*
 * Supplies ListView rows, each a title and a checkbox, from a list of strings, and checks a row
 * when any entry of the selected list contains its title. Checked state lives in the static
 * checkedMap, keyed by row position, so all instances share it and each new adapter resets it.
 * While binding a matching row, getView also writes that position into static fields of three
 * activities, so those fields end up holding the last matching row drawn.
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
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.LiveActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.EditFormActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.MotherTongueActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class CheckableListAdapter extends BaseAdapter {

    public LayoutInflater inflater = null;
    public ArrayList<String>   items;
    public ArrayList<String>   selected;
    public Context context;
    /**
     * Static, so it is shared by every instance; the constructor replaces it and drops any earlier
     * state.
     */
    public static HashMap<Integer, Boolean> checkedMap;

    public CheckableListAdapter(ArrayList<String> items, ArrayList<String> selected, Context context) {
        this.context = context;
        this.items = items;
        this.selected = selected;
        inflater = LayoutInflater.from(context);
        checkedMap = new HashMap<>();
        // Every position starts unchecked, so checkedMap.get(i) in getView finds a value for each
        // index of items.
        for (int cout = 0; cout <this.items.size(); cout++){
            checkedMap.put(cout,false);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ItemViewHolder itemViewHolder;
        // A new row is inflated once and its views cached in the tag; a recycled row reuses the
        // cached holder.
        if (convertView == null) {
            itemViewHolder = new ItemViewHolder();
            convertView = inflater.inflate(R.layout.recyclerview_list_view_item, null);
            itemViewHolder.titleView = (TextView) convertView.findViewById(R.id.item_tv);
            itemViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.item_cb);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }

        itemViewHolder.titleView.setText(items.get(i));
        // The match is a substring test: a selected entry "English (US)" contains the item
        // "English", so that row is marked checked; this loop only sets true.
        for (int cout = 0; cout < selected.size(); cout++){
            if (selected.get(cout).indexOf(items.get(i)) != -1){
                checkedMap.put(i,true);
                EditFormActivity.selectedIndex = i;
                MotherTongueActivity.selectedIndex = i;
                LiveActivity.pos = i;
            }
        }
        // The row whose text equals the localized "other" string hides its checkbox, and INVISIBLE
        // keeps its space so the titles still line up.
        if (items.get(i).equals(context.getString(R.string.other))){
            itemViewHolder.checkBox.setVisibility(View.INVISIBLE);
        }else {
            itemViewHolder.checkBox.setVisibility(View.VISIBLE);
            // Unboxes the stored Boolean, which the constructor filled for every position.
            itemViewHolder.checkBox.setChecked(checkedMap.get(i));
        }
        return convertView;
    }
}
