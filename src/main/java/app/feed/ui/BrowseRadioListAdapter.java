/*
 * Binds radio-station JSON objects to list rows: name, area and language text, an avatar loaded
 * through Glide, a collection icon and an animated playing indicator. Each bind attaches a
 * MessagePostClickListener to the row container and a CollectToggleClickListener, carrying the
 * row's collection flag, to the collection icon; both receive this adapter and the bound position.
 * The indicator depends on playingPosition, on the id of RadioListActivity.currentItem and on the
 * shared PlayService from PlayServiceHolder. It changes only when a row is bound again.
 */
package app.feed.ui;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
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

import java.util.List;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.service.holder.PlayServiceHolder;
import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowseRadioListAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<JSONObject> items;
    /**
     * -1 hides the indicator on every row. Any other value only enables the id comparison in
     * onBindViewHolder, and that comparison picks the row, so this number is never compared with a
     * position.
     */
    public int playingPosition = -1;
    public Handler handler;


    public BrowseRadioListAdapter(Activity activity, List<JSONObject> items) {
        this.activity = activity;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only RadioViewHolder instances.
        RadioViewHolder holders = (RadioViewHolder) holder;
        final JSONObject jsonObject = items.get(position);

        try {
            holders.nameView.setText(jsonObject.getString("name"));
            holders.areaView.setText(jsonObject.getString("areaName"));

            holders.languageView.setText(jsonObject.getString("languageName"));

            // The avatar field is turned into a full URL by MediaFiles.toImageUrl.
            // Glide.with(activity) ties the load to the activity's lifecycle, and loading into a
            // recycled ImageView replaces the load still pending for the station it showed before.
            String url = MediaFiles.toImageUrl(jsonObject.getString("avatar"));
            Glide.with(activity).load(url).into(holders.iconView);

            boolean isCollect = jsonObject.getBoolean("isCollection");
            if (isCollect) {
                //true为已收藏的标志
                holders.collectIcon.setImageResource(R.drawable.collect_icon_off);
            } else {
                //false为未收藏的标志
                holders.collectIcon.setImageResource(R.drawable.collect_icon_on);
            }

            holders.container.setOnClickListener(new MessagePostClickListener(this, position));
            // The listener receives the collection flag as it was at bind time, so a change to the
            // record is seen only after the row is bound again.
            holders.collectIcon.setOnClickListener(new CollectToggleClickListener(this, position, isCollect));

            // Every branch below sets the visibility of playIcon, so a recycled holder cannot keep
            // showing the indicator of the station it displayed before.
            if (playingPosition != -1) {
                // The playing row is found by matching its id with the id of
                // RadioListActivity.currentItem. If currentItem has no id key, the JSONException
                // goes to the catch below.
                if (jsonObject.getString("id").equals(RadioListActivity.currentItem.getString("id"))) {
                    PlayService service = PlayServiceHolder.SingletonHolder.instance.playService;
                    if (service != null) {
                        if (service.isPlaying()) {
                            holders.playIcon.setVisibility(View.VISIBLE);
                            // The background has to be set before it is read back. The cast
                            // requires radio_play_img_bg to be a frame animation, and start() runs
                            // its frames while the service reports playback.
                            holders.playIcon.setBackgroundResource(R.drawable.radio_play_img_bg);
                            Drawable frameImg = holders.playIcon.getBackground();
                            AnimationDrawable drawable = (AnimationDrawable) frameImg;
                            drawable.start();
                        } else {
                            // A service that exists but is paused hides the indicator, just as a
                            // missing service does in the else below.
                            holders.playIcon.setVisibility(View.INVISIBLE);
                        }

                    } else {
                        holders.playIcon.setVisibility(View.INVISIBLE);
                    }
                } else {
                    //播放图片隐藏
                    holders.playIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                holders.playIcon.setVisibility(View.INVISIBLE);
            }

        } catch (JSONException e) {
            // A missing key skips the rest of the bind, including the indicator handling, so the
            // listeners and the indicator are cleared here for a recycled holder.
            holders.container.setOnClickListener(null);
            holders.collectIcon.setOnClickListener(null);
            holders.playIcon.setVisibility(View.INVISIBLE);
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = AppHelper.inflateLayout(parent, R.layout.radiolist_item_layout, parent, false);
        return new RadioViewHolder(v);
    }

    public class RadioViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public LinearLayout container;
        public ImageView iconView, collectIcon, playIcon;
        public TextView nameView, areaView, languageView;

        public RadioViewHolder(View v) {
            super(v);
            itemView = v;
            iconView = (ImageView) v.findViewById(R.id.radio_icons);
            collectIcon = (ImageView) itemView.findViewById(R.id.img_collect_icon);
            playIcon = (ImageView) itemView.findViewById(R.id.img_play_style);
            container = (LinearLayout) itemView.findViewById(R.id.liear_layout_view);
            nameView = (TextView) itemView.findViewById(R.id.radio_name);
            areaView = (TextView) itemView.findViewById(R.id.radio_lan1);
            languageView = (TextView) itemView.findViewById(R.id.radio_lan2);
        }

    }


}
