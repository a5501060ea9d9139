/*
 * Opens the ranking screen for one result entry. It passes the entry's language name, period and
 * last statistic time, plus the adapter's shownUsers as a JSON string, its searchText as endTime
 * and its contestStatus as btnStatus.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LS_Ranking_Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class RankingOpenClickListener implements View.OnClickListener {
    public final DrameViaResultsAdapter holder;
    public final JSONObject itemData;

    public RankingOpenClickListener(DrameViaResultsAdapter DrameViaFragment, JSONObject itemData) {
        this.holder = DrameViaFragment;
        this.itemData = itemData;

    }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(holder.context, LS_Ranking_Activity.class);
        // A missing key throws at that point and stops later extras from being added, but the
        // activity still starts. Example: without "period", only languageName is set.
        try {
            intent1.putExtra("languageName", itemData.getString("languageName"));
            intent1.putExtra("period", itemData.getString("period"));
            intent1.putExtra("json", holder.shownUsers.toString());
            intent1.putExtra("endTime", holder.searchText);
            intent1.putExtra("btnStatus", holder.contestStatus);
            intent1.putExtra("lastStatisticTime", itemData.getString("lastStatisticTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        holder.context.startActivity(intent1);
    }
}
