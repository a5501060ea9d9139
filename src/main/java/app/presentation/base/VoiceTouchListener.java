/*
 * Turns press, drag and release on the voice button into recording start and stop. A press starts
 * recording only if more than a second has passed since the previous press, and release or cancel
 * stops it. While recording, dragging outside the button's bounds swaps the button for the toolbar
 * and preview image, and dragging back restores it. State is shared through the fragment's
 * recording flag.
 */
package app.presentation.base;

import android.view.MotionEvent;
import android.view.View;

import app.util.CommonUtils;

import java.util.Date;

public class VoiceTouchListener implements View.OnTouchListener {

    public final VoiceRecordFragment fragment;

    /**
     * Time of the last ACTION_DOWN; it starts at construction, so a press within a second of
     * creation does not record.
     */
    public Date lastTouchTime;

    public VoiceTouchListener(VoiceRecordFragment fragment) {
        this.fragment = fragment;
        lastTouchTime = new Date();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        CommonUtils.sendPopupMessage();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Date currentTouchTime = new Date();
                // Presses 600 ms apart give a delta of 600 and start nothing; a next press 1100 ms
                // later passes the 1000 check and starts recording.
                long delta = currentTouchTime.getTime() - lastTouchTime.getTime();
                if (delta > 1000) {
                    fragment.recorder.startRecording();
                    fragment.getBinding().confirmButton.startAnimation(fragment.pressAnimation);
                    fragment.recording = true;
                }
                // Updated on every press, even a skipped one, so rapid tapping keeps pushing back
                // the next allowed start.
                lastTouchTime = currentTouchTime;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Stops only a recording that a press started; a release after a skipped press
                // does nothing.
                if (fragment.recording) {
                    fragment.recording = false;
                    fragment.recorder.stopRecording();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (fragment.recording) {
                    float currentX = event.getX();
                    float currentY = event.getY();
                    // Coordinates are relative to the button, so x = -5, or a y larger than its
                    // height, counts as outside.
                    boolean isOutOfArea = currentX < 0 || currentX > fragment.getBinding().confirmButton.getWidth() || currentY < 0 || currentY > fragment.getBinding().confirmButton.getHeight();
                    if (isOutOfArea) {
                        fragment.getBinding().toolbarLayout.setVisibility(View.VISIBLE);
                        fragment.getBinding().previewImage.setVisibility(View.VISIBLE);
                        fragment.getBinding().confirmButton.setVisibility(View.GONE);
                    } else {
                        fragment.getBinding().toolbarLayout.setVisibility(View.GONE);
                        fragment.getBinding().previewImage.setVisibility(View.GONE);
                        fragment.getBinding().confirmButton.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
        // Always consumes the event so the button keeps receiving the whole gesture through
        // ACTION_UP.
        return true;
    }
}
