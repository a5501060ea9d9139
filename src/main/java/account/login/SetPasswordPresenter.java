/*
 * Holds the phone number, the new password and its confirmation for SetPaawordActivity, and keeps
 * the activity reference. It adds no logic beyond the MessageTask constructor.
 */
package account.login;

import com.garvira.fennodex.presentation.view.activity.misc.SetPaawordActivity;

import app.chat.base.MessageTask;

public class SetPasswordPresenter extends MessageTask {


    public String phone;
    public String newPassword;
    public String confirmPassword;
    public SetPaawordActivity activity;

    public SetPasswordPresenter(SetPaawordActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
