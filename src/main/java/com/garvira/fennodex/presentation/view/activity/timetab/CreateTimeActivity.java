/*
 * Lets the user name a new time pattern and mark which time slots belong to it, then sends the
 * name and the slot choices to CreateTimeTask. onCreate copies each appointment in
 * TimeTablePresenter.selectedDayAppointments into a slot object with a begin time, an end time and
 * a "0"/"1" status, shows the slots through TimeSlotAdapter, and toggles a slot's status on tap.
 * timeItems is the shared state: the adapter draws from it, taps change it, and submitTime
 * serializes it in list order. Leaving through the title back button or the hardware back key goes
 * through confirmExit, which asks before it discards changes.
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
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.StringUtils;
import app.timetab.tasks.CloseDialogFinishListener;
import app.timetab.tasks.CreateDismissListener;
import app.timetab.tasks.CreateTimeTask;
import app.timetab.tasks.DismissAndCreateClickListener;
import app.timetable.appointment.TimeTablePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateTimeActivity extends BaseActivity {
    public MyGridView gridView;
    public TimeSlotAdapter timeAdapter;
    /**
     * Set by any slot tap and never reset in this class, so once it is true every later exit asks
     * for confirmation.
     */
    public boolean modified=false;


    /**
     * One JSON object per slot, with the keys text (begin), text1 (end) and status; a slot's
     * position in this list is also its position in the grid and in the submitted status string.
     */
    public List<JSONObject> timeItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_time);
        setTitle(R.string.Createanewpattern);
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitTime(CreateTimeActivity.this);
            }
        });

        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
        timeItems.clear();
        for (int i=0;i< TimeTablePresenter.selectedDayAppointments.size();i++){
            JSONObject model1 = new JSONObject() ;
            JSONObject model=TimeTablePresenter.selectedDayAppointments.get(i) ;
            try {
                model1.put("text",model.getString("begin")) ;
                model1.put("text1",model.getString("end")) ;
                // Slots at indexes 17 to 23 and 29 to 33 start selected ("1") and every other
                // index starts as "0"; with 17 or fewer appointments no slot starts selected.
                if (i == 17) {
                    model1.put("status","1") ;
                }else if (i == 18) {
                    model1.put("status","1") ;
                }else if (i == 19) {
                    model1.put("status","1") ;
                } else if (i == 20) {
                    model1.put("status","1") ;
                }else if (i == 21) {
                    model1.put("status","1") ;
                }else if (i == 22) {
                    model1.put("status","1") ;
                }else if (i == 23) {
                    model1.put("status","1") ;
                }else if (i == 29) {
                    model1.put("status","1") ;
                }else if (i == 30) {
                    model1.put("status","1") ;
                }else if (i == 31) {
                    model1.put("status","1") ;
                }else if (i == 32) {
                    model1.put("status","1") ;
                }else if (i == 33) {
                    model1.put("status","1") ;
                }else {
                    model1.put("status","0") ;
                }

            }catch (JSONException e ){
                e.printStackTrace();
            }
            // The object is added even when a JSONException cut the put calls short, so timeItems
            // always has one entry per appointment.
            timeItems.add(model1);

        }



        gridView = (MyGridView) findViewById(R.id.mygradoviewfsdf);
        timeAdapter = new TimeSlotAdapter();
        gridView.setAdapter(timeAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap flips the slot between "1" and "0" in place; setting the same adapter
                // again forces the whole grid to redraw with the new colours.
                JSONObject model=timeItems.get(position);
                try {
                    if (model.getString("status").equals("1")){
                        model.put("status","0");
                    }else {
                        model.put("status","1");
                    }
                    modified=true;
                    gridView.setAdapter(timeAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Static, but it works only on the activity passed in. The name must be non-empty and at most
     * 50 characters; otherwise one of two explanation dialogs is shown and nothing is sent. The
     * status string lists every slot's status in list order, so statuses 0, 1, 1 give "0,1,1", and
     * an empty slot list gives "".
     */
    public static void submitTime(CreateTimeActivity activity) {
        String text = ((EditText) activity.findViewById(R.id.fasdfagfdsgsdfg)).getText().toString();
        String ss="";

        if (StringUtils.isNotEmpty(text)) {
            if (text.length() <= 50) {
                for (int i=0;i<activity.timeItems.size();i++){
                    JSONObject model = activity.timeItems.get(i);
                    try {
                        ss = ss + model.getString("status")+",";
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Drops the trailing comma that the loop leaves after the last status.
                if (ss.endsWith(",")) {
                    ss = ss.substring(0,ss.length()-1);
                }

                new CreateTimeTask(activity, text,ss).start();

            } else {
                activity.showKnowDialog(activity.getString(R.string.abopatternpattesfadfgfdsgrnut));
            }
        } else {
            activity.showKnowDialog(activity.getString(R.string.abopatternpatternut));
        }
    }

    public void confirmExit() {
        // The ternary below is the same as modified || AppHelper.isEditTextValid(name box): the
        // three-button dialog appears when a slot was toggled or when that helper accepts the name
        // box, and the activity closes at once only when neither is true.
        boolean isEdited = !AppHelper.isEditTextValid((EditText) findViewById(R.id.fasdfagfdsgsdfg));
        if (modified?true:!isEdited) {

            String text=getString(R.string.Noreleasesadsfdfsdfdfdnttogiveup);
            final AlertDialog dialog = new AlertDialog.Builder(this,R.style.newdialgsss).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            Window view = dialog.getWindow();
            view.setContentView(R.layout.creattiem_alertdialog_dialog);
            ((TextView)view.findViewById(R.id.alerdialgdsdssdsds_text)).setText(text);
            // The three buttons are handled by separate listener classes, and each one receives
            // both this activity and the dialog.
            view.findViewById(R.id.quxiaos).setOnClickListener(new CreateDismissListener(this, dialog));
            view.findViewById(R.id.fangqi).setOnClickListener(new CloseDialogFinishListener(this, dialog));
            view.findViewById(R.id.baocun).setOnClickListener(new DismissAndCreateClickListener(this, dialog));
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called and every key returns false, so for the back key
        // confirmExit takes the place of the Activity's default handling here.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }
        return false;
    }

    /**
     * Single-button notice used by submitTime: the title stays visible, the cancel button is
     * hidden, and the relabelled confirm button only dismisses the dialog, leaving the form
     * unchanged.
     */
    @Override
    public void showKnowDialog( String text) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window view = dialog.getWindow();
        TextView textView= (TextView) AppHelper.setContentViewAndVisibility(view, R.layout.alertdialog_activity, R.id.alerdialg_title, View.VISIBLE, R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(textView, text, view, R.id.quxiaos, View.GONE);

        ((TextView)view.findViewById(R.id.queren)).setText(R.string.Knowthe);
        view.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Reads timeItems directly rather than holding its own list, so a toggled slot shows up as
     * soon as the grid is redrawn.
     */
    public class TimeSlotAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return timeItems.size();
        }

        @Override
        public Object getItem(int position) {
            return timeItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; the background and both time labels are set again on each
            // call, so values from an earlier position do not carry over.
            if (convertView == null) {
                convertView = LayoutInflater.from(CreateTimeActivity.this).
                        inflate(R.layout.settime_gradview_tiem_layout, null);
            }

            JSONObject model = timeItems.get(position);
            try {
                // Any status other than "0" draws the selected background.
                if (model.getString("status").equals("0")) {
                    ((LinearLayout) convertView.findViewById(R.id.fasdfsdfsdfds)).
                            setBackground(getResources().getDrawable(R.drawable.huangse_btn_off));
                } else {
                    ((LinearLayout) convertView.findViewById(R.id.fasdfsdfsdfds)).
                            setBackground(getResources().getDrawable(R.drawable.rili_btn_off));
                }
                ((TextView)convertView.findViewById(R.id.texte1111)).setText(StringUtils.formatClock(model.getString("text")));
                ((TextView)convertView.findViewById(R.id.texte2222)).setText(StringUtils.formatClock(model.getString("text1")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }
}
//这个是新建专属课表界面
