/*
 * Fills the call screen with the peer's profile. runInBackground fetches the personal profile for
 * userId and emits it as a JSON string, or null on failure. onResult puts the nickname in three
 * text views. When an avatar is present, it gives the raw value to the message adapter and loads
 * the converted URL into both avatar views.
 */
package app.call.appointment;

import com.garvira.fennodex.im.activity.NewCallActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.PostBinding;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class UserInfoLoader extends BackgroundTask {
    public final CallController viewModel;

    public final String userId;


    public UserInfoLoader(CallController viewModel, String userId) {
        this.viewModel = viewModel;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult response = InstanceRegistry.getInstance(RemoteApi.class).getPersonalProfile(userId);
        subscriber.onNext(response.success ? response.data.toString() : null);
    }

    @Override
    public void onResult(Object obj) {
        String str = (String) obj;
        try {
            JSONObject response = new JSONObject(str);
            // getString throws when a key is missing, and the catch then skips the remaining fields.
            String nickname = response.getString("nickname");
            this.viewModel.activity.getBinding().captionText.setText(nickname);
            this.viewModel.activity.getBinding().hintText.setText(nickname);
            this.viewModel.activity.getBinding().emptyText.setText(nickname);
            String avatar = response.getString("avatar");
            if (StringUtils.isNotEmpty(avatar)) {
                // The adapter keeps the raw avatar value; only Glide gets the URL from
                // toImageUrlSafe.
                this.viewModel.activity.messageAdapter.avatarUrl = avatar;
                String imageUrlSafe = MediaFiles.toImageUrlSafe(avatar);
                Glide.with(this.viewModel.activity).load(imageUrlSafe).into(this.viewModel.activity.getBinding().leftAvatar);
                Glide.with(this.viewModel.activity).load(imageUrlSafe).into(this.viewModel.activity.getBinding().rightAvatar);
            }
        } catch (JSONException e) {
            // Views updated before the failure keep their new values.
            e.printStackTrace();
        }
        // The call type is shown whether or not the nickname and avatar keys were present.
        CallController.showCallType(this.viewModel, NewCallActivity.callType);
    }
}
