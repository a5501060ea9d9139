/*
 * Click handler that opens IntroductionActivity for the question's author, passing questionJson's
 * "mid" as the "id" extra.
 */
package app.question.context;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;

public class OpenAuthorIntroductionClickListener implements View.OnClickListener {
    public final QuestionContextLoadTask holder;

    public OpenAuthorIntroductionClickListener(QuestionContextLoadTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(holder.activity, IntroductionActivity.class);
        try {
            // If "mid" is missing, the exception is only logged, and the activity still starts
            // without an "id" extra.
            i.putExtra("id", holder.activity.questionJson.getString("mid").toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        holder.activity.startActivity(i);
    }
}
