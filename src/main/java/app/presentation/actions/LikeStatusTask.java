/*
 * Loads a photo's like state and shows it. runInBackground asks the registry's RemoteApi for the
 * photo named by info's "id". It emits the response data as a string, or null when the request did
 * not succeed. onResult then parses that string and updates the count text and the icon.
 */
package app.presentation.actions;

import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.NoticeLoader;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import rx.Subscriber;

public class LikeStatusTask extends BackgroundTask {
    public final JSONObject info;
    public final TextView likeCountView;
    public final ImageView likeIcon;

    public LikeStatusTask(NoticeLoader noticeLoader, JSONObject info, TextView likeCount, ImageView likeIcon) {
        this.info = info;
        this.likeCountView = likeCount;
        this.likeIcon = likeIcon;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = api.getGalleryPhoto(info.getString("id").toString());
        String res = null;
        if (result.success) {
            res = result.data.toString();
        }
        subscriber.onNext(res);
    }

    @Override
    public void onResult(Object result) {
        String res = (String) result;
        JSONObject json;
        // A missing likeCount or isLiked key throws JSONException, which is caught and ends the
        // update silently. If likeCount is present but isLiked is missing, only the count text
        // changes.
        try {
            json = new JSONObject(res);

            if (StringUtils.isNotEmpty(json.getString("likeCount").toString())) {
                likeCountView.setText(json.getString("likeCount").toString());
            }
            // The Boolean stored as the count view's tag has the type that LikeToggleListener
            // casts its button tag to when it chooses between like and unlike.
            likeCountView.setTag(json.getBoolean("isLiked"));
            if (json.getBoolean("isLiked")) {
                likeIcon.setImageResource(R.drawable.praise_on);
            } else {
                likeIcon.setImageResource(R.drawable.dianzanaa);
            }
        } catch (JSONException e) {
        }

    }
}
