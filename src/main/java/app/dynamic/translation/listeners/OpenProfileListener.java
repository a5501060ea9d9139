/*
 * Opens IntroductionActivity for the author of the host's detailObject, passing its mid value as
 * the id extra.
 */
package app.dynamic.translation.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;

public class OpenProfileListener implements View.OnClickListener {

    public final TranslationDetailLoader host;

    public OpenProfileListener(
            TranslationDetailLoader host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        final Intent otherIntent = new Intent(this.host.activity, IntroductionActivity.class);
        try {
            // If mid is missing, the error is only printed and the activity still starts, with no
            // id extra.
            otherIntent.putExtra("id", this.host.activity.detailObject.getString("mid").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.host.activity.startActivity(otherIntent);
    }
}
