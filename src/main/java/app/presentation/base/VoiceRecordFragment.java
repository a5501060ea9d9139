/*
 * Hold-to-record voice screen. onCreateView inflates the voice layout, binds a MediaPickerModel,
 * prepares a press animation and hands the confirm button's touches to VoiceTouchListener. That
 * listener drives the recorder and toggles views through this fragment's public fields. resetViews
 * puts the layout back in its idle state, with the confirm button as the only visible control
 * among those it sets.
 */
package app.presentation.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.garvira.fennodex.R;

import android.databinding.DataBindingUtil;
import app.databinding.MediaPickerLayoutBinding;
import app.group.topic.viewmodel.BaseViewModel;
import app.group.topic.viewmodel.MediaPickerModel;
import app.fennodex.core.RecordTimer;

import java.io.File;

public class VoiceRecordFragment extends BaseTalkActivity<MediaPickerModel, MediaPickerLayoutBinding> {

    public OnRecordFinishListener listener;
    /**
     * Shrinks the view to 80% around its center over 300 ms; VoiceTouchListener plays it when a
     * press starts recording.
     */
    public ScaleAnimation pressAnimation;
    /**
     * VoiceTouchListener calls start and stop on this directly, so it must be assigned before the
     * button is first pressed.
     */
    public RecordTimer recorder;
    /**
     * True from a press that started recording until release or cancel; it gates the move and
     * release handling.
     */
    public boolean recording = false;

    public VoiceRecordFragment() {
    }

    /**
     * Hides the gallery, crop, toolbar and preview views, clears the toolbar tag and sets the
     * title to press_speak.
     */
    public void resetViews() {
        getBinding().galleryImage.setVisibility(View.GONE);
        getBinding().cropImage.setVisibility(View.GONE);
        getBinding().toolbarLayout.setVisibility(View.GONE);
        getBinding().previewImage.setVisibility(View.GONE);
        getBinding().confirmButton.setVisibility(View.VISIBLE);
        getBinding().toolbarLayout.setTag(null);
        getBinding().titleText.setText(R.string.press_speak);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before binding so that setViewModel below receives an instance.
        viewModel = new MediaPickerModel(this);
        // Inflated with no parent, so the root gets its layout params from whoever attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.voice, null, false);
        MediaPickerLayoutBinding layoutBinding = getBinding();
        BaseViewModel model = viewModel;
        if (model == null) {
            throw new NullPointerException("You should setViewModel first!");
        }
        layoutBinding.setViewModel((MediaPickerModel) model);
        pressAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pressAnimation.setDuration(300);
        // Recording is driven only by raw touch events on this button, not by clicks.
        getBinding().confirmButton.setOnTouchListener(new VoiceTouchListener(this));
        return getBinding().getRoot();
    }

    public interface OnRecordFinishListener {

        void onRecordFinish(File file, long duration);
    }
}
