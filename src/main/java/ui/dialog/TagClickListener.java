/*
 * On click, reads the clicked view's RequestParams tag, dismisses the dialog, then resets the tag
 * if one is present.
 */
package ui.dialog;

import android.view.View;

import app.media.files.RequestParams;

public class TagClickListener implements View.OnClickListener {

    public ChoiceDialog dialog;

    public TagClickListener(ChoiceDialog.Builder builder) {
    }

    @Override
    public void onClick(View v) {
        RequestParams tag = (RequestParams) v.getTag();
        // Dismissed before the tag check, so a view with no tag still closes the dialog.
        dialog.dismiss();
        if (tag != null) {
            tag.reset();
        }
    }
}
