/*
 * Gates the next step of NewKechengTeachtActivity on how many appointments were already sent
 * between its beginTime and endTime. Up to maxSendCount it starts TeachInfoLoadTask; beyond that
 * it opens ChatActivity with memberId as a C2C conversation.
 */
package app.course;

import android.content.Intent;

import com.garvira.fennodex.im.activity.ChatActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.NewKechengTeachtActivity;
import com.tencent.imsdk.TIMConversationType;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

// Compares the appointments in the chosen time range against the activity's limit
public class StudentCountCheckSubscriber extends BackgroundTask {

    public final NewKechengTeachtActivity activity;

    public StudentCountCheckSubscriber(NewKechengTeachtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The range is read from the activity when the task runs, not when the task is
        // constructed.
        subscriber.onNext(
                InstanceRegistry.getInstance(RemoteApi.class)
                        .getAlreadySentAppointments(activity.beginTime, activity.endTime));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        // A failed request, or a reply that is not a JSON array, does nothing beyond a logged
        // trace.
        if (httpResult.success) {
            try {
                JSONArray array = new JSONArray(httpResult.data.toString());
                // The limit is inclusive: with maxSendCount 3, three sent appointments still start
                // TeachInfoLoadTask, and a fourth opens the chat.
                if (array.length() <= activity.maxSendCount) {
                    // Within the limit - run the next task
                    new TeachInfoLoadTask(activity).start2();
                } else {
                    // Over limit - open chat instead
                    Intent intent = new Intent(activity, ChatActivity.class);
                    intent.putExtra("identify", activity.memberId);
                    intent.putExtra("type", TIMConversationType.C2C);
                    activity.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
