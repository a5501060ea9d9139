/*
 * Opens the share screen for an article with its id, title and content, plus type article and an
 * empty image url. It then closes the send screen and the dialog.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.Send_Essay_Activity;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;

public class ShareEssayClickListener implements View.OnClickListener {
    public final Send_Essay_Activity activity;
    public final String id;
    public final String title;
    public final String content;
    public final AlertDialog dialog;

    public ShareEssayClickListener(Send_Essay_Activity activity, String id, String title, String content, AlertDialog dialog) {
        this.activity = activity;
        this.id = id;
        this.title = title;
        this.content = content;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // finish only schedules the close, so startActivity below still works on this activity.
        activity.finish();
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", "article");
        // Extras are looked up by exact key, so titile and contexts must match the names the
        // receiving screen reads.
        intent.putExtra("titile", title);
        intent.putExtra("contexts", content);
        intent.putExtra("img_url","");
        intent.putExtra("inputtype", "SendQuestionActivity");
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
