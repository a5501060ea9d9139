/*
 * Shows a five-day timetable of half-hour slots in a ListView, one row per slot position and one
 * cell per day, each cell coloured, tagged and given a click target according to that slot's
 * appointments. Each day's slots are maps read by the keys "begin", "end", "status" and
 * "appointments", held in five lists that onCreate registers in the static dayLists. onResume
 * starts a TimeTableLoadSubscriber load while needsReload is set, and setupTable computes the
 * current slot index, labels the day headers and attaches the adapter. The adapter's getView binds
 * every day column through bindSlotCell, then marks first-day slots up to now as expired; a cell's
 * click reads its tag to pick a screen or prompt. Each row's horizontal scroll view joins
 * mHScrollViews after the header's, so smoothScrollTo can keep all columns aligned.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.databinding.DataBindingUtil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.User.SocialActivity;
import com.garvira.fennodex.presentation.view.activity.User.UserHomeActivity;
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.MyAllInvitaionActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SendInvitaionActivity;
import com.garvira.fennodex.presentation.view.widget.MyNewHScrollView;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.DateUtils;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.databinding.TimetableItemBaseBinding;
import app.timetable.appointment.MyTimeTableHelper;
import app.timetable.appointment.TimeTableLoadSubscriber;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Activity backed by a MyTimeTableHelper view model and a TimetableItemBaseBinding. The inherited
 * viewModel and binding fields are assigned in onCreate before anything reads them through
 * getViewModel or getBinding.
 */
public class MyTimeTableActivity extends BaseActivity<MyTimeTableHelper, TimetableItemBaseBinding> {

    public MyNewHScrollView headerScrollView;
    /**
     * Static, so it is shared by every instance of the activity. onCreate appends the five day
     * lists in order (index 0 is day one), and onDestroy empties it again.
     */
    public static List<List<HashMap<String, Object>>> dayLists = new ArrayList<>();

    /**
     * dayOneList sets the row count. The other four lists are read at the same position in
     * getView, so each must hold at least as many entries as dayOneList or binding a row throws.
     */
    public List<HashMap<String, Object>> dayOneList = new ArrayList<>();
    public List<HashMap<String, Object>> dayTwiList = new ArrayList<>();
    public List<HashMap<String, Object>> dayThreeList = new ArrayList<>();
    public List<HashMap<String, Object>> dayFourList = new ArrayList<>();
    public List<HashMap<String, Object>> dayFiveList = new ArrayList<>();

    /**
     * The header scroll view goes in first from setupTable, then one entry per row view the
     * adapter inflates. Recycled rows are not added twice, and nothing here removes entries.
     */
    public List<MyNewHScrollView> mHScrollViews = new ArrayList<MyNewHScrollView>();
    /**
     * The scroll view that smoothScrollTo leaves alone, since it is the one being moved directly.
     */
    public MyNewHScrollView touchView;

    /**
     * Filled by setupTable from DateUtils.getDayLabels. Indexes 0 to 4 label the header and the
     * five buttons in showTimeChooser, so that method needs setupTable to have run first.
     */
    public List<String> timeLabels;

    /**
     * Static flag starting true. onResume clears it before loading, so only the first resume of an
     * instance loads; onDestroy sets it back so the next instance loads again.
     */
    public static boolean needsReload = true;

