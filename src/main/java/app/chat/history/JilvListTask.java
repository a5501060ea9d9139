/*
 * Fetches the conversation-history list and refreshes the LishiJilvActivity screen with it.
 * runInBackground yields the response data as a string, or null when the call reports failure.
 * onResult hides the progress bar, parses list into session objects, writes a count into
 * MessTabsdActivity's second tab label, swaps the adapter's items, closes open swipe menus and
 * toggles the empty view.
 */
package app.chat.history;

import android.support.v7.widget.SimpleItemAnimator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Contact.LishiJilvActivity;
import com.garvira.fennodex.presentation.view.activity.Contact.MessTabsdActivity;
import com.tubb.smrv.SwipeMenuLayout;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.ChatHistoryAdapter;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class JilvListTask extends BackgroundTask{

    public final LishiJilvActivity activity;
    public final String conversationId;

    public JilvListTask(LishiJilvActivity activity, String conversationId) {
        this.activity = activity;
        this.conversationId = conversationId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        String conversationId = this.conversationId;
        HttpResult result = api.getImMsgHistory(conversationId);
        subscriber.onNext( result.success ? result.data.toString() : null );

    }

    @Override
    public void onResult(Object back) {
        String result = (String) back;
        this.activity.findViewById(R.id.read_me_adpter_progressbar).setVisibility(View.GONE);
        ArrayList<JSONObject> sessions = new ArrayList<>();
        // A null or empty result leaves sessions empty, so the adapter ends up empty and the empty
        // view is shown.
        if (StringUtils.isNotEmpty(result)) {
            try {
                JSONObject resultieieid = new JSONObject(result.toString());
                JSONArray dataArray = resultieieid.getJSONArray("list");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject jsonData = dataArray.getJSONObject(i);
                    sessions.add(jsonData);
                }
                // getString throws if size is missing, so the tab label is then left unchanged
                // while the list is still replaced below.
                String nunber = resultieieid.getString("size");
                // The label is found through the static tabHost at tab index 1, so that tab host
                // must already exist.
                TextView MessageTextView = (TextView) MessTabsdActivity.tabHost.getTabWidget().getChildTabViewAt(1).findViewById(R.id.tab_item_text);

                // The size drives the badge: 0 shows the bare label, above 99 appends "( 99+ )",
                // and otherwise the number itself, so 7 gives "( 7 )".
                if (StringUtils.isNotEmpty(nunber)) {
                    int families = 0;
                    families = Integer.parseInt(nunber);
                    if (families == 0) {
                        MessageTextView.setText(this.activity.getString(R.string.Historyddd));
                    } else if (families > 99) {
                        MessageTextView.setText(this.activity.getString(R.string.Historyddd) + "( 99+ )");
                    } else {
                        MessageTextView.setText(this.activity.getString(R.string.Historyddd) + "( " + nunber +" )");
                    }
                } else {
                    MessageTextView.setText(this.activity.getString(R.string.Historyddd));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ((SimpleItemAnimator) this.activity.swipeMenuRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
       // With an unchanged count only a range change is announced (5 old and 5 new rows notify
       // positions 0 to 4); any change in size needs a full refresh because rows were added or
       // removed.
       ChatHistoryAdapter adapter =  this.activity.adapter;
            if (adapter.items.size() == sessions.size()) {
                adapter.items = sessions;
                adapter.notifyItemRangeChanged(0, sessions.size());
            } else{
                adapter.items = sessions;
                adapter.notifyDataSetChanged();
            }

        // Rows already on screen may still show an open swipe menu; each child is cast to
        // SwipeMenuLayout, and any open menu is closed with animation.
        ViewGroup mRecyclerView = this.activity.swipeMenuRecyclerView ;
        int childCount = mRecyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            SwipeMenuLayout layout = (SwipeMenuLayout) mRecyclerView.getChildAt(i);
            if (layout.isMenuOpen()) {
                layout.smoothCloseMenu();
            }
        }
        if (sessions.size()>0) {
            this.activity.findViewById(R.id.aboudsdsdst).setVisibility(View.GONE);
        } else{
            this.activity.findViewById(R.id.aboudsdsdst).setVisibility(View.VISIBLE);
        }
    }
}
