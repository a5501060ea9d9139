/*
 * Binds a list of comment maps to list rows, showing nickname, content, avatar and formatted
 * createTime, and wires taps and long presses on each row. Profile-type taps open an activity when
 * a member id is present and the login screen otherwise. Long presses either post a Message to the
 * shared handler or open an action dialog whose buttons are separate listener classes given this
 * adapter, the row map and the dialog. The handler field must be set before any long press, and
 * each map needs non-null nickname, content, avatar, createTime and memberId values, since
 * toString is called on them.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.bumptech.glide.Glide;

public class CommentsAdapter extends BaseAdapter {

    public Context context;
    /**
     * Each map is one comment; the keys read here are nickname, content, avatar, createTime and
     * memberId.
     */
    public List<HashMap<String, Object>> items;
    /**
     * Measured row heights by position, filled by StringUtils.recordRowHeight on each bind.
     */
    public List<Integer> heights = new ArrayList<>();
    public String keyword = "";

    public String currentUserId;
    /**
     * Must be assigned before a long press, since the listeners send to it directly.
     */
    public Handler handler;

    public CommentsAdapter(Context context, List<HashMap<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // Reuses a recycled row when one is passed, so every text and listener below is set again
        // on each bind rather than once.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.read_me_context_commtens_adpter_item,
                    null);
        } else {
            view = convertView;
        }
        final HashMap<String, Object> item = items.get(position);
        ((TextView) view.findViewById(R.id.read_me_commtens_adpter_item_name)).setText(item.get("nickname").toString());
        ((TextView) view.findViewById(R.id.read_me_commtens_adpter_item_context)).setText(item.get("content").toString());

        // An empty URL after toImageUrlSafe falls back to the bundled chan_icons drawable.
        String avatar = MediaFiles.toImageUrlSafe(item.get("avatar").toString());
        if (StringUtils.isNotEmpty(avatar)) {
            Glide.with(context).load(avatar).into((ImageView) view.findViewById(R.id.read_me_commtens_adpter_item_icon));
        } else {
            Glide.with(context).load(R.drawable.chan_icons).into((ImageView) view.findViewById(R.id.read_me_commtens_adpter_item_icon));
        }
        // Long press on the icon or the name posts what 989777 with the nickname as obj; returning
        // true consumes the press, so no click follows it.
        view.findViewById(R.id.read_me_commtens_adpter_item_icon).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Message message=new Message();
                message.obj = item.get("nickname").toString();
                message.what = 989777;
                handler.sendMessage(message);
                return true;
            }
        });
        // Same message as the icon long press, so both views reach one handler case.
        view.findViewById(R.id.read_me_commtens_adpter_item_name).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Message message=new Message();
                message.obj = item.get("nickname").toString();
                message.what = 989777;
                handler.sendMessage(message);
                return true;

            }
        });

        // Logged in means a non-empty member id; ImageActivity then gets key set to 2 and the
        // avatar as the url extra.
        view.findViewById(R.id.read_me_commtens_adpter_item_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
                    Intent toProfile = new Intent(context, ImageActivity.class);
                    toProfile.putExtra("key","2");
                    AppHelper.putMapValueInIntent(item, "avatar", toProfile, "url");
                    context.startActivity(toProfile);
                } else {
                    Intent toProfile = new Intent(context, LoginActivity.class);
                    context.startActivity(toProfile);
                }


            }
        });
        ((TextView) view.findViewById(R.id.read_me_commtens_adpter_item_name)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies memberId, avatar and nickname into the extras id, avatar and nickname.
                if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
                    Intent toProfile = new Intent(context, IntroductionActivity.class);

                    AppHelper.putMapValueInIntent(item, "memberId", toProfile, "id");
                    AppHelper.putMapValueInIntent(item, "avatar", toProfile, "avatar");
                    AppHelper.putMapValueInIntent(item, "nickname", toProfile, "nickname");
                    context.startActivity(toProfile);
                } else {
                    Intent toProfile = new Intent(context, LoginActivity.class);
                    context.startActivity(toProfile);
                }

            }
        });

        ((TextView) view.findViewById(R.id.read_me_commtens_adpter_item_time)).setText(StringUtils.formatTime(item.get("createTime").toString()));
        // For a logged-in user the long press opens an action dialog; otherwise it posts what
        // 12334 with the comment text as obj.
        view.findViewById(R.id.read_me_commtens_adpter_item_context).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {

                    final AlertDialog dialog = app.helper.AppHelper.showDialog(new AlertDialog.Builder(context), true);

                    Window window = dialog.getWindow();
                    // The content view is set after showDialog so the window lookups below find
                    // the dialog buttons.
                    window.setContentView(R.layout.dynamic_dialog_activity);

                    window.findViewById(R.id.translationss).setOnClickListener(new SendContentListener(CommentsAdapter.this, item, dialog));

                    // Only the author of the comment may delete it
                    if (!item.get("memberId").toString().equals(Application.instance2.getMemberId())) {
                        // Hides both the delete button and delete_view; the delete listener is
                        // still attached, but the button is gone.
                        AppHelper.setWindowTwoVisibilities(window, R.id.delete, View.GONE, R.id.delete_view, View.GONE);
                    }

                    window.findViewById(R.id.delete).setOnClickListener(new ReadMeCommentDeleteConfirmListener(CommentsAdapter.this, item, dialog));

                    window.findViewById(R.id.delete_report).setOnClickListener(new ReportListener(CommentsAdapter.this, item, dialog));

                } else {
                    Message message=new Message();
                    message.obj = item.get("content").toString();
                    message.what = 12334;
                    handler.sendMessage(message);
                }

                // Returns false, so this long press is left unconsumed, unlike the icon and name
                // handlers.
                return false;
            }
        });
        // One entry is kept per position; re-binds of the same position overwrite it.
        StringUtils.recordRowHeight(heights, position, view, parent);
        return view;
    }
}
