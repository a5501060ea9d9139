/*
 * Binds a list of comment maps to ListView rows that show the nickname, the formatted time, the
 * comment text and the avatar, and wires each row's touch actions. A tap on the avatar or the name
 * opens IntroductionActivity for the commenter when Application.instance2 has a member id, and
 * LoginActivity when it does not. A long press on the avatar or the name sends the nickname to
 * handler. A long press on the comment text opens an action dialog for a signed-in user and sends
 * the comment text to handler otherwise. Each bind also records the row's height in itemHeights.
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
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EssayMarkingCommentListAdapter extends BaseAdapter {
    public Context context;
    public List<HashMap<String, Object>> items;
    /**
     * The constructor does not set handler, so it must be assigned before any long press, because
     * every long-press path except the signed-in comment dialog calls handler.sendMessage.
     */
    public Handler handler;
    public String memberKey;
    public String currentText;
    public boolean visible = true;
    public List<Integer> itemHeights = new ArrayList<>();

    public EssayMarkingCommentListAdapter(Context context, List<HashMap<String, Object>> items) {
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
        // The position doubles as the item id, so an id follows the row position, not the comment,
        // when items changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is; every text, image and listener on it is set
        // again below, so nothing from its previous row stays.
        if (convertView == null) {
            // With a null parent, the root layout params in the row layout are not resolved
            // against the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.read_me_context_commtens_adpter_item, null);
        }
        // The listeners below read map when they fire later, so it must be final to be captured by
        // the anonymous classes.
        final HashMap map = items.get(position);
        ((TextView) convertView.findViewById(R.id.read_me_commtens_adpter_item_name)).setText(map.get("nickname").toString());
        ((TextView) convertView.findViewById(R.id.read_me_commtens_adpter_item_time)).setText(StringUtils.formatTime(map.get("createTime").toString()));
        ((TextView) convertView.findViewById(R.id.read_me_commtens_adpter_item_context)).setText(map.get("comment").toString());
        // When the safe URL is empty, the chan_icons drawable is loaded instead, so a recycled row
        // never keeps the previous commenter's avatar.
        String icon = MediaFiles.toImageUrlSafe(map.get("avatar").toString());
        if (StringUtils.isNotEmpty(icon)) {
            Glide.with(context)
                    .load(icon)
                    .into((ImageView) convertView.findViewById(R.id.read_me_commtens_adpter_item_icon));
        } else {
            Glide.with(context)
                    .load(R.drawable.chan_icons)
                    .into((ImageView) convertView.findViewById(R.id.read_me_commtens_adpter_item_icon));
        }
        ((ImageView) convertView.findViewById(R.id.read_me_commtens_adpter_item_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign-in check runs at click time, not at bind time, so a user who signs in
                // after the row was drawn goes straight to IntroductionActivity.
                if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
                    Intent intent = new Intent(context, IntroductionActivity.class);
                    AppHelper.putMapValueInIntent(map, "memberId", intent, "id");
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
        convertView.findViewById(R.id.read_me_commtens_adpter_item_icon).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The avatar and the name long presses send identical messages, with what 989777
                // and the nickname as obj, so the handler receives the same message for either
                // one.
                Message msg = new Message();
                msg.obj = map.get("nickname").toString();
                msg.what = 989777;
                handler.sendMessage(msg);
                // Returning true marks the long press as handled, so no ordinary click follows on
                // the avatar after it.
                return true;
            }
        });
        convertView.findViewById(R.id.read_me_commtens_adpter_item_name).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                Message msg = new Message();
                msg.obj = map.get("nickname").toString();
                msg.what = 989777;
                handler.sendMessage(msg);
                return true;
            }
        });
        ((TextView) convertView.findViewById(R.id.read_me_commtens_adpter_item_name)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
                    Intent intent = new Intent(context, IntroductionActivity.class);
                    AppHelper.putMapValueInIntent(map, "memberId", intent, "id");
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
        convertView.findViewById(R.id.read_me_commtens_adpter_item_context).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                // Signed-in users get the action dialog; for anyone else, the comment text goes to
                // handler under what code 23324324.
                if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    AlertDialog dialog = AppHelper.showDialog(builder, true);
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.dynamic_dialog_activity);
                    window.findViewById(R.id.translationss)
                            .setOnClickListener(new EssayMarkingCommentTranslateListener(EssayMarkingCommentListAdapter.this, map, dialog));
                    // The delete row and its divider are hidden unless the comment's memberId
                    // equals the signed-in member id; the delete listener is attached in both
                    // cases.
                    if (!map.get("memberId").toString().equals(Application.instance2.getMemberId())) {
                        AppHelper.setWindowTwoVisibilities(window,R.id.delete,View.GONE,R.id.delete_view,View.GONE);
                    }
                    window.findViewById(R.id.delete).setOnClickListener(new DeleteCommentClickListener(EssayMarkingCommentListAdapter.this, map, dialog));
                    window.findViewById(R.id.delete_report).setOnClickListener(new ReportClickListener(EssayMarkingCommentListAdapter.this, map, dialog));
                } else {
                    Message msg = new Message();
                    msg.obj = map.get("comment").toString();
                    msg.what = 23324324;
                    handler.sendMessage(msg);
                }
                // Returning false leaves the long press unhandled, so the view's own long-click
                // handling can still run after the dialog opens or the message is sent.
                return false;
            }
        });
        // One entry is kept per position; re-binds of the same position overwrite it.
        StringUtils.recordRowHeight(itemHeights, position, convertView, parent);
        return convertView;
    }

}
