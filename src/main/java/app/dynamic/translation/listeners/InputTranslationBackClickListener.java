package app.dynamic.translation.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.InputTradnsActivity;

import app.helper.AppHelper;
import app.fennodex.core.AppUtils2;

/**
 * {@link android.view.View.OnClickListener} for {@link InputTradnsActivity}. If the content
 * EditText contains text, shows a confirm dialog; otherwise returns an empty result, finishes
 * the activity, and hides the keyboard.
 */
public class InputTranslationBackClickListener implements View.OnClickListener {

    private final InputTradnsActivity activity;

    /**
     * @param activity reference to the parent {@link InputTradnsActivity}
     */
    public InputTranslationBackClickListener(InputTradnsActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        // When text is present, the activity stays open and the user's answer goes to
        // messageHandler. No result is set yet.
        if (AppHelper.isEditTextValid(activity.inputEditText)) {
            activity.showConfirmDialog(activity.getString(R.string.Contentwithoutsavingwhethertogiveup), activity.confirmHandler);
        } else {
            Intent intent = new Intent();
            // An empty read_context with code 199 has the same shape as the done listener's
            // result, only with no text.
            intent.putExtra("read_context", "");
            activity.setResult(199, intent);
            activity.finish();
            AppUtils2.hideKeyboardFromView(activity.inputEditText);
        }
    }
}
