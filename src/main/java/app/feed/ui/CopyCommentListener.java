/*
 * Copies a comment's text to the system clipboard from a dialog, then closes the dialog and shows
 * a success toast.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.fennodex.core.AppUtils2;

public class CopyCommentListener implements View.OnClickListener {
    public final JSONObject obj;
    public final AlertDialog dialog;
    public final ReadMeCommentAdapter adapter;

    public CopyCommentListener(ReadMeCommentAdapter listAdapter, JSONObject datas, AlertDialog dialog) {
        this.adapter = listAdapter;
        this.obj = datas;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager cm = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing "comment" key only logs the JSONException. The dismiss and the toast below
        // still run, so the toast appears even when nothing was copied.
        try {
            cm.setText(obj.getString("comment"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
        AppUtils2.showLongToast(R.string.Copysuccess);
    }
}
