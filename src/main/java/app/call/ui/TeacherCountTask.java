/*
 * Asks the server for the user's last courses and hides teachingStadsdsdsds when there are none.
 * runInBackground calls getUserLastCourses and emits the HttpResult; onResult reads totalSize from
 * the response data.
 */
package app.call.ui;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.ProcessDialogActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

public class TeacherCountTask extends BackgroundTask {
    public final ProcessDialogActivity activity;
    public final String userId;

    public TeacherCountTask(ProcessDialogActivity activity, String userId) {
        this.activity = activity;
        this.userId=userId;
    }


    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remoteApi.getUserLastCourses(userId);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(final Object rawResult) {
        HttpResult result =(HttpResult)rawResult;
        if(result.success){
            try {

                // The data is read through toString() and parsed as a JSON object.
                JSONObject respons = new JSONObject(result.data.toString());
                // Example: totalSize 0 hides the view while 3 leaves it as it was; a missing key
                // throws and leaves it unchanged.
                int totalSize=respons.getInt("totalSize");
                if(totalSize<=0){
                    activity.findViewById(R.id.teachingStadsdsdsds).setVisibility(View.GONE);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        else {
            // A failed request also hides the view.
            activity.findViewById(R.id.teachingStadsdsdsds).setVisibility(View.GONE);
        }
    }
}
