/*
 * Abstract ViewDataBinding for a recording player layout with paired left and right images,
 * layouts, time texts and SeekBars, fourteen views in all, plus a MyRecordingPresenter slot.
 * RecordingPlayerBindingImpl fills the fields from its bindings array and implements setRecording,
 * wiring the image and button clicks to the presenter's activity.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.my.task.MyRecordingPresenter;

public abstract class RecordingPlayerBinding extends ViewDataBinding {
    // views
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final Button submitButton;
    public final TextView leftTimeText;
    public final TextView rightTimeText;
    public final TextView totalTimeText;
    public final ImageView playImage;
    public final SeekBar leftSeekBar;
    public final SeekBar rightSeekBar;
    public final TextView recordingText;
    public final ImageView recordImage;
    public final RelativeLayout rootLayout;
    // variables
    public MyRecordingPresenter recordingModel;

    /**
     * Fourteen views are stored by position; the left and right pairs share types, so swapping
     * leftSeekBar and rightSeekBar or their time texts would compile and bind the opposite side.
     */
    public RecordingPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView leftImage
            , ImageView rightImage
            , LinearLayout leftLayout
            , LinearLayout rightLayout
            , Button submitButton
            , TextView leftTimeText
            , TextView rightTimeText
            , TextView totalTimeText
            , ImageView playImage
            , SeekBar leftSeekBar
            , SeekBar rightSeekBar
            , TextView recordingText
            , ImageView recordImage
            , RelativeLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.submitButton = submitButton;
        this.leftTimeText = leftTimeText;
        this.rightTimeText = rightTimeText;
        this.totalTimeText = totalTimeText;
        this.playImage = playImage;
        this.leftSeekBar = leftSeekBar;
        this.rightSeekBar = rightSeekBar;
        this.recordingText = recordingText;
        this.recordImage = recordImage;
        this.rootLayout = rootLayout;
    }


    /**
     * Setter for recordingModel; in RecordingPlayerBindingImpl it also marks the binding dirty and
     * requests a rebind of the click handlers.
     */
    public abstract void setRecording(MyRecordingPresenter recordingModel);

}
