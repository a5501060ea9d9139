package app.user.bindphone;

import android.graphics.Bitmap;

import com.garvira.fennodex.presentation.view.activity.My.bindphone.BindPhoneActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import rx.Subscriber;

/**
 * Fetches the picture captcha for the account and area code in the URL and shows it on the bind
 * screen.
 */
public class AvatarLoader extends BackgroundTask {

    public final BindPhoneActivity activity;
    public final String url;

    public AvatarLoader(BindPhoneActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        subscriber.onNext(MediaFiles.readBitmap(conn));
    }

    @Override
    public void onResult(Object bitmap) {
        activity.extraRowVisible = true;
        activity.captchaImage.setImageBitmap((Bitmap) bitmap);
    }
}
