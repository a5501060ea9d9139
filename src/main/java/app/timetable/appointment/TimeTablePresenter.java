/*
 * Builds and drives a scrollable timetable screen: a date grid on top and, below it, one inflated
 * row per day listing that day's slots, fed by a timetable fetched from the remote API.
 * setupCalendar must run first, because it fills dateStrings and gridDates before calling
 * loadTimeTable, whose background fetch rebuilds the static dayMap and inflates one row per entry
 * of dateStrings. The slot adapter records busy dates and the user's picked slots in presenter
 * fields. The date grid adapter reads busyDates and freeDates each time it binds, so re-setting it
 * through refreshHandler repaints the day colors. Several fields are static, so their contents
 * outlive one presenter and are shared by every instance.
 */
package app.timetable.appointment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionDetailActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.AgreedListActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.NewMyTimeTableActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.MyGridView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.base.MessageTask;
import app.helper.AppHelper;
import app.home.dynamic.HomePresenter;
import app.main.ui.DismissOnClickListener;
import app.media.files.App;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

/**
 * Holds the screen state shared by the adapters and listeners below; the constructor hands the
 * activity to MessageTask and also keeps it in activity for bindings and strings.
 */
public class TimeTablePresenter extends MessageTask {
    public NewMyTimeTableActivity activity;
    /**
     * Dates of the displayed days in order, with no padding; loadTimeTable inflates one row per
     * entry, so the rows and dayViews follow this order.
     */
    public List<String> dateStrings = new ArrayList<>();
    /**
     * Dates (yyyy-MM-dd) of slots holding a status "4" appointment. AppointmentGridAdapter.getView
     * fills it as slots bind, so it grows after the first grid draw and can hold repeats.
     */
    public List<String> busyDates = new ArrayList<>();
    /**
     * Dates whose row has no status 0 slot after the server time; DateGridAdapter paints them
     * orange unless they are also busy.
     */
    public List<String> freeDates = new ArrayList<>();
    /**
     * One inflated row per entry of dateStrings, in the same order; a date grid tap sums their
     * heights to find a scroll offset.
     */
    public List<View> dayViews = new ArrayList<>();
    /**
     * dateStrings preceded by leadingBlankCount empty strings, so the first date lands in its
     * weekday column; the date grid adapter binds this list directly.
     */
    public final List<String> gridDates = new ArrayList<>();
    /**
     * Number of days shown, kept as a string and parsed with Integer.parseInt wherever it is used.
     */
    public static String daysToShow = "20";
    /**
     * Result of buildDayMap keyed by date in day order; because it is static, a later
     * setupCalendar takes its dates from the last load instead of counting from today.
     */
    public static LinkedHashMap<String, Object> dayMap;
    /**
     * Number of blank cells before the first date in gridDates; a grid position minus this value
     * is the index into dayViews.
     */
    public int leadingBlankCount;
    /**
     * Maps a date string to the begin value of that day's first future appointment, in response
     * order.
     */
    public static JSONObject dayFirstBegin = new JSONObject();
    /**
     * Future appointments of the third entry in dateStrings, replaced on each load.
     */
    public static List<JSONObject> selectedDayAppointments = new ArrayList<>();
    public static String selectedTime = "";
    public static String lastSelectedDate = "";
    public static String pendingDate = "";
    /**
     * Maps each date to its list of future appointments from the last load.
     */
    public JSONObject dayAppointments = new JSONObject();
    /**
     * A slot whose begin equals the begin of one of these invitations is painted red, and tapping
     * it opens that invitation instead of picking the slot.
     */
    public JSONArray publishedInvitations;
    /**
     * Slots picked by the user, keyed by the slot's begin string, so a given begin can be picked
     * only once.
     */
    public HashMap<String, JSONObject> selectedInvitations = new HashMap<>();
    /**
     * Running count of picked slots compared against maxSelectable; binding a picked slot resyncs
     * it to selectedInvitations.size().
     */
    public int selectedCount = 0;
    /**
     * Upper bound on picks; with the default 0, every pick attempt shows the limit dialog.
     */
    public int maxSelectable = 0;
    /**
     * Re-binds the date grid to a fresh adapter over gridDates when a message with code 5543
     * arrives, which repaints the day colors from the current busyDates and freeDates.
     */
    public Handler refreshHandler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 5543) {
                activity.getBinding().gridView.setAdapter(new DateGridAdapter(gridDates));
            }
        }
    };

    public TimeTablePresenter(NewMyTimeTableActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * A null date gives an empty string; buildDayMap checks for that before using the result as a
     * dayMap key.
     */
    public final String formatDate(Date date) {
        if (date != null) {
            return new SimpleDateFormat("yyyy-MM-dd").format(date);
        }
        return "";
    }

    /**
     * Unlike formatDate, there is no null check here.
     */
    public final String formatTime(Date date) {
        return new SimpleDateFormat("HH:mm:ss").format(date);
    }

    /**
     * For each of the next daysToShow days, builds a map holding a "base0" anchor and an "array"
     * of slot entries for the appointments in jsonArray, and records that day's first appointment
     * begin in HomePresenter.dateStartMap. Each appointment is checked against 48 half-hour slots,
     * so one appointment can yield several entries.
     */
    public LinkedHashMap<String, Object> buildDayMap(JSONArray jsonArray) {
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        int daysCount = Integer.parseInt(daysToShow);
        for (int i = 0; i < daysCount; i++) {
            // Days are counted from the current moment, so time keeps today's clock time on every
            // day; the slots below start at that time of day, not at midnight.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, i);
            Date time = calendar.getTime();
            String dateString = new SimpleDateFormat("yyyy-MM-dd").format(time);
            System.out.println(dateString);
            HashMap<String, Object> map = new HashMap();
            map.put("base0", new LinkedHashMap());
            map.put("array", new ArrayList());
            linkedHashMap.put(dateString, map);
            long firstBegin = 0;

            // first appointment begin of this day, 0 if none
            for (int j = 0; j < jsonArray.length(); j++) {
                try {
                    String string = jsonArray.getJSONObject(j).getString("begin");
                    // Only the first match in response order is kept, because the firstBegin == 0
                    // test stops later matches from overwriting it.
                    if (StringUtils.toDateString(string).equals(dateString) && firstBegin == 0) {
                        firstBegin = Long.parseLong(string);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            HomePresenter.dateStartMap.put(dateString, firstBegin);

            // 48 slots of 30 minutes cover 24 hours from the day's start time. Example: k = 3
            // gives a slot that begins 5,400,000 ms after time and ends 7,200,000 ms after it.
            for (int k = 0; k < 24 * 2; k++) {
                String dateString2 = formatDate(time);
                Date beginDate = new Date((k * 30 * 60 * 1000L) + time.getTime());
                Date endDate = new Date(beginDate.getTime() + (30 * 60 * 1000L));
                long endTime = endDate.getTime();

                for (int l = 0; l < jsonArray.length(); l++) {
                    Double beginTime = null;
                    Double endAppointment = null;

                    try {
                        beginTime = jsonArray.getJSONObject(l).getDouble("begin");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        endAppointment = jsonArray.getJSONObject(l).getDouble("end");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    long appointmentBeginTime = beginTime.longValue();
                    long appointmentEndTime = endAppointment.longValue();

                    // An appointment matches a slot when the slot's end falls in (begin, end].
                    // Example: an appointment running 60 minutes from slot 0's begin matches slot
                    // 0 (end +30 min) and slot 1 (end +60 min) but not slot 2 (end +90 min), so it
                    // is added twice.
                    if (endTime > appointmentBeginTime && endTime <= appointmentEndTime) {
                        HashMap<String, Object> dayObjectMap = new HashMap();
                        Date dateBegin = new Date(appointmentBeginTime);
                        Date dateEnd = new Date(appointmentEndTime);
                        String format = String.format("%s %s", formatDate(dateBegin), formatTime(dateBegin));
                        String format2 = String.format("%s %s", formatDate(dateEnd), formatTime(dateEnd));
                        System.out.println(String.format("#### row expend block %d begin %s end %s", k, format, format2));
                        dayObjectMap.put("begin", dateBegin);
                        dayObjectMap.put("end", dateEnd);
                        dayObjectMap.put("beginStr", formatTime(dateBegin));
                        dayObjectMap.put("endStr", formatTime(dateEnd));

                        // Entries go under the day being built, whatever date the appointment
                        // itself falls on.
                        if (dateString2 != null && !dateString2.equals("")) {
                            Map childMap2 = (Map) linkedHashMap.get(dateString2);
                            Map childMap3 = childMap2 == null ? null : (Map) childMap2.get("base0");
                            // A match in slot 0, or the day's first match in a later slot, writes
                            // "base0". The offsets below are measured from the begin of that appointment.
                            if (childMap3 != null && (k == 0 || childMap3.get("date") == null)) {
                                childMap3.put("date", dateBegin);
                                childMap3.put("timeStr", formatTime(dateBegin));
                                childMap3.put("dateStr", formatDate(dateBegin));
                            }

                            Map childMap4 = (Map) linkedHashMap.get(dateString2);
                            List list = (List) childMap4.get("array");

                            // base0 always has a date here, because the block above sets it on the
                            // day's first match. Example: base0 at 09:00 and an appointment at
                            // 10:30 give beginClearLong 5,400,000.
                            long currentTime = ((Date) ((Map) childMap4.get("base0")).get("date")).getTime();
                            dayObjectMap.put("beginClearLong", dateBegin.getTime() - currentTime);
                            dayObjectMap.put("endClearLong", dateEnd.getTime() - currentTime);
                            list.add(dayObjectMap);
                        }
                    }
                }
            }
        }

        Log.e("___returnMap_________", linkedHashMap.toString());
        return linkedHashMap;
    }

    /**
     * Fills dateStrings and gridDates, sets the month title, binds the date grid and its
     * scroll-on-tap listener, then starts the timetable load.
     */
    public void setupCalendar() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String todayDate = simpleDateFormat.format(new Date());

        // Month part of today with its leading zero dropped, so "07" becomes "7"; months 10 to 12
        // do not start with 0 and pass unchanged.
        String dateFormatted = todayDate.split("-")[1];
        if (dateFormatted.startsWith("0")) {
            dateFormatted = dateFormatted.replace("0", "");
        }

        activity.getBinding().emptyText.setText(StringUtils.getMonthName(dateFormatted));

        int totalDays = Integer.parseInt(daysToShow);
        gridDates.clear();
        dateStrings.clear();

        // After a load, the dates come from the static dayMap in insertion order; before any load,
        // the next totalDays days are counted from today.
        if (dayMap != null) {
            for (Map.Entry<String, Object> entry : dayMap.entrySet()) {
                String date = entry.getKey();
                gridDates.add(date);
                dateStrings.add(date);
            }
        } else {
            for (int i = 0; i < totalDays; i++) {
                String iteratedDate = StringUtils.addDays(todayDate, i);
                gridDates.add(iteratedDate);
                dateStrings.add(iteratedDate);
            }
        }

        try {
            Date firstDate = simpleDateFormat.parse(gridDates.get(0));
            String weekday = StringUtils.getWeekIndex(firstDate);

            System.out.println(gridDates.get(0) + "_____" + weekday);

            // getWeekIndex's result sets the number of blank cells placed before the first date.
            // Example: 3 puts three empty strings in front, so 20 dates make a 23-cell grid.
            leadingBlankCount = Integer.parseInt(weekday);
            Log.e("_________", "__0__" + leadingBlankCount);

            for (int i = 0; i < leadingBlankCount; i++) {
                gridDates.add(0, "");
            }

            activity.getBinding().gridView.setAdapter(new DateGridAdapter(gridDates));
            activity.getBinding().gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Blank cells are ignored. Example: with three blanks, position 5 is index 2,
                    // so the scroll offset is the height of the first two day rows; the j <
                    // dayViews.size() bound stops early when fewer rows are inflated.
                    if (gridDates.size() > 0 && StringUtils.isNotEmpty(gridDates.get(position))) {
                        int index = position - leadingBlankCount;
                        int scrollY = 0;
                        for (int j = 0; j < index && j < dayViews.size(); j++) {
                            scrollY += dayViews.get(j).getHeight();
                        }
                        activity.getBinding().scrollView.scrollTo(0, scrollY);
                    }
                }
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Loads with an empty server time; the result rebuilds dayMap and the day rows from the
        // dateStrings filled above.
        loadTimeTable("");
    }

    /**
     * Fetches the timetable in a BackgroundTask, then in onResult rebuilds dayMap, the day rows
     * and the free list, and finally stops the refresh spinner and starts the scroll thread.
     */
    public void loadTimeTable(String serverTime) {
        new TimeTableHolder() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult res = InstanceRegistry.getInstance(RemoteApi.class).getTimetable(serverTime);
                // A failed call passes null, which onResult turns into an empty string.
                subscriber.onNext(res.success ? res.data.toString() : null);
            }

            @Override
            public void onResult(Object dataObj) {
                String data = (String) dataObj;

                long serCurTime;

                try {
                    // An empty string makes new JSONObject throw JSONException, so a failed fetch
                    // skips everything up to the catch: the previous rows and lists stay in place
                    // and only the steps after the catch run.
                    JSONObject jsonObject = new JSONObject(data != null ? data : "");
                    serCurTime = jsonObject.getLong("serCurTime");
                    JSONArray jsonArray = jsonObject.getJSONArray("timetableAppointments");
                    dayMap = buildDayMap(jsonArray);
                    // The lists are cleared before rebuilding; busyDates refills later, as the new
                    // slot grids bind.
                    dayViews.clear();
                    freeDates.clear();
                    busyDates.clear();
                    activity.getBinding().headerLayout.removeAllViews();

                    for (int i = 0; i < dateStrings.size(); i++) {
                        String dateString = dateStrings.get(i);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String todayString = simpleDateFormat.format(new Date());
                        String WeekString;
                        Date date = null;
                        // Today and tomorrow get a word plus the weekday name; other days get
                        // formatMonthDay's text plus the weekday name.
                        if (todayString.equals(dateString)) {
                            try {
                                date = simpleDateFormat.parse(dateString);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            WeekString = activity.getString(R.string.Today) + " "
                                    + StringUtils.getWeekName(date);
                        } else {
                            // Tomorrow is derived from today's date string through
                            // StringUtils.addDays.
                            String tomorrowString = StringUtils.addDays(todayString, 1);
                            try {
                                date = simpleDateFormat.parse(dateString);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if (tomorrowString.equals(dateString)) {
                                WeekString = activity.getString(R.string.Tomorrow)
                                        + " " + StringUtils.getWeekName(date);
                            } else {
                                WeekString = StringUtils.formatMonthDay(dateString.split("-")[1],
                                        dateString.split("-")[2])
                                        + StringUtils.getWeekName(date);
                            }
                        }

                        View dayView = LayoutInflater.from(activity)
                                .inflate(R.layout.new_time_table_item_layout, null);
                        // The per-day button is shown only when activity.otherUserId is empty, but
                        // its click listener is attached on every row.
                        if (!StringUtils.isNotEmpty(activity.otherUserId)) {
                            dayView.findViewById(R.id.sdafasdgfdgdfgds).setVisibility(View.VISIBLE);
                        }
                        dayView.findViewById(R.id.sdafasdgfdgdfgds)
                                .setOnClickListener(new ViewTimeSetClickListener(this, dateString));
                        // Only the first 0 of the label is dropped.
                        if (WeekString.startsWith("0")) {
                            WeekString = WeekString.replaceFirst("0", "");
                        }
                        TextView textView = dayView.findViewById(R.id.time_table_item_title);
                        textView.setText(WeekString);
                        List<JSONObject> appointmentList = new ArrayList<>();
                        List<JSONObject> emptyAppointmentList = new ArrayList<>();

                        for (int k = 0; k < jsonArray.length(); k++) {
                            // Keeps appointments that begin after the server's current time and
                            // fall on this row's date; those whose integer status is 0 also go to
                            // the list the slot grid shows.
                            if (jsonArray.getJSONObject(k).getLong("begin") > serCurTime) {
                                if (StringUtils.toDateString(jsonArray.getJSONObject(k).getString("begin")).equals(dateString)) {
                                    appointmentList.add(jsonArray.getJSONObject(k));
                                    if (jsonArray.getJSONObject(k).getInt("status") == 0) {
                                        emptyAppointmentList.add(jsonArray.getJSONObject(k));
                                    }
                                }
                            }
                        }
                        // Index 2 is the third displayed day; the back image is shown only on the
                        // user's own timetable.
                        if (i == 2) {
                            selectedDayAppointments = appointmentList;
                            if (!StringUtils.isNotEmpty(activity.otherUserId)) {
                                activity.getBinding().backImage.setVisibility(View.VISIBLE);
                            }
                        }
                        // Days without future appointments leave any earlier dayFirstBegin entry
                        // in place, since this static map is not cleared here.
                        if (appointmentList.size() > 0) dayFirstBegin.put(dateString, appointmentList.get(0).getString("begin"));
                        dayAppointments.put(dateString, appointmentList);

                        GridView appointmentGrid = (MyGridView) dayView.findViewById(R.id.asdfsdfdsf);
                        // Rows with status 0 slots hide the afsafasfasd view and show the slots;
                        // rows with none show that view and count as free in the date grid.
                        if (emptyAppointmentList.size() > 0) {
                            dayView.findViewById(R.id.afsafasfasd).setVisibility(View.GONE);
                            appointmentGrid.setAdapter(new AppointmentGridAdapter(emptyAppointmentList));
                        } else {
                            freeDates.add(dateString);
                            dayView.findViewById(R.id.afsafasfasd).setVisibility(View.VISIBLE);
                        }
                        // The item listener is attached even when the list is empty.
                        appointmentGrid.setOnItemClickListener(new ContractItemClickListener(this, emptyAppointmentList));
                        dayViews.add(dayView);
                        activity.getBinding().headerLayout.addView(dayView);

                        // One MessageLoopThread is started for every day row.
                        MessageLoopThread loopThread = new MessageLoopThread(this, new DelayedOwnerMessage(this));
                        loopThread.start();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs whether or not parsing succeeded.
                activity.getBinding().refreshLayout.setRefreshing(false);
                ScrollToHighlightHandler handler = new ScrollToHighlightHandler(this);
                new ScheduleLoopThread(this, new DelayedHandlerMessage(this, handler)).start();
            }
        }.start2();
    }

    /**
     * The timetable load; the listeners and threads it starts reach the presenter through it.
     */
    public abstract class TimeTableHolder extends BackgroundTask {
        public final TimeTablePresenter presenter = TimeTablePresenter.this;
    }

    /**
     * Binds one day row's status 0 slots. Each cell shows begin and end time plus either an avatar
     * for a status "4" appointment or a count of status "0" ones, and a tap picks the slot, opens
     * the agreed list, or opens a published invitation.
     */
    public class AppointmentGridAdapter extends BaseAdapter {
        public List<JSONObject> items;

        public AppointmentGridAdapter(List<JSONObject> list) {
            items = list;
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int i) {
            return items.get(i);
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = view;
            if (v == null) {
                v = LayoutInflater.from(activity).inflate(R.layout.settime_gradview_tiem_layout, null);
            }
            // Recycled cells can carry tags from an earlier item, so both tags are reset here.
            // Pricetag later marks a cell that has pending appointments, and about holds the
            // matching published invitation.
            v.setTag(R.string.Pricetag, null);
            v.setTag(R.string.about, null);
            final JSONObject item = items.get(i);
            final TextView beginText = v.findViewById(R.id.texte1111);
            final TextView endText = v.findViewById(R.id.texte2222);
            final CircleImageView avatarImage = v.findViewById(R.id.circlecimages);
            try {
                JSONArray jSONArray = item.getJSONArray("appointments");
                if (jSONArray.length() > 0) {
                    int receiverCount = 0;
                    int senderCount = 0;
                    for (int m = 0; m < jSONArray.length(); m++) {
                        final JSONObject appointment = jSONArray.getJSONObject(m);
                        // Inner appointment statuses are compared as strings, unlike the slot's
                        // own integer status.
                        if (appointment.getString("status").equals("4")) {
                            busyDates.add(StringUtils.toDateString(item.getString("end")));
                            // Shows the other party's avatar: rAvatar when sid equals
                            // App.instance.getAppName(), otherwise sAvatar. An empty path falls
                            // back to a bundled drawable.
                            String avatarPath = MediaFiles.toImageUrlSafe(
                                    appointment.getString("sid").equals(App.instance.getAppName())
                                            ? appointment.getString("rAvatar").toString()
                                            : appointment.getString("sAvatar").toString()
                            );
                            if (StringUtils.isNotEmpty(avatarPath)) {
                                Glide.with(activity).load(avatarPath).into(avatarImage);
                            } else {
                                Glide.with(activity).load(R.drawable.chan_icons).into(avatarImage);
                            }
                            avatarImage.setVisibility(View.VISIBLE);
                            endText.setVisibility(View.GONE);
                            v.findViewById(R.id.mytimetables).setVisibility(View.GONE);
                        } else {
                            if (appointment.getString("status").equals("0")) {
                                if (appointment.getString("sid").equals(App.instance.getAppName())) {
                                    senderCount++;
                                } else {
                                    receiverCount++;
                                }
                            }
                            // The counts run across the loop, so the badge shows the running
                            // total. Example: two status "0" appointments, one whose sid equals
                            // the app name and one whose sid does not, show 2 and set Pricetag to
                            // "1". Any count above 0 sets Pricetag, even to "0", which sends taps
                            // to AgreedListActivity.
                            int count = receiverCount + senderCount;
                            if (count > 0) {
                                ((TextView) v.findViewById(R.id.send_text)).setText(count + "");
                                v.findViewById(R.id.mytimetables).setVisibility(View.VISIBLE);
                                v.setTag(R.string.Pricetag, receiverCount + "");
                                endText.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    avatarImage.setVisibility(View.GONE);
                    endText.setVisibility(View.VISIBLE);
                    v.findViewById(R.id.mytimetables).setVisibility(View.GONE);
                }
                final String formattedBegin = StringUtils.toTimeString(item.getString("begin"));
                final String beginTime = item.getString("begin");
                v.setBackgroundResource(R.drawable.rili_btn_off);
                boolean selected = false;
                // A slot counts as picked only on an exact match of its begin string.
                for (String key : selectedInvitations.keySet()) {
                    if (key.equals(beginTime)) {
                        selected = true;
                    }
                }
                if (selected) {
                    v.setBackgroundResource(R.drawable.rili_btn_luse_off);
                    selectedCount = selectedInvitations.size();
                    beginText.setTextColor(activity.getResources().getColor(R.color.white));
                    endText.setTextColor(activity.getResources().getColor(R.color.white));
                } else if (publishedInvitations != null) {
                    boolean found = false;
                    JSONObject htmlInfoJSON = null;
                    // If several published invitations share this begin, the last one is kept.
                    for (int n = 0; n < publishedInvitations.length(); n++) {
                        JSONObject publishedInvitation = publishedInvitations.getJSONObject(n);
                        if (publishedInvitation.getString("begin").equals(beginTime)) {
                            htmlInfoJSON = publishedInvitation;
                            found = true;
                        }
                    }
                    if (found) {
                        v.setBackgroundResource(R.drawable.rili_btn_red_off);
                        beginText.setTextColor(activity.getResources().getColor(R.color.white));
                        endText.setTextColor(activity.getResources().getColor(R.color.white));
                        v.setTag(R.string.about, htmlInfoJSON);
                    } else {
                        v.setBackgroundResource(R.drawable.rili_btn_off);
                        beginText.setTextColor(activity.getResources().getColor(R.color.text_color));
                        endText.setTextColor(activity.getResources().getColor(R.color.text_color));
                    }
                } else {
                    v.setBackgroundResource(R.drawable.rili_btn_off);
                    beginText.setTextColor(activity.getResources().getColor(R.color.text_color));
                    endText.setTextColor(activity.getResources().getColor(R.color.text_color));
                }
                final String formattedEnd = StringUtils.toTimeString(item.getString("end"));
                beginText.setText(formattedBegin);
                endText.setText(formattedEnd);
                // Tap handling is attached only when no avatar is shown and activity.type is
                // non-empty.
                if (avatarImage.getVisibility() == View.GONE && StringUtils.isNotEmpty(activity.type)) {
                    v.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // A Pricetag means the slot has pending appointments, so the tap opens
                            // the agreed list with that slot's appointments, begin and end.
                            if (view.getTag(R.string.Pricetag) != null) {
                                try {
                                    activity.startActivity(new Intent(activity, AgreedListActivity.class)
                                            .putExtra("appointments",
                                                    item.getJSONArray("appointments").toString())
                                            .putExtra("begin",
                                                    item.getString("begin").toString())
                                            .putExtra("end",
                                                    item.getString("end").toString()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                JSONObject htmlInfoJSON = (JSONObject) view.getTag(R.string.about);
                                if (htmlInfoJSON == null) {
                                    // Toggles the pick. An unpicked slot is added while
                                    // selectedCount is below maxSelectable, and otherwise a dialog
                                    // states the limit; a picked slot is removed and its colors
                                    // are reset.
                                    if (selectedInvitations.get(beginTime) == null) {
                                        if (selectedCount < maxSelectable) {
                                            view.setBackgroundResource(R.drawable.rili_btn_luse_off);
                                            beginText.setTextColor(activity.getResources().getColor(R.color.white));
                                            endText.setTextColor(activity.getResources().getColor(R.color.white));
                                            selectedInvitations.put(beginTime, item);
                                            selectedCount++;
                                        } else {
                                            NewMyTimeTableActivity owner = activity;
                                            // The limit message is a format string filled in with
                                            // maxSelectable.
                                            String limitText = String.format(owner.getString(R.string.abofdfdfdfdffdgfdgut), AppHelper.appendIntAndStringReturn(new StringBuilder(), maxSelectable, ""));
                                            AlertDialog dialog = new AlertDialog.Builder(owner, R.style.newdialgsss).create();
                                            dialog.setCanceledOnTouchOutside(false);
                                            dialog.show();
                                            Window window = dialog.getWindow();
                                            AppHelper.setTextAndWindowChild((TextView) AppHelper.setContentViewAndVisibility(window,
                                                    R.layout.alertdialog_activity, R.id.alerdialg_title, View.VISIBLE,
                                                    R.id.alerdialg_text), limitText, window, R.id.quxiaos, View.GONE);
                                            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                                            window.findViewById(R.id.queren).setOnClickListener(new DismissOnClickListener(owner, dialog));
                                        }
                                    } else {
                                        Log.e("___JSONException____", item.toString());
                                        beginText.setTextColor(activity.getResources().getColor(R.color.text_color));
                                        endText.setTextColor(activity.getResources().getColor(R.color.text_color));
                                        view.setBackgroundResource(R.drawable.rili_btn_off);
                                        selectedInvitations.remove(beginTime);
                                        selectedCount--;
                                    }
                                } else {
                                    // A slot matching a published invitation shows a dialog that
                                    // can open that invitation by its id.
                                    try {
                                        String id2 = htmlInfoJSON.getString("id");
                                        showPublishedDialog(activity.getString(R.string.YoualreadypublishedanidenticalPublicInvitationAnditisstilllisted), id2);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                    return v;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return v;
        }
    }

    /**
     * Shows message in the alert layout, passing the quxiaos view with View.GONE, and a confirm
     * button that opens InvitaionDetailActivity with the invitation id and then dismisses the
     * dialog.
     */
    public void showPublishedDialog(String message, String invitationId) {
        final AlertDialog alertDialog = AppHelper.showDialog(new AlertDialog.Builder(activity, R.style.newdialgsss), false);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), message, window, R.id.quxiaos, View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Goandview);
        final String str = invitationId;
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, InvitaionDetailActivity.class).putExtra("id", str));
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Binds gridDates to the calendar grid. Blank strings give empty cells; every other date shows
     * its day number, colored by busyDates first, then freeDates, else the default style.
     */
    public class DateGridAdapter extends BaseAdapter {
        public List<String> dates;

        public DateGridAdapter(List<String> list) {
            dates = list;
        }

        public int getCount() {
            return dates.size();
        }

        public Object getItem(int i) {
            return dates.get(i);
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = view;
            if (v == null) {
                v = LayoutInflater.from(activity).inflate(R.layout.riqi_grad_view_layout, null);
            }

            TextView dateText = v.findViewById(R.id.tests1111);
            String dateStr = dates.get(i);
            if (StringUtils.isNotEmpty(dateStr)) {
                // Day of month with a leading zero dropped, so "05" becomes "5", while "10", "20"
                // and "30" do not start with 0 and stay unchanged.
                String day = dateStr.split("-")[2];
                // Busy takes precedence, so a date found in both lists is painted red.
                boolean busyFound = false;
                int l = 0;
                while (true) {
                    if (l >= busyDates.size()) {
                        break;
                    }
                    if (busyDates.get(l).equals(dateStr)) {
                        busyFound = true;
                        break;
                    }
                    l++;
                }
                if (busyFound) {
                    dateText.setBackgroundResource(R.drawable.red_btn_bg);
                    dateText.setTextColor(activity.getResources().getColor(R.color.red));
                } else {
                    boolean freeFound = false;
                    int k = 0;
                    while (true) {
                        if (k >= freeDates.size()) {
                            break;
                        }
                        if (freeDates.get(k).equals(dateStr)) {
                            freeFound = true;
                            break;
                        }
                        k++;
                    }
                    if (freeFound) {
                        dateText.setBackgroundResource(R.drawable.chengse_btn_bg);
                        dateText.setTextColor(activity.getResources().getColor(R.color.orange));
                    } else {
                        dateText.setBackgroundResource(R.drawable.tm_img);
                        dateText.setTextColor(activity.getResources().getColor(R.color.text_color));
                    }
                }
                dateText.setText(day.startsWith("0") ? day.replace("0", "") : day);
            } else {
                dateText.setText("");
            }
            return v;
        }
    }

    /**
     * Uses the same layout as DateGridAdapter but shows only the day number, with no busy or free
     * coloring; empty strings give empty cells.
     */
    public class DayNumberAdapter extends BaseAdapter {
        public List<String> days;

        public DayNumberAdapter(List<String> list) {
            days = list;
        }

        public int getCount() {
            return days.size();
        }

        public Object getItem(int i) {
            return days.get(i);
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = view;
            if (v == null) {
                v = LayoutInflater.from(activity).inflate(R.layout.riqi_grad_view_layout, null);
            }
            TextView dayText = v.findViewById(R.id.tests1111);
            if (StringUtils.isNotEmpty(days.get(i))) {
                String day = days.get(i).split("-")[2];
                dayText.setText(day.startsWith("0") ? day.replace("0", "") : day);
            } else {
                dayText.setText("");
            }
            return v;
        }
    }
}
