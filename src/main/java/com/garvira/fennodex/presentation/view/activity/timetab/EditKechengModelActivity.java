/*
 * Shows a calendar grid of upcoming dates for a saved timetable template and sends ids for the
 * chosen dates to UseTimeModeTask. onCreate parses the template JSON from the intent, builds the
 * date keys from TimeTablePresenter.dayMap or from today onward, pads the front of the grid with
 * blank cells, and turns each cell into a JSON item with name, statu and time. DateAdapter draws
 * these items, the title button selects or clears all of them, and a ToggleStatusItemClickListener
 * is given this activity for taps on single cells. The confirm button maps each selected date
 * through HomePresenter.dateStartMap to build the id list.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.StringUtils;
import app.home.dynamic.HomePresenter;
import app.timetab.tasks.ToggleStatusItemClickListener;
import app.timetab.tasks.UseTimeModeTask;
import app.timetable.appointment.TimeTablePresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditKechengModelActivity extends BaseActivity {

    //我的课表模板名称
    public String modelName=" ";

    public GridView dateGridView;
    public List<JSONObject> dateItems = new ArrayList<JSONObject>(); //gridview数据，前面补空
    public static boolean editMode;

    public JSONObject modelJson;

    /**
     * Direction of the next select-all tap: true sets every cell to "1" and false sets every cell
     * to "0"; the flag flips after each tap.
     */
    public boolean selectAll = true;

    public String recordId="";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_kecheng_model);

        try {
            // Parsing stops at the first failure and is only logged, so any later fields keep
            // their defaults; modelName, for example, stays " ", and the prompt below then
            // highlights that space.
            modelJson = new JSONObject(getIntent().getStringExtra("json"));
            modelName = modelJson.getString("timeModeName");
            recordId=modelJson.getString("recordId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        dateGridView = (GridView) findViewById(R.id.asdfsdfdsf);
        ((TextView)findViewById(R.id.title_layout_save)).setText(R.string.adsfsdfdsfdanbu); //可点
        findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //点击全部选中
                for (int i = 0; i < dateItems.size(); i++) {
                    JSONObject model = dateItems.get(i);
                    try {
                        if (selectAll) {
                            model.put("statu", "1");
                        } else {
                            model.put("statu", "0");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                selectAll = !selectAll;
                // A new adapter over the same list forces the grid to redraw every cell.
                dateGridView.setAdapter(new DateAdapter(dateItems));
            }
        });
        findViewById(R.id.asdfagfdsgdfgadsfsdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each selected real date adds its HomePresenter.dateStartMap value followed by a
                // comma, so two selected cells give "id1,id2," before the step below.
                String idsText = "";
                for (int j = 0; j < dateItems.size(); j++) {
                    JSONObject model = dateItems.get(j);
                    try {
                        String name = model.getString("name");
                        if (StringUtils.isNotEmpty(name) && model.getString("statu").equals("1")) {
                            idsText = idsText + HomePresenter.dateStartMap.get(name).toString()+",";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // When nothing is selected idsText stays empty and no task starts; otherwise it
                // goes through AppHelper.substringFromStart(idsText, -1, 0) before UseTimeModeTask
                // receives it.
                if(StringUtils.isNotEmpty(idsText)) {
                    idsText = AppHelper.substringFromStart(idsText, -1, 0);
                    new UseTimeModeTask(EditKechengModelActivity.this, idsText).start();
                }
            }
        });
        ((TextView)findViewById(R.id.fasdfsafsadfsd)).setText(modelName);

        // The template name is placed by the format string and then found with indexOf, so the
        // first occurrence of the name in the prompt is made bold and coloured #343434.
        final String prompt = String.format(getString(R.string.abafdsfasdfdsadfout), modelName);
        SpannableStringBuilder style = new SpannableStringBuilder(prompt);
        int start = prompt.indexOf(modelName);
        int ed = start + modelName.length();
        style.setSpan(new StyleSpan(Typeface.BOLD), start, ed, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#343434")), start, ed, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView)findViewById(R.id.fasdfdsdsdsdsd)).setText(style);

        // Today's date as yyyy-MM-dd is also the starting point of the fallback date list below.
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
        String format=sdf.format(new Date());
        String [] dayfor=format.split("-");
        String monthStr=dayfor[1];
        // Only a month with a leading zero is changed: "03" becomes "3", and "10" is left alone
        // because it does not start with 0; replace would remove every zero, but no month that
        // starts with 0 has a second one.
        if (monthStr.startsWith("0")){
            monthStr= monthStr.replace("0","");
        }
        ((TextView)findViewById(R.id.asfsafdsfsdf)).setText(StringUtils.formatMonthText(monthStr));

        //向后日历天数
        String dayStr = TimeTablePresenter.daysToShow;
        // Parsed even when dayMap is present and the count goes unused; daysToShow must be an
        // integer string or parseInt throws NumberFormatException.
        int dayCount = Integer.parseInt(dayStr);

        //布局集合
        List<Object> dl = new ArrayList<Object>();
        // Uses the keys of dayMap, in that map's iteration order, when the map is present.
        // Otherwise it uses daysToShow consecutive dates starting today.
        if (TimeTablePresenter.dayMap!=null) {
            for (Map.Entry<String, Object> integerObjectEntry : TimeTablePresenter.dayMap.entrySet()) {
                dl.add(((Map.Entry) integerObjectEntry).getKey());
            }
        }else {
            for (int i = 0; i < dayCount; i++) {
                dl.add(StringUtils.formatDateOffset(format,i));
            }
        }

        try {
            SimpleDateFormat fo=new SimpleDateFormat("yyyy-MM-dd");
            // The first date key sets the padding: formatDayNumber gives a number for that date,
            // and that many blank cells go in front, so a value of 3 puts the first real date in
            // the fourth cell.
            String name=dl.get(0).toString();
            Date date=fo.parse(name);
            String str= StringUtils.formatDayNumber(date);
            System.out.println(name+"_____"+str);
            int day=Integer.parseInt(str);
            Log.e("_________","__0__"+day);

            // dateKeys is filled before the padding is added, so it holds only real date strings
            // in display order; its field initializer runs at construction, so the list already
            // exists when onCreate runs even though it is declared further down.
            dateKeys.clear();
            for (int i=0;i<dl.size();i++){
                dateKeys.add((String)dl.get(i));
                Log.e("_________",i+"__1__"+(String)dl.get(i));
            }

            //填充空数据
            for (int k=0;k<day;k++){
                dl.add(0,"");
            }

            dateItems.clear();
            int g=0;
            for (int j = 0; j < dl.size(); j++) {

                JSONObject model = new JSONObject();
                try {
                    model.put("name", dl.get(j));
                    model.put("statu","0");
                    ZonedDateTime ZDT = ZonedDateTime.ofInstant(Instant.now(),ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS);
                    // Real cells store epoch milliseconds in time: from the Date under base0 in
                    // that day's dayMap entry when the map is present, and otherwise from parsing
                    // the key at local midnight. Blank cells store an empty time.
                    if (StringUtils.isNotEmpty((String)dl.get(j))) {
                        long dayMillis = TimeTablePresenter.dayMap != null ? ((Date)((Map)((Map<String, Object>)TimeTablePresenter.dayMap.get(dl.get(j))).get("base0")).get("date")).getTime() : fo.parse((String)dl.get(j)).getTime();
                        ZonedDateTime zonedDateTime = ZDT.plusDays(g);
                        g=g+1;

                        model.put("time","" +dayMillis);
                    }else{
                        model.put("time","");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dateItems.add(model);
            }

            // A ParseException from any date parse jumps to the outer catch, which leaves the grid
            // without this adapter and click listener.
            dateGridView.setAdapter(new DateAdapter(dateItems));
            dateGridView.setOnItemClickListener(new ToggleStatusItemClickListener(this));
        }catch (ParseException e) {
            e.printStackTrace();
        }

    }
    public List<String> dateKeys=new ArrayList<>();

    /**
     * Keeps the list reference it was given, so changes made to dateItems appear on the next
     * redraw.
     */
    public class DateAdapter extends BaseAdapter {
        public List<JSONObject> items;
        public DateAdapter(List<JSONObject> items) {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are set up again in full: the text, the background and the text
            // colour are set on every branch.
            if (convertView == null) {
                convertView = LayoutInflater.from(EditKechengModelActivity.this).inflate(R.layout.riqi_grad_view_layout, null);
            }
            TextView tv = (TextView) convertView.findViewById(R.id.tests1111);

            JSONObject model = items.get(position);
            try {
                String name =  model.getString("name");
                if (StringUtils.isNotEmpty(name)) {
                    // Shows only the third dash-separated part of the yyyy-MM-dd key, the dd
                    // field.
                    tv.setText(name.split("-")[2]);

                    // statu "0" draws the unselected style; any other value draws the selected
                    // style with white text.
                    if (model.getString("statu").equals("0")) {
                        tv.setBackgroundResource(R.drawable.tm_img);
                        tv.setTextColor(getResources().getColor(R.color.text_color));
                    } else {
                        tv.setBackgroundResource(R.drawable.yellow_btn_yuan);
                        tv.setTextColor(getResources().getColor(R.color.white));
                    }
                }else {
                    // Blank padding cells always look unselected, whatever their statu is.
                    tv.setText("");
                    tv.setBackgroundResource(R.drawable.tm_img);
                    tv.setTextColor(getResources().getColor(R.color.text_color));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }
}
//这里是编辑专属课表界面
