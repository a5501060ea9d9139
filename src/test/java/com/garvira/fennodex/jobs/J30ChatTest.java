package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import app.databinding.ActivityTeacherHomeBinding;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.im.activity.ChatActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;
import com.garvira.framework.data.Repositories;
import com.garvira.framework.data.member.model.PMember;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J30: two members chat one to one from a profile's message button through the IM service. */
public class J30ChatTest extends AppTest {

    @Test
    public void chatWithAnotherMember() throws Exception {
        String[] ivo = newAccount("Ivo");
        // A profile takes messages only from a member who tutors (the app refuses once it has a learner's).
        tutor(ivo[2], "2", "0");
        String[] jun = newAccount("Jun");
        MainActivity main = logIn(jun[0], jun[1]);
        waitFor("the IM login", () -> jun[2].equals(TIMManager.getInstance().getLoginUser()));

        openMember(main, ivo);
        TeacherHomeActivity profile = next(TeacherHomeActivity.class);
        waitFor("Ivo's profile", () -> "2".equals(profile.getViewModel().teacherType));
        ((ActivityTeacherHomeBinding) profile.getBinding()).sendMessageText.performClick();
        next(M2mMsgActivity.class);
        ChatActivity chat = next(ChatActivity.class);

        // the header names the peer from the member card kept in Jun's own database
        waitFor("the peer's name", () -> chat.getBinding().labelText.getText().toString().equals("Ivo"));
        assertEquals("Ivo", Repositories.memberRepository(jun[2]).dao(PMember.class).queryForEq("memberId", ivo[2]).get(0).getNickname());

        // an emptied field leaves nothing to send
        chat.inputEdit.setText("x");
        chat.inputEdit.setText("");
        assertFalse(chat.sendButton.isEnabled());

        for (String text : new String[]{"Hi Ivo, shall we practise?", "Tomorrow at eight suits me"}) {
            chat.inputEdit.setText(text);
            chat.sendButton.performClick();
            waitFor("the sent message on screen", () -> texts(chat.listView).contains(text));
        }
        assertEquals(java.util.Arrays.asList("Tomorrow at eight suits me", "Hi Ivo, shall we practise?"), kept(ivo[2]));

        // a photo chosen in the app's gallery goes out as a picture message
        chat.imageButton.performClick();
        Intent gallery = nextIntent();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "board.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select", new ArrayList<>(java.util.Arrays.asList(photo.getPath()))));
        waitFor("the picture kept", () -> kept(ivo[2]).get(0).startsWith("image:"));
        assertTrue(new File(kept(ivo[2]).get(0).substring(6)).length() > 0);

        // Ivo answers from his own client; the IM service hands it to Jun's open chat.
        TIMMessage reply = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("Eight is fine, see you");
        reply.addElement(text);
        TIMManager.getInstance().sendAs(ivo[2], TIMConversationType.C2C, jun[2], reply);
        waitFor("the reply on screen", () -> {
            chat.listView.setSelection(chat.listView.getCount() - 1);
            return texts(chat.listView).contains("Eight is fine, see you");
        });
        assertTrue(texts(chat.listView).indexOf("Eight is fine, see you") > texts(chat.listView).indexOf("Tomorrow at eight suits me"));
    }

    /** The texts of the logged-in member's conversation with peer as the IM service keeps it, newest first. */
    static List<String> kept(String peer) {
        List<String> texts = new ArrayList<>();
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).getMessage(100, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onSuccess(List<TIMMessage> messages) {
                for (TIMMessage message : messages) {
                    texts.add(message.getElement(0) instanceof TIMImageElem ? "image:" + ((TIMImageElem) message.getElement(0)).getPath()
                            : ((TIMTextElem) message.getElement(0)).getText());
                }
            }

            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }
        });
        return texts;
    }
}
