/*
 * Opens the image viewer for a stored evidence image source when the attached view is clicked.
 */
package app.lesson.actions;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;
import com.garvira.fennodex.presentation.view.activity.myilessons.CreateCommentsActivity;

/**
 * 显示图片监听器
 */
public class ShowEvidenceListener implements View.OnClickListener {
    public final CreateCommentsActivity activity;
    public final String imageSrc;
    
    public ShowEvidenceListener(CreateCommentsActivity activity, String imageSrc) {
        this.activity = activity;
        this.imageSrc = imageSrc;
    }
    
    @Override
    public void onClick(View v) {
        // Sends the source as "image_src" and the fixed "key" value "4". The activity is used only
        // to start the viewer.
        activity.startActivity(new Intent(activity, ImageActivity.class).putExtra("image_src", imageSrc).putExtra("key", "4"));
    }
}
