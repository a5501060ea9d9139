/*
 * Presenter for the forgot-password validation screen. It keeps a typed reference to its activity,
 * a cachedText string, and stringHolder, an ObservableField that data-binding layouts can observe;
 * it starts no background work.
 */
package account.login;

import android.databinding.ObservableField;

import app.chat.base.MessageTask;

import com.garvira.fennodex.presentation.view.activity.misc.ForgetPwdValidationActivity;

public class ForgetPwdValidationPresenter extends MessageTask{
    public ForgetPwdValidationActivity activity;
    public String cachedText;

    public final ObservableField<String> stringHolder = new ObservableField<>();

    public ForgetPwdValidationPresenter(final ForgetPwdValidationActivity argActivity) {
        super(argActivity);
        activity = argActivity;
    }

}
