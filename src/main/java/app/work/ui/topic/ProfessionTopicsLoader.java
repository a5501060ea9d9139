/*
 * Fetches the member profile in runInBackground and hands its JSON text to fillProfessionTopics,
 * which rebuilds the profession chips.
 */
package app.work.ui.topic;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Load your professional label
 */

public class ProfessionTopicsLoader extends  BackgroundTask{
    public final ProfessionTopicsFragment fragment;
    public ProfessionTopicsLoader(ProfessionTopicsFragment fragment
    ) {
        this.fragment=fragment;
    }
    @Override
    public void runInBackground(Subscriber su) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getMemberProfile();

        // A failed request gives null instead of the data text, and onResult skips null.
        final String text = result.success ? result.data.toString() : null;
        su.onNext(text);
    }

    @Override
    public void onResult(Object result) {
        final String jsonStr = (String) result;

        // Check if the string is available, then parse
        // the data and show the topics

        if (StringUtils.isNotEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                // Text that is null, empty or not valid JSON leaves the layout unchanged, because
                // parse errors are dropped without any message.
                ProfessionTopicsFragment.fillProfessionTopics(fragment, json);
            } catch (JSONException e) {
                // pass
            }
        }
    }
}
