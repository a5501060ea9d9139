/*
 * Click handler that opens IntroductionActivity with questionJson's "mid" as the "id" extra, the
 * same as OpenAuthorIntroductionClickListener.
 */
package app.question.context;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;

public class OpenProfileClickListener implements View.OnClickListener {
    public final QuestionContextLoadTask holder;

    public OpenProfileClickListener(QuestionContextLoadTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.activity, IntroductionActivity.class);
        try {
            // A missing "mid" is logged, and the profile screen still opens with no "id" extra.
            intent.putExtra("id", holder.activity.questionJson.getString("mid").toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        holder.activity.startActivity(intent);
    }
}
