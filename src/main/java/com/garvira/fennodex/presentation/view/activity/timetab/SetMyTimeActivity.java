/*
 * Lists the half-hour slots of one day so the user can open or toggle them. onCreate finds the
 * clock's half-hour index and, for today, copies only the later slots from
 * MyTimeTableActivity.dayLists; for another day it uses that day's list object itself. SlotAdapter
 * draws each slot map from its "status" and then lets the JSON in "appointments" override the row
 * with a booked or pending state. Taps go to the controller's loadAppointments or to detail
 * screens. When a started screen returns result code 1199, the controller's pendingSlot is put
 * back at pendingPosition with status "1" and the adapter is rebuilt.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.databinding.SimpleListBinding;
import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.timetable.appointment.SlotScheduleController;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*设置空闲时间*/
public class SetMyTimeActivity extends BaseActivity<SlotScheduleController, SimpleListBinding> {

    /**
     * One map per row, with keys "begin", "end", "status" and "appointments". For a day other than
     * today, this is the same list object as the entry in MyTimeTableActivity.dayLists, so
     * edits here also change that list.
     */
    public List<HashMap<String, Object>> slots = new ArrayList<>();
    /**
     * Index of the half-hour the clock is in, from 0 to 47. For example, 14:45 gives 14*2+1 = 29.
     * It stays at its default 0 until onCreate sets it.
     */
    public int currentSlot;
    /**
     * The day label from the "time" extra. It is compared with R.string.Today to decide whether
     * earlier slots are dropped.
     */
    public String selectedDay;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1199 replaces the row at the controller's pendingPosition with pendingSlot
        // marked status "1". Removing and then adding at the same index keeps the list size
        // unchanged. For a day other than today, this also changes the list held in
        // MyTimeTableActivity.dayLists.
        if (resultCode == 1199) {
            slots.remove(getViewModel().pendingPosition);
            getViewModel().pendingSlot.put("status", "1");
            slots.add(getViewModel().pendingPosition, getViewModel().pendingSlot);
            getBinding().listView.setAdapter(new SlotAdapter(slots));
        }
    }

    /**
     * Renders the list it is given without copying it, so changes to that list show up on the next
     * redraw.
     */
    public class SlotAdapter extends BaseAdapter {
        public List<HashMap<String, Object>> slots;

        public SlotAdapter(List<HashMap<String, Object>> newSlots) {
            slots = newSlots;
        }

        @Override
        public int getCount() {
            return slots.size();
        }

        @Override
        public Object getItem(int i) {
            return slots.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // Rows are recycled, so every view state below is reset before it is set again from
            // the current slot.
            if (view == null) {
                view = LayoutInflater.from(SetMyTimeActivity.this).inflate(R.layout.set_my_time_lit_item_layout, null);
            }
            ImageView liner_layout_img_47_one = view.findViewById(R.id.liner_layout_img_47_one);//已约 未确认
            ImageView liner_layout_img_47_two = view.findViewById(R.id.liner_layout_img_47_two);
            TextView setmytime_begin_time = view.findViewById(R.id.setmytime_begin_time);
            TextView setmytime_end_time = view.findViewById(R.id.setmytime_end_time);
            TextView my_time_counts = view.findViewById(R.id.my_time_counts);//未约的次数
            final LinearLayout timeSlotLayout = view.findViewById(R.id.linear_layout23__30);//时间轴
            ToggleButton slotToggle = view.findViewById(R.id.linear_my_toggle__23_30);//开关
            // These defaults clear a recycled row that may still show the previous slot's booked
            // icon, hidden toggle or pending count.
            liner_layout_img_47_one.setVisibility(View.GONE);
            liner_layout_img_47_two.setVisibility(View.GONE);
            slotToggle.setVisibility(View.VISIBLE);
            my_time_counts.setText("");
            // The map must hold non-null "begin", "end", "status" and "appointments" values, since
            // each is read with toString().
            final HashMap slot = slots.get(position);
            setmytime_begin_time.setText(StringUtils.formatTimeText(slot.get("begin").toString()));
            setmytime_end_time.setText(StringUtils.formatTimeText(slot.get("end").toString()));
            // Status "0" is shown as checked and green; any other value is shown as unchecked and
            // red.
            if (slot.get("status").toString().equals("0")) {
                slotToggle.setChecked(true);
                timeSlotLayout.setBackgroundResource(R.color.greenshen);
            } else {
                slotToggle.setChecked(false);
                timeSlotLayout.setBackgroundResource(R.color.red);
            }
            // This default tap sends the opposite flag to loadAppointments: "0" when the status is
            // not "0", and "1" when it is. Position, layout and map are passed along with it. The
            // listener is replaced below if the slot has a booked or pending appointment.
            timeSlotLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!slot.get("status").toString().equals("0"))
                    {
                        getViewModel().loadAppointments(slot.get("begin").toString(), slot.get("end").toString(), "0", position, timeSlotLayout, slot);
                    } else {
                        getViewModel().loadAppointments(slot.get("begin").toString(), slot.get("end").toString(), "1", position, timeSlotLayout, slot);
                    }
                }
            });
            String appointments = slot.get("appointments").toString();
            // The value is JSON array text. A length of 2 or less covers "[]" and an empty string,
            // and leaves the row as plain open or closed.
            if (appointments.length() > 2) {
                try {
                    // Scanning the array finds the last entry with status "4", counts entries with
                    // status "0", and counts those pending entries whose "rid" is not the current
                    // member. For example, two pending entries, one with rid equal to the member,
                    // give pendingCount 2 and sysPendingCount 1.
                    int contractIndex = -1;
                    JSONArray apps = new JSONArray(appointments);
                    int pendingCount = 0;
                    int sysPendingCount = 0;
                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject jo = apps.getJSONObject(i);
                        if (jo.getString("status").equals("4")) {
                            contractIndex = i;
                        } else if (jo.getString("status").equals("0")) {
                            pendingCount++;
                            if (!jo.getString("rid").toString().equals(Application.instance.getMemberId())) {
                                sysPendingCount++;
                            }
                        }
                    }
                    // A status "4" entry takes precedence over any pending ones. The toggle is
                    // made INVISIBLE so it keeps its space, and a tap opens
                    // ContractdetailsActivity with that entry's id.
                    if (contractIndex >= 0) {//已约
                        slotToggle.setVisibility(View.INVISIBLE);
                        timeSlotLayout.setBackgroundColor(getResources().getColor(R.color.red));
                        JSONObject jo = apps.getJSONObject(contractIndex);
                        final String appointmentId = jo.getString("id");
                        // This shows the other party's avatar: sAvatar when the current member is
                        // the rid, otherwise rAvatar. If the converted URL is empty, nothing is
                        // loaded into the icon.
                        String _sendnvitation_icon = MediaFiles.toImageUrlSafe(jo.getString("rid").toString().equals(Application.instance.getMemberId()) ? jo.getString("sAvatar").toString() : jo.getString("rAvatar").toString());
                        if (StringUtils.isNotEmpty(_sendnvitation_icon)) {
                            Glide.with(SetMyTimeActivity.this).load(_sendnvitation_icon).into(liner_layout_img_47_one);
                        }
                        liner_layout_img_47_one.setVisibility(View.VISIBLE);
                        timeSlotLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent=new Intent(SetMyTimeActivity.this, ContractdetailsActivity.class);
                                intent.putExtra("id",appointmentId);
                                startActivity(intent);
                            }
                        });
                    } else if (pendingCount > 0) {//未确认一场
                        my_time_counts.setText(pendingCount + "");
                        // If at least one pending entry has an rid other than the member,
                        // sends_icon is shown; otherwise every pending entry is addressed to the
                        // member and received_icon is shown. Both branches open AgreedListActivity
                        // with the slot's appointments, begin and end.
                        if (sysPendingCount > 0) {//发送的
                            Glide.with(SetMyTimeActivity.this).load(R.drawable.sends_icon).into(liner_layout_img_47_one);
                            liner_layout_img_47_one.setVisibility(View.VISIBLE);
                            timeSlotLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(SetMyTimeActivity.this, AgreedListActivity.class);
                                    AppHelper.putMapValueInIntent(slot, "appointments", intent, "appointments");
                                    AppHelper.putMapValueInIntent(slot, "begin", intent, "begin");
                                    AppHelper.putMapValueInIntent(slot, "end", intent, "end");
                                    startActivity(intent);
                                }
                            });
                        } else {//收到的
                            Glide.with(SetMyTimeActivity.this).load(R.drawable.received_icon).into(liner_layout_img_47_one);
                            liner_layout_img_47_one.setVisibility(View.VISIBLE);
                            timeSlotLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(SetMyTimeActivity.this, AgreedListActivity.class);
                                    AppHelper.putMapValueInIntent(slot, "appointments", intent, "appointments");
                                    AppHelper.putMapValueInIntent(slot, "begin", intent, "begin");
                                    AppHelper.putMapValueInIntent(slot, "end", intent, "end");
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    // A malformed appointments string is only logged. The row keeps whatever state
                    // was set before the failure.
                    e.printStackTrace();
                }
            }
            return view;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new SlotScheduleController(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_my_time);
        SimpleListBinding binding = getBinding();
        // selectedDay must be non-null, since equals is called on it below.
        selectedDay = getIntent().getStringExtra("time");
        Date currentTime = new Date();
        // The current time is read as HH:mm text and split into hour and minute. For example,
        // "09:35" gives hour 9 and minute 35.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String dateString1 = "" + formatter.format(currentTime);
        String hour1 = dateString1.split(":")[0];
        String minuter1 = dateString1.split(":")[1];
        int hour = Integer.parseInt(hour1);
        int minuter = Integer.parseInt(minuter1);
        // each hour holds two half-hour slots
        if (hour > 0) {
            // Each hour covers two half-hour slots. At hour 0 this branch is skipped and
            // currentSlot stays 0; "00:40" still becomes slot 1 through the minute check.
            currentSlot = hour * 2;
        }
        if (minuter >= 30) {
            currentSlot++;
        }
        // Must be a numeric index into MyTimeTableActivity.dayLists.
        int i = Integer.parseInt(getIntent().getStringExtra("index").toString());
        if (selectedDay.equals(getString(R.string.Today))) {//今天
            // Starting at currentSlot + 1 leaves out the half-hour in progress; at 14:45 the list
            // starts at index 30. This builds a new list, but it holds the same maps as dayLists,
            // so changes to a map are shared while removals and insertions are not.
            for (int a = currentSlot + 1; a < MyTimeTableActivity.dayLists.get(i).size(); a++) {
                slots.add(MyTimeTableActivity.dayLists.get(i).get(a));
            }
        } else {//不是今天
            // The list is shared rather than copied, so the 1199 result handler edits dayLists
            // directly.
            slots = MyTimeTableActivity.dayLists.get(i);
        }
        setTitle(R.string.setmytimetable);
        ((TextView) findViewById(R.id.set_my_time_day)).setText(selectedDay);
        binding.listView.setAdapter(new SlotAdapter(slots));
    }

    @Override
    public void onPause(){
        super.onPause();
        // Page end and pause mirror the page start and resume calls in onResume, so the analytics
        // session covers only the visible time.
        MobclickAgent.onPageEnd("SetMyTimeActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onPageStart("SetMyTimeActivity");
        MobclickAgent.onResume(this);
    }
}
