/*
 * Checks with the server whether the teacher may change their avatar, and reacts on the profile
 * screen. runInBackground asks RemoteApi for the teacher config limits and emits the response.
 * onResult reads that response as an HttpResult and parses its data as JSON. Only when flag is "2"
 * does it act on can_modify_avatar: it opens the icon editor, shows an alert, or shows a dialog
 * with two formatted dates.
 */
package app.teacher.profile;

import android.content.Intent;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.EditIconsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import rx.Subscriber;

public class AvatarStatusSubscriber extends BackgroundTask {
    /**
     * Fragment that supplies the activity, avatarUrl and both dialogs that onResult uses.
     */
    public final ProfileFragment host;
    /**
     * Compared as a string: "2" turns on the avatar handling, while "1" and any other value do
     * nothing after the JSON is parsed.
     */
    public final String flag;

    public AvatarStatusSubscriber(ProfileFragment host, String flag) {
        this.host = host;
        this.flag = flag;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getTeachersCfgLimit());
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        // A failed request is dropped here, with no message to the user.
        if (!httpResult.success) return;
        try {
            JSONObject json = new JSONObject(httpResult.data.toString());
            AppLog.logError("________jsonA________", json.toString());
            if (this.flag.equals("2")) {
                if (json.has("can_modify_avatar")) {
                    // "1" allows editing, so the current avatarUrl goes to EditIconsActivity
                    // together with a fixed tag.
                    if (json.getString("can_modify_avatar").equals("1")) {
                        this.host.startActivity(
                                new Intent(this.host.getActivity(), EditIconsActivity.class)
                                        .putExtra("url", this.host.avatarUrl)
                                        .putExtra("tag", "MyTeacherContextActivity"));
                    } else if (json.getString("can_modify_avatar").equals("-1")) {

                        String failText = this.host.getActivity().getString(R.string.Clsubmittedsubmittedosed);
                        this.host.showAlertDialog(failText);
                    } else {
                        // Any value other than "1" and "-1" lands here. The string resource is
                        // used as a String.format template, given the current avatar time and then
                        // the limit time, both passed through StringUtils.formatDate.
                        String passText = this.host.getActivity().getString(R.string.publishedpublishedpublsssished);
                        String current = StringUtils.formatDate(json.getString("current_avatar_create_time"));
                        String template = StringUtils.formatDate(json.getString("limit_avatar_update_time"));
                        this.host.showServiceDialog(String.format(passText, current, template));
                    }
                }
            } else if (this.flag.equals("1")) {
                return;
            }
        } catch (JSONException e) {
            // A body that is not JSON, or a missing date key, ends here, so no dialog appears.
            e.printStackTrace();
        }
    }
}
