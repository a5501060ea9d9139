/*
 * Closes the popup window passed at construction whenever the view it is set on is clicked;
 * nothing else happens on the click.
 */
package app.dynamic.feed;

import android.view.View;
import android.widget.PopupWindow;

public class DismissClickListener implements View.OnClickListener {

    public final PopupWindow popup;

    public DismissClickListener(LanguageVideoFragment fragment, PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
