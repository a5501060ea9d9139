package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * Starts HidePostTask with the values captured at construction, then closes the dialog. The
 * dialog is dismissed once start() returns, whatever the task does afterwards.
 */
public class HidePostConfirmClickListener implements View.OnClickListener
{
    public final String secondValue;
    public final String firstValue;
    public final DynamicFeedAdapter owner;
    public final int count;
    public final AlertDialog dialog;

    public HidePostConfirmClickListener(DynamicFeedAdapter owner, String firstValue, String secondValue, int count, AlertDialog dialog)
    {
        super();
        this.owner = owner;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.count = count;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        new HidePostTask(this.owner, this.firstValue, this.secondValue, this.count).start();
        this.dialog.dismiss();
    }
}
