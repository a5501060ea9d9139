/*
 * List adapter that fills one contest participant row per JSONObject. It loads the avatar and
 * video cover through Glide and sets the nickname, formatted creation time, like count, prize
 * label and prize amount. Views are looked up in the row on every bind, and a recycled row is
 * reused when one is passed in.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ParticipantListAdapter extends BaseAdapter {
    public Context context;
    public List<JSONObject> participantsList;

    public ParticipantListAdapter(Context context, List<JSONObject> participantsList) {
        this.context = context;
        this.participantsList = participantsList;
    }

    @Override
    public int getCount() {
        return participantsList.size();
    }

    @Override
    public Object getItem(int position) {
        return participantsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps the previous participant's values until each one is overwritten
        // below.
        View participantsItem = convertView;

        if (participantsItem == null) {
            //填充布局
            participantsItem = LayoutInflater.from(this.context).inflate(R.layout.ls_partivipating_adpter_item, null);
        }

        final JSONObject item = participantsList.get(position);

        try {
            // An empty avatar url loads the placeholder drawable instead, so a recycled row does
            // not keep the previous user's image.
            String avatar = MediaFiles.toImageUrlSafe(item.getString("avatar").toString());
            if(StringUtils.isNotEmpty(avatar)){
                Glide
                        .with(context)
                        .load(avatar)
                        .into((CircleImageView) participantsItem.findViewById(R.id.img_user_icon));
            }else{
                Glide
                        .with(context)
                        .load(R.drawable.chan_icons)
                        .into((CircleImageView) participantsItem.findViewById(R.id.img_user_icon));
            }

            // The cover string is loaded as given, without the url conversion applied to the
            // avatar; an empty cover also falls back to the placeholder.
            String videoCover = item.getString("videoCover");
            if(StringUtils.isNotEmpty(videoCover)){
                Glide
                        .with(context)
                        .load(videoCover)
                        .into((ImageView) participantsItem.findViewById(R.id.img_video_icon));
            }else {
                Glide
                        .with(context)
                        .load(R.drawable.chan_icons)
                        .into((ImageView) participantsItem.findViewById(R.id.img_video_icon));
            }

            ((TextView) participantsItem.findViewById(R.id.lspar_text_name)).setText(item.getString("nickname"));
            ((TextView) participantsItem.findViewById(R.id.text_tiemss)).setText(StringUtils.formatTimestamp(item.getString("createTime")));
            ((TextView) participantsItem.findViewById(R.id.text_perssfdf_count)).setText(item.getString("likeCount"));

            // isEnd 0 shows the estimated-prize label and any other value shows the awarded label.
            // Example for the amount line: money 10 and moneyUSD 1.4 produce 10, the RMB label, "
            // ( ≈1.4", the USD label and " )".
            int isEnd = item.getInt("isEnd");
            if(isEnd==0){
                ((TextView) participantsItem.findViewById(R.id.partivit_mated)).setText(R.string.Estimatedprize);
            }else {
                ((TextView) participantsItem.findViewById(R.id.partivit_mated)).setText(R.string.Prizeawarded);
            }
            ((TextView) participantsItem.findViewById(R.id.partivit_monery)).setText(item.getString("money")+this.context.getString(R.string.RMB)+" ( ≈"+item.getString("moneyUSD")+this.context.getString(R.string.USD)+" )");
        } catch (JSONException e) {
            // Any missing key ends the binding here, leaving the later fields as they were in the
            // recycled row.
            e.printStackTrace();
        }

        return participantsItem;
    }
}
