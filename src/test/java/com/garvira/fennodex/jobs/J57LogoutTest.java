package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.SetActivity;
import com.garvira.fennodex.presentation.view.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J57: log out from the settings; the server ends the session and the app is back at the welcome screen. */
public class J57LogoutTest extends AppTest {

    @Test
    public void logOutFromTheSettings() throws Exception {
        String[] finn = newAccount("Finn");
        MainActivity main = logIn(finn[0], finn[1]);
        assertEquals(finn[2], Application.instance2.getMemberId());
        long sessions = sessionsOf(finn[2]);
        assertTrue(sessions > 0);

        NewHomActivity2 home = (NewHomActivity2) main.getLocalActivityManager().getCurrentActivity();
        home.getBinding().avatarImage.performClick();
        MycontextActivity me = next(MycontextActivity.class);
        me.getBinding().moreButton.performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.mycontext_set).performClick();
        SetActivity settings = next(SetActivity.class);

        settings.getBinding().summaryText.performClick();
        Intent welcome = nextIntent();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertTrue((welcome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("the app's session ended", sessions - 1, sessionsOf(finn[2]));
        assertEquals("", Application.instance2.getMemberId());
        assertFalse(start(welcome).isFinishing());
    }

    private static long sessionsOf(String memberId) {
        return server.sessions.values().stream().filter(memberId::equals).count();
    }
}
