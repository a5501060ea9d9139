/*
 * Derives a comment page number from totalCountText, lowers the stored total, and loads comments
 * for that page.
 */
package app.dynamic.action;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

import app.media.files.StringUtils;

public class ReadMePageJumpClick implements View.OnClickListener{

  public final ReadMeContextActivity activity;

  public ReadMePageJumpClick(ReadMeContextActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (StringUtils.isNotEmpty(activity.totalCountText)) {
      int totalCount = Integer.parseInt(activity.totalCountText);
      // A total of 35 sets pageNo to 35/10-1 = 2 and stores 25. A total of 10 or less leaves
      // pageNo unchanged.
      if (totalCount > 10) {
        activity.pageNo = totalCount / 10 - 1;
        totalCount -= 10;
        activity.totalCountText = totalCount + "";
      }
    }
    // A total of 15 gives 0, which is raised to 1 here.
    if (activity.pageNo <= 0) {
      activity.pageNo = 1;
    }
    activity.loadComments(false);
  }
}
