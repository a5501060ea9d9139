/*
 * Renames an existing teaching video tag. runInBackground reads the id of the activity's
 * originalTag, posts it with the new name and emits the HttpResult. onResult handles the result as
 * AddTagTask does: on success needReload is cleared, the keyboard is hidden and the screen closes.
 * Otherwise the tag-exists message is shown.
 */
package app.dynamic.teachingvideo;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.AddTagsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.EditTagsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.FmreadApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

/**
 * 修改教学视频标签名称。
 */
public class UpdateTagTask extends BackgroundTask {
    public final EditTagsActivity activity;
    public final String tagName;

    public UpdateTagTask(EditTagsActivity activity, String tagName) {
        this.activity = activity;
        this.tagName = tagName;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        // The id is read on the background thread. If it is missing, the JSONException is thrown
        // out of runInBackground and no request is sent.
        String tagId = activity.originalTag.getString("id");

        HttpApi api = ApiManager.getInstance().create(FmreadApi.class);
        // The request body holds exactly two entries, tagId and tagName.
        subscriber.onNext(api.post("/teaching_video/updateVideoTag.json", AppHelper.createTwoEntryMap("tagId", tagId, "tagName", tagName)));
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        if (result.success) {
            AddTagsActivity.needReload = false;
            AppUtils2.hideKeyboard(activity.tagEditText);
            activity.finish();
        } else {
            activity.showMessageDialog(activity.getString(R.string.Thistagalreadyexists));
        }
    }
}
