/*
 * Fetches the group's info from the remote API on a background step and closes the controller's
 * chat screen when the returned JSON says the user has not joined; runInBackground passes the
 * response data as a string, or null on failure, to onResult.
 */
package app.chat.presenter;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

public class CheckGroupJoinTask extends BackgroundTask {

    public final GroupChatController controller;

    public CheckGroupJoinTask(GroupChatController controller) {
        this.controller = controller;
    }

    @Override
    public void runInBackground(Subscriber res) throws Throwable {
        HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).getCourseInfo(controller.groupId);
        String data = null;
        if (httpResult.success) {
            data = httpResult.data.toString();
        }
        res.onNext(data);

    }

    @Override
    public void onResult(Object result) {
        String bean = (String) result;
        try {

            // A body that is not valid JSON or has no boolean isJoin raises JSONException, which
            // is ignored, so the screen stays open.
            JSONObject jsonObject = new JSONObject(bean);
            boolean isJoin = jsonObject.getBoolean("isJoin");
            if (!isJoin) {
                controller.activity.finish();
            }
        } catch (JSONException e) {
        }
    }

}
