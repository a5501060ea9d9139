package app.account.action;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.ProfessorLanguageActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.LangMmtApi;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import rx.Subscriber;

/**
 * Uploads the selected teaching-language ids, then stores the names locally and closes the screen.
 */
public class TeachLanguagesSaveSubscriber extends BackgroundTask {
    public final ProfessorLanguageActivity activity;

    public TeachLanguagesSaveSubscriber(ProfessorLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        ArrayList<String> teachLangs = activity.selectedIds;
        // Locks on the shared RemoteApi instance, so this request cannot overlap other code that
        // locks on the same instance.
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().create(LangMmtApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("teachLangs", teachLangs);
            api.request("/member/profile/update.json", params);
        }
        // Emits null only to trigger onResult. The request's response is not checked.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        saveTeachLanguages();
    }

    public void saveTeachLanguages() {
        new PrefsStore("user_info").put("teachLangs", activity.selectedNames.toString());
        activity.finish();
        // Saving is enabled again after finish(), because finish() only schedules the close.
        activity.canSave = true;
    }
}
