/*
 * Click handler that closes the comments screen held by the ReadMeCommentsLoadTask and opens
 * ReadMeContextActivity for that screen's mainId.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

public class ReturnToReadMeClickListener implements View.OnClickListener {

    public final ReadMeCommentsLoadTask holder;

    public ReturnToReadMeClickListener(ReadMeCommentsLoadTask readMeCommentsLoadTask) {
        this.holder = readMeCommentsLoadTask;
    }

    @Override
    public void onClick(View arg0) {
        this.holder.comments.finish();
        // The comments screen's mainId becomes the id extra of the read-me screen.
        holder.comments.startActivity(new Intent(holder.comments,ReadMeContextActivity.class)
                .putExtra("id",holder.comments.mainId));
    }
}
