/*
 * Opens IntroductionActivity for a row's member: AppHelper copies the map's "mid" value into the
 * intent's "id" extra, and the owner's activity starts it.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import java.util.HashMap;

public class OpenIntroductionClickListener implements View.OnClickListener {
	public final HotQuestionAdapter owner;
	public final HashMap data;

	public OpenIntroductionClickListener(HotQuestionAdapter owner, HashMap data) {
		this.owner = owner;
		this.data = data;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(owner.activity, IntroductionActivity.class);
		AppHelper.putMapValueInIntent(data, "mid", intent, "id");
		owner.activity.startActivity(intent);
	}

}
