package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** J33: a member writes to customer service on the chat server (:8060, Bearer token) and reads the answer. */
public class J33CustomerServiceTest extends AppTest {

    @Test
    public void chatWithCustomerService() throws Exception {
        String[] nia = newAccount("Nia");
        MainActivity main = logIn(nia[0], nia[1]);
        NewHomActivity2 home = (NewHomActivity2) main.getLocalActivityManager().getCurrentActivity();
        String agent = server.people.customerService();
        waitFor("the customer-service id and the chat token", () -> agent.equals(home.customerServiceId)
                && MainActivity.pendingAction.startsWith("Bearer ")
                && nia[2].equals(server.chatTokens.get(MainActivity.pendingAction.substring(7))));

        CustomerIMActivity chat = openChat(home);
        // nothing typed: nothing goes to the server
        chat.getBinding().countText.performClick();
        assertEquals(0, kept(nia[2]).size());

        for (String text : new String[]{"My lesson credit is missing", "It was bought yesterday"}) {
            chat.getBinding().inputField.setText(text);
            chat.getBinding().countText.performClick();
            waitFor("the message on screen", () -> texts(chat.getBinding().messageList).contains(text));
        }
        assertEquals(List.of("My lesson credit is missing", "It was bought yesterday"), kept(nia[2]));

        // the agent answers on the chat server; the open chat polls and shows it
        server.people.say(agent, nia[2], "We have added the credit back", "0");
        waitFor("the agent's answer", () -> texts(chat.getBinding().messageList).contains("We have added the credit back"));
        assertTrue(texts(chat.getBinding().messageList).contains("It was bought yesterday"));
        // leaving the chat ends its polling
        chat.finish();
        ReflectionHelpers.callInstanceMethod(Activity.class, chat, "performDestroy");
    }

    /** The "more" menu of the home tab, then its customer-service entry. */
    static CustomerIMActivity openChat(NewHomActivity2 home) {
        home.getBinding().vipIcon.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.mycontext_serr).performClick();
        CustomerIMActivity chat = next(CustomerIMActivity.class);
        waitFor("the conversation", () -> chat.targetId != null && !chat.targetId.isEmpty()
                && chat.getBinding().messageList.getAdapter() != null);
        return chat;
    }

    /** What the chat server kept from the member, oldest first. */
    static List<String> kept(String member) throws Exception {
        List<String> texts = new ArrayList<>();
        for (JSONObject message : server.people.chat) {
            if (message.getString("fid").equals(member)) {
                texts.add(message.getString("msg"));
            }
        }
        return texts;
    }
}
