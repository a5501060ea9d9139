package app.dynamic.translation.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.InputTradnsActivity;

import app.fennodex.core.AppUtils2;

/**
 * {@link android.view.View.OnClickListener} for {@link InputTradnsActivity}. Reads the text from
 * the content EditText, puts it into a result {@link Intent} with key "read_context" and result
 * code 199, finishes the activity, and hides the keyboard.
 */
public class InputTranslationDoneClickListener implements View.OnClickListener {

    private final InputTradnsActivity activity;

    /**
     * @param activity reference to the parent {@link InputTradnsActivity}
     */
    public InputTranslationDoneClickListener(InputTradnsActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        // Text is returned as-is, even when empty. The back listener uses the same key and code
        // 199 but sends an empty string.
        String str = activity.inputEditText.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("read_context", str);
        activity.setResult(199, intent);
        activity.finish();
        AppUtils2.hideKeyboardFromView(activity.inputEditText);
    }
}
