/*
 * Dismisses the popup, then has the owner open the dynamic detail with the map and its avatar as a
 * string. A map without an avatar throws NullPointerException after the popup has already closed.
 */
package app.feed.ui;

import android.view.View;
import android.widget.PopupWindow;

import java.util.HashMap;

public class PopupAvatarClickListener implements View.OnClickListener{
    private final PopupWindow popup;
    private final DynamicFeedAdapter owner;
    private final HashMap map;
	public PopupAvatarClickListener(DynamicFeedAdapter owner,PopupWindow popup, HashMap map) {
        this.owner = owner;
        this.popup = popup;
        this.map = map;
	}

    @Override
    public void onClick(View v) {
        popup.dismiss();
        owner.openDynamicDetail(map, map.get("avatar").toString());
    }
}
