/*
 * Opens the help page in WebViewActivity and dismisses the popup. The stored "language" preference
 * picks the page: an empty value or "zh" loads the default page, and any other non-empty value
 * loads the English page.
 */
package app.home.dynamic;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;

import app.media.files.PrefsStore;
import app.media.files.StringUtils;

public class HelpMenuClickListener implements View.OnClickListener {
    public final NewHomePresenter host;
    public final PopupWindow popup;

    public HelpMenuClickListener(NewHomePresenter newHomePresenter, PopupWindow popupWindow) {
        this.host = newHomePresenter;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View v) {
        PrefsStore store = new PrefsStore(null);
        String lang = store.get2("language", "").toString();
        if (StringUtils.isNotEmpty(lang)) {
            // For example, "fr" loads the English page and "zh" loads the default one.
            if (lang.equals("zh")) {
                host.activity.startActivity(new Intent(host.activity, WebViewActivity.class).putExtra("url", "http://www.langtutor.example/static/help/index.html"));
            } else {
                host.activity.startActivity(new Intent(host.activity, WebViewActivity.class).putExtra("url", "http://www.langtutor.example/static/help/index.en.html"));
            }
        } else {
            host.activity.startActivity(new Intent(host.activity, WebViewActivity.class).putExtra("url", "http://www.langtutor.example/static/help/index.html"));
        }
        // The popup is dismissed after the activity starts, in every branch.
        popup.dismiss();
    }
}
