/*
 * Binds a RecyclerView list of radio stations held as JSONObjects: each row shows name, area,
 * language, a Glide-loaded avatar, a collect icon and an animated playing indicator. Taps are
 * passed to SendIndexClickListener and ListenedRadioCollectClickListener, which receive this
 * adapter and the row position. Whether a row shows the playing indicator depends on state outside
 * the row: selectedPosition, the static RadioListActivity.currentItem and the PlayService held by
 * PlayServiceHolder.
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

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.service.holder.PlayServiceHolder;
import com.bumptech.glide.Glide;

public class ListenedRadioListAdapter extends RecyclerView.Adapter {

    public List<JSONObject> items;
    public Activity activity;
    public Handler handler;
    /**
     * -1 means no selection; while it stays -1 no row shows the playing indicator, whatever the
     * service is doing.
     */
    public int selectedPosition = -1;

    public ListenedRadioListAdapter(Activity activity, List<JSONObject> items) {
        this.activity = activity;
        this.items = items;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RadioViewHolder viewHolder = (RadioViewHolder) holder;
        JSONObject item = items.get(position);
        try {
            viewHolder.radioNameText.setText(item.getString("name"));
            viewHolder.languageOneText.setText(item.getString("areaName"));
            viewHolder.languageTwoText.setText(item.getString("languageName"));
            // The stored avatar value is turned into a full image URL by MediaFiles before Glide
            // loads it into the row icon.
            String avatar = MediaFiles.toImageUrl(item.getString("avatar"));
            Glide.with(activity).load(avatar).into(viewHolder.radioIcon);

            // isCollection true shows collect_icon_off and false shows collect_icon_on; the same
            // flag goes to the collect listener so it knows the row's current state.
            final boolean isCollect = item.getBoolean("isCollection");
            if (isCollect) {
                viewHolder.collectIcon.setImageResource(R.drawable.collect_icon_off);
            } else {
                viewHolder.collectIcon.setImageResource(R.drawable.collect_icon_on);
            }

            // Listeners are replaced on every bind, so a recycled holder always carries the
            // position of the row it now shows.
            viewHolder.playLayout.setOnClickListener(new SendIndexClickListener(this, position));
            viewHolder.collectIcon.setOnClickListener(new ListenedRadioCollectClickListener(this, position, isCollect));
            // The indicator appears only when a selection exists, this row's id equals the id of
            // RadioListActivity.currentItem, the play service exists and it is playing; every
            // other path hides it. Example: selectedPosition 2, matching id and a playing service
            // give a visible, animating icon; the same row with the service paused gets INVISIBLE.
            if (selectedPosition != -1) {
                if (item.getString("id").equals(RadioListActivity.currentItem.getString("id"))) {
                    PlayService playService = PlayServiceHolder.SingletonHolder.instance.playService;
                    if (playService != null) {
                        if (playService.isPlaying()) {
                            viewHolder.playStyleIcon.setVisibility(View.VISIBLE);
                            viewHolder.playStyleIcon.setBackgroundResource(R.drawable.radio_play_img_bg);
                            // The background was just set to radio_play_img_bg, so it is read back
                            // as an AnimationDrawable and started so the icon animates.
                            AnimationDrawable animationDrawable = (AnimationDrawable) viewHolder.playStyleIcon.getBackground();
                            animationDrawable.start();
                        } else {
                            viewHolder.playStyleIcon.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        viewHolder.playStyleIcon.setVisibility(View.INVISIBLE);
                    }
                } else {
                    viewHolder.playStyleIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                viewHolder.playStyleIcon.setVisibility(View.INVISIBLE);
            }

        } catch (JSONException e) {
            // A missing key skips the rest of the bind, so the listeners and the indicator are
            // cleared here for a recycled holder.
            viewHolder.playLayout.setOnClickListener(null);
            viewHolder.collectIcon.setOnClickListener(null);
            viewHolder.playStyleIcon.setVisibility(View.INVISIBLE);
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = AppHelper.inflateLayout(parent, R.layout.radiolist_item_layout, parent, false);
        return new RadioViewHolder(itemView);
    }


    /**
     * Looks up each child view once per holder, so every bind reuses these references instead of
     * searching the view tree again.
     */
    public class RadioViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView radioIcon;
        public ImageView collectIcon;
        public ImageView playStyleIcon;
        public LinearLayout playLayout;
        public TextView radioNameText;
        public TextView languageOneText;
        public TextView languageTwoText;

        public RadioViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            this.radioIcon = (ImageView) itemView.findViewById(R.id.radio_icons);
            this.collectIcon = (ImageView) this.itemView.findViewById(R.id.img_collect_icon);
            this.playStyleIcon = (ImageView) this.itemView.findViewById(R.id.img_play_style);
            this.playLayout = (LinearLayout) this.itemView.findViewById(R.id.liear_layout_view);
            this.radioNameText = (TextView) this.itemView.findViewById(R.id.radio_name);
            this.languageOneText = (TextView) this.itemView.findViewById(R.id.radio_lan1);
            this.languageTwoText = (TextView) this.itemView.findViewById(R.id.radio_lan2);

        }
    }
}
