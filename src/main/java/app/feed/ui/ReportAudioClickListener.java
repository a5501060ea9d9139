/*
 * Click listener on a popup menu in the essay list. It opens DynamicReportActivity for an audio
 * item and then closes the popup. It fills the report screen's full set of extras: audit object
 * type "40", the two ids given at construction, and empty strings for the other fields.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

    public class ReportAudioClickListener implements View.OnClickListener {
        public final String firstId;
        public final EssayAdapter owner;
        public final PopupWindow popup;
        public final String toId;

        /**
         * The second argument becomes toId and the third becomes firstId, the reverse of the order
         * in which the fields are declared.
         */
        public ReportAudioClickListener(EssayAdapter host, String str, String str2, PopupWindow popupWindow) {
            this.owner = host;
            this.toId = str;
            this.firstId = str2;
            this.popup = popupWindow;
        }

        public void onClick(View v) {
            Intent intent = new Intent(owner.activity, DynamicReportActivity.class);
            intent.putExtra("toId", this.toId);
            intent.putExtra("auditObjectType", "40");
            intent.putExtra("firstId", this.firstId);
            // Slots with no value here are sent as empty strings rather than left out.
            intent.putExtra("secondId", "");
            intent.putExtra("thirdId", "");
            intent.putExtra("text", "");
            intent.putExtra("imgUrl", "");
            intent.putExtra("audioUrl", "");
            owner.activity.startActivity(intent);
            popup.dismiss();
        }
    }
