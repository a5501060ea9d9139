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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

// Adapter for notice rows. The click handlers open screens for a notice row
// after recording that the row was acted on.
public class NoticeAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<AppointmentInfo> items = new ArrayList<>();
    public int selectedIndex = 0;
    public Context context;
    public Handler handler;

    /**
     * The context starts every screen this adapter opens. The handler only receives message 10
     * from acceptInvitation.
     */
    public NoticeAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;

    }

    /**
     * 教学视频评论
     */
    public void openTeachComments(final int integer) {
        // items.get throws IndexOutOfBoundsException for an index outside 0..size-1, before
        // anything is marked read.
        AppointmentInfo printLineSeparator = items.get(integer);
        // Marking read is best-effort. Any exception is printed and the method carries on.
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", printLineSeparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The null check runs only after the mark-read attempt. A null row is still passed to
        // markNotificationReadWithOnlic, then this throws a NullPointerException and no screen
        // opens. Every open and run method below has this same order.
        if (printLineSeparator == null) {
            throw null;
        }
        // Removing and re-adding the same row at the same index leaves the list's size and order
        // unchanged. For example, with 3 rows and index 1, row 1 is taken out and put back at
        // position 1.
        items.remove(integer);
        items.add(integer, printLineSeparator);
        Intent j = new Intent(context, TeachViewCommesActivity.class);
        // The three extras all come from one row: id, cid and mainid carry city, signature and
        // country.
        j.putExtra("id", printLineSeparator.city);
        j.putExtra("cid", printLineSeparator.signature);
        j.putExtra("mainid", printLineSeparator.country);
        context.startActivity(j);
    }

    /**
     * 接受邀请
     */
    public void acceptInvitation(final String action, AppointmentInfo notifications) {

        // Unlike the open methods, this does not touch items. The row is passed in directly and
        // marked with the given action instead of "0".
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // Only action "1" sends the accept request. Any other action just marks the row
                // read with that action. A null action throws here.
                if (action.equals("1")) {
                    RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                    String invitationId = notifications.nickname;
                    // The request is made while holding the lock of the registered RemoteApi
                    // instance, so it never overlaps other code synchronized on that same
                    // instance.
                    synchronized (remoteApi) {
                        HttpApi api = (UserApi) ApiManager.getInstance().getService(UserApi.class);
                        if (api == null) {
                            throw null;
                        }
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("invitationId", invitationId);
                        api.request("/relation/friend/acceptInvation.json", params);
                    }
                }
                // This is reached only after the accept request returns. If the request throws,
                // the row is not marked and no message is sent.
                InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", action, notifications);
                // Message 10 tells the handler given to the constructor that the accept and
                // mark-read step has finished.
                handler.sendEmptyMessage(10);
            }

            @Override
            public void onResult(Object o) {
                String result = (String) o;
            }
        }.start2();
    }

    public ColorStateList textColor = ColorStateList.valueOf(0xff343434);
    public StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

    /**
     * 打开选择页面
     */
    public void openTouring(final int integer) {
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
        // The learn and teach suggestions open the same screen with the same id and contentJson
        // fields. They differ only in the tag extra.
        j.putExtra("id", printLineSeparator.nickname);
        j.putExtra("contentJson", printLineSeparator.token);
        j.putExtra("tag", "adviceLearnLanguageNotification");
        context.startActivity(j);
    }

    /**
     * 建议教学
     */
    public void openSuggestTeach(final int integer) {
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
        // The detail screen gets country as its id, the same field openTeachComments sends as
        // mainid.
        j.putExtra("id", printLineSeparator.country);
        context.startActivity(j);
    }

    /**
     * 发布动态
     */

    public void openSendDynamic(final int integer) {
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
        // CLEAR_TOP brings back an existing MainActivity rather than stacking another on top. The
        // starttype extra names the screen it should show.
        Intent j = new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        j.putExtra("starttype", "MyTimeTableActivity");
        context.startActivity(j);
    }

    /**
     * 跳转到发送邀请
     */
    public void openSendInvitation(final int integer) {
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
        // Address "0" opens the invitation screen with tag "1", and any other value opens it with
        // tag "2". A null address throws NullPointerException.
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

    public void runRequest(final int integer) {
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

        // The row goes to the task together with this adapter, so no screen is opened directly
        // here.
        FetchSwitchStateTask fetchSwitchStateTask = new FetchSwitchStateTask(this, printLineSeparator);
        fetchSwitchStateTask.start2();
    }

    public void openWeiKaitongCourse(final int integer) {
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

}
