/*
 * Click handler for one evaluation row. It starts CommentdetailsActivity from the context of the
 * adapter's fragment and passes the comment's "id" string as the "id" extra. A comment without
 * "id" throws a JSONException, which is printed, and nothing opens.
 */
package app.pay.flow;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.pay.evaluation.CommentdetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentClickListener implements View.OnClickListener {
    public final EvaluationListFragment.EvaluationAdapter adapter;
    public final JSONObject comment;

    public CommentClickListener(EvaluationListFragment.EvaluationAdapter adapter, JSONObject comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        try {
            adapter.fragment.getContext().startActivity(new Intent(adapter.fragment.getContext(), CommentdetailsActivity.class)
                    .putExtra("id", comment.getString("id")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
