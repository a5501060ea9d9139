/*
 * Shows one day's bookable time slots and lets them be switched on or off. onCreate reads the day
 * from the "time" extra and a JSON array of slots from the "json" extra, keeping only slots that
 * begin after now. It builds a Today, Tomorrow or month-day title. Tapping a slot with no
 * appointments flips its status and sends its begin to UpdateTimeBatchTask. Tapping one with
 * appointments opens ContractdetailsActivity for a status "4" appointment, or else
 * AgreedListActivity. DaySlotAdapter draws each slot's background from its status, an avatar for a
 * status "4" appointment, and a count badge for status "0" ones.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.MyGridView;

import app.media.files.App;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.timetab.tasks.UpdateTimeBatchTask;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTimeSetActivity extends BaseActivity {

    /**
     * Day shown, from the "time" extra. It is compared with today formatted as yyyy-MM-dd, so it
     * must use that pattern to match.
     */
    public String date;
    public TextView titleView;

    List<JSONArray> slotAppointments = new ArrayList<>();

    /**
     * Future slots drawn by DaySlotAdapter. onItemClick edits these same objects in place, so a
     * status change shows on the next redraw.
     */
    public List<JSONObject> slots = new ArrayList<>();
    public MyGridView gridView;
    public DaySlotAdapter gridAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_time_set);
        date = getIntent().getStringExtra("time");
        titleView = (TextView) this.findViewById(R.id.todaymoteh);
        try {
            // Each element is a slot object with "begin" (read as epoch milliseconds), "end",
            // "status" and an "appointments" array.
            JSONArray appointments =  new JSONArray(getIntent().getStringExtra("json"));
            Log.e("_____getStringExtragetStringExtra__________",appointments.toString());
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
            Date d = new Date();
            long ml = d.getTime();
            for (int i = 0; i < appointments.length(); i++) {
                JSONObject appointment = appointments.getJSONObject(i);
                // Strict comparison with the current time in milliseconds: a slot beginning
                // exactly now, or earlier, is left out. A slot without a numeric begin throws,
                // ending the loop with only the slots kept so far.
                if(appointment.getLong("begin")>ml){
                    slots.add(appointment);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            // no "json" extra: leave the slot list empty
        }
        Date d = null;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String today = df.format(new Date());
        // Today gets the Today label plus weekday, the day that equals StringUtils.addDays(today,
        // 1) gets the Tomorrow label, and any other day a month-day label plus weekday.
        if(today.equals(date)){
            try {
                // If parsing fails, d stays null and is still passed to weekdayOf.
                d = df.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            titleView.setText(getString(R.string.Today) + " " + StringUtils.weekdayOf(d) );
        }else{
            String   tm=StringUtils.addDays(today,1);
            try {
                d = df.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if(tm.equals(date)) {
                titleView.setText(getString(R.string.Tomorrow) + " " + StringUtils.weekdayOf(d));
            } else{
                // Month and day are the second and third dash-separated parts of date. Without a
                // "time" extra, or with fewer than two dashes, this line throws.
                String months =  date.split("-")[1];
                String days =  date.split("-")[2];

                titleView.setText(StringUtils.formatMonthDay(months,days) + StringUtils.weekdayOf(d));
            }

        }



        gridView = (MyGridView) this.findViewById(R.id.mygradoviewfsdf);
        gridAdapter = new DaySlotAdapter();
        gridView.setAdapter(gridAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The object taken is the one held in slots, so the put calls below change what
                // the grid draws.
                JSONObject slot = slots.get(position);
                try {
                    JSONArray appointments = slot.getJSONArray("appointments");
                    // A slot without appointments flips its own status. Status 1 becomes 0 and
                    // begin goes to UpdateTimeBatchTask as its third argument. Any other value
                    // becomes 1 and begin goes as the second. The local change is made before the
                    // task starts and is not undone here.
                    if(appointments.length()==0) {

                        if (slot.getInt("status") == 1) {
                            slot.put("status", 0);


                            new UpdateTimeBatchTask(MyTimeSetActivity.this,"",slot.getString("begin")).start2();


                        }else{
                            slot.put("status", 1);

                            new UpdateTimeBatchTask(MyTimeSetActivity.this,slot.getString("begin"),"").start2();

                        }
                    }else{
                        // a ends as the last appointment whose status is "4". If one exists, its
                        // id opens ContractdetailsActivity. Otherwise the whole array plus the
                        // slot's begin and end go to AgreedListActivity.
                        JSONObject a= null;
                        for(int i=0;i<appointments.length();i++){
                            JSONObject appointment=appointments.getJSONObject(i);
                            if (appointment.getString("status").equals("4")){
                                a=appointment;
                            }
                        }
                        if(a!=null) {
                            startActivity(new Intent(MyTimeSetActivity.this, ContractdetailsActivity.class).putExtra("id",a.getString("id")));
                        }else{
                            startActivity(new Intent(MyTimeSetActivity.this, AgreedListActivity.class).putExtra("appointments",appointments.toString()).putExtra("begin",slot.getString("begin").toString()).putExtra("end",slot.getString("end").toString()));
                        }
                    }

                    // Setting the same adapter again redraws every cell, so a flipped status shows
                    // its new background at once.
                    gridView.setAdapter(gridAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();

                }


            }
        });
    }

    /**
     * Draws one grid cell per entry in slots, reading the list live by position.
     */
    public class DaySlotAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return slots.size();
        }

        @Override
        public Object getItem(int position) {
            return slots.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View converview = convertView;
            if (converview == null) {
                converview = LayoutInflater.from(MyTimeSetActivity.this).inflate(R.layout.settime_gradview_tiem_layout, null);
                // The first text's layout colors are stored as its tag once, at inflation, so
                // every later call can restore them on a reused cell.
                TextView first = (TextView) converview.findViewById(R.id.texte1111);
                first.setTag(first.getTextColors());
            }

            JSONObject slot = slots.get(position);
            Log.e("_____getStringExtragetStringExtra_______aaa___",slot.toString());
            try {
                // Status 1 selects the huangse background and any other status the rili one. A
                // status "4" appointment below overrides both.
                if (slot.getInt("status") == 1) {
                    ((LinearLayout) converview.findViewById(R.id.fasdfsdfsdfds)).setBackground(getResources().getDrawable(R.drawable.huangse_btn_off));
                } else {
                    ((LinearLayout) converview.findViewById(R.id.fasdfsdfsdfds)).setBackground(getResources().getDrawable(R.drawable.rili_btn_off));
                }

                TextView e1111 = (TextView) converview.findViewById(R.id.texte1111);
                TextView e2222 = (TextView) converview.findViewById(R.id.texte2222);
                String url="";
                CircleImageView hciron=(CircleImageView)converview.findViewById(R.id.circlecimages);
                // Resets everything an earlier slot may have changed on this cell: avatar hidden,
                // end time shown, layout text color back, badge hidden.
                hciron.setVisibility(View.GONE);
                e2222.setVisibility(View.VISIBLE);
                e1111.setTextColor((ColorStateList) e1111.getTag());
                converview.findViewById(R.id.mytimetables).setVisibility(View.GONE);
                JSONArray appointments = slot.getJSONArray("appointments");
                int unaccepted=0,accepted=0;
                if(appointments.length()>0){
                    for (int i = 0; i < appointments.length(); i++) {
                        JSONObject appointment = appointments.getJSONObject(i);
                        // A status "4" appointment shows an avatar instead of the end time, with
                        // its own background and text color. It also hides the badge, even one set
                        // by an earlier appointment in this loop.
                        if (appointment.getString("status").equals("4")) {

                            String str = "";
                            // When sid equals App.instance.getAppName() the rAvatar field is used,
                            // otherwise sAvatar. An empty URL loads the chan_icons drawable
                            // instead.
                            if (appointment.getString("sid").equals(App.instance.getAppName())) {
                                str = appointment.getString("rAvatar").toString();
                            } else {
                                str = appointment.getString("sAvatar").toString();
                            }
                            url = MediaFiles.toImageUrlSafe(str);

                            if(StringUtils.isNotEmpty(url)){
                                Glide.with(MyTimeSetActivity.this).load(url).into(hciron);
                            }else{
                                Glide.with(MyTimeSetActivity.this).load(R.drawable.chan_icons).into(hciron);
                            }
                            hciron.setVisibility(View.VISIBLE);
                            e2222.setVisibility(View.GONE);
                            ((LinearLayout) converview.findViewById(R.id.fasdfsdfsdfds)).setBackground(getResources().getDrawable(R.drawable.edit_text_bgsss));
                            e1111.setTextColor(getResources().getColor(R.color.text_color));
                            converview.findViewById(R.id.mytimetables).setVisibility(View.GONE);
                        }else {
                            // Only status "0" appointments are counted, split by whether sid
                            // equals the app name. Both counts are summed for the badge, so the
                            // split does not change the number shown.
                            if (appointment.getString("status").equals("0")){
                                if (appointment.getString("sid").equals(App.instance.getAppName())) {
                                    unaccepted++;
                                }else{
                                    accepted++;
                                }
                            }
                            // Checked after each non-"4" appointment using the running totals. For
                            // [status "0", status "0"] the badge ends at 2. For ["4", "0"] the
                            // avatar is set, then the badge reappears with 1. For ["0", "4"] the
                            // badge shows 1 and is then hidden by the "4".
                            int uns = unaccepted+accepted;
                            if (uns>0){
                                ((TextView)converview.findViewById(R.id.send_text)).setText(uns+"");
                                converview.findViewById(R.id.mytimetables).setVisibility(View.VISIBLE);
                                e2222.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                // The times are written last, so a JSONException thrown earlier leaves the cell
                // showing the times of its previous slot.
                String begin= StringUtils.formatTime(slot.getString("begin"));
                String end=StringUtils.formatTime(slot.getString("end"));

                e1111.setText(begin);
                e2222.setText(end);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return converview;
        }
    }
}
