/*
 * Asks the server for a short share link, then fills the ShareActivity's list. runInBackground
 * posts the activity's type and the static shareId, and emits the returned data as a string, or
 * null on failure. onResult turns a non-empty id into a page URL. It then builds the share items
 * and sets the adapter whether or not a link was created.
 */
package app.main.ui;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.ThirdPartyApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.HashMap;

import org.json.JSONObject;

import rx.Subscriber;

public class ShareCreateLoader extends BackgroundTask {
    public final ShareActivity activity;

    public ShareCreateLoader(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult createShortLinks;
        // With a non-empty token the request goes to the /wapp/ endpoint, otherwise to /guest/.
        // Both send the same form fields, "type" and "json".
        if (StringUtils.isNotEmpty(Application.instance2.getToken())) {
            RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
            String str = this.activity.type;
            String str2 = ShareActivity.shareId;
            HttpApi httpApi = ApiManager.getInstance().getApi(ThirdPartyApi.class);
            HashMap map = AppHelper.createSingleEntryMap("type", str);
            // For shareId "abc" the json field is {"id":"abc"}.
            map.put("json", new JSONObject().put("id", str2).toString());
            createShortLinks = httpApi.post("/wapp/share/create.json", map);
        } else {
            RemoteApi remoteApi2 = InstanceRegistry.getInstance(RemoteApi.class);
            String str3 = this.activity.type;
            String str4 = ShareActivity.shareId;
            HttpApi httpApi2 = ApiManager.getInstance().getApi(ThirdPartyApi.class);
            HashMap map2 = AppHelper.createSingleEntryMap("type", str3);
            map2.put("json", new JSONObject().put("id", str4).toString());
            createShortLinks = httpApi2.post("/guest/share/create.json", map2);
        }
        subscriber.onNext(createShortLinks.success ? createShortLinks.data.toString() : null);
    }

    @Override
    public void onResult(Object obj) {
        String str = (String) obj;
        if (StringUtils.isNotEmpty(str)) {
            this.activity.url = AppHelper.newBuilderFrom("https://www.app.example/wapp/s/").append(str.toString()).append(".html").toString();
        }
        // Runs even when no link came back, so the share list is always populated and attached.
        ShareActivity.populateShareItemsFor(this.activity);
        this.activity.listView.setAdapter(this.activity.listAdapter);
    }
}
