/*
 * Holds final references to every view of one call screen layout, plus the LessonCallController
 * they serve. A subclass passes all the views to the constructor, which copies each argument into
 * its matching field exactly once. After that the view references cannot be reassigned, while
 * viewModel stays a plain public field. The actual binding work is left to the subclass through
 * the abstract setViewModel, so this class only fixes which views exist and which view model type
 * they are bound to.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import app.call.appointment.LessonCallController;

/**
 * Extends ViewDataBinding, so rebind scheduling, pending-binding checks and root handling come
 * from the data binding library; this class adds only view fields and the view model slot.
 */
public abstract class CallBinding2 extends ViewDataBinding {

        /**
         * Fields follow the constructor's parameter order, but many are renamed on assignment, so
         * a field name need not match the parameter that fills it; confirmButton, for example,
         * comes from firstButton.
         */
        public final Button confirmButton;
        public final TextView titleText;
        public final RelativeLayout replyLayout;
        public final LinearLayout firstLayout;
        public final LinearLayout secondLayout;
        public final LinearLayout thirdLayout;
        public final TextView nameText;
        public final ImageView firstImage;
        public final ImageView badgeImage;
        /**
         * Both avatars use the app's CircleImageView type, so the caller must supply that type
         * rather than a plain ImageView.
         */
        public final CircleImageView leftAvatar;
        public final CircleImageView rightAvatar;
        public final Button primaryButton;
        public final Button secondaryButton;
        public final LinearLayout bottomLayout;
        public final LinearLayout rowLayout;
        public final ImageView thirdImage;
        public final ImageView pauseIcon;
        /**
         * callTimer is filled from the first Chronometer argument and totalTimer from the second.
         */
        public final Chronometer callTimer;
        public final Chronometer totalTimer;
        public final TextView durationText;
        public final TextView statusText2;
        public final ImageView micIcon;
        public final ImageView speakerIcon;
        public final LinearLayout sixthLayout;
        public final TextView timeText;
        public final ImageView cameraIcon;
        public final ImageView flashIcon;
        public final ImageView moreIcon;
        public final LinearLayout actionLayout;
        public final LinearLayout controlLayout;
        public final ListView messageList;
        public final FrameLayout firstFrame;
        public final ImageView thumbIcon;
        public final LinearLayout contentLayout;
        public final LinearLayout bottomBar;
        public final TextView captionText;
        public final FrameLayout previewFrame;
        public final ImageView previewIcon;
        public final ImageView shareIcon;
        public final ImageView likeIcon;
        public final FrameLayout commentFrame;
        public final FrameLayout fourthFrame;
        public final TextView dateText;
        public final ImageView sortIcon;
        public final TextView filterText;
        public final EditText searchInput;
        public final TextView emptyText;
        public final LinearLayout tabLayout;
        public final ImageView leftIcon;
        public final ImageView rightIcon;
        public final LinearLayout twelfthLayout;
        public final TextView hintText;
        public final ViewPager pager;

        /**
         * Not final and not set by the constructor, so it is null until something assigns it; any
         * code that reads it has to handle null.
         */
        public LessonCallController viewModel;

        /**
         * Arguments are matched purely by position: 53 view arguments follow the three superclass
         * arguments, one per field. Swapping two arguments of the same type still compiles but
         * binds the wrong view to a field.
         */
        public CallBinding2(Object _bindingComponent, View _root, int _localFieldCount, Button firstButton, TextView titleText, RelativeLayout relativeLayout, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, TextView nameText, ImageView firstImage, ImageView secondImage, CircleImageView firstAvatar, CircleImageView secondAvatar, Button secondButton, Button thirdButton, LinearLayout fourthLayout, LinearLayout fifthLayout, ImageView thirdImage, ImageView fourthImage, Chronometer firstChronometer, Chronometer secondChronometer, TextView firstText, TextView secondText, ImageView fifthImage, ImageView sixthImage, LinearLayout sixthLayout, TextView thirdText, ImageView seventhImage, ImageView eighthImage, ImageView ninthImage, LinearLayout seventhLayout, LinearLayout eighthLayout, ListView listView, FrameLayout firstFrame, ImageView tenthImage, LinearLayout ninthLayout, LinearLayout tenthLayout, TextView fourthText, FrameLayout secondFrame, ImageView eleventhImage, ImageView twelfthImage, ImageView thirteenthImage, FrameLayout thirdFrame, FrameLayout fourthFrame, TextView fifthText, ImageView fourteenthImage, TextView sixthText, EditText editText, TextView seventhText, LinearLayout eleventhLayout, ImageView fifteenthImage, ImageView sixteenthImage, LinearLayout twelfthLayout, TextView eighthText, ViewPager viewPager) {
            // Java requires this call first; it passes the binding component, root view and local
            // field count to ViewDataBinding unchanged.
            super(_bindingComponent, _root, _localFieldCount);
            // Each assignment is the only write to its final field. For example, secondImage lands
            // in badgeImage and fourthImage in pauseIcon, so follow the parameter, not the field
            // name, when the layout changes.
            this.confirmButton = firstButton;
            this.titleText = titleText;
            this.replyLayout = relativeLayout;
            this.firstLayout = firstLayout;
            this.secondLayout = secondLayout;
            this.thirdLayout = thirdLayout;
            this.nameText = nameText;
            this.firstImage = firstImage;
            this.badgeImage = secondImage;
            this.leftAvatar = firstAvatar;
            this.rightAvatar = secondAvatar;
            this.primaryButton = secondButton;
            this.secondaryButton = thirdButton;
            this.bottomLayout = fourthLayout;
            this.rowLayout = fifthLayout;
            this.thirdImage = thirdImage;
            this.pauseIcon = fourthImage;
            this.callTimer = firstChronometer;
            this.totalTimer = secondChronometer;
            this.durationText = firstText;
            this.statusText2 = secondText;
            this.micIcon = fifthImage;
            this.speakerIcon = sixthImage;
            this.sixthLayout = sixthLayout;
            this.timeText = thirdText;
            this.cameraIcon = seventhImage;
            this.flashIcon = eighthImage;
            this.moreIcon = ninthImage;
            this.actionLayout = seventhLayout;
            this.controlLayout = eighthLayout;
            this.messageList = listView;
            this.firstFrame = firstFrame;
            this.thumbIcon = tenthImage;
            this.contentLayout = ninthLayout;
            this.bottomBar = tenthLayout;
            this.captionText = fourthText;
            this.previewFrame = secondFrame;
            this.previewIcon = eleventhImage;
            this.shareIcon = twelfthImage;
            this.likeIcon = thirteenthImage;
            this.commentFrame = thirdFrame;
            this.fourthFrame = fourthFrame;
            this.dateText = fifthText;
            this.sortIcon = fourteenthImage;
            this.filterText = sixthText;
            this.searchInput = editText;
            this.emptyText = seventhText;
            this.tabLayout = eleventhLayout;
            this.leftIcon = fifteenthImage;
            this.rightIcon = sixteenthImage;
            this.twelfthLayout = twelfthLayout;
            this.hintText = eighthText;
            this.pager = viewPager;
        }

        /**
         * Abstract with no default; the subclass decides how storing the controller leads to a
         * rebind.
         */
        public abstract void setViewModel(LessonCallController viewModel);
}
