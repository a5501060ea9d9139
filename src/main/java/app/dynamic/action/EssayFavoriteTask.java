package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssaymarkingdetailsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

/**
 * Likes or unlikes an article revision depending on favorite.
 */
public class EssayFavoriteTask extends BackgroundTask {
  public final EssaymarkingdetailsActivity activity;
  public final boolean favorite;
  public final String dynamicId;

  public EssayFavoriteTask(EssaymarkingdetailsActivity activity, boolean favorite, String dynamicId) {
    this.activity = activity;
    this.favorite = favorite;
    this.dynamicId = dynamicId;
  }

  @Override
  public void runInBackground(Subscriber subscriber) throws Throwable {
    if (favorite) {
      InstanceRegistry.getInstance(RemoteApi.class).likeArticleRevise(dynamicId);
    } else {
      InstanceRegistry.getInstance(RemoteApi.class).unlikeArticleRevise(dynamicId);
    }
    // Emits a non-null marker once the call returns. The value itself is never used.
    subscriber.onNext("1");
  }

  @Override
  public void onResult(Object result) {
    String paramString = (String) result;
    // This is a static flag, so clearing it affects every EssayContextActivity instance.
    EssayContextActivity.needsReload = false;
  }
}
