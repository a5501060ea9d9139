package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.MyEditText;
import com.garvira.fennodex.presentation.view.widget.MyGridView;
import com.garvira.fennodex.presentation.view.widget.MyTitleEditText;
import app.home.dynamic.SendReadPresenter;

/**
 * Base binding for a form layout with a seek bar, grid and two custom text fields. It holds 21
 * views and a SendReadPresenter supplied through setViewModel.
 */
public abstract class EditProfileBinding extends ViewDataBinding {

        public final LinearLayout firstLayout;
        public final LinearLayout secondLayout;
        public final TextView titleText;
        public final ImageView firstImage;
        public final LinearLayout thirdLayout;
        public final ImageView secondImage;
        public final TextView firstText;
        public final ImageView thirdImage;
        public final SeekBar seekBar;
        public final LinearLayout fourthLayout;
        public final TextView secondText;
        public final TextView thirdText;
        public final MyGridView gridView;
        public final MyEditText editText;
        public final ImageView fourthImage;
        public final TextView fourthText;
        public final TextView fifthText;
        public final MyTitleEditText titleEditText;
        public final LinearLayout fifthLayout;
        public final ImageView fifthImage;
        public final TextView sixthText;

        /**
         * Nothing in this class assigns it, so it is null until set elsewhere.
         */
        public SendReadPresenter viewModel;

        /**
         * Views are passed by position, in the same order as the fields. Of the 21, seven are
         * TextViews, five ImageViews and five LinearLayouts. A swap within those groups compiles,
         * so the argument order must be checked by hand.
         */
        public EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout firstLayout, LinearLayout secondLayout, TextView titleText, ImageView firstImage, LinearLayout thirdLayout, ImageView secondImage, TextView firstText, ImageView thirdImage, SeekBar seekBar, LinearLayout fourthLayout, TextView secondText, TextView thirdText, MyGridView gridView, MyEditText editText, ImageView fourthImage, TextView fourthText, TextView fifthText, MyTitleEditText titleEditText, LinearLayout fifthLayout, ImageView fifthImage, TextView sixthText) {
            super(_bindingComponent, _root, _localFieldCount);
            this.firstLayout = firstLayout;
            this.secondLayout = secondLayout;
            this.titleText = titleText;
            this.firstImage = firstImage;
            this.thirdLayout = thirdLayout;
            this.secondImage = secondImage;
            this.firstText = firstText;
            this.thirdImage = thirdImage;
            this.seekBar = seekBar;
            this.fourthLayout = fourthLayout;
            this.secondText = secondText;
            this.thirdText = thirdText;
            this.gridView = gridView;
            this.editText = editText;
            this.fourthImage = fourthImage;
            this.fourthText = fourthText;
            this.fifthText = fifthText;
            this.titleEditText = titleEditText;
            this.fifthLayout = fifthLayout;
            this.fifthImage = fifthImage;
            this.sixthText = sixthText;
        }

        public abstract void setViewModel(SendReadPresenter viewModel);
}
