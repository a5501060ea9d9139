/*
 * List adapter for the comments under a teaching video, where each item is a JSONObject with keys
 * such as nickname, createTime, content, avatar, memberId, likers, comments, liked and
 * lastSecComment. getView reuses the row view, binds text, avatars and counts, and re-attaches
 * every listener so a recycled row acts on its current item. Taps on the text or the row body open
 * TeachViewCommesActivity, and the avatar opens IntroductionActivity. Liking starts a task and
 * updates the row and the item at once. A long press on the text sends the item to handler. The
 * constructor does not set handler or mainId, so the caller assigns them.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewCommesActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TeachingVideoPostAdapter extends BaseAdapter{
    public List<JSONObject> items;
    public Context context;
    /**
     * Receives long-press messages. It must be assigned before any row is long-pressed, because
     * the listener calls handler.obtainMessage() directly.
     */
    public Handler handler;
    /**
     * Sent as the "mainid" extra every time TeachViewCommesActivity is opened, and it is null
     * there if never assigned.
     */
    public String mainId;
    // Measured height of every view handed out by getView
    public List<Integer> heights = new ArrayList<>();

    public TeachingVideoPostAdapter (Context context,List<JSONObject> items){
        this.context = context;
        this.items = items;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A non-null convertView is reused as is, so each field and listener below is set on every
        // call to overwrite what the previous item left.
        View view = convertView;
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.ssayontext_layout,null);
        }
        final JSONObject item = items.get(position);
        view.findViewById(R.id.ssayontext_correcting).setVisibility(View.GONE);
        // The three texts are set in order inside one try. A missing key stops the work at that
        // point and leaves the later texts as the recycled view had them.
        try {
            ((TextView)view.findViewById(R.id.read_me_context_item_name)).setText(item.getString("nickname").toString());
            ((TextView)view.findViewById(R.id.read_me_context_time)).setText(StringUtils.formatTime(item.getString("createTime").toString()));
            ((TextView)view.findViewById(R.id.read_me_text_item_context)).setText(item.getString("content").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ImageView deleteView =  (ImageView)view.findViewById(R.id.me_context_item_delete);

        // Long press hands the whole item to the handler as code 234324. Returning true consumes
        // the press, so the tap listener below does not fire on release.
        view.findViewById(R.id.read_me_text_item_context).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Message msg = handler.obtainMessage();
                msg.what = 234324;
                msg.obj = item;
                handler.sendMessage(msg);
                return true;
            }
        });
        view.findViewById(R.id.read_me_text_item_context).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches send the same intent, so a tap on the text opens
                // TeachViewCommesActivity whether or not a member id is present.
                if(StringUtils.isNotEmpty(Application.instance2.getMemberId())){
                    try {
                        context.startActivity(new Intent(context, TeachViewCommesActivity.class).
                                putExtra("id",item.getString("id").toString())
                                .putExtra("mainid",mainId)
                                .putExtra("tag","TeacherVideoDetailActivity"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        context.startActivity(new Intent(context, TeachViewCommesActivity.class).
                                putExtra("id",item.getString("id").toString())
                                .putExtra("mainid",mainId)
                                .putExtra("tag","TeacherVideoDetailActivity"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // avatar stays null if the key is missing, and that null then goes through
        // MediaFiles.toImageUrl.
        String avatar  = null;
        try {
            avatar = item.getString("avatar").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        avatar = MediaFiles.toImageUrl(avatar);
        // A blank URL after conversion falls back to the chan_icons drawable. Either way Glide
        // replaces the image the recycled view held.
        if(StringUtils.isNotEmpty(avatar)){
            Glide.with(context).load(avatar).into(((ImageView)view.findViewById(R.id.read_me_context_item_icon)));
        }else{
            Glide.with(context).load(R.drawable.chan_icons).into(((ImageView)view.findViewById(R.id.read_me_context_item_icon)));
        }

        view.findViewById(R.id.read_me_context_item_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If memberId is missing, the activity still starts, just without an id extra.
                Intent intent = new Intent(context, IntroductionActivity.class);
                try {
                    intent.putExtra("id",item.getString("memberId").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                context.startActivity(intent);
            }
        });
        // These two views are captured by the like listener below, so a tap updates this row's own
        // views.
        TextView praiseTextView = (TextView)view.findViewById(R.id.praise_count);
        Button praiseButton =  (Button) view.findViewById(R.id.dinamic_praise);
        // A missing likers key counts as 0. The count text and its position tag are set only when
        // the count is positive, and a zero count shows an empty label.
        int count = 0;
        try {
            count = item.getInt("likers");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(count > 0){
            praiseTextView.setText(""+count);
            praiseTextView.setTag(position);
        }else{
            praiseTextView.setText("");
        }
        TextView commentcountTextView = (TextView)view.findViewById(R.id.dinmic_layout_comments);
        // Comments follow the same rule: a missing key counts as 0, and 0 shows blank.
        int commentcount = 0;
        try {
            commentcount = item.getInt("comments");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(commentcount > 0){
            commentcountTextView.setText(""+commentcount);
            commentcountTextView.setTag(position);
        }else{
            commentcountTextView.setText("");
        }

        // A missing liked flag is treated as not liked and gets the plain button background.
        boolean liked =false;
        try {
            liked = item.getBoolean("liked");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(liked){
            praiseButton.setBackgroundResource(R.drawable.praise_on);
        }else{
            praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
        }
        // Like toggle. Signed-out users are sent to LoginActivity instead. The shown count is
        // likers minus or plus one, and the new count is stored back in likers. Example: likers 3
        // shows 2 after an unlike.
        praiseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtils.isNotEmpty(Application.instance2.getMemberId())){
                    // liked is read again from item on each tap instead of being captured from
                    // getView, because the toggle writes item back. A second tap therefore
                    // reverses the first.
                    boolean liked =false;
                    try {
                        liked = item.getBoolean("liked");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(liked){
                        try {
                            // The unlike request is started before the UI changes, and the button
                            // and count update at once without waiting for the server.
                            new UnlikeTeachingVideoAnswerTask(TeachingVideoPostAdapter.this, item.getString("id").toString()).execute();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
                        int count = 0;
                        try {
                            count = item.getInt("likers");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        count--;
                        if(count > 0){
                            AppHelper.setTextFromStringAndInt("", count, praiseTextView);
                        }else{
                            praiseTextView.setText("");
                        }
                        try {
                            // Writing liked and likers back into item keeps the next getView for
                            // this position, and the next tap, in step with what the row shows.
                            item.put("liked",false);
                            item.put("likers",count);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else{
                        // The tip popup shows only when liking, anchored on the tapped button.
                        AppUtils.showTipPopup(v);
                        try {
                            new LikeTeachingVideoAnswerTask(TeachingVideoPostAdapter.this, item.getString("id").toString()).execute();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        praiseButton.setBackgroundResource(R.drawable.praise_on);
                        int count = 0;
                        try {
                            count = item.getInt("likers");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Example: likers 0 becomes 1 and shows "1", and item then holds liked
                        // true and likers 1.
                        count++;
                        if(count > 0){
                            AppHelper.setTextFromStringAndInt("", count, praiseTextView);
                        }else{
                            praiseTextView.setText("");
                        }
                        try {
                            item.put("liked",true);
                            item.put("likers",count);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    // Without a member id, no task runs and the item is left unchanged.
                    // LoginActivity opens instead.
                    context.startActivity(new Intent(context,LoginActivity.class));
                }
            }
        });
        // Tapping the row body works the same as tapping the text: both branches open
        // TeachViewCommesActivity with the item id, mainId and the fixed tag.
        view.findViewById(R.id.read_me_context_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(StringUtils.isNotEmpty(Application.instance2.getMemberId())){
                    try {
                        context.startActivity(new Intent(context, TeachViewCommesActivity.class).
                                putExtra("id",item.getString("id").toString())
                                .putExtra("mainid",mainId)
                                .putExtra("tag","TeacherVideoDetailActivity"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        context.startActivity(new Intent(context, TeachViewCommesActivity.class).
                                putExtra("id",item.getString("id").toString())
                                .putExtra("mainid",mainId)
                                .putExtra("tag","TeacherVideoDetailActivity"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Hidden first so a recycled row does not keep a previous item's comment preview. Only a
        // successful parse below shows it.
        view.findViewById(R.id.read_me_context_adpter_layout_one).setVisibility(View.GONE);
        try {
            // A missing lastSecComment key throws here and is caught by the outer catch, so the
            // preview stays hidden.
            if (item.getString("lastSecComment").toString()!=null){
                try {
                    // lastSecComment may be a nested object or its string form; toString then
                    // parsing handles both. A parse failure leaves the preview hidden. A field
                    // missing after this point hides it again.
                    JSONObject object = new JSONObject(item.get("lastSecComment").toString());
                    view.findViewById(R.id.read_me_context_adpter_layout_one).setVisibility(View.VISIBLE);
                    ((TextView)view.findViewById(R.id.read_me_context_adpter_layout_one_name)).setText(object.getString("nickname").toString());
                    ((TextView)view.findViewById(R.id.read_me_context_adpter_layout_one_time)).setText(StringUtils.formatTime(object.getString("createTime").toString()));
                    ((TextView)view.findViewById(R.id.read_me_context_adpter_layout_one_context)).setText(object.getString("comment").toString());
                    // The preview avatar uses the same blank-URL fallback to chan_icons as the
                    // main avatar.
                    String avatarone = MediaFiles.toImageUrl(object.getString("avatar").toString());
                    if(StringUtils.isNotEmpty(avatarone)){
                        Glide.with(context).load(avatarone).into(((ImageView)view.findViewById(R.id.read_me_context_adpter_layout_one_icon)));
                    }else{
                        Glide.with(context).load(R.drawable.chan_icons).into(((ImageView)view.findViewById(R.id.read_me_context_adpter_layout_one_icon)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.findViewById(R.id.read_me_context_adpter_layout_one).setVisibility(View.GONE);
                }
            }else{
                view.findViewById(R.id.read_me_context_adpter_layout_one).setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // getMeasuredHeight is read before the list lays the row out, so a freshly inflated view
        // reports 0 and a recycled one reports its last measured size.
        AppLog.logError("___getMeasuredHeight_______",view.getHeight()+"___"+view.getMinimumHeight()+"___"+view.getMeasuredHeight()+"___"+position);
        // One entry is appended per call, not per position. Later getView calls for the same
        // position add more entries, so a list index does not match a position.
        heights.add(view.getMeasuredHeight());
        return view;
    }
}
