/*
 * Opens AddLableActivity to add an interest tag. Once the topic count reaches the cap, it instead
 * shows a one-button alert built from a custom layout. The picker's result returns to
 * InterestActivity under request code 9.
 */
package app.my.work.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.AddLableActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.InterestActivity;

import app.helper.AppHelper;

public class InterestAddClickListener implements View.OnClickListener {
    public final InterestActivity activity;

    public InterestAddClickListener(InterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A topicCount of 100 still opens the picker; 101 shows the alert.
        if (activity.topicCount < 101) {
            Intent intent = new Intent(activity, AddLableActivity.class);
            intent.putExtra("type", "InterestActivity");
            activity.startActivityForResult(intent, 9);
        } else {
            final String message = activity.getString(R.string.Max50hobbyopicscanbelisted);

            final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
            dialog.setCanceledOnTouchOutside(false);
            // show() comes before setContentView so that the custom layout replaces the content
            // AlertDialog installs when first shown; touches outside the dialog cannot close it.
            dialog.show();
            final Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            TextView tv = (TextView) window.findViewById(R.id.alerdialg_text);
            tv.setText(message);

            AppHelper.setTextAndWindowVisibility((TextView) window.findViewById(R.id.queren),
                    R.string.Knowthe,
                    window,
                    R.id.quxiaos,
                    View.GONE);
            // The queren button gets a DialogDismissClick built from the activity and this dialog;
            // since outside taps are disabled, this button or Back must close the dialog.
            window.findViewById(R.id.queren).setOnClickListener(new DialogDismissClick(activity, dialog));
        }
    }
}
