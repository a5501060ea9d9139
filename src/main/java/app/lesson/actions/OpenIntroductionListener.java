/*
 * Opens the profile screen for one user id, using the owning CommentsLoadTask's activity as the
 * launch context.
 */
package app.lesson.actions;

import android.content.Intent;
import android.view.View;

/**
 * 打开个人资料页面监听器
 */
public class OpenIntroductionListener implements View.OnClickListener {
    public final CommentsLoadTask owner;
    public final String id;
    
    public OpenIntroductionListener(CommentsLoadTask owner, String id) {
        this.owner = owner;
        this.id = id;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity.class);
        // The id is the counterpart chosen in CommentsLoadTask, passed under the "id" extra.
        intent.putExtra("id", id);
        owner.activity.startActivity(intent);
    }
}
