/*
 * Holds the phone number and verification code entered on ResetPwdActivity, along with a reference
 * to that activity. It adds no behavior to MessageTask.
 */
package account.login;

import com.garvira.fennodex.presentation.view.activity.misc.ResetPwdActivity;

import app.chat.base.MessageTask;

public class ResetPwdPresenter extends MessageTask {


    public String phone;
    public String verifyCode;
    public ResetPwdActivity activity;

    public ResetPwdPresenter(ResetPwdActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
