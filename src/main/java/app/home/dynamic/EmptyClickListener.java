/*
 * A click listener that does nothing. The holder passed to its constructor is ignored.
 */
package app.home.dynamic;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener(CommentAnswerTask.DynamicVideoHolder dynamicVideoHolder) {
    }

    @Override
    public void onClick(View view) {

    }
}
