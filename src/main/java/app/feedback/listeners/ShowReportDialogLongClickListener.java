/*
 * On a long press, opens a custom dialog for the text currently in textH. One entry hands the text
 * to CommentMessageClickListener, a second is relabelled as copy and hands it to
 * CommentCopyClickListener, and two other views are hidden.
 */
package app.feedback.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.databinding.ReadMeDetailBinding;
import app.helper.AppHelper;
import app.tourist.dynamic.CommentCopyClickListener;
import app.tourist.dynamic.CommentLoader;
import app.tourist.dynamic.CommentMessageClickListener;

public class ShowReportDialogLongClickListener implements View.OnLongClickListener {
    public final DynamicDetailTask task;

    public ShowReportDialogLongClickListener(DynamicDetailTask task) {

        this.task = task;
    }

    @Override
    public boolean onLongClick(View view) {
        CommentLoader loader = task.activity.getViewModel();
        // The text is read once here, so both dialog actions work on the text as it was at the
        // moment of the long press.
        String text = task.activity.getBinding().textH.getText().toString();

        final AlertDialog dialog = AppHelper.showDialog(
                new AlertDialog.Builder(loader.activity), true
        );
        final Window window = dialog.getWindow();
        // The lookups below search this layout, so it must contain the ids translationss,
        // delete_report, delete_view and delete.
        window.setContentView(R.layout.dynamic_dialog_activity);
        View document = window.findViewById(R.id.translationss);
        document.setOnClickListener(new CommentMessageClickListener(loader, text, dialog));
        TextView textView = (TextView) window.findViewById(R.id.delete_report);
        // The delete_report view is reused for the copy action, which is why its label is replaced
        // here.
        textView.setText(R.string.copy);
        document = window.findViewById(R.id.delete_report);
        document.setOnClickListener(new CommentCopyClickListener(loader, text, dialog));
        // Both the delete_view and delete views are set to View.GONE.
        AppHelper.setWindowTwoVisibilities(window, R.id.delete_view, View.GONE, R.id.delete, View.GONE);
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
