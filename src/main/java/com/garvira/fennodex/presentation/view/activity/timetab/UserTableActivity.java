/*
 * Shows another user's weekly timetable as a ListView of half-hour rows with five day columns,
 * where every row sits in a horizontal scroll view kept in step with the header. Five parallel
 * column lists give one slot map per row: TimeTableAdapter draws each row and bindSlot colours
 * each cell and stores its booking state in view tags. Each cell's click listener reads those tags
 * to request a booking, show the other party's avatar, or show a busy tip. Rows up to timeIndex,
 * worked out from the clock in initTimeTable, are greyed as already past. onCreate either sends
 * the user to MyTimeTableActivity when the shown id is their own, or retargets its intent to
 * NewUserTimeTabActivity and finishes.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.databinding.DataBindingUtil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;
import com.garvira.fennodex.presentation.view.widget.UserNewHScrollView;
import com.umeng.analytics.MobclickAgent;

import app.media.files.DateUtils;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.databinding.ListHeaderBinding;
import app.timetable.appointment.TeachingStateLoadTask;
import app.timetable.appointment.UserTimetablePresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.timetab.tasks.BlockRelationTask;
import app.timetab.tasks.LoadAppointmentTask;
import com.bumptech.glide.Glide;
import app.helper.AppHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Timetable screen bound to ListHeaderBinding, with UserTimetablePresenter as its view model; the
 * presenter's teachingState is read on every cell click.
 */
public class UserTableActivity extends BaseActivity<UserTimetablePresenter, ListHeaderBinding> {
    /**
     * One list per day column, in header order; row i of the table reads entry i of every list, so
     * each list must hold at least as many entries as columnOneItems or bindSlot throws
     * IndexOutOfBoundsException.
     */
    public List<HashMap<String, Object>> columnOneItems = new ArrayList<>();
    public List<HashMap<String, Object>> columnTwoItems = new ArrayList<>();
    public List<HashMap<String, Object>> columnThreeItems = new ArrayList<>();
    public List<HashMap<String, Object>> columnFourItems = new ArrayList<>();
    public List<HashMap<String, Object>> columnFiveItems = new ArrayList<>();
    /**
     * Static, so it is shared by every instance; onCreate clears it before adding this instance's
     * five lists, and onDestroy empties it again.
     */
    public static List<List<HashMap<String, Object>>> allColumns = new ArrayList<>();

    /**
     * Holds the header scroll view first, then one scroll view per inflated row; syncScroll walks
     * this list, so it grows with each new row view and is never pruned.
     */
    public List<UserNewHScrollView> scrollViews = new ArrayList<>();
    public UserNewHScrollView headerScrollView;
    /**
     * The view syncScroll leaves alone, so the one being moved is not driven back by its own sync.
     */
    public UserNewHScrollView scrollSource;
    public TimeTableAdapter timeAdapter;
    /**
     * Row index of the current half-hour, counted from midnight; getView greys every row at or
     * before it.
     */
    public int timeIndex = 0;
    /**
     * Id of the user whose table is shown, from the "mid" extra; bindSlot compares it with each
     * appointment's sid to choose the counterpart's avatar and id.
     */
    public String mid;
    public String nickname, avatar, courseId = "";

