/*
 * Downloads an image from avatarUrl and shows it on the activity. runInBackground opens a GET
 * connection and emits the bitmap that MediaFiles.readBitmap decodes from it. onResult expects
 * that emitted value as a Bitmap, sets the activity's isShow flag and puts the image into
 * captchaImage.
 */
package app.presentation.actions;

import android.graphics.Bitmap;

import com.garvira.fennodex.presentation.view.activity.misc.ForgetPwdActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import rx.Subscriber;

public class AvatarLoadSubscriber extends BackgroundTask{
    public final ForgetPwdActivity activity;
    public final String avatarUrl;

    public AvatarLoadSubscriber(ForgetPwdActivity activity, String avatarUrl) {
        this.activity = activity;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        URL url = new URL(avatarUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // The connect timeout is 5000 ms, and a failure to open or read the connection throws out
        // of runInBackground.
        conn.setConnectTimeout(5000);
        conn.setRequestMethod("GET");
        subscriber.onNext(MediaFiles.readBitmap(conn));
    }

    @Override
    public void onResult(Object obj) {
        final Bitmap img = (Bitmap)obj;
        activity.isShow = true;
        activity.captchaImage.setImageBitmap(img);
    }
}
