/*
 * Opens the marking details screen for a tapped comment, passing that comment's id and the article
 * id as mainid.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssaymarkingdetailsActivity;

import java.util.HashMap;

import app.helper.AppHelper;

public class EssayItemOpenListener implements AdapterView.OnItemClickListener {
  public final EssayContextActivity activity;

  public EssayItemOpenListener(EssayContextActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position indexes commentItems directly, so the list must hold the same items, in the same
    // order, as the adapter shows.
    HashMap<String, Object> map = activity.commentItems.get(position);
    activity.startActivity(AppHelper.putMapValueInIntent(map, "id",
        new Intent(activity, EssaymarkingdetailsActivity.class), "id").putExtra("mainid", activity.articleId));
  }
}
