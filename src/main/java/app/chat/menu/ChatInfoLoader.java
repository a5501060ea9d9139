/*
 * Loads the profile of a chat's peer or group and fills the chat toolbar with it. runInBackground
 * picks the remote lookup by conversation type and hands one Attachment to the subscriber.
 * onResult casts it back, writes the avatar and name into the binding, shared static fields and
 * the presenter, and attaches toolbar listeners that hold this loader. It then calls
 * presenter.loadMessages(null).
 */
package app.chat.menu;

import android.util.Log;
import android.view.View;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.ChatActivity;
import com.tencent.imsdk.TIMConversationType;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.cache.model.Attachment;
import app.databinding.ItemFormBinding;
import com.bumptech.glide.Glide;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;

public class ChatInfoLoader extends BackgroundTask {
    public final ChatPresenter presenter;
    public final TIMConversationType conversationType;
    public final String conversationId;

    public ChatInfoLoader(ChatPresenter presenter, TIMConversationType conversationType, String conversationId) {
        this.presenter = presenter;
        this.conversationType = conversationType;
        this.conversationId = conversationId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // Group conversations use getMemberInfo; any other type, C2C included, uses
        // getMemberInfoWithRefresh with the flag true. Both lookups use the signed-in member id
        // and the conversation id.
        Attachment result = conversationType.equals(TIMConversationType.Group) ?
                InstanceRegistry.getInstance(RemoteApi.class).getMemberInfo(Application.instance2.getMemberId(), conversationId) : InstanceRegistry.getInstance(RemoteApi.class).getMemberInfoWithRefresh(Application.instance2.getMemberId(), conversationId, true);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object object) {
        // The Attachment's md5 is turned into the avatar URL and its fileName is used as the
        // display name.
        Attachment result = (Attachment) object;
        Log.e("_______loadInitData______", "___________2_________");
        String avatar = null;
        if (conversationType.equals(TIMConversationType.C2C)) {
            avatar = MediaFiles.toImageUrlSafe(result.md5);
            // Kept static so HistoryClickListener and MoreMenuClickListener can read the peer
            // avatar later.
            ChatActivity.peerAvatar = avatar;
            presenter.activity.messageAdapter.avatarUrl = avatar;
            // Glide.with throws IllegalArgumentException for a destroyed activity; the exception
            // is swallowed so the rest of the toolbar setup still runs.
            try {
                Glide.with(presenter.activity).load(avatar).into(presenter.activity.getBinding().startIcon);
            } catch (IllegalArgumentException e) {
            }
            presenter.activity.getBinding().startIcon.setOnClickListener(new IntroductionClickListener(this));

            presenter.activity.getBinding().checkImage.setOnClickListener(new MoreMenuClickListener(this));

            presenter.activity.getBinding().searchIcon.setOnClickListener(new ChatActionClickListener(this));

            ChatPresenter.nickname = result.fileName;
            presenter.activity.getBinding().labelText.setText(result.fileName);

            presenter.activity.getBinding().checkImage.setImageResource(R.drawable.my_more);

            // These two follow-up loads run only for one-to-one chats; StatusLoader fills
            // valueText, which the group branch hides instead.
            new BlockRelationLoader(presenter).start2();

            new StatusLoader(presenter, conversationId).start2();
        } else {
            avatar = MediaFiles.toImageUrlSafe(result.md5);
            ChatActivity.peerAvatar = avatar;
            Glide.with(presenter.activity).load(avatar).into(presenter.activity.getBinding().startIcon);

            presenter.activity.getBinding().startIcon.setOnClickListener(new GroupAvatarClickListener(this));

            presenter.peerName = result.fileName;
            // Stores the raw md5, not the URL built above.
            presenter.peerAvatar = result.md5;
            presenter.activity.getBinding().labelText.setText(result.fileName);
            presenter.activity.getBinding().valueText.setVisibility(View.GONE);

            presenter.activity.getBinding().checkImage.setImageResource(R.drawable.group_icons);

            presenter.activity.getBinding().checkImage.setOnClickListener(new GroupButtonClickListener(this));
        }

        // Runs for both conversation types once the header is set.
        presenter.loadMessages(null);
    }

}
