/*
 * Posts a new comment on the essay revision named by the static
 * EssaymarkingdetailsActivity.reviseId. It then refreshes the screen on the result callback by
 * reloading the marking and details, hiding the keyboard and clearing the input box.
 */
package app.dynamic.action;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssaymarkingdetailsActivity;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.ArticleApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class CommentCreateTask extends BackgroundTask<String> {
    public final EssaymarkingdetailsActivity activity;
    public final String comment;

    public CommentCreateTask(EssaymarkingdetailsActivity activity, String comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        String reviseId = EssaymarkingdetailsActivity.reviseId;
        String comment = this.comment;
        // Holding the RemoteApi instance's monitor keeps this post from overlapping other blocks
        // that lock the same instance.
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().getService(ArticleApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", reviseId);
            params.put("comment", comment);
            // The response is not read; the task emits null whatever the server returns.
            api.post("/article/revise/comment/create.json", params);
        }
        subscriber.onNext(null);
    }

    @Override
    public void onResult(String result) {
        // Turns the send button back on so another comment can be sent.
        activity.findViewById(R.id.dynamic_sends).setEnabled(true);
        // The two loaders run independently and fetch the list and the details afresh, so the new
        // comment shows up.
        new EssayMarkingLoader(activity).execute();
        new MarkingDetailsLoadTask(activity).execute();
        AppUtils2.hideKeyboardFromView(activity.dynamicEditText);
        // Clears the static reload flag on EssayContextActivity; other screens read that flag.
        EssayContextActivity.needsReload = false;
        activity.dynamicEditText.setText("");
    }
}
