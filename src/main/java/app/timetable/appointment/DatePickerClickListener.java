/*
 * Handles a popup menu item that opens a full-screen date picker anchored below the title text. It
 * lists today and the following days up to the count in TimeTablePresenter.daysToShow. Blank cells
 * are placed in front so the first date falls in its weekday column. The list goes to the
 * presenter's grid adapter and to an item listener that shares the same list and popup.
 */
package app.timetable.appointment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.databinding.GridRefreshScrollBinding;
import app.media.files.StringUtils;

import com.garvira.fennodex.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DatePickerClickListener implements View.OnClickListener {
    public final TimeTablePresenter owner;
    public final PopupWindow popup;

    public DatePickerClickListener(TimeTablePresenter owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        TextView view = owner.activity.getBinding().titleText;
        LayoutInflater inflator = (LayoutInflater) owner.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflator.inflate(R.layout.riqi_pop_windouw_layout, null);
        // The background plus setFocusable let back and outside touches dismiss it.
        PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setFocusable(true);

        final SimpleDateFormat date_sdf = new SimpleDateFormat("yyyy-MM-dd");
        GridView gridView = (GridView) layout.findViewById(R.id.asdfsdfdsf);
        String firstDate = date_sdf.format(new Date());

        // Takes the month field of today's date and strips its leading zero, so "03" becomes "3"
        // before conversion to month text.
        String string = firstDate.split("-")[1];
        if (string.startsWith("0")) string = string.replace("0", "");
        TextView textView = ((TextView) layout.findViewById(R.id.asfsafdsfsdf));
        textView.setText(StringUtils.toMonthText(string));//获得月份

        // daysToShow is a string parsed here as the number of dates to list; a non-numeric value
        // throws before the popup is shown.
        int days2_7 = Integer.parseInt(TimeTablePresenter.daysToShow);

        final List<String> dateList_temp = new ArrayList<>();
        for (int i = 0; i < days2_7; i++) {
            String s = StringUtils.addDays(firstDate, i);
            dateList_temp.add(s);
        }
        layout.findViewById(R.id.asdfsadfrgdsgdfs).setOnClickListener(new DatePopupDismissClickListener(owner, pw));
        try {
            String day = StringUtils.dayOfWeek(date_sdf.parse(dateList_temp.get(0)));
            System.out.println(dateList_temp.get(0) + "_____" + day);
            // The weekday number becomes the count of leading blanks; for example 3 inserts three
            // empty strings, so today sits at grid index 3.
            int ons = Integer.parseInt(day);
            Log.e("_________", "__0__" + ons);
            for (int i = 0; i < dateList_temp.size(); i++) {
                Log.e("_________", i + "__1__" + dateList_temp.get(i));
            }
            for (int i = 0; i < ons; i++) {
                dateList_temp.add(0, "");
            }
            for (int i = 0; i < dateList_temp.size(); i++) {
                Log.e("_________", i + "_2___" + dateList_temp.get(i));
            }
            gridView.setAdapter(owner.new DateGridAdapter(dateList_temp));
            gridView.setOnItemClickListener(new PopupItemClickListener(owner, dateList_temp, pw));
        } catch (ParseException e) {
            // If the first date fails to parse, the grid gets no adapter or item listener, but the
            // popup still opens.
            e.printStackTrace();
        }
        pw .showAsDropDown(view);
    }
}
