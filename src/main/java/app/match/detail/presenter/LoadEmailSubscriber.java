/*
 * Fetches the member settings and stores their email field in the static
 * MatchDetailActivity.selectedContestId. SubmitPracticeSubscriber later checks that field to
 * decide whether to show the email-binding button.
 */
package app.match.detail.presenter;

import com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import rx.Subscriber;

public class LoadEmailSubscriber extends BackgroundTask {
    public final MatchDetailPresenter host;

    public LoadEmailSubscriber(MatchDetailPresenter host) {
        this.host = host;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult apiResult = InstanceRegistry.getInstance(RemoteApi.class).getMemberSetting();
        // Stays null when the call fails, so onResult skips parsing.
        String result = null;
        if (apiResult.success) {
            result = apiResult.data.toString();
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        String apiResult = (String) result;
        try {
            // Null or empty strings are skipped. A JSON parse error or a missing email key throws
            // JSONException, which is swallowed and leaves the static field unchanged.
            if (StringUtils.isNotEmpty(apiResult)) {
                JSONObject jsonObject = new JSONObject(apiResult);
                MatchDetailActivity.selectedContestId = jsonObject.getString("email");
            }
        } catch (JSONException e) {
        }
    }
}
