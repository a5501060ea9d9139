/*
 * Creates a new teaching video tag with the given name. runInBackground posts the name and emits
 * the raw HttpResult. On success, onResult clears the static needReload flag on AddTagsActivity,
 * hides the tag input's keyboard and closes the edit screen. Otherwise it shows the
 * tag-already-exists message.
 */
package app.dynamic.teachingvideo;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.AddTagsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.EditTagsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.FmreadApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 添加教学视频标签。
 */
public class AddTagTask extends BackgroundTask {
    public final EditTagsActivity activity;
    public final String tagName;

    public AddTagTask(EditTagsActivity activity, String tagName) {
        this.activity = activity;
        this.tagName = tagName;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The registry lookup's result is not kept; the request goes through the HttpApi created
        // on the next line.
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().create(FmreadApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("tagName", tagName);
        subscriber.onNext(api.post("/teaching_video/addVideoTag.json", params));
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        if (result.success) {
            // needReload is a static flag shared with UpdateTagTask, which clears it in the same
            // way on success.
            AddTagsActivity.needReload = false;
            AppUtils2.hideKeyboard(activity.tagEditText);
            activity.finish();
        } else {
            // Any failure, whatever its cause, is shown as the same already-exists message.
            activity.showMessageDialog(activity.getString(R.string.Thistagalreadyexists));
        }
    }
}