    /**
     * Returns false so the list's touches are not consumed and the ListView keeps its normal
     * scrolling.
     */
    public class NoopTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return false;
        }
    }

    /**
     * One-shot flag: when something sets it to false, the next onResume sets it back to true and
     * closes this screen.
     */
    public static boolean finishOnResume = true;

    /**
     * Adds a newly inflated row scroll view and, if the existing views are already scrolled, moves
     * the new one to the same offset so a fresh row lines up with the rest.
     */
    public void registerScrollView(final UserNewHScrollView scrollView) {
        if (!scrollViews.isEmpty()) {
            final int scrollViewCount = scrollViews.size();
            // The most recently registered view's offset stands in for the shared offset, since
            // syncScroll keeps all views at the same X.
            final int firstScrollX = scrollViews.get(scrollViewCount - 1).getScrollX();
            if (firstScrollX != 0) {
                // Posted to the list so the scroll runs after the new row has been laid out;
                // scrolling before layout would have no width to scroll within.
                getBinding().listView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(firstScrollX, 0);
                    }
                });
            }
        }
        scrollViews.add(scrollView);
        // The first row being built ends the loading dialog shown in onCreate; later calls repeat
        // the dismissal.
        dismissProgressDialog();
    }


    /**
     * Works out timeIndex from the time of day, fills the five weekday headers and attaches the
     * adapter to the list.
     */
    public void initTimeTable() {
        Date currentTime = new Date();

        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String dateString = formatter.format(currentTime);
        dateString = dateString + "";
        String HH = dateString.split(":")[0];
        String MM = dateString.split(":")[1];
        int indexLine = Integer.parseInt(HH);
        int indexColum = Integer.parseInt(MM);
        // Two rows per hour, plus one for the second half: at 14:45, 14*2 = 28 and 45 >= 30 gives
        // 29. During hour 0 timeIndex keeps its earlier value, 0 on first use, and the minute
        // check can still add one.
        if (indexLine > 0) timeIndex = indexLine * 2;
        if (indexColum >= 30) timeIndex = timeIndex + 1;

        TextView textView2 = findViewById(R.id.textView2);
        TextView textView3 = findViewById(R.id.textView3);
        TextView textView4 = findViewById(R.id.textView4);
        TextView textView5 = findViewById(R.id.textView5);
        TextView textView6 = findViewById(R.id.textView6);

        // Labels map to these five views by index, so DateUtils.getDayLabels must return no more
        // than five entries.
        TextView[] weeks = {textView2, textView3, textView4, textView5, textView6};

        List<String> daysOfWeek = DateUtils.getDayLabels();
        for (int i = 0; i < daysOfWeek.size(); i++) {
            weeks[i].setText(daysOfWeek.get(i));
        }

        headerScrollView = (UserNewHScrollView) findViewById(R.id.horizontalScrollView1);
        // The header is registered before any row so it is always the first entry in scrollViews.
        scrollViews.add(headerScrollView);

        getBinding().listView.setOnTouchListener(new NoopTouchListener());
        // Row layout used for every row; the adapter inflates it and reads its view ids.
        timeAdapter = new TimeTableAdapter(this, R.layout.time_table_layout_min);
        getBinding().listView.setAdapter(timeAdapter);

    }

    /**
     * Smooth-scrolls every registered view except scrollSource to the given offset, keeping header
     * and rows aligned.
     */
    public void syncScroll(int scrollX, int scrollY) {
        for (UserNewHScrollView scrollView : scrollViews) {
            if (scrollSource != scrollView) {
                scrollView.smoothScrollTo(scrollX, scrollY);
            }
        }
    }


    /**
     * Adapter over row indexes; a row's content comes from position in all five column lists, not
     * from a single item object.
     */
    public class TimeTableAdapter extends BaseAdapter {
        public int RES;
        public LayoutInflater inflater;
        public List<ViewHolder> items = new ArrayList<ViewHolder>();

        public TimeTableAdapter(Context context, int resource) {
            RES = resource;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The row count follows column one alone; the other columns are assumed to be aligned
            // with it.
            return columnOneItems.size();
        }

        @Override
        public Object getItem(int arg0) {
            return columnOneItems.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {

            final ViewHolder holder;

            if (convertView == null) {
                // Inflating and registering happen under the activity's lock, so scrollViews and
                // items are added to one holder at a time.
                synchronized (UserTableActivity.this) {
                    convertView = inflater.inflate(RES, null);

                    holder = new ViewHolder();

                    holder.rowScrollView = (UserNewHScrollView) convertView.findViewById(R.id.horizontalScrollView1);
                    // Registered once per inflated view; recycled views keep their scroll view and
                    // are not added again.
                    registerScrollView(holder.rowScrollView);
                    holder.cellLayoutOne = (LinearLayout) convertView.findViewById(R.id.linare_view_one);
                    holder.cellLayoutTwo = (LinearLayout) convertView.findViewById(R.id.linare_view_two);
                    holder.cellLayoutThree = (LinearLayout) convertView.findViewById(R.id.linare_view_three);
                    holder.cellLayoutFour = (LinearLayout) convertView.findViewById(R.id.linare_view_four);
                    holder.cellLayoutFive = (LinearLayout) convertView.findViewById(R.id.linare_view_five);
                    holder.rowScroll = holder.rowScrollView;
                    holder.timeTextOne = (TextView) convertView.findViewById(R.id.timetable_one);
                    holder.timeTextTwo = (TextView) convertView.findViewById(R.id.timetable_two);
                    holder.timeTextThree = (TextView) convertView.findViewById(R.id.timetable_three);
                    holder.timeTextFour = (TextView) convertView.findViewById(R.id.timetable_four);
                    holder.timeTextFive = (TextView) convertView.findViewById(R.id.timetable_five);

                    holder.timeLabel = (TextView) convertView.findViewById(R.id.textView1);
                    holder.endLabel = (TextView) convertView.findViewById(R.id.textViews1s);

                    holder.cellTextOne = (TextView) convertView.findViewById(R.id.textView2);
                    holder.cellTextTwo = (TextView) convertView.findViewById(R.id.textView3);
                    holder.cellTextThree = (TextView) convertView.findViewById(R.id.textView4);
                    holder.cellTextFour = (TextView) convertView.findViewById(R.id.textView5);
                    holder.cellTextFive = (TextView) convertView.findViewById(R.id.textView6);

                    convertView.setTag(holder);
                    // Keeps every holder ever created, one per inflated row view.
                    items.add(holder);
                }
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            //バインド処理
            holder.statusImageOne = convertView.findViewById(R.id.time_table_one_img_1);
            holder.statusImageTwo = convertView.findViewById(R.id.time_table_two_img_1);
            holder.statusImageThree = convertView.findViewById(R.id.time_table_three_img_1);
            holder.statusImageFour = convertView.findViewById(R.id.time_table_four_img_1);
            holder.statusImageFive = convertView.findViewById(R.id.time_table_five_img_1);

            // Recycled views carry the previous row's state, so the status images are looked up
            // again and every text and layout is reset before binding.
            holder.cellTextThree.setVisibility(View.GONE);
            holder.cellTextFour.setVisibility(View.GONE);
            holder.cellTextFive.setVisibility(View.GONE);
            holder.cellTextTwo.setVisibility(View.GONE);
            holder.cellTextOne.setVisibility(View.GONE);
            holder.cellLayoutOne.setVisibility(View.VISIBLE);
            holder.cellLayoutTwo.setVisibility(View.VISIBLE);
            holder.cellLayoutThree.setVisibility(View.VISIBLE);
            holder.cellLayoutFour.setVisibility(View.VISIBLE);
            holder.cellLayoutFive.setVisibility(View.VISIBLE);
            // Column one's map supplies the row's begin and end times.
            HashMap<String, Object> item = columnOneItems.get(position);

            // Each cell is bound from its own column list at the same row index.
            bindSlot(holder.cellLayoutOne, holder.statusImageOne, columnOneItems, position);
            bindSlot(holder.cellLayoutTwo, holder.statusImageTwo, columnTwoItems, position);
            bindSlot(holder.cellLayoutThree, holder.statusImageThree, columnThreeItems, position);
            bindSlot(holder.cellLayoutFour, holder.statusImageFour, columnFourItems, position);
            bindSlot(holder.cellLayoutFive, holder.statusImageFive, columnFiveItems, position);

            // The start time labels every row; the end label shows only on the last row, so the
            // table ends with its closing time.
            holder.timeLabel.setText(StringUtils.formatTime(item.get("begin").toString()));
            holder.endLabel.setVisibility(View.GONE);
            if (position == columnOneItems.size() - 1) {
                holder.endLabel.setText(StringUtils.formatTime(item.get("end").toString()));
                holder.endLabel.setVisibility(View.VISIBLE);
            }

            // Runs after bindSlot, so for past rows this replaces column one's background and
            // click listener, and a tap shows the expired tip instead of booking. For example,
            // with timeIndex 29 rows 0 to 29 are greyed.
            if (position <= timeIndex) {
                holder.cellLayoutOne.setBackgroundResource(R.color.background_color);
                holder.cellLayoutOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTipDialog(getString(R.string.Timehasexpiredcantchoose));
                    }
                });
            }

            return convertView;
        }

        /**
         * Caches a row's views; the status images are filled in on every bind rather than only at
         * inflation.
         */
        public class ViewHolder {
            public UserNewHScrollView rowScrollView;
            public HorizontalScrollView rowScroll;
            public LinearLayout cellLayoutOne;
            public LinearLayout cellLayoutTwo;
            public LinearLayout cellLayoutThree;
            public LinearLayout cellLayoutFour;
            public LinearLayout cellLayoutFive;
            public TextView timeTextOne;
            public TextView timeTextTwo;
            public TextView timeTextThree;
            public TextView timeTextFour;
            public TextView timeTextFive;
            public TextView timeLabel;
            public TextView endLabel;
            public TextView cellTextOne;
            public TextView cellTextTwo;
            public TextView cellTextThree;
            public TextView cellTextFour;
            public TextView cellTextFive;
            public ImageView statusImageOne;
            public ImageView statusImageTwo;
            public ImageView statusImageThree;
            public ImageView statusImageFour;
            public ImageView statusImageFive;
        }
    }

    /**
     * Colours one cell and stores its state in tags. The untagged Boolean means bookable (true) or
     * not (false), and the other keys hold the appointment status, last sid, last id, counterpart
     * avatar and counterpart id. The click listener set at the end reads these tags.
     */
    public void bindSlot(LinearLayout container, ImageView statusTag, List<HashMap<String, Object>> allItems, int rowIndex) {

        statusTag.setVisibility(View.GONE);

        HashMap<String, Object> item = allItems.get(rowIndex);
        // Default status tag; it stays "0" for non-zero slots, so a tap on them falls to the busy
        // tip.
        container.setTag(R.string.Acceptedyourchatareservation, "0");

        // Slot status "0" is shown green and may be bookable; any other status is red and not
        // bookable.
        if (item.get("status").toString().equals("0")) {
            container.setBackgroundResource(R.color.greenshen);

            // Anything of length 3 or less, such as "[]", counts as no appointments and takes the
            // bookable branch below.
            if (item.get("appointments").toString().length() > 3) {
                try {
                    JSONArray appointments = new JSONArray(item.get("appointments").toString());

                    Log.e("_____11111_____", item.get("status").toString() + "__12_____" + appointments.toString());
                    // Starts as bookable with empty tags; only an appointment with status "4"
                    // turns it off.
                    container.setTag(true);
                    container.setTag(R.string.Acceptedyourchatareservation, "");
                    container.setTag(R.string.Youaccepted, "");
                    container.setTag(R.string.about, "");

                    // Each appointment overwrites the sid and id tags, so the last entry in the
                    // array decides them.
                    for (int wh = 0; wh < appointments.length(); wh++) {
                        JSONObject appointment = appointments.getJSONObject(wh);

                        container.setTag(R.string.Youaccepted, appointment.getString("sid"));
                        container.setTag(R.string.about, appointment.getString("id").toString());

                        // Status "4" marks the slot as taken: highlighted background, not
                        // bookable, and the status tag set to "4" so a tap opens the avatar
                        // dialog.
                        if (appointment.getString("status").equals("4")) {
                            container.setTag(R.string.Acceptedyourchatareservation, appointment.getString("status"));
                            container.setBackgroundResource(R.drawable.hot_bgs);
                            container.setTag(false);

                            String relAvatar;

                            // The counterpart is the other side: if the shown user is the sender,
                            // the receiver's avatar and id are used, otherwise the sender's.
                            if (appointment.getString("sid").equals(mid)) {
                                relAvatar = appointment.getString("rAvatar").toString();
                                container.setTag(R.string.name, appointment.getString("rAvatar").toString());
                                container.setTag(R.string.paid, appointment.getString("rid").toString());
                            } else {
                                relAvatar = appointment.getString("sAvatar").toString();
                                container.setTag(R.string.name, appointment.getString("sAvatar").toString());
                                container.setTag(R.string.paid, appointment.getString("sid").toString());
                            }

                            // Loads the counterpart's avatar into the status image, or the default
                            // icon when toImageUrlSafe gives an empty URL.
                            String avatarUrl = MediaFiles.toImageUrlSafe(relAvatar);
                            if (StringUtils.isNotEmpty(avatarUrl)) {
                                Glide.with(UserTableActivity.this).load(avatarUrl).into(statusTag);
                            } else {
                                Glide.with(UserTableActivity.this).load(R.drawable.chan_icons).into(statusTag);
                            }

                            statusTag.setPadding(0, 7, 0, 7);

                            Date currentDate = new Date();

                            // "end" is compared with Date.getTime(), so it is read as epoch
                            // milliseconds; the avatar shows only while the slot has not yet
                            // ended.
                            if (Long.parseLong(item.get("end").toString()) - currentDate.getTime() > 0) {
                                statusTag.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                } catch (JSONException jsonException) {
                    // A parse failure resets the tags to the bookable state; the background
                    // already set in the loop is left as it is.
                    jsonException.printStackTrace();
                    container.setTag(true);
                    container.setTag(R.string.Acceptedyourchatareservation, "");
                    container.setTag(R.string.Youaccepted, "");
                    container.setTag(R.string.about, "");
                }
            } else {
                // Green slot with no appointments: bookable with empty tags.
                container.setTag(true);
                container.setTag(R.string.Acceptedyourchatareservation, "");
                container.setTag(R.string.Youaccepted, "");
                container.setTag(R.string.about, "");
            }
        } else {
            // Only the Boolean tag is set here; the status tag keeps "0" from above.
            container.setBackgroundResource(R.color.red);
            container.setTag(false);
        }

        // The listener captures this row's map, which is passed on as the time slot when a booking
        // is requested.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View itemInstance) {
                // Both teachingState branches run the same steps: bookable cells request an
                // appointment with the status, sid and id tags, status "4" opens the counterpart's
                // avatar, and anything else shows the busy tip.
                if (getViewModel().teachingState.equals("2")) {
                    if ((Boolean) itemInstance.getTag()) {
                        requestAppointment(itemInstance.getTag(R.string.Acceptedyourchatareservation).toString(), itemInstance.getTag(R.string.Youaccepted).toString(), itemInstance.getTag(R.string.about).toString(), nickname, item);
                    } else {
                        if (itemInstance.getTag(R.string.Acceptedyourchatareservation).toString().equals("4")) {
                            String sid = itemInstance.getTag(R.string.paid).toString();
                            String avatar = itemInstance.getTag(R.string.name).toString();

                            showAvatarDialog(sid, avatar);
                        } else {
                            showTipDialog(getString(R.string.Forthistimeunitsssss) + " " + nickname + " " + getString(R.string.willbebusyassesssssst));
                        }
                    }
                } else {
                    if ((Boolean) itemInstance.getTag()) {
                        requestAppointment(itemInstance.getTag(R.string.Acceptedyourchatareservation).toString(), itemInstance.getTag(R.string.Youaccepted).toString(), itemInstance.getTag(R.string.about).toString(),
                                nickname, item);

                    } else {
                        if (itemInstance.getTag(R.string.Acceptedyourchatareservation).toString().equals("4")) {
                            String sid = itemInstance.getTag(R.string.paid).toString();
                            String avatar = itemInstance.getTag(R.string.name).toString();

                            showAvatarDialog(sid, avatar);
                        } else {
                            showTipDialog(getString(R.string.Forthistimeunitsssss) + " " + nickname + " " + getString(R.string.willbebusyassesssssst));
                        }
                    }
                }
            }
        });

    }

    /**
     * Shows a one-button message dialog with the given text that can only be closed with its
     * button.
     */
    public void showTipDialog(String tip) {
        AlertDialog tipDialog = new AlertDialog.Builder(UserTableActivity.this).create();
        tipDialog.setCanceledOnTouchOutside(false);
        // The custom layout is set after show(), because AlertDialog builds its default content
        // when first shown and would replace a layout set earlier.
        tipDialog.show();

        Window window = tipDialog.getWindow();
        window.setContentView(R.layout.user_table_dialog_layout);

        TextView textView = window.findViewById(R.id.context_text);
        textView.setText(tip);
        View viewButton = window.findViewById(R.id.queren);
        viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tipDialog.dismiss();
            }
        });
    }

    /**
     * Runs BlockRelationTask for the shown user first; only when its handler receives message
     * 98787 does it start LoadAppointmentTask with the slot and tag values. Any other message does
     * nothing.
     */
    public void requestAppointment(final String appointmentId, final String senderId, final String receiverId, final String name, final HashMap<String, Object> timeSlot) {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 98787) {
                    new LoadAppointmentTask(UserTableActivity.this, timeSlot, name, appointmentId, senderId, receiverId).execute();
                }
            }
        };
        new BlockRelationTask(UserTableActivity.this, mid, handler).execute();
    }

    /**
     * Dialog about an existing booking. State 2 uses the scheduled-lesson text and its button
     * opens ContractdetailsActivity, state 1 names aitandname, and other states keep the layout's
     * own text.
     */
    public void showAppointmentDialog(final int state, final String contractId, final String userId, String avatar, String aitandname) {
        final AlertDialog tipDialog = new AlertDialog.Builder(UserTableActivity.this, R.style.newdialgsss).create();
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.show();
        Window window = tipDialog.getWindow();
        window.setContentView(R.layout.user_alertdialog_activity);
        String avatarURL = MediaFiles.toImageUrlSafe(avatar);

        if (state == 2) {
            ((TextView) window.findViewById(R.id.Itsalreadyappointment)).setText(R.string.Forthistimeunityoualreadyhavealessonscheduled);
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Goandview);
        } else if (state == 1) {
            ((TextView) window.findViewById(R.id.Itsalreadyappointment)).setText(getString(R.string.Forthistimeunit) + " " + aitandname + " " + getString(R.string.alreadyhasalessonscheduled));
        }
        if (StringUtils.isNotEmpty(avatarURL)) {
            Glide.with(UserTableActivity.this).load(avatarURL).into((ImageView) window.findViewById(R.id.user_alerd_images));
        }
        // The avatar image is clickable even when no URL was loaded, and it opens the profile for
        // userId.
        window.findViewById(R.id.user_alerd_images).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(UserTableActivity.this, IntroductionActivity.class).putExtra("id", userId));
            }
        });

        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tipDialog.dismiss();
                // The button always closes the dialog; only state 2 also navigates.
                if (state == 2) {
                    startActivity(new Intent(UserTableActivity.this, ContractdetailsActivity.class).putExtra("id", contractId));
                }
            }
        });


    }

    /**
     * Same dialog layout as showAppointmentDialog without changing its text: shows the
     * counterpart's avatar, which opens their profile for sid when tapped.
     */
    public void showAvatarDialog(final String sid, String avatar) {
        AlertDialog tipDialog = new AlertDialog.Builder(UserTableActivity.this).create();
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.show();
        Window window = tipDialog.getWindow();
        window.setContentView(R.layout.user_alertdialog_activity);
        String avatarURL = MediaFiles.toImageUrlSafe(avatar);
        if (StringUtils.isNotEmpty(avatarURL)) {
            Glide.with(UserTableActivity.this).load(avatarURL).into((ImageView) window.findViewById(R.id.user_alerd_images));
        }

        window.findViewById(R.id.user_alerd_images).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(UserTableActivity.this, IntroductionActivity.class).putExtra("id", sid));
            }
        });

        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tipDialog.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel and binding are set before anything below calls getBinding or getViewModel.
        viewModel = new UserTimetablePresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_table);

        nickname = getIntent().getStringExtra("nickname");
        getIntent().getStringExtra("avatar");
        // Rebuilds the shared static list so it holds only this instance's five column lists.
        allColumns.clear();
        allColumns.add(columnOneItems);
        allColumns.add(columnTwoItems);
        allColumns.add(columnThreeItems);
        allColumns.add(columnFourItems);
        allColumns.add(columnFiveItems);

        mid = getIntent().getStringExtra("mid");
        // Viewing one's own table redirects to MyTimeTableActivity and flags it to reload; return
        // skips the rest of setup.
        if (StringUtils.isNotEmpty(mid)) {
            if (mid.equals(Application.instance2.getId())) {
                finish();
                MyTimeTableActivity.needsReload = true;
                startActivity(new Intent(UserTableActivity.this, MyTimeTableActivity.class));
                return;
            }
        }

        // The incoming intent and its extras are reused, aimed at NewUserTimeTabActivity. finish()
        // only schedules closing, so the lines below still run.
        Intent intenter = getIntent();
        Class<?> newUserTimeTabActivityClass = NewUserTimeTabActivity.class;
        intenter.setClass(UserTableActivity.this, newUserTimeTabActivityClass);
        startActivity(intenter);
        this.finish();

        // Reads the course id extra and starts loading teachingState for the shown user, which the
        // cell click listener reads.
        courseId = getIntent().getStringExtra("kechengid");
        new TeachingStateLoadTask(getViewModel(), mid).execute();

        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.my_more);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showMenuPopup(v);
            }
        });

        // Stays up until the first row registers its scroll view.
        showProgressDialog(getString(R.string.load_more_text));

        tag = getIntent().getStringExtra("tag");
    }

    /**
     * Filled from the "tag" extra at the end of onCreate; empty until then.
     */
    public String tag = "";

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the static references to this instance's column lists.
        allColumns.clear();
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserTableActivity"); //手动统计页面("UserTableActivity"为页面名称)
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserTableActivity");
        MobclickAgent.onResume(this);

        // Consumes the flag: it is reset to true before finishing, so only one resume is affected.
        if (!finishOnResume) {
            finishOnResume = true;
            this.finish();
        }
    }

    /**
     * Opens a full-screen menu popup under the title button with a help entry and an
     * upcoming-lessons entry, and hides the other entries.
     */
    public void showMenuPopup(View vie) {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = mLayoutInflater.inflate(R.layout.home_dynamic_dialog_bg_layout, null);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(popupWindow, popupView,
                R.id.mycontext_feedback_shacr, View.VISIBLE, R.id.mycontext_feedback), View.GONE, popupView,
                R.id.ckground_col_chatr, View.GONE);
        ((TextView) popupView.findViewById(R.id.mycontext_feedback_shacr)).setText(R.string.WhatScheduledTutoringLesson);
        ((TextView) popupView.findViewById(R.id.mycontext_serr)).setText(R.string.createchats);
        popupView.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any stored language other than "zh" picks the English help page; an empty or
                // "zh" value keeps the default page.
                String lang = new PrefsStore(null).get("language", "").toString();
                String urls = "http://www.tutoring-help.example/static/help/idx_what_is_a_scheduled_tutoring_lesson.html";
                if (StringUtils.isNotEmpty(lang) && !lang.equals("zh"))
                    urls = "http://www.tutoring-help.example/static/help/idx_what_is_a_scheduled_tutoring_lesson.en.html";
                startActivity(new Intent(UserTableActivity.this, WebViewActivity.class).putExtra("url", urls));
                popupWindow.dismiss();
            }
        });

        popupView.findViewById(R.id.Allmyupcominglessons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                startActivity(new Intent(UserTableActivity.this, MyClassActivity.class));
            }
        });


        // Tapping the popup's backdrop outside the entries closes it.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Focusable, so the popup takes key events such as back while it is shown.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(vie, 0, 0);
    }

}
