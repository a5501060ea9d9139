/*
 * Saves a new avatar URL to the server profile and then refreshes the profile screen. onResult
 * reloads the profile through the presenter, shows the image with Glide in profileAvatar, and
 * stores the URL under "avatar" in the "user_info" preferences.
 */
package app.chat.message2;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.databinding.CollapsingBaseBinding;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;

import rx.Subscriber;
import com.bumptech.glide.Glide;

public class AvatarUpdateTask extends BackgroundTask {
    public final MycontextPresenter activity;
    public final String avatarUrl;

    public AvatarUpdateTask(MycontextPresenter activity, String avatarUrl) {

        this.activity = activity;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).updateProfileField("avatar", avatarUrl);
        subscriber.onNext("1");
    }

    @Override
    public void onResult(Object obj) {

        String st = (String) obj;
        activity.loadUserProfile();
        // Only the displayed copy goes through toImageUrlSafe; the preferences keep avatarUrl
        // unchanged.
        String url = MediaFiles.toImageUrlSafe(avatarUrl);
        Glide.with(activity.activity).load(url). into(activity.activity.getBinding().profileAvatar);
        new PrefsStore("user_info").put("avatar", avatarUrl);

    }
}
