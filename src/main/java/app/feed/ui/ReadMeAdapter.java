/*
 * Binds a list of reply entries, each a HashMap, into rows showing the author, time, text, like
 * and comment counts, an optional voice clip and the latest nested comment. Like taps update the
 * row and the shared map at once and start a background task through cancellation or sendPraise.
 * Delete, long-press and voice playback are not handled here; they are posted to the handler the
 * host must assign. The host must also set mainId, which is passed along whenever a tap opens the
 * comments screen. A non-empty current member id picks the member screens; otherwise the tourist
 * screens or login open.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeComments;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.frm.TourisReadMeComments;

import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.media.voice.VoicePlayer;
import app.fennodex.core.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadMeAdapter extends BaseAdapter {
    public Context context;
    /**
     * Each map must hold nickname, createTime, liked (Boolean), totalLikers and totalComments
     * (Integer), summary, id, second (Integer) and lastSecComment. A missing value throws on
     * unboxing or on toString.
     */
    public List<HashMap<String, Object>> dataBeans;
    public Handler handler;
    /**
     * One player for the whole adapter. Its prepared flag is checked before leaving for the
     * comments screen so that playback stops first.
     */
    public VoicePlayer audioPlayer;
    /**
     * Row heights filled by recordRowHeight during binding, indexed by position.
     */
    public List<Integer> heights;
    public String mainId;

    public ReadMeAdapter(Context context, List<HashMap<String, Object>> dataBeans) {
        heights = new ArrayList<>();
        this.context = context;
        this.dataBeans = dataBeans;
        audioPlayer = new VoicePlayer();
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.read_me_context_adpter_item, null);

        }
        ImageView icon = convertView.findViewById(R.id.personal_center_image);
        // Tags the avatar view with this row's position on every bind, because recycled rows would
        // otherwise keep a stale position.
        icon.setTag(position);
        final HashMap<String, Object> item=dataBeans.get(position);

        ((TextView) convertView.findViewById(R.id.read_me_context_item_name))
                .setText(item.get("nickname").toString());
        ((TextView) convertView.findViewById(R.id.read_me_context_item_time))
                .setText(StringUtils.formatCreateTime(item.get("createTime").toString()));

        RelativeLayout relayoutvie_layout = ((RelativeLayout)convertView.findViewById(R.id.relayoutvie_layout));
        RelativeLayout read_me_conext_adpter_pingfen_layout = ((RelativeLayout)convertView.findViewById(R.id.read_me_conext_adpter_pingfen_layout));


        // An empty avatar value loads the default drawable, so a recycled row never shows the
        // previous author's picture.
        String au= AppHelper.getEncodedMapValue(item,"avatar");
        if (StringUtils.isNotEmpty(au)){
            Glide.with(context)
                    .load(au).into((ImageView) convertView.findViewById(R.id.read_me_context_item_icon));
        }else {
            Glide.with(context)
                    .load(R.drawable.chan_icons)
                    .into((ImageView) convertView.findViewById(R.id.read_me_context_item_icon));
        }
        final TextView praise_count=(TextView) convertView.findViewById(R.id.praise_count);
        final TextView dinmic_layout_comments=(TextView) convertView.findViewById(R.id.dinmic_layout_comments);
        final Button dinamic_praise=(Button) convertView.findViewById(R.id.dinamic_praise);


        // Like state and counts are repainted from the map on every bind; the map, not the view,
        // holds the truth.
        if ((Boolean) item.get("liked")){
            dinamic_praise.setBackgroundResource(R.drawable.praise_on);
        }else dinamic_praise.setBackgroundResource(R.drawable.btn_praise_bg);

        // A zero count shows an empty label instead of "0"; the tag is set only for positive
        // counts, so a recycled row can keep an older tag.
        int praise_counts= (Integer) item.get("totalLikers");
        if (praise_counts>0){
            praise_count.setText("" + praise_counts);
            praise_count.setTag(position);
        }else {
            praise_count.setText("");
        }
        int discuss_counts= (int) item.get("totalComments");
        if (discuss_counts>0){
            dinmic_layout_comments.setText("" + discuss_counts);
            dinmic_layout_comments.setTag(position);
        }else {
            dinmic_layout_comments.setText("");
        }
        // Reads the item's liked flag at tap time, not the value captured at bind time, so
        // repeated taps toggle correctly.
        dinamic_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点赞
                if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
                    // Unliking from 3 likes: the unlike task starts, the count becomes 2, and the
                    // map stores 2 and false. From 1 the count becomes 0 and the label is blanked.
                    // The UI changes without waiting for the server.
                    if ((Boolean) item.get("liked")) {
                        cancellation(item.get("id").toString());
                        dinamic_praise.setBackgroundResource(R.drawable.btn_praise_bg);
                        int praise_counts= (Integer) item.get("totalLikers") - 1;
                        if (praise_counts>0){
                            AppHelper.setTextFromStringAndInt("", praise_counts,  praise_count);
                        }else {
                            praise_count.setText("");
                        }
                        item.put("totalLikers",praise_counts);
                        item.put("liked",false);

                    }else {
                        //点赞成功  点赞成功动画
                        AppUtils.showTipPopup(view);

                        // Liking starts the like task and, like the unlike path, updates the view
                        // and the map at once. 2 becomes 3 and liked becomes true.
                        sendPraise(item.get("id").toString());

                        dinamic_praise.setBackgroundResource(R.drawable.praise_on);
                        int praise_counts= (Integer) item.get("totalLikers") + 1;
                        if (praise_counts>0){
                            AppHelper.setTextFromStringAndInt("", praise_counts,  praise_count);
                        }else {
                            praise_count.setText("");
                        }
                        item.put("liked",true);
                        item.put("totalLikers",praise_counts);
                    }
                }else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }

            }
        });

        // An empty summary hides the text view. Otherwise the helper makes it visible and fills it
        // from the map.
        if (StringUtils.isNotEmpty(item.get("summary").toString())){
            AppHelper.setMapValueToView(item,"summary",(TextView)
                    AppHelper.setChildVisibility(convertView,
                            R.id.read_me_text_item_context,View.VISIBLE,R.id.read_me_text_item_context));

        }else {
            convertView.findViewById(R.id.read_me_text_item_context).setVisibility(View.GONE);
        }

        // A tap on the text opens the comments screen for this item's id, with mainId as an extra;
        // it opens the tourist variant when there is no member id.
        convertView.findViewById(R.id.read_me_text_item_context).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
                    context.startActivity(AppHelper.putMapValueInIntent(item, "id", new Intent(context, ReadMeComments.class), "id").putExtra("mainid", mainId));
                }else {
                    context.startActivity(AppHelper.putMapValueInIntent(item, "id", new Intent(context, TourisReadMeComments.class), "id").putExtra("mainid", mainId));
                }
            }
        });
        // The delete button is kept INVISIBLE, so it still takes its space; its click listener
        // below stays attached.
        convertView.findViewById(R.id.me_context_item_delete).setVisibility(View.INVISIBLE);
        // With a member id, the long press posts the item and its position under the same code the
        // delete button uses. Without one, only the summary text is posted, under another code.
        // Returning false leaves the event unconsumed.
        convertView.findViewById(R.id.read_me_text_item_context).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
                    Message msg = new Message();
                    msg.what = 865;
                    msg.obj = item;
                    msg.arg1 = position;
                    handler.sendMessage(msg);
                }else {
                    Message msg = new Message();
                    msg.what = 865442;
                    msg.obj = item.get("summary").toString();
                    handler.sendMessage(msg);
                }
                return false;
            }
        });
        convertView.findViewById(R.id.me_context_item_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = new Message();
                msg.what = 865;
                msg.obj = item;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });

        // A positive duration shows the voice bar with a formatted length, and a tap on it posts a
        // play request. Zero or less hides the bar, and its old listener stays attached but cannot
        // be reached.
        int second=(int)item.get("second");
        if (second>0){
            relayoutvie_layout.setVisibility(View.VISIBLE);
            ((TextView)convertView.findViewById(R.id.dinamic_layout_voidov)).setText(StringUtils.formatSeconds(second+""));
            relayoutvie_layout.setOnClickListener(new View.OnClickListener() {//播放
                @Override
                public void onClick(View v) {
                    PlayVoid(item.get("voice").toString(),item);
                }
            });
        }else
            relayoutvie_layout.setVisibility(View.GONE);

        // The rating area is always hidden in this list.
        read_me_conext_adpter_pingfen_layout.setVisibility(View.GONE);

        convertView.findViewById(R.id.read_me_context_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops playback only if the player reports it is prepared, then opens the same
                // comments screen as the text tap.
                if (audioPlayer.prepared){
                    audioPlayer.stop();
                }
                if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
                    context.startActivity(AppHelper.putMapValueInIntent(item, "id", new Intent(context, ReadMeComments.class), "id").putExtra("mainid", mainId));
                }else {
                    context.startActivity(AppHelper.putMapValueInIntent(item, "id", new Intent(context, TourisReadMeComments.class), "id").putExtra("mainid", mainId));
                }
            }
        });

        //跳转
        convertView.findViewById(R.id.read_me_context_adpter_comm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioPlayer.prepared){
                    audioPlayer.stop();
                }
                if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
                    context.startActivity(AppHelper.putMapValueInIntent(item, "id", new Intent(context, ReadMeComments.class), "id").putExtra("mainid", mainId));
                }else {
                    context.startActivity(AppHelper.putMapValueInIntent(item, "id", new Intent(context, TourisReadMeComments.class), "id").putExtra("mainid", mainId));
                }
            }
        });

        // Builds a new full-screen popup on each tap, with a translucent dark background. Both
        // buttons get listener objects that receive this adapter and the window.
        convertView.findViewById(R.id.btn_shar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = layoutInflater.inflate(R.layout.read_me_comments_popwindwo, null);
                // 创建PopupWindow对象，指定宽度和高度
                view.setFocusable(true);
                PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // 设置颜色为半透明
                window.setBackgroundDrawable(new ColorDrawable(0xb0000000));

                view.findViewById(R.id.m2mmsg_pop_resend).setOnClickListener(new DismissPopupClickListener(ReadMeAdapter.this, window));
                view.findViewById(R.id.m2mmsg_pop_delete).setOnClickListener(new DismissPopupListener(ReadMeAdapter.this, window));
                // The window is made focusable before it is shown, so it takes input while
                // visible.
                window.setFocusable(true);
                window.showAtLocation(v, Gravity.CENTER, 0, 0);
            }
        });

        // Hidden first, then made visible as soon as lastSecComment parses as JSON, and hidden
        // again if a later field read fails.
        convertView.findViewById(R.id.read_me_context_adpter_layout_one).setVisibility(View.GONE);
        if (item.get("lastSecComment").toString()!=null){
            JSONObject jsonObject= null;
            try {
                jsonObject = new JSONObject(item.get("lastSecComment").toString());
                convertView.findViewById(R.id.read_me_context_adpter_layout_one).setVisibility(View.VISIBLE);
                ((TextView)convertView.findViewById(R.id.read_me_context_adpter_layout_one_name)).setText(jsonObject.getString("nickname").toString());
                ((TextView)convertView.findViewById(R.id.read_me_context_adpter_layout_one_time)).setText(StringUtils.formatCreateTime(jsonObject.getString("createTime").toString()));
                ((TextView)convertView.findViewById(R.id.read_me_context_adpter_layout_one_context)).setText(jsonObject.getString("comment").toString());
                String ad= MediaFiles.toImageUrl(jsonObject.getString("avatar").toString());
                if (StringUtils.isNotEmpty(jsonObject.getString("avatar"))){
                    Glide.with(context)
                            .load(ad).into((ImageView) convertView.findViewById(R.id.read_me_context_adpter_layout_one_icon));
                }else {
                    Glide.with(context)
                            .load(R.drawable.chan_icons)
                            .into((ImageView) convertView.findViewById(R.id.read_me_context_adpter_layout_one_icon));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                convertView.findViewById(R.id.read_me_context_adpter_layout_one).setVisibility(View.GONE);
            }
        }else convertView.findViewById(R.id.read_me_context_adpter_layout_one).setVisibility(View.GONE);

        // One entry is kept per position; re-binds of the same position overwrite it.
        StringUtils.recordRowHeight(heights, position, convertView, parent);
        return convertView;
    }

    /**
     * The unlike request for a reply id runs as a background task that holds this adapter.
     */
    public void cancellation(String id) {
        new UnlikeFmFollowTask(this,id).start2();
    }
    /**
     * The like request for a reply id runs as a background task that holds this adapter.
     */
    public void sendPraise(String id) {
        new LikeFmFollowTask(this,id).start2();
    }



    /**
     * Does not play anything itself. It posts a JSON string with the item id, a fixed type and the
     * download URL to the handler, so the host controls playback.
     */
    protected void PlayVoid(String url,final HashMap<String, Object>  data) {

        Message msg = handler.obtainMessage();
        JSONObject object = new JSONObject();
        // If a put fails, the exception is printed and the partly filled object is still sent.
        try {
            object.put("id",data.get("id").toString());
            object.put("type","READMEREPLY");
            object.put("url",MediaFiles.toDownloadUrl(url));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msg.obj = object.toString();
        msg.what = 98989899;
        handler.sendMessage(msg);

    }
}
