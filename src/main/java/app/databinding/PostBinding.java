package app.databinding;

import android.databinding.ViewDataBinding;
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
import app.call.appointment.CallController;

/**
 * Base binding for a call layout. It holds 46 view references fixed at construction and a
 * CallController supplied through setViewModel.
 */
public abstract class PostBinding extends ViewDataBinding {

        public final Button firstButton;
        public final TextView titleText;
        public final RelativeLayout relativeLayout;
        public final LinearLayout firstLayout;
        public final LinearLayout secondLayout;
        public final LinearLayout thirdLayout;
        public final TextView nameText;
        public final ImageView firstImage;
        public final CircleImageView firstAvatar;
        public final CircleImageView secondAvatar;
        public final Button secondButton;
        public final Button thirdButton;
        public final LinearLayout fourthLayout;
        public final LinearLayout fifthLayout;
        public final ImageView secondImage;
        public final ImageView thirdImage;
        public final Chronometer firstChronometer;
        public final Chronometer secondChronometer;
        public final TextView firstText;
        public final TextView secondText;
        public final ImageView fourthImage;
        public final ImageView fifthImage;
        public final LinearLayout sixthLayout;
        public final LinearLayout seventhLayout;
        public final ListView listView;
        public final FrameLayout firstFrame;
        public final ImageView sixthImage;
        public final ImageView seventhImage;
        public final LinearLayout eighthLayout;
        public final LinearLayout ninthLayout;
        public final TextView thirdText;
        public final FrameLayout secondFrame;
        public final ImageView eighthImage;
        public final ImageView ninthImage;
        public final ImageView tenthImage;
        public final FrameLayout thirdFrame;
        public final FrameLayout fourthFrame;
        public final TextView fourthText;
        public final ImageView eleventhImage;
        public final ImageView twelfthImage;
        public final TextView fifthText;
        public final EditText editText;
        public final TextView sixthText;
        public final LinearLayout tenthLayout;
        public final LinearLayout eleventhLayout;
        public final TextView seventhText;

        /**
         * Nothing in this class assigns it, so it is null until set elsewhere.
         */
        public CallController viewModel;

        /**
         * Views arrive by position, in the same order as the fields above. Same-typed runs are
         * common: 12 ImageViews, 11 LinearLayouts, 9 TextViews, 4 FrameLayouts, 3 Buttons, 2
         * CircleImageViews, 2 Chronometers. A misplaced argument of the same type compiles and
         * binds the wrong view without any error.
         */
        public PostBinding(Object _bindingComponent, View _root, int _localFieldCount, Button firstButton, TextView titleText, RelativeLayout relativeLayout, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, TextView nameText, ImageView firstImage, CircleImageView firstAvatar, CircleImageView secondAvatar, Button secondButton, Button thirdButton, LinearLayout fourthLayout, LinearLayout fifthLayout, ImageView secondImage, ImageView thirdImage, Chronometer firstChronometer, Chronometer secondChronometer, TextView firstText, TextView secondText, ImageView fourthImage, ImageView fifthImage, LinearLayout sixthLayout, LinearLayout seventhLayout, ListView listView, FrameLayout firstFrame, ImageView sixthImage, ImageView seventhImage, LinearLayout eighthLayout, LinearLayout ninthLayout, TextView thirdText, FrameLayout secondFrame, ImageView eighthImage, ImageView ninthImage, ImageView tenthImage, FrameLayout thirdFrame, FrameLayout fourthFrame, TextView fourthText, ImageView eleventhImage, ImageView twelfthImage, TextView fifthText, EditText editText, TextView sixthText, LinearLayout tenthLayout, LinearLayout eleventhLayout, TextView seventhText) {
            super(_bindingComponent, _root, _localFieldCount);
            this.firstButton = firstButton;
            this.titleText = titleText;
            this.relativeLayout = relativeLayout;
            this.firstLayout = firstLayout;
            this.secondLayout = secondLayout;
            this.thirdLayout = thirdLayout;
            this.nameText = nameText;
            this.firstImage = firstImage;
            this.firstAvatar = firstAvatar;
            this.secondAvatar = secondAvatar;
            this.secondButton = secondButton;
            this.thirdButton = thirdButton;
            this.fourthLayout = fourthLayout;
            this.fifthLayout = fifthLayout;
            this.secondImage = secondImage;
            this.thirdImage = thirdImage;
            this.firstChronometer = firstChronometer;
            this.secondChronometer = secondChronometer;
            this.firstText = firstText;
            this.secondText = secondText;
            this.fourthImage = fourthImage;
            this.fifthImage = fifthImage;
            this.sixthLayout = sixthLayout;
            this.seventhLayout = seventhLayout;
            this.listView = listView;
            this.firstFrame = firstFrame;
            this.sixthImage = sixthImage;
            this.seventhImage = seventhImage;
            this.eighthLayout = eighthLayout;
            this.ninthLayout = ninthLayout;
            this.thirdText = thirdText;
            this.secondFrame = secondFrame;
            this.eighthImage = eighthImage;
            this.ninthImage = ninthImage;
            this.tenthImage = tenthImage;
            this.thirdFrame = thirdFrame;
            this.fourthFrame = fourthFrame;
            this.fourthText = fourthText;
            this.eleventhImage = eleventhImage;
            this.twelfthImage = twelfthImage;
            this.fifthText = fifthText;
            this.editText = editText;
            this.sixthText = sixthText;
            this.tenthLayout = tenthLayout;
            this.eleventhLayout = eleventhLayout;
            this.seventhText = seventhText;
        }

        public abstract void setViewModel(CallController viewModel);
}
