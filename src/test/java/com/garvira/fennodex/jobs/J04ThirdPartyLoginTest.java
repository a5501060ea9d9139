package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.bindphone.BindPhoneActivity;
import com.garvira.fennodex.presentation.view.activity.My.bindphone.BindPhonePasswordActivity;
import com.garvira.fennodex.presentation.view.activity.My.bindphone.BingPhoneActivity;
import com.garvira.fennodex.presentation.view.activity.SelectUserActivity;
import com.garvira.fennodex.presentation.view.activity.WelcomeActivity;

import org.json.JSONObject;
import org.junit.Test;

/**
 * J4: a WeChat user without an account gives a mail address, the code mailed to it and a password,
 * and is registered; a member whose QQ account is linked signs in with it (QQ names the account by
 * its unionid, which the app asks graph.qq.com for over HTTPS).
 */
public class J04ThirdPartyLoginTest extends AppTest {

    @Test
    public void signInWithLinkedAndNewPlatformAccounts() throws Exception {
        String[] mia = newAccount("Mia");
        server.account.links.removeIf(link -> "qq-user".equals(link.optString("openId")));
        server.account.links.add(new JSONObject().put("memberId", mia[2]).put("type", "QQ")
                .put("openId", "qq-user").put("nickname", "Mia M"));
        server.account.links.removeIf(link -> "wechat-user".equals(link.optString("openId")));

        WelcomeActivity welcome = throughIntro();
        welcome.getBinding().wechatIcon.performClick();
        Intent bind = nextIntent();
        assertEquals("2", bind.getStringExtra("type"));
        BindPhoneActivity mailOrPhone = (BindPhoneActivity) start(bind);

        String email = "wei" + System.nanoTime() + "@example.org";
        mailOrPhone.accountInput.setText(email);
        int sent = server.outbox.size();
        mailOrPhone.findViewById(R.id.Getverificationcodes).performClick();
        BingPhoneActivity code = next(BingPhoneActivity.class);
        String mail = server.outbox.get(sent);
        assertTrue(mail, mail.startsWith(email + ": "));
        code.codeInput.setText(mail.substring(mail.indexOf(": ") + 2));
        code.findViewById(R.id.nextsfsdfd).performClick();
        BindPhonePasswordActivity password = next(BindPhonePasswordActivity.class);

        // A password of three letters is refused before anything is sent.
        password.passwordInput.setText("wei");
        password.findViewById(R.id.nextsfsdfd).performClick();
        assertTrue(dialogTexts().contains(password.getString(R.string.tipasswodddadaa_title)));
        assertNull(server.account.link("WECHAT", "wechat-user"));

        password.passwordInput.setText("wei2024");
        password.findViewById(R.id.nextsfsdfd).performClick();
        MainActivity main = next(MainActivity.class);
        String id = server.account.link("WECHAT", "wechat-user").getString("memberId");
        assertEquals(id, Application.instance2.getMemberId());
        JSONObject wei = server.members.get(id);
        assertEquals(email, wei.getString("email"));
        assertEquals("wei2024", wei.getString("pwd"));
        pickTopic(id);

        // Logged out, the welcome screen offers the account this device registered; Mia goes back
        // from that list and signs in with her linked QQ account instead.
        openSettings(main).getBinding().summaryText.performClick();
        welcome = (WelcomeActivity) start(nextIntent());
        assertEquals(SelectUserActivity.class.getName(), nextIntent().getComponent().getClassName());
        welcome.getBinding().qqIcon.performClick();
        next(MainActivity.class);
        assertEquals(mia[2], Application.instance2.getMemberId());
    }
}
