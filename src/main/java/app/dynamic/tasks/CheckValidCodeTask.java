/*
 * Posts an account, a country code and a verification code to the appointment service's pre-send
 * check endpoint in the background, then acts on the answer in Test1Activity. A successful result
 * closes the activity with result code 100 and an empty Intent. Any other result keeps the
 * activity open and shows the Incorrectagain string as a long toast, so the user can enter the
 * code again.
 */
package app.dynamic.tasks;

import android.content.Intent;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.Test1Activity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AppointmentApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

import java.util.HashMap;

import rx.Subscriber;

public class CheckValidCodeTask extends BackgroundTask {
   public final Test1Activity activity;
   public final String account;
   public final String countryCode;
   public final String validCode;

   public CheckValidCodeTask(Test1Activity activity, String account, String countryCode, String validCode) {
      this.activity = activity;
      this.account = account;
      this.countryCode = countryCode;
      this.validCode = validCode;
   }

   @Override
   public void runInBackground(Subscriber subscriber) throws Throwable {
      RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
      HttpResult result;
      // The request runs while holding the shared RemoteApi instance's monitor, so it cannot
      // overlap other requests that lock the same object.
      synchronized (remoteApi) {
         HttpApi api = ApiManager.getInstance().getApi(AppointmentApi.class);
         HashMap<String, Object> params = new HashMap<>();
         params.put("account", account);
         params.put("countryCode", countryCode);
         params.put("validCode", validCode);
         // The three constructor values are sent under the keys account, countryCode and
         // validCode; the HttpResult is emitted unchanged whether or not it reports success.
         result = api.postResult("/auth/checkBeforeSendMessage.json", params);
      }
      subscriber.onNext(result);
   }

   @Override
   public void onResult(Object argument) {
      HttpResult result = (HttpResult) argument;

      if (result.success) {
         Intent data = new Intent();
         // Result code 100 with no extras tells the caller that the code was accepted.
         activity.setResult(100, data);
         activity.finish();
      } else {
         AppUtils2.showLongToastText(activity.getString(R.string.Incorrectagain));

      }
   }
}
