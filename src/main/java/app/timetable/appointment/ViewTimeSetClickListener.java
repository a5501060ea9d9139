/*
 * Opens MyTimeSetActivity for the time string given at construction, passing that time and the
 * text of its appointment list from the presenter's dayAppointments.
 */
package app.timetable.appointment;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.MyTimeSetActivity;

import java.util.List;

import org.json.JSONException;

public class ViewTimeSetClickListener implements View.OnClickListener {
    public final TimeTablePresenter.TimeTableHolder holder;
    public final String time;

    public ViewTimeSetClickListener(TimeTablePresenter.TimeTableHolder holder, String time) {
        this.holder = holder;
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.presenter.activity, MyTimeSetActivity.class);
        intent.putExtra("time", time);
        try {
            // If the lookup throws JSONException, the json extra is omitted and the screen still
            // opens.
            intent.putExtra(
                "json", 
                ((List) holder.presenter.dayAppointments.get(time)).toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        holder.presenter.activity.startActivity(intent);
    }

}
