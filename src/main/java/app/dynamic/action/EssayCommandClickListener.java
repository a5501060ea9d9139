/*
 * Opens the comment-dialog screen for the article shown by the holder's activity.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextDialogCommmdActivity;

public class EssayCommandClickListener implements View.OnClickListener {
    public final EssayContextActivity.ContentHolder parent;

    public EssayCommandClickListener(EssayContextActivity.ContentHolder parent) {
        this.parent = parent;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent(parent.activity, EssayContextDialogCommmdActivity.class);
        // The article id travels as the "id" extra. The comment screen can only work with that id,
        // which must already be set on the activity.
        intent.putExtra("id", parent.activity.articleId);
        parent.activity.startActivity(intent);
    }
}
