/*
 * Reads whether the member shown in IntroductionActivity is blocked and stores the answer in the
 * activity's shieldState. runInBackground calls getBlockedMember with the activity's memberId and
 * emits the data as a String, or null when the request failed. onResult parses that String as JSON
 * and copies its integer "blockRelation".
 */
package app.ui.callbacks;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchBlockRelationTask
extends BackgroundTask {
    public final IntroductionActivity activity;

    public FetchBlockRelationTask(IntroductionActivity introductionActivity) {
        super();
        this.activity = introductionActivity;
    }

    @Override
    public void onResult(Object object) {
        object = (String)object;
        try {
            this.activity.shieldState = new JSONObject((String)object).getInt("blockRelation");
            return;
        }
        catch (JSONException jSONException) {
            // A body without an integer "blockRelation" ends up here and leaves shieldState
            // unchanged.
            jSONException.printStackTrace();
            return;
        }
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).getBlockedMember(this.activity.memberId);
        subscriber.onNext((Object)(httpResult.success ? httpResult.data.toString() : null));
    }
}
