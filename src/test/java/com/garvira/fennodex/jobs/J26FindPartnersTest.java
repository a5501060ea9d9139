package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.feed.ui.UserListAdapter;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.User.ScreeningActivity;
import com.garvira.fennodex.presentation.view.activity.User.SlectUserLanguageActivity;
import com.garvira.fennodex.presentation.view.activity.User.SocialActivity;
import com.garvira.fennodex.presentation.view.activity.User.UserHomeActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

/** J26: the square (tab 3) lists other members, a suggested one followed from the top; the filter's keyword and mother tongue narrow the list. */
public class J26FindPartnersTest extends AppTest {

    @Test
    public void findAndFilterPartners() throws Exception {
        String tag = Long.toString(System.nanoTime(), 36);
        String[] marta = newAccount("Marta" + tag);
        String[] ivo = newAccount("Ivo" + tag);
        server.members.get(ivo[2]).put("nativeLangId", "3").put("nativeLang", "Japanese");
        String[] lena = newAccount("Lena");
        MainActivity main = logIn(lena[0], lena[1]);

        MainActivity.tabHost.getTabWidget().getChildTabViewAt(3).performClick();
        SocialActivity social = (SocialActivity) main.getLocalActivityManager().getCurrentActivity();
        UserHomeActivity square = (UserHomeActivity) social.getLocalActivityManager().getCurrentActivity();
        waitFor("both new members in the square", () -> nicknames(square).contains("Marta" + tag) && nicknames(square).contains("Ivo" + tag));

        // The follow button of Marta's card among the suggested members at the top.
        suggested(square, "Marta" + tag).findViewById(R.id.inviet_user_add_view_add).performClick();
        waitFor("the kept follow", () -> {
            try {
                return server.people.follows(lena[2], marta[2]);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // A keyword nobody has: the list gives way to the empty panel.
        RecyclerView list = square.getBinding().recyclerList;
        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(first, 0);
        filter(square, first.itemView.findViewById(R.id.user_home_text_view_1), "Xaver" + tag);
        waitFor("the empty result", () -> square.getBinding().infoLayout.getVisibility() == View.VISIBLE);
        assertTrue(square.users.isEmpty());

        // The chip of the active keyword opens the filter again.
        filter(square, square.getBinding().interestText, "marta" + tag);
        waitFor("the one match", () -> nicknames(square).size() == 1);
        assertEquals("Marta" + tag, nicknames(square).get(0));
        assertEquals("marta" + tag, square.getBinding().interestText.getText().toString());

        // Both by keyword, but only Ivo speaks Japanese.
        square.getBinding().interestText.performClick();
        ScreeningActivity screening = next(ScreeningActivity.class);
        screening.getBinding().searchEdit.setText(tag);
        screening.getBinding().submitText.performClick();
        SlectUserLanguageActivity tongues = next(SlectUserLanguageActivity.class);
        waitFor("the mother tongues", () -> tongues.listView.getAdapter() != null);
        int japanese = 0;
        while (!tongues.allItems.get(japanese).getString("_id").equals("3")) {
            japanese++;
        }
        clickItem(tongues.listView, japanese);
        returnResult(screening, tongues);
        screening.getBinding().submitButton.performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(square);
        waitFor("Ivo alone", () -> nicknames(square).equals(Collections.singletonList("Ivo" + tag)));
    }

    /** Opens the filter with opener, types the keyword and applies it. */
    static void filter(UserHomeActivity square, View opener, String keyword) {
        opener.performClick();
        ScreeningActivity screening = next(ScreeningActivity.class);
        screening.getBinding().searchEdit.setText(keyword);
        screening.getBinding().submitButton.performClick();
        assertTrue(screening.isFinishing());
        // Back on the list, which resumes.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(square);
    }

    /** The card of the member with this nickname among the suggested members atop the square. */
    public static View suggested(UserHomeActivity square, String nickname) {
        RecyclerView list = square.getBinding().recyclerList;
        ViewGroup[] cards = new ViewGroup[1];
        waitFor("the suggested members", () -> list.findViewHolderForAdapterPosition(0) != null
                && (cards[0] = ((UserListAdapter.UserViewHolder) list.findViewHolderForAdapterPosition(0)).dynamicLayout).getChildCount() > 0);
        for (int i = 0; i < cards[0].getChildCount(); i++) {
            View card = cards[0].getChildAt(i);
            if (nickname.equals(((TextView) card.findViewById(R.id.inviet_item_add_view_name)).getText().toString())) {
                return card;
            }
        }
        throw new AssertionError("no suggested " + nickname);
    }

    static List<String> nicknames(UserHomeActivity square) {
        List<String> names = new ArrayList<>();
        for (HashMap<String, Object> user : square.users) {
            names.add(String.valueOf(user.get("nickname")));
        }
        return names;
    }
}
