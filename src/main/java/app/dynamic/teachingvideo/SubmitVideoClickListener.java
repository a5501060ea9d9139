/*
 * Validates the video posting form and, if every check passes, shows a confirmation dialog whose
 * submit button starts the upload. The checks run in a fixed order and stop at the first failure
 * with a toast: a language must be chosen, the title must be non-empty and at most 100 characters,
 * and the content must be at most 5000 characters. A video path must also be set and at least one
 * tag added. The title and content read here are handed to UploadVideoClickListener, so edits made
 * after the dialog opens are not uploaded.
 */
package app.dynamic.teachingvideo;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.SendTeachingVideoActivity;

import app.databinding.TagFlowBinding;
import app.media.files.StringUtils;

public class SubmitVideoClickListener implements View.OnClickListener {
    public final SendTeachingVideoActivity activity;

    public SubmitVideoClickListener(SendTeachingVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SendTeachingVideoActivity a = activity;
        if (StringUtils.isNotEmpty(a.langId)) {
            String title = a.getBinding().subjectInput.getText().toString();
            if (StringUtils.isNotEmpty(title)) {
                // length < 101 allows up to 100 characters: a 100-character title passes, while
                // 101 shows the title-length toast.
                if (title.length() < 101) {
                    String content = a.getBinding().contentInput.getText().toString();
                    // Content may be empty; only its length is limited, to 5000 characters.
                    if (content.length() < 5001) {
                        if (StringUtils.isNotEmpty(a.videoPath)) {
                            if (a.tags.size() > 0) {
                                // show() comes before the window's setContentView, so the custom
                                // layout replaces the default content of the displayed dialog.
                                // Disabling outside touch keeps the dialog open until one of its
                                // two buttons is pressed.
                                AlertDialog dialog = new AlertDialog.Builder(a, R.style.newdialgsss).create();
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                                Window window = dialog.getWindow();
                                window.setContentView(R.layout.alertdialog_activity_title);
                                ((TextView) window.findViewById(R.id.alerdialg_title)).setText(R.string.Attention);
                                ((TextView) window.findViewById(R.id.alerdialg_text)).setText(a.getString(R.string.uploadinguploading));
                                window.findViewById(R.id.quxiaos).setOnClickListener(new CancelDialogClickListener(a, dialog));
                                ((TextView) window.findViewById(R.id.queren)).setText(R.string.submit);
                                ((TextView) window.findViewById(R.id.queren)).setTextColor(a.getResources().getColor(R.color.white));
                                ((TextView) window.findViewById(R.id.queren)).setBackgroundResource(R.drawable.yellow_btn_bg);
                                window.findViewById(R.id.queren).setOnClickListener(new UploadVideoClickListener(a, dialog, title, content));
                            } else {
                                a.showToast(a.getString(R.string.Pleaseaddatleast1tag));
                            }
                        } else {
                            a.showToast(a.getString(R.string.Pleaseaddvideo));
                        }
                    } else {
                        a.showToast(a.getString(R.string.dkplayer_exceedexceedreplay));
                    }
                } else {
                    a.showToast(a.getString(R.string.Titmustmustmustle));
                }
            } else {
                a.showToast(a.getString(R.string.Pleaseenterthetitle));
            }
        } else {
            a.showToast(a.getString(R.string.Makesuretoeachthelanguage));
        }
    }
}
