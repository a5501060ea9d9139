/*
 * Opens WebViewActivity on a reservation help page, choosing the page by the saved "language"
 * preference.
 */
package app.timetab.tasks;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.MyClassActivity;

import app.media.files.PrefsStore;
import app.media.files.StringUtils;

public class OpenReserveHelpClickListener implements View.OnClickListener {

    public final MyClassActivity activity;

    public OpenReserveHelpClickListener(MyClassActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        String language = new PrefsStore(null).get2("language", "").toString();
        // Any non-empty language other than "zh" selects the ".en" page. "zh", or no stored value,
        // selects the default page.
        String url = StringUtils.isNotEmpty(language) && !language.equals("zh") ?
                "http://www.langapp.example/static/help/idx_reserve.en.html" :
                "http://www.langapp.example/static/help/idx_reserve.html";
        // The chosen page address goes in the "url" extra.
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
