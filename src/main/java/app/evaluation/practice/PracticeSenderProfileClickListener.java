/*
 * Opens IntroductionActivity for the comment's receiver, passing rid as the "id" extra.
 * PracticeDetailLoader attaches it to the rNickname view.
 */
package app.evaluation.practice;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PracticeSenderProfileClickListener implements View.OnClickListener {

    public final PracticeDetailLoader parent;
    public final JSONObject json;

    public PracticeSenderProfileClickListener(PracticeDetailLoader parent, JSONObject json){
        this.parent = parent;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        Intent intent2 = new Intent(parent.activity, IntroductionActivity.class);
        try {
            // If rid cannot be read, the stack trace is printed and the profile still opens,
            // without an id extra.
            intent2.putExtra("id", json.getString("rid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parent.activity.startActivity(intent2);
    }
}
