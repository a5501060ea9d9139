/*
 * Shows one image in the image viewer activity when the bound view is tapped.
 */
package app.lesson.actions;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;
import com.garvira.fennodex.presentation.view.activity.myilessons.CreateCommentsActivity;

/**
 * 显示图片监听器
 */
public class ShowImageListener implements View.OnClickListener {
    public final CreateCommentsActivity activity;
    public final String imageSrc;
    
    public ShowImageListener(CreateCommentsActivity activity, String imageSrc) {
        this.activity = activity;
        this.imageSrc = imageSrc;
    }
    
    @Override
    public void onClick(View v) {
        // Puts the image source under "image_src" and the constant "key" extra "4". It then starts
        // the viewer from the comment activity.
        activity.startActivity(new Intent(activity, ImageActivity.class).putExtra("image_src", imageSrc).putExtra("key", "4"));
    }
}
