/*
 * On click, gathers the host activity's title text and body text into one string and passes it to
 * showTranslateDialog on that activity.
 */
package app.dynamic.translation.listeners;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;

public class CopyTextClickListener implements View.OnClickListener {

    public final TranslationDetailLoader host;

    public CopyTextClickListener(
            TranslationDetailLoader host)
    {
        this.host = host;
    }

    public void onClick(View view) {
        final BaseActivity self = this.host.activity;
        final StringBuilder builder = new StringBuilder();
        // AppHelper writes the read_me_daily content into the builder with "\n" passed as the
        // separator, and the read_me_context_text body is appended after it, so the dialog gets
        // the title part first and the body second.
        AppHelper.appendTextViewContent((TextView)
                (this.host.activity.findViewById(R.id.read_me_daily)), builder, "\n");
        final String subTitle = ((TextView)
                (this.host.activity.findViewById(R.id.read_me_context_text))).getText().toString();
        self.showTranslateDialog(false, builder.append(subTitle).toString());
    }
}
