/*
 * Shows a time-slot grid with one row per slot and five day columns, and returns the begin and end
 * of the slot the user picks to the screen that opened it. onCreate links the five column lists
 * into dayLists, shows a loading dialog and starts a TimetableParseTask with the presenter.
 * setupTimeTable then fills the header and attaches TimeTableAdapter, whose rows call bindCell for
 * each column and registerScrollView for their own horizontal scroll view, so that every row and
 * the header scroll sideways together. bindCell stores a state string in each cell's tag, and the
 * cell's click handler branches on it. A chosen range leaves through result code 199, either
 * directly or after AgreedListActivity.
 */
package com.garvira.fennodex.presentation.view.activity.publicinvitation;

import android.databinding.DataBindingUtil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.AgreedListActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;
import com.garvira.fennodex.presentation.view.widget.MySelectNewHScrollView;
import com.umeng.analytics.MobclickAgent;

import app.media.files.DateUtils;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.databinding.SelectTabsLayoutBinding;
import app.invitation.task.DismissTimeDialogClickListener;
import app.invitation.task.SelectTimeConfirmListener;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.invitation.presenter.SelectTimePresenter;
import app.invitation.presenter.TimetableParseTask;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectTimeTabActivity extends BaseActivity<SelectTimePresenter, SelectTabsLayoutBinding> {
    /**
     * Header scroll view from the activity layout; setupTimeTable puts it first in scrollViews,
     * and every touch on the grid area is forwarded to it.
     */
    public MySelectNewHScrollView mainScrollView;
    /**
     * Scroll view that syncScroll leaves out, so the view the user is moving is not sent its own
     * position back.
     */
    public MySelectNewHScrollView activeScrollView;
    public TimeTableAdapter adapter;
    /**
     * The five column lists, in the order onCreate adds them. Each list holds one map per slot,
     * read by the keys "status", "appointments", "begin" and "end".
     */
    public List<List<HashMap<String, Object>>> dayLists = new ArrayList<>();
    /**
     * Also drives the row count and each row's time label. The other four lists are read at the
     * same row index, so each must be at least as long as this one.
     */
    public List<HashMap<String, Object>> firstColumnSlots = new ArrayList<>();
    public List<HashMap<String, Object>> secondColumnSlots = new ArrayList<>();
    public List<HashMap<String, Object>> thirdColumnSlots = new ArrayList<>();
    public List<HashMap<String, Object>> fourthColumnSlots = new ArrayList<>();
    public List<HashMap<String, Object>> fifthColumnSlots = new ArrayList<>();
    /**
     * Every scroll view that is kept in step: the header plus one per inflated row. Rows are only
     * added, so recycled rows are not registered twice.
     */
    public List<MySelectNewHScrollView> scrollViews = new ArrayList<>();
    public List<String> weekDays;
    /**
     * Half-hour index of the current time, set by setupTimeTable; rows at or below it are marked
     * as past in the first column.
     */
    public int currentSlotIndex = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        viewModel = new SelectTimePresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_time_tab);
        // The lists are linked by reference, so later filling of the column fields is visible
        // through dayLists without adding them again.
        dayLists.clear();
        setTitle(R.string.Selecttimeunit);
        dayLists.add(firstColumnSlots);
        dayLists.add(secondColumnSlots);
        dayLists.add(thirdColumnSlots);
        dayLists.add(fourthColumnSlots);
        dayLists.add(fifthColumnSlots);
        // The dialog stays up until registerScrollView runs for the first inflated row.
        showProgressDialog(getString(R.string.load_more_text));
        new TimetableParseTask(getViewModel()).execute();
    }


    /**
     * Called by the adapter once for each newly inflated row.
     */
    public void registerScrollView(final MySelectNewHScrollView paramMySelectNewHScrollView) {
        if (!this.scrollViews.isEmpty()) {
            final int i = this.scrollViews.size();
            // The last registered view is taken as the current shared position. All views are kept
            // in step, so any of them would give the same offset.
            final int j = this.scrollViews.get(i - 1).getScrollX();
            if (j != 0) {
                // A newly created row starts at the scroll position of the previous rows
                getBinding().listview.post(new Runnable() {
                    @Override
                    public void run() {
                        paramMySelectNewHScrollView.scrollTo(j, 0);
                    }
                });
            }
        }
        this.scrollViews.add(paramMySelectNewHScrollView);
        // The first row that gets built ends the loading dialog shown in onCreate.
        dismissProgressDialog();
    }

    /**
     * Builds the header and the list once slot data is ready. It must run before the adapter is
     * used, because the adapter reads currentSlotIndex and the column lists.
     */
    public void setupTimeTable() {
        Date date = new Date();
        // HH is the 24-hour clock, so the hour is 0 to 23 and the index is 0 to 47.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        String strs;
        strs = "" + simpleDateFormat.format(date);
        String hourStr = strs.split(":")[0];
        String minuteStr = strs.split(":")[1];
        int hour = Integer.parseInt(hourStr);
        int min = Integer.parseInt(minuteStr);

        // Index of the current half-hour slot of the day
        if (hour > 0)
            currentSlotIndex = hour * 2;

        if (min >= 30)
            currentSlotIndex += 1;

        TextView[] arrayOfTextView = new TextView[]{
                (TextView) findViewById(R.id.textView2),
                (TextView)findViewById(R.id.textView3),
                (TextView)findViewById(R.id.textView4),
                (TextView)findViewById(R.id.textView5),
                (TextView)findViewById(R.id.textView6)
        };
        this.weekDays = DateUtils.getDayLabels();
        // Only five header labels exist, so a label list longer than five would run past the
        // array; a shorter list leaves the remaining labels as they are.
        for (int index = 0; index < this.weekDays.size(); ++index)
            arrayOfTextView[index].setText(this.weekDays.get(index));
        this.mainScrollView = ((MySelectNewHScrollView) findViewById(R.id.horizontalScrollView1));
        this.scrollViews.add(mainScrollView);
        findViewById(R.id.asdfsadgdfgd).setFocusable(true);
        findViewById(R.id.asdfsadgdfgd).setClickable(true);
        // The same listener is set on this view and on the list, so drags anywhere on the grid
        // also move the header scroll view.
        this.findViewById(R.id.asdfsadgdfgd).setOnTouchListener(new ScrollTouchListener());
        getBinding().listview.setOnTouchListener(new ScrollTouchListener());
        this.adapter = new TimeTableAdapter(this, R.layout.select_time_table_layout);
        getBinding().listview.setAdapter(adapter);
        getBinding().listview.setSelection(0);
        this.mainScrollView.scrollTo(0, 0);
    }

    /**
     * Moves every registered scroll view except activeScrollView to the given offset with smooth
     * scrolling.
     */
    public void syncScroll(int paramInt1, int paramInt2) {
        Iterator<MySelectNewHScrollView> iterator = scrollViews.iterator();
        while (iterator.hasNext()) {
            final MySelectNewHScrollView scrollView = iterator.next();
            if (activeScrollView != scrollView)
                scrollView.smoothScrollTo(paramInt1, paramInt2);
        }
    }

    /**
     * Binds one time slot cell. The cell tag holds its state:
     * "0" free, "1" booked, "2" past, "3" set as unavailable.
     */
    public void bindCell(LinearLayout paramLinearLayout, ImageView paramImageView1, ImageView paramImageView2, TextView paramTextView, List<HashMap<String, Object>> paramList, int paramInt) {
        // Reset first: a recycled row still shows the previous slot's icons, count and tag, so
        // every cell starts hidden, empty and free before the slot is read.
        final HashMap localHashMap = paramList.get(paramInt);
        paramImageView1.setVisibility(View.GONE);
        paramImageView2.setVisibility(View.GONE);
        paramTextView.setVisibility(View.GONE);
        paramTextView.setText("");
        paramLinearLayout.setTag("0");
        JSONArray localJSONArray;
        // Any slot status other than "0" goes straight to the unavailable state "3" with a red
        // background; the appointments are then not read.
        if (localHashMap.get("status").toString().equals("0")) {
            paramLinearLayout.setBackgroundResource(R.color.greenshen);
            try {
                localJSONArray = new JSONArray(localHashMap.get("appointments").toString());
                if (localJSONArray.length() > 0) {
                    // i stays 1 until an appointment with status "4" is found; j counts the
                    // pending (status "0") appointments seen before that point.
                    int i = 1;
                    int j = 0;
                    for (int k = 0; k < localJSONArray.length(); k++) {
                        String str = localJSONArray.getJSONObject(k).getString("status");
                        // Pending appointments are drawn with the received icon in the second
                        // image when this member is the receiver ("rid"), and with the sent icon
                        // in the first image otherwise. Several of one kind only show one icon,
                        // but each one adds to j.
                        if ((i != 0) && (str.equals("0"))) {
                            if (localJSONArray.getJSONObject(k).getString("rid").toString().equals(Application.instance2.getMemberId())) {
                                paramImageView2.setImageResource(R.drawable.received_icon);
                                paramImageView2.setVisibility(View.VISIBLE);
                                j++;
                                paramTextView.setVisibility(View.VISIBLE);
                            } else {
                                paramImageView1.setImageResource(R.drawable.sends_icon);
                                paramImageView1.setVisibility(View.VISIBLE);
                                j++;
                                paramTextView.setVisibility(View.VISIBLE);
                            }
                        }
                        // A status "4" appointment shows the other party's avatar: the sender's if
                        // this member is the receiver, the receiver's otherwise. Its id is stored
                        // under the R.string.about tag key for the click handler, and later
                        // pending entries are no longer counted.
                        if (str.equals("4")) {
                            String str2 = localJSONArray.getJSONObject(k).getString("rid").toString().equals(Application.instance2.getMemberId())
                                    ? localJSONArray.getJSONObject(k).getString("sAvatar").toString()
                                    : localJSONArray.getJSONObject(k).getString("rAvatar").toString();
                            paramLinearLayout.setTag(R.string.about, localJSONArray.getJSONObject(k).getString("id").toString());
                            // An empty URL falls back to a built-in drawable, so the image view is
                            // never left blank.
                            String str3 = MediaFiles.toImageUrlSafe(str2);
                            if (StringUtils.isNotEmpty(str3)) {
                                Glide.with(this).load(str3).into(paramImageView1);
                            } else {
                                Glide.with(this).load(R.drawable.chan_icons).into(paramImageView1);
                            }
                            paramImageView1.setVisibility(View.VISIBLE);
                            paramImageView1.setPadding(0, 7, 0, 7);
                            paramLinearLayout.setBackgroundResource(R.color.white);
                            i = 0;
                        }
                    }
                    // Example: two pending entries and no "4" give the text "2" and tag "0". A
                    // list with a "4" entry gives tag "1", and the count text is cleared.
                    if (j > 0) {
                        paramTextView.setText(j + "");
                    }
                    if (i != 0) {
                        paramLinearLayout.setBackgroundResource(R.color.greenshen);
                        paramLinearLayout.setTag("0");
                    } else {
                        paramLinearLayout.setTag("1");
                        paramLinearLayout.setBackgroundResource(R.drawable.hot_bgs);
                        paramTextView.setText("");
                    }
                }
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        } else {
            paramLinearLayout.setTag("3");
            paramLinearLayout.setBackgroundResource(R.color.red);
        }

        // The tag is read when the cell is clicked, not when it is bound, so a "2" that getView
        // sets after this call also decides the click.
        paramLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramAnonymousView) {
                String str1 = paramAnonymousView.getTag().toString();
                Log.e("_________________", str1 + "_________ v.getTag()____");
                if (str1.equals("0")) {
                    String str2 = localHashMap.get("status").toString();
                    Log.e("_________________", str2 + "_________stas____");
                    if ((str2.equals("0")) || (str2.equals("4"))) {
                        // A non-empty count text means there are pending appointments. The length
                        // check of 3 rules out short texts such as the empty array "[]".
                        if (paramTextView.getText().toString().length() > 0) {
                            if (localHashMap.get("appointments").toString().length() > 3) {
                                // Request code 0; the list screen's 199 result is picked up in
                                // onActivityResult.
                                startActivityForResult(new Intent(SelectTimeTabActivity.this, AgreedListActivity.class)
                                        .putExtra("appointments", localHashMap.get("appointments").toString())
                                        .putExtra("begin", localHashMap.get("begin").toString())
                                        .putExtra("end", localHashMap.get("end").toString())
                                        .putExtra("activity", "SelectTimeTabActivity"), 0);
                                return;
                            }
                            finishWithTimeRange(SelectTimeTabActivity.this, localHashMap.get("begin").toString(), localHashMap.get("end").toString());
                            return;
                        }
                        finishWithTimeRange(SelectTimeTabActivity.this, localHashMap.get("begin").toString(), localHashMap.get("end").toString());
                        return;
                    }
                } else if (str1.equals("1")) {
                    // Opens details for the appointment whose id bindCell stored on the cell. A
                    // booked cell with a short appointments text does nothing.
                    if (localHashMap.get("appointments").toString().length() > 3) {
                        startActivity(new Intent(SelectTimeTabActivity.this, ContractdetailsActivity.class).putExtra("id", paramAnonymousView.getTag(R.string.about).toString()));
                        return;
                    }
                } else if (!str1.equals("2")) {
                    if (str1.equals("3")) {

                        String str2 = getString(R.string.Forthisimeunityouwillunavailableasyouset);
                        String str3 = localHashMap.get("begin").toString();
                        String str4 = localHashMap.get("end").toString();
                        setTimeThreeTwo(str2, str3, str4);

                        return;
                    }
                }
            }
        });
    }



    /**
     * Shows a confirm dialog for an unavailable slot, with str2 as the message and str3 and str4
     * as the slot's begin and end.
     */
    private void setTimeThreeTwo(String str2, String str3, String str4){
        final AlertDialog localAlertDialog = new AlertDialog.Builder(SelectTimeTabActivity.this, R.style.newdialgsss).create();

        // The dialog can only be closed through its buttons.
        localAlertDialog.setCanceledOnTouchOutside(false);
        localAlertDialog.show();
        Window localWindow = localAlertDialog.getWindow();
        // The window content is replaced after show(), once the dialog has built its own layout;
        // otherwise the built-in layout would show instead of this one.
        localWindow.setContentView(R.layout.alertdialog_activity);
        final TextView alerdialg_text = (TextView) localWindow.findViewById(R.id.alerdialg_text);
        alerdialg_text.setText(str2);
        ((TextView) localWindow.findViewById(R.id.quxiaos)).setTextColor(getResources().getColor(R.color.text_color));
        ((TextView) localWindow.findViewById(R.id.quxiaos)).setBackgroundResource(R.drawable.edit_text_bgs);
        localWindow.findViewById(R.id.quxiaos).setOnClickListener(new DismissTimeDialogClickListener(SelectTimeTabActivity.this, localAlertDialog));

        ((TextView) localWindow.findViewById(R.id.queren)).setText(R.string.Resetasvailable);
        ((TextView) localWindow.findViewById(R.id.queren)).setBackgroundResource(R.drawable.yellow_btn_bg);
        ((TextView) localWindow.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.white));
        // The begin and end of the slot are handed to the confirm listener together with the
        // dialog it should close.
        localWindow.findViewById(R.id.queren).setOnClickListener(new SelectTimeConfirmListener(SelectTimeTabActivity.this,str3, str4, localAlertDialog));

    }

    /**
     * Passes each touch to the header scroll view and returns false, so the touched view still
     * handles the event as usual.
     */
    public class ScrollTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            ((MySelectNewHScrollView) findViewById(R.id.horizontalScrollView1)).onTouchEvent(motionEvent);
            return false;
        }
    }

    /**
     * List adapter with one row per slot. The row is keyed by firstColumnSlots, and each row holds
     * five cells, one per column list.
     */
    public class TimeTableAdapter extends BaseAdapter {
        public int layoutId;
        public LayoutInflater layoutInflater;
        /**
         * Every holder ever created, added once per inflation.
         */
        public List<ViewHolder> holders = new ArrayList<>();

        public TimeTableAdapter(Context context, int layoutIdParam) {
            this.layoutId = layoutIdParam;
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return firstColumnSlots.size();
        }

        @Override
        public Object getItem(int i) {
            return firstColumnSlots.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // Inflation, registration and holder setup run locked on the activity, so
                // registerScrollView's read of the last position and its add happen together.
                synchronized (SelectTimeTabActivity.this) {
                    convertView = this.layoutInflater.inflate(layoutId, null);
                    viewHolder = new ViewHolder();
                    MySelectNewHScrollView mySelectNewHScrollView = (MySelectNewHScrollView) convertView.findViewById(R.id.horizontalScrollView1);
                    // Registered before the cells are bound, so the row starts at the shared
                    // offset when it is shown.
                    registerScrollView(mySelectNewHScrollView);
                    viewHolder.cellOne = (LinearLayout) convertView.findViewById(R.id.linare_view_one);
                    viewHolder.cellTwo = (LinearLayout) convertView.findViewById(R.id.linare_view_two);
                    viewHolder.cellThree = (LinearLayout) convertView.findViewById(R.id.linare_view_three);
                    viewHolder.cellFour = (LinearLayout) convertView.findViewById(R.id.linare_view_four);
                    viewHolder.cellFive = (LinearLayout) convertView.findViewById(R.id.linare_view_five);
                    viewHolder.scrollView = mySelectNewHScrollView;
                    viewHolder.timeText = (TextView) convertView.findViewById(R.id.textView1);
                    viewHolder.sectionText = (TextView) convertView.findViewById(R.id.textViews1s);
                    viewHolder.dayText1 = (TextView) convertView.findViewById(R.id.textView2);
                    viewHolder.dayText2 = (TextView) convertView.findViewById(R.id.textView3);
                    viewHolder.dayText3 = (TextView) convertView.findViewById(R.id.textView4);
                    viewHolder.dayText4 = (TextView) convertView.findViewById(R.id.textView5);
                    viewHolder.dayText5 = (TextView) convertView.findViewById(R.id.textView6);
                    viewHolder.cellOneCount = (TextView) convertView.findViewById(R.id.timetable_one);
                    viewHolder.cellTwoCount = (TextView) convertView.findViewById(R.id.timetable_two);
                    viewHolder.cellThreeCount = (TextView) convertView.findViewById(R.id.timetable_three);
                    viewHolder.cellFourCount = (TextView) convertView.findViewById(R.id.timetable_four);
                    viewHolder.cellFiveCount = (TextView) convertView.findViewById(R.id.timetable_five);

                    viewHolder.cellOneImage1 = (ImageView) convertView.findViewById(R.id.time_table_one_img_1);
                    viewHolder.cellOneImage2 = (ImageView) convertView.findViewById(R.id.time_table_one_img_2);
                    viewHolder.cellTwoImage1 = (ImageView) convertView.findViewById(R.id.time_table_two_img_1);
                    viewHolder.cellTwoImage2 = (ImageView) convertView.findViewById(R.id.time_table_two_img_2);
                    viewHolder.cellThreeImage1 = (ImageView) convertView.findViewById(R.id.time_table_three_img_1);
                    viewHolder.cellThreeImage2 = (ImageView) convertView.findViewById(R.id.time_table_three_img_2);
                    viewHolder.cellFourImage1 = (ImageView) convertView.findViewById(R.id.time_table_four_img_1);
                    viewHolder.cellFourImage2 = (ImageView) convertView.findViewById(R.id.time_table_four_img_2);
                    viewHolder.cellFiveImage1 = (ImageView) convertView.findViewById(R.id.time_table_five_img_1);
                    viewHolder.cellFiveImage2 = (ImageView) convertView.findViewById(R.id.time_table_five_img_2);
                    convertView.setTag(viewHolder);
                    holders.add(viewHolder);
                }
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The day labels that the row layout contains are hidden in every row; only the header
            // shows them.
            viewHolder.dayText1.setVisibility(View.GONE);
            viewHolder.dayText2.setVisibility(View.GONE);
            viewHolder.dayText3.setVisibility(View.GONE);
            viewHolder.dayText4.setVisibility(View.GONE);
            viewHolder.dayText5.setVisibility(View.GONE);

            viewHolder.cellOne.setVisibility(View.VISIBLE);
            viewHolder.cellTwo.setVisibility(View.VISIBLE);
            viewHolder.cellThree.setVisibility(View.VISIBLE);
            viewHolder.cellFour.setVisibility(View.VISIBLE);
            viewHolder.cellFive.setVisibility(View.VISIBLE);
            HashMap<String, Object> hashMap = firstColumnSlots.get(i);
            viewHolder.timeText.setText(StringUtils.formatTime(hashMap.get("begin").toString()));
            int size = firstColumnSlots.size();
            // The same index i is used in all five lists, so slot i of each day is shown on the
            // same row.
            bindCell(viewHolder.cellOne, viewHolder.cellOneImage1, viewHolder.cellOneImage2, viewHolder.cellOneCount, firstColumnSlots, i);
            bindCell(viewHolder.cellTwo, viewHolder.cellTwoImage1, viewHolder.cellTwoImage2, viewHolder.cellTwoCount, secondColumnSlots, i);
            bindCell(viewHolder.cellThree, viewHolder.cellThreeImage1, viewHolder.cellThreeImage2, viewHolder.cellThreeCount, thirdColumnSlots, i);
            bindCell(viewHolder.cellFour, viewHolder.cellFourImage1, viewHolder.cellFourImage2, viewHolder.cellFourCount, fourthColumnSlots, i);
            bindCell(viewHolder.cellFive, viewHolder.cellFiveImage1, viewHolder.cellFiveImage2, viewHolder.cellFiveCount, fifthColumnSlots, i);
            // Slots of today that have already started cannot be chosen
            if (i <= currentSlotIndex) {
                viewHolder.cellOneCount.setVisibility(View.GONE);
                viewHolder.cellOne.setBackgroundResource(R.color.white);
                viewHolder.cellOne.setTag("2");
                viewHolder.cellOneImage1.setVisibility(View.GONE);
                viewHolder.cellOneImage2.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Caches the views of one inflated row so recycled rows are bound without looking the
         * views up again.
         */
        public class ViewHolder {
            public TextView timeText;
            public TextView sectionText;
            public TextView dayText1;
            public TextView dayText2;
            public TextView dayText3;
            public TextView dayText4;
            public TextView dayText5;
            public HorizontalScrollView scrollView;
            public LinearLayout cellOne;
            public LinearLayout cellTwo;
            public LinearLayout cellThree;
            public LinearLayout cellFour;
            public LinearLayout cellFive;
            public ImageView cellOneImage1;
            public ImageView cellOneImage2;
            public ImageView cellTwoImage1;
            public ImageView cellTwoImage2;
            public ImageView cellThreeImage1;
            public ImageView cellThreeImage2;
            public ImageView cellFourImage1;
            public ImageView cellFourImage2;
            public ImageView cellFiveImage1;
            public ImageView cellFiveImage2;
            public TextView cellOneCount;
            public TextView cellTwoCount;
            public TextView cellThreeCount;
            public TextView cellFourCount;
            public TextView cellFiveCount;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking for analytics: the same page name must be given here and in onResume so
        // the start and end are paired.
        MobclickAgent.onPageEnd("SelectTimeTabActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SelectTimeTabActivity");
        MobclickAgent.onResume(this);
    }


    @Override
    public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        // 199 is the code finishWithTimeRange uses. A 199 from the opened screen is passed on with
        // its begin and end, and this screen closes too. A 199 result must carry a non-null
        // intent.
        if (paramInt2 == 199) {
            paramIntent.putExtra("begin", paramIntent.getStringExtra("begin"));
            paramIntent.putExtra("end", paramIntent.getStringExtra("end"));
            setResult(199, paramIntent);
            finish();
        }
    }

    /**
     * Returns the chosen range to the caller under code 199 and closes the activity. It is static
     * but is only ever given the current instance.
     */
    public static void finishWithTimeRange(SelectTimeTabActivity activity, String start, String end) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("begin", start);
        resultIntent.putExtra("end", end);
        activity.setResult(199, resultIntent);
        activity.finish();
    }
}
