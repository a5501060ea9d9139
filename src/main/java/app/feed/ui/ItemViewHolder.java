/*
 * Groups the views of one feed row (avatar, title, subtitle and content text, and a check box) as
 * public fields.
 */
package app.feed.ui;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {
    public ImageView avatarView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView contentView;
    public CheckBox checkBox;
}
