/*
 * Fetches a member's personal profile off the UI thread and puts its nickname in the comments
 * activity's title. A failed call yields null, and null or empty data is skipped by the isNotEmpty
 * check. A missing nickname key or malformed JSON is swallowed, leaving the title unchanged.
 */
package app.teacher.profile;

import com.garvira.fennodex.presentation.view.activity.teacher.LanguageGongxueCommentsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

public class NicknameSubscriber extends BackgroundTask {
    public final LanguageGongxueCommentsActivity activity;
    public final String memberId;

    public NicknameSubscriber(LanguageGongxueCommentsActivity activity, String memberId) {
        this.activity = activity;
        this.memberId = memberId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getPersonalProfile(memberId);
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object data) {
        String resString = (String)data;
        if (StringUtils.isNotEmpty(resString)) {
            try {
                JSONObject json2 = new JSONObject(resString);
                activity.setTitleText(json2.getString("nickname"));
            } catch (JSONException e) {
            }
        }
    }
}
