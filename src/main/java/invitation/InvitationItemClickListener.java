/*
 * Handles a tap on an invitation list item by finding the day tab whose text equals the item's
 * title, then selecting that day. Selecting it stores the day's begin and end dates, highlights
 * it, reloads invitations and amounts, and scrolls the day strip to it.
 */
package invitation;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.media.files.StringUtils;

import com.garvira.fennodex.presentation.view.activity.myinvitations.PrivateinvitatActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationItemClickListener implements AdapterView.OnItemClickListener {
	public final PrivateinvitatActivity activity;
	public final List items;

	public InvitationItemClickListener(PrivateinvitatActivity activity, List items) {
		this.activity = activity;
		this.items = items;

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int j, long l) {
		String timss = null;
		try {
			// Position j indexes items directly. A missing title only prints the exception and
			// leaves timss null.
			timss = ((JSONObject) items.get(j)).getString("title");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (StringUtils.isNotEmpty(timss)) {
			int count = 0;
			for (int i = 0; i < activity.dayTextViews.length; i++) {
				TextView dayTextView = activity.dayTextViews[i];
				// count sums the widths up to and including the current tab. With three 100-pixel
				// tabs and a match at i = 2, it is 300, the scroll offset used below.
				count += dayTextView.getWidth();
				if (timss.equals(dayTextView.getText().toString())) {
					activity.showGrid = false;
					try {
						// amountArray entries are matched to tabs by the same index i. If "end" is
						// missing, beginDate is updated while endDate keeps its old value.
						activity.beginDate = activity.amountArray.getJSONObject(i).getString("begin");
						activity.endDate = activity.amountArray.getJSONObject(i).getString("end");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					activity.highlightSelectedDay(activity.dayTextViews, dayTextView);
					activity.loadInvitations(activity.beginDate, activity.endDate);
					// Amounts reload for the whole range from the first to the last entry of
					// dateList, not just the chosen day.
					activity.loadAmounts(activity.dateList.get(0), activity.dateList.get(activity.dateList.size() - 1), false);
					activity.selectedDay = i;
					activity.scrollView.scrollTo(count, 0);
				}
			}
		}
	}
}
