/*
 * Opens the why-teach help page in a web view, picking the Chinese or the English page by the
 * stored language setting, then dismisses its popup.
 */
package app.home.dynamic;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;

import app.media.files.PrefsStore;
import app.media.files.StringUtils;

public class WhyTeachHelpListener implements View.OnClickListener {
    public final HomePresenter owner;
    public final PopupWindow window;
    
    public WhyTeachHelpListener(HomePresenter owner, PopupWindow window) {
        this.owner = owner;
        this.window = window;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.activity, WebViewActivity.class);
        String display_select_language = new PrefsStore(null).get("language", "").toString();
        String url;
        // A blank value or zh selects the default page, and any other value, e.g. en, selects the
        // English page. The URL is fixed before the intent is started.
        if (StringUtils.hasText(display_select_language)) {
            if (display_select_language.equals("zh")) {
                url = "http://www.langhelp.example/static/help/idx_why_teach_language_here.html";
            } else {
                url = "http://www.langhelp.example/static/help/idx_why_teach_language_here.en.html";
            }
        } else {
            url = "http://www.langhelp.example/static/help/idx_why_teach_language_here.html";
        }
        intent.putExtra("url", url);
        owner.activity.startActivity(intent);
        // The popup is dismissed after the page is started, in every branch.
        window.dismiss();
    }
}
