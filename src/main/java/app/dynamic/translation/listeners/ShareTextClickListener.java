/*
 * Click handler that builds one string and passes it to showTranslateDialog with false. The string
 * is the text of read_me_daily, added through AppHelper with a newline separator, followed by
 * read_me_context_text.
 */
package app.dynamic.translation.listeners;

import android.view.View;
import android.widget.TextView;

import app.helper.AppHelper;

import com.garvira.fennodex.R;

public class ShareTextClickListener implements View.OnClickListener {

    public final NoticeTranslationLoadTask host;

    public ShareTextClickListener(NoticeTranslationLoadTask host) {
        this.host = host;
    }

    public void onClick(View v) {

        StringBuilder sb = new StringBuilder();
        AppHelper.appendTextViewContent((TextView) host.activity.findViewById(R.id.read_me_daily), sb, "\n");
        // The context text is appended after whatever appendTextViewContent put into the builder.
        String text = sb.append(((TextView) host.activity.findViewById(R.id.read_me_context_text)).getText().toString()).toString();
        host.activity.showTranslateDialog(false, text);
    }
}
