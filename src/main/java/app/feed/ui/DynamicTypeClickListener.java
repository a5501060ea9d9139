/*
 * Opens the composer screen that matches the post type stored under "dynamictype" in the map,
 * using the host adapter's context. There are five recognized values, each mapped to one activity.
 * The popup is dismissed only after an activity has been started. Any other value does nothing and
 * leaves the popup open.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.Send_Essay_Activity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamicActivity;

import java.util.HashMap;

public class DynamicTypeClickListener implements View.OnClickListener {
    public final DynamicFeedAdapter host;
    public final HashMap typeMap;
    public final PopupWindow popup;

    public DynamicTypeClickListener(DynamicFeedAdapter owner, HashMap map, PopupWindow window) {
        this.host = owner;
        this.typeMap = map;
        this.popup = window;
    }

    @Override
    public void onClick(View v) {
        // A map without "dynamictype" throws NullPointerException here, before any branch runs.
        String dynamicType = typeMap.get("dynamictype").toString();
        // Matching is exact and case-sensitive, so "qa" would not match "QA".
        if (dynamicType.equals("ARTICLECORRECTION")) {
            // startActivity runs before dismiss, so the popup closes only once a screen has been
            // requested.
            host.context.startActivity(new Intent(host.context, Send_Essay_Activity.class));
            popup.dismiss();
        } else if (dynamicType.equals("DYNAMIC")) {
            host.context.startActivity(new Intent(host.context, SendDynamicActivity.class));
            popup.dismiss();
        } else if (dynamicType.equals("TRANSLATION")) {
            host.context.startActivity(new Intent(host.context, SendTandlation_Activity.class));
            popup.dismiss();
        } else if (dynamicType.equals("FOLLOWMEREAD")) {
            host.context.startActivity(new Intent(host.context, SendReadActivity.class));
            popup.dismiss();
        } else if (dynamicType.equals("QA")) {
            host.context.startActivity(new Intent(host.context, SendQuestionActivity.class));
            popup.dismiss();
        }
    }
}
