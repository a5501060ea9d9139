/*
 * Renders a translation's comments in a ListView from a list of string-keyed maps, filling in
 * name, formatted time, comment text and avatar, and wiring the touch gestures. For a logged-in
 * member, a long press on the text opens a dialog with comment, delete and report actions, and a
 * tap on the avatar or name opens the commenter's profile. A logged-out member gets message 212324
 * or the login screen instead. A long press on the avatar or name sends 989777 with the nickname.
 * Every getView call records the row's measured height.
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
import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TranslationCommentAdapter extends BaseAdapter {

    public String emptyText = "";
    public Context context;
    public List<HashMap<String, Object>> items;

    public Handler handler;
    public String userKey;
    /**
     * Grows by one entry on every getView call, including repeated calls for the same position, so
     * its size is not the item count.
     */
    public List<Integer> measuredHeights = new ArrayList<>();

    public TranslationCommentAdapter(Context context, List<HashMap<String, Object>> items) {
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
        // Positions double as ids, so ids are not stable across list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated with a null parent, so the layout root's own layout params are not
        // applied. Recycled rows get all their text, images and listeners reset below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.read_me_context_commtens_adpter_item, null);
        }
        // The listeners below capture item. It is effectively final, which Java requires for use
        // inside anonymous classes.
        HashMap item = items.get(position);

        TextView nameText = convertView.findViewById(R.id.read_me_commtens_adpter_item_name);
        nameText.setText(item.get("nickname").toString());
        TextView timeText = convertView.findViewById(R.id.read_me_commtens_adpter_item_time);
        timeText.setText(StringUtils.formatTime(item.get("createTime").toString()));
        TextView contextText = convertView.findViewById(R.id.read_me_commtens_adpter_item_context);
        contextText.setText(item.get("comment").toString());
        convertView.findViewById(R.id.read_me_commtens_adpter_item_context).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Logged-in state is judged by a non-empty member id. A logged-out user gets
                // message 212324 carrying the comment text instead of the dialog.
                if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    // The dialog's content view is replaced with dynamic_dialog_activity, and the
                    // button lookups below search that window.
                    final AlertDialog myDialog = AppHelper.showDialog(alertDialog, true);
                    Window window = myDialog.getWindow();
                    window.setContentView(R.layout.dynamic_dialog_activity);
                    View eidt = window.findViewById(R.id.translationss);
                    eidt.setOnClickListener(new CommentSubmitClickListener(TranslationCommentAdapter.this, item, myDialog));

                    // Only the author of the comment may delete it
                    if (!item.get("memberId").toString().equals(Application.instance2.getMemberId())) {
                        // The delete button and its view take no space for other members'
                        // comments.
                        AppHelper.setWindowTwoVisibilities(window, R.id.delete, View.GONE, R.id.delete_view, View.GONE);
                    }
                    // The delete listener is attached even when the button is gone; a view that is
                    // gone receives no taps.
                    View deleteButton = window.findViewById(R.id.delete);
                    deleteButton.setOnClickListener(new TranslationDeleteCommentClickListener(TranslationCommentAdapter.this, item, myDialog));
                    View reportButton = window.findViewById(R.id.delete_report);
                    reportButton.setOnClickListener(new ReportDynamicClickListener(TranslationCommentAdapter.this, item, myDialog));
                } else {
                    Message msg = new Message();
                    msg.obj = item.get("comment").toString();
                    msg.what = 212324;
                    handler.sendMessage(msg);
                }
                // Returning false leaves the long press unconsumed, so other handling of the event
                // may still run.
                return false;
            }
        });
        // An empty avatar URL falls back to chan_icons, so a recycled row never keeps another
        // commenter's picture.
        String str = MediaFiles.toImageUrlSafe(item.get("avatar").toString());
        if (StringUtils.isNotEmpty(str)) {
            Glide.with(context).load(str).into((ImageView) convertView.findViewById(R.id.read_me_commtens_adpter_item_icon));
        } else {
            Glide.with(context).load(R.drawable.chan_icons).into((ImageView) convertView.findViewById(R.id.read_me_commtens_adpter_item_icon));
        }

        convertView.findViewById(R.id.read_me_commtens_adpter_item_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the avatar or the name opens IntroductionActivity with the commenter's
                // memberId as "id", or LoginActivity when the user is logged out; the name
                // listener below repeats this logic.
                if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
                    Intent intent = new Intent(context, IntroductionActivity.class);
                    AppHelper.putMapValueInIntent(item, "memberId", intent, "id");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
                    Intent intent = new Intent(context, IntroductionActivity.class);
                    AppHelper.putMapValueInIntent(item, "memberId", intent, "id");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        convertView.findViewById(R.id.read_me_commtens_adpter_item_icon).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // When logged in, a long press sends 989777 with the nickname. When logged out, it
                // does nothing but is still consumed by returning true.
                if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
                    Message msg = new Message();
                    msg.obj = item.get("nickname").toString();
                    msg.what = 989777;
                    handler.sendMessage(msg);
                }
                return true;
            }
        });

        // Behaves the same as the avatar long press above.
        convertView.findViewById(R.id.read_me_commtens_adpter_item_name).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
                    Message msg = new Message();
                    msg.obj = item.get("nickname").toString();
                    msg.what = 989777;
                    handler.sendMessage(msg);
                }
                return true;
            }
        });

        // The measured height reflects the recycled view's last measurement, or 0 for a freshly
        // inflated row that has not been measured yet.
        measuredHeights.add(convertView.getMeasuredHeight());
        return convertView;
    }
}
