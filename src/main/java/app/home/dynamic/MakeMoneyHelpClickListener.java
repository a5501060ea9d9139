/*
 * Opens the make-money help page in WebViewActivity from a popup menu, picking the page by the
 * language stored in preferences, and then closes the popup.
 */
package app.home.dynamic;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;

import app.media.files.PrefsStore;
import app.media.files.StringUtils;

public class MakeMoneyHelpClickListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final NewHomePresenter holder;

    public MakeMoneyHelpClickListener(NewHomePresenter holder, PopupWindow popup) {
        this.holder = holder;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.activity, WebViewActivity.class);
        String language = new PrefsStore(null).get2("language", "").toString();
        // Any stored language other than "zh" opens the English page; an empty or "zh" value opens
        // the default page.
        intent.putExtra("url", StringUtils.isNotEmpty(language) && !language.equals("zh") ? "http://help.app.example/static/help/idx_make_money.en.html" : "http://help.app.example/static/help/idx_make_money.html");
        holder.activity.startActivity(intent);
        popup.dismiss();
    }
}
