/*
 * Fetches the member profile and passes it, as a JSONObject, to MyProfessorActivity.saveTeachLangs
 * together with the given activity. runInBackground emits the profile data on success, or null on
 * failure. onResult does nothing for null or empty text. A reply that is not valid JSON is dropped
 * without any log.
 */
package app.pay.flow;

import com.garvira.fennodex.presentation.view.activity.pay.MyProfessorActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ProfessorInfoSubscriber extends BackgroundTask<String> {
    public final MyProfessorActivity activity;

    public ProfessorInfoSubscriber(MyProfessorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subsr) throws Throwable {
        RemoteApi remoteApi= InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult output=remoteApi.getMemberProfile();
        if(output.success){
          String profile=output.data.toString();
            subsr.onNext(profile);
        }
        else
            subsr.onNext(null);
    }

    @Override
    public void onResult(String output) {
        final String profile=output;
        // ProfessorLanguageDeleteSubscriber starts this task after every delete, so the saved
        // teaching languages are refreshed from the server.
        if(StringUtils.isNotEmpty(profile))
        {
            try {
                JSONObject data=new JSONObject(profile);
                MyProfessorActivity.saveTeachLangs(activity, data);
            } catch (JSONException e) {

            }
        }
    }
}
