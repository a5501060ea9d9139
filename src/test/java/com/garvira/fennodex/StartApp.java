package com.garvira.fennodex;

import static org.junit.Assert.assertTrue;

import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): brings up the backend replacement, creates an account through its
 * registration endpoint, starts the app from its launcher, logs in through the login screen as a
 * user would, and on the main screen's home tab prints the texts shown and saves target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        String[] account = newAccount("Ann");
        System.out.println("start: registered " + account[0] + " as member " + account[2]);
        MainActivity main = logIn(account[0], account[1]);
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof NewHomActivity2);
        waitFor("the main screen's start-up", () -> MainActivity.pendingAction.startsWith("Bearer "));
        System.out.println("start: on screen: " + texts(main.getWindow().getDecorView()));
        File png = new File("target/start-screen.png");
        saveScreen(main, png);
        System.out.println("start: screenshot " + png.getAbsolutePath());
    }
}
