/*
 * Reads the member's profile and routes the send-invitation flow by its teachingState. A state of
 * "2", or no teachingState at all, opens SelectLearnLanActivity for a result. A state of "1"
 * passes a message to activity.tudaxinxi, and "3" passes a formatted close-until date to
 * activity.tudaxinxiss. Any other state, a failed request or a JSON error does nothing.
 */
package app.invitation.task;

import android.content.Intent;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SelectLearnLanActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SendInvitaionActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import rx.Subscriber;

public class TeachingStateSubscriber extends BackgroundTask {

    public final SendInvitaionActivity activity;

    public TeachingStateSubscriber(SendInvitaionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getMemberProfile());
    }

    @Override
    public void onResult(Object result) {
        HttpResult result1 = (HttpResult) result;
        if (result1.success) {

            try {
                JSONObject Identification = new JSONObject(result1.data.toString());

                if (Identification.has("teachingState")) {
                    if (Identification.getString("teachingState").equals("2")) {
                        Intent intent = new Intent(activity, SelectLearnLanActivity.class);
                        // invitationType + "" turns the type into a string extra. 987 is the
                        // request code that comes back with the result to the activity's
                        // onActivityResult.
                        intent.putExtra("type", activity.invitationType + "");
                        intent.putExtra("tag", "SendInvitaionActivity");
                        activity.startActivityForResult(intent, 987);
                    } else if (Identification.getString("teachingState").equals("1")) {
                        String text = activity.getString(R.string.tutoringtutoring);
                        activity.tudaxinxi(text);
                    } else if (Identification.getString("teachingState").equals("3")) {
                        // A "3" profile without a teachingQulification object throws JSONException
                        // and ends in the catch; one without closeUntilTime shows nothing.
                        JSONObject Teaching = Identification.getJSONObject("teachingQulification");
                        if (Teaching.has("closeUntilTime")) {
                            String text = StringUtils.formatUntilDate(Teaching.getString("closeUntilTime"));
                            // String.format puts the formatted date into the format specifiers of
                            // that resource string.
                            String formatText = String.format(activity.getString(R.string.automaticallyautomatutoringtically), text);
                            activity.tudaxinxiss(formatText);
                        }
                    }
                } else {
                    // This is the same launch as for state "2", so a profile without teachingState
                    // is handled like state "2".
                    Intent intent = new Intent(activity, SelectLearnLanActivity.class);
                    intent.putExtra("type", activity.invitationType + "");
                    intent.putExtra("tag", "SendInvitaionActivity");
                    activity.startActivityForResult(intent, 987);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
