/*
 * Saves a new avatar URL to the teacher's profile on the server, then shows it in the fragment's
 * avatar view and stores it under "avatar" in the "user_info" preferences. The background step
 * emits a fixed "1" once the update call returns. onResult ignores that value and works only from
 * avatarUrl.
 */
package app.teacher.profile;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import rx.Subscriber;
import com.bumptech.glide.Glide;

public class AvatarUploadSubscriber extends BackgroundTask {
    public final ProfileFragment host;
    public final String avatarUrl;


    public AvatarUploadSubscriber(ProfileFragment host, String avatarUrl) {
        this.host = host;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).updateProfileField("avatar", this.avatarUrl);

        subscriber.onNext("1");
    }

    @Override
    public void onResult(Object result) {
        String imageUrl = MediaFiles.toImageUrlSafe(this.avatarUrl);
        Glide.with(host.getActivity()).load(imageUrl).into(host.avatarView);

        //update user info
        new PrefsStore("user_info").put("avatar", avatarUrl);
    }


}
