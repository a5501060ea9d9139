/*
 * Lets the user pick one value from intervals in a popup list and tracks unsaved changes until
 * they are saved or discarded. onCreate starts AvailableTimeBlocksLoader and LessonHoursLoader and
 * wires the title back button. showPinpuWindeow lists intervals through IntervalAdapter, and a
 * pick stores the string in selectedInterval, shows it formatted in timeText and sets modified.
 * Leaving by the title back button or the back key finishes at once when nothing changed;
 * otherwise showExitDialog offers cancel, discard or save, where save starts
 * UpdateAppointmentTimeTask.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.timetab.tasks.AvailableTimeBlocksLoader;
import app.timetab.tasks.LessonHoursLoader;
import app.timetab.tasks.UpdateAppointmentTimeTask;

import org.json.JSONArray;
import org.json.JSONException;

public class ZuixiaoKeshiActivity extends BaseActivity {

    public Spinner spinner;
    public TextView timeText;
    /**
     * Entries are numeric strings that the adapter and the popup click read with getString and
     * parse as longs, so the popup needs this set before it opens.
     */
    public JSONArray intervals;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuixiao_keshi);
        spinner = (Spinner) findViewById(R.id.asfsdfdsfdf);
        timeText = (TextView) findViewById(R.id.sadfsgfdggsdfsdf);
        new AvailableTimeBlocksLoader(this).start2();
        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as onKeyDown: finish when unmodified, otherwise ask first.
                if (modified) {
                    showExitDialog(getString(R.string.Noreleasesadsfdfsdfdfdnttogiveup));
                } else {
                    finish();
                }
            }
        });
        new LessonHoursLoader(this).start2();
    }

    /**
     * Holds the chosen entry of intervals as a string; the tick is placed by equals, so "3600000"
     * ticks only an entry written exactly that way.
     */
    public String selectedInterval = "3600000";


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if(!modified) {
                finish();
            }else{
                showExitDialog(getString(R.string.Noreleasesadsfdfsdfdfdnttogiveup));
            }
        }
        // There is no super call: back is handled above, and false is returned for every key code.
        return false;
    }

    public class IntervalAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return intervals.length();
        }

        @Override
        public Object getItem(int position) {
            try {
                return intervals.get(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If the read fails, the position itself is returned as the item.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ZuixiaoKeshiActivity.this).inflate(R.layout.adsfasfsdf_item, null);
            }

            TextView name = (TextView) convertView.findViewById(R.id.catalog);

            // Reset on every call since rows are recycled: only row 0 gets the drawable
            // background, and the rest get white.
            if(position==0){
                convertView.findViewById(R.id.fasdfsdgsdfgdfsgsdfgdfg).setBackgroundResource(R.drawable.zuixiao_ban_yuan_bg);
            }else{
                convertView.findViewById(R.id.fasdfsdgsdfgdfsgsdfgdfg).setBackgroundResource(R.color.white);
            }
            String item="";
            try {
                item=intervals.getString(position);
                // INVISIBLE rather than GONE keeps the tick's layout space on rows that are not
                // selected.
                if(item.equals(selectedInterval)){
                    convertView.findViewById(R.id.afsdfasgsdfgsdg).setVisibility(View.VISIBLE);
                }else{
                    convertView.findViewById(R.id.afsdfasgsdfgsdg).setVisibility(View.INVISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If getString failed, item is still empty and Long.valueOf throws
            // NumberFormatException here.
            name.setText(StringUtils.formatDuration(Long.valueOf(item))+" "+getString(R.string.timesprffing2ddd4));
            return convertView;
        }
    }

    public void showPinpuWindeow(View view) {

        View contentView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fsadfsdf_dialog_bg_layout, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // A background drawable together with focus lets the popup take the back key and be closed
        // by it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);

        ListView catalogListView = (ListView)contentView.findViewById(R.id.asdfadsgfdsgdsffsdfsd);

        contentView.findViewById(R.id.asdfgdsfgdsfgdsgdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
       // The adapter reads intervals and selectedInterval as they are when the rows are drawn.
       catalogListView.setAdapter(new IntervalAdapter());
        catalogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before anything else, so reselecting the already ticked entry still counts
                // as a change and later brings up the exit dialog.
                modified = true;
                String item=null;
                try {
                    item = intervals.getString(position);
                    selectedInterval = item;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
               // Unlike the list rows, no space separates the duration from the unit text here.
               String txt= StringUtils.formatDuration(Long.valueOf(Long.parseLong(item)))+""+getString(R.string.timesprffing2ddd4);
                timeText.setText(txt);
                popupWindow.dismiss();
            }
        });

        // Anchored under view with a negative y offset that moves it upward; at match-parent size
        // it spans the screen.
        popupWindow.showAsDropDown(view, 0, -1000);
    }
    /**
     * Set only by a list pick, and read by onKeyDown and the title back button.
     */
    public boolean modified = false;
    public void showExitDialog(String message) {
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.creattiem_alertdialog_dialog);
        TextView alerdialg_text = (TextView) window.findViewById(R.id.alerdialgdsdssdsds_text);
        alerdialg_text.setText(message);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // Discard closes the screen without saving.
        window.findViewById(R.id.fangqi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                finish();
            }
        });
        // Save starts the update task and closes only the dialog; this method does not finish the
        // screen.
        window.findViewById(R.id.baocun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new UpdateAppointmentTimeTask(ZuixiaoKeshiActivity.this).start2();
                dlg.dismiss();
            }
        });
    }
    public String pendingValue;
}
