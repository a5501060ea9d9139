/*
 * Binds a list of comment maps to list rows and wires up each row's taps and long presses. getView
 * reuses or inflates a row, fills in the name, formatted time, text and avatar from the map, then
 * attaches new listeners that capture that row's map. Most actions run only when
 * Application.instance2.getAppName() is non-empty, and that value is also compared with the
 * comment's memberId to decide whether delete is shown. Long presses post to the public handler,
 * and each bound row's height goes to itemHeights.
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

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.bumptech.glide.Glide;

public class QuestionCommentAdapter extends BaseAdapter {
    /**
     * Shared with the caller and not copied. Each map must hold nickname, createTime, comment,
     * avatar and memberId, because getView calls toString on each of them.
     */
    public List<HashMap<String, Object>> items;
    public Context context;
    /**
     * Never assigned here. The long-press paths call handler.sendMessage, so the owner must set it
     * before any row can be long-pressed.
     */
    public Handler handler;
    public String firstId;
    public String secondId;
    /**
     * Passed, together with each bound position, to StringUtils.recordRowHeight at the end of
     * getView.
     */
    public List<Integer> itemHeights = new ArrayList<>();

    public QuestionCommentAdapter(Context context, List<HashMap<String, Object>> items) {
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
        // Row ids are simply positions, so they change when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still carries its old listeners until the code below replaces them; every
        // listener is set again on each bind so that it refers to the current item.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.read_me_context_commtens_adpter_item, null);
        }
        final HashMap item = items.get(position);
        ((TextView)convertView.findViewById(R.id.read_me_commtens_adpter_item_name)).setText(item.get("nickname").toString());
        ((TextView) convertView.findViewById(R.id.read_me_commtens_adpter_item_time)).setText(StringUtils.formatTime(item.get("createTime").toString()));
        ((TextView) convertView.findViewById(R.id.read_me_commtens_adpter_item_context)).setText(item.get("comment").toString());
        (convertView.findViewById(R.id.read_me_commtens_adpter_item_context)).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // When getAppName() is non-empty, the long press opens the action dialog. When it
                // is empty, the comment text is posted to the handler as code 34343 instead.
                if (StringUtils.isNotEmpty(Application.instance2.getAppName())) {
                    AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(context), true);
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.dynamic_dialog_activity);
                    window.findViewById(R.id.translationss).setOnClickListener(new ForwardCommentListener(QuestionCommentAdapter.this, item, dialog));
                    // Delete and its divider are hidden unless the comment's memberId equals
                    // getAppName(); the delete listener is still attached below, but to a hidden
                    // view.
                    if (!item.get("memberId").toString().equals(Application.instance2.getAppName())){
                        AppHelper.setWindowTwoVisibilities(window,R.id.delete,View.GONE,R.id.delete_view,View.GONE);
                    }
                    window.findViewById(R.id.delete).setOnClickListener(new CommentDeleteClickListener(QuestionCommentAdapter.this, item, dialog));
                    window.findViewById(R.id.delete_report).setOnClickListener(new QuestionCommentReportClickListener(QuestionCommentAdapter.this, item, dialog));
                }else {
                    Message message = new Message();
                    message.obj = item.get("comment").toString();
                    message.what = 34343;
                    handler.sendMessage(message);
                }
                // Returning false leaves this long press unconsumed, unlike the avatar and name
                // handlers below, which return true.
                return false;
            }
        });
        // The avatar value must be non-null. When toImageUrlSafe returns an empty string, the
        // bundled chan_icons image is loaded instead.
        String mtexts = MediaFiles.toImageUrlSafe(item.get("avatar").toString());
        if (StringUtils.isNotEmpty(mtexts)) {
            Glide.with(context).load(mtexts).into((ImageView) convertView.findViewById(R.id.read_me_commtens_adpter_item_icon));
        } else {
            Glide.with(context).load(R.drawable.chan_icons).into((ImageView) convertView.findViewById(R.id.read_me_commtens_adpter_item_icon));
        }
        ((ImageView) convertView.findViewById(R.id.read_me_commtens_adpter_item_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With getAppName() non-empty, the tap opens ImageActivity with key "2" and the
                // avatar under "url"; with it empty, LoginActivity opens.
                if (StringUtils.isNotEmpty(Application.instance2.getAppName())) {
                    Intent intent = new Intent(context, ImageActivity.class);
                    intent.putExtra("key", "2");
                    AppHelper.putMapValueInIntent(item, "avatar", intent, "url");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        ((TextView)convertView.findViewById(R.id.read_me_commtens_adpter_item_name)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name tap opens IntroductionActivity with memberId as "id" only when
                // getAppName() is non-empty; otherwise the tap does nothing.
                if (StringUtils.isNotEmpty(Application.instance2.getAppName())) {
                    Intent intent = new Intent(context, IntroductionActivity.class);
                    AppHelper.putMapValueInIntent(item, "memberId", intent, "id");
                    context.startActivity(intent);
                }
            }
        });
        // Long-pressing the avatar or the name sends the nickname as code 989777. Both return
        // true, so the press is consumed and no click follows it.
        convertView.findViewById(R.id.read_me_commtens_adpter_item_icon).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (StringUtils.isNotEmpty(Application.instance2.getAppName())) {

                    Message message = new Message();
                    message.obj = item.get("nickname").toString();
                    message.what = 989777;
                    handler.sendMessage(message);
                }

                return true;
            }
        });
        convertView.findViewById(R.id.read_me_commtens_adpter_item_name).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (StringUtils.isNotEmpty(Application.instance2.getAppName())) {

                    Message message = new Message();
                    message.obj = item.get("nickname").toString();
                    message.what = 989777;
                    handler.sendMessage(message);
                }

                return true;
            }
        });
        // One entry is kept per position; re-binds of the same position overwrite it.
        StringUtils.recordRowHeight(itemHeights, position, convertView, parent);
        return convertView;
    }

}
