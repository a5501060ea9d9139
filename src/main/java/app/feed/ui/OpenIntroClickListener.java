/*
 * Opens IntroductionActivity for the member of a comment row, passing the record's memberId as the
 * "id" extra and starting it from the owner adapter's context.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenIntroClickListener implements View.OnClickListener {

    public final LanguageCommentAdapter owner;
    public final JSONObject data;

    public OpenIntroClickListener(LanguageCommentAdapter owner, JSONObject data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // A missing memberId throws JSONException before startActivity runs, so nothing opens and
        // the error is only printed.
        try {
            owner.context.startActivity(new Intent(owner.context, IntroductionActivity.class)
                    .putExtra("id", data.getString("memberId")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
