/*
 * Request-parameter object whose reset sends the File stored under "file" in params as a single
 * picture through ChatActivity.sendPictures.
 */
package app.call.ui;

import com.garvira.fennodex.im.activity.ChatActivity;

import java.io.File;

import app.media.files.RequestParams;

public class ChatFileAction extends RequestParams {
    public final ChatActivity activity;

    public ChatFileAction(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reset() {
        ChatActivity.sendPictures(activity, new File[]{((File) this.params.get("file"))});
    }
}
