/*
 * Displays the comments on a reading item, one JSON object per row. Each row shows the text, the
 * nickname, the avatar and a formatted creation time. Tapping the avatar opens the commenter's
 * profile, or the login screen when no member is signed in. Long-pressing the avatar or the name
 * sends the nickname to the owner's handler. Long-pressing the row itself opens a dialog with
 * translate, report, copy and, for the comment's author only, delete actions.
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
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;


public class ReadMeCommentAdapter extends BaseAdapter {
    public Context context;
    public List<JSONObject> items;
    /**
     * Gets one entry appended on every getView call, re-binds included, so its length counts calls
     * rather than rows.
     */
    public List<Integer> heights = new ArrayList<Integer>();
    /**
     * Set by the owner after construction; the long-press listeners send to it, so it must be
     * assigned before the user can long-press a row.
     */
    public Handler handler;
    public ReadMeCommentAdapter(Context context,List<JSONObject> items){
        this.context=context;
        this.items=items;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.read_me_context_commtens_adpter_item, null);
        }
        final JSONObject item = items.get(position);
        ((TextView)convertView.findViewById(R.id.read_me_commtens_adpter_item_time)).setText("");
        try{
            ((TextView)convertView.findViewById(R.id.read_me_commtens_adpter_item_context)).setText(item.optString("comment"));
            ((TextView)convertView.findViewById(R.id.read_me_commtens_adpter_item_name)).setText(item.optString("nickname"));
            String iconurl= MediaFiles.toImageUrlSafe(item.optString("avatar"));
            Glide.with(context)
                    .load(iconurl)
                    .into((ImageView) convertView.findViewById(R.id.read_me_commtens_adpter_item_icon));
            convertView.findViewById(R.id.read_me_commtens_adpter_item_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-empty member id is taken as signed in; otherwise the tap goes to login
                    // instead of the profile.
                    if(StringUtils.isNotEmpty(Application.instance2.getMemberId())){
                        try{
                            context.startActivity(new Intent(context, IntroductionActivity.class).putExtra("id",item.getString("memberId")));
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                    }else{
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            });
            convertView.findViewById(R.id.read_me_commtens_adpter_item_icon).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long press hands the nickname to the owner's handler as message.obj;
                    // returning true consumes the event, so the row's own long-press listener does
                    // not also run.
                    Message message=new Message();
                    try {
                        message.obj=item.getString("nickname").toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    message.what=989777;
                    handler.sendMessage(message);
                    return true;
                }
            });
            // Duplicates the avatar's long-press behavior so that pressing the name does the same
            // thing.
            convertView.findViewById(R.id.read_me_commtens_adpter_item_name).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Message message=new Message();
                    try {
                        message.obj=item.getString("nickname").toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    message.what=989777;
                    handler.sendMessage(message);
                    return true;
                }
            });
            ((TextView)convertView.findViewById(R.id.read_me_commtens_adpter_item_time)).setText(StringUtils.formatTimestamp((Long.parseLong(item.getString("createTime").toString()))));

        }catch (JSONException e){
            e.printStackTrace();
        }
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Signed-out users get no dialog at all; the listener returns false either way.
                if(StringUtils.isNotEmpty(Application.instance2.getMemberId())){
                    AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(context, R.style.newdialgsss), true);
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.dynamic_dialog_activity);
                    // Reads the row again by the final position captured for this bind, which is
                    // the same object as item.
                    JSONObject object = items.get(position);
                    window.findViewById(R.id.translationss).setOnClickListener(new CommentSendListener(ReadMeCommentAdapter.this, object, dialog));
                    window.findViewById(R.id.delete_report).setOnClickListener(new MatchCommentReportClickListener(ReadMeCommentAdapter.this, object, dialog));
                    // Both copy views are made visible every time, so copy is offered on every
                    // comment, unlike delete.
                    AppHelper.setWindowTwoVisibilities(window, R.id.delete_view_copy, View.VISIBLE, R.id.delete_copy, View.VISIBLE);
                    window.findViewById(R.id.delete_copy).setOnClickListener(new CopyCommentListener(ReadMeCommentAdapter.this, object, dialog));
                    try {
                        // only the comment's author may delete it
                        if (object.getString("memberId").toString().equals(Application.instance2.getMemberId())) {
                            window.findViewById(R.id.delete).setVisibility(View.VISIBLE);
                        } else {
                            window.findViewById(R.id.delete_view).setVisibility(View.GONE);
                            window.findViewById(R.id.delete).setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The delete listener is attached even when the button was hidden above, and a
                    // hidden view cannot receive taps.
                    window.findViewById(R.id.delete).setOnClickListener(new SendIdMessageClickListener(ReadMeCommentAdapter.this, object, dialog));
                }
                return false;

            }
        });
        // The height is read as the view is being returned, before the list lays out this call's
        // binding.
        heights.add(convertView.getMeasuredHeight());
        return convertView;

    }

}
