/*
 * Binds a list of records, each a HashMap, into ListView rows. Each row shows a fixed icon, a
 * title built from a localized prefix plus the record's companyName, and the mainResp value. The
 * delete and edit icons post messages carrying the record id to the handler field. The constructor
 * does not set handler, so it must be assigned before any icon is tapped.
 */
package app.feed.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import java.util.HashMap;
import java.util.List;

import app.helper.AppHelper;
import app.media.files.StringUtils;
import app.util.CommonUtils;

public class EducationListAdapter extends BaseAdapter
{
    public Context context;
    /**
     * Receives the delete and edit messages; it is assigned from outside and must be non-null
     * before a row icon is clicked.
     */
    public Handler handler;
    /**
     * The adapter reads this list in place and does not copy it, so getCount and getView always
     * reflect its current contents.
     */
    public List<HashMap<String, Object>> items;

    public EducationListAdapter(final Context context, final List<HashMap<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(final int position) {
        return this.items.get(position);
    }

    public long getItemId(final int position) {
        // The row position doubles as its id, so an id names the same record only while the list
        // order is unchanged.
        return position;
    }

    public View getView(final int position, View convertView, final ViewGroup viewGroup) {
        final HashMap item = this.items.get(position);
        // A recycled row is reused as it is. The icon, both click listeners and the title are set
        // again on every call, so none of them keep the previous record's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.flow_work_item_view_layout, null);
        }
        ((ImageView)convertView.findViewById(R.id.flow_work_view_type_icons)).setImageResource(R.drawable.interest_icons);
        // The listeners are replaced on each bind and capture this call's item, so a recycled row
        // reports the id of the record it now shows.
        convertView.findViewById(R.id.flow_work_img_view_delete).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                final Message message = EducationListAdapter.this.handler.obtainMessage();
                // Delete and edit are told apart only by the what code; obj carries the record id
                // as a String in both cases.
                message.what = 234523;
                message.obj = item.get("id").toString();
                EducationListAdapter.this.handler.sendMessage(message);
            }
        });
        convertView.findViewById(R.id.flow_work_img_view_edite).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                final Message message = EducationListAdapter.this.handler.obtainMessage();
                message.what = 2345333;
                message.obj = item.get("id").toString();
                EducationListAdapter.this.handler.sendMessage(message);
            }
        });
        final TextView textView = (TextView)convertView.findViewById(R.id.flow_work_view_title_);
        // The span's text size scales with screen width and is in pixels: a screen 1080 pixels
        // wide gives 1080 / 24 = 45.
        final int textSize = CommonUtils.getScreenWidth() / 24;
        // isLeave is compared as text. Exactly "0" picks the R.string.iss prefix, and any other
        // value picks R.string.Onceinths. The key must exist, or toString throws.
        if (item.get("isLeave").toString().equals("0")) {
            final String title = this.context.getString(R.string.iss) + " " + item.get("companyName").toString();
            final SpannableStringBuilder builder = new SpannableStringBuilder(title);
            final ColorStateList color = ColorStateList.valueOf(-13355980);
            Log.e("_______tit________", this.context.getString(R.string.is).length() + "_________________________" + title.length());
            if (StringUtils.isNotEmpty(title)) {
                // The span runs from the prefix length to the end, so it styles the space and the
                // company name. For example, prefix "ab" and title "ab Acme" give the range 2 to
                // 7.
                builder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, textSize, color, null), this.context.getString(R.string.iss).length(), title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            textView.setText(builder);
        }
        else {
            final String title2 = this.context.getString(R.string.Onceinths) + " " + item.get("companyName").toString();
            final SpannableStringBuilder builder2 = new SpannableStringBuilder(title2);
            final ColorStateList color2 = ColorStateList.valueOf(-13355980);
            if (StringUtils.isNotEmpty(title2)) {
                // The span starts after the Onceinths prefix, just as in the other branch.
                // SPAN_EXCLUSIVE_INCLUSIVE means text appended at the end also takes this style.
                builder2.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, textSize, color2, null), this.context.getString(R.string.Onceinths).length(), title2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            textView.setText(builder2);
        }
        AppHelper.setMapValueToView(item, "mainResp", (TextView)convertView.findViewById(R.id.text_view_layout_s));
        return convertView;
    }

}
