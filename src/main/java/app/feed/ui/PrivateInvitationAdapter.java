/*
 * Binds a list of invitation JSON objects to rows that show the other member's avatar and name, a
 * start time, a language, an optional fee and an unread marker. Each row is either a proposal or a
 * request. For a request, the member's role decides which actions appear: the sender gets a
 * withdraw button that opens the cancellation screen, and the receiver gets decline, which is
 * posted to the handler, and accept, which opens the invitation dialog. Which label and which read
 * flag apply depends on comparing ids in the item with the current member id.
 */
package app.feed.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.myinvitations.MyinvationDialogActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.CancellationActivity;

import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for the list of private invitations
 */
public class PrivateInvitationAdapter extends BaseAdapter {

    /**
     * Not set by the constructor; the host must assign it before a receiver taps decline, because
     * that listener posts through it.
     */
    public Handler handler;
    public Context context;
    /**
     * Held by reference, so the host can change the list and call notifyDataSetChanged to rebind
     * the rows.
     */
    public List<JSONObject> informs;

    public PrivateInvitationAdapter(Activity context, List<JSONObject> informs) {
        this.context = context;
        this.informs = informs;
    }

    @Override
    public int getCount() {
        return informs.size();
    }

    @Override
    public Object getItem(int position) {
        return informs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every visibility and text set below is written in both branches;
        // otherwise a reused row would keep the previous row's state.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.privateinvitat_layout, null);

        }


        // Final so the click listeners created below can capture this row's object and its
        // member_info.
        final JSONObject map = informs.get(position);
        // Any missing key throws a JSONException and skips the rest of the binding, so a recycled
        // row can keep some of its old values.
        try {
            final JSONObject member = map.getJSONObject("member_info");
            String au = MediaFiles.toImageUrl(member.getString("avatar"));
            Glide.with(context)
                    .load(au).into((ImageView) convertView.findViewById(R.id.private_invat_icon));
            ((TextView) convertView.findViewById(R.id.private_invat_name)).setText(member.getString("nickname"));
            final String begatime = map.getString("begin");
            ((TextView) convertView.findViewById(R.id.privateinvoate_bengin_time)).setText(StringUtils.formatInvitationTime(begatime));

            ImageView uncheckedIcon=(ImageView)convertView.findViewById(R.id.dreadf_icons);
            // The start time is shown only when it differs from the previous item's, so rows
            // sharing a start are grouped under one time. For begins A, A, B the time shows, is
            // hidden, then shows again; the first row always shows it.
            if (position>0){
                JSONObject map1=informs.get(position-1);//取出上一个元素的数据
                if (begatime.equals(map1.getString("begin"))){
                    convertView.findViewById(R.id.privateinvoate_bengin_time).setVisibility(View.GONE);
                }else
                    convertView.findViewById(R.id.privateinvoate_bengin_time).setVisibility(View.VISIBLE);
            }else {
                convertView.findViewById(R.id.privateinvoate_bengin_time).setVisibility(View.VISIBLE);
            }
            ((TextView) convertView.findViewById(R.id.private_invat_lan)).setText(map.getString("language_name"));
            // The fee label and value appear together only when the item has a fee key; otherwise
            // both are hidden.
            if (map.has("fee")){
                ((TextView) convertView.findViewById(R.id.private_invat_money)).setText(StringUtils.formatFee(map.getString("fee")));
                convertView.findViewById(R.id.Lessonfee).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.private_invat_money).setVisibility(View.VISIBLE);
            }else {
                convertView.findViewById(R.id.Lessonfee).setVisibility(View.GONE);
                convertView.findViewById(R.id.private_invat_money).setVisibility(View.GONE);
            }

