/*
 * Launches the image viewer for one photo source on click of its view.
 */
package app.lesson.actions;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;
import com.garvira.fennodex.presentation.view.activity.myilessons.CreateCommentsActivity;

/**
 * 显示图片监听器
 */
public class ShowPhotoListener implements View.OnClickListener {
    public final CreateCommentsActivity activity;
    public final String imageSrc;
    
    public ShowPhotoListener(CreateCommentsActivity activity, String imageSrc) {
        this.activity = activity;
        this.imageSrc = imageSrc;
    }
    
    @Override
    public void onClick(View v) {
        // Starts the viewer with the photo source as "image_src" and the constant "key" "4". The
        // comment activity is the context.
        activity.startActivity(new Intent(activity, ImageActivity.class).putExtra("image_src", imageSrc).putExtra("key", "4"));
    }
}
