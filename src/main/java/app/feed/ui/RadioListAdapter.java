/*
 * Binds radio stations, each held as a JSONObject, to RecyclerView rows showing the name, area,
 * language, avatar and a collect icon. Each bind attaches a row click listener and a collect
 * listener that both receive the row position. The sound animation is shown only when playPosition
 * is not -1, the row's "id" equals the id of RadioListActivity.currentItem, and the shared
 * PlayService exists and is playing. Every other row has its play icon hidden.
 */
package app.feed.ui;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.radio.RadioListActivity;
import com.garvira.fennodex.util.play.PlayService;

import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import app.service.holder.PlayServiceHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioListAdapter extends RecyclerView.Adapter {
    public Handler handler;
    public Activity activity;
    public List<JSONObject> items;
    /**
     * -1 means nothing is playing. Any other value only turns on the id check in onBindViewHolder,
     * because the playing row is found by its id, not by this index.
     */
    public int playPosition=-1;

    public RadioListAdapter(Activity activity, List<JSONObject> items) {
        super();
        this.activity = activity;
        this.items = items;
    }

    /**
     * Looks up the child views once per inflated row, so rebinding a recycled row does not search
     * the view tree again.
     */
    public class RadioViewHolder extends RecyclerView.ViewHolder{
        public View rootView;
        public ImageView icon,collectIcon,playIcon;
        public LinearLayout itemLayout;
        public TextView nameText,language1Text,language2Text;
        public RadioViewHolder(View rootView) {
            super(rootView);
            this.rootView=rootView;
            this.icon=(ImageView)rootView.findViewById(R.id.radio_icons);
            this.collectIcon=(ImageView)this.rootView.findViewById(R.id.img_collect_icon);
            this.playIcon=(ImageView)this.rootView.findViewById(R.id.img_play_style);
            this.itemLayout=(LinearLayout)this.rootView.findViewById(R.id.liear_layout_view);
            this.nameText=(TextView)this.rootView.findViewById(R.id.radio_name);
            this.language1Text=(TextView)this.rootView.findViewById(R.id.radio_lan1);
            this.language2Text=(TextView)this.rootView.findViewById(R.id.radio_lan2);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns RadioViewHolder.
        RadioViewHolder viewHolder=(RadioViewHolder) holder;
        final JSONObject item=items.get(position);
        // Any missing key aborts the rest of this bind. The catch then clears the listeners and
        // the play indicator, so the holder does not keep the previous row's.
        try {
            viewHolder.nameText.setText(item.getString("name"));
            viewHolder.language1Text.setText(item.getString("areaName"));
            viewHolder.language2Text.setText(item.getString("languageName"));
            String url = MediaFiles.toImageUrl(item.getString("avatar"));
            Glide.with(activity).load(url).into(viewHolder.icon);//设置图标

            final boolean isCollection=item.getBoolean("isCollection");
            if(isCollection){
                viewHolder.collectIcon.setImageResource(R.drawable.collect_icon_off);
            }else{
                viewHolder.collectIcon.setImageResource(R.drawable.collect_icon_on);
            }
            // The listeners are replaced on every bind, so a recycled holder never keeps the
            // position of the row it showed before.
            viewHolder.itemLayout.setOnClickListener(new IndexClickListener(this, position));
            //收藏、取消收藏
            viewHolder.collectIcon.setOnClickListener(new CollectClickListener(this, position, isCollection));
            /**
             * 控制电台播放的声音动画效果
             * */
            if(playPosition!=-1){
                // If currentItem lacks "id", this throws JSONException and the catch hides the
                // icon. If currentItem is null, it throws a NullPointerException instead.
                if (item.getString("id").equals(RadioListActivity.currentItem.getString("id"))){//看当前这一项是否为正在播放的
                    PlayService playService = PlayServiceHolder.SingletonHolder.instance.playService;
                    if (playService != null) {
                        if(playService.isPlaying()){
                            viewHolder.playIcon.setVisibility(View.VISIBLE);
                            viewHolder.playIcon.setBackgroundResource(R.drawable.radio_play_img_bg);
                            // The cast works only because the background was just set to
                            // radio_play_img_bg, which must be an animation-list drawable.
                            AnimationDrawable animations = (AnimationDrawable) viewHolder.playIcon.getBackground();
                            animations.start();//开启动画
                        }else{
                            // A paused or stopped service hides the indicator even on the current
                            // station's row.
                            viewHolder.playIcon.setVisibility(View.INVISIBLE);
                        }
                    }else{
                        viewHolder.playIcon.setVisibility(View.INVISIBLE);//播放按钮不显示
                    }
                }else{//不是正常播放的就将播放按钮隐藏
                    viewHolder.playIcon.setVisibility(View.INVISIBLE);//播放按钮不显示
                }


            }else{//没有可播放的电台了将播放按钮隐藏
                viewHolder.playIcon.setVisibility(View.INVISIBLE);;
            }
        } catch (JSONException e) {
            viewHolder.itemLayout.setOnClickListener(null);
            viewHolder.collectIcon.setOnClickListener(null);
            viewHolder.playIcon.setVisibility(View.INVISIBLE);
            e.printStackTrace();
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves the view unattached, because the RecyclerView attaches each row
        // itself.
        View rootView = AppHelper.inflateLayout(parent, R.layout.radiolist_item_layout, parent, false);
        return new RadioViewHolder(rootView);
    }

}
