/*
 * Posts a new education entry (school name, finish flag and brief info) for the member and then
 * updates the activity that started it. runInBackground sends the request and emits the
 * HttpResult. onResult re-enables saving. On success it shows a toast and runs LoadEducationTask
 * to refresh the activity from the member profile; on failure it shows the server's data as a
 * toast.
 */
package app.my.work.listeners;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.AddEducationActivity;

import java.util.HashMap;

import rx.Subscriber;

import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

public class AddEducationTask extends BackgroundTask {
    public final AddEducationActivity activity;
    public final String schoolName;
    public final String isFinish;
    public final String briefInfo;

    public AddEducationTask(AddEducationActivity activity, String schoolName, String isFinish, String briefInfo) {
        this.activity = activity;
        this.schoolName = schoolName;
        this.isFinish = isFinish;
        this.briefInfo = briefInfo;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpApi api = ApiManager.getInstance().getApi(AccountApi.class);
        // createTwoEntryMap fills the first two parameters, and briefInfo is added afterwards, so
        // the request carries all three fields.
        HashMap params = AppHelper.createTwoEntryMap("schoolName", schoolName, "isFinish", isFinish);
        params.put("briefInfo", briefInfo);
        subscriber.onNext(api.request("/member/eduexp/add.json", params));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        // Save is re-enabled and submitEnabled set before the outcome is checked, so the user can try
        // again after a failure.
        activity.submitEnabled = true;
        activity.findViewById(R.id.title_layout_save).setEnabled(true);
        if (httpResult.success) {
            AppUtils2.showLongToast(R.string.Addsuccess);
            // The activity is refreshed from the fetched member profile instead of from the values
            // the user just typed.
            new LoadEducationTask(activity).execute();
        } else {
            AppUtils2.showLongToastText(httpResult.data.toString());
            // progress is reset to 0 only on failure.
            activity.progress = 0;
        }
    }
}
