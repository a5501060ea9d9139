package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.SelectUserActivity;
import com.garvira.fennodex.presentation.view.activity.WelcomeActivity;
import com.garvira.fennodex.presentation.view.activity.misc.RegisteredActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.TouristHomeListActivity;

import app.media.files.AppUtil;

import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J2: the welcome screen registers the device, leads on, and offers the accounts used on it. */
public class J02WelcomeTest extends AppTest {

    @Test
    public void welcomeRegistersTheDeviceAndOffersItsAccounts() throws Exception {
        WelcomeActivity welcome = throughIntro();
        String deviceId = AppUtil.getDeviceId();
        waitFor("the device registration", () -> server.devices.containsKey(deviceId)
                && server.devices.get(deviceId).has("phoneType"));
        assertTrue(texts(welcome.getWindow().getDecorView()).contains(welcome.getString(R.string.login)));
        assertNull("no account was used on this device yet", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        welcome.getBinding().coverImage.performClick();
        welcome.getBinding().thirdButton.performClick();
        assertTrue(dialogTexts().contains(welcome.getString(R.string.aboadffdgfdgdgdut)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        welcome.getBinding().coverImage.performClick();
        welcome.getBinding().thirdButton.performClick();
        assertEquals(RegisteredActivity.class.getName(), nextIntent().getComponent().getClassName());
        welcome.getBinding().firstButton.performClick();
        assertEquals(TouristHomeListActivity.class.getName(), nextIntent().getComponent().getClassName());

        String email = "bea" + System.nanoTime() + "@example.org";
        server.post("/auth/rvc/add.json", "email", email);
        JSONObject bea = server.post("/auth/reg/add.json", "email", email, "pwd", "pw-bea",
                "verification", server.codes.get(email), "nickname", "Bea", "natLanId", "1", "deviceId", deviceId);
        assertTrue(bea.toString(), bea.getBoolean("success"));
        launch();
        SelectUserActivity chooser = next(SelectUserActivity.class);
        waitFor("the device's accounts", () -> texts(chooser.getWindow().getDecorView()).contains("Bea"));
    }

    @Test
    public void aDeviceInAZoneWithANamedAbbreviationSendsItsOffset() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Los Angeles is "PST" for short, not "GMT-08:00".
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
        try {
            throughIntro();
            String deviceId = AppUtil.getDeviceId();
            waitFor("the device registration", () -> server.devices.containsKey(deviceId)
                    && server.devices.get(deviceId).has("phoneType"));
            assertEquals("-08:00", server.devices.get(deviceId).getString("timezone"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
