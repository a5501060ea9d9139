package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;

import app.helper.AppHelper;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

/**
 * {@link android.view.View.OnClickListener} that validates the form of
 * {@link SendTandlation_Activity} before calling
 * {@link SendTandlation_Activity#publish(String, String)}:
 * <ul>
 *   <li>Disables the save button while validating</li>
 *   <li>Requires the source (original) language to be set</li>
 *   <li>Requires the target language to be set</li>
 *   <li>Requires a subject of 2 to 200 characters</li>
 *   <li>Requires content of at most 2000 characters when text is provided</li>
 *   <li>Without content, publishes only if pictures are selected; otherwise shows an alert
 *       asking for text or a picture</li>
 *   <li>Requires source and target languages to differ</li>
 * </ul>
 * Validation failures show a message and re-enable the save button.
 */
public class SendTranslationSubmitClickListener implements View.OnClickListener {

    private final SendTandlation_Activity activity;

    /**
     * @param activity reference to the parent {@link SendTandlation_Activity}
     */
    public SendTranslationSubmitClickListener(SendTandlation_Activity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        // The button is disabled first to block repeat taps. Every failure path re-enables it. A
        // publish with text leaves it disabled, but the picture-only publish re-enables it
        // afterwards.
        activity.saveButton.setEnabled(false);
        String subject = activity.getBinding().titleEdit.getText().toString();
        AppHelper.logErrorMessage("_______________", subject, "_____________");

        if (StringUtils.isNotEmpty(activity.sourceLanguageId)) {
            if (StringUtils.isNotEmpty(activity.targetLanguageId)) {
                if (StringUtils.isNotEmpty(subject)) {
                    // The subject must be 2 to 200 characters inclusive: 1 fails, 200 passes, 201
                    // fails.
                    if (subject.length() >= 2 && subject.length() < 201) {
                        String content = activity.getBinding().contentEdit.getText().toString();
                        // Content may be empty only when pictures are selected. That path also
                        // applies the same-language check.
                        if (StringUtils.isNotEmpty(content)) {
                            // Content has an upper bound of 2000 characters and no lower bound
                            // here, so a single character passes.
                            if (content.length() < 2001) {
                                if (!refusedSameLanguages()) {
                                    activity.getBinding().countText.setTextColor(activity.getResources().getColor(R.color.text_color));
                                    activity.getBinding().hintText.setTextColor(activity.getResources().getColor(R.color.text_color));
                                    activity.publish(subject, content);
                                }
                            } else {
                                activity.saveButton.setEnabled(true);
                                AppUtils2.showLongToastText(activity.getString(R.string.Atleast10charactersupto2000characters));
                            }
                        } else {
                            // selectedPictures is a static list, so its size is shared across
                            // activity instances. publish receives the empty content string.
                            if (SendTandlation_Activity.selectedPictures.size() > 0) {
                                if (!refusedSameLanguages()) {
                                    activity.publish(subject, content);
                                }
                            } else {
                                AppUtils2.hideKeyboardFromView(activity.getBinding().contentEdit);
                                activity.getBinding().contentEdit.setHintTextColor(activity.getResources().getColor(R.color.red));
                                activity.getBinding().submitText.setTextColor(activity.getResources().getColor(R.color.red));
                                final String message = activity.getString(R.string.Providetextorpicture);
                                AlertDialog dialog = new AlertDialog.Builder(activity).create();
                                // The alert cannot be closed by tapping outside it. Only its two
                                // buttons close it.
                                dialog.setCanceledOnTouchOutside(false);
                                // show() comes before setContentView because the AlertDialog
                                // builds its own content on first show. That would replace a
                                // layout set earlier.
                                dialog.show();
                                final Window window = dialog.getWindow();
                                window.setContentView(R.layout.alertdialog_activity);
                                final TextView textView = (TextView) window.findViewById(R.id.alerdialg_text);
                                AppHelper.setTextAndWindowChild(textView, message, window, R.id.quxiaos, View.GONE);
                                window.findViewById(R.id.quxiaos).setOnClickListener(new CancelSendDialogListener(activity, dialog));
                                ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                                window.findViewById(R.id.queren).setOnClickListener(new DismissSendDialogListener(activity, dialog));
                            }
                            // The button is re-enabled in both sub-branches, including after the
                            // picture-only publish.
                            activity.saveButton.setEnabled(true);
                        }
                    } else {
                        activity.saveButton.setEnabled(true);
                        AppUtils2.showLongToastText(activity.getString(R.string.Topicsatleast2charactersupto20characters));
                    }
                } else {
                    activity.saveButton.setEnabled(true);
                    AppUtils2.showLongToastText(activity.getString(R.string.Subjectcannotbeempty));
                    activity.getBinding().titleEdit.setHintTextColor(activity.getResources().getColor(R.color.red));
                }
            } else {
                // A missing target marks countText red and a missing source marks hintText red.
                // The same-language case marks both.
                activity.getBinding().countText.setTextColor(activity.getResources().getColor(R.color.red));
                activity.saveButton.setEnabled(true);
                AppUtils2.showLongToastText(activity.getString(R.string.Thetargetlanguagecannotbeempty));
            }
        } else {
            activity.getBinding().hintText.setTextColor(activity.getResources().getColor(R.color.red));
            activity.saveButton.setEnabled(true);
            AppUtils2.showLongToastText(activity.getString(R.string.Theoriginallanguagecantbeempty));
        }

    }

    /**
     * When source and target are the same, both language labels turn red, the button is enabled
     * again and the post is refused.
     */
    private boolean refusedSameLanguages() {
        if (!activity.sourceLanguageId.equals(activity.targetLanguageId)) {
            return false;
        }
        activity.getBinding().countText.setTextColor(activity.getResources().getColor(R.color.red));
        activity.getBinding().hintText.setTextColor(activity.getResources().getColor(R.color.red));
        activity.saveButton.setEnabled(true);
        AppUtils2.showLongToastText(activity.getString(R.string.Thetargetlanguagecannotbethesameastheoriginallanguage));
        return true;
    }
}
