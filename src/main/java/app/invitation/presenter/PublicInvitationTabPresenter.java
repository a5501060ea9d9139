/*
 * Drives the public invitation tab screen. loadPublicInvitations fetches the public table in the
 * background, fills activity.invitationList and then starts DailyAmountTask, which labels the date
 * tabs and chooses between the date grid and the list. DateClickListener calls back into
 * loadPublicInvitations and selectTabs when a grid cell is tapped. activity.reloadOnSelect is the
 * shared switch: when it is true, an empty result keeps the header hidden and DailyAmountTask
 * shows the grid. The remaining methods recolour tabs, and DateAdapter renders the grid cells from
 * the tab label list.
 */
package app.invitation.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.PublicinvitationTabActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.chat.base.MessageTask;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class PublicInvitationTabPresenter extends MessageTask {
    public PublicinvitationTabActivity activity;

    public PublicInvitationTabPresenter(PublicinvitationTabActivity _activity) {
        super(_activity);
        activity = _activity;
    }



    public void loadPublicInvitations(final String language, final String beginDate, final String endDate, final String invitationType) {

        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class)
                        .getPublicTable  (language, beginDate, endDate, invitationType);
                // Emits null on a failed call. onResult then does nothing, and the count refresh
                // through DailyAmountTask is not started either.
                subscriber.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onResult(Object msg) {
                String temp = (String) msg;
                if (StringUtils.isNotEmpty(temp)) {
                    try {
                        // The list is cleared before parsing, so a malformed body empties it and
                        // the views then show the empty state.
                        activity.invitationList.clear();
                        JSONObject base = new JSONObject(temp);
                        JSONArray array = base.getJSONArray("listCards");

                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject tt = array.getJSONObject(i);
                                activity.invitationList.add(tt);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        activity.invitationList.clear();
                    }

                    // The list stays hidden here even when invitationList has entries.
                    // DailyAmountTask shows it later when reloadOnSelect is false, and that task
                    // ends its count request at the last dateList entry, which must exist.
                    activity.getBinding().listView.setVisibility(View.GONE);
                    if(activity.invitationList.size() == 0){
                        if(!activity.reloadOnSelect){
                            activity.getBinding().headerLayout.setVisibility(View.VISIBLE);
                        }
                        activity.getBinding().listView.setVisibility(View.GONE);
                    }else {
                        activity.getBinding().listView.setAdapter(activity.listAdapter );
                        activity.getBinding().headerLayout.setVisibility(View.GONE);
                    }

                    //取每一天出现几次

                    new DailyAmountTask(PublicInvitationTabPresenter.this, language, PublicinvitationTabActivity.languageId, activity.dateList.get(activity.dateList.size() - 1)).start2();
                }
            }
        }.start2();

    }

    /**
     * Resets the text colour of label1 to label4 and the background of label5 to label8. It then
     * gives textView's text and backgroundView's background the highlight colour.
     */
    public void highlightTabs(TextView textView,TextView backgroundView) {


        activity.getBinding().label1.setTextColor(activity.getResources().getColor(R.color.text_color));
        activity.getBinding().label2.setTextColor(activity.getResources().getColor(R.color.text_color));
        activity.getBinding().label3.setTextColor(activity.getResources().getColor(R.color.text_color));
        activity.getBinding().label4.setTextColor(activity.getResources().getColor(R.color.text_color));

        activity.getBinding().label5.setBackgroundResource(R.color.transparent);
        activity.getBinding().label6.setBackgroundResource(R.color.transparent);
        activity.getBinding().label7.setBackgroundResource(R.color.transparent);
        activity.getBinding().label8.setBackgroundResource(R.color.transparent);

        textView.setTextColor(activity.getResources().getColor(R.color.startblue_bg));
        backgroundView.setBackgroundResource(R.color.startblue_bg);

    }

    /**
     * Only the dateTabs array is reset, so the passed view, which must be a TextView, is the only
     * one of those tabs left highlighted.
     */
    public void selectDayTab(View view) {
        //设置全部的都是黑色字体
        for (int i = 0; i < activity.dateTabs.length; i++) {
            activity.dateTabs[i].setTextColor(activity.getResources().getColor(R.color.text_color));
        }
        ((TextView) view).setTextColor(activity.getResources().getColor(R.color.startblue_bg));

    }


    //设置顶部分类选中
    public void selectTabs(TextView[] textViews, TextView textView) {
        // label10 is reset along with the given array, so selecting a date tab also clears any
        // highlight on label10.
        activity.getBinding().label10.setTextColor(activity.getResources().getColor(R.color.text_color));
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextColor(activity.getResources().getColor(R.color.text_color));
        }
        textView.setTextColor(activity.getResources().getColor(R.color.startblue_bg));
    }



    /**
     * Grid adapter over a list of label strings. DailyAmountTask passes activity.tabLabels itself,
     * so later changes to that list show up in getCount and getView. Because it is an inner class,
     * it uses the presenter's activity to inflate cells.
     */
    public class DateAdapter extends BaseAdapter {

        public List<String> items;

        public DateAdapter(List<String> items) {
            this.items = items;
        }


        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so an id names the same label only while the list is
            // unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View inflate;
            // A recycled convertView is reused. Both visibility calls run every time, so a reused
            // cell never keeps the other text view's earlier state.
            if (convertView == null) {
                inflate = LayoutInflater.from(activity).inflate(R.layout.riqi_grad_view_layout, null);
            } else {
                inflate = convertView;
            }

            TextView viewById = (TextView) inflate.findViewById(R.id.tests1111);
            viewById.setVisibility(View.GONE);
            TextView viewById1 = (TextView) inflate.findViewById(R.id.adfadfadf);
            viewById1.setVisibility(View.VISIBLE);
            viewById1.setText(items.get(position));
            return inflate;
        }
    }



}
