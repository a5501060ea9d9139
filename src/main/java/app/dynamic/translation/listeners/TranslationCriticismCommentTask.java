/*
 * Posts a comment on the current translated item, then refreshes the criticism screen. The id is
 * the static TranslationcriticismActivity.translatedId, read on the background thread, and the
 * text is the constructor's content. Afterwards the activity's canSubmit flag and the
 * dynamic_sends view are re-enabled. The detail is reloaded for the same id, and
 * TranslationCriticismLoadTask refetches the comment list.
 */
package app.dynamic.translation.listeners;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationcriticismActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.DynamicApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import rx.Subscriber;

public class TranslationCriticismCommentTask extends BackgroundTask {

    public final TranslationcriticismActivity activity;
    public final String content;

    public TranslationCriticismCommentTask(TranslationcriticismActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        String translatedId = TranslationcriticismActivity.translatedId;
        HttpApi api = ApiManager.getInstance().create(DynamicApi.class);
        api.request("/trans/translated/comment/create.json", AppHelper.createTwoEntryMap("id", translatedId, "comment", content));
        // The response is not inspected. Once request returns, onResult takes the same steps
        // whatever the server answered.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        String id = (String) result;
        TranslationContextActivity.firstLoad = true;
        activity.canSubmit = true;
        // Submitting is re-enabled here, after the request, so a second comment can only be sent
        // once this one has completed.
        activity.findViewById(R.id.dynamic_sends).setEnabled(true);
        activity.loadTranslatedDetail(TranslationcriticismActivity.translatedId);
        new TranslationCriticismLoadTask(activity).execute();
    }
}
