/*
 * Registers a tutoring language with a fee and, on success, reloads the tutoring language list by
 * starting LoadTutoringLangsTask for the same activity. The fee arrives as text and is converted
 * by StringUtils.parseAmount in runInBackground, before createLangTeach is called. onResult sorts
 * the reply into success, one known message code, or a generic toast.
 */
package app.invitation.task;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SelectLearnLanActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class AddTutoringLanguageTask extends BackgroundTask {

    public AddTutoringLanguageTask(SelectLearnLanActivity activity, String languageId, String fee) {
        this.activity = activity;
        this.languageId = languageId;
        this.fee = fee;
    }

    public final SelectLearnLanActivity activity;
    public final String languageId;
    public final String fee;

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult = api.createLangTeach(languageId, StringUtils.parseAmount(fee));
        subscriber.onNext(httpResult);
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            AppUtils2.showLongToast(R.string.Addedsuccessfully);
            // The reload is chained only after the server accepted the addition, so the list is
            // fetched again only when it has changed.
            new LoadTutoringLangsTask(activity).start2();
        } else if (httpResult.message.equals("0001013")) {
            // Same message code as the learning-language tasks, but the text names tutoring
            // languages.
            activity.showLanguageDialog(activity.getString(R.string.Sorryyoualreadyhavetutoringlanguages));
        } else {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }
}
