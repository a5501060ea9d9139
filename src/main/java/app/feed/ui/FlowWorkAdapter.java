/*
 * Binds a list of work-history maps to rows showing a styled title made of a localized prefix and
 * the company name, the "mainResp" text, and delete and edit buttons. The buttons do no work
 * themselves: each posts a Message to the handler field with the row's id as a string, and the
 * what code tells delete from edit. The owner must therefore assign handler before any tap. The
 * title prefix depends on isLeave: "0" selects the is string, any other value the Onceinthe
 * string.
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

import app.helper.AppHelper;
import app.media.files.StringUtils;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 类说明：流动工作adapter
 */
public  class FlowWorkAdapter extends BaseAdapter {
    public Context context;
    public List<HashMap<String, Object>> items;
    /**
     * Not set by the constructor; it must be assigned from outside, or a button tap throws
     * NullPointerException.
     */
    public Handler handler;

    public FlowWorkAdapter(Context context, List<HashMap<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, not the item's "id" value, which travels only in the handler
        // messages.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HashMap<String, Object> item = items.get(position);
        if (convertView == null) {
            // A reused row gets fresh click listeners below on every bind, so they always capture
            // the current item.
            convertView = LayoutInflater.from(context).inflate(R.layout.flow_work_item_view_layout, null);
        }

        //        通知 handler 删除该条目
        convertView.findViewById(R.id.flow_work_img_view_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // obtainMessage returns a pooled Message already targeted at this handler; what
                // 234523 is the delete code, compared with 234555 for edit.
                Message message = handler.obtainMessage();
                message.what = 234523;

                // The id is read on tap; an item without "id" throws NullPointerException at that
                // point.
                message.obj = item.get("id").toString();
                handler.sendMessage(message);
            }
        });
        //        通知 handler 编辑该条目
        convertView.findViewById(R.id.flow_work_img_view_edite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = handler.obtainMessage();
                message.what = 234555;

                message.obj = item.get("id").toString();
                handler.sendMessage(message);
            }
        });
        //设置工作类型
        ImageView flow_work_view_type_icons = (ImageView) convertView.findViewById(R.id.flow_work_view_type_icons);
        TextView flow_work_view_title_ = (TextView) convertView.findViewById(R.id.flow_work_view_title_);
        // Text size for the company name in pixels, scaled to the screen: a 1080-pixel-wide screen
        // gives 45.
        int w1 = CommonUtils.getScreenWidth() / 24;
        ColorStateList coloruserStyle1 = ColorStateList.valueOf(0xff343434);
        // isLeave is compared as a string, so both a String "0" and an Integer 0 match; a missing
        // key throws.
        if (item.get("isLeave").toString().equals("0")) {
            final String Password = context.getString(R.string.is) + " " + item.get("companyName").toString().toString();
            final SpannableStringBuilder styleuserAccount1 = new SpannableStringBuilder(Password);
            Log.e("_______tit________", context.getString(R.string.is).length() + "_________________________" + Password.length());
            if (StringUtils.isNotEmpty(Password)) {
                // The span starts at the end of the prefix and covers the space and the company
                // name: prefix length 2 with "Acme" gives "xx Acme", span 2 to 7.
                // EXCLUSIVE_INCLUSIVE means text appended at the end would take the style too.
                styleuserAccount1.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, w1, coloruserStyle1, null), context.getString(R.string.is).length(), Password.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            flow_work_view_title_.setText(styleuserAccount1);
        } else {
            final String Password = context.getString(R.string.Onceinthe) + " " + (item.get("companyName").toString());
            final SpannableStringBuilder styleuserAccount1 = new SpannableStringBuilder(Password);

            if (StringUtils.isNotEmpty(Password)) {
                styleuserAccount1.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, w1, coloruserStyle1, null), context.getString(R.string.Onceinthe).length(), Password.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            flow_work_view_title_.setText(styleuserAccount1);
        }
        AppHelper.setMapValueToView(item, "mainResp", (TextView) convertView.findViewById(R.id.text_view_layout_s));
        return convertView;
    }

}
