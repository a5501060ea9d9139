/*
 * Binds a list of user JSON objects into ranked rows that show a number or rank, a nickname, an
 * avatar and a score. onBindViewHolder picks the row number from rankMode and the position, and
 * lets a rank field in the data override it. It then fills the other fields that are present and
 * attaches a click listener that gets this adapter and the row's object. Views come from
 * hot_home_user_item_layout through createUserHolder.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import com.bumptech.glide.Glide;

/**
 * 热门用户的适配器类
 *
 */
public class HotUserAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public Context context;
    public List<JSONObject> users = new ArrayList<>();
    /**
     * When true, row 0 is set apart with a divider and shows its rank field, and later rows are
     * numbered from their own position; when false, rows count from 1.
     */
    public boolean rankMode = false;

    /**
     * 构造方法初始化
     */
    public HotUserAdapter(Context ctx, List<JSONObject> users) {

        this.context = ctx;
        this.users = users;
    }

    /**
     * 返回Item的数据个数
     */
    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * 绑定数据和控件
     * @param position 为当前的Item位置
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder parent, int position) {
        UserViewHolder holder = (UserViewHolder) parent;
        JSONObject args = users.get(position);
        // In rankMode a missing "rank" on row 0 throws JSONException. That skips every field after
        // it in this block, leaving the recycled row's old name, avatar and score.
        try {
            if (rankMode) {
                if (position == 0) {
                    holder.rankView.setText(args.getString("rank"));
                    holder.dividerView.setVisibility(View.VISIBLE);
                } else {
                    // Position 3 shows "3", because row 0 is not counted in rank mode.
                    holder.rankView.setText("" +position);
                    holder.dividerView.setVisibility(View.GONE);
                }
            } else {
                holder.dividerView.setVisibility(View.GONE);
                // Without rank mode, position 0 shows "1".
                holder.rankView.setText("" + (position + 1));
            }

            // The rank field, when present, replaces the number set above; the caller puts tied
            // scores at the same rank there.
            if (args.has("rank"))
                holder.rankView.setText(args.getString("rank"));
            // A missing nickname or score leaves the recycled row's text in place; only the avatar
            // is cleared.
            if (args.has("nickname"))
                holder.nameView.setText(args.getString("nickname"));
            // With no avatar key, or an empty URL, the image from the recycled row is cleared.
            holder.avatarView.setImageDrawable(null);
            if (args.has("avatar")) {
                String avatar = MediaFiles.toImageUrlSafe(args.getString("avatar").toString());
                if (StringUtils.isNotEmpty(avatar))
                    Glide.with(this.context).load(avatar).into(holder.avatarView);
            }
            if (args.has("score"))
                holder.scoreView.setText(args.getString("score"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set outside the try, so the row stays clickable even when a field above failed to parse.
        holder.itemLayout.setOnClickListener(new HotUserIntroductionClickListener(this,args));
    }

    /**
     * 返回ViewHolder对象
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createUserHolder(parent);
    }

    /**
     * 返回Item布局和解析控件
     */
    public UserViewHolder createUserHolder(ViewGroup parent) {
        // attachToRoot is false; the RecyclerView attaches the row itself.
        View view = AppHelper.inflateLayout(parent, R.layout.hot_home_user_item_layout, parent, false);
        return new UserViewHolder(view);
    }

    /**
     * ViewHolder的内部类
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        public TextView scoreView;
        public ImageView avatarView;
        public TextView rankView;
        public View dividerView;
        public TextView nameView;
        public LinearLayout itemLayout;

        /**
         * 初始化控件
         */
        public UserViewHolder(View itemView) {
            // Looks each view up once; the casts must match the layout's element types.
            super(itemView);

            this.nameView = (TextView) itemView.findViewById(R.id.textView8);
            this.itemLayout = (LinearLayout) itemView.findViewById(R.id.home_user_item_layoutss);
            this.scoreView = (TextView) itemView.findViewById(R.id.text_jifen);
            this.avatarView = (ImageView) itemView.findViewById(R.id.img_iconss);
            this.rankView = (TextView) itemView.findViewById(R.id.text_index);
            this.dividerView = itemView.findViewById(R.id.hot_home_view_line);

        }

    }


    @Override
    public void onClick(View v) {

    }
}
