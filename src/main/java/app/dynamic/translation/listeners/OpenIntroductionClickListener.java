/*
 * Click handler that opens IntroductionActivity for the author of the notice translation. It takes
 * the "mid" value from the host activity's translationInfo and passes it as the "id" extra.
 */
package app.dynamic.translation.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;

public class OpenIntroductionClickListener implements View.OnClickListener {

    public final NoticeTranslationLoadTask host;

    public OpenIntroductionClickListener(NoticeTranslationLoadTask host) {
        this.host = host;
    }

    public void onClick(View v) {
        Intent intent = new Intent(host.activity, IntroductionActivity.class);
        // A missing "mid" is only logged. The activity still starts, just without an "id" extra.
        try {
            intent.putExtra("id", host.activity.translationInfo.getString("mid").toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        host.activity.startActivity(intent);
    }
}
