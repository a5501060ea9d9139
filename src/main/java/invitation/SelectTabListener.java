/*
 * Each instance is bound to one day position. A click clears showGrid and highlights that day's
 * text view. It then stores the day's begin and end strings from amountArray and reloads
 * invitations for that range. It also reloads amounts over the whole dateList from the first to
 * the last entry, and finally records the position as selectedDay.
 */
package invitation;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.myinvitations.PrivateinvitatActivity;

import org.json.JSONException;

/**
 * Selects the clicked day and reloads its invitations and amounts.
 */
public class SelectTabListener implements View.OnClickListener {

    public final PrivateinvitatActivity activity;
    public final int position;

    public SelectTabListener(PrivateinvitatActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        activity.showGrid = false;
        activity.highlightSelectedDay(activity.dayTextViews, activity.dayTextViews[position]);
        try {
            // If begin is present but end is missing, beginDate is updated alone before the catch
            // logs the error, and selectedDay keeps its old value.
            activity.beginDate = activity.amountArray.getJSONObject(position).getString("begin");
            activity.endDate = activity.amountArray.getJSONObject(position).getString("end");
            activity.loadInvitations(activity.amountArray.getJSONObject(position).getString("begin"), activity.amountArray.getJSONObject(position).getString("end"));
            // dateList must be non-empty; on an empty list size()-1 is -1 and get throws
            // IndexOutOfBoundsException, which this catch does not handle.
            activity.loadAmounts(activity.dateList.get(0), activity.dateList.get(activity.dateList.size() - 1), false);
            // Set last, so selectedDay changes only after both loads were requested without a JSON
            // error.
            activity.selectedDay = position;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
