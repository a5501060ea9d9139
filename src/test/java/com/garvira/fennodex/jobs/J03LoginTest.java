package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J3: log in with mail and password; the app's own prompt, the server's refusal, then the main screen. */
public class J03LoginTest extends AppTest {

    @Test
    public void logInWithMailAndPassword() throws Exception {
        String[] cleo = newAccount("Cleo");
        LoginActivity login = openLogin(throughIntro());

        submitLogin(login, "", cleo[1]);
        assertTrue(dialogTexts().contains(login.getString(R.string.tip_invalid_account)));

        submitLogin(login, cleo[0], "wrong-password");
        waitFor("the server's answer", () -> dialogTexts().contains("Incorrect account or password"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        submitLogin(login, cleo[0], cleo[1]);
        MainActivity main = next(MainActivity.class);
        assertEquals("LoginActivity", main.getIntent().getStringExtra("type"));
        assertEquals(cleo[2], Application.instance2.getMemberId());
    }
}
