package app.account.action;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.ProfessorLanguageActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.LangMmtApi;
import app.fennodex.core.AppUtils2;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import rx.Subscriber;

/**
 * Uploads the selected teaching-language ids and, once the server accepts them, stores the names
 * locally and closes the screen.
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
        HttpResult result;
        // Locks on the shared RemoteApi instance, so this request cannot overlap other code that
        // locks on the same instance.
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().create(LangMmtApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("teachLangs", teachLangs);
            result = api.request("/member/profile/update.json", params);
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        // A refused save shows the server's message and keeps the screen open; nothing is stored.
        if (httpResult.success) {
            saveTeachLanguages();
        } else {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }

    @Override
    public void onFinished(boolean success) {
        // Saved, refused or failed (no network), the progress dialog closes and save works again.
        activity.dismissProgressDialog();
        activity.findViewById(R.id.title_layout_save).setClickable(true);
        activity.canSave = true;
    }

    public void saveTeachLanguages() {
        new PrefsStore("user_info").put("teachLangs", activity.selectedNames.toString());
        activity.finish();
        // Saving is enabled again after finish(), because finish() only schedules the close.
        activity.canSave = true;
    }
}
