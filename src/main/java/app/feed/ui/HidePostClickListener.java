/*
 * Handles the hide action in a post's popup menu. It maps the post's source type to a short word
 * and shows a confirmation dialog built from two string resources. The post id, that word and the
 * list position go to HidePostConfirmClickListener on the confirm button, and the cancel button
 * gets a CancelDialogListener. The popup menu is dismissed once the dialog is set up.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;

import java.util.HashMap;

import app.helper.AppHelper;

public class HidePostClickListener implements View.OnClickListener {
    public final DynamicFeedAdapter owner;
    public final String source;
    public final HashMap item;
    public final int position;
    public final PopupWindow popup;

    public HidePostClickListener(DynamicFeedAdapter detailOwner, String source, HashMap item, int i, PopupWindow popupWindow) {
        this.owner = detailOwner;
        this.source = source;
        this.item = item;
        this.position = i;
        this.popup = popupWindow;

    }

    @Override
    public void onClick(View view) {
        // A source other than the five listed leaves word empty, and that empty word is still
        // passed to the confirm listener.
        String word = "";
        if (source.equals("ARTICLECORRECTION")) {
            word = "article";
        } else if (source.equals("DYNAMIC")) {
            word = "dynamic";
        } else if (source.equals("TRANSLATION")) {
            word = "traslation";
        } else if (source.equals("FOLLOWMEREAD")) {
            word = "fmr";
        } else if (source.equals("QA")) {
            word = "qa";
        }
        StringBuilder builder = new StringBuilder().append(this.owner.context.getString(R.string.Suretohidethispost)).append("\n\n");
        String text = AppHelper.appendResourceString(this.owner.context, R.string.Bybeinghiddenthispostwillnotshowinyournewsfeed, builder);
        // The item must hold an "id"; a missing key makes toString throw before the dialog is
        // shown.
        String id = this.item.get("id").toString();
        final AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(this.owner.context, R.style.newdialgsss), false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView textView = (TextView) window.findViewById(R.id.alerdialg_text);
        textView.setText(text);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Hide);
        window.findViewById(R.id.quxiaos).setOnClickListener(new CancelDialogListener(this.owner, dialog));
        window.findViewById(R.id.queren).setOnClickListener(
                new HidePostConfirmClickListener(this.owner, id, word, position, dialog));

        // The popup is closed only after both dialog buttons are wired.
        popup.dismiss();
    }
}
