/*
 * Click handler that asks the activity to show its translate dialog with the presenter's video
 * content text, passing false as the first argument. A missing content key only prints a stack
 * trace.
 */
package app.home.dynamic;

import android.view.View;

import org.json.JSONException;

public class TeacherVideoTranslateClickListener implements View.OnClickListener{
    public final TeacherVideoPresenter.DetailCallback holder;

    public TeacherVideoTranslateClickListener(TeacherVideoPresenter.DetailCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            holder.presenter.activity.showTranslateDialog(false,holder.presenter.videoData.getString("content"));
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
