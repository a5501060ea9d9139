package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamicActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J13: post a text dynamic from the home screen's "+"; the server keeps it. */
public class J13SendDynamicTest extends AppTest {

    @Test
    public void postTextDynamicFromHome() throws Exception {
        String[] eva = newAccount("Eva");
        MainActivity main = logIn(eva[0], eva[1]);
        NewHomActivity2 home = (NewHomActivity2) main.getLocalActivityManager().getCurrentActivity();

        home.getBinding().followText.performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.getWindow().findViewById(R.id.mycontext_set).performClick();
        SendDynamicActivity send = next(SendDynamicActivity.class);

        String text = "Hello from Eva " + System.nanoTime();
        send.getBinding().editText.setText(text);
        send.saveButton.performClick();
        waitFor("the dynamic to be posted", send::isFinishing);

        JSONObject kept = server.feed.nodes.values().stream()
                .filter(n -> text.equals(n.optString("text"))).findFirst().orElse(null);
        assertEquals(eva[2], kept.getString("memberId"));
        assertEquals("dynamic", kept.getString("kind"));
    }
}
