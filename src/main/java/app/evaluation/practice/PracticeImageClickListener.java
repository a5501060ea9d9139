/*
 * Opens ImageActivity to show the receiver's avatar full size, passing key "2" and the stored
 * image value as "url". PracticeDetailLoader attaches it to the rAvatar view.
 */
package app.evaluation.practice;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;

public class PracticeImageClickListener implements View.OnClickListener {

    public final PracticeDetailLoader parent;
    /**
     * Raw rAvatar value from the detail JSON, not the converted url given to Glide.
     */
    public final String imageUrl;

    public PracticeImageClickListener(PracticeDetailLoader parent, String imageUrl){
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
