/*
 * Backs a list of scheduled classes, one JSON object per row. The constructor works out the date
 * strings for today and tomorrow once. getView then uses them to replace a matching date inside
 * each class's start time with a localized "Today" or "Tomorrow" word. Each row also shows the
 * partner's nickname, avatar and language, plus a sentence built from the class type.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

public class ClassScheduleAdapter extends BaseAdapter {
    public Context context;
    public List<JSONObject> items;
    /**
     * Both strings are fixed when the adapter is built, so a list kept open past midnight still
     * labels rows against the old day.
     */
    public String today = "",tomorrow = "";
    public ClassScheduleAdapter(Context context,List<JSONObject> items){
        this.context=context;
        this.items=items;

        Calendar c = Calendar.getInstance();
        // The month is not zero-padded but the day is, so month 3, day 5 formats as year-3-05; the
        // strings only match formatted start times that use the same shape.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-M-dd");
        today = df.format(c.getTime());
        // Adding one day through Calendar rolls over month and year ends, which plain string
        // arithmetic on the day would not.
        c.add(Calendar.DAY_OF_MONTH, 1);
        Date tom = c.getTime();
        tomorrow = df.format(tom);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Rows are recycled, so every field below must be set on each call; otherwise a reused
        // view would keep the previous class's text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_class_item_layout, null);
        }
        JSONObject item = items.get(position);
        try{
            String time = StringUtils.formatTime(item.getString("begin"));
            // When the formatted time contains today's date string, only that substring is removed
            // and the rest is shown after the "Today" label; tomorrow is checked only when today
            // does not match.
            int todayStr = time.indexOf(today);
            if(todayStr!=-1){
                ((TextView)convertView.findViewById(R.id.my_calss_tiems)).setText(context.getString(R.string.Today)+" "+time.replace(today,""));
            }else{
                int tomtime = time.indexOf(tomorrow);
                if(tomtime!=-1) {
                    ((TextView) convertView.findViewById(R.id.my_calss_tiems)).setText(context.getString(R.string.Tomorrow)+" "+time.replace(tomorrow, ""));
                }
                else {
                    ((TextView) convertView.findViewById(R.id.my_calss_tiems)).setText(time);
                }
            }
            ((TextView)convertView.findViewById(R.id.view_chat_itme_text)).setText(item.getString("nickname"));
            String iconurl= MediaFiles.toImageUrlSafe(item.getString("avatar"));
            Glide.with(context)
                    .load(iconurl)
                    .into((ImageView) convertView.findViewById(R.id.view_chat_itme_left));
            // A missing "type" or other key throws JSONException; the catch below only prints it,
            // so binding stops at that key.
            String Typer=item.getString("type");

            ((TextView)convertView.findViewById(R.id.view_chat_lan_text)).setVisibility(View.VISIBLE);
            ((TextView)convertView.findViewById(R.id.view_chat_lan_text)).setText(item.getString("langName"));
            // Types other than LEARN, TEACH and PRACTICE leave this empty, so the tutor line shows
            // blank.
            String types="";
                if(Typer.equals("LEARN")){
                    types=context.getString(R.string.Youlearn);
                }else if(Typer.equals("TEACH")){
                    types=context.getString(R.string.Yoututor);
                }else if(Typer.equals("PRACTICE")){
                    ((TextView)convertView.findViewById(R.id.view_chat_lan_text)).setVisibility(View.GONE);
                    // PRACTICE names the language inside the sentence itself, which is why the
                    // separate language label is hidden above.
                    types=context.getString(R.string.PracticeS)+" "+item.getString("langName")+" "+context.getString(R.string.ogetherwithyou);
                }

            ((TextView)convertView.findViewById(R.id.Yourprofessor)).setText(types);

        }catch (JSONException e){
            e.printStackTrace();
        }

        return convertView;

    }


}
