/*
 * Starts the image viewer with a preview source whenever the view it is attached to is tapped.
 */
package app.lesson.actions;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;
import com.garvira.fennodex.presentation.view.activity.myilessons.CreateCommentsActivity;

public class ShowPreviewListener implements View.OnClickListener {
    public final CreateCommentsActivity activity;
    public final String imageSrc;
    
    public ShowPreviewListener(CreateCommentsActivity activity, String imageSrc) {
        this.activity = activity;
        this.imageSrc = imageSrc;
    }
    
    @Override
    public void onClick(View v) {
        // Adds the source under "image_src" and a fixed "key" of "4". The comment activity only
        // launches the viewer.
        activity.startActivity(new Intent(activity, ImageActivity.class).putExtra("image_src", imageSrc).putExtra("key", "4"));
    }
}
