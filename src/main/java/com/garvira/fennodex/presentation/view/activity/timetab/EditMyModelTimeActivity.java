/*
 * Lets the user rename a time model and switch each time slot of the selected day on or off, then
 * save it. onCreate copies TimeTablePresenter.selectedDayAppointments into timeSlots with every
 * slot at status "0" and fills the name field from the "json" intent extra. It then wires the
 * save, back and grid controls and starts LoadModelTimeStatusTask. A tap flips one slot's status
 * in place and redraws the grid through TimeSlotAdapter, which reads the same list. Saving, from
 * the title button or the exit dialog, goes through saveTimeModel, which checks the name and
 * passes it with the joined statuses to UpdateTimeModelTask.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.MyGridView;

import app.helper.AppHelper;
import app.media.files.StringUtils;
import app.timetable.appointment.TimeTablePresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.timetab.tasks.LoadModelTimeStatusTask;
import app.timetab.tasks.UpdateTimeModelTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits a named time model as a grid with one cell per slot of TimeTablePresenter.selectedDayAppointments;
 * each cell's "status" is "0" or "1" and is saved as one comma-separated string.
 */
public class EditMyModelTimeActivity extends BaseActivity {
    /**
     * Shared between onCreate and the grid's click handler, which re-attaches this same instance
     * to redraw the cells.
     */
    public TimeSlotAdapter adapter;
    public MyGridView gridView;
    /**
     * One entry per appointment of the selected day, in the presenter's order, with keys "text"
     * (begin), "text1" (end) and "status". The adapter, the click handler and saveTimeModel all
     * read this list, so its order is the order of the saved string.
     */
    public List<JSONObject> timeSlots = new ArrayList<>();
    /**
     * Both stay "" unless the "json" extra parses; if "timeModeName" is missing, recordId is
     * already set but timeModeName stays "".
     */
    public String recordId = "", timeModeName = "";

