/*
 * Asks RemoteApi in the background whether the recommend tip is enabled and emits "0" when it is
 * and "1" when it is not.
 */
package app.dynamic.tasks;

import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class CheckStateTask extends BackgroundTask {
   public final NewdynamicActivity activity;

   public CheckStateTask(NewdynamicActivity activity) {
      this.activity = activity;
   }

   @Override
   public void runInBackground(Subscriber subscriber) throws Throwable {
      try {
         // The catch below covers both the registry lookup and the call, so an Exception from
         // either ends the task after printing the stack trace, with no value emitted.
         boolean recommendTipEnabled = InstanceRegistry.getInstance(RemoteApi.class).isRecommendTipEnabled();
         if (recommendTipEnabled) {
            subscriber.onNext("0");
         } else {
            subscriber.onNext("1");
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void onResult(Object argument) {
      ((String) argument).equals("0");
   }
}
