/*
 * Opens a help page in WebViewActivity from a popup item, picking one of two URLs by the stored
 * language preference, then closes the popup.
 */
package app.teacher.profile2;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;

import app.media.files.PrefsStore;
import app.media.files.StringUtils;

public class WhyTeachClickListener implements View.OnClickListener {

    public final AuditTeacherPresenter host;
    public final PopupWindow popup;

    public WhyTeachClickListener(AuditTeacherPresenter host, PopupWindow popup) {
        this.host = host;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(host.activity, WebViewActivity.class);
        PrefsStore prefs = new PrefsStore(null);
        // The preference is read under the key language with "" as default, so an unset value
        // picks the second URL.
        String lang = prefs.getValue("language", "").toString();
        // Any value with text other than "zh" gets urlEng; "zh" or an empty value gets urlCh.
        if (StringUtils.hasText(lang) && !lang.equals("zh")) {
            String urlEng = "http://www.langtutor.example/static/help/idx_why_teach-language.en.html";
            it.putExtra("url", urlEng);
        } else {
            String urlCh = "http://www.langtutor.example/static/help/idx_why_teach-language.html";
            it.putExtra("url", urlCh);
        }
        host.activity.startActivity(it);
        // The popup closes after the activity has been started.
        popup.dismiss();
    }
}
