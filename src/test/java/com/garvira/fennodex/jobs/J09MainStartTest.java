package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicMainActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.tencent.imsdk.TIMManager;

import app.chat.base.MainStartupHelper;
import app.helper.AppHelper;

import org.json.JSONObject;
import org.junit.Test;

/** J9: the main screen's tabs and its start-up work against the server. */
public class J09MainStartTest extends AppTest {

    @Test
    public void mainScreenStartsUpAndLoadsInTheBackground() throws Exception {
        MainActivity.pendingAction = "";
        MainActivity.peerFlags = null;
        MainStartupHelper.maxGroupCount = 0;
        String[] dan = newAccount("Dan");
        String[] ann = newAccount("Ann");
        long now = System.currentTimeMillis();
        // an invitation from Ann that Dan has not opened yet
        server.appointments.add(new JSONObject().put("id", "lesson-" + now).put("sid", ann[2]).put("rid", dan[2])
                .put("begin", now + 3600000).put("end", now + 7200000).put("status", "0").put("studyType", "FREE")
                .put("languageId", "1").put("payer", "").put("fee", "0").put("isSenderChecked", "1").put("isReceiverChecked", "0"));

        MainActivity main = logIn(dan[0], dan[1]);
        assertEquals(5, MainActivity.tabHost.getTabWidget().getTabCount());
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof NewHomActivity2);

        waitFor("the chat server's token", () -> MainActivity.pendingAction.startsWith("Bearer ")
                && server.chatTokens.containsKey(MainActivity.pendingAction.substring(7)));
        waitFor("the IM login", () -> dan[2].equals(TIMManager.getInstance().getLoginUser()));
        waitFor("the group message tips", () -> MainActivity.peerFlags != null);
        waitFor("the chat room limit", () -> MainStartupHelper.maxGroupCount == 500);
        waitFor("the lessons tab's dot", () -> AppHelper.findTabChildTabView(MainActivity.tabHost, 1, R.id.txtMsgTip)
                .getVisibility() == View.VISIBLE);

        start(new Intent(main, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("starttype", "QuestionContextActivity"));
        assertEquals(2, MainActivity.tabHost.getCurrentTab());
        assertEquals(3, DynamicMainActivity.viewPager.getCurrentItem());
    }
}
