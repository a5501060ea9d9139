/*
 * Fetches the group message tip list and, when the call succeeds and returns text, parses it into
 * the static MainActivity.peerFlags.
 */
package app.chat.base;

import com.garvira.fennodex.presentation.view.activity.MainActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class MainConfigTask extends BackgroundTask {
    public final MainStartupHelper helper;

    public MainConfigTask(MainStartupHelper helper) {
        this.helper = helper;

    }

    @Override
    public void runInBackground(Subscriber sub2) throws Throwable {

        HttpResult httpResult2 = InstanceRegistry.getInstance(RemoteApi.class)
                .getGroupMsgTipList();

        // Only the data text of a successful reply is passed on; a failed call yields null, which
        // onResult skips.
        sub2.onNext(httpResult2.success ? httpResult2.data.toString() : null);

    }

    @Override
    public void onResult(Object data) {
        String str = (String) data;
        try {
            // Null, empty or unparseable text leaves peerFlags at its previous value, because the
            // assignment happens only after the JSONObject has been built.
            if (StringUtils.isNotEmpty(str)) {

                MainActivity.peerFlags = new JSONObject(str);
            }
        } catch (JSONException e) {
            //未解析成功
        }

    }


}