    /**
     * Must run after the layout is set, because it looks up the header views and list. It also has
     * to come before showTimeChooser, which reads timeLabels, and before rows are bound, which
     * compare against slotIndex.
     */
    public void setupTable() {

        Date curDates = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String HH = sdf.format(curDates) + "";
        String micValue = HH;
        String str = micValue.split(":")[0];
        String high = micValue.split(":")[1];
        int xc = Integer.parseInt(str);
        int xc2 = Integer.parseInt(high);
        // index of the current half-hour slot
        if (xc > 0) {
            // At 14:45 the hour is 14 and the minutes are 45, so slotIndex becomes 14 * 2 = 28 and
            // then 29 because 45 >= 30. For hour 0 the field keeps its previous value and only the
            // half-hour step is added.
            slotIndex = xc * 2;
        }
        if (xc2 >= 30) {
            slotIndex = slotIndex + 1;
        }
        // The loop writes timeLabels[i] into dayLabels[i], so it assumes at most five labels. A
        // sixth label would run past this five-element array.
        TextView dayLabels[] = {(TextView) findViewById(R.id.textView2), (TextView) findViewById(R.id.textView3), (TextView) findViewById(R.id.textView4), (TextView) findViewById(R.id.textView5), (TextView) findViewById(R.id.textView6)};
        timeLabels = DateUtils.getDayLabels();

        for (int i = 0; i < timeLabels.size(); i++) {
            dayLabels[i].setText(timeLabels.get(i));
        }

        headerScrollView = (MyNewHScrollView) findViewById(R.id.horizontalScrollView1);
        // Registering the header first keeps it in the scroll group, so smoothScrollTo moves the
        // day headers together with the rows.
        mHScrollViews.add(headerScrollView);
        ((ListView) findViewById(R.id.listView1)).setAdapter(new TimeTableAdapter(this, R.layout.time_table_layout));
        // Puts the header back at the left edge, matching rows that are inflated afterwards.
        headerScrollView.scrollTo(0, 0);
    }


    /**
     * With the comparison position <= slotIndex in getView, the value 0 still marks row 0 of the
     * first column as expired.
     */
    public int slotIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper must exist before the binding gets it through getViewModel below.
        viewModel = new MyTimeTableHelper(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_time_table);
        TimetableItemBaseBinding binding1 = getBinding();
        binding1.setViewModel(getViewModel());
        setTitle(R.string.myschedule);
        // The order of these calls fixes which dayLists index refers to which day column.
        dayLists.add(dayOneList);
        dayLists.add(dayTwiList);
        dayLists.add(dayThreeList);
        dayLists.add(dayFourList);
        dayLists.add(dayFiveList);

