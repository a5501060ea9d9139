/*
 * Click handler that opens IntroductionActivity with the "mid" of the host activity's
 * translationInfo as the "id" extra.
 */
package app.dynamic.translation.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;

public class OpenUserProfileClickListener implements View.OnClickListener {


    public final NoticeTranslationLoadTask host;

    public OpenUserProfileClickListener(NoticeTranslationLoadTask host) {
        this.host = host;
    }

    public void onClick(View v) {
        Intent intent = new Intent(host.activity, IntroductionActivity.class);
        // If "mid" cannot be read, the error is logged and the profile screen still opens without
        // an id.
        try {
            intent.putExtra("id", host.activity.translationInfo.getString("mid").toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        host.activity.startActivity(intent);
    }
}
