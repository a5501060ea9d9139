/*
 * Broadcast receiver that maps the battery level in an intent's extras to one of ten battery icons
 * on a given ImageView. It reads level and scale and turns them into a whole percentage. It then
 * picks the icon from 10-point bands centred on each multiple of ten.
 */
package app.dramevia.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.garvira.fennodex.R;

public class BatteryLevelReceiver extends BroadcastReceiver {

    public BatteryLevelReceiver(ImageView iconImageView) {
        this.batteryIcon = iconImageView;
    }

    /**
     * Set by the constructor and updated on each broadcast that carries extras.
     */
    public ImageView batteryIcon;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle batteryLevelInfo = intent.getExtras();
        // An intent without extras is ignored, and the icon keeps its last image.
        if (batteryLevelInfo == null) {
            return;
        }
        int currLevel = batteryLevelInfo.getInt("level");
        int maxLevel = batteryLevelInfo.getInt("scale");
        // Integer division truncates. Level 42 of scale 100 gives 42, which is below 45 and
        // selects battery_40. Level 7 of scale 50 gives 14, which selects battery_10. A missing
        // scale reads as 0, and the division throws ArithmeticException.
        final int percent = currLevel * 100 / maxLevel;
        // Each band ends 5 below the next multiple of ten, so 95 and above shows the full icon.
        if (percent < 15)
            batteryIcon.setImageResource(R.drawable.ic_action_battery_10);
        else if (percent < 25)
            batteryIcon.setImageResource(R.drawable.ic_action_battery_20);
        else if (percent < 35)
            batteryIcon.setImageResource(R.drawable.ic_action_battery_30);
        else if (percent < 45)
            batteryIcon.setImageResource(R.drawable.ic_action_battery_40);
        else if (percent < 55)
            batteryIcon.setImageResource(R.drawable.ic_action_battery_50);
        else if (percent < 65)
            batteryIcon.setImageResource(R.drawable.ic_action_battery_60);
        else if (percent < 75)
            batteryIcon.setImageResource(R.drawable.ic_action_battery_70);
        else if (percent < 85)
            batteryIcon.setImageResource(R.drawable.ic_action_battery_80);
        else if (percent < 95)
            batteryIcon.setImageResource(R.drawable.ic_action_battery_90);
        else
            batteryIcon.setImageResource(R.drawable.ic_action_battery);
    }
}
