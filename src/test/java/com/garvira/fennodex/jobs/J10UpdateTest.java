package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

import app.media.files.PrefsStore;

import org.junit.Test;

/** J10: a newer release on the server brings up the update dialog on the main screen. */
public class J10UpdateTest extends AppTest {

    @Test
    public void newerReleaseShowsTheUpdateDialog() throws Exception {
        String[] eve = newAccount("Eve");
        server.publishRelease("9.9.9", "1.0", "http://www.service.example/download/app.apk", "Faster lesson booking");
        try {
            MainActivity main = logIn(eve[0], eve[1]);
            waitFor("the update dialog", () -> dialogTexts().contains("Faster lesson booking"));
            assertTrue(dialogTexts().contains(main.getString(R.string.update)));
            assertEquals("9.9.9", new PrefsStore(null).get2("newestversion", ""));
        } finally {
            server.releases.clear();
        }
    }
}
