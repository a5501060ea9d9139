/*
 * Opens the report screen for a feed entry, chosen from a popup, and then closes that popup. Only
 * the target id and first id vary; the audit type is fixed and the remaining fields are sent as
 * empty strings.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

public class ReadMeFeedReportClickListener implements View.OnClickListener {
    public final ReadMeFeedAdapter owner;
    public final String id, chatId;
    public final PopupWindow popupWindow;
    public ReadMeFeedReportClickListener(ReadMeFeedAdapter host, String idx, String chatIdx, PopupWindow win) {
        owner = host;
        id = idx;
        chatId = chatIdx;
        popupWindow = win;
    }
    @Override
    public void onClick(View view) {
        // The activity starts before the popup is dismissed; both use the owner adapter's context
        // and the window passed in at construction.
        Intent intent = new Intent(owner.context, DynamicReportActivity.class);
        intent.putExtra("toId", id);
        intent.putExtra("auditObjectType", "30");
        intent.putExtra("firstId", chatId);
        intent.putExtra("secondId", "");
        intent.putExtra("thirdId", "");
        intent.putExtra("text", "");
        intent.putExtra("imgUrl", "");
        intent.putExtra("audioUrl", "");
        owner.context.startActivity(intent);
        popupWindow.dismiss();
    }
}
