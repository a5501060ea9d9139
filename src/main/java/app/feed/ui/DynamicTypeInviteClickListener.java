/*
 * Routes a click in a feed item's popup to an invite screen chosen by the item's "dynamictype".
 * ARTICLECORRECTION, TRANSLATION, FOLLOWMEREAD and QA each open their own activity with the item's
 * id as an extra, then dismiss the popup. DYNAMIC and any other value start nothing and leave the
 * popup open.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.InvitefriendsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.InvitedanswerActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.readme.InvitereadmeActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.InvitationTandlationActivity;

import java.util.HashMap;

public class DynamicTypeInviteClickListener implements View.OnClickListener {
    public final DynamicFeedAdapter host;
    public final HashMap data;
    public final PopupWindow popup;

    public DynamicTypeInviteClickListener(DynamicFeedAdapter host, HashMap data, PopupWindow popup) {
        this.host = host;
        this.data = data;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // Matching is exact and case-sensitive; for example "qa" matches no branch. A map without
        // "dynamictype" throws here.
        final String dynamictype = data.get("dynamictype").toString();
        if (dynamictype.equals("ARTICLECORRECTION")) {
            host.context.startActivity(new Intent(host.context, InvitefriendsActivity.class).putExtra("id", data.get("id").toString()));
            // The popup is dismissed only after the start call, and only for one of the four
            // matched types.
            popup.dismiss();
        } else {
            // DYNAMIC skips every branch below, so no activity starts and the popup stays open.
            if (!dynamictype.equals("DYNAMIC")) {
                if (dynamictype.equals("TRANSLATION")) {
                    host.context.startActivity(new Intent(host.context, InvitationTandlationActivity.class).putExtra("id", data.get("id").toString()));
                    popup.dismiss();
                } else if (dynamictype.equals("FOLLOWMEREAD")) {
                    host.context.startActivity(new Intent(host.context, InvitereadmeActivity.class).putExtra("id", data.get("id").toString()));
                    popup.dismiss();
                } else if (dynamictype.equals("QA")) {
                    host.context.startActivity(new Intent(host.context, InvitedanswerActivity.class).putExtra("id", data.get("id").toString()));
                    popup.dismiss();
                }
            }
        }
    }
}
