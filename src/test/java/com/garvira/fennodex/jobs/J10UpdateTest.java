package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

import app.media.files.PrefsStore;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J10: a newer release on the server brings up the update dialog on the main screen; Update offers where to get it. */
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
            ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();
            // The message and buttons give way to the list of places to get the release from.
            assertEquals(Collections.emptyList(), dialogTexts());
            ListView places = ShadowDialog.getLatestDialog().findViewById(R.id.mandatory_list);
            assertTrue(places.isShown());
            assertEquals(1, places.getAdapter().getCount());
            assertEquals("ChatApp", ((TextView) places.getAdapter().getView(0, null, places).findViewById(R.id.update_names)).getText().toString());
        } finally {
            server.releases.clear();
        }
    }
}
