/*
 * Declares eleven views of a timetable screen and a helper slot. The views are three linear
 * layouts, three text views, an avatar image, a grid, two plain divider views and a scroll view.
 * NewUserTimeTabBindingImpl supplies the views and the setData behaviour.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.timetable.appointment.NewUserTimeTableHelper;
import com.garvira.fennodex.presentation.view.widget.MyGridView;

abstract public class NewUserTimeTabBinding extends ViewDataBinding {

    public final LinearLayout screeningLayout;

    public final TextView titleText;

    public final ImageView avatarImage;

    public final LinearLayout infoLayout;

    public final TextView nameText;

    public final MyGridView gridView;

    public final View dividerView;

    public final TextView subtitleText;

    public final View footerDivider;

    public final LinearLayout footerLayout;

    public final ScrollView scrollView;

    /**
     * Public and not final, so it is null until set; NewUserTimeTabBindingImpl reads its activity
     * when deciding whether the avatar gets a click listener.
     */
    public NewUserTimeTableHelper data;

    /**
     * Views are stored in parameter order. The subclass takes them from slots that are not in
     * sequence, such as screeningLayout from slot 11 and avatarImage from slot 1, so both orders
     * must change together.
     */
    public NewUserTimeTabBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout screeningLayout
        , TextView titleText
        , ImageView avatarImage
        , LinearLayout infoLayout
        , TextView nameText
        , MyGridView gridView
        , View dividerView
        , TextView subtitleText
        , View footerDivider
        , LinearLayout footerLayout
        , ScrollView scrollView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.screeningLayout = screeningLayout;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.gridView = gridView;
        this.dividerView = dividerView;
        this.subtitleText = subtitleText;
        this.footerDivider = footerDivider;
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
    }

    public abstract void setData(NewUserTimeTableHelper data);

}
