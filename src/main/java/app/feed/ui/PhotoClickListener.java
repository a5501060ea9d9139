/*
 * Opens PhotoActivity for a tapped grid image, passing the image's index and the fixed tag
 * "PhotoFranment", and starts it from the adapter's context.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;

public class PhotoClickListener implements View.OnClickListener {

    public final GridImageAdapter owner;
    public final int index;

    public PhotoClickListener(GridImageAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, PhotoActivity.class);
        // The index goes to AppHelper.appendAndPutExtra together with a fresh StringBuilder and an
        // empty suffix, under the "index" key.
        AppHelper.appendAndPutExtra(new StringBuilder(), index, "", intent, "index");
        intent.putExtra("tag", "PhotoFranment");
        owner.context.startActivity(intent);
    }
}
