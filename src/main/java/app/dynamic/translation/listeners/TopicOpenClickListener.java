/*
 * Click handler that opens TopicActivity for the current translation. It passes the static
 * translationId, the author's nickname and avatar from detailObject, and the type "traslation".
 */
package app.dynamic.translation.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;

import org.json.JSONException;

public class TopicOpenClickListener implements View.OnClickListener {

    public final TranslationContextActivity activity;

    public TopicOpenClickListener(TranslationContextActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, TopicActivity.class);
        intent.putExtra("id", TranslationContextActivity.translationId);
        // If "nickname" is missing, the avatar is skipped too. The error is logged and the
        // activity still starts with whichever extras were already added.
        try {
            intent.putExtra("nickname", activity.detailObject.getString("nickname").toString());
            intent.putExtra("avatar", activity.detailObject.getString("avatar").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("type", "traslation");
        activity.startActivity(intent);
    }
}
