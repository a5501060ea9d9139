/*
 * Opens the tag picker, passing the chosen tags in their toString form as the "list" extra. The
 * request code 54 is what the posting activity's onActivityResult receives as requestCode for this
 * picker.
 */
package app.dynamic.teachingvideo;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.AddTagsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.SendTeachingVideoActivity;

public class OpenTagsClickListener implements View.OnClickListener {
    public final SendTeachingVideoActivity activity;

    public OpenTagsClickListener(SendTeachingVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SendTeachingVideoActivity a = activity;
        a.startActivityForResult(new Intent(a, AddTagsActivity.class).putExtra("list", a.tags.toString()), 54);
    }
}
