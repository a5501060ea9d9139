/*
 * Handles taps on timetable slots held as JSON objects in entries. A slot with a status "4"
 * appointment opens ContractdetailsActivity with that appointment's id. A slot with only other
 * appointments opens AgreedListActivity with the whole array and the slot's times. An empty slot
 * may be handed back to the calling screen.
 */
package app.timetable.appointment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.presentation.view.activity.timetab.AgreedListActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;

import app.media.files.StringUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContractItemClickListener implements AdapterView.OnItemClickListener {
    public final TimeTablePresenter.TimeTableHolder holder;
    public final List entries;

    public ContractItemClickListener(TimeTablePresenter.TimeTableHolder holder, List entries) {
        this.holder = holder;
        this.entries = entries;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards an empty entries list. position is used directly as an index, so entries must be
        // in the adapter's order.
        if (entries.size() > 0) {
            JSONObject jsonObject1 = (JSONObject) entries.get(position);
            
            try {
                JSONArray array = jsonObject1.getJSONArray("appointments");
                if (array.length() > 0) {
                    JSONObject agreedAppointment = null;
                    // Every appointment is checked and the last with status "4" is kept; for
                    // example, statuses 1, 4, 4 select the third.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.getJSONObject(i);
                        if (json.getString("status").equals("4")) {
                            agreedAppointment = json;
                        }
                    }
                    if (agreedAppointment != null) { 
                        holder.presenter.activity.startActivity(
                            new Intent(holder.presenter.activity, ContractdetailsActivity.class)
                                .putExtra("id", agreedAppointment.getString("id")));
                    } else { // 约课列表
                        // The array is passed as its JSON text, while begin and end come from the
                        // slot rather than from any appointment.
                        holder.presenter.activity.startActivity(
                            new Intent(holder.presenter.activity, AgreedListActivity.class)
                                .putExtra("appointments", array.toString())
                                .putExtra("begin", jsonObject1.getString("begin").toString())
                                .putExtra("end", jsonObject1.getString("end").toString()));
                    }
                } else {
                    // An empty slot is handed back only in selection mode (type set) on my own
                    // timetable. The caller gets begin and end with result code 199, and this screen
                    // finishes. Otherwise the tap does nothing.
                    if (StringUtils.isNotEmpty(holder.presenter.activity.type)
                    && !StringUtils.isNotEmpty(holder.presenter.activity.otherUserId)) {
                        Intent intent = new Intent();
                        intent.putExtra("begin", jsonObject1.getString("begin"));
                        intent.putExtra("end", jsonObject1.getString("end"));
                        holder.presenter.activity.setResult(199, intent);
                        holder.presenter.activity.finish();
                    }
                }
            } catch (JSONException e1) {
                // A missing key such as appointments, status, id or begin lands here, so the tap
                // only logs the stack trace.
                e1.printStackTrace();
            }
        }
    }
}
