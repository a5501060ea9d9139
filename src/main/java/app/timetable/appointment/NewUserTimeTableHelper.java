/*
 * Backs NewUserTimeTabActivity. It chains the block-relation loader and the appointment loader,
 * supplies grid adapters for the day strip and the time slots, and builds the appointment and
 * avatar dialogs. The public fields at the end are state shared with the background tasks:
 * TeachingStateSubscriber writes teachingState, LearnLangSubscriber writes commonLearnLang and
 * TotalSizeSubscriber writes totalSize. The slot adapter compares appointments with the activity's
 * memberId to pick which avatar to show.
 */
package app.timetable.appointment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.NewUserTimeTabActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.chat.base.MessageTask;
import com.bumptech.glide.Glide;

public class NewUserTimeTableHelper extends MessageTask {
    public NewUserTimeTabActivity activity;

    public NewUserTimeTableHelper(NewUserTimeTabActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Runs two loads in sequence. The block-relation loader runs first, for the activity's
     * memberId. Then the appointment subscriber runs with the slot list, names, user id and day
     * passed in here.
     */
    public void fetchScheduleThenShow(String user_id, String day, String name, String otherName, JSONObject timelist) {
        // the appointments are loaded once the relation loader delivers its message
        Handler deliverHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages with any other what value are ignored, so the appointment load starts
                // only for this code.
                if (msg.what == 0x181e3) {
                    new AppointmentSubscriber(NewUserTimeTableHelper.this, timelist, otherName, user_id, day, name).start2();
                }
            }
        };
        new BlockRelationLoader(this, activity.memberId, deliverHandler).start2();
    }

    public class DayGridAdapter extends BaseAdapter {

        /**
         * Entries are date strings split on "-"; an empty entry renders as a blank cell.
         */
        public List<String> days;

        public DayGridAdapter(List<String> days) {
            this.days = days;
        }

        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public Object getItem(int i) {
            return days.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // Views are recycled, so text, background and color are set on every call, not only
            // when inflating.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.riqi_grad_view_layout, null);
            }
            TextView tests = (TextView) convertView.findViewById(R.id.tests1111);
            if (StringUtils.isNotEmpty(days.get(position))) {
                // A non-empty entry needs at least two dashes, because the third part is read as
                // the day. A leading zero is dropped: a third part of "07" shows "7", while "12"
                // is shown unchanged.
                String[] strDate = days.get(position).split("-");
                String strDay = strDate[2];
                if (strDay.startsWith("0")) {
                    strDay = strDay.replace("0", "");
                }
                tests.setText(strDay);
            } else {
                tests.setText("");
            }
            tests.setBackgroundResource(R.drawable.tm_img);
            tests.setTextColor(activity.getResources().getColor(R.color.text_color));

            return convertView;
        }
    }

    public class SlotGridAdapter extends BaseAdapter {
        /**
         * Each slot is a JSON object with "begin", "end" and an "appointments" array, and all
         * three are read for every cell.
         */
        public List<JSONObject> slots;
        public SlotGridAdapter(List<JSONObject> slots) {
            this.slots = slots;
        }
        @Override
        public int getCount() {
            return slots.size();
        }

        @Override
        public Object getItem(int position) {
            return slots.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.settime_gradview_tiem_layout, null);
            }
            final JSONObject listData = slots.get(position);
            TextView e1112 = (TextView) convertView.findViewById(R.id.texte1111);
            TextView e222 = (TextView) convertView.findViewById(R.id.texte2222);
            CircleImageView circles = (CircleImageView) convertView.findViewById(R.id.circlecimages);
            try {
                // Of the appointments with status "4", the last one in the array wins. If one is
                // found, the cell shows an avatar in place of the end time; otherwise it shows the
                // end time.
                JSONArray appointments = listData.getJSONArray("appointments");
                if (appointments.length() > 0) {
                    JSONObject acceptedObj = null;
                    for (int j = 0; j < appointments.length(); j++) {
                        JSONObject singleObeject = appointments.getJSONObject(j);
                        if (singleObeject.getString("status").equals("4")) {
                            acceptedObj = singleObeject;
                        }
                    }
                    if (acceptedObj != null) {
                        // avatar of the other party of the appointment
                        String useravatars = "";
                        // When the appointment's sid equals the activity's memberId, rAvatar is
                        // shown, otherwise sAvatar. An empty URL after toImageUrlSafe falls back
                        // to the chan_icons drawable.
                        if (acceptedObj.getString("sid").equals(activity.memberId)) {
                            useravatars = acceptedObj.getString("rAvatar").toString();
                            useravatars = MediaFiles.toImageUrlSafe(useravatars);
                        } else {
                            useravatars = acceptedObj.getString("sAvatar").toString();
                            useravatars = MediaFiles.toImageUrlSafe(useravatars);
                        }
                        if (StringUtils.isNotEmpty(useravatars)) {
                            Glide.with(activity)
                                    .load(useravatars)
                                    .into(circles);
                        } else {
                            Glide.with(activity)
                                    .load(R.drawable.chan_icons)
                                    .into(circles);
                        }
                        circles.setVisibility(View.VISIBLE);
                        e222.setVisibility(View.GONE);
                    } else {
                        circles.setVisibility(View.GONE);
                        e222.setVisibility(View.VISIBLE);
                    }
                } else {

                    circles.setVisibility(View.GONE);
                    e222.setVisibility(View.VISIBLE);
                }
                // The end text is set even when its view is hidden. Any JSONException stops the
                // update at the failing read and is only logged.
                String begin = listData.getString("begin");
                begin = StringUtils.formatTimeText(begin);
                String end = listData.getString("end");
                end = StringUtils.formatTimeText(end);

                e1112.setText(begin);
                e222.setText(end);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    /**
     * Shows the "already has a lesson" dialog for a time slot. itemCode 2 sets the fixed scheduled
     * text and a "go and view" button. itemCode 1 builds the message by putting rest between two
     * strings. Any other code keeps the layout's default text.
     */
    public void showAppointmentDialog(final int itemCode, final String contractId, final String conversationId, String headImg, String rest) {
        final AlertDialog dialog_icon = AppHelper.showDialog(new AlertDialog.Builder(activity, R.style.newdialgsss), false);
        Window window = dialog_icon.getWindow();
        window.setContentView(R.layout.user_alertdialog_activity);
        headImg = MediaFiles.toImageUrlSafe(headImg);
        if (itemCode == 2) {
            ((TextView) window.findViewById(R.id.Itsalreadyappointment)).setText(R.string.Forthistimeunityoualreadyhavealessonscheduled);
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Goandview);
        } else if (itemCode == 1) {
            ((TextView) window.findViewById(R.id.Itsalreadyappointment)).setText(activity.getString(R.string.Forthistimeunit) + " " + rest + " " + activity.getString(R.string.alreadyhasalessonscheduled));
        }
        // With an empty image URL nothing is loaded, and the layout's own image stays.
        if (StringUtils.isNotEmpty(headImg)) {
            Glide.with(activity)
                    .load(headImg)
                    .into(((ImageView) window.findViewById(R.id.user_alerd_images)));
        }
        // Tapping the avatar opens the profile for conversationId, passed as the "id" extra.
        window.findViewById(R.id.user_alerd_images).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, IntroductionActivity.class);
                intent.putExtra("id", conversationId);
                activity.startActivity(intent);
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_icon.dismiss();
                // Only itemCode 2 opens ContractdetailsActivity with contractId; for any other
                // code the button just closes the dialog.
                if (itemCode == 2) {
                    Intent intent = new Intent(activity, ContractdetailsActivity.class);
                    intent.putExtra("id", contractId);
                    activity.startActivity(intent);

                }
            }
        });
    }

    /**
     * Shows the same dialog layout without setting its message text. Tapping the avatar opens the
     * profile for id, and the confirm button only dismisses the dialog.
     */
    public void showAvatarDialog(String id, String img) {
        final AlertDialog alertDialog = AppHelper.showDialog(new AlertDialog.Builder(activity), false);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.user_alertdialog_activity);
        img = MediaFiles.toImageUrlSafe(img);
        if (StringUtils.isNotEmpty(img)) {
            Glide.with(activity)
                    .load(img)
                    .into(((ImageView) window.findViewById(R.id.user_alerd_images)));
        }
        window.findViewById(R.id.user_alerd_images).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent introductionIntent = new Intent(activity, IntroductionActivity.class);
                introductionIntent.putExtra("id", id);
                activity.startActivity(introductionIntent);
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Set from the "totalSize" field by TotalSizeSubscriber; stays 0 until that request succeeds.
     */
    public int totalSize = 0;
    /**
     * Set by LearnLangSubscriber from haveCommonLearnLang; stays 0 until then.
     */
    public int commonLearnLang;
    public long appointmentId = 0;
    /**
     * Set from the profile's teachingState by TeachingStateSubscriber; empty until then.
     */
    public String teachingState = "";
    public List<String> beginDates = new ArrayList<>();
    public List<String> endDates = new ArrayList<>();
    public List<View> dayViews = new ArrayList<>();
}
