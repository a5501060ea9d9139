/*
 * Asks the server whether the contest given by ids has been joined and stores the answer in the
 * activity's hasJoined flag.
 */
package app.dynamic.feed;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.api.model.HttpResult;

import com.garvira.fennodex.presentation.view.activity.match.MatchMoreCommdsActivity;

import rx.Subscriber;

public class MatchStatusCheckTask extends BackgroundTask {
    public final MatchMoreCommdsActivity activity;
    public final String ids;

    public MatchStatusCheckTask(MatchMoreCommdsActivity activity, String ids) {
        this.activity = activity;
        this.ids = ids;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).isContestJoined(ids);
        // Only a successful call passes its data on as a string; a failure becomes null.
        String resultString = httpResult.success ? httpResult.data.toString() : null;
        subscriber.onNext(resultString);
    }

    @Override
    public void onResult(Object object) {
        String result = (String) object;
        // Only the exact string "true" sets hasJoined; "false", "TRUE", an empty string or null
        // all leave it false.
        if (StringUtils.isNotEmpty(result)) {
            if (result.equals("true")) {
                activity.hasJoined = true;
            } else {
                activity.hasJoined = false;
            }
        } else {
            activity.hasJoined = false;
        }
    }
}
