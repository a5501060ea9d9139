/*
 * Lists entries held as string-keyed maps, one row each, showing avatar, nickname, time and
 * HTML-rendered content. Taps on the avatar and nickname open the image viewer or the profile when
 * a member is signed in, and the login screen otherwise. Long presses on them forward the row's
 * map to handler. A long press on the content opens an action dialog whose entries are handled by
 * separate listener classes that hold this adapter and the dialog. Sign-in is judged at tap time
 * by a non-empty member id from Application.instance.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.util.Log;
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
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.HtmlText;

import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binds one row per map. Each row reads the keys avatar, nickname, createtime, content, id and
 * memberId. itemHeights keeps one entry per position, overwritten each time a row is rebound.
 */
public class DynamicDetailAdapter extends BaseAdapter {
    public List<HashMap<String, Object>> dataList;
    public List<Integer> itemHeights = new ArrayList<>();
    public Context context;

    /**
     * Must be assigned by the caller before any avatar or nickname long press, since those send
     * straight to it and the constructor leaves it unset.
     */
    public Handler handler;

    public DynamicDetailAdapter(Context context, List<HashMap<String, Object>> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // Inflated only when no recycled view is given; every listener below is reassigned on
            // each bind, so a recycled row acts on its new map.
            convertView = LayoutInflater.from(context).inflate(R.layout.dynamicdetailed_layout, null);
        }
        HashMap<String, Object> item = dataList.get(position);

        final ImageView iconView = (CircleImageView) convertView.findViewById(R.id.dinamicdetailed_icon);
        ImageView deleteview = (ImageView) convertView.findViewById(R.id.dynamicdeta_delete);
        TextView timeView = (TextView) convertView.findViewById(R.id.dinamicdetailed_time);
        TextView nameView = (TextView) convertView.findViewById(R.id.dinamicdetailed_name);
        // An empty avatar value falls back to the bundled default icon.
        final String url = AppHelper.getEncodedMapValue(item, "avatar");
        if (StringUtils.isNotEmpty(url)) {
            Glide.with(context)
                    .load(url)
                    .into((iconView));
        } else {
            Glide.with(context)
                    .load(R.drawable.chan_icons)
                    .into((iconView));
        }
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(Application.instance.getMemberId())) {
                    Intent intent = new Intent(context, ImageActivity.class);
                    // The viewer gets key "2" and the avatar value under "url".
                    intent.putExtra("key", "2");
                    AppHelper.putMapValueInIntent(item, "avatar", intent, "url");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        iconView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Avatar and nickname long presses post the same message, with the row's map as
                // obj and code 989777, and return true so the press counts as consumed.
                Message message = new Message();
                message.obj = item;
                message.what = 989777;
                handler.sendMessage(message);

                return true;
            }
        });
        nameView.setText(item.get("nickname").toString());

        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(Application.instance.getMemberId())) {
                    Intent intent = new Intent(context, IntroductionActivity.class);
                    // The map's memberId value is passed on as "id".
                    AppHelper.putMapValueInIntent(item, "memberId", intent, "id");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }


            }
        });
        nameView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Message message = new Message();
                message.obj = item;
                message.what = 989777;
                handler.sendMessage(message);

                return true;
            }
        });

        timeView.setText(StringUtils.formatTime(item.get("createtime").toString()));
        HtmlText textView = (HtmlText) convertView.findViewById(R.id.dinamicdetailed_context);

        // The context is set on the widget before its text, and LinkMovementMethod lets links
        // inside the content respond to taps.
        textView.context = context;
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        Log.e("_______sr____sr___sr___", item.get("content").toString());
        textView.setText(item.get("content").toString());
        // An empty listener object is registered for HTML text clicks.
        textView.setOnHtmlTextClick(new HtmlText.OnHtmlTextClickListener() {});
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Signed-in members get the full action dialog; guests get the copy variant.
                if (StringUtils.isNotEmpty(Application.instance.getMemberId())) {

                    showDialogs(item.get("content").toString(), item.get("id").toString(), position);

                } else {
                    showDialogLogin(item.get("content").toString());
                }


                // Returns false, so the long press is not marked as consumed.
                return false;
            }
        });

        // One entry is kept per position; re-binds of the same position overwrite it.
        StringUtils.recordRowHeight(itemHeights, position, convertView, parent);
        // Logs the row's current, minimum and measured heights together with its position.
        AppLog.logError("___getMeasuredHeight_______", convertView.getHeight() + "___" + convertView.getMinimumHeight() + "___" + convertView.getMeasuredHeight() + "___" + position);
        return convertView;
    }

    // Action dialog for a signed-in user; delete is only offered on the user's own items
    private void showDialogs(String content, String id, int position) {
        AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(context, R.style.newdialgsss), true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dynamic_dialog_activity);
        window.findViewById(R.id.translationss).setOnClickListener(new SendStringDialogListener(this, content, dialog));
        // The map is fetched again by position when the dialog opens, and the report entry
        // receives that map.
        HashMap<String, Object> map = dataList.get(position);
        window.findViewById(R.id.delete_report).setOnClickListener(new SendMessageClickListener(this, map, dialog));
        // For example, when the signed-in id equals the map's memberId, delete is made visible;
        // otherwise delete and its divider are both hidden.
        if (map.get("memberId").toString().equals(Application.instance.getMemberId())) {
            window.findViewById(R.id.delete).setVisibility(View.VISIBLE);
        } else {
            AppHelper.setWindowTwoVisibilities(window, R.id.delete_view, View.GONE, R.id.delete, View.GONE);
        }
        // The delete listener receives the id passed in, which was read from the bound item when
        // the long press happened.
        window.findViewById(R.id.delete).setOnClickListener(new DeleteConfirmListener(this, dialog, id));
    }

    // Action dialog for a guest: the report entry becomes a copy entry and delete is hidden
    private void showDialogLogin(String content) {
        AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(context, R.style.newdialgsss), true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dynamic_dialog_activity);
        // Uses the same layout as showDialogs, but the translationss entry is handled by
        // DeleteMessageClickListener with the content.
        window.findViewById(R.id.translationss).setOnClickListener(new DeleteMessageClickListener(this, content, dialog));
        ((TextView) window.findViewById(R.id.delete_report)).setText(R.string.copy);
        // The relabelled entry copies the content through CopyTextListener instead of reporting.
        window.findViewById(R.id.delete_report).setOnClickListener(new CopyTextListener(this, content, dialog));
        AppHelper.setWindowTwoVisibilities(window, R.id.delete_view, View.GONE, R.id.delete, View.GONE);
    }
}
