package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import backend.server.PeopleEndpoints;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;
import com.garvira.fennodex.presentation.view.activity.shares.ChoosefriendActivity;
import com.garvira.fennodex.presentation.view.activity.shares.SharingChannelsActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.sina.weibo.SinaWeibo;

/**
 * J22: share a post to a social network through the sharing stand-in (the share is counted and a
 * short link made for it); inside the app, a member without friends is pointed to finding some,
 * and one with a friend sends the post to the friend's chat.
 */
public class J22ShareTest extends AppTest {

    static void tap(ShareActivity share, String type) {
        ListView list = share.listView;
        for (int i = 0; i < share.shareItems.size(); i++) {
            if (type.equals(share.shareItems.get(i).get("type"))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no share target " + type);
    }

    @Test
    public void shareAPost() throws Exception {
        String[] gus = newAccount("Gus");
        String[] hana = newAccount("Hana");
        String trains = "Trains in Kyoto " + System.nanoTime();
        String trainsId = Posts.post(gus, trains);
        Posts.post(gus, "Rain in Osaka " + System.nanoTime());
        MainActivity main = logIn(hana[0], hana[1]);
        DynamicDetailedActivity detail = Posts.open(Posts.postsOf(main, gus, 2), trains);

        ((app.databinding.DynamicDetailedBinding) detail.getBinding()).mboundView16.performClick();
        ShareActivity share = next(ShareActivity.class);
        waitFor("the share targets", () -> share.listView.getAdapter() != null && share.url != null);
        assertTrue(share.url, share.url.endsWith(".html"));
        tap(share, SinaWeibo.NAME);
        waitFor("the share counted", () -> server.feed.sharers.getOrDefault(trainsId, java.util.List.of()).contains(hana[2]));
        assertTrue(server.feed.shareLinks.values().stream().anyMatch(l -> l.optString("json").contains("\"" + trainsId + "\"")));

        // inside the app: Hana has no friends yet
        tap(share, share.getString(R.string.app_name));
        SharingChannelsActivity channels = next(SharingChannelsActivity.class);
        channels.findViewById(R.id.hooseafriend).performClick();
        waitFor("the hint to find friends", () -> dialogTexts().contains(share.getString(R.string.Nofriendsfindusers)));
        ShadowDialog.getLatestDialog().findViewById(R.id.quxiaos).performClick();
        channels.finish();

        // once Gus and Hana are friends, the post goes to Gus in a chat
        PeopleEndpoints.ids(server.members.get(hana[2]), "friends").put(gus[2]);
        PeopleEndpoints.ids(server.members.get(gus[2]), "friends").put(hana[2]);
        tap(share, share.getString(R.string.app_name));
        SharingChannelsActivity again = next(SharingChannelsActivity.class);
        // as the loading dialog does for a user, wait for the post to share as well as the friends
        waitFor("the friends and the post known", () -> again.getViewModel().finished && again.getViewModel().payload != null);
        again.findViewById(R.id.hooseafriend).performClick();
        ChoosefriendActivity friends = next(ChoosefriendActivity.class);
        View root = friends.getWindow().getDecorView();
        waitFor("Gus to choose", () -> shown(root, R.id.sharfendadpter_shar) != null && texts(root).contains("Gus"));
        shown(root, R.id.sharfendadpter_shar).performClick();
        Intent chat = nextIntent();
        assertEquals(M2mMsgActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(gus[2], chat.getStringExtra("memberId"));
        waitFor("the post sent to Gus", () -> {
            TIMMessage last = TIMManager.getInstance().getConversation(TIMConversationType.C2C, gus[2]).getLastMsg();
            return last != null && last.getElement(0) instanceof TIMCustomElem
                    && new String(((TIMCustomElem) last.getElement(0)).getData()).contains(trainsId);
        });

        // a member's card without a description still lists the friends to send it to
        View card = start(new Intent(friends, ChoosefriendActivity.class).putExtra("type", "member")
                .putExtra("str_context", "{\"nickname\":\"Gus\"}")).getWindow().getDecorView();
        waitFor("Gus to choose for the card", () -> shown(card, R.id.sharfendadpter_shar) != null);
    }
}
