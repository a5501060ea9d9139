/*
 * Checks whether the current user already has a lesson in the given time span, then either
 * republishes the open invitation or shows the existing appointment. runInBackground calls
 * acceptWeAppointment with the span. onResult looks in the sList array for an entry whose status
 * is the string 4. If there is no such entry, sList is missing, or the reply does not parse, the
 * activity republishes its invitationId; otherwise it shows an appointment dialog for the other
 * party.
 */
package app.invitation.task;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionDetailActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class LoadScheduleTask extends BackgroundTask {

    public LoadScheduleTask(InvitaionDetailActivity activity, String beginTime, String endTime) {
        this.activity = activity;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public final InvitaionDetailActivity activity;
    public final String beginTime;
    public final String endTime;

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        final RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(api.acceptWeAppointment("", beginTime, endTime));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (!httpResult.success) {
            AppUtils2.showLongToastText(httpResult.data.toString());
        } else {
            try {
                JSONObject details = new JSONObject(httpResult.data.toString());
                if (details.has("sList")) {
                    JSONArray sList = details.getJSONArray("sList");
                    JSONObject sObj = null;
                    // The loop does not stop at a match, so with several status-4 entries the last
                    // one in the array is used.
                    for (int i = 0; i < sList.length(); i++) {
                        JSONObject t = sList.getJSONObject(i);
                        // An entry without a status field throws here, and the outer catch turns
                        // that into a republish.
                        if (t.getString("status").equals("4")) {
                            sObj = t;
                        }
                    }
                    if (sObj == null) {
                        activity.republishInvitation(activity.invitationId);
                    } else {
                        // A missing sid, sAvatar, rid, rAvatar or id is caught here and only
                        // logged, so in that case neither the dialog nor a republish happens.
                        try {
                            String sid = sObj.getString("sid");
                            String avatar = sObj.getString("sAvatar");
                            // show the other party when the current user is the sender
                            if (sid.equals(Application.session.getMemberId())) {
                                sid = sObj.getString("rid");
                                avatar = sObj.getString("rAvatar");
                            }
                            activity.showAppointmentDialog(activity.getString(R.string.Forthistimeunityoualreadyhavealessonscheduled),
                                    sObj.getString("id"), sid, avatar);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    activity.republishInvitation(activity.invitationId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.republishInvitation(activity.invitationId);
            }
        }
    }
}
