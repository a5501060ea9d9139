/*
 * Drives the home screen of NewHomActivity2. The constructor starts a batch of startup tasks, some
 * of them on delayed threads. Loading the screen is a chain: loadDynamicList stores the public
 * cards as the adapter's filteredTeachers, then calls loadHotList, which fills the activity's item
 * list and builds a horizontal strip from those stored cards. The date-map builders produce
 * per-day buckets for the timetable and record each day's first slot start in the static
 * dateStartMap, while also writing TimeTablePresenter's selection fields.
 */
package app.home.dynamic;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.base.MessageTask;
import app.databinding.UserProfileBinding;
import app.media.files.BackgroundTask;
import app.media.files.DateUtils;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import app.timetable.appointment.TimeTablePresenter;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class HomePresenter extends MessageTask {
    public NewHomActivity2 activity;
    /**
     * Shared by every instance: maps a "yyyy-MM-dd" day to the millis of the first slot starting
     * that day, or 0 when none does. buildDateMap adds and overwrites entries but never removes
     * old days.
     */
    public static HashMap<String, Object> dateStartMap = new HashMap<>();
    public boolean enabled;
    public boolean flag;
    public boolean loaded;
    public boolean refreshing;
    public static String defaultType = "1";
    /**
     * Tip type last shown by ContactTipsTask; stays "" until one has been shown.
     */
    public String currentType;

    public HomePresenter(NewHomActivity2 activity2) {
        super(activity2);
        this.loaded = false;
        this.refreshing = false;
        this.enabled = true;
        this.currentType = "";
        this.activity = activity2;
        // ScheduleCheckTask is started from a separate thread, while the tasks below are started
        // directly from the constructor.
        new Thread() {
            public void run() {
                new ScheduleCheckTask(HomePresenter.this).start2();
            }
        }.start();
        new CustomerServiceIdSubscriber(this).start2();
        new RadioStatusTask(this).start2();
        new LanVersionCheckTask(this).start2();
        new ReadAloudSettingsSubscriber(this).start2();
        new UsdRateTask(this).start2();
        new ActiveLimitTask(this).start2();
        AppLog.logError("___tongzhi____", AppUtils2.isNotificationEnabled(this.activity) + "____通知权限____");
        // The notification prompt task only starts when notifications are turned off for the app.
        if (!AppUtils2.isNotificationEnabled(this.activity)) {
            new TongzhiDialogTask(this).start2();
        }
        new EmailPhoneCheckTask(this).start2();
        // Started after a 5 second pause, so it runs after the 3 second thread below.
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(5000);
                    new SwitchTypeTask(HomePresenter.this, "TIPS_GO_URL").start2();
                }catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }) { }.start();
        // After 3 seconds the default time mode tip is started first, then the invite notice
        // check, on the same thread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(3000);
                    new SwitchTypeTask(HomePresenter.this, "TIPS_GO_SET_DEFAULT_TIMEMODE").start2();
                    new InviteNotiCheckTask(HomePresenter.this).start2();
                }catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }) { }.start();
        // Prints the DST offset when a fixed reference instant falls in daylight time
        Date now = new Date(1635996600000L);
        TimeZone tz = Calendar.getInstance().getTimeZone();
        if (tz.inDaylightTime(now)) {
            System.out.println(tz.getDSTSavings());
        }
    }

    /**
     * Starts the teacher list again from its first entry; the next load fills it anew.
     */
    public void resetPage() {
        activity.items.clear();
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * The tip texts only change once the fetch returns a non-empty body.
     */
    public static void showContactTips(HomePresenter presenter, String type) {
        new ContactTipsTask(presenter, type).start2();
    }

    /**
     * Downloads the language table. A successful, non-empty body replaces
     * NewdynamicPresenter.languageConfig. The raw string is cached under "lan_version"/"value"
     * even if it fails to parse, and lanVersion is recorded with it, so a failed download leaves
     * the old version and the next check downloads again.
     */
    public void loadLanVersion(final String lanVersion) {
        new BackgroundTask() {
            public void runInBackground(Subscriber subscriber) throws Throwable {
                subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getLangTable());
            }

            public void onResult(Object data) {
                HttpResult result = (HttpResult) data;
                if (result.success) {
                    String stringResult = result.data.toString();
                    if (StringUtils.isNotEmpty(stringResult)) {
                        try {
                            // If the body does not parse, the previous languageConfig stays in
                            // place, but the raw string is still cached on the next lines.
                            NewdynamicPresenter.languageConfig = new JSONObject(stringResult);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Both values are stored only inside the non-empty branch, so an empty
                        // body leaves the cached table and version as they were.
                        new PrefsStore("lan_version").put("value", stringResult);
                        new PrefsStore("lan_version").put("version", lanVersion);
                    }
                }
            }
        }.start2();
    }

    /**
     * Fetches teachers for the activity's static teaching language, spoken language and tag. A
     * failed request yields null, and an empty body leaves the list and layouts untouched.
     */
    public void loadHotList() {
        new BackgroundTask() {
            public void runInBackground(Subscriber subscriber) throws Throwable {

                HttpResult hotResult = InstanceRegistry.getInstance(RemoteApi.class).getTeacherCard2(NewHomActivity2.professorId, NewHomActivity2.specialtyId, NewHomActivity2.hobbyId);
                // Emitting null on failure makes onResult skip all UI work through the isNotEmpty
                // check.
                subscriber.onNext((hotResult.success) ? hotResult.data.toString() : null);
            }

            public void onResult(Object data) {
                String json = (String) data;
                try {
                    if (StringUtils.isNotEmpty(json)) {
                        JSONObject body = new JSONObject(json);
                        // The list is cleared and redrawn empty before "datas" is read; if that
                        // key is missing, the JSONException is swallowed at the end and the list
                        // stays empty.
                        HomePresenter.this.activity.items.clear();
                        HomePresenter.this.activity.adapter.selectedLang = NewHomActivity2.professorName;
                        HomePresenter.this.activity.getBinding().backText.setText(HomePresenter.this.activity.getString(R.string.tudsdstors) + " : " + NewHomActivity2.professorName);
                        HomePresenter.this.activity.adapter.notifyDataSetChanged();
                        JSONArray array = body.getJSONArray("datas");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            HomePresenter.this.activity.items.add(item);
                        }
                        HomePresenter.this.activity.getBinding().postList.setAdapter(HomePresenter.this.activity.adapter);
                        HomePresenter.this.activity.adapter.notifyDataSetChanged();
                        HomePresenter.this.activity.getBinding().postList.notifyMoreFinish(true);
                        // With no teachers the placeholder headerLayout is shown instead of the
                        // list.
                        if (HomePresenter.this.activity.items.size() == 0) {
                            HomePresenter.this.activity.getBinding().postList.setVisibility(View.GONE);
                            HomePresenter.this.activity.getBinding().headerLayout.setVisibility(View.VISIBLE);
                        } else {
                            HomePresenter.this.activity.getBinding().headerLayout.setVisibility(View.GONE);
                            HomePresenter.this.activity.getBinding().postList.setVisibility(View.VISIBLE);
                        }
                        // The horizontal strip is built from filteredTeachers, which
                        // loadDynamicList sets, not from the items just loaded.
                        List<JSONObject> hotItems = HomePresenter.this.activity.adapter.filteredTeachers;
                        // Old cards are removed first so repeated loads do not stack duplicate
                        // cards.
                        HomePresenter.this.activity.getBinding().fansLayout.removeAllViews();
                        if (hotItems.size() > 0) {
                            HomePresenter.this.activity.getBinding().likeLayout.setVisibility(View.VISIBLE);
                            HomePresenter.this.activity.getBinding().shadowView.setVisibility(View.VISIBLE);
                            // One card is inflated per stored card, in list order.
                            for (int z = 0; z < hotItems.size(); z++) {
                                View curV = LayoutInflater.from(HomePresenter.this.activity).inflate(R.layout.inview_horcizong_view_layout, null);
                                JSONObject hotObject = hotItems.get(z);
                                try {
                                    // Fields are read one after another; a missing field skips the
                                    // rest of this card's setup, but the card is still added and
                                    // the loop goes on.
                                    String hotHeaderUrl = MediaFiles.toImageUrl(hotObject.getString("avatar"));
                                    if (StringUtils.isNotEmpty(hotHeaderUrl)) {
                                        Glide.with(HomePresenter.this.activity).load(hotHeaderUrl).into((CircleImageView) curV.findViewById(R.id.image_hot));
                                    }
                                    String dynamicType = hotObject.getString("type");
                                    String typeName = "";
                                    // Only these three type values get a label; any other type
                                    // leaves the label empty.
                                    if (dynamicType.equals("SEEK_A_TUTOR")) {
                                        typeName = HomePresenter.this.activity.getString(R.string.Tutorsss);
                                    } else if (dynamicType.equals("I_TUTOR")) {
                                        typeName = HomePresenter.this.activity.getString(R.string.Seeksatutorss);
                                    } else if (dynamicType.equals("PRACTICE_TOGETHER")) {
                                        typeName = HomePresenter.this.activity.getString(R.string.PracticesTogether);
                                    }
                                    TextView Lifte = curV.findViewById(R.id.hot_text_contname);
                                    Lifte.setText(hotObject.getString("nickname"));
                                    TextView hot_text_context = curV.findViewById(R.id.hot_text_context);
                                    hot_text_context.setText(typeName);
                                    TextView Lifte1 = curV.findViewById(R.id.Lifte);
                                    Lifte1.setText(hotObject.getString("language"));
                                    TextView TimeLifte = curV.findViewById(R.id.TimeLifte);
                                    // The leading space separates the countdown text from the
                                    // label before it.
                                    TimeLifte.setText(" " + DateUtils.formatCountdownVerbose(hotObject.getString("begin")));
                                    curV.setOnClickListener(new InvitationClickListener(HomePresenter.this, hotObject));


                                } catch (JSONException e3) {
                                    e3.printStackTrace();
                                }
                                // Only the 21st card (index 20) gets the invite marker, and its
                                // click listener is replaced with LessonsInvitationClickListener;
                                // with 20 cards or fewer no card gets it.
                                if (z == 20) {
                                    curV.findViewById(R.id.invie_tm_img).setVisibility(View.VISIBLE);
                                    curV.findViewById(R.id.invie_tm_view).setVisibility(View.VISIBLE);
                                    curV.setOnClickListener(new LessonsInvitationClickListener(HomePresenter.this));
                                } else {
                                    curV.findViewById(R.id.invie_tm_img).setVisibility(View.GONE);
                                    curV.findViewById(R.id.invie_tm_view).setVisibility(View.GONE);
                                }
                                HomePresenter.this.activity.getBinding().fansLayout.addView(curV);
                            }
                            // Returning here keeps likeLayout visible; the line below is reached
                            // only when there are no stored cards.
                            return;
                        }
                        HomePresenter.this.activity.getBinding().likeLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e4) {
                }
            }
        }.start2();

    }

    /**
     * Starts the read-aloud status check, then fetches the public home cards and stores them as
     * the adapter's filteredTeachers.
     */
    public void loadDynamicList() {
        new ReadAloudStatusTask(this).start2();
        new BackgroundTask() {
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult cardResult = InstanceRegistry.getInstance(RemoteApi.class).getPublicHomeCard();
                subscriber.onNext((cardResult.success) ? cardResult.data.toString() : null);
            }

            public void onResult(Object data) {
                String json = (String) data;
                if (StringUtils.isNotEmpty(json)) {
                    try {
                        JSONArray dynamicList = new JSONArray(json);
                        List<JSONObject> hotItems = new ArrayList<>();
                        JSONArray array = dynamicList;
                        for (int i = 0; i < array.length(); i++) {
                            hotItems.add(array.getJSONObject(i));
                        }
                        // The list is assigned only after every entry was read, so a parse failure
                        // midway keeps the previous filteredTeachers.
                        HomePresenter.this.activity.adapter.filteredTeachers = hotItems;
                        HomePresenter.this.activity.getBinding().postList.setAdapter(HomePresenter.this.activity.adapter);
                        HomePresenter.this.activity.adapter.notifyDataSetChanged();
                    } catch (JSONException e6) {
                        e6.printStackTrace();
                        HomePresenter.this.loadHotList();
                    }
                } else {
                    // A failed request or empty body stores an empty list, which hides the
                    // horizontal strip when loadHotList runs.
                    List<JSONObject> dynamicItems = new ArrayList<>();
                    HomePresenter.this.activity.adapter.filteredTeachers = dynamicItems;
                    HomePresenter.this.activity.getBinding().postList.setAdapter(HomePresenter.this.activity.adapter);
                    HomePresenter.this.activity.adapter.notifyDataSetChanged();
                }
                // loadHotList must come after filteredTeachers is set, because it builds the
                // horizontal strip from that list.
                HomePresenter.this.loadHotList();
            }
        }.start2();
    }

    /**
     * Truncates the current time in the device's zone to local midnight and returns that instant's
     * epoch millis as a string; at 15:00 local time it gives the millis of 00:00 the same day.
     */
    public String todayMillisString() {
        return "" + Date.from(ZonedDateTime.ofInstant(Instant.now(), ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS).toInstant()).getTime();
    }

    /**
     * Builds one bucket per day, starting today, for TimeTablePresenter.daysToShow days, keyed
     * "yyyy-MM-dd" in the device's zone; the LinkedHashMap keeps the keys in day order. Each
     * bucket holds an empty "base0" map and an empty "array" list, and the slot array only feeds
     * dateStartMap and TimeTablePresenter's selection fields. A non-numeric daysToShow throws
     * NumberFormatException.
     */
    public LinkedHashMap<String, Object> buildDateMap(JSONArray array) {
        LinkedHashMap<String, Object> returnMap = new LinkedHashMap<>();
        int daysToShow = Integer.parseInt(TimeTablePresenter.daysToShow);
        for (int day = 0; day < daysToShow; day++) {
            Calendar c = Calendar.getInstance();
            // Adds whole days and rolls month and year, e.g. Jan 31 plus 1 gives Feb 1.
            c.add(Calendar.DATE, day);
            Date dateNow = c.getTime();
            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
            String dateNowString = simpleDate.format(dateNow);
            System.out.println(dateNowString);
            long dateNowStartMillis = 0;
            Map<String, Object> array2 = new HashMap<>();
            array2.put("base0", new LinkedHashMap<>());
            array2.put("array", new ArrayList<>());
            returnMap.put(dateNowString, array2);
            // Every slot is scanned again for each day, so selectedTime and lastSelectedDate get
            // the same values on every pass.
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject dto = array.getJSONObject(i);
                    String begin = dto.getString("begin");
                    // With a single slot, index 0 takes the first branch only, so lastSelectedDate
                    // is not set.
                    if (i == 0) {
                        TimeTablePresenter.selectedTime = begin;
                    } else if (i == array.length() - 1) {
                        TimeTablePresenter.lastSelectedDate = dto.getString("end");
                    }
                    // First slot that starts on this day gives the day's start time
                    if (StringUtils.toDateString(begin).equals(dateNowString) && dateNowStartMillis == 0) {
                        // The 0 check keeps the earliest matching slot in array order; e.g. with
                        // daysToShow "3" and slots starting today and the day after tomorrow,
                        // today and the day after tomorrow get those begin values and tomorrow
                        // stays 0.
                        dateNowStartMillis = Long.parseLong(begin);
                    }
                } catch (JSONException e6) {
                    e6.printStackTrace();
                }
            }
            // Overwrites any earlier entry for the same day, including with 0 when the new data
            // has no slot on it.
            dateStartMap.put(dateNowString, dateNowStartMillis);
            AppLog.logError("____dateNowString_______", dateNowString + "_____" + dateNowStartMillis);
        }

        return returnMap;
    }

    /**
     * Builds the same empty day buckets as buildDateMap, but for a fixed 90 days starting today,
     * without scanning slots and without touching dateStartMap or TimeTablePresenter.
     */
    public LinkedHashMap<String, Object> buildEmptyDateMap(JSONArray array) {
        LinkedHashMap<String, Object> returnMap = new LinkedHashMap<>();
        for (int day = 0; day < 90; day++) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, day);
            Date dateNow = c.getTime();
            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
            String dateNowString = simpleDate.format(dateNow);
            System.out.println(dateNowString);
            Map<String, Object> array2 = new HashMap<>();
            array2.put("base0", new LinkedHashMap<>());
            array2.put("array", new ArrayList<>());
            returnMap.put(dateNowString, array2);
        }
        Log.e("___returnMap_________", returnMap.toString());
        return returnMap;
    }

}
