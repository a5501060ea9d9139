/*
 * Shows a list of comments held as JSON objects, one row per object, with the author's avatar,
 * nickname, text and time. getView binds each row and wires its taps: the avatar and nickname open
 * the author's profile, and a long press on the text opens an action dialog through display when
 * allowReport is true. The nickname tap first checks that someone is signed in and otherwise opens
 * login. The dialog offers delete only on the signed-in member's own comments, and
 * showConfirmDialog starts a DeleteCommentTask once the user confirms. Row heights are collected
 * in heights as rows are bound.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentAdapter4 extends BaseAdapter {
    /**
     * Rows come straight from this list by position, so getCount, getItem and getView all reflect
     * its content at the time they are called.
     */
    public List<JSONObject> items;
    public String keyword = "";
    public List<Integer> heights = new ArrayList<>();
    public Context context;
    public Handler handler;
    /**
     * Read on each bind: when false, rows bound afterwards lose the long-press dialog on the
     * comment text.
     */
    public boolean allowReport = true;

    public CommentAdapter4(Context context, List<JSONObject> items) {
        this.context = context;
        this.items = items;


    }

    /**
     * 评论操作对话框
     */
    public void showConfirmDialog(String mesage, final String id, final String memberId) {
        // The dialog's window gets a custom layout, so the message and both buttons are looked up
        // in that layout rather than set through the builder.
        AlertDialog builder = AppHelper.showDialog(new AlertDialog.Builder(context), false);
        Window window = builder.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView texticon = (TextView) window.findViewById(R.id.alerdialg_text);
        texticon.setText(mesage);
        // Cancel only closes the dialog; nothing is deleted.
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete task is started with id and memberId before the dialog closes.
                new DeleteCommentTask(CommentAdapter4.this, id, memberId).start();
                builder.dismiss();
            }
        });

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View rootview;
        if (view == null) {
            // A fresh row is inflated only when no recycled view is given; a recycled row keeps
            // its old text and listeners until each is replaced below.
            rootview = LayoutInflater.from(context).inflate(R.layout.read_me_context_commtens_adpter_item, null);
        } else {
            rootview = view;
        }
        final JSONObject item = this.items.get(i);
        String icon = null;
        // Nickname and comment share one try block, so a missing nickname key also leaves the
        // comment text unset on that row, and a recycled row then shows its previous text.
        try {
            ((TextView) rootview.findViewById(R.id.read_me_commtens_adpter_item_name)).setText(item.getString("nickname").toString());
            ((TextView) rootview.findViewById(R.id.read_me_commtens_adpter_item_context)).setText(item.getString("comment").toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing avatar key leaves icon null, and that null is still passed on to
        // toImageUrlSafe.
        try {
            icon = item.getString("avatar").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        icon = MediaFiles.toImageUrlSafe(icon);

        final String defaultUrl = icon;
        // An empty result falls back to the bundled default icon instead of loading a URL.
        if (StringUtils.isNotEmpty(defaultUrl)) {
            Glide.with(context)
                    .load(defaultUrl)
                    .into((ImageView) rootview.findViewById(R.id.read_me_commtens_adpter_item_icon));
        } else {
            Glide.with(context)
                    .load(R.drawable.chan_icons)
                    .into((ImageView) rootview.findViewById(R.id.read_me_commtens_adpter_item_icon));
        }
        // Opens the profile with the comment's memberId as "id" and makes no sign-in check; if
        // memberId is missing, the exception is logged and nothing opens.
        rootview.findViewById(R.id.read_me_commtens_adpter_item_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    context.startActivity(new Intent(context, IntroductionActivity.class).putExtra("id", item.getString("memberId")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        ((TextView) rootview.findViewById(R.id.read_me_commtens_adpter_item_name)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty member id means no one is signed in, so login opens in place of the
                // profile.
                if (StringUtils.isNotEmpty(Application.instance.getMemberId())) {
                    Intent intent = new Intent(context, IntroductionActivity.class);
                    // The extras are added in order; if one key is missing the later extras are
                    // skipped, but the profile still opens because startActivity sits outside the
                    // try.
                    try {
                        intent.putExtra("id", item.getString("memberId").toString());
                        intent.putExtra("avatar", item.getString("avatar").toString());
                        intent.putExtra("nickname", item.getString("nickname").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }

            }
        });
        // substring(5, 18) keeps the 13 characters at indices 5 through 17 of the formatted time.
        try {
            ((TextView) rootview.findViewById(R.id.read_me_commtens_adpter_item_time)).setText(StringUtils.formatDateTime(item.getString("createTime").toString()).substring(5, 18));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both branches set the listener, so a recycled row never keeps the previous row's
        // long-press dialog.
        if (allowReport) {
            rootview.findViewById(R.id.read_me_commtens_adpter_item_context).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    display(item);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        } else {
            rootview.findViewById(R.id.read_me_commtens_adpter_item_context).setOnLongClickListener(null);
            rootview.findViewById(R.id.read_me_commtens_adpter_item_context).setLongClickable(false);
        }
        // One entry is kept per position; re-binds of the same position overwrite it.
        StringUtils.recordRowHeight(heights, i, rootview, viewGroup);
        return rootview;
    }

    /**
     * Builds the action dialog for one comment: translationss is handled by
     * JsonContentClickListener, delete by DeleteCommentListener and delete_report by
     * DismissDialogListener2, each given this adapter and the dialog.
     */
    private void display(final JSONObject item) {
        final AlertDialog builder = AppHelper.showDialog(new AlertDialog.Builder(context), true);
        Window window = builder.getWindow();
        window.setContentView(R.layout.dynamic_dialog_activity);
        window.findViewById(R.id.translationss).setOnClickListener(new JsonContentClickListener(this, item, builder));


        try {
            // Delete and its divider are hidden when the comment's memberId differs from the
            // signed-in member's id; when memberId is missing, the exception is logged and both
            // keep the visibility the layout gives them.
            if (!item.getString("memberId").toString().equals(Application.instance.getMemberId())) {
                window.findViewById(R.id.delete).setVisibility(View.GONE);
                window.findViewById(R.id.delete_view).setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The delete listener is attached even when the button is hidden; a view set to GONE
        // receives no clicks.
        window.findViewById(R.id.delete).setOnClickListener(new DeleteCommentListener(this, item, builder));
        window.findViewById(R.id.delete_report).setOnClickListener(new DismissDialogListener2(this, builder));

    }


}
