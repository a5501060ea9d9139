package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class EssayMarkingDeleteConfirmClickListener implements View.OnClickListener {
    public final EssayMarkingCommentListAdapter adapter;
    public final AlertDialog dialog;
    public final String itemId;

    public EssayMarkingDeleteConfirmClickListener(EssayMarkingCommentListAdapter adapter, AlertDialog alertDialog, String id) {
        this.adapter = adapter;
        this.dialog = alertDialog;
        this.itemId = id;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // The adapter's visible flag picks the course delete task over the simple one.
        if (this.adapter.visible) {
            new EssayMarkingDeleteCommentTask(this.adapter, this.itemId).start();
        } else {
            new DeleteSecondCommentTask(this.adapter, this.itemId).start();
        }
        // Removing at i shifts the next entry into i, so i is stepped back to check it too.
        // Every entry with the same id is removed.
        for (int i = 0; i < this.adapter.items.size(); i++) {
            if (this.adapter.items.get(i).get("id").toString().equals(this.itemId)) {
                this.adapter.items.remove(i);
                i--;
            }
        }
        this.adapter.notifyDataSetChanged();
    }
}
