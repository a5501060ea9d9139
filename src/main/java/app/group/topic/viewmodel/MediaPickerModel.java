package app.group.topic.viewmodel;

import app.presentation.base.VoiceRecordFragment;

/**
 * View model of the voice recording panel.
 */
public class MediaPickerModel extends BaseViewModel {
    public final VoiceRecordFragment fragment;

    public MediaPickerModel(VoiceRecordFragment fragment) {
        this.fragment = fragment;
    }
}
