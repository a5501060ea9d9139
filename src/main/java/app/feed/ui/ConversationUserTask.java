/*
 * Loads a group conversation's profile in the background and draws it into one conversation row.
 * runInBackground asks TencentGroupApi for the base info of the conversation's peer and packs the
 * id, face URL and name into an Attachment, reusing its fields as carriers. onResult then loads
 * the avatar with Glide and sets the row title. A failed request is marked with kind -1, and
 * onResult answers it by deleting the local IM conversation and, if that deletion succeeds,
 * posting message 5454 to the adapter's handler.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.TencentGroupApi;
import app.cache.model.Attachment;
import app.conversation.Conversation;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.net.http.ApiManager;

import com.garvira.framework.data.member.model.PMember;
import com.tencent.imsdk.TIMManager;

import org.json.JSONObject;

import rx.Subscriber;

import com.bumptech.glide.Glide;

public class ConversationUserTask extends BackgroundTask<Attachment> {
    public final MsgCategoryAdapter presenter;
    public final Conversation conversation;
    public final MsgCategoryAdapter.CategoryViewHolder holder;

    public ConversationUserTask(MsgCategoryAdapter presenter, Conversation conversation, MsgCategoryAdapter.CategoryViewHolder holder) {
        this.presenter=presenter;
        this.conversation=conversation;
        this.holder=holder;
    }

    @Override
    public void runInBackground(Subscriber<? super Attachment> sub) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        String peer = conversation.getPeer();
        HttpResult httpResult = ApiManager.getInstance().getService(TencentGroupApi.class).getGroupBase(peer);
        // A failed request still emits an Attachment, with kind -1 as the marker that onResult
        // checks before touching any other field.
        if (!httpResult.success){
            Attachment attachment=new Attachment();
            attachment.kind=-1;
            sub.onNext(attachment);
            return;
        }
        JSONObject content=(JSONObject) httpResult.data;

        PMember user = new PMember();
        user.setMemberId(content.optString("id"));
        user.setLinkid(content.getString("id"));
        user.setAvatar(content.optString("faceUrl"));
        user.setNickname(content.optString("name"));

        // Attachment fields carry the group data: url holds the member id, md5 the avatar,
        // fileName the name and sizeText the link id. onResult reads only md5 and fileName.
        Attachment attachment=new Attachment();
        attachment.kind=user.getId();
        attachment.url=user.getMemberId();
        attachment.md5=user.getAvatar();
        attachment.fileName=user.getNickname();
        attachment.sizeText=user.getLinkid();
        sub.onNext(attachment);
    }

    @Override
    public void onResult(Attachment user) {
        if(user.kind!=-1){
            String avatar=user.md5;
            // An avatar that already starts with "http" (this also covers "https") is loaded as it
            // is. Any other value goes through MediaFiles.toImageUrlSafe first.
            if(!avatar.startsWith("http")){
                avatar= MediaFiles.toImageUrlSafe(user.md5);
            }
            Glide.with(holder.itemView.getContext())
                    .load(avatar)
                    .into(holder.binding.avatar);
            holder.binding.titleText.setText(user.fileName);
        }
        else {
            // The conversation is removed by its type and peer, and the handler is told only when
            // the IM manager reports that the deletion succeeded.
            boolean deleted= TIMManager.getInstance().deleteConversation(conversation.getType(), conversation.getPeer());
            if(deleted){
                presenter.handler.sendEmptyMessage(5454);
            }

        }
    }
}
