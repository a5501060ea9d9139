package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.test.platform.app.InstrumentationRegistry;

import app.databinding.RadioListActivityBinding;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.radio.RadioListActivity;
import com.garvira.fennodex.presentation.view.activity.radio.RadioListenedListActivity;
import com.garvira.fennodex.presentation.view.activity.radio.RadioSavedActivity;
import com.garvira.fennodex.presentation.view.activity.radio.RadioSelectLanguageActivity;
import com.garvira.fennodex.presentation.view.activity.radio.RadioTabActivity;
import com.garvira.fennodex.presentation.view.activity.radio.SelectRadioActivity;
import com.garvira.fennodex.util.play.CollectServer;
import app.service.holder.PlayServiceHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** J51: the internet radio from the home menu: stations, filtered by language, played, saved, in the history. */
public class J51RadioTest extends AppTest {

    @Test
    public void listenToTheRadio() throws Exception {
        String tag = Long.toString(System.nanoTime(), 36);
        for (String[] station : new String[][]{{"Harbour FM " + tag, "2", "44"}, {"Coast Talk " + tag, "2", "1"}, {"Radio Lyon " + tag, "5", "33"}}) {
            String source = "http://stream.example/" + station[0].replace(' ', '-');
            server.media.addRadio(station[0], station[1], station[2], source, "");
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(3600000, 0));
        }
        String[] ines = newAccount("Ines");
        MainActivity main = logIn(ines[0], ines[1]);

        // The home screen's menu has the radio entry.
        NewHomActivity2 home = (NewHomActivity2) main.getLocalActivityManager().getCurrentActivity();
        home.getBinding().vipIcon.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.home_dynamic_shieldingjb).performClick();
        RadioTabActivity radio = next(RadioTabActivity.class);
        RadioListActivity stations = (RadioListActivity) radio.getLocalActivityManager().getCurrentActivity();
        waitFor("the stations", () -> names(stations).containsAll(List.of("Harbour FM " + tag, "Coast Talk " + tag, "Radio Lyon " + tag)));

        // Filter: French stations only.
        ((RadioListActivityBinding) stations.getBinding()).moreLayout.performClick();
        SelectRadioActivity filter = next(SelectRadioActivity.class);
        filter.languageView.performClick();
        RadioSelectLanguageActivity languages = next(RadioSelectLanguageActivity.class);
        waitFor("the languages", () -> languages.languageList.size() > 1);
        int french = -1;
        for (int i = 0; i < languages.languageList.size(); i++) {
            french = languages.languageList.get(i).getString("id").equals("5") ? i : french;
        }
        ListView list = languages.listView;
        list.performItemClick(list.getAdapter().getView(french, null, list), french, french);
        assertTrue(languages.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(filter);
        filter.findViewById(R.id.submits).performClick();
        assertTrue(filter.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(stations);
        waitFor("the French station alone of the three", () -> names(stations).contains("Radio Lyon " + tag)
                && !names(stations).contains("Harbour FM " + tag) && !names(stations).contains("Coast Talk " + tag));
        int lyonRow = names(stations).indexOf("Radio Lyon " + tag);

        // Play it, then save it.
        row(stations, lyonRow, R.id.liear_layout_view).performClick();
        waitFor("the station playing", () -> PlayServiceHolder.SingletonHolder.instance.playService != null
                && PlayServiceHolder.SingletonHolder.instance.playService.isPlaying());
        String lyon = stations.items.get(lyonRow).getString("id");
        ((RadioListActivityBinding) stations.getBinding()).collectImage.performClick();
        waitFor("the saved station", () -> server.media.saved.getOrDefault(ines[2], List.of()).contains(lyon));

        // The saved tab lists it.
        radio.getTabHost().setCurrentTab(1);
        RadioSavedActivity saved = (RadioSavedActivity) radio.getLocalActivityManager().getCurrentActivity();
        waitFor("the station among the saved", () -> saved.savedList.toString().contains("Radio Lyon " + tag));
        // Played from the saved list, the notification names the station and its area.
        CollectServer.artist = null;
        row(saved.getBinding().recyclerView, 0, R.id.liear_layout_view).performClick();
        waitFor("the saved station playing", () -> CollectServer.artist != null);
        assertTrue(CollectServer.artist, CollectServer.artist.startsWith("Radio Lyon " + tag + " ("));

        // The history tab lists what was played.
        waitFor("the kept history", () -> server.media.listened.getOrDefault(ines[2], List.of()).contains(lyon));
        radio.getTabHost().setCurrentTab(2);
        RadioListenedListActivity history = (RadioListenedListActivity) radio.getLocalActivityManager().getCurrentActivity();
        waitFor("the station in the history", () -> history.items.toString().contains("Radio Lyon " + tag));
        assertEquals(lyon, server.media.listened.get(ines[2]).get(0));
        CollectServer.artist = null;
        row(history.getBinding().contactList, 0, R.id.liear_layout_view).performClick();
        waitFor("the station played from the history", () -> CollectServer.artist != null);
        assertTrue(CollectServer.artist, CollectServer.artist.startsWith("Radio Lyon " + tag + " ("));

        // Leaving the radio (its tabs with it), and its notification service ending, let go of every "PLAY" receiver.
        Robolectric.buildService(CollectServer.class).create().destroy();
        radio.finish();
        for (Activity tab : new Activity[]{stations, saved, history}) {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(tab);
        }
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().noneMatch(r -> r.intentFilter.hasAction("PLAY")));
    }

    static List<String> names(RadioListActivity stations) {
        List<String> names = new ArrayList<>();
        for (JSONObject item : stations.items) {
            names.add(item.optString("name"));
        }
        return names;
    }

    /** The view with id in the station list's row at position, bound as the list shows it. */
    static View row(RadioListActivity stations, int position, int id) {
        return row(stations.getBinding().recyclerView, position, id);
    }

    static View row(RecyclerView rows, int position, int id) {
        RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(position));
        rows.getAdapter().bindViewHolder(holder, position);
        return holder.itemView.findViewById(id);
    }
}
