/*
 * Checks whether accepting an appointment clashes with a lesson already booked between begin and
 * end. runInBackground calls acceptWeAppointment with the memberId from activity.details and
 * passes on the reply. onResult looks through rList for a status "4" entry and stores it in
 * activity.pendingLesson. If one is found, it shows the conflict dialog with the other party's id
 * and avatar. Every other successful case falls back to checkDetailsSpan. A failed reply only
 * shows data as a toast.
 */
package app.invitation.task;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.ConfirmAcceptActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class ScheduleConflictSubscriber extends BackgroundTask {
    public final ConfirmAcceptActivity activity;
    public final String begin;
    public final String end;


    public ScheduleConflictSubscriber(ConfirmAcceptActivity activity,
                                      String begin, String end) {
        this.activity = activity;
        this.begin = begin;
        this.end = end;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        // details.getString can throw JSONException here. runInBackground declares Throwable, so
        // that error propagates out of this method instead of being caught.
        HttpResult result = api.acceptWeAppointment(
                activity.details.getString("memberId"), begin, end);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object value) {
        HttpResult result = (HttpResult)value;
        if (!result.success) {
            AppUtils2.showLongToastText(result.data.toString());
        } else if (result.data.toString().length() > 5) {
            try {
                JSONObject jObject = new JSONObject(result.data.toString());

                if (jObject.has("rList")) {
                    JSONArray jsonArray = jObject.getJSONArray("rList");
                    String userId = "";
                    // The loop keeps going after a match, so if there are several status "4"
                    // entries, the last one is kept.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject.getString("status").equals("4")) {
                            activity.pendingLesson = jsonObject;
                        }
                    }

                    // This test only reflects the current reply if pendingLesson was null on
                    // entry. ReloadScheduleClickListener clears it before starting a new check.
                    if (activity.pendingLesson != null) {

                        try {
                            String memberId = activity.details.getString("memberId");
                            // If details has no avatar key, this throws and sends the flow to
                            // checkDetailsSpan.
                            activity.details.getString("avatar");
                            String userAvatar = "";
                            // For example, when details.memberId equals the entry's sid, the other
                            // party is rid with rAvatar. Otherwise it is sid with sAvatar.
                            if (memberId.equals(activity.pendingLesson.getString("sid"))) {
                                userId = activity.pendingLesson.getString("rid");
                                userAvatar = activity.pendingLesson.getString("rAvatar");
                            } else {
                                userId = activity.pendingLesson.getString("sid");
                                userAvatar = activity.pendingLesson.getString("sAvatar");
                            }
                            // The message puts details.nickname between two string resources,
                            // separated by spaces.
                            String info = activity.getString(R.string.Forthistimeunitsssss) + " "
                                    + activity.details.getString("nickname")
                                    + " " + activity.getString(R.string.alreadyhasalessonscheduledssss);

                            activity.showConflictDialog(info, "", userId, userAvatar);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            checkDetailsSpan();
                        }
                    } else {
                        checkDetailsSpan();
                    }
                } else {
                    checkDetailsSpan();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                checkDetailsSpan();
            }
        } else {
            checkDetailsSpan();
        }
    }

    /** The fallback: checkConflictingLesson with the details' begin and end. */
    private void checkDetailsSpan() {
        try {
            activity.checkConflictingLesson(
                    activity.details.getString("begin"),
                    activity.details.getString("end"));
        } catch (JSONException e) {
            // If details is missing begin or end, neither check runs and the error is only logged.
            e.printStackTrace();
        }
    }
}
