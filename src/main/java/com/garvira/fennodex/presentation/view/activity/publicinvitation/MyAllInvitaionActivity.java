/*
 * Lists the public invitations the member published, by day or in total. onCreate builds a
 * horizontal strip of day labels (Today, Tomorrow, then month and day) from
 * TimeTablePresenter.daysToShow, plus an "All" label. Tapping a day calls loadInvitations with
 * that day's start timestamp and the next one; the request fetches
 * "/appointment/public/table.json" in the background and flattens every card's invitations into
 * invitationLists. "All" and onResume run InvitationAmountTask instead. isAll decides whether the
 * grid or the list is visible when a load finishes, and onClick routes five fixed range labels to
 * the same loader.
 */
package com.garvira.fennodex.presentation.view.activity.publicinvitation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.MyGridView;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.api.RemoteApi;
import app.api.InstanceRegistry;
import app.api.model.HttpResult;
import app.api.service.LangMmtApi;
import app.net.http.ApiManager;
import app.helper.AppHelper;
import app.invitation.task.InvitationAmountTask;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.feed.ui.InvitationListAdapter;
import app.media.files.BackgroundTask;
import app.media.files.DateUtils;
import app.media.files.StringUtils;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;
import app.timetable.appointment.TimeTablePresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class MyAllInvitaionActivity extends BaseActivity implements View.OnClickListener {

    public MyGridView timeTableGridView;
    public HorizontalScrollView horizontalScrollView;
    public LinearLayout layout;
    /**
     * The range of the latest load; loadInvitations overwrites both, and onCreate starts them at
     * days 0 to 1.
     */
    public String beginT = "", endT = "";
    public MyListView mlv;
    public TextView textViews, text1, text2, text3, text4, text5;
    public InvitationListAdapter adaptesr;
    /**
     * Shared with adaptesr. It is cleared and refilled in place on each successful load, so the
     * adapter sees the new rows without being recreated.
     */
    public List<JSONObject> invitationLists = new ArrayList<>(); //所有邀约列表集合
    /**
     * True while "All" is selected; a day tap sets it false before loading.
     */
    public boolean isAll = true;
    /**
     * Day-start timestamps where entries i and i+1 bound day i, so the list needs one more entry
     * than the number of day labels.
     */
    public List<String> days;
    public List<String> daysString = new ArrayList<>();
    /**
     * One label per shown day, in strip order; highlightTab recolours them.
     */
    public TextView[] views;
    /**
     * The five fixed labels text_1 to text_5 that resetRangeColors returns to the default colour.
     */
    public TextView[] rangeTextViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_all_invitaion);
        setTitle(R.string.AllPublicInvitationIpublishedss);
        timeTableGridView = (MyGridView) findViewById(R.id.asdfsdfdsf);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.adfafdfadf);
        layout = (LinearLayout) findViewById(R.id.fasdfagsdfgdsgdf);

        // daysToShow is a string; a non-numeric value makes parseInt throw NumberFormatException
        // here.
        int parseInt = Integer.parseInt(TimeTablePresenter.daysToShow);
        days = DateUtils.getDayStartTimestamps(parseInt);

        // Today's date as yyyy-MM-dd; StringUtils.addDays offsets it by i to get each label's
        // date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String format = sdf.format(new Date());
        views = new TextView[parseInt];
        for (int i = 0; i < parseInt; i++) {
            View view = LayoutInflater.from(MyAllInvitaionActivity.this).inflate(R.layout.user_time_tab_view_item, null);
            String date = StringUtils.addDays(format, i);
            try {
                sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String mon = "";
            // Index 0 is labelled Today and index 1 Tomorrow. Later days split the date on "-", so
            // parts 1 and 2 are the month and day passed to formatMonthDay.
            if (0 == i) {
                mon = getString(R.string.Today);
            } else if (1 == i) {
                mon = getString(R.string.Tomorrow);
            } else {  //添加第三天的日期
                String[] s = date.split("-");
                mon = StringUtils.formatMonthDay(s[1], s[2]);
            }

            // Strips any comma that formatMonthDay may include, so the label has none.
            if (mon.indexOf(",") != -1) {
                mon = mon.replace(",", "");

            }

            daysString.add(mon);
            TextView textView = (TextView) view.findViewById(R.id.text_1);
            textView.setText(mon);

            views[i] = textView;
            // Copies the loop index into a final local for the listener, so label i loads days[i]
            // to days[i+1]; for example, the third label loads days 2 to 3.
            final int finalI1 = i;
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    isAll = false;
                    beginT = days.get(finalI1);
                    // The last label reads days.get(parseInt), which relies on days holding
                    // parseInt + 1 entries.
                    endT = days.get(finalI1 + 1);
                    loadInvitations(beginT, endT);
                    highlightTab(views, textView);


                }
            });

            layout.addView(view);
        }

