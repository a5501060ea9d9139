package app.home.dynamic;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadAfterMeActivity;

import app.chat.base.MessageTask;

/**
 * Keeps the activity typed as ReadAfterMeActivity next to what MessageTask holds, so callers need
 * no cast.
 */
public class ReadAfterMePresenter extends MessageTask {

    public ReadAfterMeActivity activity;

    public ReadAfterMePresenter(ReadAfterMeActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
