/*
 * Sends the chosen learning languages to the remote API from the language-picking screen and shows
 * the outcome on that screen. runInBackground emits the HttpResult of resetLearnLangs, and
 * onResult casts its argument back to HttpResult, so the two methods must agree on that type.
 */
package app.invitation.task;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SelectLearnLanActivity;

import java.util.List;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class AddLearnLanguagesTask extends BackgroundTask {

    public AddLearnLanguagesTask(SelectLearnLanActivity activity, List newLanguages) {
        this.activity = activity;
        this.languages = newLanguages;
    }

    public final SelectLearnLanActivity activity;
    public final List languages;

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        final RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(api.resetLearnLangs(languages));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            AppUtils2.showLongToast(R.string.Addedsuccessfully);
            // The toast comes first, then the activity's static refresh helper reloads the
            // language list the screen shows.
            SelectLearnLanActivity.refreshMyLanguages(activity);
        } else if (httpResult.message.equals("0001013")) {
            activity.showLanguageDialog(activity.getString(R.string.Sorryyoualreadyhavelearninglanguages));
        } else {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }
}
