/*
 * Click handler that opens DynamicReportActivity to report a single image of a notice. It passes
 * the notice owner as "toId", the notice id as "firstId" and the image URL given at construction.
 */
package app.presentation.actions;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;
import com.garvira.fennodex.presentation.view.activity.misc.NoticeLoader;

public class NoticeImageReportListener implements View.OnClickListener {

    public final NoticeLoader owner;
    public final String imageUrl;

    public NoticeImageReportListener(NoticeLoader owner, String imageUrl) {
        this.owner = owner;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.activity, DynamicReportActivity.class);
        i.putExtra("toId", owner.activity.userId);
        // Fixed audit object type "8"; secondId, thirdId, text and audioUrl are sent empty.
        i.putExtra("auditObjectType", "8");
        i.putExtra("firstId", owner.activity.noticeId);
        i.putExtra("secondId", "");
        i.putExtra("thirdId", "");
        i.putExtra("text", "");
        // The image URL is the one supplied to the constructor, not read from the activity.
        i.putExtra("imgUrl", imageUrl);
        i.putExtra("audioUrl", "");
        owner.activity.startActivity(i);
    }
}
