/*
 * Hosts the screen for one time slot: it shows the slot's begin and end times, lists the JSON
 * entries from the launching intent's "data" extra, and sends lesson invitations through
 * RemoteApi.createAppointment. onCreate binds the intent data through bindCourseData, which builds
 * a TeacherGridAdapter over listItems and hands it the handler. Handler message 434 records
 * nickname and memberId before starting TeachCountCheckTask. The public fields (maxSendCount,
 * minFee, nickname, memberId, contractId, adapter.text) are the state shared between the helper
 * tasks, the invite result handling and the dialog buttons, and each invite result code picks
 * which dialog appears.
 */
package com.garvira.fennodex.presentation.view.activity.kecheng;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.ChatActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.pay.TopupActivity;
import com.garvira.fennodex.presentation.view.activity.pay.mylearning.MylearningLanActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.AgreedListActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentUserActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.MyTimeTableActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;
import com.garvira.fennodex.presentation.view.widget.CustomRoundAngleImageView;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import com.tencent.imsdk.TIMConversationType;

import app.helper.AppHelper;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import app.feed.ui.TeacherGridAdapter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.course.CloseDialogListener;
import app.course.TeachInfoLoadTask;
import app.course.DismissDialogListener;
import app.course.ForwardContractDetailTask;
import app.course.LowestPriceTask;
import app.course.MaxAppointmentTask;
import app.course.StudentCountCheckSubscriber;
import app.course.SubmitLanguagesClickListener;
import app.course.TeachCountCheckTask;
import app.course.TeachListLoadTask;
import app.timetable.appointment.TimeTablePresenter;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Activity whose public fields are read and written by the app.course tasks it starts with itself
 * as argument. bindCourseData must run before the adapter or recyclerView fields are used, because
 * it is the only place in this class that assigns them.
 */
public class NewKechengTeachtActivity extends BaseActivity {

    /**
     * Rebuilt on every bindCourseData call. Its text field carries the course detail id that
     * sendLessonInvite passes as the last argument of createAppointment.
     */
    public TeacherGridAdapter adapter;
    /**
     * The same list instance is handed to each new adapter. bindCourseData clears it and refills
     * it in place, so the adapter and this activity always see the same entries.
     */
    public List<JSONObject> listItems = new ArrayList<>();
    public LoadMoreRecyclerView recyclerView;

    public SwipeRefreshLayout refreshLayout;
    /**
     * Compared with count + 1 after a successful invite. While it stays 0, any count of 0 or more
     * gives count + 1 > 0, so success always takes the isSuccess = true path that opens the chat.
     */
    public int maxSendCount = 0;
    public List<JSONObject> jsonObjects = new ArrayList<>();
    /**
     * Taken from the "begin" key. It is shown through StringUtils.formatDateTime and later parsed
     * with Long.parseLong in showTipDialog, so it must hold a plain number for that button to
     * work.
     */
    public String beginTime = "";
    /**
     * Set only on result code 0006001, from the first element of result.traceId.
     * showResultDialog's View button then opens ContractdetailsActivity with it.
     */
    public String contractId = "";
    public String teachLangName = "";
    /**
     * Starts empty. In this class it is set only by handler message 434, and it is used as the
     * "identify" extra when a C2C chat is opened.
     */
    public String memberId = "";

    public String teachLangId = "";

    public String studyType = "";
    public String nickname = "";
    /**
     * Inserted into the 0006020 dialog text, between the fee-floor string and the RMB string.
     */
    public String minFee = "";
    public String endTime = "";
    public String fee = "";

    public String remark = "";


