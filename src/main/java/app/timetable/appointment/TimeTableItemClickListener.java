/*
 * Scrolls the timetable to a tapped day. It finds the day view whose title tag equals the chosen
 * string, then scrolls by the summed heights of the views before it.
 */
package app.timetable.appointment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.databinding.NewUserTimeTabBinding;
import app.media.files.StringUtils;

import java.util.List;

public class TimeTableItemClickListener implements AdapterView.OnItemClickListener {
    public final NewUserTimeTableHelper presenter;
    
    public final int index;
    
    public final List items;
    
    public TimeTableItemClickListener(NewUserTimeTableHelper presenter, int index, List items) {
        this.presenter = presenter;
        this.index = index;
        this.items = items;
    }
    
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // 跳转并进行定位
        String today = (String) items.get(arg2);
        // size ends as the index of the last matching day view. With no match or an empty string
        // it stays 0, and the scroll goes to the top.
        int size = 0;
        int dis = 0;
        if (StringUtils.isNotEmpty(today)) {
            for (int i = 0; i < presenter.dayViews.size(); i++) {
                View view = presenter.dayViews.get(i);
                TextView tv = (TextView) view.findViewById(R.id.time_table_item_title);
                // Every day view's title must carry a tag under R.string.about, or toString
                // throws.
                String tag = tv.getTag(R.string.about).toString();
                if (today.equals(tag)) {
                    size = i;
                }
            }
        }
        // Summing heights gives the day's offset; for example, heights 120 and 80 before index 2
        // give dis 200. Views not yet laid out report height 0.
        for (int i = 0; i < size; i++) {
            if (i < presenter.dayViews.size()){
                View view2 = presenter.dayViews.get(i);
                int hight = view2.getHeight();
                dis += hight;
            }
        }
        NewUserTimeTabBinding binding = presenter.activity.getBinding();
        binding.scrollView.scrollTo(0, dis);
    }
}
