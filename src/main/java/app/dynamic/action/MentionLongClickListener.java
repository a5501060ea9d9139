/*
 * Long-press handler on the dynamic detail screen that inserts a mention built from the activity's
 * nickname into the comment input at the cursor. It then makes the input focusable and focuses it.
 */
package app.dynamic.action;

import android.text.Editable;
import android.text.Selection;
import android.view.View;

import app.databinding.ProfileDetailBinding;
import app.helper.AppHelper;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;

public class MentionLongClickListener implements View.OnLongClickListener {
    public final DynamicDetailedActivity activity;

    public MentionLongClickListener(DynamicDetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        AppUtils2.showSoftKeyboard(activity.getBinding().inputEdit);
        Editable et = activity.getBinding().inputEdit.getText();
        StringBuilder nameBuilder = AppHelper.newBuilderFrom(" @");
        String name = AppHelper.appendTwoStringsReturn(nameBuilder, activity.nickname, " ");
        // getSelectionStart is the cursor offset where the mention goes.
        int insert = activity.getBinding().inputEdit.getSelectionStart();
        et.insert(insert, name);
        // The cursor moves to just past the inserted text; for example, a 6-character mention
        // inserted at offset 3 leaves the cursor at 9.
        Selection.setSelection(et, insert + name.length());
        activity.getBinding().inputEdit.setFocusable(true);
        activity.getBinding().inputEdit.setFocusableInTouchMode(true);
        activity.getBinding().inputEdit.requestFocus();
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
}
