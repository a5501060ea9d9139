/*
 * Binds a list of post maps to list rows, each showing author, time, text, avatar, like and
 * comment counts, and the latest comment parsed from a JSON string. Taps on the avatar, like
 * button, text or whole row first check for a member id and otherwise send the user to login or to
 * a tourist screen. The like button changes the icon and the row map's "likers" and "liked" values
 * at once and starts a request task, so the map stays the source the next bind reads. A long press
 * on the text only reports the position through the handler that the owner assigns.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationcriticismActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.trans.TouriTranslationcriticismActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils;

public  class PostAdapter extends BaseAdapter {
    public Context context;
    /**
     * Row data. Each map must hold "nickname", "createTime", "content", "avatar", "likers" and
     * "comments" as Integer, "liked" as Boolean, "id" and "lastSecComment", plus "memberId" for
     * avatar taps, or the binds below throw.
     */
    public     List<HashMap<String,Object>> items;
    /**
     * One measured height is appended per getView call, in call order, so this list grows with
     * every rebind rather than holding one entry per position.
     */
    public List<Integer> itemHeights = new ArrayList<Integer>();

    /**
     * Assigned from outside. It must be set before any long press on a row's text, because the
     * long-press listener reads it without a null check.
     */
    public Handler handler;
    /**
     * Passed unchanged as the "mainid" extra to both detail screens.
     */
    public  String  mainId;
    public PostAdapter(Context context, List<HashMap<String,Object>> data) {
        this.context = context;
        this.items = data;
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
        // Positions double as ids, so an id only stays tied to the same post while the list is not
        // reordered.
        return position;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflated only when there is no recycled view. The steps below set text, images and
            // listeners again for this position.
            view = LayoutInflater.from(context).inflate(R.layout.ssayontext_layout, null);
        }
        // Every listener below captures this same map instance, so changes made by the like
        // handler are seen by later binds of this row.
        final HashMap map=items.get(position);

        final android.widget.TextView aliasz = (android.widget.TextView) AppHelper.setChildVisibility(view,R.id.ssayontext_correcting,View.GONE,R.id.read_me_context_item_name);
        aliasz.setText(map.get("nickname").toString());
        final android.widget.TextView time = (android.widget.TextView) view.findViewById(R.id.read_me_context_time);
        time.setText( StringUtils.formatTime(map.get("createTime").toString()));
        final android.widget.TextView contentText = (android.widget.TextView) view.findViewById(R.id.read_me_text_item_context);
        contentText.setText(map.get("content").toString());

        //长按时把位置发给 handler
        view.findViewById(R.id.read_me_text_item_context).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the click listener on the same view
                // does not fire when the finger lifts.
                Message message = handler.obtainMessage();
                message.what = 234324;
                message.obj = position;
                handler.sendMessage(message);
                return true;
            }
        });

        // An empty URL falls back to the bundled chan_icons drawable, which also replaces any
        // avatar that a recycled view still shows.
        String url = MediaFiles.toImageUrlSafe(map.get("avatar").toString());
        if (StringUtils.isNotEmpty(url)) {
            Glide.with(context).load(url).into((ImageView) view.findViewById(R.id.read_me_context_item_icon));
        } else {
            Glide.with(context).load(R.drawable.chan_icons).into((ImageView) view.findViewById(R.id.read_me_context_item_icon));
        }

        //跳转个人页面
        view.findViewById(R.id.read_me_context_item_icon).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A non-empty member id from Application.instance2 is the login test that each tap
                // handler in this row uses.
                if(StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
                    Intent it = new Intent(context, IntroductionActivity.class);
                    AppHelper.putMapValueInIntent(map,"memberId",it,"id");
                    context.startActivity(it);
                }else {
                    Intent intent =  new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        final android.widget.TextView praiseCountText = (android.widget.TextView) view.findViewById(R.id.praise_count);
        final Button btn = (Button) view.findViewById(R.id.dinamic_praise);
        // A count of zero shows an empty label instead of "0"; the else branches also clear text
        // left over from a recycled row.
        int pCount= (int) map.get("likers");
        if (pCount > 0) {
            praiseCountText.setText(pCount+"");
            praiseCountText.setTag(position);
        } else {
            praiseCountText.setText("");
        }
        final android.widget.TextView comments = (android.widget.TextView) view.findViewById(R.id.dinmic_layout_comments);
        int  cCount= (int) map.get("comments");
        if (cCount > 0) {
            comments.setText( cCount+"");
            comments.setTag(position);
        } else {
            comments.setText("");
        }

        // The icon reflects the stored flag at bind time; the click handler below reads the flag
        // again instead of using this local.
        boolean Liked= (boolean) map.get("liked");
        if(Liked){
            btn.setBackgroundResource(R.drawable.praise_on);
        }else {
            btn.setBackgroundResource(R.drawable.btn_praise_bg);
        }

        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //如果已经登陆
                if(StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
                    // The flag is read from the map on each tap, not taken from the bind-time
                    // value, so repeated taps alternate between unlike and like.
                    boolean Likeds= (boolean) map.get("liked");
                    if (Likeds) {//如果点击过
                        // The icon and count change right away, before the outcome of the request
                        // is known.
                        new UnlikeTranslatedTask(PostAdapter.this,map.get("id").toString()).start2();//请求!
                        btn.setBackgroundResource(R.drawable.btn_praise_bg);
                        // The shown count is derived from the stored "likers", which is then
                        // rewritten with the new count. For example, likers 1 gives 0 and clears the label.
                        int pCount = (int) map.get("likers");
                        int i = pCount - 1;
                        map.put("likers", i);
                        if (i > 0) {
                            AppHelper.setTextFromStringAndInt("", i, praiseCountText);
                        } else {
                            praiseCountText.setText("");
                        }
                        map.put("liked", false);
                    } else {//没有点过
                        //点赞
                        AppUtils.showTipPopup(arg0);
                        new LikeTranslatedTask(PostAdapter.this,map.get("id").toString()).start2();//请求!
                        btn.setBackgroundResource(R.drawable.praise_on);
                        int pCount = (int) map.get("likers");
                        // For example, likers 4 becomes 5 and the label shows 5.
                        int i = pCount + 1;
                        map.put("likers", i);
                        if (i > 0) {
                            AppHelper.setTextFromStringAndInt("", i, praiseCountText);
                        } else {
                            praiseCountText.setText("");
                        }

                        map.put("liked", true);
                    }
                }else {
                    Intent intent =  new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });


        // Tapping the text and tapping the whole row open the same detail screen. Members go to
        // TranslationcriticismActivity and others to the tourist version, both with the row "id"
        // and mainId.
        view.findViewById(R.id.read_me_text_item_context).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果已经登陆
                if(StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
                    context.startActivity(AppHelper.putMapValueInIntent(map,"id",new Intent(context, TranslationcriticismActivity.class),"id").putExtra("mainid",mainId));

                }else {
                    context.startActivity(AppHelper.putMapValueInIntent(map,"id",new Intent(context, TouriTranslationcriticismActivity.class),"id").putExtra("mainid",mainId));
                }
            }
        });

        //整体布局点击进入详情
        view.findViewById(R.id.read_me_context_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果已经登陆
                if(StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
                    context.startActivity(AppHelper.putMapValueInIntent(map,"id",new Intent(context, TranslationcriticismActivity.class),"id").putExtra("mainid",mainId));

                }else {
                    context.startActivity(AppHelper.putMapValueInIntent(map,"id",new Intent(context, TouriTranslationcriticismActivity.class),"id").putExtra("mainid",mainId));
                }
            }
        });

        //获取第一条评论
        final  View layout = view.findViewById(R.id.read_me_context_adpter_layout_one);
        // Hidden first so a recycled row never keeps the previous post's comment. It becomes
        // visible once the string parses as JSON, and is hidden again if a field read fails.
        layout.setVisibility(View.GONE);
        if (map.get("lastSecComment").toString() != null) {
            try {
            // A string that is not JSON, such as an empty one, throws JSONException here, and the
            // catch keeps the block hidden.
            JSONObject jsonObject = new JSONObject(map.get("lastSecComment").toString());
                layout.setVisibility(View.VISIBLE);
                final android.widget.TextView name = (android.widget.TextView) view.findViewById(R.id.read_me_context_adpter_layout_one_name);
                // Any missing key among nickname, createTime, comment and avatar makes getString
                // throw, which hides the whole block.
                name.setText(jsonObject.getString("nickname").toString());

                final android.widget.TextView timeOne = (TextView) view.findViewById(R.id.read_me_context_adpter_layout_one_time);
                timeOne.setText( StringUtils.formatTime(jsonObject.getString("createTime").toString()));

                final android.widget.TextView contextOne = (TextView) view.findViewById(R.id.read_me_context_adpter_layout_one_context);
                contextOne.setText(jsonObject.getString("comment").toString());
                // Uses the same empty-URL fallback to chan_icons as the post avatar.
                String iconurl = MediaFiles.toImageUrlSafe(jsonObject.getString("avatar").toString());
                if (StringUtils.isNotEmpty(iconurl)) {
                    Glide.with(context).load(iconurl).into((ImageView) view.findViewById(R.id.read_me_context_adpter_layout_one_icon));
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into((ImageView) view.findViewById(R.id.read_me_context_adpter_layout_one_icon));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                layout.setVisibility(View.GONE);
            }
        }else {
            layout.setVisibility(View.GONE);
        }
        // getMeasuredHeight returns the height from the view's last measure pass, which is 0 for a
        // newly inflated view that has never been measured.
        itemHeights.add(view.getMeasuredHeight());
        return view;

    }

}
