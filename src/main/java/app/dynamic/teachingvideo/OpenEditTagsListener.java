/*
 * Opens EditTagsActivity in add mode from the add-tag button. It reaches the activity through the
 * LoadVideoTagsTask that created it and sets the "type" extra to "add".
 */
package app.dynamic.teachingvideo;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.EditTagsActivity;

/**
 * 打开添加标签界面的按钮监听器。
 */
public class OpenEditTagsListener implements View.OnClickListener {
    public final LoadVideoTagsTask task;

    public OpenEditTagsListener(LoadVideoTagsTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(task.activity, EditTagsActivity.class);
        intent.putExtra("type", "add");
        task.activity.startActivity(intent);
    }
}
