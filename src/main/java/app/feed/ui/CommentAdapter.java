/*
 * Binds a list of comment JSON objects into list rows, each showing the author's avatar, name,
 * formatted time and text, a like toggle with its count, a reply count and, when present, a
 * preview of the latest sub-comment. getView reuses or inflates a row, reads each field from the
 * item by key and wires click listeners that capture that same JSONObject. Because of this, like
 * toggles write "liked" and "likeCount" back into the shared items list, and a later rebind of the
 * row shows the toggled state. Avatar taps open IntroductionActivity with a member id, and after
 * binding each row's height is recorded in heights.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;

public class CommentAdapter extends BaseAdapter {
    public Context context;
    /**
     * Held by reference to the caller's list, so changes the caller makes to it appear once the
     * list is redrawn.
     */
    public List<JSONObject> items;
    /**
     * Starts empty and is filled only by the recordRowHeight call at the end of getView.
     */
    public List<Integer> heights;

    public CommentAdapter(Context context, List<JSONObject> items) {
        this.heights = new ArrayList();
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int i) {
        return this.items.get(i);
    }

    /**
     * The id is just the position, so ids are not stable when items are inserted or removed.
     */
    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        // A recycled row keeps its old listeners and texts until the steps below overwrite them; a
        // new row is inflated with a null parent.
        if (view == null) {
            view2 = LayoutInflater.from(this.context).inflate(R.layout.ls_commtens_adpter_item, null);
        } else {
            view2 = view;
        }
        final JSONObject item = this.items.get(i);
        // Any missing key or wrong type throws JSONException and binding stops at that step; the
        // catch only prints the trace, and height recording and the return still run.
        try {
            // An avatar that converts to an empty URL falls back to the chan_icons drawable
            // instead of a network image.
            String avatar = MediaFiles.toImageUrlSafe(item.getString("avatar").toString());
            if (StringUtils.isNotEmpty(avatar)) {
                Glide.with(this.context).load(avatar).into((CircleImageView) view2.findViewById(R.id.read_me_context_item_icon));
            } else {
                Glide.with(this.context).load(R.drawable.chan_icons).into((ImageView) view2.findViewById(R.id.read_me_context_item_icon));
            }
            // memberId is read only when the avatar is tapped, so an item without it fails at
            // click time, not at bind time.
            view2.findViewById(R.id.read_me_context_item_icon).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        context.startActivity(new Intent(context, IntroductionActivity.class).putExtra("id", item.getString("memberId")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Reads nickname, createTime and content before any text is set, so a missing one
            // leaves all three texts unset for this row.
            AppLog.logError("_________nicknamenickname____________", new StringBuilder(String.valueOf(item.getString("nickname"))).append("__________").append(StringUtils.formatTime(item.getString("createTime"))).append("______").append(item.getString("content")).toString());
            ((TextView) view2.findViewById(R.id.read_me_context_item_name)).setText(item.getString("nickname"));
            ((TextView) view2.findViewById(R.id.read_me_context_item_time)).setText(StringUtils.formatTime(item.getString("createTime")));
            ((TextView) view2.findViewById(R.id.read_me_text_item_context)).setText(item.getString("content"));
            // Sets only the initial background; the click handler reads "liked" from the item
            // again, so a toggle made earlier on this item is respected.
            boolean isPraise = item.getBoolean("liked");
            final TextView praiseButton = (TextView) view2.findViewById(R.id.dinamic_praise);
            final TextView praiseCountText = (TextView) view2.findViewById(R.id.praise_count);
            if (isPraise) {
                praiseButton.setBackgroundResource(R.drawable.praise_on);
            } else {
                praiseButton.setBackgroundResource(R.drawable.dianzanaa);
            }
            praiseButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // If "liked" cannot be read, the tap is handled as a like.
                    boolean isPraise = false;
                    try {
                        isPraise = item.getBoolean("liked");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (isPraise) {
                        try {
                            // An unlike starts UnlikeVideoCommentTask, while a like starts
                            // LikeVideoCommentTask. Both send only the comment id.
                            new UnlikeVideoCommentTask(CommentAdapter.this, item.getString("id")).execute();
                            praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
                            // The item is updated along with the view, so if the row is rebound,
                            // it shows the new state rather than the one it loaded with.
                            item.put("liked", false);
                            String count = item.getString("likeCount");
                            if (StringUtils.isNotEmpty(count)) {
                                // For example "5" becomes 4 and is stored as an int; getString
                                // later returns it as "4". An empty count leaves the count text
                                // unchanged.
                                int c = Integer.parseInt(count) - 1;
                                praiseCountText.setText(new StringBuilder(String.valueOf(c)).toString());
                                item.put("likeCount", c);
                                return;
                            }
                            return;
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                            return;
                        }
                    }
                    try {
                        // The tip popup is shown on the tapped view before the like request
                        // starts.
                        AppUtils.showTipPopup(view);
                        new LikeVideoCommentTask(CommentAdapter.this, item.getString("id")).execute();
                        praiseButton.setBackgroundResource(R.drawable.praise_on);
                        item.put("liked", true);
                        String count = item.getString("likeCount");
                        if (StringUtils.isNotEmpty(count)) {
                            // "0" is written back as the string "1", while any other value such as
                            // "7" is parsed, raised to 8 and stored as an int.
                            if (count.equals("0")) {
                                praiseCountText.setText("1");
                                item.put("likeCount", "1");
                                return;
                            }
                            int c = Integer.parseInt(count) + 1;
                            praiseCountText.setText(new StringBuilder(String.valueOf(c)).toString());
                            item.put("likeCount", c);
                        }
                    } catch (JSONException e22) {
                        e22.printStackTrace();
                    }
                }
            });
            // Set on every bind from the item, so the count written by the click handler is what a
            // rebind shows.
            praiseCountText.setText(item.getString("likeCount"));
            ((TextView) view2.findViewById(R.id.dinmic_layout_comments)).setText(item.getString("commentCount"));
            // lastSecComment holds a nested JSON object as a string; an empty value hides the
            // preview block.
            String commentString = item.getString("lastSecComment");
            if (StringUtils.isNotEmpty(commentString)) {
                view2.findViewById(R.id.read_me_context_adpter_layout_one).setVisibility(View.VISIBLE);
                // A value that is not valid JSON throws here and skips the rest of the preview
                // binding.
                final JSONObject obj = new JSONObject(commentString);
                String lastHeadUrl = MediaFiles.toImageUrlSafe(obj.getString("avatar"));
                if (StringUtils.isNotEmpty(lastHeadUrl)) {
                    Glide.with(this.context).load(lastHeadUrl).into((CircleImageView) view2.findViewById(R.id.read_me_context_adpter_layout_one_icon));
                } else {
                    Glide.with(this.context).load(R.drawable.chan_icons).into((CircleImageView) view2.findViewById(R.id.read_me_context_adpter_layout_one_icon));
                }
                ((TextView) view2.findViewById(R.id.read_me_context_adpter_layout_one_name)).setText(obj.getString("nickname"));
                ((TextView) view2.findViewById(R.id.read_me_context_adpter_layout_one_time)).setText(StringUtils.formatTime(obj.getString("createTime")));
                ((TextView) view2.findViewById(R.id.read_me_context_adpter_layout_one_context)).setText(obj.getString("comment"));
                // Opens the profile of the sub-comment's author, using obj's memberId rather than
                // the outer item's.
                view2.findViewById(R.id.read_me_context_adpter_layout_one_icon).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {

                            context.startActivity(new Intent(context, IntroductionActivity.class).putExtra("id", obj.getString("memberId")));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // Visibility is set in both branches because a recycled row may still show the
                // preview from its previous item.
                view2.findViewById(R.id.read_me_context_adpter_layout_one).setVisibility(View.GONE);
            }
        } catch (JSONException e3) {
            e3.printStackTrace();
        }
        // One entry is kept per position; re-binds of the same position overwrite it.
        StringUtils.recordRowHeight(this.heights, i, view2, viewGroup);
        return view2;
    }
}
