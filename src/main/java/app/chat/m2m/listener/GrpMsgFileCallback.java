/*
 * Receives a finished voice recording and passes the file and its duration, together with the
 * activity it was built with, to the static GrpMsgActivity.sendVoice.
 */
package app.chat.m2m.listener;

import com.garvira.fennodex.presentation.view.activity.Chat.GrpMsgActivity;

import app.presentation.base.VoiceRecordFragment;

import java.io.File;

public class GrpMsgFileCallback implements VoiceRecordFragment.OnRecordFinishListener {
    public final GrpMsgActivity activity;

    public GrpMsgFileCallback(GrpMsgActivity grpMsgActivity) {
        this.activity = grpMsgActivity;
    }

    @Override
    public void onRecordFinish(File file, long duration) {
        GrpMsgActivity.sendVoice(activity, file, duration);

    }
}
