/*
 * Opens the activity's translate dialog for the video's content text, passing false as the first
 * flag; if videoDetail has no content key, the click only prints the trace.
 */
package app.home.dynamic;

import android.view.View;

import org.json.JSONException;

public class ContentClickListener implements View.OnClickListener {
    public final CommentAnswerTask.DynamicVideoHolder holder;

    public ContentClickListener(CommentAnswerTask.DynamicVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        try {
            holder.presenter.activity.showTranslateDialog(false, holder.presenter.videoDetail.getString("content"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
