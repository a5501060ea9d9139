/*
 * Shows message as a long toast. Any toast held in CommonUtils.toast is cancelled first, so the
 * new one replaces it rather than waiting behind it. The new toast is then kept there for the next
 * caller to cancel.
 */
package app.ui;

import android.widget.Toast;

import app.media.files.App;
import app.util.CommonUtils;

public class LongToastTask implements Runnable {
    public final String message;

    public LongToastTask(String text) {
        this.message = text;
    }

    @Override
    public void run() {
        if (CommonUtils.toast != null) {
            CommonUtils.toast.cancel();
            CommonUtils.toast = null;
        }
        CommonUtils.toast = Toast.makeText(App.context, message, Toast.LENGTH_LONG);
        CommonUtils.toast.show();
    }
}
