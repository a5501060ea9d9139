package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ForgetPwdActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ForgetPwdValidationActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ResetPwdActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J6: a member who forgot the password gets a code by mail (another account's is refused), sets a new password and logs in with it. */
public class J06ResetPasswordTest extends AppTest {

    @Test
    public void resetTheForgottenPassword() throws Exception {
        String[] gus = newAccount("Gus");
        String[] ada = newAccount("Ada");
        LoginActivity login = openLogin(throughIntro());
        login.getBinding().forgetPwdText.performClick();
        ForgetPwdActivity forgot = next(ForgetPwdActivity.class);

        forgot.getBinding().nameInputView.setText(gus[0]);
        int sent = server.outbox.size();
        forgot.getBinding().sendButton.performClick();
        ForgetPwdValidationActivity validation = next(ForgetPwdValidationActivity.class);
        assertEquals(sent + 1, server.outbox.size());
        String mail = server.outbox.get(sent);
        assertTrue(mail, mail.startsWith(gus[0] + ": "));
        String code = mail.substring(mail.indexOf(": ") + 2);

        // A code sent to another account on another phone is refused.
        String other;
        do {
            server.post("/auth/pvc/add.json", "account", ada[0]);
            other = server.outbox.get(server.outbox.size() - 1);
            other = other.substring(other.indexOf(": ") + 2);
        } while (other.equals(code));
        validation.getBinding().inputText.setText(other);
        validation.getBinding().cancelButton.performClick();
        waitFor("the refusal", () -> validation.getString(R.string.cerification_code_invalid).equals(ShadowToast.getTextOfLatestToast()));

        validation.getBinding().inputText.setText(code);
        validation.getBinding().cancelButton.performClick();
        ResetPwdActivity reset = next(ResetPwdActivity.class);

        reset.getBinding().firstEdit.setText("brand-new-pw");
        reset.getBinding().secondEdit.setText("brand-new-pw");
        reset.getBinding().submitButton.performClick();
        LoginActivity again = next(LoginActivity.class);
        assertEquals(gus[0], again.getBinding().accountInput.getText().toString());

        submitLogin(again, gus[0], "brand-new-pw");
        next(MainActivity.class);
        assertEquals(gus[2], Application.instance2.getMemberId());
    }
}
