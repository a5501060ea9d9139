/*
 * Saves a photo's new summary to the server through the DefaultApi summary update endpoint, off
 * the UI thread. Once the request returns, onResult writes the same summary into the
 * SpeakLangCache entry at the photo's position. It then sends that position as an empty message to
 * the owner adapter's handler.
 */
package app.feed.ui;

import app.account.action.SpeakLangCache;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.DefaultApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.HashMap;

import rx.Subscriber;

public class UpdatePhotoSummaryTask extends BackgroundTask {
    public final PhotoPagerAdapter owner;
    public final String photoId;
    public final String summary;
    public final int position;

    public UpdatePhotoSummaryTask(PhotoPagerAdapter photoPagerAdapter, String photoId, String summary, int position) {
        this.owner=photoPagerAdapter;
        this.photoId=photoId;
        this.summary=summary;
        this.position=position;
    }

    @Override
    public void runInBackground(Subscriber sub) throws Throwable {
        RemoteApi api=InstanceRegistry.getInstance(RemoteApi.class);
        // The request runs while holding the lock on the shared RemoteApi instance, so any other
        // code that locks the same instance runs one at a time with it.
        synchronized (api) {
            HttpApi httpApi = ApiManager.getInstance().getService(DefaultApi.class);
            HashMap<String, Object> map = new HashMap<>();
            map.put("photoId", photoId);
            map.put("summary", summary);
            httpApi.request("/gallery/photo/summary/update.json", map);
        }
        sub.onNext(null);
    }

    @Override
    public void onResult(Object data) {
        // position must be a valid index into SpeakLangCache.speakLangs. The cache changes only if
        // the request finished without throwing.
        SpeakLangCache.speakLangs.get(position).put("summary", summary);
        owner.messageHandler.sendEmptyMessage(position);
    }
}
