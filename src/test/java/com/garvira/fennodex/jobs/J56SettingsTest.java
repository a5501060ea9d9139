package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.AboutFennodexActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.SetActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.UpdatedVersionActivity;
import com.garvira.fennodex.presentation.view.activity.misc.AppCommentActivity;
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;

import app.databinding.SetActivityBinding;
import app.media.files.PrefsStore;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J56: with the phone's notifications off the home screen offers their settings; from the settings a member reads the privacy policy, rates the app, checks for updates and switches the app to English. */
public class J56SettingsTest extends AppTest {

    @Test
    public void useTheSettings() throws Exception {
        String[] otto = newAccount("Otto");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainActivity main = logIn(otto[0], otto[1]);
        String message = main.getString(R.string.Notificationsareoffturnthemon);
        Dialog[] prompt = new Dialog[1];
        waitFor("the notifications prompt", () -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains(message)).findFirst().map(d -> prompt[0] = d).isPresent());
        assertEquals(Arrays.asList(main.getString(R.string.Reminder), message, main.getString(R.string.settings), main.getString(R.string.Doitlater)),
                texts(prompt[0].getWindow().getDecorView()));
        prompt[0].findViewById(R.id.queren).performClick();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", nextIntent().getAction());
        SetActivity settings = openSettings(main);

        settings.getBinding().rowLayout2.performClick();
        AboutFennodexActivity about = next(AboutFennodexActivity.class);
        about.findViewById(R.id.set_modify_privacypolicy).performClick();
        WebViewActivity page = next(WebViewActivity.class);
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().endsWith("/privacy_policy.html"));

        settings.getBinding().rowLayout1.performClick();
        AppCommentActivity stores = next(AppCommentActivity.class);
        stores.findViewById(R.id.google_play).performClick();
        Intent store = nextIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.garvira.fennodex", store.getDataString());

        server.publishRelease("1.0", "0.9", "http://www.service.example/download/app.apk", "Calendar fixes");
        try {
            settings.getBinding().footerLayout.performClick();
            UpdatedVersionActivity version = next(UpdatedVersionActivity.class);
            waitFor("the version check", () -> version.getString(R.string.Isthelatestversion).equals(version.sr.getText().toString()));
        } finally {
            server.releases.clear();
        }

        // The language wheel, closed without a choice, changes nothing.
        String before = new PrefsStore(null).get2("language", "").toString();
        ((SetActivityBinding) settings.getBinding()).mboundView4.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wheel_cancel).performClick();
        assertEquals(before, new PrefsStore(null).get2("language", "").toString());

        ((SetActivityBinding) settings.getBinding()).mboundView4.performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        View picker = wheel.findViewById(R.id.wheelStraightPicker);
        long now = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 400, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 0, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 0, 0));
        wheel.findViewById(R.id.wheel_confirm).performClick();
        assertEquals(settings.getString(R.string.en), settings.getBinding().hintText2.getText().toString());
        assertEquals("en", new PrefsStore(null).get2("language", "").toString());
        next(MainActivity.class);
    }
}
