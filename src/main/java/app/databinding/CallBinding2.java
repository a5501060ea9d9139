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
 * Base binding for the lesson call layout. It holds 53 view references fixed at construction and a
 * LessonCallController supplied through setViewModel.
 */
public abstract class CallBinding2 extends ViewDataBinding {

        public final Button firstButton;
        public final TextView titleText;
        public final RelativeLayout relativeLayout;
        public final LinearLayout firstLayout;
        public final LinearLayout secondLayout;
        public final LinearLayout thirdLayout;
        public final TextView nameText;
        public final ImageView firstImage;
        public final ImageView secondImage;
        public final CircleImageView firstAvatar;
        public final CircleImageView secondAvatar;
        public final Button secondButton;
        public final Button thirdButton;
        public final LinearLayout fourthLayout;
        public final LinearLayout fifthLayout;
        public final ImageView thirdImage;
        public final ImageView fourthImage;
        public final Chronometer firstChronometer;
        public final Chronometer secondChronometer;
        public final TextView firstText;
        public final TextView secondText;
        public final ImageView fifthImage;
        public final ImageView sixthImage;
        public final LinearLayout sixthLayout;
        public final TextView thirdText;
        public final ImageView seventhImage;
        public final ImageView eighthImage;
        public final ImageView ninthImage;
        public final LinearLayout seventhLayout;
        public final LinearLayout eighthLayout;
        public final ListView listView;
        public final FrameLayout firstFrame;
        public final ImageView tenthImage;
        public final LinearLayout ninthLayout;
        public final LinearLayout tenthLayout;
        public final TextView fourthText;
        public final FrameLayout secondFrame;
        public final ImageView eleventhImage;
        public final ImageView twelfthImage;
        public final ImageView thirteenthImage;
        public final FrameLayout thirdFrame;
        public final FrameLayout fourthFrame;
        public final TextView fifthText;
        public final ImageView fourteenthImage;
        public final TextView sixthText;
        public final EditText editText;
        public final TextView seventhText;
        public final LinearLayout eleventhLayout;
        public final ImageView fifteenthImage;
        public final ImageView sixteenthImage;
        public final LinearLayout twelfthLayout;
        public final TextView eighthText;
        /**
         * viewPager is the 53rd and last parameter, so it must be the final argument a caller
         * passes.
         */
        public final ViewPager viewPager;

        /**
         * Nothing in this class assigns it, so it is null until set elsewhere.
         */
        public LessonCallController viewModel;

        /**
         * Views arrive by position, in the same order as the fields above. Many neighbours share a
         * type: 16 ImageViews, 12 LinearLayouts, 10 TextViews, 4 FrameLayouts, 3 Buttons. A
         * shifted or swapped argument of the same type compiles and only shows up as the wrong
         * view at runtime.
         */
        public CallBinding2(Object _bindingComponent, View _root, int _localFieldCount, Button firstButton, TextView titleText, RelativeLayout relativeLayout, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, TextView nameText, ImageView firstImage, ImageView secondImage, CircleImageView firstAvatar, CircleImageView secondAvatar, Button secondButton, Button thirdButton, LinearLayout fourthLayout, LinearLayout fifthLayout, ImageView thirdImage, ImageView fourthImage, Chronometer firstChronometer, Chronometer secondChronometer, TextView firstText, TextView secondText, ImageView fifthImage, ImageView sixthImage, LinearLayout sixthLayout, TextView thirdText, ImageView seventhImage, ImageView eighthImage, ImageView ninthImage, LinearLayout seventhLayout, LinearLayout eighthLayout, ListView listView, FrameLayout firstFrame, ImageView tenthImage, LinearLayout ninthLayout, LinearLayout tenthLayout, TextView fourthText, FrameLayout secondFrame, ImageView eleventhImage, ImageView twelfthImage, ImageView thirteenthImage, FrameLayout thirdFrame, FrameLayout fourthFrame, TextView fifthText, ImageView fourteenthImage, TextView sixthText, EditText editText, TextView seventhText, LinearLayout eleventhLayout, ImageView fifteenthImage, ImageView sixteenthImage, LinearLayout twelfthLayout, TextView eighthText, ViewPager viewPager) {
            super(_bindingComponent, _root, _localFieldCount);
            this.firstButton = firstButton;
            this.titleText = titleText;
            this.relativeLayout = relativeLayout;
            this.firstLayout = firstLayout;
            this.secondLayout = secondLayout;
            this.thirdLayout = thirdLayout;
            this.nameText = nameText;
            this.firstImage = firstImage;
            this.secondImage = secondImage;
            this.firstAvatar = firstAvatar;
            this.secondAvatar = secondAvatar;
            this.secondButton = secondButton;
            this.thirdButton = thirdButton;
            this.fourthLayout = fourthLayout;
            this.fifthLayout = fifthLayout;
            this.thirdImage = thirdImage;
            this.fourthImage = fourthImage;
            this.firstChronometer = firstChronometer;
            this.secondChronometer = secondChronometer;
            this.firstText = firstText;
            this.secondText = secondText;
            this.fifthImage = fifthImage;
            this.sixthImage = sixthImage;
            this.sixthLayout = sixthLayout;
            this.thirdText = thirdText;
            this.seventhImage = seventhImage;
            this.eighthImage = eighthImage;
            this.ninthImage = ninthImage;
            this.seventhLayout = seventhLayout;
            this.eighthLayout = eighthLayout;
            this.listView = listView;
            this.firstFrame = firstFrame;
            this.tenthImage = tenthImage;
            this.ninthLayout = ninthLayout;
            this.tenthLayout = tenthLayout;
            this.fourthText = fourthText;
            this.secondFrame = secondFrame;
            this.eleventhImage = eleventhImage;
            this.twelfthImage = twelfthImage;
            this.thirteenthImage = thirteenthImage;
            this.thirdFrame = thirdFrame;
            this.fourthFrame = fourthFrame;
            this.fifthText = fifthText;
            this.fourteenthImage = fourteenthImage;
            this.sixthText = sixthText;
            this.editText = editText;
            this.seventhText = seventhText;
            this.eleventhLayout = eleventhLayout;
            this.fifteenthImage = fifteenthImage;
            this.sixteenthImage = sixteenthImage;
            this.twelfthLayout = twelfthLayout;
            this.eighthText = eighthText;
            this.viewPager = viewPager;
        }

        public abstract void setViewModel(LessonCallController viewModel);
}