    /**
     * Created during field initialisation with the no-argument constructor, so it is bound to the
     * thread that builds the activity. The same instance is passed to every TeacherGridAdapter.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage( Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // msg.obj must be a JSONObject. If "nickname" or "memberId" is missing, the
                // JSONException is only printed, the fields keep their earlier values, and
                // TeachCountCheckTask still starts with the message.
                case 434:
                    JSONObject message = (JSONObject) msg.obj;
                    try {
                        nickname = message.getString("nickname");
                        memberId = message.getString("memberId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new TeachCountCheckTask(NewKechengTeachtActivity.this, message).start2();
                    break;
                // Shows showKechengDialog with the languagelessonslessons string.
                case 3454:
                    showKechengDialog(NewKechengTeachtActivity.this.getString(R.string.languagelessonslessons));
                    break;

            }
        }
    };

    /**
     * Starts the same task as handler case 434, but leaves nickname and memberId unchanged.
     */
    public static void startTeachCountCheck(NewKechengTeachtActivity activity, JSONObject object) {
        new TeachCountCheckTask(activity, object).start2();
    }

    /**
     * Called by the acknowledge button of a non-final invite dialog, so the list is reloaded after
     * each invite sent below the limit.
     */
    public static void loadCourseList(NewKechengTeachtActivity activity) {
        new TeachInfoLoadTask(activity).start2();
    }

    /**
     * Delegates to bindCourseData, so each call replaces the adapter and refills listItems.
     */
    public static void applyCourseData(NewKechengTeachtActivity activity, JSONObject object) {
        activity.bindCourseData(object);
    }

