/*
 * Click handler that calls showCopyTranslationDialog(false, title) on the price list activity,
 * with the tip title captured when the listener was created.
 */
package app.pay.flow;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.pay.UserPriceListActivity;

public class TipClickListener implements View.OnClickListener {
    public final UserPriceListActivity activity;
    public final String title;

    public TipClickListener(UserPriceListActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        activity.showCopyTranslationDialog(false, title);
    }
}
