package app.main.ui;

import app.media.files.BackgroundTask;
import app.media.files.RequestParams;

/**
 * A task that ends in a picker dialog. The dialog's listeners hand the picked item to callback.
 */
public abstract class DialogListener extends BackgroundTask {
    public final RequestParams callback;

    public DialogListener(RequestParams requestParams) {
        this.callback = requestParams;
    }
}
