/*
 * Handles taps in a popup list of time strings. A non-empty time opens MyTimeSetActivity with that
 * time and the text of its appointment list from presenter.dayAppointments, then closes the popup.
 */
package app.timetable.appointment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.timetab.MyTimeSetActivity;

import app.media.files.StringUtils;

import java.util.List;

import org.json.JSONException;

public class PopupItemClickListener implements AdapterView.OnItemClickListener {
    public final TimeTablePresenter presenter;
    
    public final List times;
    
    public final PopupWindow popupWindow;
    
    public PopupItemClickListener(TimeTablePresenter presenter, List times, PopupWindow popupWindow) {
        this.presenter = presenter;
        this.times = times;
        this.popupWindow = popupWindow;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An empty times list ignores the tap, and so does an empty string at the tapped position,
        // which leaves the popup open.
        if (times.size() > 0) {
            String sTime = (String) times.get(position);
            if (StringUtils.isNotEmpty(sTime)) {
                Intent intent = new Intent(presenter.activity, MyTimeSetActivity.class);
                intent.putExtra("time", sTime);
                try {
                    // The lookup is declared to throw JSONException; in that case the json extra
                    // is omitted but the screen still opens.
                    intent.putExtra("json", ((List) presenter.dayAppointments.get(sTime)).toString());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                presenter.activity.startActivity(intent);
                popupWindow.dismiss();
            }
        }
    }
}
