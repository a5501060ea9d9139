package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ListView;

import android.support.v7.widget.RecyclerView;

import androidx.test.platform.app.InstrumentationRegistry;

import app.databinding.CreateChatsBinding;
import app.databinding.GroupInfoBinding;
import app.databinding.ItemFormBinding;

import backend.server.PeopleEndpoints;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.ChatActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.CharEditNameActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.ChatHomeActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.CreateChatsActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.CreateEndActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.GrpMsgActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.SelectChatActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.User.SocialActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** J32: find a chat room, join it, talk with its members, then leave it from its settings; make a room and search for it. */
public class J32ChatRoomTest extends AppTest {

    @Test
    public void joinChatAndQuitARoom() throws Exception {
        String[] ron = newAccount("Ron");
        String[] sia = newAccount("Sia");
        JSONObject room = room(ron[2], "Evening Spanish club " + System.nanoTime(), "7");
        room(ron[2], "Kanji drills " + System.nanoTime(), "3");
        String id = room.getString("id");
        String name = room.getString("name");

        MainActivity main = logIn(sia[0], sia[1]);
        MainActivity.tabHost.getTabWidget().getChildTabViewAt(3).performClick();
        SocialActivity social = (SocialActivity) main.getLocalActivityManager().getCurrentActivity();
        SocialActivity.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        ChatHomeActivity rooms = (ChatHomeActivity) social.getLocalActivityManager().getCurrentActivity();
        RecyclerView list = rooms.getBinding().chatHomeRecycler;
        waitFor("the rooms", () -> rooms.chatList.size() >= 2);
        int row = -1;
        for (int i = 0; i < rooms.chatList.size(); i++) {
            if (rooms.chatList.get(i).get("id").equals(id)) {
                row = i;
            }
        }
        // the list is short on this screen: scroll to the room
        list.scrollToPosition(row);
        waitFor("the room in view", () -> texts(list).contains(name));
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        GroupDataActivity details = next(GroupDataActivity.class);
        // The button says "Join the group" once the room's members are counted against the limit.
        waitFor("the join button", () -> details.getString(R.string.Jointhegroup)
                .equals(((GroupInfoBinding) details.getBinding()).subtitleText.getText().toString()));
        ((GroupInfoBinding) details.getBinding()).subtitleText.performClick();
        waitFor("the join question", () -> dialogTexts().contains(details.getString(R.string.Suretojoinachatroom)));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();
        next(GrpMsgActivity.class);
        ChatActivity chat = next(ChatActivity.class);
        assertTrue(PeopleEndpoints.has(room, "members", sia[2]));

        chat.inputEdit.setText("Hola a todos");
        chat.sendButton.performClick();
        waitFor("Sia's message", () -> texts(chat.listView).contains("Hola a todos"));
        TIMMessage answer = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("Bienvenida, Sia");
        answer.addElement(text);
        TIMManager.getInstance().sendAs(ron[2], TIMConversationType.Group, id, answer);
        waitFor("Ron's answer", () -> {
            chat.listView.setSelection(chat.listView.getCount() - 1);
            return texts(chat.listView).contains("Bienvenida, Sia");
        });

        ((ItemFormBinding) chat.getBinding()).checkImage.performClick();
        GroupDataActivity settings = next(GroupDataActivity.class);
        waitFor("the settings tab's quit row", () -> {
            if (settings.getBinding().viewPager.getAdapter().getCount() == 3) {
                settings.getBinding().viewPager.setCurrentItem(2, false);
            }
            return shown(settings.getWindow().getDecorView(), R.id.regisrerd_check_code) != null;
        });
        shown(settings.getWindow().getDecorView(), R.id.regisrerd_check_code).performClick();
        waitFor("the room left", () -> {
            try {
                return !PeopleEndpoints.has(room, "members", sia[2]);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertFalse(PeopleEndpoints.has(server.members.get(sia[2]), "chatRooms", id));
    }

    @Test
    public void createAndFindARoom() throws Exception {
        String[] ada = newAccount("Ada");
        String name = "Italian tea " + System.nanoTime() % 100000;
        MainActivity main = logIn(ada[0], ada[1]);
        MainActivity.tabHost.getTabWidget().getChildTabViewAt(3).performClick();
        SocialActivity social = (SocialActivity) main.getLocalActivityManager().getCurrentActivity();
        SocialActivity.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        ChatHomeActivity rooms = (ChatHomeActivity) social.getLocalActivityManager().getCurrentActivity();
        rooms.getBinding().titleBtn.performClick();
        CreateChatsActivity create = next(CreateChatsActivity.class);
        CreateChatsBinding form = (CreateChatsBinding) create.getBinding();

        // The icon: a picture from the gallery, cropped, then uploaded.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), System.nanoTime() + "cup.jpg");
        Files.write(picture.toPath(), "a cup".getBytes("UTF-8"));
        form.avatarView.performClick();
        shadowOf(create).receiveResult(nextIntent(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select", new ArrayList<>(Arrays.asList(picture.getAbsolutePath()))));
        Intent crop = nextIntent();
        File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        cropped.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(45, 45, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(create).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor("the icon uploaded", () -> !create.iconUri.isEmpty());
        assertEquals(45, ((BitmapDrawable) form.avatarView.getDrawable()).getBitmap().getWidth());

        // The language, from the list.
        form.selectLayout.performClick();
        waitFor("the language list", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.professor_recysview) != null);
        clickItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.professor_recysview), 0);
        assertFalse(form.countView.getText().toString().isEmpty());

        // No name yet: refused, nothing kept.
        create.findViewById(R.id.title_layout_save).performClick();
        assertEquals(create.getString(R.string.exitchatroomname), ShadowToast.getTextOfLatestToast());
        assertFalse(server.people.groups.stream().anyMatch(g -> g.optString("owner").equals(ada[2])));

        form.charNameText.performClick();
        CharEditNameActivity edit = next(CharEditNameActivity.class);
        edit.nameEditText.setText(name);
        edit.findViewById(R.id.username_pass_next).performClick();
        assertTrue(edit.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(create);
        create.findViewById(R.id.title_layout_save).performClick();
        waitFor("the room made", create::isFinishing);
        next(CreateEndActivity.class);
        JSONObject room = server.people.groups.stream().filter(g -> g.optString("owner").equals(ada[2])).findFirst().get();
        assertEquals(name, room.getString("name"));
        assertEquals(create.iconUri, room.getString("faceUrl"));
        assertFalse(room.getString("languageId").isEmpty());

        // Back on the rooms, a search by its name finds it.
        rooms.getBinding().newDynamicS.performClick();
        SelectChatActivity search = next(SelectChatActivity.class);
        search.getBinding().inputField.setText(name);
        search.getBinding().confirmButton.performClick();
        assertTrue(search.isFinishing());
        try {
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(rooms);
            waitFor("only the new room", () -> rooms.chatList.size() == 1 && rooms.chatList.get(0).get("id").equals(room.optString("id")));
        } finally {
            ChatHomeActivity.filterTag = "";
        }
    }

    /** A chat room the owner made (kept by the server as /tencent_im/group/create.json keeps it). */
    static JSONObject room(String owner, String name, String languageId) throws Exception {
        String id = server.imId();
        JSONObject room = new JSONObject().put("id", id).put("name", name).put("faceUrl", "").put("introduction", "Weekly talk")
                .put("languageId", languageId).put("owner", owner).put("members", new JSONArray().put(owner))
                .put("invited", new JSONArray()).put("createTime", String.valueOf(System.currentTimeMillis()))
                .put("activeTime", System.currentTimeMillis());
        server.people.groups.add(room);
        server.members.get(owner).put("chatRooms", new JSONArray().put(id));
        return room;
    }
}
