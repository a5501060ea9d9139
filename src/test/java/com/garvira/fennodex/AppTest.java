package com.garvira.fennodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.server.BackendServer;

import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.WelcomeActivity;
import com.garvira.fennodex.presentation.view.activity.misc.IntroduceActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.framework.data.Repositories;

import app.net.http.ApiManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The one way every test and the start command bring the app up: the backend replacement running
 * on loopback as the JVM's HTTP proxy, the application from the manifest, activities started as the
 * app starts them, and a user's taps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class, RealTabs.RealTabActivity.class,
        RealTabs.RealActivityGroup.class, RealTabs.ChildActivities.class})
public abstract class AppTest {
    /** One backend for the run; members outlive a test, so each test makes its own. */
    public static BackendServer server;

    @Before
    public void startBackend() throws Exception {
        if (server == null) {
            server = BackendServer.start();
        }
        server.useAsProxy();
        // Accounts bound to the device in an earlier test belong to another install.
        server.devices.clear();
        // Each test is a new device with its own Android id, from which the app derives its device
        // id, so accounts bound on another test's device are not offered here.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, Long.toHexString(System.nanoTime()));
        // Each test is a fresh install in a new process: the app's caches of the last test's files go.
        Repositories.baseRepository = null;
        Repositories.memberRepository = null;
        ApiManager.defaultInstance = ApiManager.timeoutInstance = ApiManager.keyedInstance = null;
    }

    /** Runs the main thread's queue, background results included, until done holds; fails after 20 s. */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the launcher activity that the manifest names, as a tap on the app's icon does. */
    public static Activity launch() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the app asked to start (waiting for it), not yet started. */
    public static Intent nextIntent() {
        Intent[] next = new Intent[1];
        waitFor("an activity to be started", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the next activity the app asked for, which must be of the expected class. */
    public static <T extends Activity> T next(Class<T> expected) {
        Intent intent = nextIntent();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return expected.cast(start(intent));
    }

    /** A new member made through the server's endpoints: a code mailed to the address, then registration. */
    public static String[] newAccount(String nickname) throws Exception {
        String email = nickname.toLowerCase() + System.nanoTime() + "@example.org";
        String password = "secret-" + nickname;
        server.post("/auth/rvc/add.json", "email", email);
        String mail = server.outbox.get(server.outbox.size() - 1);
        JSONObject answer = server.post("/auth/reg/add.json", "email", email, "pwd", password,
                "verification", mail.substring(mail.indexOf(": ") + 2), "nickname", nickname, "natLanId", "2");
        assertTrue(answer.toString(), answer.getBoolean("success"));
        return new String[]{email, password, answer.getJSONObject("msg").getString("id")};
    }

    /** A first launch: the intro, whose last page leads to the welcome screen. */
    public static WelcomeActivity throughIntro() {
        launch();
        IntroduceActivity intro = next(IntroduceActivity.class);
        ViewPager pager = first(intro.getWindow().getDecorView(), ViewPager.class);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        waitFor("the intro's last page", () -> shown(pager, R.id.welcome_page_items_btn) != null);
        shown(pager, R.id.welcome_page_items_btn).performClick();
        return next(WelcomeActivity.class);
    }

    public static LoginActivity openLogin(WelcomeActivity welcome) {
        welcome.getBinding().secondButton.performClick();
        return next(LoginActivity.class);
    }

    /** Types the account and password, ticks the terms if needed and taps log in. */
    public static void submitLogin(LoginActivity login, String account, String password) {
        login.getBinding().accountInput.setText(account);
        login.getBinding().passwordInput.setText(password);
        if (!login.agreedToTerms) {
            login.findViewById(R.id.checkbox_offss).performClick();
        }
        login.getBinding().loginButton.performClick();
    }

    /** From a first launch through the login screen to the main screen. */
    public static MainActivity logIn(String account, String password) {
        LoginActivity login = openLogin(throughIntro());
        submitLogin(login, account, password);
        return next(MainActivity.class);
    }

    /** The texts a person sees under view, in screen order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The texts of the dialog shown last (none when no dialog is up). */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? Collections.emptyList() : texts(dialog.getWindow().getDecorView());
    }

    /** The first view under root with this id that a person can see, or null. */
    public static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the activity's window as a person sees it into a PNG (needs native graphics). */
    public static void saveScreen(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
