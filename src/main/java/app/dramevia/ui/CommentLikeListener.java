/*
 * Toggles the like state of one comment when its like view is clicked, updating the screen and the
 * comment's JSON at once without waiting for the server. The comment's current "liked" flag picks
 * the task to start: CommentMessageUnlikeTask or CommentMessageLikeTask, each built from the
 * owner's activity and the comment id. The icon background, the "liked" flag and "likeCount" are
 * then changed locally, so repeated clicks alternate between the two branches.
 */
package app.dramevia.ui;

import android.view.View;
import android.widget.TextView;

import app.media.files.StringUtils;
import app.fennodex.core.AppUtils;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentLikeListener implements View.OnClickListener
{
    public final LoadCommentDetailTask owner;
    public final JSONObject comment;
    public final TextView likeIcon;
    public final TextView likeCountView;

    public CommentLikeListener(LoadCommentDetailTask owner, JSONObject comment, TextView likeIcon, TextView likeCountView)
    {
        this.owner = owner;
        this.comment = comment;
        this.likeIcon = likeIcon;
        this.likeCountView = likeCountView;
    }

    @Override
    public void onClick(View v)
    {
        boolean liked;
        try
        {
            // A missing or non-boolean "liked" key counts as not liked, so the click takes the
            // like branch.
            liked = comment.getBoolean("liked");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            liked = false;
        }

        if (liked)
        {
            try
            {
                // The task is built and started before any local change, so if getString("id")
                // throws, the icon and count stay as they were.
                new CommentMessageUnlikeTask(owner.activity, comment.getString("id")).execute();
                likeIcon.setBackgroundResource(R.drawable.btn_praise_bg);
                comment.put("liked", false);
                String likecount = comment.getString("likeCount");
                if (StringUtils.isNotEmpty(likecount))
                {
                    // Example: a stored "5" is shown and stored as 4; an empty count leaves the
                    // view and the JSON count untouched.
                    int count = Integer.parseInt(likecount) - 1;
                    likeCountView.setText(count + "");
                    // This branch stores an int, while the like branch can store the string "1",
                    // so later reads go through getString, which turns either form into text.
                    comment.put("likeCount", count);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            try
            {
                AppUtils.showTipPopup(v);
                new CommentMessageLikeTask(owner.activity, comment.getString("id")).execute();
                likeIcon.setBackgroundResource(R.drawable.praise_on);
                comment.put("liked", true);
                String likecount = comment.getString("likeCount");
                if (StringUtils.isNotEmpty(likecount))
                {
                    // "0" is handled directly as "1"; any other value is parsed and incremented,
                    // so "7" becomes 8.
                    if (likecount.equals("0"))
                    {
                        likeCountView.setText("1");
                        comment.put("likeCount", "1");
                    }
                    else
                    {
                        int count = Integer.parseInt(likecount) + 1;
                        likeCountView.setText(count + "");
                        comment.put("likeCount", count);
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }
}
