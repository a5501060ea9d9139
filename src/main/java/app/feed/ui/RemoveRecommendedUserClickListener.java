/*
 * Removes one suggested-member view from the holder's layout, lowers the adapter's item count by
 * one and sends a BanSuggestedMemberRequest for that member's id. When the count reaches zero or
 * less, the whole scroll area is hidden.
 */
package app.feed.ui;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveRecommendedUserClickListener implements View.OnClickListener{
    public final UserListAdapter host;
    public final UserListAdapter.UserViewHolder holder;
    public final View commentView;
    public final JSONObject comment;

    public RemoveRecommendedUserClickListener(UserListAdapter adapter, UserListAdapter.UserViewHolder holder, View view, JSONObject comment) {
        host = adapter;
        this.holder = holder;
        commentView = view;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        try {
            holder.dynamicLayout.removeView(commentView);
            host.itemCount--;
            // If the id is missing, the JSONException skips the request, but by then the view has
            // been removed and the count lowered.
            new BanSuggestedMemberRequest(host,comment.getString("id")).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(host.itemCount<=0){
            holder.dynamicScroll.setVisibility(View.GONE);
        }
    }
}
