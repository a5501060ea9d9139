/*
 * Delete action in a feed item's popup menu. It reads the item's dynamictype from its map and asks
 * the DynamicFeedAdapter to show a confirmation dialog for the row's position, with a prompt
 * chosen by that type. It then closes the popup.
 */
package app.feed.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;

import java.util.HashMap;

public class DeleteDynamicClickListener implements View.OnClickListener {
    public final DynamicFeedAdapter outer;
    public final HashMap map;
    public final int position;
    public final PopupWindow popupWindow;

    public DeleteDynamicClickListener(DynamicFeedAdapter outer, HashMap map, int position, PopupWindow popupWindow) {
        this.outer = outer;
        this.map = map;
        this.position = position;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {

        // A map with no dynamictype entry throws NullPointerException here, before the popup is
        // dismissed.
        String dynamictype = map.get("dynamictype").toString();

        // Only five types are matched; for any other dynamictype no dialog appears, but the popup
        // still closes below.
        if (dynamictype.equals("ARTICLECORRECTION")) {
            outer.showConfirmDialog(outer.context.getString(R.string.Suretodeletethispassage), position);
        } else if (dynamictype.equals("DYNAMIC")) {
            outer.showConfirmDialog(outer.context.getString(R.string.suretodeletethisdnamic), position);
        } else if (dynamictype.equals("TRANSLATION")) {
            outer.showConfirmDialog(outer.context.getString(R.string.Suretodeletethisarticlefortranslation), position);
        } else if (dynamictype.equals("FOLLOWMEREAD")) {
            outer.showConfirmDialog(outer.context.getString(R.string.Sureyouwanttodeletethiscontact), position);
        } else if (dynamictype.equals("QA")) {
            outer.showConfirmDialog(outer.context.getString(R.string.Suretodelete), position);
        }

        popupWindow.dismiss();
    }
}
