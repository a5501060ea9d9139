/*
 * Opens the help page in a web view and then dismisses the popup it belongs to. It picks the
 * Chinese or the English page from the stored display language.
 */
package app.home.dynamic;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;

import app.media.files.PrefsStore;
import app.media.files.StringUtils;

public class HelpOnClickListener implements View.OnClickListener {
    public final PopupWindow window;
    public final HomePresenter owner;
    
    public HelpOnClickListener(HomePresenter owner, PopupWindow window) {
        this.owner = owner;
        this.window = window;
    }
    
    @Override
    public void onClick(View view) {
        // Reads the language setting with an empty default and compares it as text.
        String display_select_language = new PrefsStore(null).get("language", "").toString();
        // A blank value or zh picks the default help page. Any other code, e.g. en or fr, picks
        // the English page.
        if (StringUtils.hasText(display_select_language)) {
            if (display_select_language.equals("zh")) {
                owner.activity.startActivity(new Intent(owner.activity, WebViewActivity.class).putExtra("url", "http://www.langhelp.example/static/help/index.html"));
            } else {
                owner.activity.startActivity(new Intent(owner.activity, WebViewActivity.class).putExtra("url", "http://www.langhelp.example/static/help/index.en.html"));
            }
        } else {
            owner.activity.startActivity(new Intent(owner.activity, WebViewActivity.class).putExtra("url", "http://www.langhelp.example/static/help/index.html"));
        }
        // Dismissed after startActivity in every branch.
        window.dismiss();
    }
}
