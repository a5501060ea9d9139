/*
 * Opens the full-screen image viewer for one image source when its view is tapped.
 */
package app.lesson.actions;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;
import com.garvira.fennodex.presentation.view.activity.myilessons.CreateCommentsActivity;

/**
 * 显示图片监听器
 */
public class ShowAvatarListener implements View.OnClickListener {
    public final CreateCommentsActivity activity;
    public final String imageSrc;
    
    public ShowAvatarListener(CreateCommentsActivity activity, String imageSrc) {
        this.activity = activity;
        this.imageSrc = imageSrc;
    }
    
    @Override
    public void onClick(View v) {
        // Passes the source under "image_src" together with a fixed "key" extra of "4". The
        // comment activity serves only as the launching context.
        activity.startActivity(new Intent(activity, ImageActivity.class).putExtra("image_src", imageSrc).putExtra("key", "4"));
    }
}
