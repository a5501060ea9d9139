/*
 * Binds a list of invitation JSON objects to rows of a list view, showing each item's begin time
 * as HH:mm, a type label, its language and fee, and opening the detail screen with the item's id
 * when a row is tapped. Rows are recycled through convertView, so each bind sets every field
 * again. A row's title view is shown only when its begin differs from the previous item's, so the
 * list should be ordered by begin for the titles to group rows. The adapter keeps the list it is
 * given and reads it on every call.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.files.StringUtils;

public class InvitationListAdapter extends BaseAdapter {
    public List<JSONObject> items;
    public Context context;

    public InvitationListAdapter(Context c, List<JSONObject> list) {
        this.context = c;
        this.items = list;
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
        // The position doubles as the id, so an id follows the slot, not the invitation, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating with a null parent means the layout root's XML layout params are not
            // applied to the row.
            convertView = inflater.inflate(R.layout.my_all_invitaion_item_layout,
                    null);
        }
        final JSONObject item = items.get(position);
        // The formatter uses the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            String begin = item.getString("begin");
            // begin holds a millisecond timestamp as text; only its hour and minute are shown.
            String s = sdf.format(new Date(Long.parseLong(begin)));
            ((TextView) convertView.findViewById(R.id.text_begin_time))
                    .setText(s);
            String type = item.getString("type");
            // Any other type clears text_type, so a recycled row does not keep its earlier
            // label.
            if (type.equals("SEEK_A_TUTOR")) {
                ((TextView) convertView.findViewById(R.id.text_type))
                        .setText(R.string.SeekATutor);
            } else if (type.equals("I_TUTOR")) {
                ((TextView) convertView.findViewById(R.id.text_type))
                        .setText(R.string.ITutor);
            } else if (type.equals("PRACTICE_TOGETHER")) {
                ((TextView) convertView.findViewById(R.id.text_type))
                        .setText(R.string.Practicetogethers);
            } else {
                ((TextView) convertView.findViewById(R.id.text_type))
                        .setText("");
            }

            String lan = item.getString("language");
            ((TextView) convertView.findViewById(R.id.text_lan)).setText(lan);
            String fee = item.getString("fee");
            ((TextView) convertView.findViewById(R.id.text_money))
                    .setText(StringUtils.formatFee(fee) + " "
                            + context.getString(R.string.RMB));
            // A new listener is set on each bind, capturing this position's item, so a recycled
            // row opens the invitation it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        context.startActivity(new Intent(context,
                                InvitaionDetailActivity.class).putExtra("id",
                                item.getString("id")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            // the title row is shown only for the first item of each begin time
            if (position > 0) {
                // With begins A, A, B, rows 0 and 2 show the title and row 1 hides it.
                JSONObject last_item = items.get(position - 1);
                String last_begin = last_item.getString("begin");
                if (last_begin.equals(begin)) {
                    convertView.findViewById(R.id.invatio_item_title)
                            .setVisibility(View.GONE);
                } else {
                    convertView.findViewById(R.id.invatio_item_title)
                            .setVisibility(View.VISIBLE);
                }
            } else {
                // The first row has no predecessor, so it always shows the title.
                convertView.findViewById(R.id.invatio_item_title)
                        .setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // A missing key stops binding at that field, leaving later views with whatever an
            // earlier bind put there; the row is still returned.
            e.printStackTrace();
        }
        return convertView;
    }

}
