/*
 * Lists groups as RecyclerView rows, each showing an avatar from "faceUrl", a "name" and a member
 * count. A row whose count has reached MainStartupHelper.maxGroupCount shows a "full" label and
 * hides its icon. Other rows show the raw count and the icon. Each bound row gets a
 * GroupClickListener built from its JSON object.
 */
package app.feed.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.chat.base.MainStartupHelper;
import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.fennodex.core.AppLog;
import com.bumptech.glide.Glide;

public class MemberListAdapter extends RecyclerView.Adapter {
    public List<JSONObject> items;
    public List<JSONObject> pendingItems;
    public boolean expanded = false;

    public Context context;

    public MemberListAdapter(List<JSONObject> items, Context context) {
        this.context = context;

        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = AppHelper.inflateLayout(parent, R.layout.afdsfdsfmeactperview, parent, false);

        return new MemberViewHolder(itemView);
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder {

        public TextView countText;
        public TextView nameText;
        public ImageView avatarImage;
        public ImageView iconImage;
        public LinearLayout rowLayout;

        public MemberViewHolder(View itemView) {
            super(itemView);
            this.countText = (TextView) itemView.findViewById(R.id.afdsafasfnmmuyuae);
            this.nameText = (TextView) itemView.findViewById(R.id.afdsafasfnmae);
            this.avatarImage = (ImageView) itemView.findViewById(R.id.cigerfafivew);
            this.iconImage = (ImageView) itemView.findViewById(R.id.img_member_icon);
            this.rowLayout = (LinearLayout) itemView.findViewById(R.id.asdfasdfewsdf);
        }
    }

    /**
     * Logs each item's JSON, then fills the avatar, name and count in that order.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MemberViewHolder personHolder = (MemberViewHolder) holder;
        JSONObject item = this.items.get(position);
        try {
            AppLog.logInfo("_____onBindViewHolder___", item.toString());
            String photoUrl = MediaFiles.toImageUrl(item.getString("faceUrl"));
            Glide.with(context)
                    .load(photoUrl).into(personHolder.avatarImage);
            personHolder.nameText.setText(item.getString("name"));
            // The test is >=, so with a limit of 50, counts of 50 and 51 both show the full label,
            // while 49 shows "49" with the icon.
            if (item.getInt("count") >= MainStartupHelper.maxGroupCount) {
                personHolder.countText.setText(R.string.Fullllll);
                // Visibility is set in both branches because holders are recycled; without that, a
                // row could keep the hidden icon of a full group it showed earlier.
                personHolder.iconImage.setVisibility(View.GONE);
            } else {
                personHolder.countText.setText(item.getString("count"));
                personHolder.iconImage.setVisibility(View.VISIBLE);

            }


            // A fresh listener per bind ties the click to the group now shown in this row.
            personHolder.rowLayout.setOnClickListener(new GroupClickListener(this, item));
        } catch (JSONException e) {
            // A missing key is only printed, so the row keeps whatever was set before the failing
            // field.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

}