        findViewById(R.id.newtimetabnamic_S).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showPinpuWindeow(v);
            }
        });

        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.my_more);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showMenuPopup(v);
            }
        });

        // A "homes" tag hides one view and shows no progress dialog. Any other tag, no tag, or a
        // NullPointerException while reading it shows the loading dialog, which getView dismisses
        // when it inflates its first row.
        String reload = null;
        try {
            reload = getIntent().getStringExtra("tag");
            if (StringUtils.isNotEmpty(reload)) {

                if (reload.equals("homes")) {
                    findViewById(R.id.adferasfdsfsdf).setVisibility(View.GONE);
                } else {
                    showProgressDialog(getString(R.string.load_more_text));
                }

            } else {
                showProgressDialog(getString(R.string.load_more_text));
            }

        } catch (NullPointerException j) {
            showProgressDialog(getString(R.string.load_more_text));
        }
    }

    @Override
    public void onDestroy() {
        // Without clearing the static dayLists, the next onCreate would append after this
        // instance's lists, and index 0 would still point at them.
        super.onDestroy();
        needsReload = true;
        dayLists.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng page and session tracking; onPause ends what onResume starts, so the two must stay
        // paired.
        MobclickAgent.onPageEnd("MyTimeTableActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyTimeTableActivity");
        MobclickAgent.onResume(this);
        // The flag is cleared before the load starts, so a second resume during the same instance
        // does not start another load.
        if (needsReload) {
            needsReload = false;
            new TimeTableLoadSubscriber(getViewModel()).load();
        }

        // PromptActivity.defaultState is static and is reset to "0" before acting, so a request is
        // handled only once. "1" switches MainActivity to tab 3 and SocialActivity to tab 1, then
        // closes this screen; "2" opens the day chooser.
        if (PromptActivity.defaultState.equals("1")) {
            PromptActivity.defaultState = "0";
            MainActivity.tabHost.setCurrentTab(3);
            SocialActivity.tabHost.setCurrentTab(1);
            finish();

        } else if (PromptActivity.defaultState.equals("2")) {
            PromptActivity.defaultState = "0";

            showTimeChooser();
        }
        // This check runs after the branches above. Unless UserHomeActivity.filterChanged is true,
        // the activity finishes on every resume, including the "2" case that just opened the
        // chooser.
        if (!UserHomeActivity.filterChanged) finish();
    }


    /**
     * Full-screen popup listing the five day labels. Each day button opens SetMyTimeActivity with
     * that day's label as "time" and its position as the string "index" ("0" to "4"), then closes
     * the popup.
     */
    public void showTimeChooser() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = mLayoutInflater.inflate(R.layout.choose_time_dialog_layout, null);
        final PopupWindow popupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        ((Button) mView.findViewById(R.id.set_check_one)).setText(timeLabels.get(0));
        ((Button) mView.findViewById(R.id.set_check_two)).setText(timeLabels.get(1));
        ((Button) mView.findViewById(R.id.set_check_three)).setText(timeLabels.get(2));
        ((Button) mView.findViewById(R.id.set_check_four)).setText(timeLabels.get(3));
        ((Button) mView.findViewById(R.id.set_check_five)).setText(timeLabels.get(4));
        // The five listeners differ only in the label index and the matching "index" extra. A new
        // day button must keep these two values the same.
        mView.findViewById(R.id.set_check_one).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                startActivity(new Intent(MyTimeTableActivity.this, SetMyTimeActivity.class)
                        .putExtra("time", timeLabels.get(0))
                        .putExtra("index", "0")
                );
                popupWindow.dismiss();
            }
        });
        mView.findViewById(R.id.set_check_two).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                startActivity(new Intent(MyTimeTableActivity.this, SetMyTimeActivity.class)
                        .putExtra("time", timeLabels.get(1))
                        .putExtra("index", "1")
                );
                popupWindow.dismiss();
            }
        });

        mView.findViewById(R.id.set_check_three).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                startActivity(new Intent(MyTimeTableActivity.this, SetMyTimeActivity.class)
                        .putExtra("time", timeLabels.get(2))
                        .putExtra("index", "2")
                );
                popupWindow.dismiss();
            }
        });
        mView.findViewById(R.id.set_check_four).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                startActivity(new Intent(MyTimeTableActivity.this, SetMyTimeActivity.class)
                        .putExtra("time", timeLabels.get(3))
                        .putExtra("index", "3")
                );
                popupWindow.dismiss();
            }
        });

        mView.findViewById(R.id.set_check_five).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                startActivity(new Intent(MyTimeTableActivity.this, SetMyTimeActivity.class)
                        .putExtra("time", timeLabels.get(4)).putExtra("index", "4")
                );
                popupWindow.dismiss();
            }
        });

        // The set_check_codes button and a tap anywhere on the popup's background both just
        // dismiss it.
        mView.findViewById(R.id.set_check_codes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        mView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        // Anchored under the title label and lifted by 70 pixels.
        popupWindow.showAsDropDown(getBinding().titleLabel, 0, -70);

        // Slides the content up from one full height of itself below (Y from 1.0 to 0.0) over 200
        // ms. Fill-after keeps it at its final place.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        mView.startAnimation(animation);
    }


    /**
     * Shows a message with a single confirm button. Type "2" labels that button "good"; type "3"
     * labels it "View" and opens the day chooser on confirm; any other type keeps the layout's
     * default label.
     */
    public void showPromptDialog(String str, final String type) {
        try {
            // Built on the parent activity, so it needs this activity to be hosted inside one. A
            // NullPointerException anywhere in building is swallowed by the catch below, and then
            // no dialog appears.
            final AlertDialog dialog = new AlertDialog.Builder(getParent()).create();
            dialog.setCanceledOnTouchOutside(false);
            // The custom layout is set on the window after show(), so it replaces the dialog's
            // standard content. The cancel view is hidden, leaving confirm as the only way out
            // because outside touches are disabled.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            TextView cancelButton = (TextView) window.findViewById(R.id.alerdialg_text);
            cancelButton.setText(str);
            window.findViewById(R.id.quxiaos).setVisibility(View.GONE);

            if (type.equals("2")) ((TextView) window.findViewById(R.id.queren)).setText(R.string.good);

            else if (type.equals("3")) ((TextView) window.findViewById(R.id.queren)).setText(R.string.View);

            window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                    if (type.equals("3")) showTimeChooser();
                }
            });
        } catch (NullPointerException j) {

        }
    }


    /**
     * Row adapter for the timetable. Row position p shows entry p of each of the five day lists.
     */
    public class TimeTableAdapter extends BaseAdapter {

        public LayoutInflater mInflater;
        public int layoutID;
        public List<ViewHolder> holders = new ArrayList<ViewHolder>();

        public TimeTableAdapter(Context context, int layoutID) {
            this.layoutID = layoutID;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Only day one's size counts here, which is why the other lists must be at least as
            // long.
            return dayOneList.size();
        }

        @Override
        public Object getItem(int position) {
            return dayOneList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                // Locks on the activity while the new row's scroll view is appended to the shared
                // mHScrollViews list.
                synchronized (MyTimeTableActivity.this) {

                    convertView = mInflater.inflate(layoutID, null);
                    viewHolder = new ViewHolder();

                    MyNewHScrollView scrollView1 = (MyNewHScrollView) convertView.findViewById(R.id.horizontalScrollView1);
                    if (!mHScrollViews.isEmpty()) {
                        int size = mHScrollViews.size();
                        MyNewHScrollView scrollView = mHScrollViews.get(size - 1);
                        int scrollX = scrollView.getScrollX();
                    }
                    // Each newly inflated row joins the scroll group once, so smoothScrollTo also
                    // moves its day cells.
                    mHScrollViews.add(scrollView1);
                    // The first inflated row ends the loading dialog that onCreate may have shown;
                    // later calls repeat the dismissal.
                    dismissProgressDialog();
                    viewHolder.linare_view_one = (LinearLayout) convertView.findViewById(R.id.linare_view_one);
                    viewHolder.linare_view_two = (LinearLayout) convertView.findViewById(R.id.linare_view_two);
                    viewHolder.linare_view_three = (LinearLayout) convertView.findViewById(R.id.linare_view_three);
                    viewHolder.linare_view_four = (LinearLayout) convertView.findViewById(R.id.linare_view_four);
                    viewHolder.linare_view_five = (LinearLayout) convertView.findViewById(R.id.linare_view_five);
                    viewHolder.m_ScrollView = scrollView1;
                    viewHolder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
                    viewHolder.textViews1s = (TextView) convertView.findViewById(R.id.textViews1s);
                    viewHolder.textView2 = (TextView) convertView.findViewById(R.id.textView2);
                    viewHolder.textView3 = (TextView) convertView.findViewById(R.id.textView3);
                    viewHolder.textView4 = (TextView) convertView.findViewById(R.id.textView4);
                    viewHolder.textView5 = (TextView) convertView.findViewById(R.id.textView5);
                    viewHolder.textView6 = (TextView) convertView.findViewById(R.id.textView6);

                    viewHolder.timetable_one = (TextView) convertView.findViewById(R.id.timetable_one);
                    viewHolder.timetable_two = (TextView) convertView.findViewById(R.id.timetable_two);
                    viewHolder.timetable_three = (TextView) convertView.findViewById(R.id.timetable_three);
                    viewHolder.timetable_four = (TextView) convertView.findViewById(R.id.timetable_four);
                    viewHolder.timetable_five = (TextView) convertView.findViewById(R.id.timetable_five);


                    viewHolder.time_table_one_img_1 = (ImageView) convertView.findViewById(R.id.time_table_one_img_1);
                    viewHolder.time_table_one_img_2 = (ImageView) convertView
                            .findViewById(R.id.time_table_one_img_2);
                    viewHolder.time_table_two_img_1 = (ImageView) convertView.findViewById(R.id.time_table_two_img_1);
                    viewHolder.time_table_two_img_2 = (ImageView) convertView
                            .findViewById(R.id.time_table_two_img_2);
                    viewHolder.time_table_three_img_1 = (ImageView) convertView.findViewById(R.id.time_table_three_img_1);
                    viewHolder.time_table_three_img_2 = (ImageView) convertView
                            .findViewById(R.id.time_table_three_img_2);
                    viewHolder.time_table_four_img_1 = (ImageView) convertView.findViewById(R.id.time_table_four_img_1);
                    viewHolder.time_table_four_img_2 = (ImageView) convertView
                            .findViewById(R.id.time_table_four_img_2);

                    viewHolder.time_table_five_img_1 = (ImageView) convertView.findViewById(R.id.time_table_five_img_1);
                    viewHolder.time_table_five_img_2 = (ImageView) convertView
                            .findViewById(R.id.time_table_five_img_2);
                    convertView.setTag(viewHolder);
                    // holders keeps every ViewHolder ever created, one per inflated row, and does
                    // not shrink when rows are recycled.
                    holders.add(viewHolder);
                }
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // These text views are hidden on every bind, so the row shows only the time column and
            // the five day cells.
            viewHolder.textView2.setVisibility(View.GONE);
            viewHolder.textView3.setVisibility(View.GONE);
            viewHolder.textView4.setVisibility(View.GONE);
            viewHolder.textView5.setVisibility(View.GONE);
            viewHolder.textView6.setVisibility(View.GONE);
            // A recycled row may carry an earlier state, so all five cells are made visible again
            // before binding.
            viewHolder.linare_view_one.setVisibility(View.VISIBLE);
            viewHolder.linare_view_two.setVisibility(View.VISIBLE);
            viewHolder.linare_view_three.setVisibility(View.VISIBLE);
            viewHolder.linare_view_four.setVisibility(View.VISIBLE);
            viewHolder.linare_view_five.setVisibility(View.VISIBLE);

            final HashMap<String, Object> item = dayOneList.get(position);
            // The left time column comes from day one's "begin" value for this position, so all
            // five days share day one's slot times.
            viewHolder.textView1.setText(StringUtils.formatTime(item.get("begin").toString()));

            dayOneList.size();
            // Called in day order, with each cell's own icons and count label paired with its
            // day's list at the same position.
            bindSlotCell(viewHolder.linare_view_one, viewHolder.time_table_one_img_1, viewHolder.time_table_one_img_2, viewHolder.timetable_one, dayOneList, position);
            bindSlotCell(viewHolder.linare_view_two, viewHolder.time_table_two_img_1, viewHolder.time_table_two_img_2, viewHolder.timetable_two, dayTwiList, position);
            bindSlotCell(viewHolder.linare_view_three, viewHolder.time_table_three_img_1, viewHolder.time_table_three_img_2, viewHolder.timetable_three, dayThreeList, position);
            bindSlotCell(viewHolder.linare_view_four, viewHolder.time_table_four_img_1, viewHolder.time_table_four_img_2, viewHolder.timetable_four, dayFourList, position);
            bindSlotCell(viewHolder.linare_view_five, viewHolder.time_table_five_img_1, viewHolder.time_table_five_img_2, viewHolder.timetable_five, dayFiveList, position);
            // slots of the first day up to the current time are expired
            if (position <= slotIndex) {
                // This runs after bindSlotCell and overwrites day one's tag with "2". The click
                // listener reads the tag when it fires, so an expired cell shows the expired
                // prompt. With slotIndex 29, positions 0 to 29 are expired, including the slot the
                // current time falls in.
                viewHolder.timetable_one.setVisibility(View.GONE);
                viewHolder.linare_view_one.setBackgroundResource(R.color.white);
                viewHolder.linare_view_one.setTag("2");
                viewHolder.time_table_one_img_1.setVisibility(View.GONE);
                viewHolder.time_table_one_img_2.setVisibility(View.GONE);
            }

            return convertView;
        }

        /**
         * Views of one row. The one to five suffixes map to the day lists in order. Each
         * timetable_* view is a count label, and each img_1 / img_2 pair shows the sent icon or an
         * avatar and the received icon.
         */
        public class ViewHolder {

            public LinearLayout linare_view_one;
            public LinearLayout linare_view_two;
            public LinearLayout linare_view_three;
            public LinearLayout linare_view_four;
            public LinearLayout linare_view_five;
            public HorizontalScrollView m_ScrollView;
            public TextView textView1;
            public TextView textViews1s;
            public TextView textView2;
            public TextView textView3;
            public TextView textView4;
            public TextView textView5;
            public TextView textView6;

            public TextView timetable_one;
            public TextView timetable_two;
            public TextView timetable_three;
            public TextView timetable_four;
            public TextView timetable_five;

            public ImageView time_table_one_img_1;//发送
            public ImageView time_table_one_img_2;//接受

            public ImageView time_table_two_img_1;//发送
            public ImageView time_table_two_img_2;//接受

            public ImageView time_table_three_img_1;//发送
            public ImageView time_table_three_img_2;//接受

            public ImageView time_table_four_img_1;//发送
            public ImageView time_table_four_img_2;//接受

            public ImageView time_table_five_img_1;//发送
            public ImageView time_table_five_img_2;//接受
        }
    }

    // Tags of a slot cell: "0" open, "1" booked, "2" expired, "3" unavailable
    public void bindSlotCell(LinearLayout layout, final ImageView img1, final ImageView img2, final TextView num, List<HashMap<String, Object>> list, int index) {

        // The cell stores the slot's state in its tag and keeps a reference to the slot map for
        // its click listener, so a change in the slot map after binding shows up on click.
        final HashMap<String, Object> slot = list.get(index);
        img1.setVisibility(View.GONE);
        img2.setVisibility(View.GONE);
        num.setVisibility(View.GONE);
        num.setText("");
        // Every bind starts from the open tag with both icons and the count label hidden and
        // empty, since rows are recycled between positions.
        layout.setTag("0");


        // Only status "0" opens the cell for appointments; every other status turns it red with
        // tag "3".
        if (slot.get("status").toString().equals("0")) {
            layout.setBackgroundResource(R.color.greenshen);
            try {

                // The "appointments" value is a JSON array in text form. An empty array ("[]")
                // skips the whole block, leaving the green background and tag "0".
                JSONArray jsonArray = new JSONArray(slot.get("appointments").toString());
                if (jsonArray.length() > 0) {
                    // tf stays true until an appointment with status "4" is seen. numCount counts
                    // status "0" appointments found while tf is still true.
                    boolean tf = true;
                    int numCount = 0;
                    for (int r = 0; r < jsonArray.length(); r++) {
                        String status = jsonArray.getJSONObject(r).getString("status");
                        // A status "0" entry whose "rid" is the current member shows the received
                        // icon on img2; any other status "0" entry shows the sent icon on img1.
                        // For [{status 0, rid me}, {status 0, rid other}] both icons show and the
                        // count becomes 2.
                        if (tf && status.equals("0")) {
                            if (jsonArray.getJSONObject(r).getString("rid").toString().equals(Application.instance2.getMemberId())) {
                                img2.setImageResource(R.drawable.received_icon);
                                img2.setVisibility(View.VISIBLE);
                                numCount += 1;
                                num.setVisibility(View.VISIBLE);
                            } else {
                                img1.setImageResource(R.drawable.sends_icon);
                                img1.setVisibility(View.VISIBLE);
                                numCount += 1;
                                num.setVisibility(View.VISIBLE);
                            }
                        }
                        // A status "4" appointment makes the cell booked. If several are present,
                        // the last one in the array sets the id and the avatar.
                        if (status.equals("4")) {

                            String sAvatar = "";
                            // If the member is the "rid" side, the "sAvatar" field is used;
                            // otherwise "rAvatar" is used.
                            if (jsonArray.getJSONObject(r).getString("rid").toString().equals(Application.instance2.getMemberId())) {
                                sAvatar = jsonArray.getJSONObject(r).getString("sAvatar").toString();
                            } else {
                                sAvatar = jsonArray.getJSONObject(r).getString("rAvatar").toString();
                            }
                            // Stored under the resource id R.string.about as a keyed tag, separate
                            // from the state tag. The "1" click branch reads it back as the
                            // appointment id.
                            layout.setTag(R.string.about, jsonArray.getJSONObject(r).getString("id").toString());

                            String type1 = MediaFiles.toImageUrlSafe(sAvatar);
                            if (StringUtils.isNotEmpty(type1)) {
                                // An empty URL from MediaFiles.toImageUrlSafe falls back to the
                                // built-in chan_icons drawable. Glide.with(this activity) ties the
                                // load to the activity's lifecycle.
                                Glide.with(MyTimeTableActivity.this).load(type1).into(img1);
                            } else {
                                Glide.with(MyTimeTableActivity.this).load(R.drawable.chan_icons).into(img1);
                            }
                            img1.setVisibility(View.VISIBLE);
                            img1.setPadding(0, 7, 0, 7);
                            layout.setBackgroundResource(R.color.white);
                            tf = false;
                        }
                    }
                    if (numCount > 0) {
                        num.setText(numCount + "");
                    }
                    // For [{status 0}, {status 4}, {status 0}] the first entry counts 1, the
                    // second sets tf false, and the third is not counted. The cell ends as tag "1"
                    // with the hot_bgs background and its count text cleared.
                    if (tf) {
                        layout.setBackgroundResource(R.color.greenshen);
                        layout.setTag("0");
                    } else {
                        layout.setTag("1");
                        layout.setBackgroundResource(R.drawable.hot_bgs);
                        num.setText("");
                    }
                }
            } catch (JSONException e) {
                // A malformed array is only printed. Whatever was set before the failure stays,
                // including tag "0" and the green background.
                e.printStackTrace();
            }

        } else {
            layout.setTag("3");
            layout.setBackgroundResource(R.color.red);
        }
        // A new listener replaces the old one on each bind. It captures this slot and its count
        // label, so a recycled row acts on the slot it was last bound to.
        layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reading the tag when the click happens, not when the cell is bound, is what lets
                // getView's expiry override change the outcome.
                String stag = v.getTag().toString();
                Log.e("_________________", stag + "_________ v.getTag()____");
                if (stag.equals("0")) {
                    String status = slot.get("status").toString();
                    Log.e("_________________", status + "_________stas____");
                    if (status.equals("0") || status.equals("4")) {
                        // A non-empty count label means pending appointments were counted.
                        // Together with an array text longer than 3 characters ("[]" is 2, "[{}]"
                        // is 4), this opens AgreedListActivity; otherwise PromptActivity opens
                        // with key "1".
                        if (num.getText().toString().length() > 0) {
                            if (slot.get("appointments").toString().length() > 3) {
                                startActivity(new Intent(MyTimeTableActivity.this, AgreedListActivity.class)
                                        .putExtra("appointments", slot.get("appointments").toString())
                                        .putExtra("begin", slot.get("begin").toString())
                                        .putExtra("end", slot.get("end").toString())
                                );
                            } else {
                                startActivity(new Intent(MyTimeTableActivity.this, PromptActivity.class).putExtra("appointments", slot.get("appointments").toString()).putExtra("begin", slot.get("begin").toString()).putExtra("end", slot.get("end").toString()).putExtra("key", "1"));
                            }
                        } else {
                            startActivity(new Intent(MyTimeTableActivity.this, PromptActivity.class).putExtra("appointments", slot.get("appointments").toString()).putExtra("begin", slot.get("begin").toString()).putExtra("end", slot.get("end").toString()).putExtra("key", "1"));
                        }
                    }

                } else if (stag.equals("1")) {
                    // Opens the booked appointment's details using the id stored under
                    // R.string.about. For an array text of 3 characters or fewer the click does
                    // nothing.
                    if (slot.get("appointments").toString().length() > 3) {
                        startActivity(new Intent(MyTimeTableActivity.this, ContractdetailsActivity.class)
                                .putExtra("id", v.getTag(R.string.about).toString())
                        );
                    }
                } else if (stag.equals("2")) {
                    showPromptDialog(getString(R.string.Thistimeunitalreadyexpired), "2");
                } else if (stag.equals("3")) {
                    // Unavailable cells prompt with type "3", whose confirm button opens the day
                    // chooser.
                    showPromptDialog(getString(R.string.Forthistimeunityouwillbenavailableasyouset), "3");
                }
            }
        });
    }

    /**
     * Small popup sized to its content, shown under the given anchor. Its two entries open the day
     * chooser or OpeninvitationActivity, and each closes the popup.
     */
    public void showDialog(View view) {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = mLayoutInflater.inflate(R.layout.mycontext_dialog_layout, null);
        final PopupWindow popupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        ((TextView) mView.findViewById(R.id.mycontext_set)).setText(R.string.Setuptheschedule);
        ((TextView) mView.findViewById(R.id.mycontext_feedback)).setText(R.string.Openinvitationtostick);
        mView.findViewById(R.id.mycontext_set).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showTimeChooser();
                popupWindow.dismiss();
            }
        });
        mView.findViewById(R.id.mycontext_feedback).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                startActivity(new Intent(MyTimeTableActivity.this, OpeninvitationActivity.class));
                popupWindow.dismiss();
            }
        });

        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view, 0, 0);
    }


    /**
     * Full-screen menu under the title image. The layout shows the shacr and dynamic_shielding
     * entries and hides home_shielding. The entries lead to invitation screens, the day chooser, a
     * help page in a WebView and MyClassActivity; a tap on the background only dismisses it.
     */
    public void showMenuPopup(View view) {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = mLayoutInflater.inflate(R.layout.home_dynamic_dialog_bg_layout, null);
        final PopupWindow popupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        mView.findViewById(R.id.mycontext_feedback_shacr).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.home_dynamic_shielding).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.home_shielding).setVisibility(View.GONE);
        ((TextView) mView.findViewById(R.id.mycontext_feedback)).setText(R.string.WhatScheduledTutoringLesson);
        ((TextView) mView.findViewById(R.id.mycontext_feedback_shacr)).setText(R.string.Setmyavailability);
        mView.findViewById(R.id.PublishAPublicInvitation).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
                startActivity(new Intent(MyTimeTableActivity.this, SendInvitaionActivity.class));
            }
        });
        mView.findViewById(R.id.AllPublicInvitationIpublished).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
                startActivity(new Intent(MyTimeTableActivity.this, MyAllInvitaionActivity.class));
            }
        });


        mView.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
                showTimeChooser();
            }
        });
        mView.findViewById(R.id.mycontext_feedback).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The help page defaults to the Chinese version. Any stored language other than
                // "zh" switches to the ".en" page, so "fr" gives English while an empty value
                // keeps the default.
                String language = new PrefsStore(null).get2("language", "").toString();
                String helpUrl = "http://www.tutoring.example/static/help/idx_what_is_a_scheduled_tutoring_lesson.html";
                if (StringUtils.isNotEmpty(language)) {
                    if (!language.equals("zh")) {
                        helpUrl = "http://www.tutoring.example/static/help/idx_what_is_a_scheduled_tutoring_lesson.en.html";
                    }
                }
                startActivity(new Intent(MyTimeTableActivity.this, WebViewActivity.class)
                        .putExtra("url", helpUrl));
                popupWindow.dismiss();
            }
        });

        mView.findViewById(R.id.Allmyupcominglessons).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(MyTimeTableActivity.this, MyClassActivity.class));
                popupWindow.dismiss();
            }
        });

        mView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view, 0, 0);
    }

    /**
     * Full-screen popup lifted 400 pixels above its anchor. The publish entry opens the day
     * chooser, and the other two open SendInvitaionActivity with "tag" "0" or "1". It has no
     * background tap listener; being focusable, it is closed through its entries or the system
     * back action.
     */
    public void showPinpuWindeow(View view) {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = mLayoutInflater.inflate(R.layout.dynamic_dialog_bg_layout, null);
        final PopupWindow popupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        mView.findViewById(R.id.PublishAPublicInvitation).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
                showTimeChooser();
            }
        });
        mView.findViewById(R.id.AllPublicInvitationIpublished).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(MyTimeTableActivity.this, SendInvitaionActivity.class).putExtra("tag", "0"));
                popupWindow.dismiss();
            }
        });
        mView.findViewById(R.id.Allmyupcominglessons).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(MyTimeTableActivity.this, SendInvitaionActivity.class).putExtra("tag", "1"));
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(view, 0, -400);
    }

    // keeps every row scrolled in step with the touched one
    public void smoothScrollTo(final int destX, final int destY) {
        // Every registered scroll view except touchView is moved, the header included since it is
        // first in the list. If touchView is null, all of them move.
        for (MyNewHScrollView s : mHScrollViews) {
            if (touchView != s) {
                s.smoothScrollTo(destX, destY);
            }
        }
    }
}
