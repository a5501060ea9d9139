package app.my.task;

import app.databinding.InputBinding;
import app.media.files.RequestParams;

/**
 * Once an upload reports status "complete", publishes the photo with the entered summary and
 * dynamic flag. Any other status lets submit be tapped again.
 */
public class UploadCompleteListener extends RequestParams {
    public final PhotoEditingPresenter presenter;

    public UploadCompleteListener(PhotoEditingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reset() {
        if (params.get("status").equals("complete")) {
            InputBinding binding = this.presenter.activity.getBinding();
            // "1" when postDynamicCheck is checked, otherwise "0".
            String postDynamic = binding.isAnonymousExchage.isChecked() ? "1" :"0";
            new PhotoPublishTask(this.presenter, (String) params.get("uri"), binding.input.getText().toString().trim(), postDynamic).execute();
        } else {
            this.presenter.activity.canSubmit = true;
        }
    }
}
