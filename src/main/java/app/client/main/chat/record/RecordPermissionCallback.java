/*
 * Continuation run after voice-record permissions are in place. If the record button is still
 * held, it starts the shrink animation, whose end starts recording, and it disables chat input.
 */
package app.client.main.chat.record;

import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.ChatActivity;

import app.media.files.RequestParams;

public
class RecordPermissionCallback extends RequestParams {
    public final VoiceRecordFragment fragment;


    public RecordPermissionCallback(VoiceRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void reset() {
        // The press tag is true only between ACTION_DOWN and release, so a finger lifted before
        // permissions arrive starts nothing.
        Boolean pressed = (Boolean) fragment.recordButton.getTag(R.id.press_tag);

        if (pressed != null && pressed) {
            fragment.recordButton.startAnimation(fragment.scaleAnimation);
            ((ChatActivity) fragment.getActivity()).setInputEnabled(false);
        }

    }
}
