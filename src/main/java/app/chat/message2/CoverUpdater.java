/*
 * Saves a new cover image URL to the profile and then refreshes the screen. It reloads the user
 * profile, loads the cover into the shareIcon view with Glide, and stores the URL under "cover" in
 * the user_info preferences.
 */
package app.chat.message2;

import app.util.CommonUtils;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.databinding.CollapsingBaseBinding;
import com.bumptech.glide.Glide;

import rx.Subscriber;

public class CoverUpdater extends BackgroundTask {
    public final String coverUrl;
    public final MycontextPresenter presenter;

    public CoverUpdater(MycontextPresenter presenter, String coverUrl) {
        this.presenter = presenter;
        this.coverUrl = coverUrl;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi instance = InstanceRegistry.getInstance(RemoteApi.class);
        instance.updateProfileField("cover", coverUrl);
        // The update call's own result is ignored, so the refresh in onResult does not depend on
        // whether the server accepted the URL.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object response) {
        presenter.loadUserProfile();
        CommonUtils.getScreenWidth();
        Glide.with(presenter.activity)
                .load(MediaFiles.toImageUrlSafe(coverUrl))
                .into(presenter.activity.getBinding().shareIcon);
        // This keeps the local copy of the cover in step with the value just sent to the server.
        new PrefsStore("user_info").put("cover", coverUrl);
    }
}
