/*
 * Tells the server that a booked call is starting, then invites the partner and opens the call
 * screen. runInBackground posts sender, receiver, time, mode and appointment id to the
 * senderInvoke endpoint. On success, onResult picks the course call screen or the plain call
 * screen depending on whether the activity has a courseId. It sends the invitation through the app
 * component and launches the chosen screen with call extras.
 */
package app.timetab.tasks;

import android.content.Intent;
import android.util.Log;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.im.activity.NewCallActivity;
import com.garvira.fennodex.im.activity.NewCallKeChengActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.NewbookingActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.main.call.CallExtras;
import rx.Subscriber;

public class StartCallTask extends BackgroundTask {

    public final NewbookingActivity activity;
    public final String senderId;
    public final String receiverId;
    public final String time;
    public final String mode;
    public final String appointmentId;

    public StartCallTask(NewbookingActivity activity, String senderId, String receiverId, String time, String mode, String appointmentId) {
        this.activity = activity;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.time = time;
        this.mode = mode;
        this.appointmentId = appointmentId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        RemoteApi client = InstanceRegistry.getInstance(RemoteApi.class);

        HttpApi api = ApiManager.getInstance().getService(AccountApi.class);

        HashMap<String, Object> params = new HashMap<>();
        params.put("sid", senderId);
        params.put("rid", receiverId);
        params.put("time", time);
        params.put("mode", mode);
        params.put("appointmentId", appointmentId);

        // The raw HttpResult from the request is emitted directly, and onResult casts it back.
        subscriber.onNext(api.request("/course/appointment/senderInvoke.json", params));

    }

    @Override
    public void onResult(Object result) {

        HttpResult result2 = (HttpResult)result;

        if (result2.success) {

            Intent intent;

            // content joins sender, receiver, mode and time with dashes. For example, "12", "34",
            // "video" and "1000" give "12-34-video-1000".
            String content = senderId + "-" +receiverId+ "-" +  mode+ "-" +  time;

            // A non-empty courseId selects the course call screen, which gets extra course and
            // sender extras.
            if (StringUtils.hasText(activity.courseId)) {

                intent = new Intent(activity, NewCallKeChengActivity.class);

                // Calls the partner: the channel is the current user id and the partner id, and the
                // content names the call.
                activity.getAppComponent().sendInvitation(activity.partnerId, Application.instance2.getMemberId() + "-" + activity.partnerId, content);

                // Uses the activity's appointment id, not the one this task sent to the server.
                intent.putExtra("appointmentId", activity.id);

                intent.putExtra("courseId", activity.courseId);
                intent.putExtra("sendid", Application.instance2.getMemberId());
                intent.putExtra("user_id", activity.partnerId);

            } else {

                intent = new Intent(activity, NewCallActivity.class);

                // In this branch content is rebuilt from the current member id and the partner id
                // instead of senderId and receiverId. The same string goes into the invitation and
                // the "content" extra.
                content = Application.instance2.getMemberId() + "-" + activity.partnerId + "-" + mode + "-" + time;

                activity.getAppComponent().sendInvitation(activity.partnerId, Application.instance2.getMemberId() + "-" + activity.partnerId, content);

                intent.putExtra("appointmentId", activity.id);

            }

            // These extras are added in both branches, after the screen class has been chosen.
            intent.putExtra(CallExtras.FLAG, true);
            intent.putExtra("mHostId", activity.partnerId);  //对方帐号id
            Log.e("___________NewbookingActivityNewbookingActivity________", content + "_____");
            // The call list holds only the partner's id.
            ArrayList list = new ArrayList();
            list.add(activity.partnerId);

            intent.putExtra("content", content);
            intent.putExtra("CallNumbers", list);
            // price, langId and oppId are sent empty on this path, and tag records that the call
            // came from the booking screen.
            intent.putExtra("price", "");//价格
            intent.putExtra("langId", "");//语种id
            intent.putExtra("oppId", "");//对方id
            intent.putExtra("tag", "NewbookingActivity");

            // The call screen opens only on success. A failed senderInvoke sends no invitation and
            // opens nothing.
            activity.startActivity(intent);

        }

    }

}
