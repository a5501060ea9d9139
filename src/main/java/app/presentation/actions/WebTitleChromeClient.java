/*
 * Shows the page title reported by the WebView in the activity's title_text view.
 */
package app.presentation.actions;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvira.framework.R;
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;

public class WebTitleChromeClient extends WebChromeClient {

    public final WebViewActivity activity;

    public WebTitleChromeClient(WebViewActivity activity) { this.activity = activity; }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The super call keeps WebChromeClient's own handling before the title is set.
        super.onReceivedTitle(view, title);
        TextView tv = activity.findViewById(R.id.title_text);
        // The view is looked up each time, and a missing title_text is skipped instead of failing.
        if (tv != null) tv.setText(title);
    }
}
