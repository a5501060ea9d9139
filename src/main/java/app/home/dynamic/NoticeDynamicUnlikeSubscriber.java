/*
 * Unlikes a dynamic item, the reverse of NoticeDynamicLikeSubscriber. runInBackground calls
 * unlikeDynamic and emits null. onResult switches the button to dianzanaa, clears the liked field
 * and detailJson's liked key, and shows likeCount minus one.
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

public class NoticeDynamicUnlikeSubscriber extends BackgroundTask {
    public final NoticeCommentPresenter owner;
    public final String itemId;

    public NoticeDynamicUnlikeSubscriber(NoticeCommentPresenter owner, String itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).unlikeDynamic(itemId);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object object) {
        String result = (String) object;
        owner.activity.getBinding().playButton.setBackgroundResource(R.drawable.dianzanaa);
        owner.activity.liked = false;
        try {
            owner.activity.detailJson.put("liked", false);
            String likes = owner.activity.detailJson.getString("likeCount");
            // An empty count is shown as 0.
            if (StringUtils.isNotEmpty(likes)){
                // Counts above 1 drop by one, so "4" shows 3. A count of 1, 0 or a negative number
                // shows 0, so the shown count never falls below zero.
                if (Integer.parseInt(likes)>1) owner.activity.getBinding().hintText.setText((Integer.parseInt(likes)-1) + "");
                else owner.activity.getBinding().hintText.setText("0");
            }else owner.activity.getBinding().hintText.setText("0");

            // The shown count is stored back as a string for the next toggle.
            owner.activity.detailJson.put("likeCount", owner.activity.getBinding().hintText.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
