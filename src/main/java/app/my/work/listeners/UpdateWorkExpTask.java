/*
 * Sends an edit of an existing work experience for EditeWorkActivity. runInBackground posts the
 * record id, company name, leave flag and main responsibilities to /member/workexp/update.json and
 * emits the HttpResult. onResult closes the activity on success; otherwise it shows the server's
 * data as a long toast and leaves the activity open for another try.
 */
package app.my.work.listeners;

import com.garvira.fennodex.presentation.view.activity.My.work.EditeWorkActivity;

import java.util.HashMap;

import rx.Subscriber;

import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

public class UpdateWorkExpTask extends BackgroundTask {
    public final EditeWorkActivity activity;
    public final String companyName;
    public final String isLeave;
    public final String mainResp;

    public UpdateWorkExpTask(EditeWorkActivity activity, String companyName, String isLeave, String mainResp) {
        this.activity = activity;
        this.companyName = companyName;
        this.isLeave = isLeave;
        this.mainResp = mainResp;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // recordId is read from the activity when the request runs, not captured in the
        // constructor like the other fields.
        String workExpId = activity.recordId;
        HttpApi api = ApiManager.getInstance().getApi(AccountApi.class);
        HashMap params = AppHelper.createTwoEntryMap("workExpId", workExpId, "companyName", companyName);
        params.put("isLeave", isLeave);
        params.put("mainResp", mainResp);
        subscriber.onNext(api.request("/member/workexp/update.json", params));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            activity.finish();
        } else {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }
}
