/*
 * Click listener that dismisses the AlertDialog passed to its constructor when any view it is
 * attached to is clicked.
 */
package app.picker;

import android.app.AlertDialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener
{
    public final AlertDialog dialog;

    public DismissClickListener(final GalleryFragment galleryFragment, final AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
