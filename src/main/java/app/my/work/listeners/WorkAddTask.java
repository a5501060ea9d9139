/*
 * Posts a new work experience (company name, isLeave and main responsibilities) to the work add
 * endpoint and then updates AddWorkActivity. WorkSaveClickListener starts it after validation, and
 * its onResult releases that listener's double-submit guards.
 */
package app.my.work.listeners;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.AddWorkActivity;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class WorkAddTask extends BackgroundTask {
    public final AddWorkActivity activity;
    public final String companyName;
    public final String isLeave;
    public final String mainResp;

    public WorkAddTask(AddWorkActivity activity, String companyName, String isLeave, String mainResp) {
        this.activity = activity;
        this.companyName = companyName;
        this.isLeave = isLeave;
        this.mainResp = mainResp;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.get(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().getApi(AccountApi.class);
        HashMap map = AppHelper.createTwoEntryMap("companyName", companyName, "isLeave", isLeave);
        map.put("mainResp", mainResp);
        HttpResult data = api.request("/member/workexp/add.json", map);
        subscriber.onNext(data);
    }

    @Override
    public void onResult(Object data) {
        HttpResult hr = (HttpResult) data;
        // isSaved and the save button are restored before the success check, so the form can be
        // used again whether or not the request succeeded.
        activity.isSaved = true;
        activity.findViewById(R.id.title_layout_save).setEnabled(true);
        if (hr.success) {
            AppUtils2.showLongToast(R.string.Addsuccess);
            // Reloading through AddWorkLoadTask refreshes the activity's saved work experiences
            // from the profile.
            new AddWorkLoadTask(activity).start2();
        } else {
            // Clearing pendingCount lets WorkSaveClickListener start another WorkAddTask when the
            // user tries again.
            activity.pendingCount = 0;
            AppUtils2.showLongToastText(hr.data.toString());
        }
    }

}
