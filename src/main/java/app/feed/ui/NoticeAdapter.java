/*
 * Displays the notices held in items in a RecyclerView, with one layout for every row. Each notice
 * is chosen by its title string and becomes an icon, a styled sentence and two tap targets.
 * onCreateViewHolder inflates a NoticeViewHolder, and onBindViewHolder hands it to bind, which
 * fills the views, stores the row index in the time view's tag and installs the listeners. Taps on
 * the icon or the body read that tag and call a handler method. Most handlers run
 * markNotificationReadWithOnlic on the row, put the same row back at the same index, then start an
 * activity or a task with row fields as extras. Invitation rows add accept and refuse buttons, a
 * swipe menu offers delete, and bind, taps and acceptInvitation post message codes to the Handler
 * given to the constructor.
 */
package app.feed.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.style.StyleSpan;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.UserApi;
import app.cache.model.AppointmentInfo;
import app.chat.NotificationService;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import com.garvira.fennodex.presentation.view.activity.Contact.SuggestActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewCommesActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamicActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.KCDetileActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.MyCreateKCActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.WeiKaitongKCActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SendInvitaionActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.SelectTouringActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.MyTimeModelTableActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.SelectMyTimeModelActivity;
import com.garvira.fennodex.presentation.view.activity.pay.Withdrawal_List_Activity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import rx.Subscriber;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Contact.NoticeActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.tubb.smrv.SwipeMenuLayout;
import java.text.SimpleDateFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.helper.AppHelper;
import app.home.dynamic.NewdynamicPresenter;
import com.bumptech.glide.Glide;
import app.media.files.App;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils;
import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeComments;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ShortCommentsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.HobbyActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.InterestActivity;
import com.garvira.fennodex.presentation.view.activity.invite.InviteTabActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSResultsActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSlistActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaCommenListActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.NoticeLSDetailActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailContextActivity;
import com.garvira.fennodex.presentation.view.activity.misc.NoticeImageActivity;
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;
import com.garvira.fennodex.presentation.view.activity.myinvitations.LikerListActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;
import app.fennodex.core.AppLog;
import android.view.ViewGroup;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssaymarkingdetailsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionCommentsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.NotieTeacherVideoDetailActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.SendTeachingVideoActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeacherVideoDetailActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationcriticismActivity;
import com.garvira.fennodex.presentation.view.activity.pay.UserTablearActivity;
import com.garvira.fennodex.presentation.view.activity.pay.mylearning.LearninglanguageActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeachLangsAppActivity;

