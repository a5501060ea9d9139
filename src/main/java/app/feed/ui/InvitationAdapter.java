/*
 * Adapter over a list of invitation JSON objects whose rows are publicinvitat_layout views.
 * getView inflates or reuses a row but binds no item data, so every row shows the layout's default
 * content.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvira.fennodex.R;

import java.util.List;

import org.json.JSONObject;

public class InvitationAdapter extends BaseAdapter {
    public Context context;
    public List<JSONObject> items;

    public InvitationAdapter(Context context, List<JSONObject> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position.
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view2;
        if (convertView == null) {
            // Inflated with a null parent, so the layout root's own layout params are not applied.
            view2 = LayoutInflater.from(this.context).inflate(R.layout.publicinvitat_layout, null);
        } else {
            view2 = convertView;
        }
        return view2;
    }
}
