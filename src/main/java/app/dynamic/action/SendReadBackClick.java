/*
 * Back handler for the read composing screen. It asks for confirmation if anything has been
 * entered: a title, bio text, an audio length above zero, a chosen language or at least one
 * picture. Otherwise it finishes the activity at once.
 */
package app.dynamic.action;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;

import app.media.files.StringUtils;
import app.databinding.EditProfileBinding;

public class SendReadBackClick implements View.OnClickListener {
    public final SendReadActivity activity;

    public SendReadBackClick(SendReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Title and bio are trimmed, so whitespace-only input counts as empty.
        String title = activity.getBinding().titleInput.getText().toString().trim();
        String bio = activity.getBinding().bioInput.getText().toString().trim();
        // audioLength is held as a string and must parse as an integer; "0" counts as nothing
        // recorded, and a non-numeric value makes parseInt throw.
        int audioLength = Integer.parseInt(activity.audioLength);
        if (StringUtils.isNotEmpty(title) ||
                StringUtils.isNotEmpty(bio) ||
                audioLength > 0 ||
                StringUtils.isNotEmpty(activity.languageId) ||
                SendReadActivity.pictures.size() > 0) {
            // The user's answer is handled through the activity's messageHandler.
            activity.showConfirmDialog(activity.getString(R.string.Noreleasesureyouwanttogiveup), activity.messageHandler);
        } else {
            activity.finish();
        }
    }
}
