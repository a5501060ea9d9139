/*
 * Posts a share-count record for one dynamic item from a background task, sending the three
 * constructor values as the dynamicId, dynamicType and shareType form parameters.
 */
package app.api;

import android.util.Log;

import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;

import java.util.HashMap;

import rx.Subscriber;

public class ShareCountTask extends BackgroundTask<String> {
    public final String dynamicId;
    public final String dynamicType;
    public final String shareType;
    
    public ShareCountTask(final String id, final String type, final String shareType) {
        dynamicId = id;
        dynamicType = type;
        this.shareType = shareType;
    }
    
    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        final RemoteApi appContext = InstanceRegistry.getInstance(RemoteApi.class);
        final String finalId = dynamicId;
        final String finalType = dynamicType;
        final String finalShareType = shareType;
        // Locking on the registry's one RemoteApi instance makes share-count posts from concurrent
        // tasks run one at a time.
        synchronized (appContext) {
            final AccountApi accountApi = ApiManager.getInstance().getApi(AccountApi.class);
            final HashMap<String, Object> parameterMap = new HashMap<>();
            parameterMap.put("dynamicId", finalId);
            parameterMap.put("dynamicType", finalType);
            parameterMap.put("shareType", finalShareType);
            Log.e("___CreateShareCount____", parameterMap.toString());
            // The post's return value is ignored, and nothing is emitted to the subscriber here.
            accountApi.postResult("/wapp/share/count/create.json", parameterMap);
        }
    }
    
}
