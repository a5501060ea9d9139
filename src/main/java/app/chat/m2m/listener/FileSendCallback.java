/*
 * Forwards a finished voice recording, its file and length in milliseconds, to
 * M2mMsgActivity.sendVoiceFile for the given activity.
 */
package app.chat.m2m.listener;

import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;

import app.presentation.base.VoiceRecordFragment;

import java.io.File;

public class FileSendCallback implements VoiceRecordFragment.OnRecordFinishListener {
    public final M2mMsgActivity activity;

    public FileSendCallback(M2mMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordFinish(File file, long lengthMillis) {
        M2mMsgActivity.sendVoiceFile(activity, file, lengthMillis);
    }
}
