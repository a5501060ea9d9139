/*
 * Checks whether appointments need attention in a date range and shows or hides red points on two
 * tabs: the first tab of MyinvitationsTabActivity and the second tab of
 * LessonsInvitationsTabActivity. runInBackground emits the response data as a string, or null on
 * failure. onResult parses it and sets both points from one field.
 */
package invitation;

import android.widget.TabWidget;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.myinvitations.MyinvitationsTabActivity;
import com.garvira.fennodex.presentation.view.activity.myinvitations.PrivateinvitatActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.LessonsInvitationsTabActivity;
import com.garvira.fennodex.presentation.view.widget.TextViewWithPoint;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TabRedPointSubscriber extends BackgroundTask {
	public final PrivateinvitatActivity activity;
	public final String startDate;
	public final String endDate;

	public TabRedPointSubscriber(PrivateinvitatActivity activity, String startDate, String endDate) {
		this.activity = activity;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		HttpResult res = InstanceRegistry.getInstance(RemoteApi.class).getAppointmentRedPoint(startDate, endDate);
		// A failed call emits null, which the isNotEmpty check in onResult skips, leaving the
		// points as they were.
		String data = res.success ? res.data.toString() : null;
		subscriber.onNext(data);
	}

	@Override
	public void onResult(Object result) {
		String data = (String) result;
		if (StringUtils.isNotEmpty(data)) {
			try {
				// throws if the response carries no result array
				new JSONObject(data).getJSONArray("result");
				// The data is parsed a second time here. l1_root must be present, or the
				// JSONException skips the update.
				String l1Root = new JSONObject(data).getString("l1_root");
				// Both tab hosts are static fields, so both tab activities must have set them
				// before this runs.
				TabWidget tabWidget = MyinvitationsTabActivity.tabHost.getTabWidget();
				TextViewWithPoint tabFirst = (TextViewWithPoint) tabWidget.getChildAt(0).findViewById(
						R.id.tab_item_text);
				TabWidget tabWidget1 = LessonsInvitationsTabActivity.tabHost.getTabWidget();
				TextViewWithPoint tabSecond = (TextViewWithPoint) tabWidget1.getChildAt(1).findViewById(
						R.id.tab_item_text);
				// The value is compared as text: "3" turns both points on and "0" turns both off,
				// so the two tabs always match.
				if (!l1Root.equals("0")) {
					tabFirst.setRedPoint(true);
					tabSecond.setRedPoint(true);
				} else {
					tabFirst.setRedPoint(false);
					tabSecond.setRedPoint(false);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
