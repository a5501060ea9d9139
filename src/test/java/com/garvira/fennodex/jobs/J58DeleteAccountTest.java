package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.Delete1Activity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.Delete2Activity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.SetActivity;
import com.garvira.fennodex.presentation.view.activity.WelcomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J58: a member deletes the account with a code mailed to the account's address and can no longer log in. */
public class J58DeleteAccountTest extends AppTest {

    @Test
    public void deleteTheAccount() throws Exception {
        String[] vera = newAccount("Vera");
        SetActivity settings = openSettings(logIn(vera[0], vera[1]));

        settings.getBinding().titleText.performClick();
        waitFor("the question whether to go on", () -> dialogTexts().contains(settings.getString(R.string.Nonedsdsdsddsdsds)));
        ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();
        Delete1Activity ways = next(Delete1Activity.class);
        assertEquals(vera[0], ((TextView) ways.findViewById(R.id.fasdfasfgdfgdfgf)).getText().toString());

        int sent = server.outbox.size();
        ways.findViewById(R.id.asfwefsadfsdfsdf).performClick();
        Delete2Activity confirm = next(Delete2Activity.class);
        String mail = server.outbox.get(sent);
        assertTrue(mail, mail.startsWith(vera[0] + ": "));

        // Without the code the app sends nothing and the account stays.
        confirm.findViewById(R.id.fasdfasgdfsgdsfgfd).performClick();
        assertEquals(confirm.getString(R.string.inputvalidationcode), ShadowToast.getTextOfLatestToast());
        assertTrue(server.members.containsKey(vera[2]));

        ((EditText) confirm.findViewById(R.id.fasdfgdsfgdffh)).setText(mail.substring(mail.indexOf(": ") + 2));
        confirm.findViewById(R.id.fasdfasgdfsgdsfgfd).performClick();
        Intent welcome = nextIntent();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertTrue((welcome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(server.members.containsKey(vera[2]));
        assertNull(server.findMember(vera[0], ""));
        JSONObject login = server.post("/auth/login.json", "account", vera[0], "pwd", vera[1]);
        assertFalse(login.getBoolean("success"));
    }
}
