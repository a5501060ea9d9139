package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class RemoveItemClickListener implements View.OnClickListener {
    public final QuestionCommentAdapter adapter;
    public final AlertDialog dialog;
    public final String itemId;

    public RemoveItemClickListener(QuestionCommentAdapter commentAdapter, AlertDialog alertDialog, String s) {
        this.adapter = commentAdapter;
        this.dialog = alertDialog;
        this.itemId = s;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // Removing at i shifts the next entry into i, so i is stepped back to check it too.
        // Every entry with the same id is removed.
        for (int i = 0; i < this.adapter.items.size(); i++) {
            if (this.adapter.items.get(i).get("id").toString().equals(this.itemId)) {
                this.adapter.items.remove(i);
                i--;
            }
        }
        // The server delete starts after the local removal, so the list updates without waiting
        // for the result.
        new DeleteQaCommentTask(this.adapter, this.itemId).start();
        this.adapter.notifyDataSetChanged();
    }
}
