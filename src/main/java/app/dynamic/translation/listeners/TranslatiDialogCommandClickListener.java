/*
 * Opens TranslatiDialogCommndActivity for the translation. The id comes from
 * TranslationContextActivity's static translationId rather than from anything this listener holds.
 */
package app.dynamic.translation.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslatiDialogCommndActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity.CommentClickListener;

public class TranslatiDialogCommandClickListener implements View.OnClickListener {
    /**
     * The enclosing CommentClickListener supplies the activity. It is both the intent's context
     * and the one that starts the screen.
     */
    public final CommentClickListener parent;

    public TranslatiDialogCommandClickListener(CommentClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(parent.activity, TranslatiDialogCommndActivity.class);
        intent1.putExtra("id", TranslationContextActivity.translationId);
        parent.activity.startActivity(intent1);
    }
}
