package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.Test1Activity;
import com.garvira.fennodex.presentation.view.activity.My.bind.Bind2Activity;
import com.garvira.fennodex.presentation.view.activity.My.bind.Bind3Activity;
import com.garvira.fennodex.presentation.view.activity.My.bind.Bind4Activity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.BindingActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.ChangePasswordActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.ModifyEmailActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.SetActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity;

import app.databinding.MyTeacherContextBinding;
import app.home.dynamic.HomePresenter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J55: a tutor links her WeChat account (a QQ account of another member is refused) and unlinks
 * it again, then from the settings changes the login password, moves the account to a new mail
 * address and adds her phone (a picture code, then the code sent by SMS).
 */
public class J55AccountSecurityTest extends AppTest {

    /** Types a picture code into the code boxes, one character at a time as the keyboard does. */
    static void type(Test1Activity picture, String code) {
        for (char c : code.toCharArray()) {
            picture.phoneCode.getEt_code().setText(String.valueOf(c));
        }
    }

    @Test
    public void linkAccountsChangePasswordAndMail() throws Exception {
        String[] mia = newAccount("Mia");
        server.account.links.removeIf(link -> link.optString("openId").matches("qq-user|wechat-user"));
        server.account.links.add(new JSONObject().put("memberId", mia[2]).put("type", "QQ")
                .put("openId", "qq-user").put("nickname", "Mia M"));
        String[] lena = newAccount("Lena");
        JSONObject kept = server.members.get(lena[2]);
        kept.put("teachingState", "2");
        try {
            MainActivity main = logIn(lena[0], lena[1]);
            waitFor("the home screen to learn that Lena teaches", () -> "2".equals(HomePresenter.defaultType));
            ((NewHomActivity2) main.getLocalActivityManager().getCurrentActivity()).getBinding().avatarImage.performClick();
            MyTeacherContextActivity me = next(MyTeacherContextActivity.class);

            me.getBinding().linearlayout.performClick();
            BindingActivity accounts = next(BindingActivity.class);
            waitFor("the linked accounts", () -> accounts.bindQqText.getText().length() > 0);
            accounts.bindQqText.performClick();
            waitFor("the refusal", () -> dialogTexts().contains(accounts.getString(R.string.Thisaccountisalreadyused)));
            assertEquals(mia[2], server.account.link("QQ", "qq-user").getString("memberId"));
            ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();

            accounts.bindWechatText.performClick();
            waitFor("the WeChat account to show as linked", () -> accounts.unbindWechatText.getVisibility() == View.VISIBLE);
            assertEquals(lena[2], server.account.link("WECHAT", "wechat-user").getString("memberId"));
            accounts.unbindWechatText.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();
            waitFor("the WeChat account to show as unlinked", () -> accounts.unbindWechatText.getVisibility() != View.VISIBLE);
            assertEquals(null, server.account.link("WECHAT", "wechat-user"));

            ((MyTeacherContextBinding) me.getBinding()).teacherAvatar.performClick();
            popup(R.id.mycontext_set).performClick();
            SetActivity settings = next(SetActivity.class);

            settings.getBinding().rowLayout3.performClick();
            ChangePasswordActivity change = next(ChangePasswordActivity.class);
            // A mistyped current password is refused by the server and changes nothing.
            change.getBinding().passwordInput.setText("not-my-password");
            change.getBinding().phoneInput.setText("lena-new-pw");
            change.getBinding().codeInput.setText("lena-new-pw");
            change.getBinding().loginButton.performClick();
            waitFor("the refusal", () -> dialogTexts().contains("The original password is wrong"));
            assertEquals(lena[1], kept.getString("pwd"));

            change.getBinding().passwordInput.setText(lena[1]);
            change.getBinding().loginButton.performClick();
            waitFor("the change to be saved", change::isFinishing);
            assertEquals("lena-new-pw", kept.getString("pwd"));

            settings.getBinding().valueText.performClick();
            ModifyEmailActivity mail = next(ModifyEmailActivity.class);
            String address = "lena.k" + System.nanoTime() + "@example.org";
            mail.getBinding().emailInput.setText(address);
            mail.getBinding().codeInput.setText("lena-new-pw");
            int sent = server.outbox.size();
            mail.getBinding().codeButton.performClick();
            waitFor("the code to the new address", () -> server.outbox.size() > sent);
            String code = server.outbox.get(sent);
            assertTrue(code, code.startsWith(address + ": "));
            mail.getBinding().passwordInput.setText(code.substring(code.indexOf(": ") + 2));
            mail.getBinding().regButton.performClick();
            waitFor("the new address to be saved", mail::isFinishing);
            assertEquals(address, kept.getString("email"));

            settings.getBinding().contentLayout2.performClick();
            Bind2Activity phone = next(Bind2Activity.class);
            String number = String.valueOf(13000000000L + System.nanoTime() % 1000000000L);
            phone.inputEdit.setText(number);
            phone.findViewById(R.id.nexttime).performClick();
            Test1Activity picture = next(Test1Activity.class);
            waitFor("the picture code", () -> picture.codeImage.getDrawable() != null);
            // A mistyped picture code is refused; Lena asks for another picture and types that one.
            String drawn = server.account.captchas.get(number);
            type(picture, drawn.equals("12345") ? "54321" : "12345");
            waitFor("the refusal", () -> picture.getString(R.string.Incorrectagain).equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(!picture.isFinishing() && server.codes.get(number) == null);
            android.graphics.drawable.Drawable first = picture.codeImage.getDrawable();
            picture.findViewById(R.id.hengguange).performClick();
            waitFor("a new picture", () -> picture.codeImage.getDrawable() != first);
            int sms = server.outbox.size();
            type(picture, server.account.captchas.get(number));
            waitFor("the picture code to be accepted", picture::isFinishing);
            returnResult(phone, picture);
            Bind3Activity smsCode = next(Bind3Activity.class);
            String text = server.outbox.get(sms);
            assertTrue(text, text.startsWith(number + ": "));
            smsCode.inputEdit.setText(text.substring(text.indexOf(": ") + 2));
            smsCode.findViewById(R.id.nexttime).performClick();
            Bind4Activity password = next(Bind4Activity.class);
            waitFor("the login password to be asked", () -> !password.isSettingPassword);
            ((EditText) password.findViewById(R.id.edit_input)).setText("lena-new-pw");
            password.findViewById(R.id.nexttime).performClick();
            waitFor("the phone to be saved", () -> number.equals(kept.optString("phone")));
            assertEquals("86", kept.getString("countryCode"));
        } finally {
            // The next test is a new process, where the home screen takes its member for a learner.
            HomePresenter.defaultType = "1";
        }
    }
}