            // Proposal rows hide the action area with INVISIBLE, which keeps its space in the
            // layout, and do not set up the accept or decline actions.
            if (map.getString("dataType").equals("proposal")){
                convertView.findViewById(R.id.private_layout_view).setVisibility(View.INVISIBLE);
                // teachMemberId matching the current member selects the "proposes to tutor me"
                // label.
                if (map.getString("teachMemberId").equals( Application.instance2.getMemberId())){
                    ((TextView) convertView.findViewById(R.id.ITutor)).setText(R.string.Proposestotutorm);
                    // uncheckedIcon shows only when the flag exists and equals "0"; a missing
                    // flag hides it. On proposals the tutor side reads the receiver flag and the
                    // other side reads the sender flag.
                    if (map.has("isReceiverChecked")){
                        if (map.getString("isReceiverChecked").equals("0")){
                            uncheckedIcon.setVisibility(View.VISIBLE);
                        }else uncheckedIcon.setVisibility(View.GONE);
                    }else uncheckedIcon.setVisibility(View.GONE);
                }else {
                    ((TextView) convertView.findViewById(R.id.ITutor)).setText(R.string.Iproposetotutor);
                    if (map.has("isSenderChecked")){
                        if (map.getString("isSenderChecked").equals("0")){
                            uncheckedIcon.setVisibility(View.VISIBLE);
                        }else uncheckedIcon.setVisibility(View.GONE);
                    }else uncheckedIcon.setVisibility(View.GONE);
                }
            }else {
                convertView.findViewById(R.id.private_layout_view).setVisibility(View.VISIBLE);
                // PAYMENT_TEACHING rows name the tutoring direction by whether the current member
                // is the sender (sid); any other study type shows the practice-together label.
                if (map.getString("studyType").equals("PAYMENT_TEACHING")){
                    if (map.getString("sid").equals( Application.instance2.getMemberId())){
                        ((TextView) convertView.findViewById(R.id.ITutor)).setText(R.string.Tutorsme);
                    }else ((TextView)convertView.findViewById(R.id.ITutor)).setText(R.string.ITutor);
                }else
                    ((TextView)convertView.findViewById(R.id.ITutor)).setText(R.string.Practicetogethers);

                // The current member is the sender here: the row reads the sender flag, hides
                // accept, and turns the decline button into withdraw.
                if (map.getString("sid").equals( Application.instance2.getMemberId())) {
                    if (map.has("isSenderChecked")){
                        if (map.getString("isSenderChecked").equals("0")){
                            uncheckedIcon.setVisibility(View.VISIBLE);
                        }else uncheckedIcon.setVisibility(View.GONE);
                    }else uncheckedIcon.setVisibility(View.GONE);
                    // accept is hidden on this side only. The receiver branch makes it visible
                    // again, which a recycled row needs.
                    convertView.findViewById(R.id.accept).setVisibility(View.GONE);
                    ((TextView) convertView.findViewById(R.id.declined)).setText(R.string.withdraw);
                    convertView.findViewById(R.id.declined).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(context,CancellationActivity.class);
                            try {
                                // If one of these getString calls fails, the extras put before it
                                // remain, and the cancellation screen still opens with a partial
                                // set.
                                intent.putExtra("id",map.getString("_id").toString());
                                intent.putExtra("user_id",member.getString("id").toString());
                                intent.putExtra("sid",map.getString("sid").toString());
                                intent.putExtra("user_name",member.getString("nickname").toString());
                                // The status extra is the fixed string "0".
                                intent.putExtra("status","0");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            context.startActivity(intent);
                        }
                    });
                }else {
                    // The current member is the receiver. The row shows accept and decline and
                    // checks the receiver's read flag.
                    if (map.has("isReceiverChecked")){
                        if (map.getString("isReceiverChecked").equals("0")){
                            uncheckedIcon.setVisibility(View.VISIBLE);
                        }else uncheckedIcon.setVisibility(View.GONE);
                    }else uncheckedIcon.setVisibility(View.GONE);
                    convertView.findViewById(R.id.accept).setVisibility(View.VISIBLE);
                    ((TextView) convertView.findViewById(R.id.declined)).setText(R.string.declined);
                    convertView.findViewById(R.id.declined).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The message carries the item serialized to a string, not the object,
                            // so the handler gets a copy that stays fixed after this tap.
                            Message message=handler.obtainMessage();
                            message.obj=map.toString();
                            message.what=5;
                            handler.sendMessage(message);
                        }
                    });
                    convertView.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // The invitation id, the other member's id and the begin and end
                                // times are sent to the dialog screen; if a key is missing, the
                                // exception is printed and no screen opens.
                                context.startActivity(new Intent(context, MyinvationDialogActivity.class)
                                        .putExtra("ids", map.getString("_id"))
                                        .putExtra("user_id", member.getString("id"))
                                        .putExtra("begin", map.getString("begin"))
                                        .putExtra("end", map.getString("end")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }



        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }

}
