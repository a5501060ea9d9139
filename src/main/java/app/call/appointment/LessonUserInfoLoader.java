/*
 * Fills the lesson call screen with the peer's profile. runInBackground fetches the personal
 * profile for userId and emits it as a JSON string, or null on failure. onResult writes the
 * nickname into three text views and, when an avatar is present, loads it into both avatar views.
 * The call type label is always set at the end.
 */
package app.call.appointment;

import com.garvira.fennodex.im.activity.NewCallKeChengActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.CallBinding2;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LessonUserInfoLoader extends BackgroundTask {
    public final LessonCallController viewModel;

    public final String userId;

    public LessonUserInfoLoader(LessonCallController viewModel, String userId) {
        this.viewModel = viewModel;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult response = InstanceRegistry.getInstance(RemoteApi.class).getPersonalProfile(userId);
        subscriber.onNext(response.success ? response.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String jsonString = (String) result;

        try {
            JSONObject response = new JSONObject(jsonString);
            // getString throws when a key is missing, and the catch then skips the remaining fields.
            String nickname = response.getString("nickname");
            viewModel.activity.getBinding().captionText.setText(nickname);
            viewModel.activity.getBinding().hintText.setText(nickname);
            viewModel.activity.getBinding().emptyText.setText(nickname);
            String avatar = response.getString("avatar");
            if (StringUtils.isNotEmpty(avatar)) {
                if (viewModel.activity.messageAdapter == null) {
                    throw null;
                }

                // The converted URL, not the raw avatar value, is stored in peerId and handed to
                // Glide.
                String fullUrl = MediaFiles.toImageUrlSafe(avatar);
                viewModel.peerId = fullUrl;
                (Glide.with(viewModel.activity).load(fullUrl)).into(viewModel.activity.getBinding().leftAvatar);
                (Glide.with(viewModel.activity).load(fullUrl)).into(viewModel.activity.getBinding().rightAvatar);
            }
        } catch (JSONException e) {
        }
        // The call type label is set whether or not the nickname and avatar keys were present.
        LessonCallController.setCallTypeLabel(viewModel, NewCallKeChengActivity.callType);

    }
}
