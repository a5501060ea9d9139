/*
 * Sends the course id, teacher id and begin and end times through RemoteApi.getSuggestedTeachers
 * off the main thread, then sends a notice and chooses which dialog the booking order activity
 * shows. If the reply parses as a JSON object whose "ct" is above zero, the object gets the
 * remark, times and fee added and goes to showCourseDialog. Every other case uses
 * showActionDialog.
 */
package app.timetab.tasks;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.BookingOrderActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class BookingSubmitTask extends BackgroundTask {

    public final BookingOrderActivity activity;
    public final String beginTime;
    public final String endTime;
    public final String fee;
    public final String orderType;
    public final String promptMessage;
    public final String promptTitle;
    public final String remark;
    public final String teacherId;

    public BookingSubmitTask(BookingOrderActivity activity, String teacherId, String beginTime, String endTime, String promptTitle, String promptMessage, String remark, String fee, String orderType) {
        super();
        this.activity = activity;
        this.teacherId = teacherId;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.promptTitle = promptTitle;
        this.promptMessage = promptMessage;
        this.remark = remark;
        this.fee = fee;
        this.orderType = orderType;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The HttpResult is passed through unchanged, and onResult casts it back.
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getSuggestedTeachers(activity.courseId, teacherId, beginTime, endTime));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        // The notice and the finishOnResume reset run before the success check, so both happen
        // whether or not the request succeeded.
        activity.sendNotice(promptTitle, promptMessage);
        UserTableActivity.finishOnResume = false;
        if (httpResult.success) {
            try {
                JSONObject object = new JSONObject(httpResult.data.toString());
                AppLog.logError("______________", object.toString());
                // Example: a reply with "ct" of 2 takes the course-dialog path and returns early,
                // and a "ct" of 0 falls through to the action dialog. A missing "ct" throws a
                // JSONException, which is only printed, so no dialog appears.
                if (object.getInt("ct") > 0) {
                    object.put("remark", remark);
                    object.put("begin", beginTime);
                    object.put("end", endTime);
                    object.put("fee", fee);
                    activity.showCourseDialog(activity.getString(R.string.Thedeliveryissuccessfulpleasewaitforacceptance), object, fee, orderType);
                    return;
                }
                activity.showActionDialog(false, activity.getString(R.string.Thedeliveryissuccessfulpleasewaitforacceptance));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else {
            activity.showActionDialog(false, activity.getString(R.string.Thedeliveryissuccessfulpleasewaitforacceptance));
        }
    }
}
