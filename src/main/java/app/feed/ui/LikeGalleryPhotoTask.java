/*
 * Background task that likes a gallery photo through RemoteApi.likeGalleryPhoto and emits null.
 * onResult then updates the count and icon views it was given: the shown count goes up by one from
 * the view's own text, the count view is tagged true, the icon becomes praise_on and the owner
 * adapter is told to redraw.
 */
package app.feed.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

public class LikeGalleryPhotoTask extends BackgroundTask {
    public final PhotoPagerAdapter owner;
   public final String targetId;
    public final TextView countView;
    public final ImageView iconView;

    public LikeGalleryPhotoTask(PhotoPagerAdapter owner, String targetId, TextView countView, ImageView iconView) {
          this.owner = owner;
        this.targetId = targetId;
        this.countView = countView;
        this.iconView = iconView;
    }

    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).likeGalleryPhoto(this.targetId);
        subscriber.onNext(null);
    }

    public void onResult(Object data) {
        String result = (String) data;
        String count = this.countView.getText().toString();
        // The count comes from the displayed text, so "12" becomes "13"; text that is not a number
        // throws NumberFormatException.
        int newCount = Integer.parseInt(count);
        this.countView.setText((newCount + 1) + "");
        this.owner.notifyDataSetChanged();

          this.countView.setTag(true);
         this.iconView.setImageResource(R.drawable.praise_on);
    }
}
