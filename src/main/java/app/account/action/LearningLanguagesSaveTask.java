package app.account.action;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.LearningActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.fennodex.core.AppUtils2;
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
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).resetLearnLangs(activity.langIds));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        // A refused save shows the server's message and keeps the screen open; nothing is stored.
        if (httpResult.success) {
            saveAndFinish();
        } else {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }

    @Override
    public void onFinished(boolean success) {
        // Saved, refused or failed (no network), the progress dialog closes and save works again.
        activity.dismissProgressDialog();
        activity.findViewById(R.id.title_layout_save).setClickable(true);
        activity.mationFragment = true;
    }

    /**
     * Names are stored locally only after the server accepts them. mationFragment is reset so a later save
     * is allowed again.
     */
    public void saveAndFinish() {
        new PrefsStore("user_info").put("learnLangs", activity.langs);
        activity.finish();
        activity.mationFragment = true;
    }
}
