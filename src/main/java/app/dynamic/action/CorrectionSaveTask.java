/*
 * Sends the edited text for the activity's correctionId as the "id" and "content" fields to
 * /article/revise/create.json through an ArticleApi HttpApi. It then handles the result on the
 * main side. The save control is re-enabled on both outcomes, and on failure the response data is
 * shown as a long toast.
 */
package app.dynamic.action;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NewCorrectingActivity;

import java.util.HashMap;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.ArticleApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

/**
 * Submit a correction.
 *
 * <p>On success: clear {@link EssayContextActivity#needsReload}, {@code finish()},
 * and clear {@link NewCorrectingActivity#enabled}.
 */
public class CorrectionSaveTask extends BackgroundTask {

    /**
     * Source of correctionId, and the screen that is finished on success.
     */
    public final NewCorrectingActivity activity;
    /**
     * Full edit text as given by the caller, sent unchanged.
     */
    public final String content;

    public CorrectionSaveTask(NewCorrectingActivity activity, String content) {
        super();
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        String correctionId = activity.correctionId;
        String content = this.content;
        HttpResult result;
        // Holds the RemoteApi instance's lock while building and sending the request, so other
        // code that synchronizes on the same instance waits until this call returns.
        synchronized (api) {
            HttpApi httpApi = ApiManager.getInstance().create(ArticleApi.class);
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", correctionId);
            map.put("content", content);
            result = httpApi.request("/article/revise/create.json", map);
        }
        s.onNext(result);
    }

    @Override
    public void onResult(Object obj) {
        HttpResult result = (HttpResult) obj;
        // Re-enabled before the outcome is checked, so after a failed save the user can press save
        // again.
        activity.findViewById(R.id.title_layout_save).setEnabled(true);
        
        if (result.success) {
            // The static flags are changed around finish(), so they stay in effect for the next
            // screens after this activity is gone.
            EssayContextActivity.needsReload = false;
            
            activity.finish();
            NewCorrectingActivity.enabled = false;
        } else {
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
