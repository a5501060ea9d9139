/*
 * Loads the data for the invitation list screen. loadInvitationList starts two independent
 * background jobs: AmountUpdateTask for the per-day counts, and an inline task that fetches the
 * public table and fills activity.items. Both are started with start2 one after the other, and
 * neither waits for the other. highlightTab gives the header labels the plain text colour and the
 * tapped view the highlight colour.
 */
package app.invitation.presenter;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionListActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.chat.base.MessageTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class InvitationListPresenter  extends MessageTask {
    public InvitaionListActivity activity;

    public InvitationListPresenter(InvitaionListActivity invitaionListActivity) {
        super(invitaionListActivity);
        activity = invitaionListActivity;
    }

    public void loadInvitationList(final String language,final String beginDate,final String endDate,final String invitationType) {

        // The count task gets InvitaionListActivity.langId as its second argument and
        // dateList.get(5) as its end, so dateList must hold at least six entries.
        new AmountUpdateTask(this, language, InvitaionListActivity.langId, activity.dateList.get(5)).start2();

        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class)
                        .getPublicTable (language, beginDate, endDate, invitationType);
                // Emits null when the call reports failure. onResult then skips all view updates
                // and the previous list stays.
                subscriber.onNext(result.success ? result.data.toString() : null);

            }

            @Override
            public void onResult(Object msg) {
                String temp = (String) msg;
                if (StringUtils.isNotEmpty(temp)) {
                    try {

                        // The list is cleared before parsing, so a malformed body empties it and
                        // the views then show the empty state.
                        activity.items.clear();
                        JSONObject base = new JSONObject(temp);
                        // A body without a listCards array throws here and lands in the catch.
                        JSONArray array = base.getJSONArray("listCards");

                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject tt = array.getJSONObject(i);
                                activity.items.add(tt);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        activity.items.clear();
                    }

                    // The list is hidden first and shown again only when items is non-empty. In
                    // the other branch, titleLayout serves as the empty state.
                    activity.getBinding().listView.setVisibility(View.GONE);
                    //如果没有数据显示界面和title
                    if (activity.items.size() == 0) {

                        activity.getBinding().titleLayout.setVisibility(View.VISIBLE);
                        activity.getBinding().listView.setVisibility(View.GONE);

                    } else {
                        activity.getBinding().listView.setAdapter(activity.adapter);
                        activity.getBinding().listView.setVisibility(View.VISIBLE);
                        activity.getBinding().titleLayout.setVisibility(View.GONE);

                    }
                }
            }
        }.start2();

    }

    /**
     * The view must be a TextView because of the cast below. The five header texts are reset
     * before it is coloured, so among those five only the tapped one stays highlighted.
     */
    public void highlightTab(View view) {


        activity.getBinding().nameText.setTextColor(activity.getResources().getColor(R.color.text_color));
        activity.getBinding().dateText.setTextColor(activity.getResources().getColor(R.color.text_color));
        activity.getBinding().contentText.setTextColor(activity.getResources().getColor(R.color.text_color));
        activity.getBinding().statusText.setTextColor(activity.getResources().getColor(R.color.text_color));
        activity.getBinding().countText.setTextColor(activity.getResources().getColor(R.color.text_color));
        ((TextView)view).setTextColor(activity.getResources().getColor(R.color.startblue_bg));
    }
}