//加载全部记录
        textViews = (TextView) findViewById(R.id.text_1);
        textViews.setText(getString(R.string.Allssfff));
        textViews.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isAll = true;
                // Returns every day label to the default colour and highlights "All" in yellow. It
                // then refreshes through InvitationAmountTask rather than loadInvitations.
                for (int i = 0; i < views.length; i++) {
                    TextView textView = views[i];
                    textView.setTextColor(getResources().getColor(R.color.text_color));
                }

                textViews.setTextColor(getResources().getColor(R.color.yellow));
                InvitationAmountTask subscriber = new InvitationAmountTask(MyAllInvitaionActivity.this);
                subscriber.start2();
            }
        });
        textViews.setTextColor(getResources().getColor(R.color.yellow));

        // Default range is the first day, used until a label is tapped.
        beginT = days.get(0);
        endT = days.get(1);

        mlv = (MyListView) findViewById(R.id.recycler_v);
        text1 = (TextView) findViewById(R.id.text_1);
        text2 = (TextView) findViewById(R.id.text_2);
        text3 = (TextView) findViewById(R.id.text_3);
        text4 = (TextView) findViewById(R.id.text_4);
        text5 = (TextView) findViewById(R.id.text_5);


        // Wraps invitationLists; it is attached to mlv only when a day load finishes.
        adaptesr = new InvitationListAdapter(this, invitationLists);


        rangeTextViews = new TextView[]{text1, text2, text3, text4, text5};
        findViewById(R.id.newalldynamic_S).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyAllInvitaionActivity.this, SendInvitaionActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * Stores the range, then runs the request off the UI path with memberId, begin and end. The
     * HttpResult is handed through onNext to onResult.
     */
    public void loadInvitations(final String date, final String end) {
        beginT = date;
        endT = end;
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                //调用读取邀约服务器
                InstanceRegistry.getInstance(RemoteApi.class);
                String memberid = Application.instance.getMemberId();
                HttpApi httpApi = ApiManager.getInstance().create(LangMmtApi.class);
                HashMap map = AppHelper.createTwoEntryMap("memberId", memberid, "begin", date);
                map.put("end", end);
                subscriber.onNext(httpApi.request("/appointment/public/table.json", map));
            }

            @Override
            public void onResult(Object result) {
                //handle result
                HttpResult httpResult2 = (HttpResult) result;
                // On failure, the response data is shown as a long toast and invitationLists keeps
                // its previous contents.
                if (httpResult2.success) {
                    //展示服务器返回的结果
                    invitationLists.clear();
                    try {
                        JSONObject resultJson = new JSONObject(httpResult2.data.toString());
                        // Expects an object whose "listCards" array holds cards, each with an
                        // "invitations" array; all invitations are appended in card order. A
                        // missing key throws JSONException, which is logged, leaving the list
                        // cleared and the views unchanged.
                        JSONArray listCards = resultJson.getJSONArray("listCards");
                        if (listCards.length() > 0) {
                            for (int i = 0; i < listCards.length(); i++) {
                                JSONObject cardsData = listCards.getJSONObject(i);
                                //填充我的邀约数据

                                JSONArray invitations = cardsData.getJSONArray("invitations");
                                for (int j = 0; j < invitations.length(); j++) {
                                    invitationLists.add(invitations.getJSONObject(j));
                                }
                            }
                        }
                        // With isAll true the grid is shown; a day tap sets isAll false, so its
                        // load shows the list instead.
                        if (isAll) {
                            timeTableGridView.setVisibility(View.VISIBLE);
                            mlv.setVisibility(View.GONE);

                        } else {
                            timeTableGridView.setVisibility(View.GONE);
                            mlv.setVisibility(View.VISIBLE);

                            // Resetting the adapter after each load makes the list redraw from the
                            // refilled collection.
                            mlv.setAdapter(adaptesr);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    AppUtils2.showLongToastText(httpResult2.data.toString());

                }
            }
        }.start2();

    }


    /**
     * Called before onClick highlights one label, so exactly one of the five is coloured
     * afterwards.
     */
    public void resetRangeColors() {
        for (int i = 0; i < rangeTextViews.length; i++) {
            TextView textView = rangeTextViews[i];
            textView.setTextColor(getResources().getColor(R.color.text_color));
        }

    }

    /**
     * Clears the "All" label and every day label, then highlights lastChild in yellow; lastChild
     * is expected to be one of dayViews.
     */
    public void highlightTab(TextView[] dayViews, TextView lastChild) {

        textViews.setTextColor(getResources().getColor(R.color.text_color));

        for (int i = 0; i < dayViews.length; i++) {
            TextView textView = dayViews[i];

            textView.setTextColor(getResources().getColor(R.color.text_color));
        }

        lastChild.setTextColor(getResources().getColor(R.color.yellow));


    }

    /**
     * Grid adapter over a list of date strings. Each cell hides tests1111 and shows the date in
     * adfadfadf, reusing convertView when one is given.
     */
    public class InvitationDateAdapter extends BaseAdapter {
        public List<String> date;

        public InvitationDateAdapter(List<String> date) {
            this.date = date;
        }

        @Override
        public int getCount() {
            return this.date.size();
        }

        @Override
        public Object getItem(int position) {
            return this.date.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                convertView = LayoutInflater.from(MyAllInvitaionActivity.this).inflate(R.layout.riqi_grad_view_layout, null);

            }
            ((TextView) convertView.findViewById(R.id.tests1111)).setVisibility(View.GONE);
            TextView tv = (TextView) convertView.findViewById(R.id.adfadfadf);

            tv.setVisibility(View.VISIBLE);
            tv.setText(this.date.get(position));
            return convertView;
        }
    }


    @Override
    public void onClick(View v) {
        // Label text_n resets the range colours, highlights itself in startblue_bg and loads days
        // n-1 to n; for example, text_5 reads days.get(4) and days.get(5).
        switch (v.getId()) {
            case R.id.text_1:
                resetRangeColors();
                text1.setTextColor(getResources().getColor(R.color.startblue_bg));
                loadInvitations(days.get(0), days.get(1));
                break;
            case R.id.text_2:
                resetRangeColors();
                text2.setTextColor(getResources().getColor(R.color.startblue_bg));
                loadInvitations(days.get(1), days.get(2));
                break;
            case R.id.text_3:
                resetRangeColors();
                text3.setTextColor(getResources().getColor(R.color.startblue_bg));
                loadInvitations(days.get(2), days.get(3));
                break;
            case R.id.text_4:
                resetRangeColors();
                text4.setTextColor(getResources().getColor(R.color.startblue_bg));
                loadInvitations(days.get(3), days.get(4));
                break;
            case R.id.text_5:
                resetRangeColors();
                text5.setTextColor(getResources().getColor(R.color.startblue_bg));
                loadInvitations(days.get(4), days.get(5));
                break;
        }
    }


    /**
     * Wrap-content popup shown below v with a vertical offset of 26. Its publish entry opens
     * SendInvitaionActivity, and a tap on the background dismisses it.
     */
    public void showDialogssssss(View v) {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View mainlayout = inflater.inflate(R.layout.home_dynamic_dialog_bg_layout, null);
        // 声明一个弹出框
        final PopupWindow popup = new PopupWindow(mainlayout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(popup, mainlayout, R.id.home_shielding, View.GONE, R.id.mycontext_feedback_shacr), View.VISIBLE, mainlayout, R.id.home_dynamic_shielding, View.GONE);
        TextView mycontext_feedback_shacr = (TextView) mainlayout.findViewById(R.id.mycontext_feedback_shacr);
        mycontext_feedback_shacr.setText(R.string.PublishAPublicInvitation);
        TextView mycontext_serr = (TextView) mainlayout.findViewById(R.id.mycontext_serr);
        mycontext_serr.setText(R.string.AllPublicInvitationIpublished);
        mainlayout.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyAllInvitaionActivity.this, SendInvitaionActivity.class);
                startActivity(intent);
                popup.dismiss();
            }
        });

        mainlayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                popup.dismiss();
            }
        }
        );
        popup.setFocusable(true);
        popup.showAsDropDown(v, 0, 26);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyAllInvitaionActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        // Each resume refreshes through InvitationAmountTask, the same path as tapping "All".
        super.onResume();
        MobclickAgent.onPageStart("MyAllInvitaionActivity");
        MobclickAgent.onResume(this);
        InvitationAmountTask subscriber = new InvitationAmountTask(this);
        subscriber.start2();
    }
}
