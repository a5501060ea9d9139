/*
 * Fetches an image with an HTTP GET in the background and puts the decoded Bitmap into
 * Test1Activity's codeImage view.
 */
package app.dynamic.tasks;

import android.graphics.Bitmap;

import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.Test1Activity;

import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;

import java.net.HttpURLConnection;
import java.net.URL;

import rx.Subscriber;

public class DownloadBitmapTask extends BackgroundTask {
   public final Test1Activity activity;
   public final String url;

   public DownloadBitmapTask(Test1Activity activity, String url) {
      this.activity = activity;
      this.url = url;
   }

   @Override
   public void runInBackground(Subscriber subscriber) throws Throwable {
      URL url1 = new URL(url);
      HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
      // Bounds only the connect phase at 5000 ms; no read timeout is set here, so reading the body
      // is not limited by this code.
      connection.setConnectTimeout(5000);
      connection.setRequestMethod("GET");
      // Reading the response and decoding it are left to MediaFiles.readBitmap; its return value
      // is emitted as is.
      subscriber.onNext(MediaFiles.readBitmap(connection));
   }

   @Override
   public void onResult(Object argument) {
      Bitmap result = (Bitmap) argument;

      activity.codeImage.setImageBitmap(result);
   }
}
