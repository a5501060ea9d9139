/*
 * On a long press, inserts a mention of the activity's nickname into the binding's edit text at
 * the cursor. It then moves the cursor past the inserted text, gives the field focus and shows the
 * soft keyboard.
 */
package app.feedback.listeners;

import android.text.Editable;
import android.text.Selection;
import android.view.View;

import app.databinding.ReadMeDetailBinding;
import app.helper.AppHelper;
import app.fennodex.core.AppUtils2;

public class InsertMentionLongClickListener implements View.OnLongClickListener {
    public final DynamicDetailTask task;

    public InsertMentionLongClickListener(DynamicDetailTask task) {

        this.task = task;
    }

    @Override
    public boolean onLongClick(View v) {
        AppUtils2.showSoftKeyboard(task.activity.getBinding().editText);
        Editable editable = task.activity.getBinding().editText.getText();
        // The mention is built from " @", the nickname and a trailing space.
        String input = AppHelper.appendTwoStringsReturn(
                AppHelper.newBuilderFrom(" @"),
                task.activity.nickname,
                " "
        );
        // The insert goes at the selection start. For example, a 5-character mention inserted at
        // position 3 moves the cursor to 8.
        int cursor = task.activity.getBinding().editText.getSelectionStart();
        editable.insert(cursor, input);
        Selection.setSelection(editable, cursor + input.length());
        // The field is made focusable again before requestFocus, so the focus request can take
        // effect.
        task.activity.getBinding().editText.setFocusable(true);
        task.activity.getBinding().editText.setFocusableInTouchMode(true);
        task.activity.getBinding().editText.requestFocus();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
