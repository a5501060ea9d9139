package com.garvira.fennodex;

import static org.junit.Assert.assertTrue;

import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * The start command (README): brings up the backend replacement, creates an account through its
 * registration endpoint, starts the app from its launcher, logs in through the login screen as a
 * user would, and on the main screen's home tab prints the texts shown and saves target/start-screen.png.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        String[] tutor = newAccount("Tom");
        // a tutor of the language Ann learns, for the home tab's tutor list
        server.members.get(tutor[2]).put("teachingState", "2");
        server.lessons.teaching.add(new JSONObject().put("id", "teach-" + tutor[2]).put("memberId", tutor[2]).put("langId", "1")
                .put("price", "0").put("status", "1").put("createTime", String.valueOf(System.currentTimeMillis())));
        String[] account = newAccount("Ann");
        server.members.get(account[2]).put("learnLangsId", new JSONArray().put("1"));
        System.out.println("start: registered " + account[0] + " as member " + account[2]);
        MainActivity main = logIn(account[0], account[1]);
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof NewHomActivity2);
        waitFor("the main screen's start-up", () -> MainActivity.pendingAction.startsWith("Bearer "));
        waitFor("the home tab's tutors", () -> texts(main.getWindow().getDecorView()).contains("Tom"));
        System.out.println("start: on screen: " + texts(main.getWindow().getDecorView()));
        File png = new File("target/start-screen.png");
        saveScreen(main, png);
        System.out.println("start: screenshot " + png.getAbsolutePath());
    }
}
