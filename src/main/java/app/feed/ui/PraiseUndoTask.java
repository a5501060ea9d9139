/*
 * Withdraws a like on a gallery photo. The remote unlike call runs in the background and emits one
 * null item; the result step then lowers the count shown on screen, resets the icon and tag on the
 * row's views, and refreshes the pager adapter.
 */
package app.feed.ui;

import android.widget.ImageView;
import android.widget.TextView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import com.garvira.fennodex.R;

import rx.Subscriber;

public class PraiseUndoTask extends BackgroundTask {

	public final PhotoPagerAdapter parent;
	public final String postId;
	public final TextView countView;
	public final ImageView iconView;

	public PraiseUndoTask(PhotoPagerAdapter parent, String postId, TextView countView, ImageView iconView) {
		this.parent = parent;
		this.postId = postId;
		this.countView = countView;
		this.iconView = iconView;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		InstanceRegistry.getInstance(RemoteApi.class).unlikeGalleryPhoto(postId);
		subscriber.onNext(null);
	}

	@Override
	public void onResult(Object result) {
		int delta = -1;
		// The count is read back from the text on screen rather than from data, so "5" becomes "4"
		// and "0" is left unchanged; empty or non-numeric text makes parseInt throw.
		Integer count = Integer.parseInt(countView.getText().toString());
		if (count > 0) {
			count += delta; // not allowing negative values
			countView.setText(String.valueOf(count));
		}
		parent.notifyDataSetChanged();
		countView.setTag(Boolean.FALSE);
		iconView.setImageResource(R.drawable.dianzanaa);

	}
}