    /**
     * Static and given the activity, so the title bar's listener and the dialog's listener can
     * both call it. The name must pass StringUtils.isNotEmpty and be at most 50 characters;
     * otherwise a toast is shown and nothing is built or sent. A slot whose status cannot be read
     * is skipped, so the string can hold fewer entries than the grid has cells.
     */
    public static void saveTimeModel(final EditMyModelTimeActivity activity) {
        String modelName = ((EditText) activity.findViewById(R.id.fasdfagfdsgsdfg)).getText().toString();
        if (StringUtils.isNotEmpty(modelName)) {
            if (modelName.length() <= 50) {
            } else {
                activity.showToast(activity.getString(R.string.abopatternpattesfadfgfdsgrnut));
                return;
            }
        } else {
            activity.showToast(activity.getString(R.string.abopatternpatternut));
            return;
        }
        // Comma-separated list of the slot statuses
        String model = "";
        for (int i = 0; i < activity.timeSlots.size(); i++) {
            JSONObject object = activity.timeSlots.get(i);
            try {
                String status = object.getString("status");
                String month = status + ",";
                model += month;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Removes the comma appended after the last status, e.g. "1,0,1," becomes "1,0,1". With
        // no slots nothing is saved: an empty timeBlock would close every unit of the model.
        if (model.isEmpty()) return;
        model = model.substring(0, model.length() - 1);
        // The task gets the checked name and the trimmed string, e.g. "0,1" for two slots with
        // only the second one switched on.
        new UpdateTimeModelTask(activity, modelName, model).execute();
    }

    /**
     * Three-way exit prompt showing msg: quxiaos only closes the dialog, fangqi closes it and
     * finishes the activity without saving, and baocun closes it and runs saveTimeModel, which can
     * still stop with a toast on a bad name.
     */
    public void showConfirmDialog(String msg) {
        final AlertDialog dialog = new AlertDialog.Builder(EditMyModelTimeActivity.this, R.style.newdialgsss).create();
        // Taps outside the dialog do not close it, so the user has to answer through one of the
        // three buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window1 = dialog.getWindow();
        // The layout is set after show(), because AlertDialog builds its own content when it is
        // first shown and would replace a layout that was set earlier.
        window1.setContentView(R.layout.creattiem_alertdialog_dialog);
        ((TextView) window1.findViewById(R.id.alerdialgdsdssdsds_text)).setText(msg);
        window1.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window1.findViewById(R.id.fangqi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        window1.findViewById(R.id.baocun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                saveTimeModel(EditMyModelTimeActivity.this);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edite_model_time);
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTimeModel(EditMyModelTimeActivity.this);
            }
        });
        // Cleared first so the list mirrors the presenter's current day, one entry per
        // appointment. An entry whose begin or end cannot be read is still added without those
        // keys, which keeps positions aligned with the presenter's list.
        timeSlots.clear();
        for (int i = 0; i < TimeTablePresenter.selectedDayAppointments.size(); i++) {
            JSONObject objectm = new JSONObject();
            JSONObject object = TimeTablePresenter.selectedDayAppointments.get(i);
            try {
                objectm.put("text", object.getString("begin"));
                objectm.put("text1", object.getString("end"));
                objectm.put("status", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            timeSlots.add(objectm);
        }
        try {
            // The "json" extra must be a JSON object holding "recordId" and "timeModeName"; on a
            // JSONException the name field keeps its layout text.
            JSONObject object = new JSONObject(getIntent().getStringExtra("json"));
            recordId = object.getString("recordId");
            timeModeName = object.getString("timeModeName");
            ((EditText) findViewById(R.id.fasdfagfdsgsdfg)).setText(timeModeName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks before leaving only when AppHelper.isEditTextValid accepts the name field;
                // otherwise the screen closes at once without saving.
                if (AppHelper.isEditTextValid(((EditText) findViewById(R.id.fasdfagfdsgsdfg)))) {
                    showConfirmDialog(getString(R.string.Noreleasesadsfdfsdfdfdnttogiveup));
                } else {
                    finish();
                }
            }
        });
        gridView = (MyGridView) findViewById(R.id.mygradoviewfsdf);
        adapter = new TimeSlotAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject jsonObject = timeSlots.get(position);
                try {
                    // Toggle the tapped slot between "0" and "1"
                    if (jsonObject.getString("status").equals("1")) {
                        jsonObject.put("status", "0");
                    } else {
                        jsonObject.put("status", "1");
                    }
                    // Re-attaching the adapter makes the grid rebuild every cell from timeSlots,
                    // so the new colour appears.
                    gridView.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Started last, once timeSlots is filled and the adapter is attached.
        new LoadModelTimeStatusTask(this).execute();
    }

    /**
     * Applies the same exit rule as the title back button. It returns false for every key,
     * including back, and never calls super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!!AppHelper.isEditTextValid(((EditText) findViewById(R.id.fasdfagfdsgsdfg)))) {
                showConfirmDialog(getString(R.string.Noreleasesadsfdfsdfdfdnttogiveup));
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Reads the outer timeSlots list directly and uses the row position as the item id.
     */
    public class TimeSlotAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return timeSlots.size();
        }

        @Override
        public Object getItem(int position) {
            return timeSlots.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused. Each slot that can be read overwrites the background and both time
            // texts, so a recycled cell shows nothing of its previous slot.
            if (convertView == null) {
                convertView = LayoutInflater.from(EditMyModelTimeActivity.this).inflate(R.layout.settime_gradview_tiem_layout, null);
            }
            JSONObject object = timeSlots.get(position);
            try {
                // Only "0" gets huangse_btn_off; "1" or any other value gets rili_btn_off.
                if (object.getString("status").equals("0")) {
                    ((LinearLayout) convertView.findViewById(R.id.fasdfsdfsdfds)).setBackground(getResources().getDrawable(R.drawable.huangse_btn_off));
                } else {
                    ((LinearLayout) convertView.findViewById(R.id.fasdfsdfsdfds)).setBackground(getResources().getDrawable(R.drawable.rili_btn_off));
                }

                ((TextView) convertView.findViewById(R.id.texte1111)).setText(StringUtils.formatTime(object.getString("text")));
                ((TextView) convertView.findViewById(R.id.texte2222)).setText(StringUtils.formatTime(object.getString("text1")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }
}
