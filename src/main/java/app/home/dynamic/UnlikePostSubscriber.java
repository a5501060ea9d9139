/*
 * Sends an unlike for a post and then updates the detail screen without reading the reply. It
 * switches the button to the unliked drawable, clears liked on the activity and in dynamicInfo,
 * and lowers the shown count.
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

public class UnlikePostSubscriber extends BackgroundTask {
    public UnlikePostSubscriber(DynamicDetailPresenter presenter, String postId){
        super();
        this.presenter = presenter;
        this.postId = postId;
    }
    public final DynamicDetailPresenter presenter;
    public final String postId;
    @Override
    public void runInBackground(Subscriber onSubscribe) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).unlikeDynamic(postId);
        // Emits null whatever unlikeDynamic returns, so the UI change never depends on the server
        // reply.
        onSubscribe.onNext(null);
    }

    @Override
    public void onResult(Object o) {
        String result = (String) o;
        presenter.activity.getBinding().followButton.setBackgroundResource(R.drawable.dianzanaa);
        presenter.activity.liked = false;
        try {
            presenter.activity.dynamicInfo.put("liked", false);
            String like_num = presenter.activity.dynamicInfo.getString("likeCount");
            // An empty stored count shows "0".
            if (StringUtils.isNotEmpty(like_num)) {
                int num = Integer.parseInt(like_num);
                // The count floors at zero: "3" shows "2", while "1", "0" and any negative value
                // show "0".
                if (num > 1) {
                    presenter.activity.getBinding().statusText.setText(num - 1 + "");
                } else {
                    presenter.activity.getBinding().statusText.setText("0");
                }
            } else {
                presenter.activity.getBinding().statusText.setText("0");
            }
            // The shown text is stored back as likeCount, so a later like adds to this same
            // number.
            presenter.activity.dynamicInfo.put("likeCount", presenter.activity.getBinding().statusText.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
