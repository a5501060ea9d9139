package app.presentation.actions;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.UserHomeReportActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import rx.Subscriber;

/**
 * Loads the reported user's profile so report options with no content can be hidden.
 */
public class ProfileLoadTask extends BackgroundTask {

    public final UserHomeReportActivity activity;
    public final String userId;

    public ProfileLoadTask(UserHomeReportActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
         HttpResult result = api.getPersonalProfile( this.userId);
        String output = null;
        // A failed request emits null.
        if (result.success)
            output = result.data.toString();
        subscriber.onNext(output);
    }

    @Override
    public void onResult(Object result) {
        String responseText = (String) result;
        try {
            JSONObject response = new JSONObject(responseText);
            activity.extra3 = (response.getString("desc"));
            // An empty description hides the introduction label and option 2, so that option
            // cannot be checked and submitted.
            if(!StringUtils.isNotEmpty(activity.extra3)){
                activity.findViewById(R.id.ntroducationtext).setVisibility(View.GONE);
                activity.option2Box.setVisibility(View.GONE);
            }
            // If "desc" is missing, getString throws before this line, so the audio check is
            // skipped and extra4 keeps its old value.
            activity.extra4 = (response.getString("audio"));
            if(!StringUtils.isNotEmpty(activity.extra4)){
                activity.findViewById(R.id.troducationaud).setVisibility(View.GONE);
                activity.option3Box.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

}
