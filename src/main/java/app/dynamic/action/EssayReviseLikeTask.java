/*
 * Works for EssaymarkingdetailsActivity. After either call, onResult only clears
 * EssayContextActivity's static needsReload flag and changes no view.
 */
package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssaymarkingdetailsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

/**
 * Likes or unlikes an article revision depending on like.
 */
public class EssayReviseLikeTask extends BackgroundTask {
  public final EssaymarkingdetailsActivity activity;
  public final boolean like;
  /**
   * dynamicId is the revision id passed to the like or unlike call.
   */
  public final String dynamicId;

  public EssayReviseLikeTask(EssaymarkingdetailsActivity activity, boolean like, String dynamicId) {
    this.activity = activity;
    this.like = like;
    this.dynamicId = dynamicId;
  }

  @Override
  public void runInBackground(Subscriber subscriber) throws Throwable {
    if (like) {
      InstanceRegistry.getInstance(RemoteApi.class).likeArticleRevise(dynamicId);
    } else {
      InstanceRegistry.getInstance(RemoteApi.class).unlikeArticleRevise(dynamicId);
    }
    // The "1" is never read; it only lets onResult run after the call returns.
    subscriber.onNext("1");
  }

  @Override
  public void onResult(Object result) {
    String paramString = (String) result;
    EssayContextActivity.needsReload = false;
  }
}
