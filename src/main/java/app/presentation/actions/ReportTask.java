/*
 * Sends one audit report through RemoteApi.createAudit in the background and emits the HttpResult
 * it returns.
 */
package app.presentation.actions;

import android.util.Log;

import com.garvira.fennodex.presentation.view.activity.misc.UserHomeReportActivity;

import java.util.List;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class ReportTask extends BackgroundTask {
    public final UserHomeReportActivity context;
    public final String type;
    public final String targetId;
    public final String firstId;
    public final String secondId;
    public final String thirdId;
    public final String extra2;
    public final List images;
    public final String nickname;
    public final String imageUrl;
    public final String description;
    public final String audioUrl;

    public ReportTask(UserHomeReportActivity activity, String firstId, String thirdId, String extra2, String imageUrl, String s, String extra, String description, String audioUrl, String nickname, String type, List images) {
        // Fields are filled by position, not by parameter name. The second argument becomes
        // nickname, and arguments three through nine become type, targetId, secondId, thirdId,
        // firstId, extra2 and imageUrl. Arguments ten and eleven become description and audioUrl.
        this.context = activity;
        this.nickname = firstId;
        this.type = thirdId;
        this.targetId = extra2;
        this.secondId = imageUrl;
        this.thirdId = s;
        this.firstId = extra;
        this.extra2 = description;
        this.imageUrl = audioUrl;
        this.description = nickname;
        this.audioUrl = type;
        this.images = images;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        Log.e("__nickname__________", nickname);
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);

        // Taken with the constructor's assignments, createAudit receives constructor arguments
        // three to nine in order, then the second argument, then the tenth, the eleventh and the
        // image list.
        subscriber.onNext(api.createAudit( type, targetId, secondId, thirdId, firstId, extra2, imageUrl,nickname, description, audioUrl, images));
    }

    @Override
    public void onResult(Object result) {
        boolean success = ((HttpResult) result).success;
    }
}
