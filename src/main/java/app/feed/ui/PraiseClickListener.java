/*
 * Handles taps on a contest video's like button. While the owner's loading flag is false, it
 * toggles the like: it reads "liked" from the shared comment JSON and starts
 * UnlikeContestVideoTask or LikeLanguageShowVideoTask with the comment id. It then swaps the
 * button background and updates both the "liked" and "likeCount" fields and the holder's count
 * text. While loading is true, it instead shows a dialog with the Thiscontestalreadyclosed message
 * and a single Knowthe button.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.helper.AppHelper;
import app.fennodex.core.AppUtils;
import app.media.files.StringUtils;

public class PraiseClickListener implements View.OnClickListener {
    public final LanguageVideoAdapter owner;
    public final JSONObject comment;
    public final LanguageVideoAdapter.ItemHolder holder;

    public PraiseClickListener(LanguageVideoAdapter owner, JSONObject comment, LanguageVideoAdapter.ItemHolder holder) {
        this.owner = owner;
        this.comment = comment;
        this.holder = holder;
    }

    public void onClick(View view) {
        if (!this.owner.loading) {

            // If "liked" cannot be read, the tap is handled as a like.
            boolean liked = false;
            try {
                liked = this.comment.getBoolean("liked");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            if (liked) {
                try {
                    // The button, JSON and count change right away, without waiting for the task's
                    // result.
                    new UnlikeContestVideoTask(this.owner, comment.getString("id")).execute();
                    holder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
                    comment.put("liked", false);
                    String count = comment.getString("likeCount");
                    if (StringUtils.isNotEmpty(count)) {
                        // For example "3" becomes 2 and is stored as an int; an empty count leaves
                        // the text unchanged.
                        int c = Integer.parseInt(count);
                        c--;
                        holder.praiseCountText.setText(c+"");
                        comment.put("likeCount", c);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {

                try {
                    AppUtils.showTipPopup(view);
                    new LikeLanguageShowVideoTask(this.owner, comment.getString("id")).execute();

                    holder.praiseButton.setBackgroundResource(R.drawable.praise_on);
                    comment.put("liked", true);
                    String count = comment.getString("likeCount");
                    if (StringUtils.isNotEmpty(count)) {
                        // "0" is written back as the string "1"; any other value such as "9" is
                        // parsed, raised to 10 and stored as an int.
                        if (count.equals("0")){
                            holder.praiseCountText.setText("1");
                            comment.put("likeCount", "1");
                        }else {
                            int c = Integer.parseInt(count);
                            c++;
                            holder.praiseCountText.setText(c+"");
                            comment.put("likeCount", c);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else {
            String tip = this.owner.context.getString(R.string.Thiscontestalreadyclosed);
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.owner.context, R.style.newdialgsss);
            final AlertDialog dialog = AppHelper.showDialog(alertDialogBuilder, false);
            Window window = dialog.getWindow();
            // The window's content is replaced by alertdialog_activity, so the views below are
            // looked up on the window, not on the builder.
            window.setContentView(R.layout.alertdialog_activity);
            TextView alerdialg_text = (TextView) window.findViewById(R.id.alerdialg_text);
            AppHelper.setTextAndWindowChild(alerdialg_text, tip, window, R.id.quxiaos, View.GONE);
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
            ((TextView) window.findViewById(R.id.queren)).setTextColor(this.owner.context.getResources().getColor(R.color.text_color));
            window.findViewById(R.id.queren).setOnClickListener(new CloseDialogListener(this.owner, dialog));
        }

    }
}
