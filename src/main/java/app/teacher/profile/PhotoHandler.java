/*
 * Handles messages from a photo list. A what of 0 asks to add a photo through the host's image
 * picker. Any other value opens PhotoActivity with that value as the "index" extra and the tag
 * "PhotoalbumFM".
 */
package app.teacher.profile;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;

import app.helper.AppHelper;
import app.fennodex.core.AppUtils2;

import java.util.List;

public class PhotoHandler extends Handler {
    public final DynamicListCallback owner;
    public final List photos;

    public PhotoHandler(DynamicListCallback owner, List photos) {
        this.owner = owner;
        this.photos = photos;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // check count
            int size = photos.size() - 1;
            if (size < 100) {
                // pickAction is set before openImagePicker is called, so it already holds 2 while
                // the picker runs.
                owner.host.pickAction = 2;
                owner.host.openImagePicker(true, 1);
            } else {
                AppUtils2.showLongToastRes(R.string.Hasreachedthephotosonline);
            }
            return;
        }
        Intent intent = new Intent(owner.host.getContext(), PhotoActivity.class);
        AppHelper.appendAndPutExtra(new StringBuilder(), msg.what, "", intent, "index");
        intent.putExtra("tag", "PhotoalbumFM");
        owner.host.startActivity(intent);
    }
}
