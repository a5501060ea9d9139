/*
 * Toggles the like on the loaded question. It reads "liked" from the activity's questionJson,
 * starts the matching like or unlike task, and updates the button, the count text and the JSON
 * straight away without waiting for the server. The JSON is written last, so the next click sees
 * the new state.
 */
package app.question.context;

import com.garvira.fennodex.R;

import app.fennodex.core.AppUtils;

public class LikeClickListener implements android.view.View.OnClickListener {
    public final QuestionContextLoadTask loader;

    public LikeClickListener(QuestionContextLoadTask loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(android.view.View view) {
        try {
            // The locally stored flag decides the direction: with "liked" true the click unlikes.
            if (this.loader.activity.questionJson.getBoolean("liked")) {
                String questionId = this.loader.activity.questionJson.getString("id").toString();
                new QuestionContextUnlikeTask(this.loader.activity, questionId).execute();
                this.loader.activity.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
                int likers = this.loader.activity.questionJson.getInt("likers");
                int newLikers = likers - 1;
                // A count at or below zero shows as empty text; for example, unliking a question
                // with 1 liker gives 0 and a blank label.
                if (newLikers <= 0) {
                    this.loader.activity.praiseCountView.setText("");
                } else {
                    this.loader.activity.praiseCountView.setText(new StringBuilder().append(newLikers).append("").toString());
                }
                this.loader.activity.questionJson.put("liked", false);
                this.loader.activity.questionJson.put("likers", newLikers);
            } else {
                // The tip popup is shown only when liking.
                AppUtils.showTipPopup(view);
                String questionId = this.loader.activity.questionJson.getString("id").toString();
                new QuestionContextLikeTask(this.loader.activity, questionId).execute();
                this.loader.activity.praiseButton.setBackgroundResource(R.drawable.praise_on);
                int likers = this.loader.activity.questionJson.getInt("likers");
                // Example: 4 likers becomes 5, shown as "5". The blank branch below is reached
                // only if the stored count was -1 or lower.
                int newLikers = likers + 1;
                if (newLikers <= 0) {
                    this.loader.activity.praiseCountView.setText("");
                } else {
                    this.loader.activity.praiseCountView.setText(new StringBuilder().append(newLikers).append("").toString());
                }
                this.loader.activity.questionJson.put("liked", true);
                this.loader.activity.questionJson.put("likers", newLikers);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }
}
