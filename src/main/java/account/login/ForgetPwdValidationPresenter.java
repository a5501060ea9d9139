package account.login;

import app.chat.base.MessageTask;

import com.garvira.fennodex.presentation.view.activity.misc.ForgetPwdValidationActivity;

public class ForgetPwdValidationPresenter extends MessageTask{
    public ForgetPwdValidationActivity activity;
    public String cachedText;

    public final a.b.h_2<String> stringHolder = new a.b.h_2<>();

    /**
     * Keeps the activity so callers can reach it; the same activity is also handed to the base
     * class.
     */
    public ForgetPwdValidationPresenter(final ForgetPwdValidationActivity argActivity) {
        super(argActivity);
        activity = argActivity;
    }

}
