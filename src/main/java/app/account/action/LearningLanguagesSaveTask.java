package app.account.action;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.LearningActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;

import rx.Subscriber;

public class LearningLanguagesSaveTask extends BackgroundTask {
    private final LearningActivity activity;

    public LearningLanguagesSaveTask(LearningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // langIds holds the checked language ids that the save listener collected.
        InstanceRegistry.getInstance(RemoteApi.class).resetLearnLangs(activity.langIds);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        String s = (String) result;
        saveAndFinish();
    }

    /**
     * Names are stored locally only after the server call returns. mationFragment is reset so a later save
     * is allowed again.
     */
    public void saveAndFinish() {
        new PrefsStore("user_info").put("learnLangs", activity.langs);
        activity.finish();
        activity.mationFragment = true;
    }
}
