package app.hot.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.hot.HotQAActivity;
import com.garvira.fennodex.presentation.view.activity.hot.QueryHotActivity;

/**
 * Opens the question search for the current language.
 */
public class QAQueryClickListener implements View.OnClickListener {
    public final HotQAActivity activity;

    public QAQueryClickListener(HotQAActivity hotQAActivity) {
        this.activity = hotQAActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, QueryHotActivity.class);
        intent.putExtra("type", "qa");
        intent.putExtra("lan_name", activity.langName);
        // The name comes from langName and the id from langId. Result code 887 is shared with
        // the other search buttons.
        intent.putExtra("lan_id", activity.langId);
        activity.startActivityForResult(intent, 887);
    }
}
