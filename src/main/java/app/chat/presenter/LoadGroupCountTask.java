/*
 * Counts the groups the user has joined. The background step fetches them from the remote API and
 * emits the data as a string, or null on failure. onResult parses that string as a JSON array and
 * stores its length in the data screen's joinedRoomCount.
 */
package app.chat.presenter;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

public class LoadGroupCountTask extends BackgroundTask {

    public final GroupDataPresenter presenter;


    public LoadGroupCountTask(GroupDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber res) throws Throwable {

        HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).getMyJoinedGroups();
        String data = null;
        if (httpResult.success) {
            data = httpResult.data.toString();
        }
        res.onNext(data);
    }

    @Override
    public void onResult(Object result) {
        String bean = (String) result;
        // Null or empty data leaves joinedRoomCount unchanged, and data that is not a JSON array
        // is only logged.
        if(StringUtils.isNotEmpty(bean)){

            try {
                JSONArray jsonArray = new JSONArray(bean);
                presenter.activity.joinedRoomCount=jsonArray.length();

            } catch (JSONException e) {
                e.printStackTrace();
            }



        }


    }
}
