/*
 * Deletes the revision named by EssaymarkingdetailsActivity's static reviseId in the background.
 * It then clears EssayContextActivity's needsReload flag and closes the details screen.
 */
package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssaymarkingdetailsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class EssayMarkingDeleteTask extends BackgroundTask {
  public final EssaymarkingdetailsActivity activity;

  public EssayMarkingDeleteTask(EssaymarkingdetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void runInBackground(Subscriber subscriber) throws Throwable {
    // reviseId is read statically when the task runs, so it has to be set before execute.
    InstanceRegistry.getInstance(RemoteApi.class).deleteArticleRevise(EssaymarkingdetailsActivity.reviseId);
    // The empty string only lets onResult run; its value is never read.
    subscriber.onNext("");
  }

  @Override
  public void onResult(Object result) {
    String paramString = (String) result;
    closeEssay();
  }

  public void closeEssay() {
    // needsReload is a static flag shared with EssayContextActivity; it is set to false before the
    // screen finishes.
    EssayContextActivity.needsReload = false;
    activity.finish();
  }
}
