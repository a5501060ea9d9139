/*
 * Fills a message row with the sender's IM profile once the lookup returns. onSuccess shows the
 * nickname and loads the avatar with Glide into the left avatar and into the avatar images inside
 * the topic, share and left share views. It then tags the left avatars so that clicks and long
 * presses go to the adapter passed in. onError only logs the code and text.
 */
package app.chat.adapter;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import app.chat.message.ChatMessage;
import app.fennodex.core.AppLog;

public class PeerProfileCallback implements TIMValueCallBack {
    public final ChatMessageAdapter holder;
    public final ChatMessage message;

    public PeerProfileCallback(ChatMessageAdapter holder, ChatMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onError(int i, String s) {
        AppLog.logError("____getPeergetPeer_____",i+"_______"+s);    }

    @Override
    public void onSuccess(Object o) {
        TIMUserProfile UserProfile =   (TIMUserProfile) o;
        AppLog.logError("____getPeergetPeer_____",UserProfile.getFaceUrl()+
                "_______"+UserProfile.getNickName()+"_________"+UserProfile.getIdentifier());
        String facelimage = UserProfile.getFaceUrl();

        // Relative avatar paths are turned into full image URLs
        if (!facelimage.startsWith("http")) {
            facelimage = MediaFiles.toImageUrl(UserProfile.getFaceUrl());
        }
        AppLog.logError("____getPeergetPeer___1__",facelimage+"___________"+UserProfile.getFaceUrl()+
                "_______"+UserProfile.getNickName()+"_________"+UserProfile.getIdentifier());

        // The sender name is shown only after a profile has arrived.
        holder.holder.senderName.setVisibility(View.VISIBLE);
        holder.holder.senderName.setText(UserProfile.getNickName());

        Glide.with(holder.getContext()).load(facelimage).into(holder.holder.leftAvatar);

        Glide.with(holder.getContext()).load(facelimage).into((CircleImageView) holder.holder.topicView.findViewById(R.id.iv_avatar));
        Glide.with(holder.getContext()).load(facelimage).into((CircleImageView) holder.holder.shareView.findViewById(R.id.iv_avatar));
        Glide.with(holder.getContext()).load(facelimage).into((CircleImageView) holder.holder.shareLeftView.findViewById(R.id.iv_avatar));



        holder.holder.leftAvatar.setOnLongClickListener(holder);
        // The tag is read back from senderName after the setText above, so it holds the new
        // nickname; this line must stay after that call.
        holder.holder.leftAvatar.setTag(R.string.about, holder.holder.senderName.getText().toString());

        holder.holder.shareLeftView.findViewById(R.id.iv_avatar).setOnLongClickListener(holder);
        holder.holder.shareLeftView.findViewById(R.id.iv_avatar).setTag(R.string.about, holder.holder.senderName.getText().toString());

        holder.holder.leftAvatar.setOnClickListener(holder);
        // The click tag is the sender id and the long-press tag is the nickname;
        // R.string.Radioname and R.string.about are the same keys that MessageAdapter's onClick
        // and onLongClick read.
        holder.holder.leftAvatar.setTag(R.string.Radioname, message.message.getSender());

        holder.holder.shareLeftView.findViewById(R.id.iv_avatar).setOnClickListener(holder);
        holder.holder.shareLeftView.findViewById(R.id.iv_avatar).setTag(R.string.Radioname, message.message.getSender());


    }
}
