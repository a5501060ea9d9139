/*
 * Loads group details for the group data screen. The background step requests them from the remote
 * API by the activity's groupId and emits the data string, or null on failure. onResult copies
 * name, tipsVoice, introduction and faceUrl into the activity, shows the name, refreshes the tabs
 * with the isJoin flag and loads the avatar with Glide.
 */
package app.chat.presenter;

import android.util.Log;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.MainTabsBinding;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import com.bumptech.glide.Glide;

public class LoadGroupInfoTask extends BackgroundTask {

    public final GroupDataPresenter presenter;


    public LoadGroupInfoTask(GroupDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber res) throws Throwable {

        HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).getCourseInfo(presenter.activity.groupId);
        String data = null;
        if (httpResult.success) {
            data = httpResult.data.toString();
        }
        res.onNext(data);
    }

    @Override
    public void onResult(Object result) {
        String bean = (String) result;


        // Every key read here must be present. The first missing key throws JSONException, which
        // is ignored, so fields assigned before it keep their new values while the later fields,
        // the tabs and the avatar stay as they were.
        try {
            JSONObject jsonObject = new JSONObject(bean);

            presenter.activity.getBinding().detailText.setText(jsonObject.getString("name"));
            presenter.activity.groupName=jsonObject.getString("name");
            presenter.activity.groupNote=jsonObject.getString("tipsVoice");
            presenter.activity.groupDescription=jsonObject.getString("introduction");
            presenter.activity.groupAvatar=jsonObject.getString("faceUrl");
            boolean isJoin = jsonObject.getBoolean("isJoin");
            presenter.activity.refreshTabs(isJoin);

            // An empty faceUrl skips image loading entirely. A non-empty one is converted by
            // toImageUrlSafe, and if that gives an empty url, the bundled chan_icons drawable is
            // shown instead.
            if (StringUtils.isNotEmpty(presenter.activity.groupAvatar)) {
                String url = MediaFiles.toImageUrlSafe(presenter.activity.groupAvatar);

                Log.e("___load_urlload_url__________", url);
                if (StringUtils.isNotEmpty(url)) {
                    Glide.with(presenter.activity).load(url).into(presenter.activity.getBinding().rightIcon);
                } else {
                    Glide.with(presenter.activity).load(R.drawable.chan_icons).into(presenter.activity.getBinding().rightIcon);
                }
            }

        } catch (JSONException e) {
        }


    }
}