// Adapter for notice rows. The click handlers open screens for a notice row
// after recording that the row was acted on.
public class NoticeAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Rows are read by position. Positions stored in view tags stay meaningful only while this
     * list is not changed without rebinding.
     *
     * items.get(position) in each open* method throws IndexOutOfBoundsException for a bad
     * position, before anything is marked read.
     */
    public List<AppointmentInfo> items = new ArrayList<>();
    public int selectedIndex = 0;
    /**
     * Source of every Intent, resource string and Glide request in the adapter. Every screen
     * opened here is started with context.startActivity, so whatever Context the constructor
     * received decides where those screens are launched from.
     */
    public Context context;
    /**
     * Receives the adapter's message codes: an empty message 11 on each bind, message 5656
     * carrying the tapped row's index as text on each icon or body tap, and an empty message 10
     * after acceptInvitation's work finishes. Handler.sendEmptyMessage and sendMessage may be
     * called from any thread; delivery happens on the Handler's own looper.
     */
    public Handler handler;

    /**
     * Keeps both references exactly as passed. items starts as an empty ArrayList, so no row is
     * shown until the owner fills that list; getItemCount reads its size directly.
     */
    public NoticeAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;

    }

    /**
     * 教学视频评论
     */
    public void openTeachComments(final int integer) {
        // Extras come straight from the row's fields: city goes out as id, signature as cid and
        // country as mainid. openTeachViewComments opens the same screen with id and mainid but no
        // cid; bind routes newTeachingVideoAnswerLiked taps here.
        AppointmentInfo printLineSeparator = items.get(integer);
        try {
            // The service lookup and the call share one try, so an exception from either is
            // printed and dropped. The row is still re-inserted and the screen still opens when
            // the call fails. Most handlers pass "1" and "0"; acceptInvitation passes its action
            // string and openIntroduction the row's birthday as the second argument.
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", printLineSeparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // throw null raises a NullPointerException. A null row therefore ends the call after the
        // service has already received it, but before the list or any Intent is touched.
        if (printLineSeparator == null) {
            throw null;
        }
        // Removing the element and adding the same object back at the same index leaves every
        // element where it was, so no other row's position shifts. No notify call follows, so the
        // RecyclerView is not told of any change by this pair.
        items.remove(integer);
        items.add(integer, printLineSeparator);
        Intent j = new Intent(context, TeachViewCommesActivity.class);
        j.putExtra("id", printLineSeparator.city);
        j.putExtra("cid", printLineSeparator.signature);
        j.putExtra("mainid", printLineSeparator.country);
        context.startActivity(j);
    }

    /**
     * 接受邀请
     */
    public void acceptInvitation(final String action, AppointmentInfo notifications) {

        // The body of runInBackground does all the work; start2() launches the task, and the click
        // handler that called acceptInvitation returns at once. No view of the row is changed
        // here, so the buttons keep their visibility until the row is bound again.
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // Only action "1", sent by the friendInvitation accept button, makes a network
                // request. Action "2", sent by both refuse buttons, skips straight to the service
                // call below.
                if (action.equals("1")) {
                    RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                    // The invitation id sent to the server is the row's nickname field; the row's
                    // other fields are not sent.
                    String invitationId = notifications.nickname;
                    // The request runs while holding remoteApi's monitor, so it cannot overlap any
                    // other block that synchronizes on the same RemoteApi instance. The RemoteApi
                    // instance itself is used for nothing else in this method.
                    synchronized (remoteApi) {
                        HttpApi api = ApiManager.getInstance().getService(UserApi.class);
                        if (api == null) {
                            // A missing UserApi service ends runInBackground with a
                            // NullPointerException here, before the request, the service call and
                            // the handler message.
                            throw null;
                        }
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("invitationId", invitationId);
                        // The request carries one parameter, invitationId. If request throws, the
                        // service call and message 10 below are skipped as well.
                        api.request("/relation/friend/acceptInvation.json", params);
                    }
                }
                // The action string reaches the service as the second argument, so an accepted
                // invitation is reported with "1" and a refused one with "2", unlike the fixed "0"
                // used by the screen-opening handlers.
                InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", action, notifications);
                // Sent from inside the task once the service call has returned without throwing.
                handler.sendEmptyMessage(10);
            }

            @Override
            public void onResult(Object o) {
                String result = (String) o;
            }
        }.start2();
    }

    /**
     * One shared colour for every TextAppearanceSpan built in bind. ColorStateList.valueOf holds a
     * single colour, so the spanned text keeps it in every view state (pressed, selected and so
     * on). The ff alpha byte makes it fully opaque.
     */
    public ColorStateList textColor = ColorStateList.valueOf(0xff343434);
    /**
     * One StyleSpan object reused for the first bold range of every row. A span object may be
     * attached to several builders at once, and each bind makes a new builder. Calling setSpan
     * with it a second time on the same builder moves the span rather than adding one, which is
     * why second bold ranges in bind use new StyleSpan objects.
     */
    public StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

    /**
     * 打开选择页面
     */
    public void openTouring(final int integer) {
        // The row is used only for the service call and the null check; the Intent carries no row
        // field. It gets the fixed tag "MyTeacherContextActivity", the same Intent
        // openSelectTouring builds. bind routes teacherLessonPriceForceUpdateNotice taps here.
        AppointmentInfo printLineSeparator = items.get(integer);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", printLineSeparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (printLineSeparator == null) {
            throw null;
        }
        items.remove(integer);
        items.add(integer, printLineSeparator);
        Intent j = new Intent(context, SelectTouringActivity.class);
        j.putExtra("tag", "MyTeacherContextActivity");
        context.startActivity(j);
    }

    /**
     * 建议学习
     */
    public void openSuggestLearn(final int integer) {
        // id carries the row's nickname and contentJson its token field. The tag extra is the only
        // difference from openSuggestTeach, and it equals the title of the notice that bind routes
        // here.
        AppointmentInfo printLineSeparator = items.get(integer);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", printLineSeparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (printLineSeparator == null) {
            throw null;
        }
        items.remove(integer);
        items.add(integer, printLineSeparator);
        Intent j = new Intent(context, SuggestActivity.class);
        j.putExtra("id", printLineSeparator.nickname);
        j.putExtra("contentJson", printLineSeparator.token);
        j.putExtra("tag", "adviceLearnLanguageNotification");
        context.startActivity(j);
    }

    /**
     * 建议教学
     */
    public void openSuggestTeach(final int integer) {
        // Same extras as openSuggestLearn. The tag "adviceTeachLanguageNotification" is also the
        // title bind matches before calling this method, so SuggestActivity receives the notice
        // type unchanged.
        AppointmentInfo printLineSeparator = items.get(integer);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", printLineSeparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (printLineSeparator == null) {
            throw null;
        }
        items.remove(integer);
        items.add(integer, printLineSeparator);
        Intent j = new Intent(context, SuggestActivity.class);
        j.putExtra("id", printLineSeparator.nickname);
        j.putExtra("contentJson", printLineSeparator.token);
        j.putExtra("tag", "adviceTeachLanguageNotification");
        context.startActivity(j);
    }

    /**
     * 课程详情
     */
    public void openCourseDetail(final int integer) {
        // bind routes createCourseRejected taps here. The nickname field goes out as id.
        // openCourseDetail2 opens the same KCDetileActivity with the same extra but has no null
        // check; the passed-course notices use that one.
        AppointmentInfo printLineSeparator = items.get(integer);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", printLineSeparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (printLineSeparator == null) {
            throw null;
        }
        items.remove(integer);
        items.add(integer, printLineSeparator);
        Intent j = new Intent(context, KCDetileActivity.class);
        j.putExtra("id", printLineSeparator.nickname);
        context.startActivity(j);
    }

    /**
     * 我创建的课程
     */
    public void openMyCourseCreate(final int integer) {
        // bind routes createCourseAccepted taps here. The nickname field goes out as id to
        // MyCreateKCActivity.
        AppointmentInfo printLineSeparator = items.get(integer);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", printLineSeparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (printLineSeparator == null) {
            throw null;
        }
        items.remove(integer);
        items.add(integer, printLineSeparator);
        Intent j = new Intent(context, MyCreateKCActivity.class);
        j.putExtra("id", printLineSeparator.nickname);
        context.startActivity(j);
    }

    /**
     * 跳转到动态详情
     */
    public void openNoticeDetail(final int integer) {
        // Sends the country field as id. openDynamicDetail opens the same
        // NoticeDynamicDetailedActivity but sends nickname, so the two handlers expect different
        // fields to hold the target id.
        AppointmentInfo printLineSeparator = items.get(integer);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", printLineSeparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (printLineSeparator == null) {
            throw null;
        }
        items.remove(integer);
        items.add(integer, printLineSeparator);
        Intent j = new Intent(context, NoticeDynamicDetailedActivity.class);
        j.putExtra("id", printLineSeparator.country);
        context.startActivity(j);
    }

    /**
     * 发布动态
     */

    public void openSendDynamic(final int integer) {
        // Passes the row's country field under the key data; no other extras are added.
        AppointmentInfo printLineSeparator = items.get(integer);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", printLineSeparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (printLineSeparator == null) {
            throw null;
        }
        items.remove(integer);
        items.add(integer, printLineSeparator);
        Intent j = new Intent(context, SendDynamicActivity.class);
        j.putExtra("data", printLineSeparator.country);
        context.startActivity(j);
    }

    /**
     * 跳转到时间表详情
     */
    public void openTimeTable(final int integer) {
        // bind routes notiMemberEnterTimeTable taps here. No row field goes into the Intent, so
        // the screen cannot tell which notice opened it.
        AppointmentInfo printLineSeparator = items.get(integer);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", printLineSeparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (printLineSeparator == null) {
            throw null;
        }
        items.remove(integer);
        items.add(integer, printLineSeparator);
        // With FLAG_ACTIVITY_CLEAR_TOP, if a MainActivity is already in the task, the activities
        // above it are finished, and in standard launch mode that instance is also re-created to
        // receive this Intent. starttype is the only extra and names the screen MainActivity is
        // asked to show.
        Intent j = new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        j.putExtra("starttype", "MyTimeTableActivity");
        context.startActivity(j);
    }

    /**
     * 跳转到发送邀请
     */
    public void openSendInvitation(final int integer) {
        // bind routes notiMemberPublishPublicAppointment taps here. The row's address field picks
        // one of two tag values for the same SendInvitaionActivity.
        AppointmentInfo printLineSeparator = items.get(integer);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", printLineSeparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (printLineSeparator == null) {
            throw null;
        }
        items.remove(integer);
        items.add(integer, printLineSeparator);
        // Only an address of exactly "0" sends tag "1". Any other value, an empty string included,
        // sends tag "2".
        if (printLineSeparator.address.equals("0")) {
            Intent j = new Intent(context, SendInvitaionActivity.class);
            j.putExtra("tag", "1");
            context.startActivity(j);
        } else {
            Intent j = new Intent(context, SendInvitaionActivity.class);
            j.putExtra("tag", "2");
            context.startActivity(j);

        }

    }

    /**
     * 跳转到时间模板表
     */
    public void openTimeModelTable(final int integer) {
        // bind routes notiTeacherToTeachCourse taps here. MyTimeModelTableActivity opens with no
        // extras.
        AppointmentInfo printLineSeparator = items.get(integer);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", printLineSeparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (printLineSeparator == null) {
            throw null;
        }
        items.remove(integer);
        items.add(integer, printLineSeparator);
        Intent j = new Intent(context, MyTimeModelTableActivity.class);
        context.startActivity(j);
    }

    public void openDefaultMode(final int integer) {
        // This handler has no null check, so a null row is passed to the service (any exception is
        // dropped), re-inserted as null and the screen still opens. Both default-mode notices
        // route here.
        AppointmentInfo printLineSeparator = items.get(integer);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", printLineSeparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        items.remove(integer);
        items.add(integer, printLineSeparator);
        context.startActivity(new Intent(context, SelectMyTimeModelActivity.class));
    }

    public void openWithdrawDetail(final int integer) {
        // Also has no null check. Both withdraw notices, success and failure, route here and open
        // the same Withdrawal_List_Activity without extras.
        AppointmentInfo printLineSeparator = items.get(integer);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", printLineSeparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        items.remove(integer);
        items.add(integer, printLineSeparator);
        context.startActivity(new Intent(context, Withdrawal_List_Activity.class));
    }

    public void runRequest(final int integer) {
        // bind routes notiTeacherSpeakOtherLang taps here. Instead of opening a screen directly,
        // it hands the row to a task after the usual service call and re-insert.
        AppointmentInfo printLineSeparator = items.get(integer);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", printLineSeparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (printLineSeparator == null) {
            throw null;
        }
        items.remove(integer);
        items.add(integer, printLineSeparator);

        // FetchSwitchStateTask receives this adapter and the row object itself, not its position.
        // start2() starts it, and any screen or request that follows comes from that task.
        FetchSwitchStateTask fetchSwitchStateTask = new FetchSwitchStateTask(this, printLineSeparator);
        fetchSwitchStateTask.start2();
    }

    public void openWeiKaitongCourse(final int integer) {
        // bind routes all four recommendUrl notices here, and each gets the same
        // WeiKaitongKCActivity with no extras. The notice's own text does not reach the screen.
        AppointmentInfo printLineSeparator = items.get(integer);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", printLineSeparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (printLineSeparator == null) {
            throw null;
        }
        items.remove(integer);
        items.add(integer, printLineSeparator);
        Intent j = new Intent(context, WeiKaitongKCActivity.class);
        context.startActivity(j);
    }


    // Binds a notice item to its row views and wires the row's click handlers,
    // which open the screen for each notice type.

    public int position = 0;

    /**
     * Field initializers run after the super(view) call in the constructor, so itemView is already
     * set when each findViewById runs. Each view is therefore looked up once per holder, not on
     * every bind.
     */
    public static class NoticeViewHolder extends RecyclerView.ViewHolder {
        public SwipeMenuLayout swipeLayout = (SwipeMenuLayout) itemView.findViewById(R.id.sml);
        public TextView contentText = (TextView) itemView.findViewById(R.id.notice_text_view);
        public TextView timeText = (TextView) itemView.findViewById(R.id.notice_layout_text_tiem);
        public ImageView icon = (ImageView) itemView.findViewById(R.id.fends_item_icon);
        /**
         * Declared as TextView while the found view is cast to Button. Button extends TextView, so
         * the cast fails only if the layout's view is not a Button.
         */
        public TextView refuseButton = (Button) itemView.findViewById(R.id.notice_button_Refused);
        public TextView acceptButton = (Button) itemView.findViewById(R.id.notice_button_accept);
        public LinearLayout controlLayout = (LinearLayout) itemView.findViewById(R.id.notice_control_layout);
        public TextView acceptingStateText = (TextView) itemView.findViewById(R.id.accepting_state);
        public LinearLayout contentLayout = (LinearLayout) itemView.findViewById(R.id.smContentView);
        /**
         * The delete action inside the swipe menu; its listener is replaced on every bind together
         * with the row it deletes.
         */
        public TextView deleteButton = (TextView) itemView.findViewById(R.id.btnDelete);

        public NoticeViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Both tap listeners and the time view's tag are replaced on every bind, so a recycled holder
     * always acts on the row it was last bound to. The method runs for every row that scrolls into
     * view, including the service call, the handler message and the log line.
     */
    public void bind(NoticeViewHolder holder, int index) {
        AppointmentInfo item = items.get(index);
        // The tap handlers read the row position back from this tag rather than using index. The
        // listeners also capture index for message 5656; tag and index hold the same value until
        // the holder is bound again.
        holder.timeText.setTag(Integer.valueOf(index));
        if (item.getRemark().equals("1")) {// read notices get a white background
            holder.contentLayout.setBackgroundResource(R.color.white);
        } else {
            // Every remark other than "1" gets Lightblue. The tap handlers below also set
            // Lightblue on a tapped row, whatever its remark.
            holder.contentLayout.setBackgroundResource(R.color.Lightblue);
        }
        // Sent on every bind, so scrolling back and forth sends it again each time a row is bound.
        handler.sendEmptyMessage(11);
        try {
            // markNotificationRead runs on every bind with the row's birthday field, not only when
            // the row is tapped. Any exception is printed and dropped, so a failure does not stop
            // the row from drawing.
            InstanceRegistry.getInstance(NotificationService.class).markNotificationRead(item.getBirthday(), item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("___bNotification______", item.getRegion().toString() + "______________" + index + "____" + item.getTitle().toString());
        // A new SimpleDateFormat is built per bind. Its pattern begins and ends with a space, so
        // the shown time is padded by one space on each side.
        SimpleDateFormat sdf = new SimpleDateFormat(" yyyy-MM-dd HH:mm:ss ");
        holder.timeText.setText(sdf.format(item.getUpdateTime()));

        // Holders are reused, so these three views start hidden on every bind. Only the
        // friendInvitation and chatroomInvitation branches below make any of them visible again.
        holder.acceptButton.setVisibility(View.GONE);
        holder.refuseButton.setVisibility(View.GONE);
        holder.acceptingStateText.setVisibility(View.GONE);
        // a_info is the same object as item. The listeners capture it to choose the handler, but
        // they pass the tag position to that handler.
        AppointmentInfo a_info = item;

        //delete item, then close the swipe menu
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete task receives the adapter, the row object and this holder; nothing in
                // items is changed by this click itself.
                new DeleteNotificationTask(NoticeAdapter.this, a_info, holder).start();
                // The menu starts closing right after the task starts, without waiting for it.
                // smoothCloseMenu is called twice: first with the layout's scrollerDuration, then
                // with no argument.
                holder.swipeLayout.smoothCloseMenu(holder.swipeLayout.scrollerDuration);
                holder.swipeLayout.smoothCloseMenu();
            }
        });

        // The answer state comes from the birthday field. An empty birthday skips the whole state
        // block, so neither the buttons nor the state text show.
        if ("friendInvitation".equals(item.getTitle())) {
            if (StringUtils.isNotEmpty(item.getBirthday())) {
                if (item.getBirthday().equals("0")) {// not answered yet: show the choices
                    holder.acceptButton.setVisibility(View.VISIBLE);
                    holder.refuseButton.setVisibility(View.VISIBLE);
                } else if (item.getBirthday().equals("2")) {//rejected
                    holder.acceptingStateText.setText(context.getString(R.string.Hasrefusedto));
                    holder.acceptingStateText.setVisibility(View.VISIBLE);
                } else {//accepted
                    // Reached for any non-empty birthday other than "0" and "2".
                    holder.acceptingStateText.setText(context.getString(R.string.Haveaccepted));
                    holder.acceptingStateText.setVisibility(View.VISIBLE);
                }
            }
            // Both listeners are set even when the buttons stay hidden; they can only fire once a
            // bind has made the buttons visible.
            holder.acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The buttons pass the row object itself, not a tag position, so they act on
                    // this row even if positions have shifted since the bind.
                    acceptInvitation("1", item);
                }
            });

            holder.refuseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    acceptInvitation("2", item);
                }
            });
            // All text and icon work below depends on a non-empty city; with an empty city this
            // branch sets neither.
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                // This plain text is replaced by the styled text at the end of the block.
                holder.contentText.setText(item.getCity());
                StringBuilder builder = new StringBuilder().append(text).append(" ");
                text = AppHelper.appendResourceString(context, R.string.Toapplyfortoaddyouasafriend, builder);
                // The icon source here is the token field; an empty URL falls back to the
                // chan_icons drawable.
                String imageUrl = MediaFiles.toImageUrlSafe(item.getToken());
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }

                // Replacing each newline with one space keeps the length, so offsets computed on
                // text stay valid in style.
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                if (StringUtils.isNotEmpty(item.getCity())) {
                    // The field position (0) is passed as the span's text size. TextAppearanceSpan
                    // leaves the size alone when that value is not positive, so the span only
                    // applies textColor. Setting position to a positive number would resize every
                    // TextAppearanceSpan built in bind.
                    TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                    AppHelper.setSpanForText(item, style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                // Bold covers the first city.length() characters, which holds only while text
                // still begins with city. INCLUSIVE_EXCLUSIVE lets text inserted at offset 0 join
                // the bold range.
                style.setSpan(boldSpan, 0, item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("dynamicLike".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                // The string AppHelper.bindTextField returns is used as the icon URL, and an empty
                // one falls back to chan_icons. This pattern repeats in most user-driven branches
                // below.
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }

                // isVip picks between Praiseyourdynamic and Praiseyourformerlydynamic. Inside
                // either branch, a non-empty location makes appendResourceAndField add a part
                // opened by a left curly quote, which is closed by the append after it.
                if (item.isVip()) {
                    if (StringUtils.isNotEmpty(item.getLocation())) {
                        StringBuilder builder = AppHelper.concatTwoStrings(text, " ");
                        AppHelper.appendResourceAndField(context, R.string.Praiseyourdynamic, builder, " \u201c", item);
                        // The closing right curly quote and a space end the sentence; only the
                        // opening quote is passed to the helper.
                        text = builder.append("\u201d ").toString();
                    } else {
                        StringBuilder builder = AppHelper.concatTwoStrings(text, " ");
                        text = AppHelper.appendResourceString(context, R.string.Praiseyourdynamic, builder);
                    }
                } else {
                    if (StringUtils.isNotEmpty(item.getLocation())) {
                        StringBuilder builder = AppHelper.concatTwoStrings(text, " ");
                        AppHelper.appendResourceAndField(context, R.string.Praiseyourformerlydynamic, builder, " \u201c", item);
                        text = builder.append("\u201d ").toString();
                    } else {
                        StringBuilder builder = AppHelper.concatTwoStrings(text, " ");
                        text = AppHelper.appendResourceString(context, R.string.Praiseyourformerlydynamic, builder);
                    }
                }
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                if (StringUtils.isNotEmpty(item.getCity())) {
                    TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                    AppHelper.setSpanForText(item, style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    // Both ranges depend on a non-empty city, which the enclosing check already
                    // guarantees.
                    style.setSpan(boldSpan, 0, item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                holder.contentText.setText(style);
            }

        } else if ("acceptInvitation".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                // Unlike the two branches above, the bold here is inside the city check while the
                // colour span is set without one.
                StringBuilder builder = AppHelper.concatTwoStrings(text, " ");
                text = AppHelper.appendResourceString(context, R.string.Acceptedyourfriendrequest, builder);
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                if (StringUtils.isNotEmpty(item.getCity())) {
                    style.setSpan(boldSpan, 0, item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                AppHelper.setSpanForText(item, style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("profile".equals(item.getTitle())) {
            Log.e("_________profileprofilprofileprofilee______", item.getCity() + "__________________________" + item.getRegion().toString());
            String nickname = "";
            String avatar = "";

            // object stays null if parsing fails. The nickname check below keeps the type loop
            // from using it in that case.
            JSONObject object = null;
            try {
                object = new JSONObject(item.getCity());
                // Both reads share one try: a missing avatar key also empties nickname, so the row
                // is left without text even if the nickname was present.
                nickname = object.getString("nickname");
                avatar = object.getString("avatar");
            } catch (JSONException e) {
                e.printStackTrace();
                nickname = "";
            } catch (NullPointerException e) {
                // A NullPointerException anywhere in the parse block is handled the same way as a
                // JSON error.
                nickname = "";
            }
            // a profile notice whose data cannot be read is left without text
            if (StringUtils.isNotEmpty(nickname)) {
                // prefix leads the sentence and styledName is the part that gets bold and colour.
                // Both start as the nickname; only a nickname entry in types changes them.
                String prefix = nickname;
                holder.contentText.setText(nickname);
                String imageUrl = MediaFiles.toImageUrlSafe(avatar);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                String styledName = nickname;
                String text = "";
                try {
                    Log.e("___JSONArray______user_info_Jsb__", object.toString());
                    // The list of changes comes from region's types array. If region cannot be
                    // parsed, text stays empty and the row shows just the nickname followed by a
                    // space.
                    JSONArray jsonArray = new JSONObject(item.getRegion().toString()).getJSONArray("types");
                    Log.e("___JSONArray______jsar__", jsonArray.toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Log.e("___JSONArray______js__", jsonArray.toString());
                        String type = jsonObject.getString("type");
                        // Each entry appends its phrase to text with no separator. An avatar entry
                        // followed by a cover entry gives the two resource strings back to back.
                        switch (type) {
                            case "sex": {
                                // A sex value of "0" shows R.string.man; any other value shows
                                // R.string.female.
                                String sex = object.getString("sex").equals("0")
                                        ? context.getString(R.string.man)
                                        : context.getString(R.string.female);
                                text = text + context.getString(R.string.Modifiedtheender) + " : " + sex;
                                break;
                            }
                            case "nickname": {
                                // the name change replaces the text and leads with the former name
                                prefix = "";
                                String preNickname = jsonObject.getString("preNickname");
                                styledName = preNickname;
                                // Entries after this one are still appended to the new text. The
                                // leading space this leaves in joined is removed by the strip
                                // below.
                                text = preNickname + " " + context.getString(R.string.Changetheusername) + " : " + object.getString("nickname");
                                break;
                            }
                            case "avatar":
                                text = text + context.getString(R.string.Updatedtheavatar);
                                break;
                            case "cover":
                                text = text + context.getString(R.string.Updatedhecover);
                                break;
                            case "fromAreaId":
                                text = text + context.getString(R.string.Updatedfromtheground) + " : " + object.getString("fromArea");
                                break;
                            case "atAreaId":
                                // The area name follows Application.getLanguage(), while the
                                // language lists below follow the stored language preference; the
                                // two sources are read separately.
                                if (Application.getLanguage().equals("zh")) {
                                    text = text + context.getString(R.string.Updatedthelocation) + " : " + object.getString("atAreaCN");
                                } else {
                                    text = text + context.getString(R.string.Updatedthelocation) + " : " + object.getString("atAreaEN");
                                }
                                break;
                            case "natLanId":
                                text = text + context.getString(R.string.Updatenativespeakers) + " : " + object.getString("nativeLang");
                                break;
                            case "teachLangs": {
                                // Each id is looked up in NewdynamicPresenter.languageConfig as a
                                // comma-separated pair. Index 1 is used when the stored language
                                // is "en", index 0 otherwise, with an empty preference counted as
                                // "zh".
                                JSONArray jsAr = object.getJSONArray("teachLangsId");
                                String text_A = "";
                                for (int j = 0; j < jsAr.length(); j++) {
                                    String jsonStr = jsAr.getString(j);
                                    String resultLang;
                                    // An empty id, or no config loaded, contributes an empty name,
                                    // but the separator after it is still appended.
                                    if (!StringUtils.isNotEmpty(jsonStr) || NewdynamicPresenter.languageConfig == null) {
                                        resultLang = "";
                                    } else {
                                        // If the id is not in the config, the JSONException is
                                        // printed and langs stays as two empty strings, so that id
                                        // shows an empty name.
                                        String[] langs = new String[]{"", ""};
                                        try {
                                            langs = NewdynamicPresenter.languageConfig.getString(jsonStr).split(",");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        Log.e("_______jsonObjectjsonObject______", jsonStr + "________" + jsAr.toString());
                                        String result = PrefsStore.of(null).get2("language", "").toString();
                                        if (!StringUtils.isNotEmpty(result)) {
                                            result = "zh";
                                        }
                                        if (result.equals("en")) {
                                            resultLang = langs[1];
                                        } else if (result.equals("zh")) {
                                            resultLang = langs[0];
                                        } else {
                                            resultLang = langs[0];
                                        }
                                    }
                                    // Every name, including the last, is followed by a full-width
                                    // comma.
                                    text_A = text_A + resultLang + "\uff0c";
                                }
                                // Dropping the last character removes the trailing comma: names x
                                // and y build "x，y，" and then "x，y".
                                text_A = text_A.substring(0, text_A.length() - 1);
                                text = text + context.getString(R.string.Updatedprofessorlanguage) + " : " + text_A;
                                break;
                            }
                            case "learnLangs": {
                                JSONArray jsAr2 = object.getJSONArray("learnLangsId");
                                String text_A = "";
                                for (int j = 0; j < jsAr2.length(); j++) {
                                    String jsonStr = jsAr2.getString(j);
                                    String resultLang = "";
                                    // Unlike teachLangs, an empty id is still looked up here; only
                                    // a missing config gives an empty name without a lookup.
                                    if (NewdynamicPresenter.languageConfig != null) {
                                        String[] langs = new String[]{"", ""};
                                        try {
                                            langs = NewdynamicPresenter.languageConfig.getString(jsonStr).split(",");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        String result = PrefsStore.of(null).get2("language", "").toString();
                                        if (!StringUtils.isNotEmpty(result)) {
                                            result = "zh";
                                        }
                                        if (result.equals("en")) {
                                            resultLang = langs[1];
                                        } else if (result.equals("zh")) {
                                            resultLang = langs[0];
                                        } else {
                                            resultLang = langs[0];
                                        }
                                    }
                                    text_A = text_A + resultLang + "\uff0c";
                                }
                                text_A = text_A.substring(0, text_A.length() - 1);
                                text = text + context.getString(R.string.Updatelanguagelearning) + " : " + text_A;
                                break;
                            }
                            case "audioIntro":
                                text = text + context.getString(R.string.Updatedtheaudiointroducemyself);
                                break;
                            case "videoIntro":
                                text = text + context.getString(R.string.Updatedthevideointroducemyself);
                                break;
                            case "profile":
                                // Descriptions longer than 50 characters are cut to their first
                                // 50. A 51-character description shows 50 characters; a
                                // 50-character one shows whole.
                                if (object.getString("desc").toString().length() > 50) {
                                    text = text + context.getString(R.string.Updatedthedescribedindividuals) + " : " + object.getString("desc").toString().substring(0, 50);
                                } else {
                                    text = text + context.getString(R.string.Updatedthedescribedindividuals) + " : " + object.getString("desc").toString();
                                }
                                break;
                            case "birthday":
                                text = text + context.getString(R.string.Updatedthebirthday);
                                break;
                            default:
                                // Unknown type names still add a generic phrase, so a new type
                                // value yields text rather than nothing.
                                text = text + context.getString(R.string.Updatethepersonalinformation);
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If joined starts with a space, as it does when prefix is empty after a nickname
                // entry, one space is removed. That puts styledName at offset 0, where the bold
                // range below begins.
                String joined = AppHelper.concatThreeStringsPlain(prefix, " ", text);
                String after = (joined.startsWith(" ") ? joined.substring(1, joined.length()) : joined).replace("\n", " ");

                SpannableStringBuilder style = new SpannableStringBuilder(after.replace("\n", " "));
                if (StringUtils.isNotEmpty(styledName)) {
                    // Bold and colour run from 0 over styledName's length: the nickname normally,
                    // the former nickname after a nickname change.
                    style.setSpan(boldSpan, 0, styledName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                    style.setSpan(span, 0, styledName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                holder.contentText.setText(style);
            }

        } else if ("joinChattroom".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                // The icon URL comes from bindTextField, as in the like and dynamic branches.
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                Log.e("____6454564____________", item.getCity() + "____" + imageUrl);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }

                // The group name comes from the gender field and is wrapped in curly double quotes
                // after the Jointhegroups string.
                text = AppHelper.concatTwoStrings(text, " ").append(context.getString(R.string.Jointhegroups))
                        .append(" \u201c").append(item.getGender()).append("\u201d").toString();
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                if (StringUtils.isNotEmpty(item.getCity())) {
                    // This branch alone uses SPAN_EXCLUSIVE_INCLUSIVE for the city bold; the other
                    // branches use INCLUSIVE_EXCLUSIVE.
                    style.setSpan(boldSpan, 0, item.getCity().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                    AppHelper.setSpanForText(item, style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                // A new StyleSpan is needed because reusing boldSpan on this builder would move
                // the city bold to the group name.
                StyleSpan span = new StyleSpan(Typeface.BOLD);
                // start is the first occurrence of the group name anywhere in the sentence. A name
                // that also appears inside city or the resource string is styled at that earlier
                // spot.
                int start = text.indexOf(item.getGender());
                int end = text.indexOf(item.getGender()) + item.getGender().length();
                style.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                TextAppearanceSpan spa = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                style.setSpan(spa, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("suggestMemberSetPhoneNotice".equals(item.getTitle())) {
            // These suggestion notices show the logo, with the gender field as text when the app
            // language is "zh" and the email field otherwise. No spans are set. The next three
            // branches do the same.
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            if (Application.getLanguage().equals("zh")) {
                holder.contentText.setText(item.getGender());
            } else {
                holder.contentText.setText(item.getEmail());
            }

        } else if ("suggestTeacherSetLearningLangNotice".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            if (Application.getLanguage().equals("zh")) {
                holder.contentText.setText(item.getGender());
            } else {
                holder.contentText.setText(item.getEmail());
            }

        } else if ("notiTeacherSpeakOtherLang".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            if (Application.getLanguage().equals("zh")) {
                holder.contentText.setText(item.getGender());
            } else {
                holder.contentText.setText(item.getEmail());
            }

        } else if ("suggestMemberSetEmailNotice".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            if (Application.getLanguage().equals("zh")) {
                holder.contentText.setText(item.getGender());
            } else {
                holder.contentText.setText(item.getEmail());
            }

        } else if ("createChatroom".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                holder.contentText.setText(item.getCity());
                // Here the icon URL comes from the email field rather than bindTextField. The
                // closing quote around the group name is preceded by a space.
                String imageUrl = MediaFiles.toImageUrlSafe(item.getEmail());
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                text = AppHelper.concatTwoStrings(text, " ").append(context.getString(R.string.Createanewchatroom))
                        .append(" \u201c").append(item.getGender()).append(" \u201d").toString();
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                if (StringUtils.isNotEmpty(item.getCity())) {
                    style.setSpan(boldSpan, 0, item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                    AppHelper.setSpanForText(item, style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                holder.contentText.setText(style);
            }

        } else if ("phoneLike".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                // The like on a photo uses Praiseyourpicture; bold and colour cover city only.
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }

                StringBuilder builder = AppHelper.concatTwoStrings(text, " ");
                text = AppHelper.appendResourceString(context, R.string.Praiseyourpicture, builder);
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                if (StringUtils.isNotEmpty(item.getCity())) {
                    style.setSpan(boldSpan, 0, item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                    AppHelper.setSpanForText(item, style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                holder.contentText.setText(style);
            }

        } else if ("createPhoto".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                // Same layout as the photo like, with Postedaphoto as the phrase.
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }

                StringBuilder builder = AppHelper.concatTwoStrings(text, " ");
                text = AppHelper.appendResourceString(context, R.string.Postedaphoto, builder);
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                if (StringUtils.isNotEmpty(item.getCity())) {
                    style.setSpan(boldSpan, 0, item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                    AppHelper.setSpanForText(item, style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                holder.contentText.setText(style);
            }

        } else if ("friend".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                // The icon URL comes from the token field. The sentence is city, a space, the to
                // string, a space, the gender field and a space, followed by Becomeagoodfriend.
                String imageUrl = MediaFiles.toImageUrlSafe(item.getToken());
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                StringBuilder builder = AppHelper.concatTwoStrings(text, " ").append(context.getString(R.string.to))
                        .append(" ").append(item.getGender()).append(" ");
                text = AppHelper.appendResourceString(context, R.string.Becomeagoodfriend, builder);
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                if (StringUtils.isNotEmpty(item.getCity())) {
                    style.setSpan(boldSpan, 0, item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                    AppHelper.setSpanForText(item, style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                // The guard also keeps indexOf("") from returning 0, which would place the second
                // range at the start of the sentence.
                if (StringUtils.isNotEmpty(item.getGender())) {
                    StyleSpan span = new StyleSpan(Typeface.BOLD);
                    int start = text.indexOf(item.getGender());
                    int end = text.indexOf(item.getGender()) + item.getGender().length();
                    style.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    TextAppearanceSpan spa = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                    style.setSpan(spa, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                holder.contentText.setText(style);
            }

        } else if ("createDynamic".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                // A non-empty location adds the quoted part after Releasedthenewdynamic; otherwise
                // the phrase ends the sentence.
                if (StringUtils.isNotEmpty(item.getLocation())) {
                    StringBuilder builder = AppHelper.concatTwoStrings(text, " ");
                    AppHelper.appendResourceAndField(context, R.string.Releasedthenewdynamic, builder, " \u201c", item);
                    text = builder.append("\u201d ").toString();
                } else {
                    StringBuilder builder = AppHelper.concatTwoStrings(text, " ");
                    text = AppHelper.appendResourceString(context, R.string.Releasedthenewdynamic, builder);
                }
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                if (StringUtils.isNotEmpty(item.getCity())) {
                    style.setSpan(boldSpan, 0, item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                    AppHelper.setSpanForText(item, style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                holder.contentText.setText(style);
            }

        } else if ("createFmr".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                // The builder starts with a space, then the Pronunciationpractice label, " : " and
                // city, before the quoted part.
                StringBuilder tx = AppHelper.newBuilderFrom(" ");
                tx = AppHelper.concatTwoStrings(AppHelper.appendResourceAndStrings(context, R.string.Pronunciationpractice, tx, " : ", text), " ");
                AppHelper.appendResourceAndField(context, R.string.Publisha, tx, " \u201c", item);
                text = tx.append("\u201d ").toString();
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                // The bold end is city's length plus getStringLengthPlus for the same label
                // resource. Changing the label, the " : " separator or the leading space means
                // checking this offset and the one passed to setSpanWithOffset.
                style.setSpan(boldSpan, 0, item.getCity().length() + AppHelper.getStringLengthPlus(context, R.string.Pronunciationpractice, 4), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                AppHelper.setSpanWithOffset(item, AppHelper.getStringLengthPlus(context, R.string.Pronunciationpractice, 4), style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("createArticle".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                StringBuilder tx = AppHelper.newBuilderFrom(" ");
                tx = AppHelper.concatTwoStrings(AppHelper.appendResourceAndStrings(context, R.string.Essaymarkingreview, tx, " : ", text), " ");
                AppHelper.appendResourceAndField(context, R.string.Releasedashortarticle, tx, " \u201c", item);
                // Unlike the sibling essay branches, a third resource string,
                // Correctsseekingcomment, follows the closing quote.
                text = AppHelper.appendResourceString(context, R.string.Correctsseekingcomment, tx.append("\u201d "));
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length() + AppHelper.getStringLengthPlus(context, R.string.Essaymarkingreview, 4), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                AppHelper.setSpanWithOffset(item, AppHelper.getStringLengthPlus(context, R.string.Essaymarkingreview, 4), style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("articleInvitation".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                StringBuilder tx = AppHelper.newBuilderFrom(" ");
                tx = AppHelper.concatTwoStrings(AppHelper.appendResourceAndStrings(context, R.string.Essaymarkingreview, tx, " : ", text), " ");
                // Same layout as createArticle with Inviteyoutotheessay, and no trailing resource
                // string after the quote.
                AppHelper.appendResourceAndField(context, R.string.Inviteyoutotheessay, tx, " \u201c", item);
                text = tx.append("\u201d ").toString();
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length() + AppHelper.getStringLengthPlus(context, R.string.Essaymarkingreview, 4), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                AppHelper.setSpanWithOffset(item, AppHelper.getStringLengthPlus(context, R.string.Essaymarkingreview, 4), style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("createArtComment".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                StringBuilder tx = AppHelper.newBuilderFrom(" ");
                tx = AppHelper.concatTwoStrings(AppHelper.appendResourceAndStrings(context, R.string.Essaymarkingreview, tx, " : ", text), " ");
                // Uses the Essaymarkingreview label like the two essay branches above; only the
                // phrase differs.
                AppHelper.appendResourceAndField(context, R.string.Foryouressay, tx, " \u201c", item);
                text = tx.append("\u201d ").toString();
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length() + AppHelper.getStringLengthPlus(context, R.string.Essaymarkingreview, 4), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                AppHelper.setSpanWithOffset(item, AppHelper.getStringLengthPlus(context, R.string.Essaymarkingreview, 4), style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("createTranslation".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                StringBuilder tx = AppHelper.newBuilderFrom(" ");
                // The translations label replaces the essay label; the bold offset uses that same
                // label.
                tx = AppHelper.concatTwoStrings(AppHelper.appendResourceAndStrings(context, R.string.translations, tx, " : ", text), " ");
                AppHelper.appendResourceAndField(context, R.string.notetranslations, tx, " \u201c", item);
                text = tx.append("\u201d ").toString();
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length() + AppHelper.getStringLengthPlus(context, R.string.translations, 4), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                AppHelper.setSpanWithOffset(item, AppHelper.getStringLengthPlus(context, R.string.translations, 4), style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("translationInvitation".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                StringBuilder tx = AppHelper.newBuilderFrom(" ");
                tx = AppHelper.concatTwoStrings(AppHelper.appendResourceAndStrings(context, R.string.translations, tx, " : ", text), " ");
                // Same layout as createTranslation with the invitation phrase.
                AppHelper.appendResourceAndField(context, R.string.Inviteyoutotranslatepostsorcomments, tx, " \u201c", item);
                text = tx.append("\u201d ").toString();
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length() + AppHelper.getStringLengthPlus(context, R.string.translations, 4), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                AppHelper.setSpanWithOffset(item, AppHelper.getStringLengthPlus(context, R.string.translations, 4), style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("adviceTeachLanguageNotification".equals(item.getTitle())) {
            // Skipped when reason is empty. The shown data comes from the JSON in the token field,
            // not from the row's other fields, and a JSON error anywhere leaves the row without
            // new text.
            if (StringUtils.isNotEmpty(item.getReason())) {
                try {
                    JSONObject object = new JSONObject(item.getToken());
                    String imageUrl = MediaFiles.toImageUrl(object.getString("currentMemberAvatar"));
                    if (StringUtils.isNotEmpty(imageUrl)) {
                        Glide.with(context).load(imageUrl).into(holder.icon);
                    } else {
                        Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                    }
                    String langName = "";
                    // Without a langId, or with no config loaded, langName stays empty and the
                    // sentence has two spaces where the name would be.
                    if (StringUtils.isNotEmpty(object.getString("langId"))) {
                        String langId = object.getString("langId");
                        if (NewdynamicPresenter.languageConfig != null) {
                            String[] langs = new String[]{"", ""};
                            try {
                                langs = NewdynamicPresenter.languageConfig.getString(langId).split(",");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String result = PrefsStore.of(null).get2("language", "").toString();
                            if (!StringUtils.isNotEmpty(result)) {
                                result = "zh";
                            }
                            if (result.equals("en")) {
                                // The length check keeps a config entry without a comma from
                                // failing on index 1; every other stored language takes index 0.
                                langName = langs.length > 1 ? langs[1] : "";
                            } else {
                                langName = result.equals("zh") ? langs[0] : langs[0];
                            }
                        }
                    }
                    String text = object.getString("currentMemberName").toString() + " " + context.getString(R.string.suggestthatyouteach)
                            + " " + langName + " " + context.getString(R.string.dian);
                    SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                    style.setSpan(boldSpan, 0, object.getString("currentMemberName").toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), 0,
                            object.getString("currentMemberName").toString().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    StyleSpan span = new StyleSpan(Typeface.BOLD);
                    ColorStateList list = ColorStateList.valueOf(0xff343434);
                    // An empty langName gives indexOf 0 and an empty range at the start of the
                    // sentence.
                    int start = text.indexOf(langName);
                    int end = langName.length() + start;
                    style.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, list, null), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.contentText.setText(style);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if ("adviceLearnLanguageNotification".equals(item.getTitle())) {
            // Built like the teach suggestion but without a language name; only the member name is
            // styled.
            if (StringUtils.isNotEmpty(item.getReason())) {
                try {
                    JSONObject object = new JSONObject(item.getToken());
                    String imageUrl = MediaFiles.toImageUrl(object.getString("currentMemberAvatar"));
                    if (StringUtils.isNotEmpty(imageUrl)) {
                        Glide.with(context).load(imageUrl).into(holder.icon);
                    } else {
                        Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                    }
                    String text = object.getString("currentMemberName").toString() + " " + context.getString(R.string.learninglearninglearning)
                            + " " + context.getString(R.string.dian);
                    SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                    style.setSpan(boldSpan, 0, object.getString("currentMemberName").toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), 0,
                            object.getString("currentMemberName").toString().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.contentText.setText(style);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if ("createTranslated".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                StringBuilder tx = AppHelper.newBuilderFrom(" ");
                // The translations label again; the phrase is Translationofpostorcomment.
                tx = AppHelper.concatTwoStrings(AppHelper.appendResourceAndStrings(context, R.string.translations, tx, " : ", text), " ");
                AppHelper.appendResourceAndField(context, R.string.Translationofpostorcomment, tx, " \u201c", item);
                text = tx.append("\u201d ").toString();
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length() + AppHelper.getStringLengthPlus(context, R.string.translations, 4), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                AppHelper.setSpanWithOffset(item, AppHelper.getStringLengthPlus(context, R.string.translations, 4), style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("createArtRevise".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                StringBuilder tx = AppHelper.newBuilderFrom(" ");
                text = AppHelper.appendResourceAndStrings(context, R.string.Essaymarkingreview, tx, " : ", text);
                // region is parsed only to choose the phrase. A region that is not JSON leaves
                // text as the label part alone, without any phrase or quote.
                String type = item.getRegion().toString();
                try {
                    JSONObject object = new JSONObject(type);
                    // reviseType "revise", or no reviseType key at all, picks Foryouressay_pigai;
                    // any other value picks Foryouressay.
                    if (object.has("reviseType")) {
                        if (object.getString("reviseType").equals("revise")) {
                            text = text + " " + context.getString(R.string.Foryouressay_pigai) + " \u201c" + item.getLocation() + "\u201d ";
                        } else {
                            text = text + " " + context.getString(R.string.Foryouressay) + " \u201c" + item.getLocation() + "\u201d ";
                        }
                    } else {
                        text = text + " " + context.getString(R.string.Foryouressay_pigai) + " \u201c" + item.getLocation() + "\u201d ";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length() + AppHelper.getStringLengthPlus(context, R.string.Essaymarkingreview, 4), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                AppHelper.setSpanWithOffset(item, AppHelper.getStringLengthPlus(context, R.string.Essaymarkingreview, 4), style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("createFmrFollow".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                StringBuilder tx = AppHelper.newBuilderFrom(" ");
                // Same layout as createFmr with the AttendedaReadaftermeexercises phrase.
                tx = AppHelper.concatTwoStrings(AppHelper.appendResourceAndStrings(context, R.string.Pronunciationpractice, tx, " : ", text), " ");
                AppHelper.appendResourceAndField(context, R.string.AttendedaReadaftermeexercises, tx, " \u201c", item);
                text = tx.append("\u201d ").toString();
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length() + AppHelper.getStringLengthPlus(context, R.string.Pronunciationpractice, 4), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                AppHelper.setSpanWithOffset(item, AppHelper.getStringLengthPlus(context, R.string.Pronunciationpractice, 4), style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("createFmrFc".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                StringBuilder tx = AppHelper.newBuilderFrom(" ");
                // Same as createFmrFollow but with the resource named
                // AttendedaReadaftermeexercisess.
                tx = AppHelper.concatTwoStrings(AppHelper.appendResourceAndStrings(context, R.string.Pronunciationpractice, tx, " : ", text), " ");
                AppHelper.appendResourceAndField(context, R.string.AttendedaReadaftermeexercisess, tx, " \u201c", item);
                text = tx.append("\u201d ").toString();
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length() + AppHelper.getStringLengthPlus(context, R.string.Pronunciationpractice, 4), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                AppHelper.setSpanWithOffset(item, AppHelper.getStringLengthPlus(context, R.string.Pronunciationpractice, 4), style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("createArticleReviseComment".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                StringBuilder tx = AppHelper.newBuilderFrom(" ");
                // The Essaymarking label, not Essaymarkingreview, so the bold offset is computed
                // from that resource.
                tx = AppHelper.concatTwoStrings(AppHelper.appendResourceAndStrings(context, R.string.Essaymarking, tx, " : ", text), " ");
                AppHelper.appendResourceAndField(context, R.string.Ireviewedthecorrectionsofawritingexercise, tx, " \u201c", item);
                text = tx.append("\u201d ").toString();
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length() + AppHelper.getStringLengthPlus(context, R.string.Essaymarking, 4), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                AppHelper.setSpanWithOffset(item, AppHelper.getStringLengthPlus(context, R.string.Essaymarking, 4), style, span, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("createArticleComComment".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                StringBuilder tx = AppHelper.newBuilderFrom(" ");
                // Same label as the revise comment branch; only the phrase differs.
                tx = AppHelper.concatTwoStrings(AppHelper.appendResourceAndStrings(context, R.string.Essaymarking, tx, " : ", text), " ");
                AppHelper.appendResourceAndField(context, R.string.Commentonawritingexercise, tx, " \u201c", item);
                text = tx.append("\u201d ").toString();
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length() + AppHelper.getStringLengthPlus(context, R.string.Essaymarking, 4), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                AppHelper.setSpanWithOffset(item, AppHelper.getStringLengthPlus(context, R.string.Essaymarking, 4), style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("createQaAnswerComment".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                StringBuilder tx = AppHelper.newBuilderFrom(" ");
                // Uses the questionandanswer label with a leading space and " : ".
                tx = AppHelper.concatTwoStrings(AppHelper.appendResourceAndStrings(context, R.string.questionandanswer, tx, " : ", text), " ");
                AppHelper.appendResourceAndField(context, R.string.Commentquestionandansweranswer, tx, " \u201c", item);
                text = tx.append("\u201d ").toString();
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length() + AppHelper.getStringLengthPlus(context, R.string.questionandanswer, 4), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                AppHelper.setSpanWithOffset(item, AppHelper.getStringLengthPlus(context, R.string.questionandanswer, 4), style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("createTranslatedComment".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                StringBuilder tx = AppHelper.newBuilderFrom(" ");
                // The translations label with the comment phrase.
                tx = AppHelper.concatTwoStrings(AppHelper.appendResourceAndStrings(context, R.string.translations, tx, " : ", text), " ");
                AppHelper.appendResourceAndField(context, R.string.Hecommentednatranslatedtranslation, tx, " \u201c", item);
                text = tx.append("\u201d ").toString();
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length() + AppHelper.getStringLengthPlus(context, R.string.translations, 4), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                AppHelper.setSpanWithOffset(item, AppHelper.getStringLengthPlus(context, R.string.translations, 4), style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("addWorkExperienceNotification".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                String period;
                // An email field of "0" picks R.string.is; any other value picks
                // R.string.Onceinthe. Both are prefixed with a left curly quote, and gender and
                // location follow, each trailed by two spaces.
                if (item.getEmail().equals("0")) {
                    period = AppHelper.appendResourceString(context, R.string.is, AppHelper.newBuilderFrom("\u201c"));
                } else {
                    period = AppHelper.appendResourceString(context, R.string.Onceinthe, AppHelper.newBuilderFrom("\u201c"));
                }
                String itemSrc = AppHelper.concatTwoStrings(text, " ")
                        .append(context.getString(R.string.addedaworkexperience))
                        .append(period).append(" ").append(item.getGender()).append("  ")
                        .append(item.getLocation()).append("  \u201d").toString();
                SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                AppHelper.setSpanForText(item, style, new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("addEducationExperienceNotification".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                String period;
                // Same choice as the work branch with the iss and Onceinths resources.
                if (item.getEmail().equals("0")) {
                    period = AppHelper.appendResourceString(context, R.string.iss, AppHelper.newBuilderFrom("\u201c"));
                } else {
                    period = AppHelper.appendResourceString(context, R.string.Onceinths, AppHelper.newBuilderFrom("\u201c"));
                }
                String itemSrc = AppHelper.concatTwoStrings(text, " ")
                        .append(context.getString(R.string.addedlearningexperience))
                        .append(period).append(" ").append(item.getGender()).append("  ")
                        .append(item.getLocation()).append("  \u201d").toString();
                SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                AppHelper.setSpanForText(item, style, new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("tagAuditPassNotification".equals(item.getTitle())) {
            String num = item.getCity();
            String numText = AppHelper.bindTextField(item, holder.contentText);
            if (StringUtils.isNotEmpty(numText)) {
                Glide.with(context).load(numText).into(holder.icon);
            } else {
                Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
            }
            // item_H is chosen from the gender field before the line below may overwrite it.
            String item_H = item.getGender().equals("profession") ? context.getString(R.string.Theprofessiontopictag) : context.getString(R.string.Thehobbytopictag);
            String result = PrefsStore.of(null).get2("language", "").toString();
            if (StringUtils.isNotEmpty(result) && !result.equals("zh") && StringUtils.isNotEmpty(item.getJob())) {
                // setGender writes into the row object held in items, so the change outlives this
                // bind and the next bind of the row sees the job value in gender.
                item.setGender(item.getJob());
            }
            StringBuilder strBu = AppHelper.concatThreeStrings(num, item_H, " ").append(item.getEmail()).append(" ");
            String itemSrc = AppHelper.appendResourceString(context, R.string.gotapprovedThanksforyoursupportforthedevelopmentofTalkeercommunity, strBu);
            SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replace("\n", " "));
            // Bold and colour cover the first occurrence of the email field in the sentence.
            int start = itemSrc.indexOf(item.getEmail());
            style.setSpan(boldSpan, start, start + item.getEmail().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
            style.setSpan(span, start, start + item.getEmail().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("tagUseExistingTagNotification".equals(item.getTitle())) {
            String num = item.getCity();
            String numText = AppHelper.bindTextField(item, holder.contentText);
            if (StringUtils.isNotEmpty(numText)) {
                Glide.with(context).load(numText).into(holder.icon);
            } else {
                Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
            }
            String item_H = item.getGender().equals("profession") ? context.getString(R.string.Theprofessiontopictagyousubmittedhasbeenauditedandmodifitedto) : context.getString(R.string.Theprohobbyontopictagyousubmittedhasbeenauditedandmodifitedto);
            String result = PrefsStore.of(null).get2("language", "").toString();
            if (StringUtils.isNotEmpty(result) && !result.equals("zh") && StringUtils.isNotEmpty(item.getJob())) {
                item.setGender(item.getJob());
            }
            StringBuilder strBu = AppHelper.concatThreeStrings(num, item_H, " ").append(item.getEmail()).append(" ");
            String itemSrc = AppHelper.appendResourceString(context, R.string.ThanksforyousupportfothedevelopmentTalkeercommunity, strBu);
            SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replace("\n", " "));
            int start = itemSrc.indexOf(item.getEmail());
            style.setSpan(boldSpan, start, start + item.getEmail().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
            style.setSpan(span, start, start + item.getEmail().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("readAloudPracticeCommentNotification".equals(item.getTitle())) {
            String num = item.getCity();
            String numText = AppHelper.bindTextField(item, holder.contentText);
            if (StringUtils.isNotEmpty(numText)) {
                Glide.with(context).load(numText).into(holder.icon);
            } else {
                Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
            }
            String itemSrc;
            if (StringUtils.isNotEmpty(item.getReason())) {
                if (Application.instance2.getMemberId().equals(item.getReason())) {//commented on my own audio practice
                    itemSrc = AppHelper.concatTwoStrings(num, " ")
                            .append(context.getString(R.string.commentedonyouraudiopracticeinthecontes)).append(" \u201c")
                            .append(item.getEmail()).append("\u201c").toString();
                } else {//also commented on that audio practice
                    itemSrc = AppHelper.concatTwoStrings(num, " ")
                            .append(context.getString(R.string.Italsocommentedontherecordingofthegame)).append(" \u201c")
                            .append(item.getEmail()).append("\u201c").toString();
                }
            } else {
                // An empty reason takes the same wording as a reason equal to the current member
                // id.
                itemSrc = AppHelper.concatTwoStrings(num, " ")
                        .append(context.getString(R.string.commentedonyouraudiopracticeinthecontes)).append(" \u201c")
                        .append(item.getEmail()).append("\u201c").toString();
            }
            SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replace("\n", " "));
            style.setSpan(boldSpan, 0, item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
            AppHelper.setSpanForText(item, style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("readAloudPracticeCommentOtherReviewerNotification".equals(item.getTitle())) {
            String num = item.getCity();
            // Built exactly like the previous branch, including the member-id comparison.
            String numText = AppHelper.bindTextField(item, holder.contentText);
            if (StringUtils.isNotEmpty(numText)) {
                Glide.with(context).load(numText).into(holder.icon);
            } else {
                Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
            }
            String itemSrc;
            if (StringUtils.isNotEmpty(item.getReason())) {
                if (Application.instance2.getMemberId().equals(item.getReason())) {//commented on my own audio practice
                    itemSrc = AppHelper.concatTwoStrings(num, " ")
                            .append(context.getString(R.string.commentedonyouraudiopracticeinthecontes)).append(" \u201c")
                            .append(item.getEmail()).append("\u201c").toString();
                } else {//also commented on that audio practice
                    itemSrc = AppHelper.concatTwoStrings(num, " ")
                            .append(context.getString(R.string.Italsocommentedontherecordingofthegame)).append(" \u201c")
                            .append(item.getEmail()).append("\u201c").toString();
                }
            } else {
                itemSrc = AppHelper.concatTwoStrings(num, " ")
                        .append(context.getString(R.string.commentedonyouraudiopracticeinthecontes)).append(" \u201c")
                        .append(item.getEmail()).append("\u201c").toString();
            }
            SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replace("\n", " "));
            style.setSpan(boldSpan, 0, item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
            AppHelper.setSpanForText(item, style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("readAloudMaterialAdoptNotification".equals(item.getTitle())) {
            String imageUrl = MediaFiles.toImageUrlSafe(item.getToken());
            if (StringUtils.isNotEmpty(imageUrl)) {
                Glide.with(context).load(imageUrl).into(holder.icon);
            } else {
                Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
            }
            StringBuilder builder = new StringBuilder().append(context.getString(R.string.Youwerejustawarded))
                    .append(item.getCity()).append(" ");
            String itemSrc = AppHelper.appendResourceString(context, R.string.becausetheReadAloudContesttextyousubmittedisacceptedThankyouverymuch, builder);
            SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replace("\n", " "));
            // city sits after the Youwerejustawarded string here, so its offset comes from indexOf
            // rather than 0; the same offset is passed to setSpanWithOffset.
            int start = itemSrc.indexOf(item.getCity());
            style.setSpan(boldSpan, start, start + item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
            AppHelper.setSpanWithOffset(item, itemSrc.indexOf(item.getCity()), style, span, itemSrc.indexOf(item.getCity()), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("readAloudContestJoinFriendAndLikerNotification".equals(item.getTitle())) {
            String userIcon = MediaFiles.toImageUrlSafe(item.getToken());
            if (StringUtils.isNotEmpty(userIcon)) {
                Glide.with(context).load(userIcon).into(holder.icon);
            } else {
                Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
            }
            // Built with plain + rather than the helpers: city, a space, the resource, then the
            // email field in curly quotes. Bold starts at 0 over city.
            String companinText = item.getCity() + " " + context.getString(R.string.participatedinReadAloudcontest) + " \u201c" + item.getEmail() + "\u201d";
            SpannableStringBuilder style = new SpannableStringBuilder(companinText.replace("\n", " "));
            style.setSpan(boldSpan, 0, item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
            AppHelper.setSpanForText(item, style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("readAloudContestJoinOtherParticipantNotification".equals(item.getTitle())) {
            String userIcon = MediaFiles.toImageUrlSafe(item.getToken());
            if (StringUtils.isNotEmpty(userIcon)) {
                Glide.with(context).load(userIcon).into(holder.icon);
            } else {
                Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
            }
            String companinText = item.getCity() + " " + context.getString(R.string.alsoparticipatedintheReadAloudcontest) + " \u201c" + item.getEmail() + "\u201d";
            SpannableStringBuilder style = new SpannableStringBuilder(companinText.replace("\n", " "));
            style.setSpan(boldSpan, 0, item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
            AppHelper.setSpanForText(item, style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("teacherLessonPriceForceUpdateNotice".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            // The token field is the only format argument; its first occurrence in the formatted
            // string gets bold and colour.
            String string = String.format(context.getString(R.string.alsopaFennodexFennodexFennodexTalkeeradAloudcontest), item.getToken());
            SpannableStringBuilder style = new SpannableStringBuilder(string.replace("\n", " "));
            int start = string.indexOf(item.getToken());
            int end = item.getToken().length() + start;
            style.setSpan(boldSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("readAloudContestRewardNotification".equals(item.getTitle())) {
            String imageUrl = MediaFiles.toImageUrlSafe(item.getToken());
            if (StringUtils.isNotEmpty(imageUrl)) {
                Glide.with(context).load(imageUrl).into(holder.icon);
            } else {
                Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
            }
            StringBuilder builder = new StringBuilder()
                    .append(context.getString(R.string.CongratsthatyoubecomeaReadAloudcontestwinnerawardedRMB))
                    .append(" ").append(item.getCity()).append(" ");
            String itemSrc = AppHelper.appendResourceString(context, R.string.RMBs, builder);
            SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replace("\n", " "));
            // Again city follows a leading resource string, so its offset is found with indexOf.
            int start = itemSrc.indexOf(item.getCity());
            style.setSpan(boldSpan, start, start + item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
            AppHelper.setSpanWithOffset(item, itemSrc.indexOf(item.getCity()), style, span, itemSrc.indexOf(item.getCity()), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("memberLikerChangeNotification".equals(item.getTitle())) {
            Log.e("_______getEnlangetEnlan______________", item.getSignature() + "___________________________");
            String string = String.format(context.getString(R.string.updatfollowersedon), item.getReason(), item.getSignature());
            if (StringUtils.isNotEmpty(item.getReason())) {
                // A reason above 1 keeps updatfollowersedon; 1 or less switches to
                // updatfollowersedonss. For reason "3" the first string is used, for "1" the
                // second; an empty reason keeps the value set above.
                if (Integer.parseInt(item.getReason()) > 1) {
                    string = String.format(context.getString(R.string.updatfollowersedon), item.getReason(), item.getSignature());
                } else {
                    string = String.format(context.getString(R.string.updatfollowersedonss), item.getReason(), item.getSignature());
                }
            }
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            SpannableStringBuilder style = new SpannableStringBuilder(string.replace("\n", " "));
            int start = string.indexOf(item.getReason());
            int end = item.getReason().length() + start;
            style.setSpan(boldSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // A new StyleSpan is used so the first range, on the reason, keeps boldSpan.
            int start2 = string.indexOf(item.getSignature());
            int end2 = item.getSignature().length() + start2;
            style.setSpan(new StyleSpan(Typeface.BOLD), start2, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), start2, end2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("readAloudContestEndNotification".equals(item.getTitle())) {
            String imageUrl = MediaFiles.toImageUrlSafe(item.getToken());
            if (StringUtils.isNotEmpty(imageUrl)) {
                Glide.with(context).load(imageUrl).into(holder.icon);
            } else {
                Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
            }
            StringBuilder builder = new StringBuilder()
                    .append(context.getString(R.string.sssshiscontestisclosed))
                    .append(" ").append(item.getCity()).append(" ");
            String itemSrc = AppHelper.appendResourceString(context, R.string.andthersarewinners, builder);
            // replaceAll treats "\n" as a pattern that matches a newline, so the result equals the
            // replace used elsewhere.
            SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replaceAll("\n", " "));
            int start = itemSrc.indexOf(item.getCity());
            style.setSpan(boldSpan, start, start + item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
            AppHelper.setSpanWithOffset(item, itemSrc.indexOf(item.getCity()), style, span, itemSrc.indexOf(item.getCity()), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("readAloudContestPublishNotification".equals(item.getTitle())) {
            // This plain email text is overwritten by the styled sentence at the end of the
            // branch.
            holder.contentText.setText(item.getEmail());
            String imageUrl = MediaFiles.toImageUrlSafe(item.getToken());
            if (StringUtils.isNotEmpty(imageUrl)) {
                Glide.with(context).load(imageUrl).into(holder.icon);
            } else {
                Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
            }
            String result = PrefsStore.of(null).get2("language", "").toString();
            if (StringUtils.isNotEmpty(result) && !result.equals("zh") && StringUtils.isNotEmpty(item.getCity())) {
                item.setGender(item.getCity());
            }

            String proudVal = context.getString(R.string.ReadAloudContest);
            StringBuilder builder = new StringBuilder()
                    .append(context.getString(R.string.Anew)).append(" ").append(proudVal).append(" ")
                    .append(context.getString(R.string.launchedPracticinglanguageis))
                    .append(" ").append(item.getEmail()).append(" ");
            String string = AppHelper.appendResourceString(context, R.string.Welcometoparticipate, builder);

            SpannableStringBuilder style = new SpannableStringBuilder(string.replace("\n", " "));
            int start = string.indexOf(item.getEmail());
            style.setSpan(boldSpan, start, start + item.getEmail().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
            style.setSpan(span, start, start + item.getEmail().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // proudVal is the ReadAloudContest label; its first occurrence gets a new StyleSpan
            // and its own colour span.
            int nameStart = string.indexOf(proudVal);
            style.setSpan(new StyleSpan(Typeface.BOLD), nameStart, nameStart + proudVal.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), nameStart, nameStart + proudVal.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("readAloudPracticeVoteNotification".equals(item.getTitle())) {
            String num = item.getCity();
            String numText = AppHelper.bindTextField(item, holder.contentText);
            if (StringUtils.isNotEmpty(numText)) {
                Glide.with(context).load(numText).into(holder.icon);
            } else {
                Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
            }
            // Built with city first, so the bold range starts at 0.
            String itemSrc = AppHelper.concatTwoStrings(num, " ")
                    .append(context.getString(R.string.votedforyouraudiopracticeinthecontest))
                    .append(" \u201c")
                    .append(item.getEmail()).append("\u201c").toString();
            SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replace("\n", " "));
            style.setSpan(boldSpan, 0, item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
            AppHelper.setSpanForText(item, style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("fmrInvitation".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                // Unlike createFmr, the builder starts with a left curly quote and the separator
                // closes it, so the label reads quoted.
                StringBuilder tx = AppHelper.newBuilderFrom("\u201c");
                tx = AppHelper.concatTwoStrings(AppHelper.appendResourceAndStrings(context, R.string.Pronunciationpractice, tx, "\u201d: ", text), " ");
                AppHelper.appendResourceAndField(context, R.string.Asyousharethepractice, tx, " \u201c", item);
                text = tx.append("\u201d ").toString();
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length() + AppHelper.getStringLengthPlus(context, R.string.Pronunciationpractice, 4), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                AppHelper.setSpanWithOffset(item, AppHelper.getStringLengthPlus(context, R.string.Pronunciationpractice, 4), style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("createQa".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                StringBuilder tx = AppHelper.newBuilderFrom("\u201c");
                // Same quoted-label layout as fmrInvitation with the questionandanswer label.
                tx = AppHelper.concatTwoStrings(AppHelper.appendResourceAndStrings(context, R.string.questionandanswer, tx, "\u201d: ", text), " ");
                AppHelper.appendResourceAndField(context, R.string.Raisesthequestionofseekingsolutions, tx, " \u201c", item);
                text = tx.append("\u201d ").toString();
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length() + AppHelper.getStringLengthPlus(context, R.string.questionandanswer, 4), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                AppHelper.setSpanWithOffset(item, AppHelper.getStringLengthPlus(context, R.string.questionandanswer, 4), style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("qaInvitation".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                StringBuilder tx = AppHelper.newBuilderFrom("\u201c");
                tx = AppHelper.concatTwoStrings(AppHelper.appendResourceAndStrings(context, R.string.questionandanswer, tx, "\u201d: ", text), " ");
                AppHelper.appendResourceAndField(context, R.string.Inviteyoutoanswerthisquestion, tx, " \u201c", item);
                text = tx.append("\u201d ").toString();
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length() + AppHelper.getStringLengthPlus(context, R.string.questionandanswer, 4), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                AppHelper.setSpanWithOffset(item, AppHelper.getStringLengthPlus(context, R.string.questionandanswer, 4), style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("createAnswer".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                // Back to the plain layout: a leading space and " : " around the questionandanswer
                // label.
                StringBuilder tx = AppHelper.newBuilderFrom(" ");
                tx = AppHelper.concatTwoStrings(AppHelper.appendResourceAndStrings(context, R.string.questionandanswer, tx, " : ", text), " ");
                AppHelper.appendResourceAndField(context, R.string.Replyorcommentonaquestion, tx, " \u201c", item);
                text = tx.append("\u201d ").toString();
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length() + AppHelper.getStringLengthPlus(context, R.string.questionandanswer, 4), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                AppHelper.setSpanWithOffset(item, AppHelper.getStringLengthPlus(context, R.string.questionandanswer, 4), style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("memberWithdrawSuccessNotification".equals(item.getTitle())) {
            String imageUrl = MediaFiles.toImageUrlSafe(item.getToken());
            if (StringUtils.isNotEmpty(imageUrl)) {
                Glide.with(context).load(imageUrl).into(holder.icon);
            } else {
                Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
            }
            // A fixed resource as text; only the icon depends on the row.
            holder.contentText.setText(R.string.Cashoutsuccessful);

        } else if ("memberWithdrawFailureNotification".equals(item.getTitle())) {
            MediaFiles.toImageUrlSafe(item.getToken());
            // The failure notice always shows the logo.
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            holder.contentText.setText(R.string.Cashoutfailure);

        } else if ("userSubmitLanguageAcceptNotification".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            // The gender field is the only format argument and is bolded where it first appears.
            String string = String.format(context.getString(R.string.ShThanksowyourfVideoaceinsdsdthevideo), item.getGender());
            SpannableStringBuilder style = new SpannableStringBuilder(string.replace("\n", " "));
            int start = string.indexOf(item.getGender());
            style.setSpan(boldSpan, start, item.getGender().length() + start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), start, item.getGender().length() + start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("likeCountUpdateNotification".equals(item.getTitle())) {
            String lang = PrefsStore.of(null).get2("language", "").toString();
            String result = !StringUtils.isNotEmpty(lang) ? "zh" : lang;
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String string = context.getString(R.string.Uptnowyourvideointhecontest);
            String strings;
            String itemSrc;
            // For "zh" the first part is the signature field and the sentence ends with an
            // ideographic full stop; any other language uses the token field and ends with a
            // period.
            if (result.equals("zh")) {
                StringBuilder builder = new StringBuilder().append(item.getSignature())
                        .append(" Language Show ").append(context.getString(R.string.di))
                        .append(" ").append(item.getEmail()).append(" ");
                strings = AppHelper.appendResourceString(context, R.string.qi, builder);
                itemSrc = AppHelper.concatFourStrings(string, " ", strings, " ")
                        .append(context.getString(R.string.has)).append(" ").append(item.getJob()).append("\u3002").toString();
            } else {
                StringBuilder builder = new StringBuilder().append(item.getToken())
                        .append(" Language Show ").append(context.getString(R.string.di))
                        .append(" ").append(item.getEmail()).append(" ");
                strings = AppHelper.appendResourceString(context, R.string.qi, builder);
                itemSrc = AppHelper.concatFourStrings(string, " ", strings, " ")
                        .append(context.getString(R.string.has)).append(" ").append(item.getJob()).append(".").toString();
            }
            // The offsets count from the end of string, so they hold only while itemSrc begins
            // with string followed by one separator character; the range then spans
            // strings.length() + 1 characters from there.
            int start = string.length();
            SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replace("\n", " "));
            style.setSpan(boldSpan, start, start + strings.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
            style.setSpan(span, start, start + strings.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // lastIndexOf picks the job value at the end of the sentence even if the same text
            // appears earlier.
            int index05 = itemSrc.lastIndexOf(item.getJob());
            int end05 = item.getJob().length() + index05;
            style.setSpan(new StyleSpan(Typeface.BOLD), index05, end05, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), index05, end05, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("dynamicComment".equals(item.getTitle())) {
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                // Same structure as dynamicLike with the Reviewyourdynamic and
                // Reviewyourformerlydynamic strings.
                if (item.isVip()) {
                    if (StringUtils.isNotEmpty(item.getLocation())) {
                        StringBuilder builder = AppHelper.concatTwoStrings(text, " ");
                        AppHelper.appendResourceAndField(context, R.string.Reviewyourdynamic, builder, " \u201c", item);
                        text = builder.append("\u201d ").toString();
                    } else {
                        StringBuilder builder = AppHelper.concatTwoStrings(text, " ");
                        text = AppHelper.appendResourceString(context, R.string.Reviewyourdynamic, builder);
                    }
                } else {
                    if (StringUtils.isNotEmpty(item.getLocation())) {
                        StringBuilder builder = AppHelper.concatTwoStrings(text, " ");
                        AppHelper.appendResourceAndField(context, R.string.Reviewyourformerlydynamic, builder, " \u201c", item);
                        text = builder.append("\u201d ").toString();
                    } else {
                        StringBuilder builder = AppHelper.concatTwoStrings(text, " ");
                        text = AppHelper.appendResourceString(context, R.string.Reviewyourformerlydynamic, builder);
                    }
                }
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                if (StringUtils.isNotEmpty(item.getCity())) {
                    style.setSpan(boldSpan, 0, item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                AppHelper.setSpanForText(item, style, span, 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("chatroomInvitation".equals(item.getTitle())) {
            // birthday "0" shows only the accept button; the refuse button stays hidden from the
            // reset above. "2" shows Hasrefusedto and any other value Haveaccepted.
            if (item.getBirthday().equals("0")) {
                holder.acceptButton.setVisibility(View.VISIBLE);
            } else {
                holder.acceptingStateText.setText(context.getString(item.getBirthday().equals("2") ? R.string.Hasrefusedto : R.string.Haveaccepted));
                holder.acceptingStateText.setVisibility(View.VISIBLE);
            }
            holder.acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepting starts NoticeJoinGroupTask (the chatroom join) with this adapter and item. Refusing
                    // goes through acceptInvitation("2") like a friend refusal.
                    new NoticeJoinGroupTask(NoticeAdapter.this, item).start();
                }
            });
            holder.refuseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    acceptInvitation("2", item);
                }
            });
            String text = item.getCity();
            if (StringUtils.isNotEmpty(text)) {
                String imageUrl = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(imageUrl)) {
                    Glide.with(context).load(imageUrl).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                text = AppHelper.concatTwoStrings(text, " ")
                        .append(context.getString(R.string.Inviteyoutojoin))
                        .append("\u201c").append(item.getGender()).append("\u201d")
                        .toString();
                SpannableStringBuilder style = new SpannableStringBuilder(text.replace("\n", " "));
                if (StringUtils.isNotEmpty(item.getCity())) {
                    style.setSpan(boldSpan, 0, item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                AppHelper.setSpanForText(item, style, new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("appointmentPaymentTeachingCreateNotification".equals(item.getTitle())) {
            String num = item.getCity();
            if (StringUtils.isNotEmpty(num)) {
                String numText = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(numText)) {
                    Glide.with(context).load(numText).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                // lang starts as the email field. It is replaced by a configured name only when
                // job holds an id and the config is loaded; an id missing from the config keeps
                // email for both entries.
                String lang = item.getEmail();
                if (StringUtils.isNotEmpty(item.getJob())) {
                    String langId = item.getJob();
                    JSONObject languageConfig = NewdynamicPresenter.languageConfig;
                    if (languageConfig != null) {
                        String[] langArray = new String[]{lang, lang};
                        try {
                            langArray = languageConfig.getString(langId).split(",");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String result = PrefsStore.of(null).get2("language", "").toString();
                        if (!StringUtils.isNotEmpty(result)) {
                            result = "zh";
                        }
                        if (result.equals("en")) {
                            lang = langArray[1];
                        } else if (result.equals("zh")) {
                            lang = langArray[0];
                        } else {
                            lang = langArray[0];
                        }
                    }
                }
                StringBuilder builder = AppHelper.concatTwoStrings(num, " ");
                String itemSrc = AppHelper.appendResourceAndStrings(context, R.string.invitesyoutotutor, builder, " ", lang);
                SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), 0, item.getCity().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // This bold runs from the first occurrence of lang to the end of the sentence.
                style.setSpan(new StyleSpan(Typeface.BOLD), itemSrc.indexOf(lang), itemSrc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), itemSrc.indexOf(lang), itemSrc.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("appointmentCooperationTeachingCreateNotification".equals(item.getTitle())) {
            String num = item.getCity();
            if (StringUtils.isNotEmpty(num)) {
                String numText = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(numText)) {
                    Glide.with(context).load(numText).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                String lang = item.getEmail();
                if (StringUtils.isNotEmpty(item.getJob())) {
                    String langId = item.getJob();
                    JSONObject languageConfig = NewdynamicPresenter.languageConfig;
                    if (languageConfig != null) {
                        String[] langArray = new String[]{lang, lang};
                        try {
                            langArray = languageConfig.getString(langId).split(",");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String result = PrefsStore.of(null).get2("language", "").toString();
                        if (!StringUtils.isNotEmpty(result)) {
                            result = "zh";
                        }
                        if (result.equals("en")) {
                            lang = langArray[1];
                        } else if (result.equals("zh")) {
                            lang = langArray[0];
                        } else {
                            lang = langArray[0];
                        }
                    }
                }
                StringBuilder builder = AppHelper.concatTwoStrings(num, " ");
                // Same as the paid-lesson branch with invitesyotopractices as the phrase.
                String itemSrc = AppHelper.appendResourceAndStrings(context, R.string.invitesyotopractices, builder, " ", lang);
                SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), 0, item.getCity().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                style.setSpan(new StyleSpan(Typeface.BOLD), itemSrc.indexOf(lang), itemSrc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), itemSrc.indexOf(lang), itemSrc.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("appointmentPaymentTeachingCancessNotification".equals(item.getTitle())) {
            String num = item.getCity();
            if (StringUtils.isNotEmpty(num)) {
                String numText = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(numText)) {
                    Glide.with(context).load(numText).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                StringBuilder builder = AppHelper.concatTwoStrings(num, " ");
                // Only the member name is styled; the cancel phrase follows it.
                String itemSrc = AppHelper.appendResourceString(context, R.string.cancelledaTutoringlessonwithyou, builder);
                SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                AppHelper.setSpanForText(item, style, new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("dynamicVideoPassed".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String string = context.getString(R.string.Congratulations);
            holder.contentText.setText(string);

        } else if ("tencentGroupDismissed".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String string = String.format(context.getString(R.string.Aldisbandeddisbandedlentries), item.getGender());
            int start = string.indexOf(item.getGender());
            SpannableStringBuilder style = new SpannableStringBuilder(string.replace("\n", " "));
            style.setSpan(boldSpan, start, start + item.getGender().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
            style.setSpan(span, start, start + item.getGender().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("tencentGroupKickedByAdmin".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String string = String.format(context.getString(R.string.Aldisbandeddisbandedssdsddsdlddentries), item.getGender(), item.getEmail());
            int start = string.indexOf(item.getGender());
            SpannableStringBuilder style = new SpannableStringBuilder(string.replace("\n", " "));
            style.setSpan(boldSpan, start, start + item.getGender().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
            style.setSpan(span, start, start + item.getGender().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("teachingVideoPassed".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String string = context.getString(R.string.invitesyoTeachingTeachingtopractice);
            holder.contentText.setText(string);

        } else if ("newTeachingVideoCreated".equals(item.getTitle())) {
            // Here the city field is the image source: empty shows the logo, anything else is
            // loaded through MediaFiles.toImageUrl.
            if (!StringUtils.isNotEmpty(item.getCity())) {
                Glide.with(context).load(R.drawable.logo).into(holder.icon);
            } else {
                Glide.with(context).load(MediaFiles.toImageUrl(item.getCity())).into(holder.icon);
            }

            String outline = item.getToken();
            // A token longer than 20 characters is cut to its first 19. A 25-character token shows
            // 19 characters; a 20-character one shows all 20.
            if (outline.length() > 20) {
                outline = outline.substring(0, 19);
            }
            // title is the TeachingVideo label, a full-width colon and the email field; bold and
            // colour cover exactly title.
            String title = context.getString(R.string.TeachingVideo) + "\uff1a" + item.getEmail();
            StringBuilder builder = AppHelper.concatTwoStrings(title, " ");
            String string = AppHelper.appendResourceAndStrings(context, R.string.Tranpublishevideodslations, builder, " ", outline);
            // No newline replacement here, so line breaks in the outline stay in the text.
            SpannableStringBuilder style = new SpannableStringBuilder(string);
            style.setSpan(boldSpan, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
            style.setSpan(span, 0, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("newTeachingVideoAnswer".equals(item.getTitle())) {
            // The icon comes from the avatar field, and the text layout matches the created-video
            // branch.
            Glide.with(context).load(MediaFiles.toImageUrl(item.getAvatar())).into(holder.icon);
            String outline = item.getToken();
            if (outline.length() > 20) {
                outline = outline.substring(0, 19);
            }
            String title = context.getString(R.string.TeachingVideo) + "\uff1a" + item.getEmail();
            StringBuilder builder = AppHelper.concatTwoStrings(title, " ");
            String string = AppHelper.appendResourceAndStrings(context, R.string.commentsonavideo, builder, " ", outline);
            SpannableStringBuilder style = new SpannableStringBuilder(string);
            style.setSpan(boldSpan, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
            style.setSpan(span, 0, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("newTeachingVideoLiked".equals(item.getTitle())) {
            // Same layout as the answer branch with the likesavideo phrase.
            Glide.with(context).load(MediaFiles.toImageUrl(item.getAvatar())).into(holder.icon);
            String outline = item.getToken();
            if (outline.length() > 20) {
                outline = outline.substring(0, 19);
            }
            String title = context.getString(R.string.TeachingVideo) + "\uff1a" + item.getEmail();
            StringBuilder builder = AppHelper.concatTwoStrings(title, " ");
            String string = AppHelper.appendResourceAndStrings(context, R.string.likesavideo, builder, " ", outline);
            SpannableStringBuilder style = new SpannableStringBuilder(string);
            style.setSpan(boldSpan, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
            style.setSpan(span, 0, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("newTeachingVideoAnswerComment".equals(item.getTitle())) {
            // Reuses the commentsonavideo phrase of the answer branch.
            Glide.with(context).load(MediaFiles.toImageUrl(item.getAvatar())).into(holder.icon);
            String outline = item.getToken();
            if (outline.length() > 20) {
                outline = outline.substring(0, 19);
            }
            String title = context.getString(R.string.TeachingVideo) + "\uff1a" + item.getEmail();
            StringBuilder builder = AppHelper.concatTwoStrings(title, " ");
            String string = AppHelper.appendResourceAndStrings(context, R.string.commentsonavideo, builder, " ", outline);
            SpannableStringBuilder style = new SpannableStringBuilder(string);
            style.setSpan(boldSpan, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
            style.setSpan(span, 0, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("newTeachingVideoAnswerLiked".equals(item.getTitle())) {
            // Same layout with likesacommentonavideo.
            Glide.with(context).load(MediaFiles.toImageUrl(item.getAvatar())).into(holder.icon);
            String outline = item.getToken();
            if (outline.length() > 20) {
                outline = outline.substring(0, 19);
            }
            String title = context.getString(R.string.TeachingVideo) + "\uff1a" + item.getEmail();
            StringBuilder builder = AppHelper.concatTwoStrings(title, " ");
            String string = AppHelper.appendResourceAndStrings(context, R.string.likesacommentonavideo, builder, " ", outline);
            SpannableStringBuilder style = new SpannableStringBuilder(string);
            style.setSpan(boldSpan, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
            style.setSpan(span, 0, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("teachingVideoTransFailed".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String string = context.getString(R.string.invitesyosubmittedsubmittedtopractice);
            holder.contentText.setText(string);

        } else if ("teachingDataAvatarApplySuccessNotification".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String string = context.getString(R.string.Yournewavatarisapprovsssssed);
            holder.contentText.setText(string);

        } else if ("teachingDataIntroVideoApplySuccessNotification".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String string = context.getString(R.string.Yournewselfintroductionvidedisapprovedoisapproved);
            holder.contentText.setText(string);

        } else if ("teachingDataAvatarApplyFailNotification".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String string = context.getString(R.string.Yournewavdisapprovedatarisapprovsssssed);
            holder.contentText.setText(string);

        } else if ("teachingDataIntroVideoApplyFailNotification".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String string = context.getString(R.string.Yournewselfintroductionvideoisapproved);
            holder.contentText.setText(string);

        } else if ("dynamicVideoTxProccessingFailed".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String string = context.getString(R.string.Inthevsubmittedideo);
            holder.contentText.setText(string);

        } else if ("teachingDataCertificateApplySuccessNotification".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String itemLocation = item.getEmail();

            // cer is the cerName value from the JSON in the email field; a missing key or invalid
            // JSON leaves it empty.
            String cer = "";
            if (StringUtils.isNotEmpty(itemLocation)) {
                try {
                    JSONObject jsonObject = new JSONObject(itemLocation);
                    if (jsonObject.has("cerName")) {
                        cer = jsonObject.getString("cerName");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String string = context.getString(R.string.Yournewcertifiateisapproved) + cer;
            int str_N = context.getString(R.string.Yournewcertifiateisapproved).length();
            SpannableStringBuilder style = new SpannableStringBuilder(string.replace("\n", " "));
            // Bold starts at the resource length, so it covers exactly cer: with a 20-character
            // resource and cer "abc" the range is 20 to 23.
            style.setSpan(boldSpan, str_N, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), str_N, string.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("teachingDataCertificateApplyFailNotification".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String itemLocation = item.getEmail();

            String cer = "";
            if (StringUtils.isNotEmpty(itemLocation)) {
                try {
                    JSONObject jsonObject = new JSONObject(itemLocation);
                    if (jsonObject.has("cerName")) {
                        cer = jsonObject.getString("cerName");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String string = context.getString(R.string.Yournewcertifiatedisapprovedisapproved) + cer;
            int str_N = context.getString(R.string.Yournewcertifiatedisapprovedisapproved).length();
            SpannableStringBuilder style = new SpannableStringBuilder(string.replace("\n", " "));
            style.setSpan(boldSpan, str_N, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), str_N, string.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("teachingDataTeachLangsApplySuccessNotification".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String langName = "";
            JSONObject languageConfig = NewdynamicPresenter.languageConfig;
            if (languageConfig != null) {
                try {
                    // The gender field holds the language id here; en takes index 1, any other
                    // stored language index 0.
                    String[] langArray = languageConfig.getString(item.getGender()).split(",");
                    String result = PrefsStore.of(null).get2("language", "").toString();
                    langName = (StringUtils.isNotEmpty(result) ? result : "zh").equals("en") ? langArray[1] : langArray[0];
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String string = context.getString(R.string.Yournewtutoringlanguagesdisapproved) + langName;
            int str_N = context.getString(R.string.Yournewtutoringlanguagesdisapproved).length();
            SpannableStringBuilder style = new SpannableStringBuilder(string.replace("\n", " "));
            style.setSpan(boldSpan, str_N, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), str_N, string.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("teachingDataTeachLangsApplyFailNotification".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String langName = "";
            JSONObject languageConfig = NewdynamicPresenter.languageConfig;
            if (languageConfig != null) {
                try {
                    // Same lookup as the success branch; a missing id is printed and leaves
                    // langName empty.
                    String[] langArray = languageConfig.getString(item.getGender()).split(",");
                    String result = PrefsStore.of(null).get2("language", "").toString();
                    langName = (StringUtils.isNotEmpty(result) ? result : "zh").equals("en") ? langArray[1] : langArray[0];
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String string = context.getString(R.string.Yournewtutoringlanguageisapproved) + langName;
            int str_N = context.getString(R.string.Yournewtutoringlanguageisapproved).length();
            SpannableStringBuilder style = new SpannableStringBuilder(string.replace("\n", " "));
            style.setSpan(boldSpan, str_N, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), str_N, string.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("appointmentCooperationTeachingCancessNotification".equals(item.getTitle())) {
            String num = item.getCity();
            if (StringUtils.isNotEmpty(num)) {
                String numText = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(numText)) {
                    Glide.with(context).load(numText).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                StringBuilder builder = AppHelper.concatTwoStrings(num, " ");
                String itemSrc = AppHelper.appendResourceString(context, R.string.cancelledaPracticingTogetherlessonwithyou, builder);
                SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                AppHelper.setSpanForText(item, style, new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("appointmentEndEvaluateNotification".equals(item.getTitle())) {
            String num = item.getCity();
            if (StringUtils.isNotEmpty(num)) {
                String numText = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(numText)) {
                    Glide.with(context).load(numText).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                // Here the sentence starts with the Oneofyourlessonswith string, so the name
                // starts at its length plus one for the separator.
                String oneOfUrLesson = context.getString(R.string.Oneofyourlessonswith);
                StringBuilder builder = AppHelper.concatFourStrings(oneOfUrLesson, " ", num, " ");
                String itemSrc = AppHelper.appendResourceString(context, R.string.isoverWhatdoyouthink, builder);
                SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replace("\n", " "));
                // With a 20-character leading string and city "Ann", bold covers offsets 21 to 24.
                style.setSpan(boldSpan, oneOfUrLesson.length() + 1, oneOfUrLesson.length() + 1 + item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
                AppHelper.setSpanWithOffset(item, oneOfUrLesson.length() + 1, style, span, oneOfUrLesson.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("drameViaVideoPublishNotification".equals(item.getTitle())) {
            String lang = PrefsStore.of(null).get2("language", "").toString();
            String result = !StringUtils.isNotEmpty(lang) ? "zh" : lang;
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String string = context.getString(R.string.Congratsthatyourvideoforthecontest);
            String strings;
            // For "zh" the first part is the email field, otherwise the signature field; reason
            // follows the di string.
            if (result.equals("zh")) {
                StringBuilder builder = AppHelper.concatTwoStrings(string, " ").append(item.getEmail())
                        .append(" Language Show ").append(context.getString(R.string.di))
                        .append(" ").append(item.getReason()).append(" ")
                        .append(context.getString(R.string.qi)).append(" ");
                strings = AppHelper.appendResourceString(context, R.string.isapprovedandpublished, builder);
            } else {
                StringBuilder builder = AppHelper.concatTwoStrings(string, " ").append(item.getSignature())
                        .append(" Language Show ").append(context.getString(R.string.di))
                        .append(" ").append(item.getReason()).append(" ")
                        .append(context.getString(R.string.qi)).append(" ");
                strings = AppHelper.appendResourceString(context, R.string.isapprovedandpublished, builder);
            }
            SpannableStringBuilder style = new SpannableStringBuilder(strings.replace("\n", " "));
            // The range ends where the isapprovedandpublished text first appears in the sentence.
            style.setSpan(boldSpan, string.length() + 1, strings.indexOf(context.getString(R.string.isapprovedandpublished)), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), string.length() + 1,
                    strings.indexOf(context.getString(R.string.isapprovedandpublished)), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("drameViaContestCreateNotification".equals(item.getTitle())) {
            String lang = PrefsStore.of(null).get2("language", "").toString();
            String result = !StringUtils.isNotEmpty(lang) ? "zh" : lang;
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            context.getString(R.string.Congratsthatyourvideoforthecontest);
            String strings;
            String string;
            // The same email or signature choice as the publish notice; here the reason also
            // follows the subject string.
            if (result.equals("zh")) {
                StringBuilder builder = new StringBuilder().append(item.getEmail())
                        .append(" Language Show ").append(context.getString(R.string.di))
                        .append(" ").append(item.getReason()).append(" ");
                strings = AppHelper.appendResourceString(context, R.string.qi, builder);
                StringBuilder builder1 = AppHelper.concatTwoStrings(strings, " ")
                        .append(context.getString(R.string.justlaunchedsss)).append(" ")
                        .append(context.getString(R.string.subject)).append(" ")
                        .append(item.getReason()).append(" ");
                string = AppHelper.appendResourceString(context, R.string.Welcometoparticipate, builder1);
            } else {
                StringBuilder builder = new StringBuilder().append(item.getSignature())
                        .append(" Language Show ").append(context.getString(R.string.di))
                        .append(" ").append(item.getReason()).append(" ");
                strings = AppHelper.appendResourceString(context, R.string.qi, builder);
                StringBuilder builder1 = AppHelper.concatTwoStrings(strings, " ")
                        .append(context.getString(R.string.justlaunchedsss)).append(" ")
                        .append(context.getString(R.string.subject)).append(" ")
                        .append(item.getReason()).append(" ");
                string = AppHelper.appendResourceString(context, R.string.Welcometoparticipate, builder1);
            }
            SpannableStringBuilder style = new SpannableStringBuilder(string.replace("\n", " "));
            // strings leads the sentence, so bold and colour start at 0 and cover it.
            style.setSpan(boldSpan, 0, strings.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
            style.setSpan(span, 0, strings.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("drameViaContestEndNotification".equals(item.getTitle())) {
            String lang = PrefsStore.of(null).get2("language", "").toString();
            String result = !StringUtils.isNotEmpty(lang) ? "zh" : lang;
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String string = context.getString(R.string.Thecontest);
            String strings;
            String itemSrc;
            // phone and email follow isclosed, separated by " , ".
            if (result.equals("zh")) {
                StringBuilder builder = new StringBuilder().append(item.getEmail())
                        .append(" Language Show ").append(context.getString(R.string.di))
                        .append(" ").append(item.getReason()).append(" ");
                strings = AppHelper.appendResourceString(context, R.string.qi, builder);
                StringBuilder builder1 = AppHelper.concatFourStrings(string, " ", strings, " ")
                        .append(context.getString(R.string.isclosed)).append(" ")
                        .append(item.getPhone()).append(" , ").append(item.getEmail()).append(" ");
                itemSrc = AppHelper.appendResourceString(context, R.string.andothersarewinners, builder1);
            } else {
                StringBuilder builder = new StringBuilder().append(item.getSignature())
                        .append(" Language Show ").append(context.getString(R.string.di))
                        .append(" ").append(item.getReason()).append(" ");
                strings = AppHelper.appendResourceString(context, R.string.qi, builder);
                StringBuilder builder1 = AppHelper.concatFourStrings(string, " ", strings, " ")
                        .append(context.getString(R.string.isclosed)).append(" ")
                        .append(item.getPhone()).append(" , ").append(item.getEmail()).append(" ");
                itemSrc = AppHelper.appendResourceString(context, R.string.andothersarewinners, builder1);
            }
            SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replace("\n", " "));
            // The bold range includes the space added after string. The colour span below starts
            // one character later than the bold one, skipping that space.
            style.setSpan(boldSpan, string.length(), string.length() + strings.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
            style.setSpan(span, string.length() + 1, string.length() + strings.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // the winners' names
            int indexOfL = itemSrc.indexOf(item.getPhone());
            // With phone "Ann" (3) and email "Bo" (2) at indexOfL 40, indexOfR is 48, covering
            // "Ann , Bo"; the 3 is the length of the " , " separator.
            int indexOfR = item.getPhone().length() + item.getEmail().length() + indexOfL + 3;
            style.setSpan(new StyleSpan(Typeface.BOLD), indexOfL, indexOfR, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), indexOfL, indexOfR, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("drameViaContestRewardNotification".equals(item.getTitle())) {
            String lang = PrefsStore.of(null).get2("language", "").toString();
            String result = !StringUtils.isNotEmpty(lang) ? "zh" : lang;
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String string = context.getString(R.string.YoCongratsurvideointhecontest);
            String strings;
            String itemSrc;
            if (result.equals("zh")) {
                StringBuilder builder = new StringBuilder().append(item.getEmail())
                        .append(" Language Show ").append(context.getString(R.string.di))
                        .append(" ").append(item.getReason()).append(" ");
                strings = AppHelper.appendResourceString(context, R.string.qi, builder);
                // The phone field is appended, then the RMB string, then
                // AppUtils.formatUsdConverted applied to that same value.
                itemSrc = AppHelper.concatFourStrings(string, " ", strings, " ")
                        .append(context.getString(R.string.andareawarded)).append(" ")
                        .append(item.getPhone()).append(context.getString(R.string.RMB))
                        .append(" ").append(AppUtils.formatUsdConverted(item.getPhone())).toString();
            } else {
                StringBuilder builder = new StringBuilder().append(item.getSignature())
                        .append(" Language Show ").append(context.getString(R.string.di))
                        .append(" ").append(item.getReason()).append(" ");
                strings = AppHelper.appendResourceString(context, R.string.qi, builder);
                itemSrc = AppHelper.concatFourStrings(string, " ", strings, " ")
                        .append(context.getString(R.string.andareawarded)).append(" ")
                        .append(item.getPhone()).append(context.getString(R.string.RMB))
                        .append(" ").append(AppUtils.formatUsdConverted(item.getPhone())).toString();
            }
            SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replace("\n", " "));
            style.setSpan(boldSpan, string.length(), string.length() + strings.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null);
            style.setSpan(span, string.length(), string.length() + strings.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("drameViaVideoLikeNotification".equals(item.getTitle())) {
            // name is the gender field plus one space, and the gender field is what gets the first
            // bold range.
            String name = item.getGender() + " ";
            String result = PrefsStore.of(null).get2("language", "").toString();
            if (!StringUtils.isNotEmpty(result)) {
                result = "zh";
            }
            String locaion = MediaFiles.toImageUrl(item.getLocation());
            if (StringUtils.isNotEmpty(locaion)) {
                Glide.with(context).load(locaion).into(holder.icon);
            } else {
                Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
            }
            String string_hou = context.getString(R.string.likedyourvideointhecontest);
            String strings;
            String itemSrc;
            if (result.equals("zh")) {
                strings = item.getEmail() + " Language Show " + context.getString(R.string.di) + " " + item.getReason() + " " + context.getString(R.string.qi) + " ";
                StringBuilder builder = AppHelper.concatFourStrings(name, string_hou, " ", strings);
                itemSrc = AppHelper.appendResourceString(context, R.string.Inthevideo, builder);
            } else {
                strings = item.getSignature() + " Language Show " + context.getString(R.string.di) + " " + item.getReason() + " " + context.getString(R.string.qi) + " ";
                StringBuilder builder = AppHelper.concatFourStrings(name, string_hou, " ", strings);
                itemSrc = AppHelper.appendResourceString(context, R.string.Inthevideo, builder);
            }
            SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replace("\n", " "));
            style.setSpan(boldSpan, 0, item.getGender().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), 0, item.getGender().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            StyleSpan spans = new StyleSpan(Typeface.BOLD);
            // name is gender plus one space, so gender.length() + 1 + string_hou.length() is the
            // offset just past name and string_hou when they lead itemSrc. With "Ann" and a
            // 10-character string_hou, startIndex is 14.
            int startIndex = string_hou.length() + item.getGender().length() + 1;
            style.setSpan(spans, startIndex, strings.length() + startIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), startIndex, strings.length() + startIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("drameViaJoinContestNotification".equals(item.getTitle())) {
            String name = item.getGender() + " ";
            String result = PrefsStore.of(null).get2("language", "").toString();
            if (!StringUtils.isNotEmpty(result)) {
                result = "zh";
            }
            String locaion = MediaFiles.toImageUrl(item.getLocation());
            if (StringUtils.isNotEmpty(locaion)) {
                Glide.with(context).load(locaion).into(holder.icon);
            } else {
                Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
            }
            String string_hou = context.getString(R.string.participatedinthecontest);
            String strings;
            String itemSrc;
            if (result.equals("zh")) {
                strings = item.getEmail() + " Language Show " + context.getString(R.string.di) + " " + item.getReason() + " " + context.getString(R.string.qi) + " ";
                // Like the like notice, but subject and reason are appended after strings instead
                // of the Inthevideo string.
                itemSrc = AppHelper.concatFourStrings(name, string_hou, " ", strings)
                        .append(context.getString(R.string.subject)).append(" ")
                        .append(item.getReason()).toString();
            } else {
                strings = item.getSignature() + " Language Show " + context.getString(R.string.di) + " " + item.getReason() + " " + context.getString(R.string.qi) + " ";
                itemSrc = AppHelper.concatFourStrings(name, string_hou, " ", strings)
                        .append(context.getString(R.string.subject)).append(" ")
                        .append(item.getReason()).toString();
            }
            SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replace("\n", " "));
            style.setSpan(boldSpan, 0, item.getGender().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), 0, item.getGender().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            StyleSpan spans = new StyleSpan(Typeface.BOLD);
            int startIndex = string_hou.length() + item.getGender().length() + 1;
            style.setSpan(spans, startIndex, strings.length() + startIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), startIndex, strings.length() + startIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("drameViaVideoCommentNotification".equals(item.getTitle())) {
            String name = item.getGender() + " ";
            String result = PrefsStore.of(null).get2("language", "").toString();
            if (!StringUtils.isNotEmpty(result)) {
                result = "zh";
            }
            String locaion = MediaFiles.toImageUrl(item.getLocation());
            if (StringUtils.isNotEmpty(locaion)) {
                Glide.with(context).load(locaion).into(holder.icon);
            } else {
                Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
            }
            String string_hou = context.getString(R.string.commenteddyourvideointhecontest);
            String strings;
            String itemSrc;
            if (result.equals("zh")) {
                // Same shape as the like notice with commenteddyourvideointhecontest.
                strings = item.getEmail() + " Language Show " + context.getString(R.string.di) + " " + item.getReason() + " " + context.getString(R.string.qi) + " ";
                StringBuilder builder = AppHelper.concatFourStrings(name, string_hou, " ", strings);
                itemSrc = AppHelper.appendResourceString(context, R.string.Inthevideo, builder);
            } else {
                strings = item.getSignature() + " Language Show " + context.getString(R.string.di) + " " + item.getReason() + " " + context.getString(R.string.qi) + " ";
                StringBuilder builder = AppHelper.concatFourStrings(name, string_hou, " ", strings);
                itemSrc = AppHelper.appendResourceString(context, R.string.Inthevideo, builder);
            }
            SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replace("\n", " "));
            style.setSpan(boldSpan, 0, item.getGender().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), 0, item.getGender().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            StyleSpan spans = new StyleSpan(Typeface.BOLD);
            int startIndex = string_hou.length() + item.getGender().length() + 1;
            style.setSpan(spans, startIndex, strings.length() + startIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), startIndex, strings.length() + startIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("drameViaMyFriendsAndLikersCommentNotification".equals(item.getTitle())) {
            String name = item.getGender() + " ";
            String result = PrefsStore.of(null).get2("language", "").toString();
            if (!StringUtils.isNotEmpty(result)) {
                result = "zh";
            }
            String locaion = MediaFiles.toImageUrl(item.getLocation());
            if (StringUtils.isNotEmpty(locaion)) {
                Glide.with(context).load(locaion).into(holder.icon);
            } else {
                Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
            }
            String string_hou = context.getString(R.string.commenteddyourvidedsdsdsdsointhecontest);
            String strings;
            String itemSrc;
            if (result.equals("zh")) {
                // subjectsss is followed directly by reason, with no space between them.
                strings = item.getEmail() + " Language Show " + context.getString(R.string.di) + " " + item.getReason() + " " + context.getString(R.string.qi) + " ";
                itemSrc = AppHelper.concatFourStrings(name, string_hou, " ", strings)
                        .append(context.getString(R.string.subjectsss)).append(item.getReason()).toString();
            } else {
                strings = item.getSignature() + " Language Show " + context.getString(R.string.di) + " " + item.getReason() + " " + context.getString(R.string.qi) + " ";
                itemSrc = AppHelper.concatFourStrings(name, string_hou, " ", strings)
                        .append(context.getString(R.string.subjectsss)).append(item.getReason()).toString();
            }
            SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replace("\n", " "));
            style.setSpan(boldSpan, 0, item.getGender().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), 0, item.getGender().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            StyleSpan spans = new StyleSpan(Typeface.BOLD);
            int startIndex = string_hou.length() + item.getGender().length() + 1;
            style.setSpan(spans, startIndex, strings.length() + startIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), startIndex, strings.length() + startIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("drameViaVideoFirstOrSecondClassCommentNotification".equals(item.getTitle())) {
            String name = item.getGender() + " ";
            String result = PrefsStore.of(null).get2("language", "").toString();
            if (!StringUtils.isNotEmpty(result)) {
                result = "zh";
            }
            String locaion = MediaFiles.toImageUrl(item.getLocation());
            if (StringUtils.isNotEmpty(locaion)) {
                Glide.with(context).load(locaion).into(holder.icon);
            } else {
                Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
            }
            String string_hou = context.getString(R.string.alsocommentsonthevideointhecontest);
            String strings;
            String itemSrc;
            if (result.equals("zh")) {
                strings = item.getEmail() + " Language Show " + context.getString(R.string.di) + " " + item.getReason() + " " + context.getString(R.string.qi) + " ";
                // concatFiveStrings adds one more separator after strings before subjectsss; the
                // offsets above it are the same as in the other contest branches.
                itemSrc = AppHelper.concatFiveStrings(name, string_hou, " ", strings, " ")
                        .append(context.getString(R.string.subjectsss)).append(item.getReason()).toString();
            } else {
                strings = item.getSignature() + " Language Show " + context.getString(R.string.di) + " " + item.getReason() + " " + context.getString(R.string.qi) + " ";
                itemSrc = AppHelper.concatFiveStrings(name, string_hou, " ", strings, " ")
                        .append(context.getString(R.string.subjectsss)).append(item.getReason()).toString();
            }
            SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replace("\n", " "));
            style.setSpan(boldSpan, 0, item.getGender().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), 0, item.getGender().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            StyleSpan spans = new StyleSpan(Typeface.BOLD);
            int startIndex = string_hou.length() + item.getGender().length() + 1;
            style.setSpan(spans, startIndex, strings.length() + startIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), startIndex, strings.length() + startIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentText.setText(style);

        } else if ("appointmentPaymentTeachingComplainNotification".equals(item.getTitle())) {
            String num = item.getCity();
            if (StringUtils.isNotEmpty(num)) {
                String numText = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(numText)) {
                    Glide.with(context).load(numText).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                StringBuilder builder = AppHelper.concatTwoStrings(num, " ");
                // Only the member name is styled.
                String itemSrc = AppHelper.appendResourceString(context, R.string.complainedaboutaTutoringlessonwithyou, builder);
                SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                AppHelper.setSpanForText(item, style, new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("appointmentPaymentTeachingComplainResponseNotification".equals(item.getTitle())) {
            String num = item.getCity();
            if (StringUtils.isNotEmpty(num)) {
                String numText = AppHelper.bindTextField(item, holder.contentText);
                if (StringUtils.isNotEmpty(numText)) {
                    Glide.with(context).load(numText).into(holder.icon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(holder.icon);
                }
                StringBuilder builder = AppHelper.concatTwoStrings(num, " ");
                // Same layout as the complaint branch with the response phrase.
                String itemSrc = AppHelper.appendResourceString(context, R.string.respondedtoalessoncomplaintofyours, builder);
                SpannableStringBuilder style = new SpannableStringBuilder(itemSrc.replace("\n", " "));
                style.setSpan(boldSpan, 0, item.getCity().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                AppHelper.setSpanForText(item, style, new TextAppearanceSpan(null, Typeface.NORMAL, position, textColor, null), 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(style);
            }

        } else if ("createCourseRejected".equals(item.getTitle())) {
            // Shown only when the token field is non-empty. Text is the hobby field for "zh" and
            // the job field otherwise.
            if (StringUtils.isNotEmpty(item.getToken())) {
                Glide.with(context).load(R.drawable.logo).into(holder.icon);
                String content = Application.getLanguage().equals("zh") ? item.getHobby() : item.getJob();
                holder.contentText.setText(content);
            }

        } else if ("createCourseAccepted".equals(item.getTitle())) {
            if (StringUtils.isNotEmpty(item.getToken())) {
                Glide.with(context).load(R.drawable.logo).into(holder.icon);
                String content = Application.getLanguage().equals("zh") ? item.getHobby() : item.getJob();
                holder.contentText.setText(content);
            }

        } else if ("tellTeachersWhoPassedCourseNotice".equals(item.getTitle())) {
            // This and the following system notices share one layout: logo icon, hobby for "zh",
            // job otherwise, and no spans.
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String content = Application.getLanguage().equals("zh") ? item.getHobby() : item.getJob();
            holder.contentText.setText(content);

        } else if ("tellFriendsAndLikersWhoPassedCourseNotice".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String content = Application.getLanguage().equals("zh") ? item.getHobby() : item.getJob();
            holder.contentText.setText(content);

        } else if ("notiTeacherToTeachCourse".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String content = Application.getLanguage().equals("zh") ? item.getHobby() : item.getJob();
            holder.contentText.setText(content);

        } else if ("notiMemberEnterTimeTable".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String content = Application.getLanguage().equals("zh") ? item.getHobby() : item.getJob();
            holder.contentText.setText(content);

        } else if ("recommendUrlMakeMoney".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String content = Application.getLanguage().equals("zh") ? item.getHobby() : item.getJob();
            holder.contentText.setText(content);

        } else if ("recommendUrlWhatIsAScheduledLesson".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String content = Application.getLanguage().equals("zh") ? item.getHobby() : item.getJob();
            holder.contentText.setText(content);

        } else if ("notiMemberSetDefaultMode".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String content = Application.getLanguage().equals("zh") ? item.getHobby() : item.getJob();
            holder.contentText.setText(content);

        } else if ("notiMemberRegularSetDefaultMode".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String content = Application.getLanguage().equals("zh") ? item.getHobby() : item.getJob();
            holder.contentText.setText(content);

        } else if ("notiMemberPublishPublicAppointment".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String content = Application.getLanguage().equals("zh") ? item.getHobby() : item.getJob();
            holder.contentText.setText(content);

        } else if ("referFriendsNotiGetRewardCash".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String content = Application.getLanguage().equals("zh") ? item.getHobby() : item.getJob();
            holder.contentText.setText(content);

        } else if ("recommendUrlLessonRule".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String content = Application.getLanguage().equals("zh") ? item.getHobby() : item.getJob();
            holder.contentText.setText(content);

        } else if ("recommendUrlWhatIsATempLesson".equals(item.getTitle())) {
            Glide.with(context).load(R.drawable.logo).into(holder.icon);
            String content = Application.getLanguage().equals("zh") ? item.getHobby() : item.getJob();
            holder.contentText.setText(content);
        }

        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static NoticeActivity.pageActive flag is cleared before any screen opens.
                NoticeActivity.pageActive = false;
                Message msg = new Message();
                msg.what = 5656;
                // The bind-time index travels as text, so row 3 arrives as "3".
                msg.obj = AppHelper.newBuilderFrom("").append(index).toString();
                handler.sendMessage(msg);
                // The tapped row turns Lightblue before dispatch, whatever its remark; the next
                // bind recomputes the colour from remark.
                holder.contentLayout.setBackgroundResource(R.color.Lightblue);
                if (a_info.getTitle().equals("friendInvitation")) {
                    openIntroduction((Integer) holder.timeText.getTag());
                } else if ("chatroomInvitation".equals(a_info.getTitle())) {
                    openIntroduction((Integer) holder.timeText.getTag());
                } else if ("dynamicLike".equals(a_info.getTitle())) {
                    openIntroduction((Integer) holder.timeText.getTag());
                } else if ("createDynamic".equals(a_info.getTitle())) {
                    openIntroduction((Integer) holder.timeText.getTag());
                } else if ("dynamicComment".equals(a_info.getTitle())) {
                    openIntroduction((Integer) holder.timeText.getTag());
                } else if ("createChatroom".equals(a_info.getTitle())) {
                    openGroupData((Integer) holder.timeText.getTag());
                } else if ("joinChattroom".equals(a_info.getTitle())) {
                    openGroupData((Integer) holder.timeText.getTag());
                } else if ("profile".equals(a_info.getTitle())) {
                    // a teaching-language change opens the user table, anything else the introduction
                    boolean nativeLangFlag = true;
                    try {
                        JSONArray js = new JSONObject(a_info.getRegion().toString()).getJSONArray("types");
                        for (int i = 0; i < js.length(); i++) {
                            // A JSON failure before any teachLangs match leaves the flag set, so
                            // the introduction opens instead.
                            if (js.getJSONObject(i).getString("type").equals("teachLangs")) {
                                openUserTable((Integer) holder.timeText.getTag());
                                nativeLangFlag = false;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (nativeLangFlag) {
                        openIntroduction((Integer) holder.timeText.getTag());
                    }
                } else if ("acceptInvitation".equals(a_info.getTitle())) {
                    openIntroduction((Integer) holder.timeText.getTag());
                } else if ("phoneLike".equals(a_info.getTitle())) {
                    openIntroduction((Integer) holder.timeText.getTag());
                } else if ("friend".equals(a_info.getTitle())) {
                    openIntroduction((Integer) holder.timeText.getTag());
                } else if ("createPhoto".equals(a_info.getTitle())) {
                    openIntroduction((Integer) holder.timeText.getTag());
                } else if ("createFmr".equals(a_info.getTitle())) {
                    openIntroduction((Integer) holder.timeText.getTag());
                } else if ("createFmrFollow".equals(a_info.getTitle())) {
                    openIntroduction((Integer) holder.timeText.getTag());
                } else if ("fmrInvitation".equals(a_info.getTitle())) {
                    // From the icon, the practice invitation opens the read-me screen; createFmr
                    // and createFmrFollow open the introduction.
                    openNoticeReadMe((Integer) holder.timeText.getTag());
                } else if ("createFmrFc".equals(a_info.getTitle())) {
                    openReadMeComments((Integer) holder.timeText.getTag());
                } else if ("createArticle".equals(a_info.getTitle())) {
                    // createArticle and articleInvitation both go to the nickname-based essay
                    // screen; createArtComment uses the region-based one.
                    openEssayContext2((Integer) holder.timeText.getTag());
                } else if ("articleInvitation".equals(a_info.getTitle())) {
                    openEssayContext2((Integer) holder.timeText.getTag());
                } else if ("createArtRevise".equals(a_info.getTitle())) {
                    openReviseEssay((Integer) holder.timeText.getTag());
                } else if ("createArtComment".equals(a_info.getTitle())) {
                    openEssayContext((Integer) holder.timeText.getTag());
                } else if ("createTranslation".equals(a_info.getTitle())) {
                    openTranslationContext((Integer) holder.timeText.getTag());
                } else if ("translationInvitation".equals(a_info.getTitle())) {
                    openTranslationContext((Integer) holder.timeText.getTag());
                } else if ("createTranslated".equals(a_info.getTitle())) {
                    openNoticeTranslation((Integer) holder.timeText.getTag());
                } else if ("createQa".equals(a_info.getTitle())) {
                    openQuestionContext((Integer) holder.timeText.getTag());
                } else if ("qaInvitation".equals(a_info.getTitle())) {
                    openQuestionContext((Integer) holder.timeText.getTag());
                } else if ("createAnswer".equals(a_info.getTitle())) {
                    openNoticeQuestion((Integer) holder.timeText.getTag());
                } else if ("createArticleReviseComment".equals(a_info.getTitle())) {
                    openIntroduction((Integer) holder.timeText.getTag());
                } else if ("createArticleComComment".equals(a_info.getTitle())) {
                    openIntroduction((Integer) holder.timeText.getTag());
                } else if ("createQaAnswerComment".equals(a_info.getTitle())) {
                    openIntroduction((Integer) holder.timeText.getTag());
                } else if ("createTranslatedComment".equals(a_info.getTitle())) {
                    openIntroduction((Integer) holder.timeText.getTag());
                } else if ("addWorkExperienceNotification".equals(a_info.getTitle())) {
                    openIntroduction((Integer) holder.timeText.getTag());
                } else if ("addEducationExperienceNotification".equals(a_info.getTitle())) {
                    openIntroduction((Integer) holder.timeText.getTag());
                } else if ("tagAuditPassNotification".equals(a_info.getTitle())) {
                    openInterestOrHobby((Integer) holder.timeText.getTag());
                } else if ("tagUseExistingTagNotification".equals(a_info.getTitle())) {
                    openInterestOrHobby((Integer) holder.timeText.getTag());
                } else if ("readAloudPracticeCommentNotification".equals(a_info.getTitle())) {
                    openPracticeDetail((Integer) holder.timeText.getTag());
                } else if ("readAloudPracticeCommentOtherReviewerNotification".equals(a_info.getTitle())) {
                    openPracticeDetail((Integer) holder.timeText.getTag());
                } else if ("readAloudPracticeVoteNotification".equals(a_info.getTitle())) {
                    openPracticeDetail((Integer) holder.timeText.getTag());
                } else if ("readAloudContestPublishNotification".equals(a_info.getTitle())) {
                    openMatchDetail((Integer) holder.timeText.getTag());
                } else if ("readAloudMaterialAdoptNotification".equals(a_info.getTitle())) {
                    openMatchDetail((Integer) holder.timeText.getTag());
                } else if ("readAloudContestJoinFriendAndLikerNotification".equals(a_info.getTitle())) {
                    openContestDetail((Integer) holder.timeText.getTag());
                } else if ("readAloudContestJoinOtherParticipantNotification".equals(a_info.getTitle())) {
                    openContestDetail((Integer) holder.timeText.getTag());
                } else if ("readAloudContestRewardNotification".equals(a_info.getTitle())) {
                    openMatchDetail((Integer) holder.timeText.getTag());
                } else if ("readAloudContestEndNotification".equals(a_info.getTitle())) {
                    openMatchDetail((Integer) holder.timeText.getTag());
                } else if ("appointmentPaymentTeachingCreateNotification".equals(a_info.getTitle())) {
                    openContractDetails((Integer) holder.timeText.getTag());
                } else if ("appointmentPaymentTeachingCancessNotification".equals(a_info.getTitle())) {
                    openContractDetails((Integer) holder.timeText.getTag());
                } else if ("appointmentPaymentTeachingComplainNotification".equals(a_info.getTitle())) {
                    openContractDetails((Integer) holder.timeText.getTag());
                } else if ("appointmentPaymentTeachingComplainResponseNotification".equals(a_info.getTitle())) {
                    openContractDetails((Integer) holder.timeText.getTag());
                } else if ("appointmentCooperationTeachingCreateNotification".equals(a_info.getTitle())) {
                    openContractDetails((Integer) holder.timeText.getTag());
                } else if ("appointmentCooperationTeachingCancessNotification".equals(a_info.getTitle())) {
                    openContractDetails((Integer) holder.timeText.getTag());
                } else if ("appointmentEndEvaluateNotification".equals(a_info.getTitle())) {
                    openContractDetails((Integer) holder.timeText.getTag());
                } else if ("memberWithdrawSuccessNotification".equals(a_info.getTitle())) {
                    openWithdrawDetail((Integer) holder.timeText.getTag());
                } else if ("memberWithdrawFailureNotification".equals(a_info.getTitle())) {
                    openWithdrawDetail((Integer) holder.timeText.getTag());
                } else if ("drameViaVideoPublishNotification".equals(a_info.getTitle())) {
                    openByNotificationType((Integer) holder.timeText.getTag());
                } else if ("drameViaVideoLikeNotification".equals(a_info.getTitle())) {
                    openByNotificationType((Integer) holder.timeText.getTag());
                } else if ("drameViaContestRewardNotification".equals(a_info.getTitle())) {
                    openByNotificationType((Integer) holder.timeText.getTag());
                } else if ("drameViaJoinContestNotification".equals(a_info.getTitle())) {
                    openByNotificationType((Integer) holder.timeText.getTag());
                } else if ("drameViaVideoCommentNotification".equals(a_info.getTitle())) {
                    openByNotificationType((Integer) holder.timeText.getTag());
                } else if ("drameViaMyFriendsAndLikersCommentNotification".equals(a_info.getTitle())) {
                    openByNotificationType((Integer) holder.timeText.getTag());
                } else if ("drameViaVideoFirstOrSecondClassCommentNotification".equals(a_info.getTitle())) {
                    openByNotificationType((Integer) holder.timeText.getTag());
                } else if ("drameViaContestCreateNotification".equals(a_info.getTitle())) {
                    openByNotificationType((Integer) holder.timeText.getTag());
                } else if ("likeCountUpdateNotification".equals(a_info.getTitle())) {
                    openByNotificationType((Integer) holder.timeText.getTag());
                } else if ("drameViaContestEndNotification".equals(a_info.getTitle())) {
                    openByNotificationType((Integer) holder.timeText.getTag());
                } else if ("memberLikerChangeNotification".equals(a_info.getTitle())) {
                    openLikerList((Integer) holder.timeText.getTag());
                } else if ("dynamicVideoPassed".equals(a_info.getTitle())) {
                    openWebPage((Integer) holder.timeText.getTag());
                } else if ("teachingVideoPassed".equals(a_info.getTitle())) {
                    openTeacherVideoDetail((Integer) holder.timeText.getTag());
                } else if ("newTeachingVideoCreated".equals(a_info.getTitle())) {
                    openTeacherVideoDetail((Integer) holder.timeText.getTag());
                } else if ("newTeachingVideoAnswer".equals(a_info.getTitle())) {
                    openNotieTeacherVideoDetail((Integer) holder.timeText.getTag());
                } else if ("newTeachingVideoLiked".equals(a_info.getTitle())) {
                    openTeacherVideoDetail((Integer) holder.timeText.getTag());
                } else if ("newTeachingVideoAnswerComment".equals(a_info.getTitle())) {
                    openTeachViewComments((Integer) holder.timeText.getTag());
                } else if ("newTeachingVideoAnswerLiked".equals(a_info.getTitle())) {
                    openTeachComments((Integer) holder.timeText.getTag());
                } else if ("teachingVideoTransFailed".equals(a_info.getTitle())) {
                    openSendTeachingVideo((Integer) holder.timeText.getTag());
                } else if ("dynamicVideoTxProccessingFailed".equals(a_info.getTitle())) {
                    openDynamicDetail((Integer) holder.timeText.getTag());
                } else if ("teachingDataTeachLangsApplySuccessNotification".equals(a_info.getTitle())) {
                    openSelectTouring((Integer) holder.timeText.getTag());
                } else if ("teachingDataTeachLangsApplyFailNotification".equals(a_info.getTitle())) {
                    openTeachLangs((Integer) holder.timeText.getTag());
                } else if ("teachingDataCertificateApplySuccessNotification".equals(a_info.getTitle())) {
                    openMyTeacherContext((Integer) holder.timeText.getTag());
                } else if ("teachingDataCertificateApplyFailNotification".equals(a_info.getTitle())) {
                    openTeachLangsCertificate((Integer) holder.timeText.getTag());
                } else if ("teachingDataAvatarApplySuccessNotification".equals(a_info.getTitle())) {
                    openMyTeacherContext((Integer) holder.timeText.getTag());
                } else if ("teachingDataIntroVideoApplySuccessNotification".equals(a_info.getTitle())) {
                    openMyTeacherContext((Integer) holder.timeText.getTag());
                } else if ("teachingDataAvatarApplyFailNotification".equals(a_info.getTitle())) {
                    openTeachLangsAvatar((Integer) holder.timeText.getTag());
                } else if ("teachingDataIntroVideoApplyFailNotification".equals(a_info.getTitle())) {
                    openTeachLangsIntroVideo((Integer) holder.timeText.getTag());
                } else if ("adviceTeachLanguageNotification".equals(a_info.getTitle())) {
                    openSuggestTeach((Integer) holder.timeText.getTag());
                } else if ("adviceLearnLanguageNotification".equals(a_info.getTitle())) {
                    openSuggestLearn((Integer) holder.timeText.getTag());
                } else if ("teacherLessonPriceForceUpdateNotice".equals(a_info.getTitle())) {
                    openTouring((Integer) holder.timeText.getTag());
                } else if ("suggestMemberSetPhoneNotice".equals(a_info.getTitle())) {
                    // suggestMemberSetPhoneNotice goes to deleteNotice, which starts
                    // BindPhoneTask. suggestMemberSetEmailNotice goes to markRead, which starts
                    // CheckBindedEmailCallback.
                    deleteNotice((Integer) holder.timeText.getTag());
                } else if ("suggestMemberSetEmailNotice".equals(a_info.getTitle())) {
                    markRead((Integer) holder.timeText.getTag());
                } else if ("suggestTeacherSetLearningLangNotice".equals(a_info.getTitle())) {
                    openLearningLanguage((Integer) holder.timeText.getTag());
                } else if ("notiTeacherSpeakOtherLang".equals(a_info.getTitle())) {
                    runRequest((Integer) holder.timeText.getTag());
                } else if ("createCourseRejected".equals(a_info.getTitle())) {
                    openCourseDetail((Integer) holder.timeText.getTag());
                } else if ("createCourseAccepted".equals(a_info.getTitle())) {
                    openMyCourseCreate((Integer) holder.timeText.getTag());
                } else if ("tellTeachersWhoPassedCourseNotice".equals(a_info.getTitle())) {
                    openCourseDetail2((Integer) holder.timeText.getTag());
                } else if ("tellFriendsAndLikersWhoPassedCourseNotice".equals(a_info.getTitle())) {
                    openCourseDetail2((Integer) holder.timeText.getTag());
                } else if ("notiTeacherToTeachCourse".equals(a_info.getTitle())) {
                    openTimeModelTable((Integer) holder.timeText.getTag());
                } else if ("notiMemberEnterTimeTable".equals(a_info.getTitle())) {
                    openTimeTable((Integer) holder.timeText.getTag());
                } else if ("recommendUrlMakeMoney".equals(a_info.getTitle())) {
                    openWeiKaitongCourse((Integer) holder.timeText.getTag());
                } else if ("recommendUrlWhatIsATempLesson".equals(a_info.getTitle())) {
                    openWeiKaitongCourse((Integer) holder.timeText.getTag());
                } else if ("recommendUrlLessonRule".equals(a_info.getTitle())) {
                    openWeiKaitongCourse((Integer) holder.timeText.getTag());
                } else if ("recommendUrlWhatIsAScheduledLesson".equals(a_info.getTitle())) {
                    openWeiKaitongCourse((Integer) holder.timeText.getTag());
                } else if ("notiMemberSetDefaultMode".equals(a_info.getTitle())) {
                    openDefaultMode((Integer) holder.timeText.getTag());
                } else if ("notiMemberRegularSetDefaultMode".equals(a_info.getTitle())) {
                    openDefaultMode((Integer) holder.timeText.getTag());
                } else if ("notiMemberPublishPublicAppointment".equals(a_info.getTitle())) {
                    openSendInvitation((Integer) holder.timeText.getTag());
                } else if ("referFriendsNotiGetRewardCash".equals(a_info.getTitle())) {
                    openInviteTab((Integer) holder.timeText.getTag());
                }
            }
        });

        // For most types the body leads where the icon does. The body differs for dynamicLike,
        // createDynamic and dynamicComment (openDynamicDetail), phoneLike and createPhoto
        // (openNoticeImage), createFmr and createFmrFollow (openNoticeReadMe), and
        // chatroomInvitation (openGroupData). It also differs for friend (introduction started
        // inline) and the four comment notices (their comment screens).
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the background changes before the flag and the message, the reverse of the
                // icon handler; all three still happen before dispatch.
                holder.contentLayout.setBackgroundResource(R.color.Lightblue);
                NoticeActivity.pageActive = false;
                Message msg = new Message();
                msg.what = 5656;
                msg.obj = AppHelper.newBuilderFrom("").append(index).toString();
                handler.sendMessage(msg);
                if (a_info.getTitle().equals("friendInvitation")) {
                    openIntroduction((Integer) holder.timeText.getTag());
                } else if ("dynamicLike".equals(a_info.getTitle())) {
                    openDynamicDetail((Integer) holder.timeText.getTag());
                } else if ("createDynamic".equals(a_info.getTitle())) {
                    openDynamicDetail((Integer) holder.timeText.getTag());
                } else if ("dynamicComment".equals(a_info.getTitle())) {
                    openDynamicDetail((Integer) holder.timeText.getTag());
                } else if ("createChatroom".equals(a_info.getTitle())) {
                    openGroupData((Integer) holder.timeText.getTag());
                } else if ("joinChattroom".equals(a_info.getTitle())) {
                    openGroupData((Integer) holder.timeText.getTag());
                } else if ("profile".equals(a_info.getTitle())) {
                    // a teaching-language change opens the user table, anything else the introduction
                    boolean nativeLangFlag = true;
                    try {
                        JSONArray js = new JSONObject(a_info.getRegion().toString()).getJSONArray("types");
                        for (int i = 0; i < js.length(); i++) {
                            if (js.getJSONObject(i).getString("type").equals("teachLangs")) {
                                openUserTable((Integer) holder.timeText.getTag());
                                nativeLangFlag = false;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (nativeLangFlag) {
                        openIntroduction((Integer) holder.timeText.getTag());
                    }
                } else if ("acceptInvitation".equals(a_info.getTitle())) {
                    openIntroduction((Integer) holder.timeText.getTag());
                } else if ("phoneLike".equals(a_info.getTitle())) {
                    openNoticeImage((Integer) holder.timeText.getTag());
                } else if ("createPhoto".equals(a_info.getTitle())) {
                    openNoticeImage((Integer) holder.timeText.getTag());
                } else if ("createFmr".equals(a_info.getTitle())) {
                    openNoticeReadMe((Integer) holder.timeText.getTag());
                } else if ("createFmrFollow".equals(a_info.getTitle())) {
                    openNoticeReadMe((Integer) holder.timeText.getTag());
                } else if ("createFmrFc".equals(a_info.getTitle())) {
                    openReadMeComments((Integer) holder.timeText.getTag());
                } else if ("fmrInvitation".equals(a_info.getTitle())) {
                    openNoticeReadMe((Integer) holder.timeText.getTag());
                } else if ("createArticle".equals(a_info.getTitle())) {
                    openEssayContext2((Integer) holder.timeText.getTag());
                } else if ("createArtRevise".equals(a_info.getTitle())) {
                    openReviseEssay((Integer) holder.timeText.getTag());
                } else if ("createArtComment".equals(a_info.getTitle())) {
                    openEssayContext((Integer) holder.timeText.getTag());
                } else if ("articleInvitation".equals(a_info.getTitle())) {
                    openEssayContext2((Integer) holder.timeText.getTag());
                } else if ("createTranslation".equals(a_info.getTitle())) {
                    openTranslationContext((Integer) holder.timeText.getTag());
                } else if ("translationInvitation".equals(a_info.getTitle())) {
                    openTranslationContext((Integer) holder.timeText.getTag());
                } else if ("createTranslated".equals(a_info.getTitle())) {
                    openNoticeTranslation((Integer) holder.timeText.getTag());
                } else if ("createQa".equals(a_info.getTitle())) {
                    openQuestionContext((Integer) holder.timeText.getTag());
                } else if ("qaInvitation".equals(a_info.getTitle())) {
                    openQuestionContext((Integer) holder.timeText.getTag());
                } else if ("createAnswer".equals(a_info.getTitle())) {
                    openNoticeQuestion((Integer) holder.timeText.getTag());
                } else if ("chatroomInvitation".equals(a_info.getTitle())) {
                    openGroupData((Integer) holder.timeText.getTag());
                } else if ("friend".equals(a_info.getTitle())) {
                    try {
                        // Unlike openIntroduction, this path calls markNotificationRead with "0"
                        // instead of markNotificationReadWithOnlic and does not re-insert the row.
                        InstanceRegistry.getInstance(NotificationService.class).markNotificationRead("0", a_info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppointmentInfo info = items.get((Integer) holder.timeText.getTag());
                    Intent intent = new Intent(context, IntroductionActivity.class);
                    // The reason field goes out as id, with avatar and nickname taken from token
                    // and city.
                    intent.putExtra("id", info.getReason());
                    intent.putExtra("avatar", info.getToken());
                    intent.putExtra("nickname", info.getCity());
                    context.startActivity(intent);
                } else if ("createArticleReviseComment".equals(a_info.getTitle())) {
                    openEssayMarking((Integer) holder.timeText.getTag());
                } else if ("createArticleComComment".equals(a_info.getTitle())) {
                    openShortComments((Integer) holder.timeText.getTag());
                } else if ("createQaAnswerComment".equals(a_info.getTitle())) {
                    openQuestionComments((Integer) holder.timeText.getTag());
                } else if ("createTranslatedComment".equals(a_info.getTitle())) {
                    openTranslationCriticism((Integer) holder.timeText.getTag());
                } else if ("addWorkExperienceNotification".equals(a_info.getTitle())) {
                    // parseInt of the tag's text gives the same number as the Integer cast used by
                    // every other branch.
                    int tagPosition = Integer.parseInt(holder.timeText.getTag().toString());
                    openIntroduction(tagPosition);
                } else if ("addEducationExperienceNotification".equals(a_info.getTitle())) {
                    openIntroduction((Integer) holder.timeText.getTag());
                } else if ("tagAuditPassNotification".equals(a_info.getTitle())) {
                    openInterestOrHobby((Integer) holder.timeText.getTag());
                } else if ("tagUseExistingTagNotification".equals(a_info.getTitle())) {
                    openInterestOrHobby((Integer) holder.timeText.getTag());
                } else if ("readAloudPracticeCommentNotification".equals(a_info.getTitle())) {
                    openPracticeDetail((Integer) holder.timeText.getTag());
                } else if ("readAloudPracticeCommentOtherReviewerNotification".equals(a_info.getTitle())) {
                    openPracticeDetail((Integer) holder.timeText.getTag());
                } else if ("readAloudPracticeVoteNotification".equals(a_info.getTitle())) {
                    openPracticeDetail((Integer) holder.timeText.getTag());
                } else if ("readAloudContestPublishNotification".equals(a_info.getTitle())) {
                    openMatchDetail((Integer) holder.timeText.getTag());
                } else if ("readAloudMaterialAdoptNotification".equals(a_info.getTitle())) {
                    openMatchDetail((Integer) holder.timeText.getTag());
                } else if ("readAloudContestJoinFriendAndLikerNotification".equals(a_info.getTitle())) {
                    openContestDetail((Integer) holder.timeText.getTag());
                } else if ("readAloudContestJoinOtherParticipantNotification".equals(a_info.getTitle())) {
                    openContestDetail((Integer) holder.timeText.getTag());
                } else if ("readAloudContestRewardNotification".equals(a_info.getTitle())) {
                    openMatchDetail((Integer) holder.timeText.getTag());
                } else if ("readAloudContestEndNotification".equals(a_info.getTitle())) {
                    openMatchDetail((Integer) holder.timeText.getTag());
                } else if ("appointmentPaymentTeachingCreateNotification".equals(a_info.getTitle())) {
                    openContractDetails((Integer) holder.timeText.getTag());
                } else if ("appointmentPaymentTeachingCancessNotification".equals(a_info.getTitle())) {
                    openContractDetails((Integer) holder.timeText.getTag());
                } else if ("appointmentPaymentTeachingComplainNotification".equals(a_info.getTitle())) {
                    openContractDetails((Integer) holder.timeText.getTag());
                } else if ("appointmentPaymentTeachingComplainResponseNotification".equals(a_info.getTitle())) {
                    openContractDetails((Integer) holder.timeText.getTag());
                } else if ("appointmentCooperationTeachingCreateNotification".equals(a_info.getTitle())) {
                    openContractDetails((Integer) holder.timeText.getTag());
                } else if ("appointmentCooperationTeachingCancessNotification".equals(a_info.getTitle())) {
                    openContractDetails((Integer) holder.timeText.getTag());
                } else if ("appointmentEndEvaluateNotification".equals(a_info.getTitle())) {
                    openContractDetails((Integer) holder.timeText.getTag());
                } else if ("memberWithdrawSuccessNotification".equals(a_info.getTitle())) {
                    openWithdrawDetail((Integer) holder.timeText.getTag());
                } else if ("memberWithdrawFailureNotification".equals(a_info.getTitle())) {
                    openWithdrawDetail((Integer) holder.timeText.getTag());
                } else if ("drameViaVideoPublishNotification".equals(a_info.getTitle())) {
                    openByNotificationType((Integer) holder.timeText.getTag());
                } else if ("drameViaVideoLikeNotification".equals(a_info.getTitle())) {
                    openByNotificationType((Integer) holder.timeText.getTag());
                } else if ("drameViaContestRewardNotification".equals(a_info.getTitle())) {
                    openByNotificationType((Integer) holder.timeText.getTag());
                } else if ("drameViaJoinContestNotification".equals(a_info.getTitle())) {
                    openByNotificationType((Integer) holder.timeText.getTag());
                } else if ("drameViaVideoCommentNotification".equals(a_info.getTitle())) {
                    openByNotificationType((Integer) holder.timeText.getTag());
                } else if ("drameViaMyFriendsAndLikersCommentNotification".equals(a_info.getTitle())) {
                    openByNotificationType((Integer) holder.timeText.getTag());
                } else if ("drameViaVideoFirstOrSecondClassCommentNotification".equals(a_info.getTitle())) {
                    openByNotificationType((Integer) holder.timeText.getTag());
                } else if ("drameViaContestCreateNotification".equals(a_info.getTitle())) {
                    openByNotificationType((Integer) holder.timeText.getTag());
                } else if ("likeCountUpdateNotification".equals(a_info.getTitle())) {
                    openByNotificationType((Integer) holder.timeText.getTag());
                } else if ("drameViaContestEndNotification".equals(a_info.getTitle())) {
                    openByNotificationType((Integer) holder.timeText.getTag());
                } else if ("memberLikerChangeNotification".equals(a_info.getTitle())) {
                    openLikerList((Integer) holder.timeText.getTag());
                } else if ("dynamicVideoPassed".equals(a_info.getTitle())) {
                    openWebPage((Integer) holder.timeText.getTag());
                } else if ("teachingVideoPassed".equals(a_info.getTitle())) {
                    openTeacherVideoDetail((Integer) holder.timeText.getTag());
                } else if ("newTeachingVideoCreated".equals(a_info.getTitle())) {
                    openTeacherVideoDetail((Integer) holder.timeText.getTag());
                } else if ("newTeachingVideoAnswer".equals(a_info.getTitle())) {
                    openNotieTeacherVideoDetail((Integer) holder.timeText.getTag());
                } else if ("newTeachingVideoLiked".equals(a_info.getTitle())) {
                    openTeacherVideoDetail((Integer) holder.timeText.getTag());
                } else if ("newTeachingVideoAnswerComment".equals(a_info.getTitle())) {
                    openTeachViewComments((Integer) holder.timeText.getTag());
                } else if ("newTeachingVideoAnswerLiked".equals(a_info.getTitle())) {
                    openTeachComments((Integer) holder.timeText.getTag());
                } else if ("teachingVideoTransFailed".equals(a_info.getTitle())) {
                    openSendTeachingVideo((Integer) holder.timeText.getTag());
                } else if ("dynamicVideoTxProccessingFailed".equals(a_info.getTitle())) {
                    openDynamicDetail((Integer) holder.timeText.getTag());
                } else if ("teachingDataTeachLangsApplySuccessNotification".equals(a_info.getTitle())) {
                    openSelectTouring((Integer) holder.timeText.getTag());
                } else if ("teachingDataTeachLangsApplyFailNotification".equals(a_info.getTitle())) {
                    openTeachLangs((Integer) holder.timeText.getTag());
                } else if ("teachingDataCertificateApplySuccessNotification".equals(a_info.getTitle())) {
                    openMyTeacherContext((Integer) holder.timeText.getTag());
                } else if ("teachingDataCertificateApplyFailNotification".equals(a_info.getTitle())) {
                    openTeachLangsCertificate((Integer) holder.timeText.getTag());
                } else if ("teachingDataAvatarApplySuccessNotification".equals(a_info.getTitle())) {
                    openMyTeacherContext((Integer) holder.timeText.getTag());
                } else if ("teachingDataIntroVideoApplySuccessNotification".equals(a_info.getTitle())) {
                    openMyTeacherContext((Integer) holder.timeText.getTag());
                } else if ("teachingDataAvatarApplyFailNotification".equals(a_info.getTitle())) {
                    openTeachLangsAvatar((Integer) holder.timeText.getTag());
                } else if ("teachingDataIntroVideoApplyFailNotification".equals(a_info.getTitle())) {
                    openTeachLangsIntroVideo((Integer) holder.timeText.getTag());
                } else if ("adviceTeachLanguageNotification".equals(a_info.getTitle())) {
                    openSuggestTeach((Integer) holder.timeText.getTag());
                } else if ("adviceLearnLanguageNotification".equals(a_info.getTitle())) {
                    openSuggestLearn((Integer) holder.timeText.getTag());
                } else if ("teacherLessonPriceForceUpdateNotice".equals(a_info.getTitle())) {
                    openTouring((Integer) holder.timeText.getTag());
                } else if ("suggestMemberSetPhoneNotice".equals(a_info.getTitle())) {
                    deleteNotice((Integer) holder.timeText.getTag());
                } else if ("suggestMemberSetEmailNotice".equals(a_info.getTitle())) {
                    markRead((Integer) holder.timeText.getTag());
                } else if ("suggestTeacherSetLearningLangNotice".equals(a_info.getTitle())) {
                    openLearningLanguage((Integer) holder.timeText.getTag());
                } else if ("notiTeacherSpeakOtherLang".equals(a_info.getTitle())) {
                    runRequest((Integer) holder.timeText.getTag());
                } else if ("createCourseRejected".equals(a_info.getTitle())) {
                    openCourseDetail((Integer) holder.timeText.getTag());
                } else if ("createCourseAccepted".equals(a_info.getTitle())) {
                    openMyCourseCreate((Integer) holder.timeText.getTag());
                } else if ("tellTeachersWhoPassedCourseNotice".equals(a_info.getTitle())) {
                    openCourseDetail2((Integer) holder.timeText.getTag());
                } else if ("tellFriendsAndLikersWhoPassedCourseNotice".equals(a_info.getTitle())) {
                    openCourseDetail2((Integer) holder.timeText.getTag());
                } else if ("notiTeacherToTeachCourse".equals(a_info.getTitle())) {
                    openTimeModelTable((Integer) holder.timeText.getTag());
                } else if ("notiMemberEnterTimeTable".equals(a_info.getTitle())) {
                    openTimeTable((Integer) holder.timeText.getTag());
                } else if ("recommendUrlMakeMoney".equals(a_info.getTitle())) {
                    openWeiKaitongCourse((Integer) holder.timeText.getTag());
                } else if ("recommendUrlWhatIsATempLesson".equals(a_info.getTitle())) {
                    openWeiKaitongCourse((Integer) holder.timeText.getTag());
                } else if ("recommendUrlLessonRule".equals(a_info.getTitle())) {
                    openWeiKaitongCourse((Integer) holder.timeText.getTag());
                } else if ("recommendUrlWhatIsAScheduledLesson".equals(a_info.getTitle())) {
                    openWeiKaitongCourse((Integer) holder.timeText.getTag());
                } else if ("notiMemberSetDefaultMode".equals(a_info.getTitle())) {
                    openDefaultMode((Integer) holder.timeText.getTag());
                } else if ("notiMemberRegularSetDefaultMode".equals(a_info.getTitle())) {
                    openDefaultMode((Integer) holder.timeText.getTag());
                } else if ("notiMemberPublishPublicAppointment".equals(a_info.getTitle())) {
                    openSendInvitation((Integer) holder.timeText.getTag());
                } else if ("referFriendsNotiGetRewardCash".equals(a_info.getTitle())) {
                    openInviteTab((Integer) holder.timeText.getTag());
                }
            }
        });
    }



    public void openShortComments(int position) {
        // Reached for createArticleComComment body taps. Parsing and startActivity share one try,
        // so region JSON without rid, cid or id opens nothing, and the JSON error is dropped
        // without a trace. The row has already been re-inserted by then.
        AppointmentInfo notification = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);

        } catch (Exception e) {
            e.printStackTrace();
        }

        items.remove(position);
        items.add(position, notification);

        try {
            Intent intent = new Intent(context, ShortCommentsActivity.class);
            String content_type = notification.region.toString();
            JSONObject jsonObject = new JSONObject(content_type);
            AppLog.logError("_____938________",jsonObject.toString());
            // region keys map as rid to id, cid to cid and id to mainid.
            intent.putExtra("id", jsonObject.getString("rid"));
            intent.putExtra("cid", jsonObject.getString("cid"));
            intent.putExtra("mainid", jsonObject.getString("id"));
            context.startActivity(intent);

        } catch (JSONException ignored) {

        }

    }

    public void openReadMeComments(int position) {
        // Here startActivity sits outside the try, so the screen opens even when region fails to
        // parse, carrying whichever extras were added before the failure.
        AppointmentInfo notification = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);

        } catch (Exception e) {
            e.printStackTrace();
        }

        items.remove(position);
        items.add(position, notification);
        Intent intent = new Intent(context, ReadMeComments.class);
        try {
            JSONObject jsonObject = new JSONObject(notification.region.toString());
            // region fid goes out as id, cid as fid and id as mainid.
            intent.putExtra("id", jsonObject.getString("fid"));
            intent.putExtra("fid", jsonObject.getString("cid"));
            intent.putExtra("mainid", jsonObject.getString("id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        context.startActivity(intent);

    }


    public void openNoticeReadMe(int position) {
        // id is always the nickname field; fid is added only when region parses and has an fid
        // key, and the screen opens either way.
        AppointmentInfo notification = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);

        } catch (Exception e) {
            e.printStackTrace();
        }

        items.remove(position);
        items.add(position, notification);

        Intent intent = new Intent(context, NoticeReadMeContextActivity.class);
        intent.putExtra("id", notification.nickname);
        try {
            JSONObject jsonObject = new JSONObject(notification.region.toString());
            intent.putExtra("fid", jsonObject.getString("fid"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        context.startActivity(intent);

    }


    public void openNoticeQuestion(int position) {
        // Region qid goes out as id and region id as qid; any JSON error opens nothing.
        AppointmentInfo notification = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);

        } catch (Exception e) {
            e.printStackTrace();
        }

        items.remove(position);
        items.add(position, notification);

        try {
            Intent intent = new Intent(context, NoticeQuestionContextActivity.class);
            String content_type = notification.region.toString();
            JSONObject jsonObject = new JSONObject(content_type);
            intent.putExtra("id", jsonObject.getString("qid"));
            intent.putExtra("qid", jsonObject.getString("id"));
            context.startActivity(intent);

        } catch (JSONException ignored) {

        }


    }


    public void openQuestionContext(int position) {
        // The nickname field is the only extra.
        AppointmentInfo notification = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);

        } catch (Exception e) {
            e.printStackTrace();
        }

        items.remove(position);
        items.add(position, notification);

        Intent intent = new Intent(context, QuestionContextActivity.class);
        intent.putExtra("id", notification.nickname);
        context.startActivity(intent);

    }


    public void openMyContext(int position) {
        // MycontextActivity opens without extras.
        AppointmentInfo notification = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);

        } catch (Exception e) {
            e.printStackTrace();
        }

        items.remove(position);
        items.add(position, notification);

        Intent intent = new Intent(context, MycontextActivity.class);
        context.startActivity(intent);
    }


    public void openInterestOrHobby(int position) {
        AppointmentInfo notification = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A country of exactly "profession" opens InterestActivity; any other value opens
        // HobbyActivity.
        if (notification.country.equals("profession")) {
            Intent intent = new Intent(context, InterestActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, HobbyActivity.class);
            context.startActivity(intent);
        }


        // Here the re-insert comes after startActivity. Starting an activity only queues it, so
        // the order does not change what the new screen receives.
        items.remove(position);
        items.add(position, notification);


    }


    public void openContestDetail(int position) {
        AppointmentInfo notification = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The activity starts even if region fails to parse; inputtype "noticelist" is added in
        // every case.
        Intent intent = new Intent(context, MatchDetailContextActivity.class);
        String content_type = notification.region.toString();
        try {
            JSONObject jsonObject = new JSONObject(content_type);
            intent.putExtra("id", jsonObject.getString("contestId"));
            // commentId is added only when region has that key.
            if (jsonObject.has("commentId")) {
                intent.putExtra("commentId", jsonObject.getString("commentId"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("inputtype", "noticelist");
        context.startActivity(intent);

        items.remove(position);
        items.add(position, notification);

    }


    public void openPracticeDetail(int position) {
        AppointmentInfo notification = items.get(position);
        try {

            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same screen and extras as openContestDetail, with practiceId as id.
        Intent intent = new Intent(context, MatchDetailContextActivity.class);
        String content_type = notification.region.toString();
        try {
            JSONObject jsonObject = new JSONObject(content_type);
            intent.putExtra("id", jsonObject.getString("practiceId"));
            if (jsonObject.has("commentId")) {
                intent.putExtra("commentId", jsonObject.getString("commentId"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("inputtype", "noticelist");

        context.startActivity(intent);

        items.remove(position);
        items.add(position, notification);

    }

    public void openByNotificationType(int position) {
        // The screen is chosen from the row's title field read directly. A title matching none of
        // the branches still gets the service call and the re-insert but opens nothing.
        AppointmentInfo notification = items.get(position);
        try {

            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);


        } catch (Exception e) {
            e.printStackTrace();
        }


        items.remove(position);
        items.add(position, notification);

        // Both comment notices open the comment list with city as id and job as commentId.
        if ("drameViaVideoCommentNotification".equals(notification.title)) {
            Intent intent = new Intent(context, DrameViaCommenListActivity.class);
            intent.putExtra("id", notification.city);
            intent.putExtra("commentId", notification.job);
            context.startActivity(intent);
        } else if ("drameViaMyFriendsAndLikersCommentNotification".equals(notification.title)) {
            Intent intent = new Intent(context, DrameViaCommenListActivity.class);
            intent.putExtra("id", notification.city);
            intent.putExtra("commentId", notification.job);
            context.startActivity(intent);
        } else if ("drameViaVideoLikeNotification".equals(notification.title)) {
            Intent intent = new Intent(context, LSDetailActivity.class);
            intent.putExtra("id", notification.city);
            context.startActivity(intent);
        } else if ("drameViaVideoPublishNotification".equals(notification.title)) {
            Intent intent = new Intent(context, LSDetailActivity.class);
            intent.putExtra("id", notification.city);
            context.startActivity(intent);
        } else if ("drameViaVideoFirstOrSecondClassCommentNotification".equals(notification.title)) {
            // A non-empty email adds secondClassCommentId and opens NoticeLSDetailActivity;
            // otherwise the comment list opens as for the other comment notices.
            if(StringUtils.isNotEmpty(notification.email)){
                Intent intent = new Intent(context, NoticeLSDetailActivity.class);
                intent.putExtra("id", notification.city);
                intent.putExtra("commentId", notification.job);
                intent.putExtra("secondClassCommentId", notification.email);
                context.startActivity(intent);
            }else {
                Intent intent = new Intent(context, DrameViaCommenListActivity.class);
                intent.putExtra("id", notification.city);
                intent.putExtra("commentId", notification.job);
                context.startActivity(intent);
            }
        } else if ("drameViaContestCreateNotification".equals(notification.title)) {
            Intent intent = new Intent(context, LSlistActivity.class);
            // contestId comes from job here and for the reward notice, but from city for the end
            // notice. period is nickname and languageId token in all three.
            intent.putExtra("contestId", notification.job);
            intent.putExtra("period", notification.nickname);
            intent.putExtra("languageId", notification.token);
            // This reads the preference through new PrefsStore(null).getValue, whereas bind uses
            // PrefsStore.of(null).get2. The language name is gender for "zh" and signature
            // otherwise.
            String language = new PrefsStore(null).getValue("language", "").toString();
            // fall back to Chinese when no language is stored
            if (!StringUtils.isNotEmpty(language)) {
                    language = "zh";
                }
            if (language.equals("zh")) {
                intent.putExtra("languageName", notification.gender);
            } else {
                intent.putExtra("languageName", notification.signature);
            }
            context.startActivity(intent);
        } else if ("drameViaJoinContestNotification".equals(notification.title)) {
            Intent intent = new Intent(context, LSDetailActivity.class);
            intent.putExtra("id", notification.city);
            context.startActivity(intent);
        } else if ("likeCountUpdateNotification".equals(notification.title)) {
            Intent intent = new Intent(context, LSDetailActivity.class);
            // This branch uses nickname as id, not city, and adds a tag naming the notice type.
            intent.putExtra("id", notification.nickname);
            intent.putExtra("tag","likeCountUpdateNotification");
            context.startActivity(intent);
        } else if ("drameViaContestEndNotification".equals(notification.title)) {
            Intent intent = new Intent(context, LSResultsActivity.class);
            intent.putExtra("contestId", notification.city);
            intent.putExtra("period", notification.nickname);
            intent.putExtra("languageId", notification.token);
            String language = new PrefsStore(null).getValue("language", "").toString();
            if (!StringUtils.isNotEmpty(language)) {
                    language = "zh";
                }
            if (language.equals("zh")) {
                intent.putExtra("languageName", notification.gender);
            } else {
                intent.putExtra("languageName", notification.signature);
            }
            context.startActivity(intent);
        } else if ("drameViaContestRewardNotification".equals(notification.title)) {
            Intent intent = new Intent(context, LSResultsActivity.class);
            intent.putExtra("contestId", notification.job);
            intent.putExtra("period", notification.nickname);
            intent.putExtra("languageId", notification.token);
            String language = new PrefsStore(null).getValue("language", "").toString();
            if (!StringUtils.isNotEmpty(language)) {
                language = "zh";
            }
            if (language.equals("zh")) {
                intent.putExtra("languageName", notification.gender);
            } else {
                intent.putExtra("languageName", notification.signature);
            }
            context.startActivity(intent);
        }
    }


    public void openMatchDetail(int position){
        AppointmentInfo notification = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // contestId from region becomes id. If parsing fails, the screen opens without it.
        Intent intent = new Intent(context, MatchDetailActivity.class);
        String content_type = notification.region.toString();
        try {
            JSONObject jsonObject = new JSONObject(content_type);
            intent.putExtra("id", jsonObject.getString("contestId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        context.startActivity(intent);

        items.remove(position);
        items.add(position, notification);
    }



    public void openContractDetails(int position){
        AppointmentInfo notification = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // region's id becomes id; the screen opens even if parsing fails.
        Intent intent = new Intent(context,ContractdetailsActivity.class);
        String content_type = notification.region.toString();
        try {
            JSONObject jsonObject = new JSONObject(content_type);
            intent.putExtra("id", jsonObject.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        context.startActivity(intent);

        items.remove(position);
        items.add(position, notification);
    }


    public void openWebPage(int position){
        AppointmentInfo info = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", info);

        } catch (Exception e) {
            e.printStackTrace();
        }


        items.remove(position);
        items.add(position, info);

        Intent intent = new Intent(context,WebViewActivity.class);

        // The URL is the language field when the app language is "zh" and the address field
        // otherwise.
        intent.putExtra("url",Application.getLanguage().equals("zh")?info.language:info.address);

        context.startActivity(intent);




    }

    public void openInviteTab(int position){
        AppointmentInfo info = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", info);

        } catch (Exception e) {
            e.printStackTrace();
        }


        items.remove(position);
        items.add(position, info);

        // InviteTabActivity opens without extras.
        Intent intent = new Intent(context,InviteTabActivity.class);
        context.startActivity(intent);

    }

    public void openLikerList(int position){
        AppointmentInfo info = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", info);

        } catch (Exception e) {
            e.printStackTrace();
        }


        items.remove(position);
        items.add(position, info);

        Intent intent = new Intent(context,LikerListActivity.class);
        // The token field goes out as id.
        intent.putExtra("id",info.token);
        context.startActivity(intent);

    }

    public void openNoticeImage(int position){
        AppointmentInfo info = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", info);

        } catch (Exception e) {
            e.printStackTrace();
        }


        items.remove(position);
        items.add(position, info);

        Intent intent = new Intent(context,NoticeImageActivity.class);
        // nickname goes out as id and avatar as userid.
        intent.putExtra("id",info.nickname);
        intent.putExtra("userid",info.avatar);
        context.startActivity(intent);

    }

    public void openGroupData(int position){
        // The Intent is built before the row is read; a bad position still throws at items.get
        // before the service call.
        Intent intent = new Intent(context, GroupDataActivity.class);
        AppointmentInfo info = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", info);

        } catch (Exception e) {
            e.printStackTrace();
        }
        items.remove(position);
        items.add(position, info);
        // id is nickname, avatar is token and name is city.
        intent.putExtra("id", info.nickname);
        intent.putExtra("avatar", info.token);
        intent.putExtra("name", info.city);
        context.startActivity(intent);
    }

    public void openEssayContext(int position) {
        AppointmentInfo notification = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);

        } catch (Exception e) {
            e.printStackTrace();
        }

        items.remove(position);
        items.add(position, notification);

        try {
            Intent intent = new Intent(context, EssayContextActivity.class);
            String content_type = notification.region.toString();
            JSONObject jsonObject = new JSONObject(content_type);
            // region aid goes out as id, region id as aid, and the type string matches the notice
            // title; any JSON error opens nothing.
            intent.putExtra("id", jsonObject.getString("aid"));
            intent.putExtra("aid", jsonObject.getString("id"));
            intent.putExtra("type", "createArtComment");
            context.startActivity(intent);

        } catch (JSONException ignored) {

        }


    }


    public void openReviseEssay(int position) {
        AppointmentInfo notification = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);

        } catch (Exception e) {
            e.printStackTrace();
        }

        items.remove(position);
        items.add(position, notification);

        try {
            Intent intent = new Intent(context, NociteEssayContextActivity.class);
            String content_type = notification.region.toString();
            JSONObject jsonObject = new JSONObject(content_type);
            // Same mapping as openEssayContext, but to NociteEssayContextActivity with type
            // createArtRevise.
            intent.putExtra("id", jsonObject.getString("aid"));
            intent.putExtra("aid", jsonObject.getString("id"));
            intent.putExtra("type", "createArtRevise");
            context.startActivity(intent);

        } catch (JSONException ignored) {

        }

    }

    @Override
    public int getItemCount() {
        // Reads the live list size. A list changed by the owner is reflected once the RecyclerView
        // is notified.
        return items.size();
    }


    // Notice list adapter: each handler marks the notice as read, puts it back at its place in the list and opens the matching screen.
    
    @Override
    public int getItemViewType(int position)
    {
        // One view type: every row, whatever its title, uses the layout inflated in
        // onCreateViewHolder.
        return 0;
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i)
    {
        // The cast holds because onCreateViewHolder only returns NoticeViewHolder.
        NoticeViewHolder holder = (NoticeViewHolder) viewHolder;
        this.bind(holder, i);
    }
    
    public void openNoticeTranslation(final int position)
    {
        final AppointmentInfo message = this.items.get(position);
        try {
            
            NotificationService mClient = InstanceRegistry.getInstance(NotificationService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        try {
            final Intent intent = new Intent(this.context, NoticeTranslationContextActivity.class);
            final String TAG = message.region.toString();
            final JSONObject jsonObject = new JSONObject(TAG);
            AppLog.logError("_____938________", jsonObject.toString());
            // region tid goes out as id and region id as tid; any JSON error opens nothing.
            intent.putExtra("id", jsonObject.getString("tid"));
            intent.putExtra("tid", jsonObject.getString("id"));
            this.context.startActivity(intent);
        }
        catch (JSONException ex2) {}
    }
    
    public void openTranslationContext(final int position)
    {
        final AppointmentInfo message = this.items.get(position);
        try {
            
            NotificationService mClient = InstanceRegistry.getInstance(NotificationService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, TranslationContextActivity.class);
        // The nickname field is the only extra.
        intent.putExtra("id", message.nickname);
        this.context.startActivity(intent);
    }
    
    public void openTranslationCriticism(final int position)
    {
        final AppointmentInfo message = this.items.get(position);
        try {
            
            NotificationService mClient = InstanceRegistry.getInstance(NotificationService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        try {
            final Intent intent = new Intent(this.context, TranslationcriticismActivity.class);
            final String TAG = message.region.toString();
            final JSONObject jsonObject = new JSONObject(TAG);
            AppLog.logError("_____938________", jsonObject.toString());
            // region tid goes out as id, cid as cid and id as mainid.
            intent.putExtra("id", jsonObject.getString("tid"));
            intent.putExtra("cid", jsonObject.getString("cid"));
            intent.putExtra("mainid", jsonObject.getString("id"));
            this.context.startActivity(intent);
        }
        catch (JSONException ex2) {}
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // The parent is passed along with false as the last argument. RecyclerView adds the
        // returned row to its parent itself, so the view must not already be attached.
        final View inflateLayout = AppHelper.inflateLayout(viewGroup, R.layout.notice_list_item_layout, viewGroup, false);
        return new NoticeViewHolder(inflateLayout);
    }
    
    public void openIntroduction(final int position)
    {
        final AppointmentInfo message = this.items.get(position);
        try {
            
            NotificationService mClient = InstanceRegistry.getInstance(NotificationService.class);
            // The second argument is the row's birthday, where the other handlers pass "0". avatar
            // goes out as id below.
            mClient.markNotificationReadWithOnlic("1", message.birthday, message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, IntroductionActivity.class);
        intent.putExtra("id", message.avatar);
        this.context.startActivity(intent);
    }
    
    public void openUserTable(final int position)
    {
        final AppointmentInfo message = this.items.get(position);
        try {
            
            NotificationService mClient = InstanceRegistry.getInstance(NotificationService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, UserTablearActivity.class);
        // mid is the avatar field. nickname and avatar come from the JSON in city, and the screen
        // opens even if that JSON fails.
        intent.putExtra("mid", message.avatar);
        try {
            final JSONObject jsonObject = new JSONObject(message.city);
            intent.putExtra("nickname", jsonObject.getString("nickname"));
            intent.putExtra("avatar", jsonObject.getString("avatar"));
        }
        catch (JSONException ex2) {
            ex2.printStackTrace();
        }
        this.context.startActivity(intent);
    }
    
    public void openEssayMarking(final int position)
    {
        final AppointmentInfo message = this.items.get(position);
        try {
            
            NotificationService mClient = InstanceRegistry.getInstance(NotificationService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        try {
            final Intent intent = new Intent(this.context, EssaymarkingdetailsActivity.class);
            final String TAG = message.region.toString();
            final JSONObject jsonObject = new JSONObject(TAG);
            AppLog.logError("_____938________", jsonObject.toString());
            // region rid goes out as id, cid as cid and id as mainid.
            intent.putExtra("id", jsonObject.getString("rid"));
            intent.putExtra("cid", jsonObject.getString("cid"));
            intent.putExtra("mainid", jsonObject.getString("id"));
            this.context.startActivity(intent);
        }
        catch (JSONException ex2) {}
    }
    
    public void openEssayContext2(final int position)
    {
        final AppointmentInfo message = this.items.get(position);
        try {
            NotificationService mClient = InstanceRegistry.getInstance(NotificationService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, EssayContextActivity.class);
        // Used by createArticle and articleInvitation; nickname is the only extra.
        intent.putExtra("id", message.nickname);
        this.context.startActivity(intent);
    }
    
    public void openQuestionComments(final int position)
    {
        final AppointmentInfo message = this.items.get(position);
        try {
            
            NotificationService mClient = InstanceRegistry.getInstance(NotificationService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        try {
            final Intent intent = new Intent(this.context, QuestionCommentsActivity.class);
            final String TAG = message.region.toString();
            final JSONObject jsonObject = new JSONObject(TAG);
            AppLog.logError("_____938________", jsonObject.toString());
            // region aid goes out as id, cid as cid and id as mainid.
            intent.putExtra("id", jsonObject.getString("aid"));
            intent.putExtra("cid", jsonObject.getString("cid"));
            intent.putExtra("mainid", jsonObject.getString("id"));
            this.context.startActivity(intent);
        }
        catch (JSONException ex2) {}
    }
    
    public void openSendTeachingVideo(final int position)
    {
        final AppointmentInfo message = this.items.get(position);
        try {
            
            NotificationService mClient = InstanceRegistry.getInstance(NotificationService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, SendTeachingVideoActivity.class);
        // The country field goes out under the key context.
        intent.putExtra("context", message.country);
        this.context.startActivity(intent);
    }
    
    public void openDynamicDetail(final int position)
    {
        final AppointmentInfo message = this.items.get(position);
        try {
            
            NotificationService mClient = InstanceRegistry.getInstance(NotificationService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, NoticeDynamicDetailedActivity.class);
        // nickname is always the id. Only dynamicComment rows add from and commentId from region,
        // and a parse failure still opens the screen.
        intent.putExtra("id", message.nickname);
        if (message.title.equals("dynamicComment")) {
            try {
                final JSONObject jsonObject = new JSONObject(message.region.toString());
                intent.putExtra("from", jsonObject.getString("from"));
                intent.putExtra("commentId", jsonObject.getString("commentId"));
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.context.startActivity(intent);
    }
    
    public void openMyTeacherContext(final int position)
    {
        final AppointmentInfo message = this.items.get(position);
        try {
            
            NotificationService mClient = InstanceRegistry.getInstance(NotificationService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        // MyTeacherContextActivity opens without extras for the certificate, avatar and
        // intro-video success notices.
        final Intent intent = new Intent(this.context, MyTeacherContextActivity.class);
        this.context.startActivity(intent);
    }
    
    public void markRead(final int position)
    {
        final AppointmentInfo message = this.items.get(position);
        try {
            
            NotificationService mClient = InstanceRegistry.getInstance(NotificationService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        // No screen opens here. After the re-insert, CheckBindedEmailCallback runs with only the
        // adapter.
        new CheckBindedEmailCallback(this).execute();
    }
    
    public void openSelectTouring(final int position)
    {
        final AppointmentInfo message = this.items.get(position);
        try {
            
            NotificationService mClient = InstanceRegistry.getInstance(NotificationService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        // Builds the same Intent as openTouring, without the null check.
        final Intent intent = new Intent(this.context, SelectTouringActivity.class);
        intent.putExtra("tag", "MyTeacherContextActivity");
        this.context.startActivity(intent);
    }
    
    public void deleteNotice(final int position)
    {
        final AppointmentInfo message = this.items.get(position);
        try {
            
            NotificationService mClient = InstanceRegistry.getInstance(NotificationService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        // The row stays in items: it is re-inserted as elsewhere, then BindPhoneTask runs with the
        // adapter.
        new BindPhoneTask(this).execute();
    }
    
    public void openTeachLangsCertificate(final int position)
    {
        final AppointmentInfo message = this.items.get(position);
        try {
            
            NotificationService mClient = InstanceRegistry.getInstance(NotificationService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        // The four TeachLangsAppActivity handlers differ only in "tag" and "text": certificate and
        // teach-langs failures pass message.gender, avatar and intro video pass an empty string.
        final Intent intent = new Intent(this.context, TeachLangsAppActivity.class);
        // country goes out as lanid in all four TeachLangsAppActivity handlers.
        intent.putExtra("lanid", message.country);
        intent.putExtra("tag", "teachingDataCertificateApplyFailNotification");
        intent.putExtra("text", message.gender);
        this.context.startActivity(intent);
    }
    
    public void openLearningLanguage(final int position)
    {
        final AppointmentInfo message = this.items.get(position);
        try {
            
            NotificationService mClient = InstanceRegistry.getInstance(NotificationService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        // LearninglanguageActivity opens without extras.
        final Intent intent = new Intent(this.context, LearninglanguageActivity.class);
        this.context.startActivity(intent);
    }
    
    public void openTeachLangsAvatar(final int position)
    {
        final AppointmentInfo message = this.items.get(position);
        try {
            
            NotificationService mClient = InstanceRegistry.getInstance(NotificationService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        // tag names the avatar failure; text is empty.
        final Intent intent = new Intent(this.context, TeachLangsAppActivity.class);
        intent.putExtra("lanid", message.country);
        intent.putExtra("tag", "teachingDataAvatarApplyFailNotification");
        intent.putExtra("text", "");
        this.context.startActivity(intent);
    }
    
    public void replyNotice(final int position)
    {
        final AppointmentInfo message = this.items.get(position);
        try {
            
            NotificationService mClient = InstanceRegistry.getInstance(NotificationService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        // token and nickname are read before the task starts, so it receives their values as they
        // are at this moment.
        final String token = message.token;
        final String nickname = message.nickname;
        // CheckCourseEnrollTask gets the adapter, the token and the nickname; any screen that
        // follows comes from that task.
        new CheckCourseEnrollTask(this, token, nickname).execute();
    }
    
    public void openTeachLangsIntroVideo(final int position)
    {
        final AppointmentInfo message = this.items.get(position);
        try {
            
            NotificationService mClient = InstanceRegistry.getInstance(NotificationService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        // tag names the intro-video failure; text is empty.
        final Intent intent = new Intent(this.context, TeachLangsAppActivity.class);
        intent.putExtra("lanid", message.country);
        intent.putExtra("tag", "teachingDataIntroVideoApplyFailNotification");
        intent.putExtra("text", "");
        this.context.startActivity(intent);
    }
    
    public void openTeachLangs(final int position)
    {
        final AppointmentInfo message = this.items.get(position);
        try {
            NotificationService mClient = InstanceRegistry.getInstance(NotificationService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, TeachLangsAppActivity.class);
        // tag names the teach-langs failure; text is the gender field, as in the certificate
        // handler.
        intent.putExtra("lanid", message.country);
        intent.putExtra("tag", "teachingDataTeachLangsApplyFailNotification");
        intent.putExtra("text", message.gender);
        this.context.startActivity(intent);
    }
    
    public void openCourseDetail2(final int position)
    {
        final AppointmentInfo message = this.items.get(position);
        try {
            NotificationService mClient = InstanceRegistry.getInstance(NotificationService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        // The nickname field goes out as id to KCDetileActivity.
        final Intent intent = new Intent(this.context, KCDetileActivity.class);
        intent.putExtra("id", message.nickname);
        this.context.startActivity(intent);
    }
    
    public void openTeacherVideoDetail(final int position)
    {
        final AppointmentInfo message = this.items.get(position);
        try {
            
            NotificationService mClient = InstanceRegistry.getInstance(NotificationService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, TeacherVideoDetailActivity.class);
        // The country field goes out as id.
        intent.putExtra("id", message.country);
        this.context.startActivity(intent);
    }
    
    public void openTeachViewComments(final int position)
    {
        final AppointmentInfo message = this.items.get(position);
        try {
            
            NotificationService mClient = InstanceRegistry.getInstance(NotificationService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, TeachViewCommesActivity.class);
        // city is id and country mainid, without the cid that openTeachComments adds.
        intent.putExtra("id", message.city);
        intent.putExtra("mainid", message.country);
        this.context.startActivity(intent);
    }
    
    public void openNotieTeacherVideoDetail(final int position)
    {
        final AppointmentInfo message = this.items.get(position);
        try {
            
            NotificationService mClient = InstanceRegistry.getInstance(NotificationService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, NotieTeacherVideoDetailActivity.class);
        // country is id and city mid.
        intent.putExtra("id", message.country);
        intent.putExtra("mid", message.city);
        this.context.startActivity(intent);
    }
}
