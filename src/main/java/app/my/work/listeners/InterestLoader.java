package app.my.work.listeners;

import com.garvira.fennodex.presentation.view.activity.My.work.InterestActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Loads the member profile and shows its topics in the interest screen
 * */

public class InterestLoader extends BackgroundTask{
    public final InterestActivity activity;

    public InterestLoader(InterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber su) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getMemberProfile();

        // If the result was ok, return the string data,
        // otherwise return null.

        String text = result.success ? result.data.toString() : null;
        // A failed response emits null instead of its data, so onResult never parses an error body
        // as a profile.
        su.onNext(text);
    }

    @Override
    public void onResult(Object result) {
        final String jsonStr = (String) result;

        // Check if the string is available, then parse
        // the data and show it in the activity

        if (StringUtils.isNotEmpty(jsonStr)){
            try {
                // Malformed JSON leaves the screen as it was. loadInterestTopics gets the whole
                // profile object, not just the topics.
                JSONObject json = new JSONObject(jsonStr);
                InterestActivity.loadInterestTopics(activity,json);
            }catch (JSONException ignore){

            }
        }


    }
}
