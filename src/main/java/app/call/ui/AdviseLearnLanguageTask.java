/*
 * Posts the partner's member id from the hosting dialog activity to the advise-learn-language
 * endpoint on a background thread. When the server reports success, it switches which progress
 * view is visible and shows a formatted message with the teacher's name highlighted. partnerId is
 * read when the task runs, so it must be set on the activity before start. A failed result leaves
 * the screen unchanged.
 */
package app.call.ui;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.ProcessDialogActivity;

import java.util.HashMap;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;

public class AdviseLearnLanguageTask extends BackgroundTask {
    public final ProcessDialogActivity activity;
    public final String teacherName;

    public AdviseLearnLanguageTask(ProcessDialogActivity activity, String teacherName) {
        this.activity = activity;
        this.teacherName = teacherName;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        String partnerMemberId = activity.partnerId;
        AccountApi impl = ApiManager.getInstance().getApi(AccountApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("partnerMemberId", partnerMemberId);
        // The raw HttpResult is emitted unchanged, and onResult casts it back, so both methods
        // must agree on that type.
        subscriber.onNext(impl.postResult("/teaching_qualification/adviseLearnLang.json", params));
    }

    @Override
    public void onResult(Object o) {
        HttpResult result = (HttpResult) o;
        if (result.success) {
            // proces_view4 is hidden and proces_view3 is shown in the same step, so only one of
            // the two is visible after success.
            activity.findViewById(R.id.proces_view4).setVisibility(View.GONE);
            activity.findViewById(R.id.proces_view3).setVisibility(View.VISIBLE);
            // The resource text is used as a format pattern with teacherName as its argument. The
            // same name is passed again so setHighlightedText can mark it inside the formatted
            // text.
            String format = String.format(activity.getString(R.string.isnsfsfsotnThankatutordyet), this.teacherName);
            activity.setHighlightedText(R.id.teachingState4, format, this.teacherName);
        }
    }
}
