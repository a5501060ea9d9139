/*
 * Flips the owner's participant ordering between updateFirst and likeFirst and relabels the
 * Updatedfirst text view to match. It then reloads the participant list using the new order.
 */
package app.dramevia;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;

import org.json.JSONException;

public class SortToggleClickListener implements View.OnClickListener {
    public final View rootView;
    public final ParticipatingFragment owner;

    public SortToggleClickListener(ParticipatingFragment owner, View rootView) {
        this.owner = owner;
        this.rootView = rootView;
    }

    @Override
    public void onClick(View v) {
        // Any value other than updateFirst, including likeFirst, switches back to updateFirst.
        if(owner.order.equals("updateFirst")){
            owner.order = "likeFirst";
            TextView tv = rootView.findViewById(R.id.Updatedfirst);
            tv.setText(R.string.Mostliked);
        }else{
            owner.order = "updateFirst";
            TextView tv = rootView.findViewById(R.id.Updatedfirst);
            tv.setText(R.string.Updatedfirst);
        }
        try {
            // Requests page 1 with a page size of Integer.MAX_VALUE (2147483647). The video id
            // comes from video, while language and period come from contest. owner.order must
            // already be updated above, because it is passed here.
            owner.loadParticipants(owner.video.getString("id"), "1", String.valueOf(Integer.MAX_VALUE), owner.contest.getString("languageId"), owner.contest.getString("period"), owner.order, rootView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