    /**
     * Switches on resultCode, not requestCode. Any launched screen that returns 89 triggers
     * reloadData, and data must be non-null for that result because getStringExtra is called on
     * it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 89: {
                String userId = data.getStringExtra("user_id");
                reloadData();
            }
            break;
        }
    }


    /**
     * The layout must be set before bindCourseData, because bindCourseData looks up views by id.
     * If the "data" extra is not valid JSON, the exception is printed and binding is skipped, but
     * the three tasks below are still started.
     */
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_jiao_kc);
        fee = getIntent().getStringExtra("fee");
        studyType = getIntent().getStringExtra("studyType");

        try {
            JSONObject obj = new JSONObject(getIntent().getStringExtra("data"));
            bindCourseData(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new MaxAppointmentTask(this).start2();
        new LowestPriceTask(this).start2();
        new TeachListLoadTask(this).start2();
    }

    /**
     * Re-queries through StudentCountCheckSubscriber. It is reached from onActivityResult with
     * result code 89.
     */
    public final void reloadData() {
        new StudentCountCheckSubscriber(this).start2();
    }


    /**
     * 组件赋值
     *
     * @param obj
     */
    public final void bindCourseData(JSONObject obj) {
        // Each scalar field is overwritten only when its key is present. A partial object
        // therefore keeps the values from earlier calls, and the time labels below are filled even
        // when "begin" or "end" is absent.
        try {
            if (obj.has("teachLangId")) {
                teachLangId = obj.getString("teachLangId");
            }
            if (obj.has("teachLangName")) {
                teachLangName = obj.getString("teachLangName");
            }
            if (obj.has("remark")) {
                remark = obj.getString("remark");
            }
            if (obj.has("begin")) {
                beginTime = obj.getString("begin");
            }
            if (obj.has("end")) {
                endTime = obj.getString("end");
            }
            ((TextView) findViewById(R.id.begins34324)).setText(getString(R.string.frosm) + " " + StringUtils.formatDateTime(beginTime));
            ((TextView) findViewById(R.id.endsdffdfdg)).setText(getString(R.string.reach) + " " + StringUtils.formatDateTime(endTime));

            // A fresh adapter is built over the shared listItems and the handler, and the view
            // lookups below run again on every call.
            adapter = new TeacherGridAdapter(listItems, this, handler);
            refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprefresh_layout);

            recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recycler_v);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on,
                    R.color.yellow_off, R.color.yellow_on);
            // Pull-to-refresh only stops the spinner at once. It triggers no reload.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshLayout.setRefreshing(false);
                }
            });


            // getJSONArray throws if "list" is missing, which jumps to the catch. In that case the
            // time labels are already set, but the recycler gets no new adapter and the course
            // section is left untouched.
            JSONArray array = obj.getJSONArray("list");
            listItems.clear();
            for (int i = 0; i < array.length(); i++) {
                listItems.add(array.getJSONObject(i));
            }


            // An empty list opens a C2C chat only when memberId is known. On the first call from
            // onCreate memberId is still empty, so only later rebinds can take this branch.
            if (listItems.size() == 0 && StringUtils.isNotEmpty(memberId)) {
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("identify", memberId);
                intent.putExtra("type", TIMConversationType.C2C);
                this.startActivity(intent);
            }

            recyclerView.setAdapter(adapter);

            // The course card is shown only when "courseDetail" is present, its string form is
            // non-empty, and it has "courseName". Every other case hides the card and shows
            // teachLangName, which then must exist or the catch is reached.
            if (obj.has("courseDetail")) {
                if (StringUtils.isNotEmpty(obj.getString("courseDetail"))) {
                    if (StringUtils.isNotEmpty(obj.getString("courseDetail"))) {
                        JSONObject courseDetail = obj.getJSONObject("courseDetail");
                        // Stored on the adapter so the next createAppointment call carries this
                        // course id.
                        adapter.text = courseDetail.getString("id");
                    }

                    final JSONObject courseDetail = obj.getJSONObject("courseDetail");
                    if (courseDetail.has("courseName")) {
                        // The card is made visible before the nested lookups. If extendMap,
                        // courseCoverObj or courseImg is missing, the catch leaves the card
                        // visible but only partly filled.
                        findViewById(R.id.fdfgfdgdfgf).setVisibility(View.VISIBLE);
                        JSONObject extendMap = courseDetail.getJSONObject("extendMap");
                        ((TextView) findViewById(R.id.asdfefsdfasdfsafsdf)).setText(courseDetail.getString("courseName"));
                        JSONObject courseCoverObj = extendMap.getJSONObject("courseCoverObj");
                        // MediaFiles.toImageUrl turns the stored image value into a URL that Glide
                        // loads into the rounded image view.
                        String url = MediaFiles.toImageUrl(courseCoverObj.getString("courseImg"));
                        Glide.with(this).load(url).into((CustomRoundAngleImageView) findViewById(R.id.chat_grid_imageview));
                        ((TextView) findViewById(R.id.adfgfdgfdgfdgfgbout)).setText(R.string.abohdfghghjhgjkhkhgjghgut);
                        // Tapping the card opens KCDetileActivity with the course id. If the id
                        // cannot be read, the exception is printed and the activity opens without
                        // it.
                        findViewById(R.id.fdfgfdgdfgf).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(NewKechengTeachtActivity.this, KCDetileActivity.class);
                                try {
                                    intent.putExtra("id", courseDetail.getString("id"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                NewKechengTeachtActivity.this.startActivity(intent);
                            }
                        });
                    } else {
                        findViewById(R.id.fdfgfdgdfgf).setVisibility(View.GONE);
                        ((TextView) findViewById(R.id.lanname)).setText(obj.getString("teachLangName"));
                    }
                } else {
                    findViewById(R.id.fdfgfdgdfgf).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.lanname)).setText(obj.getString("teachLangName"));
                }

            } else {
                findViewById(R.id.fdfgfdgdfgf).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.lanname)).setText(obj.getString("teachLangName"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * count is the number of invites sent so far and is compared with maxSendCount on success.
     * adapter.text is read inside runInBackground, so it reflects the adapter current at that
     * moment.
     */
    public void sendLessonInvite(final String beginTime, final String endTime, final String teachLangId, final String message, final String courseId, final String t, final String inviteName, final int count) {
        new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
                Object data = api.createAppointment(beginTime, endTime, teachLangId, message, courseId, t, inviteName, adapter.text);
                subscriber.onNext(data);
            }

            @Override
            public void onResult( Object data) {
                // Casts whatever it receives to HttpResult, so createAppointment's return value
                // must be one.
                HttpResult result = (HttpResult) data;
                if (result.success) {
                    // On success result.data is the new contract id, handed on with inviteName to
                    // ForwardContractDetailTask.
                    String contractId = result.data.toString();
                    new ForwardContractDetailTask(NewKechengTeachtActivity.this, contractId, inviteName).start2();
                    UserTableActivity.finishOnResume = false;
                    // Worked example: count 1 with maxSendCount 3 gives 2 <= 3, so the acknowledge
                    // button reloads the list. Count 3 with maxSendCount 3 gives 4 > 3, so the
                    // button opens the chat with memberId instead.
                    if (count + 1 <= maxSendCount) {
                        showMessageDialog(false, NewKechengTeachtActivity.this.getString(R.string.Thedeliveryissuccessfulpleasewaitforacceptance), false);
                    } else {
                        showMessageDialog(false, NewKechengTeachtActivity.this.getString(R.string.Thedeliveryissuccessfulpleasewaitforacceptance), true);
                    }
                } else {
                    // On failure, result.message must be non-null and is matched against fixed
                    // codes, each mapped to its own dialog. Any other code shows result.data as a
                    // long toast.
                    if (result.message.equals("0006006")) {
                        showTipDialog(NewKechengTeachtActivity.this.getString(R.string.Forthistimeunityouwillbebusyasyouset));
                    } else if (result.message.equals("0006009")) {
                        showTipDialog(NewKechengTeachtActivity.this.getString(R.string.Forthistimeunitss) + " " + nickname + " " + NewKechengTeachtActivity.this.getString(R.string.willbebusyasset));
                    } else if (result.message.equals("0006010")) {
                        showTipDialog(NewKechengTeachtActivity.this.getString(R.string.Thistimeunitalreadyexpired));
                    } else if (result.message.toString().equals("0006019")) {
                        final String text = NewKechengTeachtActivity.this.getString(R.string.YouhavenaddedChineseyet) + " " + teachLangName + " " + NewKechengTeachtActivity.this.getString(R.string.isnoyoulearninglanguageyetWanttoadditasyourlearninglanguage);
                        final NewKechengTeachtActivity context = NewKechengTeachtActivity.this;
                        // This local teachLangId shadows the parameter. It comes from the intent
                        // extra "str_lan_id" and is what SubmitLanguagesClickListener receives.
                        String teachLangId = getIntent().getStringExtra("str_lan_id");
                        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.newdialgsss).create();

                        dialog.setCanceledOnTouchOutside(false);
                        // The custom layout is installed only after show(), because AlertDialog
                        // builds its own content when first shown, and that content would replace
                        // a layout set earlier.
                        dialog.show();
                        Window window = dialog.getWindow();
                        window.setContentView(R.layout.alertdialog_activity);
                        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(text);
                        ((TextView) window.findViewById(R.id.quxiaos)).setTextColor(context.getResources().getColor(R.color.text_color));
                        window.findViewById(R.id.quxiaos).setOnClickListener(new CloseDialogListener(context, dialog));
                        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Add);
                        ((TextView) window.findViewById(R.id.queren)).setTextColor(context.getResources().getColor(R.color.text_color));
                        window.findViewById(R.id.queren).setOnClickListener(new SubmitLanguagesClickListener(context, teachLangId, dialog));

                    } else if (result.message.toString().equals("0006001")) {
                        try {
                            // traceId must be a JSON array whose first element has an "id". If
                            // parsing fails, only the stack trace is printed and no dialog
                            // appears.
                            contractId = new JSONArray(result.traceId.toString()).getJSONObject(0).getString("id");
                            NewKechengTeachtActivity.this.showResultDialog(NewKechengTeachtActivity.this.getString(R.string.Youalreadysentalessoninvitationto) + " " + nickname + " " + NewKechengTeachtActivity.this.getString(R.string.forthistimeunitYoucouldnotsendinvitationonceagain), "0006001");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (result.message.equals("0006020")) {
                        // Uses minFee as it stands at this moment. With the initial empty value,
                        // the text has just the two surrounding strings.
                        String text = NewKechengTeachtActivity.this.getString(R.string.Thecoursefeeshalnotbelowerthans) + " " + minFee + " " + NewKechengTeachtActivity.this.getString(R.string.RMB);
                        NewKechengTeachtActivity context = NewKechengTeachtActivity.this;
                        AlertDialog dialog = new AlertDialog.Builder(context, R.style.newdialgsss).create();

                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        Window window = dialog.getWindow();
                        window.setContentView(R.layout.alertdialog_activity);
                        // The cancel button is hidden and only the acknowledge button remains.
                        AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), text, window, R.id.quxiaos, View.GONE);
                        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                        ((TextView) window.findViewById(R.id.queren)).setTextColor(context.getResources().getColor(R.color.text_color));
                        window.findViewById(R.id.queren).setOnClickListener(new DismissDialogListener(context, dialog));
                    } else {
                        AppUtils2.showLongToastText(result.data.toString());
                    }

                }
            }
        }.start2();
    }


    /**
     * 消息提示框
     */
    public void showMessageDialog( boolean showCharge,  String text, final boolean isSuccess) {
        // setCanceledOnTouchOutside(false) means the dialog closes only through its buttons. When
        // showCharge is true, two buttons offer Back (dismiss) or AddMoney (finish, then open
        // TopupActivity). When it is false, only the acknowledge button remains and isSuccess
        // decides what it does.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();

        // Installs the layout, hides the divider, and returns the message view, which is cast to
        // TextView and given the text.
        TextView textView = (TextView) AppHelper.setContentViewAndVisibility(window, R.layout.alertdialog_activity,
                R.id.alerdialog_line, View.GONE, R.id.alerdialg_text);
        textView.setText(text);

        if (showCharge) {
            window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick( View v) {
                    dialog.dismiss();
                }
            });
            window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick( View v) {
                    dialog.dismiss();
                    // The activity is finished before TopupActivity starts, so going back from
                    // top-up does not return to this screen.
                    NewKechengTeachtActivity.this.finish();
                    NewKechengTeachtActivity.this.startActivity(new Intent(NewKechengTeachtActivity.this, TopupActivity.class));
                }
            });
            ((TextView) window.findViewById(R.id.quxiaos)).setText(R.string.Back);
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.AddMoney);

            window.findViewById(R.id.quxiaos).setBackgroundResource(R.drawable.gray_text_bg);
            window.findViewById(R.id.queren).setBackgroundResource(R.drawable.yellow_btn_bg);
            ((TextView) window.findViewById(R.id.queren)).setTextColor(NewKechengTeachtActivity.this.getResources().getColor(R.color.white));
            ((TextView) window.findViewById(R.id.quxiaos)).setTextColor(getResources().getColor(R.color.text_color));

        } else {

            // The cancel button is hidden, and the returned view, the acknowledge button, gets the
            // click handler.
            AppHelper.setWindowChildVisibility(window, R.id.quxiaos, View.GONE, R.id.queren).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v) {

                    if (isSuccess) {
                        // Both static finishOnResume flags are cleared before this screen finishes
                        // and the C2C chat with memberId opens.
                        AppointmentUserActivity.finishOnResume = false;
                        UserTableActivity.finishOnResume = false;
                        dialog.dismiss();
                        NewKechengTeachtActivity.this.finish();
                        Intent intent = new Intent(NewKechengTeachtActivity.this, ChatActivity.class);
                        intent.putExtra("identify", memberId);
                        intent.putExtra("type", TIMConversationType.C2C);
                        startActivity(intent);
                    } else {
                        dialog.dismiss();
                        // A non-final invite dismisses the dialog and reloads the course list
                        // through TeachInfoLoadTask.
                        loadCourseList(NewKechengTeachtActivity.this);
                    }
                }
            });
            // 屏蔽返回键
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                // Returns true for a first Back press, with repeat count 0, which consumes it and
                // keeps the dialog open. Other keys return false and get default handling. Only
                // this branch installs the listener.
                @Override
                public boolean onKey( DialogInterface dialog,  int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
                }
            });
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
            ((TextView) window.findViewById(R.id.queren)).setTextColor(NewKechengTeachtActivity.this.getResources().getColor(R.color.text_color));
        }

    }

    /**
     * Shows the title in the message view with the cancel button hidden. The confirm button opens
     * AgreedListActivity with the appointments array as a string plus the current beginTime and
     * endTime.
     */
    public void showAppointmentDialog(final String title,  final JSONArray appointments) {
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();


        // The title view is shown for this dialog.
        TextView textView1 = (TextView) AppHelper.setContentViewAndVisibility(window, R.layout.alertdialog_activity,
                R.id.alerdialg_title, View.VISIBLE, R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(textView1, title, window, R.id.quxiaos, View.GONE);

        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Gdsdsoandview);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                dialog.dismiss();
                Intent intent = new Intent(NewKechengTeachtActivity.this, AgreedListActivity.class);
                intent.putExtra("appointments", appointments.toString());
                intent.putExtra("begin", beginTime);
                intent.putExtra("end", endTime);
                NewKechengTeachtActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * The button label and action are chosen by comparing text with string resources, so callers
     * must pass exactly that resource text to get the special handling. Any other text gets
     * Knowthe, and the button only dismisses.
     */
    public void showTipDialog(final String text) {
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView textView = (TextView) window.findViewById(R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(textView, text, window, R.id.quxiaos, View.GONE);
        if (text.equals(this.getString(R.string.Forthistimeunityouwillbebusyasyouset))) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Goandview);
        } else if (text.equals(this.getString(R.string.Sorryyoualreadyhavelearninglanguages))) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Ilearningalanguage);
        } else {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        }
        ((TextView) window.findViewById(R.id.queren)).setTextColor(this.getResources().getColor(R.color.text_color));
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                if (text.equals(NewKechengTeachtActivity.this.getString(R.string.Forthistimeunityouwillbebusyasyouset))) {
                    // Converts beginTime, taken as epoch milliseconds, to a yyyy-MM-dd string in
                    // the default time zone. A non-numeric beginTime throws NumberFormatException
                    // here, before the dialog is dismissed.
                    TimeTablePresenter.pendingDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(beginTime)));
                    // CLEAR_TOP together with the starttype extra brings MainActivity forward to
                    // show MyTimeTableActivity.
                    startActivity(new Intent(NewKechengTeachtActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "MyTimeTableActivity"));
                } else if (text.equals(NewKechengTeachtActivity.this.getString(R.string.Sorryyoualreadyhavelearninglanguages))) {
                    startActivity(new Intent(NewKechengTeachtActivity.this, MylearningLanActivity.class));
                }
                // Dismissal comes after any navigation, so it runs for every text, including ones
                // that trigger no screen change.
                dialog.dismiss();
            }
        });
    }

    /**
     * type selects the button label: 0000000 and 0006010 give Knowthe, while 0006006 and 0006001
     * give View. Any other type keeps the layout's default label.
     */
    public void showResultDialog(final String text, final String type) {
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);


        TextView textView = (TextView) window.findViewById(R.id.alerdialg_text);

        AppHelper.setTextAndWindowChild(textView, text, window, R.id.quxiaos, View.GONE);


        if (type.equals("0000000")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        } else if (type.equals("0006006")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.View);
        } else if (type.equals("0006001")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.View);
        } else if (type.equals("0006010")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        }
        ((TextView) window.findViewById(R.id.queren)).setTextColor(this.getResources().getColor(R.color.text_color));
        // Only 0006006 and 0006001 navigate, each finishing this screen first. 0006001 relies on
        // contractId having been set just before this dialog was shown.
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                if (type.equals("0006006")) {
                    NewKechengTeachtActivity.this.finish();
                    NewKechengTeachtActivity.this.startActivity(new Intent(NewKechengTeachtActivity.this, MyTimeTableActivity.class));
                } else if (type.equals("0006001")) {
                    NewKechengTeachtActivity.this.finish();
                    NewKechengTeachtActivity.this.startActivity(new Intent(NewKechengTeachtActivity.this, ContractdetailsActivity.class).putExtra("id", contractId));
                }
                dialog.dismiss();
            }
        });
    }
}
