/*
 * Click handler for the like button. It reads the current liked flag from the essay JSON and
 * starts LikeEssayTask with the opposite state.
 */
package app.dynamic.action;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextDialogCommmdActivity;

import org.json.JSONException;

public class LikeToggleListener implements View.OnClickListener {
        public final EssayContextDialogCommmdActivity.LikeBinder owner;

        public LikeToggleListener(EssayContextDialogCommmdActivity.LikeBinder owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
            try {
                boolean liked = owner.activity.essayJson.getBoolean("liked");
                // Example: if liked is true, the task gets false and unlikes; if liked is false,
                // the task gets true and likes.
                if (liked) {
                    new LikeEssayTask(owner.activity, false).start2();
                } else {
                    new LikeEssayTask(owner.activity, true).start2();
                }
            } catch (JSONException e) {
                // A missing or non-boolean "liked" value ends up here, and no request is sent.
                e.printStackTrace();
            }

        }
    }
