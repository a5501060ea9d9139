/*
 * Opens ImageActivity to show the sender's avatar full size when that view is tapped, passing key
 * "2" and the stored image value as "url".
 */
package app.evaluation.comment;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;

public class ImageClickListener implements View.OnClickListener {

    public final CommentDetailLoader parent;
    /**
     * Raw sAvatar value from the comment JSON, not the converted url given to Glide.
     */
    public final String imageUrl;

    public ImageClickListener(CommentDetailLoader parent, String imageUrl){
        this.parent = parent;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.activity, ImageActivity.class);
        intent.putExtra("key", "2");
        intent.putExtra("url", imageUrl);
        parent.activity.startActivity(intent);
    }
}
