/*
 * On a click, opens the activity's translate dialog with false as the first argument and the text
 * currently shown in the binding's textH view.
 */
package app.feedback.listeners;

import android.view.View;

import app.databinding.ReadMeDetailBinding;

public class DynamicDetailTranslateClickListener implements View.OnClickListener {
    public final DynamicDetailTask task;

    public DynamicDetailTranslateClickListener(DynamicDetailTask task) {

        this.task = task;
    }

    @Override
    public void onClick(View view) {
        // The text is read when the click happens, so the dialog gets whatever textH shows at that
        // moment.
        task.activity.showTranslateDialog(
                false, task.activity.getBinding().textH.getText().toString()
        );
    }
}
