/*
 * List adapter over JSON items whose rows all show one fixed layout: getView binds no item data,
 * so every row looks the same and only the item count matters.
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

public class CourseDetailAdapter extends BaseAdapter {
    public List<JSONObject> items;
    public Context context;

    public CourseDetailAdapter(Context context,List<JSONObject> items){
        this.context = context;
        this.items = items;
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
    public View getView(int position, View view, ViewGroup parent) {
        View view1 = view;
        if(view1 == null){
            // Inflated only when no recycled row is offered. With a null parent, the layout params
            // on the XML root are not applied.
            view1 = LayoutInflater.from(context).inflate(R.layout.kecheng_detile_adpter_layout,null);
        }
        return view1;
    }
}
