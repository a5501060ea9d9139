/*
 * Holds final references to a call screen bound to CallController, covering avatars, call buttons,
 * two chronometers, a message list, media frames and a search input. The constructor copies each
 * of its 46 view arguments into one field. The abstract setViewModel leaves the binding work to a
 * subclass, so this class only fixes which views exist and which controller type they serve.
 */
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
 * Extends ViewDataBinding directly, so rebind scheduling and root handling come from the library.
 */
public abstract class PostBinding extends ViewDataBinding {

        public final Button confirmButton;
        public final TextView titleText;
        public final RelativeLayout replyLayout;
        public final LinearLayout firstLayout;
        public final LinearLayout secondLayout;
        public final LinearLayout thirdLayout;
        public final TextView nameText;
        public final ImageView firstImage;
        public final CircleImageView leftAvatar;
        public final CircleImageView rightAvatar;
        public final Button primaryButton;
        public final Button secondaryButton;
        /**
         * bottomLayout2 is filled from fourthLayout, which comes earlier in the argument list than
         * ninthLayout, the source of bottomLayout.
         */
        public final LinearLayout bottomLayout2;
        public final LinearLayout sideLayout;
        public final ImageView secondImage;
        public final ImageView pauseIcon;
        /**
         * callTimer comes from the first Chronometer argument and totalTimer from the second.
         */
        public final Chronometer callTimer;
        public final Chronometer totalTimer;
        public final TextView durationText;
        public final TextView statusText2;
        public final ImageView micIcon;
        public final ImageView speakerIcon;
        public final LinearLayout footerLayout;
        public final LinearLayout seventhLayout;
        public final ListView listView;
        public final FrameLayout firstFrame;
        public final ImageView thumbIcon;
        public final ImageView moreIcon;
        public final LinearLayout contentLayout;
        public final LinearLayout bottomLayout;
        public final TextView captionText;
        public final FrameLayout commentFrame;
        public final ImageView previewIcon;
        public final ImageView shareIcon;
        public final ImageView likeIcon;
        public final FrameLayout replyFrame;
        public final FrameLayout fourthFrame;
        /**
         * A TextView filled from fourthText; no ViewPager is referenced in this binding.
         */
        public final TextView pagerTitle;
        public final ImageView sortIcon;
        /**
         * An ImageView here, filled from twelfthImage, while dateText comes from the next TextView
         * argument.
         */
        public final ImageView filterIcon;
        public final TextView dateText;
        public final EditText searchInput;
        public final TextView emptyText;
        public final LinearLayout tabLayout;
        public final LinearLayout headerLayout;
        public final TextView hintText;

        /**
         * Public and not final; null until a caller or subclass assigns it.
         */
        public CallController viewModel;

        /**
         * Arguments are matched by position only. Exchanging eighthImage and ninthImage, for
         * example, still compiles but swaps previewIcon and shareIcon.
         */
        public PostBinding(Object _bindingComponent, View _root, int _localFieldCount, Button firstButton, TextView titleText, RelativeLayout relativeLayout, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, TextView nameText, ImageView firstImage, CircleImageView firstAvatar, CircleImageView secondAvatar, Button secondButton, Button thirdButton, LinearLayout fourthLayout, LinearLayout fifthLayout, ImageView secondImage, ImageView thirdImage, Chronometer firstChronometer, Chronometer secondChronometer, TextView firstText, TextView secondText, ImageView fourthImage, ImageView fifthImage, LinearLayout sixthLayout, LinearLayout seventhLayout, ListView listView, FrameLayout firstFrame, ImageView sixthImage, ImageView seventhImage, LinearLayout eighthLayout, LinearLayout ninthLayout, TextView thirdText, FrameLayout secondFrame, ImageView eighthImage, ImageView ninthImage, ImageView tenthImage, FrameLayout thirdFrame, FrameLayout fourthFrame, TextView fourthText, ImageView eleventhImage, ImageView twelfthImage, TextView fifthText, EditText editText, TextView sixthText, LinearLayout tenthLayout, LinearLayout eleventhLayout, TextView seventhText) {
            // Receives the binding component, root view and local field count unchanged.
            super(_bindingComponent, _root, _localFieldCount);
            this.confirmButton = firstButton;
            this.titleText = titleText;
            this.replyLayout = relativeLayout;
            this.firstLayout = firstLayout;
            this.secondLayout = secondLayout;
            this.thirdLayout = thirdLayout;
            this.nameText = nameText;
            this.firstImage = firstImage;
            this.leftAvatar = firstAvatar;
            this.rightAvatar = secondAvatar;
            this.primaryButton = secondButton;
            this.secondaryButton = thirdButton;
            // Renamed on assignment; follow the parameter to see which layout argument fills each
            // field.
            this.bottomLayout2 = fourthLayout;
            this.sideLayout = fifthLayout;
            this.secondImage = secondImage;
            this.pauseIcon = thirdImage;
            this.callTimer = firstChronometer;
            this.totalTimer = secondChronometer;
            this.durationText = firstText;
            this.statusText2 = secondText;
            this.micIcon = fourthImage;
            this.speakerIcon = fifthImage;
            this.footerLayout = sixthLayout;
            this.seventhLayout = seventhLayout;
            this.listView = listView;
            this.firstFrame = firstFrame;
            this.thumbIcon = sixthImage;
            this.moreIcon = seventhImage;
            this.contentLayout = eighthLayout;
            this.bottomLayout = ninthLayout;
            this.captionText = thirdText;
            this.commentFrame = secondFrame;
            this.previewIcon = eighthImage;
            this.shareIcon = ninthImage;
            this.likeIcon = tenthImage;
            this.replyFrame = thirdFrame;
            this.fourthFrame = fourthFrame;
            this.pagerTitle = fourthText;
            this.sortIcon = eleventhImage;
            this.filterIcon = twelfthImage;
            this.dateText = fifthText;
            this.searchInput = editText;
            this.emptyText = sixthText;
            this.tabLayout = tenthLayout;
            this.headerLayout = eleventhLayout;
            this.hintText = seventhText;
        }

        /**
         * No default; a subclass decides how setting the controller schedules a rebind.
         */
        public abstract void setViewModel(CallController viewModel);
}
