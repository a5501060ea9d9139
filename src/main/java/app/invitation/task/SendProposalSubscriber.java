package app.invitation.task;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.ConfirmAcceptActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;

import app.api.InstanceRegistry;
import app.chat.C2cMsgRefreshCallback;
import app.chat.NotificationService;
import app.fennodex.core.AppUtils2;
import chat.conversation.ConversationManager;
import app.chat.message.CustomMessageItem;
import app.chat.message.ChatMessage;
import app.media.files.BackgroundTask;
import chat.message.MessageNotifier;

import rx.Subscriber;

/**
 * Sends the text to the tutor as a custom C2C message tagged "proposal", then shows the success
 * dialog, or the error as a toast. runInBackground never calls onNext.
 */
public class SendProposalSubscriber extends BackgroundTask<Void> {
    public final ConfirmAcceptActivity activity;
    public final String tutorId;
    public final String message;

    public SendProposalSubscriber(ConfirmAcceptActivity activity,
                                  String tutorId, String message) {
        this.activity = activity;
        this.tutorId = tutorId;
        this.message = message;
    }

    @Override
    public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
        NotificationService service = InstanceRegistry.getInstance(NotificationService.class);
        // send the proposal as a custom C2C message and record it locally
        TIMConversation conversation =
                ConversationManager.INSTANCE.getConversation2(TIMConversationType.C2C, tutorId);
        ChatMessage proposal = new CustomMessageItem("proposal", message);
        // Delivery is reported to C2cMsgRefreshCallback; only a delivered proposal is shown as sent.
        conversation.sendMessage(proposal.message, new C2cMsgRefreshCallback(service) {
            @Override
            public void onError(int i, final String s) {
                super.onError(i, s);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils2.showLongToastText(s);
                    }
                });
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.showResultDialog(activity.getString(R.string.Sentsuccessfullyss), "0000000");
                    }
                });
            }
        });
        // Runs as soon as sendMessage returns, without waiting for the callback, so local
        // listeners see the message at once.
        MessageNotifier.getInstance().notifyMessage(proposal.message);
    }
}
