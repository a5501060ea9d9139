/*
 * Validates and publishes a read post. It checks in order that a language is chosen, the title is
 * not empty and the trimmed title is 2 to 200 characters long. With pictures, each one is uploaded
 * with its own SendReadUploadCallback. Without pictures, bio text is required: recorded audio is
 * uploaded through SendReadSimpleUploadCallback, and with no recording the post goes straight to
 * publishReading.
 */
package app.dynamic.action;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.RequestParams;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import app.databinding.EditProfileBinding;
import app.home.dynamic.SendReadPresenter;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class SendReadSubmitClick implements View.OnClickListener {
    public final SendReadActivity activity;

    public SendReadSubmitClick(SendReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Disabled up front so repeated taps do nothing. Every validation failure turns it back
        // on, while the upload and publish paths leave it off.
        activity.saveButton.setEnabled(false);

        String title = activity.getBinding().titleInput.getText().toString().trim();
        String bio = activity.getBinding().bioInput.getText().toString().trim();
        if (StringUtils.isNotEmpty(activity.languageId)) {
            if (StringUtils.isNotEmpty(title)) {
                // Together with the next check this keeps 1 < length < 201. For example, "a"
                // fails, "ab" passes and a 201-character title fails; both failures show the same
                // toast.
                if (title.length() > 1) {
                    if (title.length() < 201) {
                        if (SendReadActivity.pictures.size() > 0) {
                            // pathList is cleared before a new batch of picture uploads starts.
                            activity.pathList.clear();
                            activity.showProgressDialog(activity.getString(R.string.uploading));
                            for (int i = 0; i < SendReadActivity.pictures.size(); i++) {
                                File file = null;
                                // pictures is a static list on SendReadActivity. Each element is a
                                // JSON object whose image_src holds a local file path.
                                JSONObject object = SendReadActivity.pictures.get(i);
                                try {
                                    file = new File(object.getString("image_src"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String name = file.getAbsolutePath();
                                // A new callback is built for every picture, each with the same
                                // title and bio.
                                RequestParams callback = new SendReadUploadCallback(activity, title, bio);
                                // The picture's position goes into the params as a string; for
                                // example, the third picture gets "2".
                                callback.params.put("index", AppHelper.concatStringAndInt("", i));
                                MediaFiles.uploadReadme(name, callback);
                            }
                        } else {
                            // Without pictures, bio text is required before anything is sent.
                            if (StringUtils.isNotEmpty(bio)) {
                                if (StringUtils.isNotEmpty(activity.recordPath)) {
                                    activity.showProgressDialog(activity.getString(R.string.uploading));
                                    MediaFiles.uploadAudioReadme(activity.recordPath, new SendReadSimpleUploadCallback(activity, title, bio));
                                } else {
                                    // With no recording, publishing goes straight to the view
                                    // model, with null in the fourth argument.
                                    activity.getViewModel().publishReading(title, activity.languageId, bio, null, activity.lastText, activity.audioLength);
                                }
                            } else {
                                // Missing bio: the bio hint, error text and warning text turn red,
                                // the keyboard is hidden and a toast asks for text or a photo.
                                activity.saveButton.setEnabled(true);
                                AppUtils2.hideKeyboardFromView(activity.getBinding().bioInput);
                                activity.getBinding().bioInput.setHintTextColor(activity.getResources().getColor(R.color.red));
                                activity.getBinding().errorText.setTextColor(activity.getResources().getColor(R.color.red));
                                activity.getBinding().warningText.setTextColor(activity.getResources().getColor(R.color.red));
                                AppUtils2.showLongToastText(activity.getString(R.string.uploadtextorphoto));
                            }
                        }
                    } else {
                        activity.saveButton.setEnabled(true);
                        AppUtils2.showLongToastText(activity.getString(R.string.Topicsatleast2charactersupto20characters));
                    }
                } else {
                    activity.saveButton.setEnabled(true);
                    AppUtils2.showLongToastText(activity.getString(R.string.Topicsatleast2charactersupto20characters));
                }
            } else {
                // An empty title turns the title hint red.
                activity.getBinding().titleInput.setHintTextColor(activity.getResources().getColor(R.color.red));
                activity.saveButton.setEnabled(true);
                AppUtils2.showLongToastText(activity.getString(R.string.Subjectcannotbeempty));
            }
        } else {
            // A missing language turns counterText red.
            activity.getBinding().counterText.setTextColor(activity.getResources().getColor(R.color.red));
            activity.saveButton.setEnabled(true);
            AppUtils2.showLongToastText(activity.getString(R.string.Learningalanguagecantbeempty));
        }
    }
}
