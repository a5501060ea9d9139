/*
 * Binds a list of student JSON records into grid cells, each showing a nickname, a native-language
 * name, an avatar and two icons, one for friendship and one for follow state. onBindViewHolder
 * reads each cell's fields from its record and attaches click listeners that receive both the
 * adapter and that record. showConfirmDialog asks for confirmation before UnfriendStudentTask runs
 * for a target id. The context, list and handler are public fields, and the adapter passes itself
 * to every listener and task it creates.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;

/**
 * Student Grid List
 *
 */
public class StudentGridAdapter extends RecyclerView.Adapter implements
        View.OnClickListener {

    /**
     * Used as the Glide request context and as the dialog builder's context.
     */
    public Context     context;
    public List<JSONObject> items;
    public Handler     handler;

    public StudentGridAdapter(List<JSONObject> items, Context context, Handler handler) {
        // computed but not used
        int cellWidth = (CommonUtils.getScreenWidth() - 30) / 3;

        this.context = context;
        this.items = items;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than causing a NullPointerException.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder view, int position) {
        // The cast holds because onCreateViewHolder only ever returns StudentViewHolder.
        final StudentViewHolder holder = (StudentViewHolder) view;
        final JSONObject item = items.get(position);

        // If a field is missing or has the wrong type, binding stops at that step, so a recycled
        // cell can keep text, images or listeners from an earlier item.
        try{
            holder.nicknameView.setText(item.getString("studentNickname"));
            JSONObject studentNativeLang;
            // The language must be a nested object with its own "name" field, not a plain string.
            studentNativeLang = item.getJSONObject("studentNativeLang");
            holder.languageView.setText(studentNativeLang.getString("name"));

            // A fresh listener is built on each bind so that a click acts on the record now shown,
            // not on the one first bound to this recycled view.
            holder.container.setOnClickListener(new TeacherHomeClickListener(this,item));

            String imageUrl = MediaFiles.toImageUrlSafe(item.getString("studentAvatar"));
            // Loading is skipped for an empty URL, and the avatar view is cleared instead.
            if(StringUtils.isNotEmpty(imageUrl)){
                // Glide.with(context) ties the request to that context's lifecycle, and loading
                // into the same view replaces any earlier request.
                Glide.with(context).load(imageUrl).into(holder.avatarView);
            }else{
                holder.avatarView.setImageDrawable(null);
            }

            // There are three friend states. When friendShip is true, isSendFriendInvitation is
            // never read. A pending invitation changes the icon and removes any listener here.
            if(item.getBoolean("friendShip")){
                holder.friendIcon.setImageResource(R.drawable.shihaoyouafdf);
                holder.friendIcon.setOnClickListener(new UnfriendClickListener(this,item));
            }else{
                if(item.getBoolean("isSendFriendInvitation")){
                    holder.friendIcon.setImageResource(R.drawable.meiyoutongyiadf);
                    // The null listener is needed because a recycled holder may still carry an
                    // invite or unfriend listener from the item it showed before.
                    holder.friendIcon.setOnClickListener(null);
                }else{
                    holder.friendIcon.setImageResource(R.drawable.bushihaoyoua);
                    holder.friendIcon.setOnClickListener(new InviteStudentFriendClickListener(this,item));
                }
            }

            // likeShip only chooses the icon, and the same listener is attached in both states.
            if(item.getBoolean("likeShip")){
                holder.followIcon.setImageResource(R.drawable.yiuganzhuaaaaaa);
            }else{
                holder.followIcon.setImageResource(R.drawable.weiguanzhuaaaaa);
            }

            holder.followIcon.setOnClickListener(new LikeShipClickListener(this,item));
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each view type gets the same holder and layout.
        return createHolder(viewGroup);
    }

    @Override
    public void onClick(final View v) {
    }

    public StudentViewHolder createHolder(ViewGroup convertView) {
        View view = AppHelper.inflateLayout(convertView, R.layout.xuesheng_chat_grid_view_item,convertView, false);
        return new StudentViewHolder(view);
    }

    /**
     * Views are looked up once per holder, so rebinding a recycled cell needs no repeated
     * findViewById calls.
     */
    public class StudentViewHolder extends RecyclerView.ViewHolder{
        public TextView nicknameView,languageView;
        public CircleImageView    avatarView;
        public LinearLayout container;
        public ImageView friendIcon,followIcon;
        public StudentViewHolder(View view) {
            super(view);
            this.avatarView        = (CircleImageView) view.findViewById(R.id.fsdafgdfgsdgdfgfg);
            this.nicknameView      = (TextView) view.findViewById(R.id.fasdfsanmae);
            this.languageView      = (TextView) view.findViewById(R.id.fsadfsanmaefefs);
            this.followIcon    = (ImageView) view.findViewById(R.id.fasdfsdafsdguayu);
            this.friendIcon    = (ImageView) view.findViewById(R.id.fasdfsdafsdghaoyou);
            this.container    = (LinearLayout) view.findViewById(R.id.fasdfasfsdfsdfd);
        }
    }


    /**
     * Confirming starts UnfriendStudentTask for targetId and then dismisses the dialog. Cancelling
     * only dismisses it.
     */
    public void showConfirmDialog(String message,String targetId){
        AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(this.context, R.style.newdialgsss),false);
        Window window = dialog.getWindow();
        // The dialog's window content is replaced after the dialog is created, so the findViewById
        // calls below only work after this line.
        window.setContentView(R.layout.alertdialog_activity);
        // 文本内容
        TextView amiNo = (TextView) window.findViewById(R.id.alerdialg_text);
        amiNo.setText(message);
        View ami_yes = window.findViewById(R.id.queren);
        View ami_close = window.findViewById(R.id.quxiaos);
        ami_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ami_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task receives the adapter and targetId, and the dialog closes right after
                // the task starts without waiting for it to finish.
                new UnfriendStudentTask(StudentGridAdapter.this,targetId).start2();
                dialog.dismiss();
            }
        });

    }


}
