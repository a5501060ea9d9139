/*
 * Sends a like for a post and then updates the detail screen without reading the server's reply.
 * It switches the like button drawable, sets liked on the activity and in dynamicInfo, and raises
 * the shown count by one.
 */
package app.home.dynamic;

import com.garvira.fennodex.R;

import org.json.JSONException;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.databinding.ProfileDetailBinding;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import rx.Subscriber;

public class LikePostSubscriber extends BackgroundTask {
    public final DynamicDetailPresenter presenter;
    public final String postId;
    public LikePostSubscriber(DynamicDetailPresenter presenter, String postId){
        super();
        this.presenter = presenter;
        this.postId = postId;
    }
    @Override
    public void runInBackground(Subscriber onSubscribe) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).likeDynamic(postId);
        // Emits null whatever likeDynamic returned, so onResult makes the same UI change after
        // every call that returns.
        onSubscribe.onNext(null);
    }

    @Override
    public void onResult(Object o) {
        String result = (String) o;
        presenter.activity.getBinding().followButton.setBackgroundResource(R.drawable.praise_on);
        presenter.activity.liked = true;
        try {
            presenter.activity.dynamicInfo.put("liked", true);
            String like_num = presenter.activity.dynamicInfo.getString("likeCount");
            // Example: a likeCount of "5" shows "6", and an empty count shows "1".
            if (StringUtils.isNotEmpty(like_num)) {
                int num = Integer.parseInt(like_num);
                presenter.activity.getBinding().statusText.setText(num + 1 + "");
            } else {
                presenter.activity.getBinding().statusText.setText("1");
            }
            // The shown text is written back as likeCount, so a later unlike decrements from the
            // same number.
            presenter.activity.dynamicInfo.put("likeCount", presenter.activity.getBinding().statusText.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
