/*
 * Handles the send button on the comment-detail screen. It reads the reply text and, if the text
 * is not empty, starts a CommentSubmitTask for the comment's id with a fixed rating. Empty text
 * only shows a toast.
 */
package app.evaluation.comment;

import android.view.View;
import android.widget.EditText;

import com.garvira.fennodex.R;

import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitCommentClickListener implements View.OnClickListener {

    public final CommentDetailLoader parent;
    public final JSONObject json;

    public SubmitCommentClickListener(CommentDetailLoader parent, JSONObject json){
        this.parent = parent;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        EditText et = parent.activity.findViewById(R.id.dynamic_edit_text);
        // Text is read at click time, not when the listener was attached.
        String content = et.getText().toString();
        if(!StringUtils.isNotEmpty(content)){
            AppUtils2.showLongToastText(parent.activity.getString(R.string.Saysomethingss));
        } else {
            // This reply path always sends "5" as the rating; no rating widget is read.
            String star = "5";
            try {
                // The comment's own id key, not sid or rid, identifies what is replied to; if it
                // is missing, the trace is printed and nothing is sent.
                new CommentSubmitTask(parent.activity, json.getString("id"), star, content).start2();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}
