/*
 * Opens the why-teach page in WebViewActivity and dismisses the popup. The stored "language"
 * preference picks the page: any non-empty value other than "zh" loads the English page, while
 * "zh" or an empty value loads the default page.
 */
package app.home.dynamic;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;

import app.media.files.PrefsStore;
import app.media.files.StringUtils;

public class WhyLearnClickListener implements View.OnClickListener {
    public final NewHomePresenter host;
    public final PopupWindow popup;

    public WhyLearnClickListener(NewHomePresenter newHomePresenter, PopupWindow popupWindow) {
        this.host = newHomePresenter;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.activity, WebViewActivity.class);
        PrefsStore store = new PrefsStore(null);
        String lang = store.get2("language", "").toString();
        // This is the same language choice as HelpMenuClickListener's, written as one condition:
        // "de" gives the English page, while "" and "zh" give the default.
        if (StringUtils.isNotEmpty(lang) && !lang.equals("zh")) {
            intent.putExtra("url", "http://www.langtutor.example/static/help/idx_why_teach_language_on_langtutor.en.html");
        } else {
            intent.putExtra("url", "http://www.langtutor.example/static/help/idx_why_teach_language_on_langtutor.html");
        }
        host.activity.startActivity(intent);
        popup.dismiss();
    }
}
