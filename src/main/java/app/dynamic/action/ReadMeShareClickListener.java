/*
 * Collects the daily line and the main text of the read screen into one string and opens the
 * translate dialog with it.
 */
package app.dynamic.action;

import android.view.View;
import android.widget.TextView;

import app.helper.AppHelper;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

public class ReadMeShareClickListener implements View.OnClickListener {
    public final ReadMeContextActivity activity;

    public ReadMeShareClickListener(ReadMeContextActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        StringBuilder builder = new StringBuilder();
        // The helper is given the daily TextView, the builder and "\n" as the separator. The
        // context text is then appended, and the combined string goes to showTranslateDialog with
        // false.
        AppHelper.appendTextViewContent((TextView) this.activity.findViewById(R.id.read_me_daily), builder, "\n");
        this.activity.showTranslateDialog(false, builder.append(((TextView) this.activity.findViewById(R.id.read_me_context_text)).getText().toString()).toString());
    }
}
