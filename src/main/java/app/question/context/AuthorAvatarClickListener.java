/*
 * Opens the question author's introduction screen on click, sending the "mid" from the question
 * JSON of the owning load task's activity as the "id" extra.
 */
package app.question.context;

public class AuthorAvatarClickListener implements android.view.View.OnClickListener {
    public final QuestionDetailLoadTask owner;

    public AuthorAvatarClickListener(QuestionDetailLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View view) {
        android.content.Intent intent = new android.content.Intent(this.owner.activity, com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity.class);
        try {
            intent.putExtra("id", this.owner.activity.questionJson.getString("mid").toString());
        } catch(org.json.JSONException e) {
            e.printStackTrace();
        }
        // The screen opens even when "mid" is missing; the intent then simply has no "id" extra.
        this.owner.activity.startActivity(intent);
    }
}
