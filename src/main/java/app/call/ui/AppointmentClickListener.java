/*
 * Handles a click on an appointment entry by reading the activity's extraValue through the
 * LoadMenuTask holder. If that value equals "laoshimeiyou", the activity's own intent is reused to
 * open AppointmentUserActivity with ptype "1", and the current screen closes. In every other case,
 * including a null or empty value, a BookingStartChecker is started with the entry's "nickname"
 * field.
 */
package app.call.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentUserActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.files.StringUtils;

public class AppointmentClickListener implements View.OnClickListener {
    public final LoadMenuTask holder;
    public final JSONObject object;

    public AppointmentClickListener(LoadMenuTask holder, JSONObject object) {
        this.holder = holder;
        this.object = object;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isNotEmpty(holder.activity.extraValue)) {
            if (holder.activity.extraValue.equals("laoshimeiyou")) {
                Intent intent = holder.activity.getIntent();
                intent.setClass(holder.activity, AppointmentUserActivity.class);
                intent.putExtra("ptype", "1");
                holder.activity.startActivity(intent);
                // Calling finish after startActivity removes the current screen, so it is replaced
                // rather than left under the new one.
                holder.activity.finish();
            } else {
                try {
                    new BookingStartChecker(holder.activity, this.object.getString("nickname")).start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // An empty extraValue takes the same booking check as a value that does not match.
            try {
                new BookingStartChecker(holder.activity, this.object.getString("nickname")).start();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
