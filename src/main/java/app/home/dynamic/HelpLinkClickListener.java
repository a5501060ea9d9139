/*
 * Opens a help page in WebViewActivity and then closes the popup. Which page opens depends on the
 * stored "language" preference.
 */
package app.home.dynamic;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;

import app.media.files.PrefsStore;
import app.media.files.StringUtils;

public class HelpLinkClickListener implements View.OnClickListener {

    public HelpLinkClickListener(HomePresenter presenter, PopupWindow popupWindow) {
        activity = presenter;
        popup = popupWindow;
    }
    /**
     * Despite its name, this field holds the presenter. The Android activity is reached as
     * activity.activity.
     */
    public final HomePresenter activity;
    public final PopupWindow popup;
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.activity, WebViewActivity.class);
        String language = new PrefsStore(null).get2("language", "").toString();
        // Any non-empty language other than "zh", such as "en" or "fr", gets the English page. An
        // empty value or "zh" gets the default page.
        if (StringUtils.isNotEmpty(language) && !language.equals("zh")) {
            intent.putExtra("url", "http://www.langapp.example/static/help/idx_make_money.en.html");
        } else {
            intent.putExtra("url", "http://www.langapp.example/static/help/idx_make_money.html");
        }
        activity.activity.startActivity(intent);
        popup.dismiss();
    }
}
