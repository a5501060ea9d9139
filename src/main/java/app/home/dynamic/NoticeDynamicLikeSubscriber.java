/*
 * Likes a dynamic item, then updates the owner activity's like state. runInBackground calls
 * likeDynamic and emits null. onResult switches the button to praise_on, sets the liked field and
 * detailJson's liked key, and shows likeCount plus one.
 */
package app.home.dynamic;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.databinding.VideoPlayerBinding3;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import org.json.JSONException;

import rx.Subscriber;

public class NoticeDynamicLikeSubscriber extends BackgroundTask {
    public final NoticeCommentPresenter owner;
    public final String itemId;

    public NoticeDynamicLikeSubscriber(NoticeCommentPresenter owner, String itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).likeDynamic(itemId);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object object) {
        String result = (String) object;
        owner.activity.getBinding().playButton.setBackgroundResource(R.drawable.praise_on);
        owner.activity.liked = true;
        try {
            owner.activity.detailJson.put("liked", true);
            String likes = owner.activity.detailJson.getString("likeCount");
            // An empty count shows 1, and "4" shows 5. A non-numeric count throws
            // NumberFormatException.
            if (StringUtils.isNotEmpty(likes))
                owner.activity.getBinding().hintText.setText((Integer.parseInt(likes) + 1) + "");
            else owner.activity.getBinding().hintText.setText("1");

            // The shown text is written back as the likeCount string, so the next like or unlike
            // starts from it.
            owner.activity.detailJson.put("likeCount", owner.activity.getBinding().hintText.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
