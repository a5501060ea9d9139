/*
 * Dialog shown with the Dialog_FS style, plus a Builder that gathers a context, a RequestParams
 * tag, title strings and option objects for the dialog's listeners.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.garvira.fennodex.R;

import app.media.files.RequestParams;

import java.util.List;

public class ChoiceDialog extends Dialog {

    public ChoiceDialog(Context context) {
        super(context, R.style.Dialog_FS);
    }

    public static class Builder {

        public Context context;
        public RequestParams tag;
        public List<String> titles;
        public List<Object> options;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
