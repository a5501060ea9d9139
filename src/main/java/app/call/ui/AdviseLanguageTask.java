/*
 * Sends a language advice request for the partner held by the ProcessDialogActivity and, when the
 * server reports success, moves the dialog from its second panel to its third. runInBackground
 * makes the network call and emits the HttpResult. onResult casts its argument back to that type
 * before updating views.
 */
package app.call.ui;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.ProcessDialogActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

public class AdviseLanguageTask extends BackgroundTask {
    public final ProcessDialogActivity activity;
    public final String langId;
    public final String langName;

    public AdviseLanguageTask(ProcessDialogActivity activity,String langId,String langName) {
        this.activity = activity;
        this.langId=langId;
        this.langName=langName;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        String partnerId = activity.partnerId;
        HttpApi httpApi = ApiManager.getInstance().create(AccountApi.class);
        // The request carries two entries: partnerMemberId from activity.partnerId and the langId
        // given to the constructor.
        subscriber.onNext(httpApi.request("/teaching_qualification/adviseTeachLang.json",
                AppHelper.createTwoEntryMap("partnerMemberId", partnerId, "langId", langId)));
    }

    @Override
    public void onResult(Object rawResult) {
        HttpResult response = (HttpResult) rawResult;
        // On failure nothing changes, so the second panel stays visible.
        if (response.success) {
            activity.findViewById(R.id.proces_view2).setVisibility(View.GONE);
            activity.findViewById(R.id.proces_view3).setVisibility(View.VISIBLE);
            String content=activity.getString(R.string.isnsfsfsotatutordyet);
            // The resource is a format pattern; langName fills its placeholder and is then
            // highlighted in teachingState4.
            String tips3 = String.format(content, langName);
            activity.setHighlightedText(R.id.teachingState4,tips3,langName);
        }
    }
}
