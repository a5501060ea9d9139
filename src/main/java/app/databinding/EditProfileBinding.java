/*
 * Holds final references to a profile editing form, including a SeekBar, a tag grid and two custom
 * text inputs, plus the SendReadPresenter they serve. The constructor copies each of its 21 view
 * arguments into one field, and the abstract setViewModel leaves the binding work to a subclass.
 */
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

public abstract class EditProfileBinding extends ViewDataBinding {

        public final LinearLayout photoLayout;
        public final LinearLayout formLayout;
        public final TextView labelText;
        public final ImageView firstImage;
        public final LinearLayout rowLayout;
        public final ImageView arrowIcon;
        public final TextView valueText;
        public final ImageView avatarIcon;
        /**
         * A SeekBar despite the field name; it is filled from the seekBar argument.
         */
        public final SeekBar progressBar;
        public final LinearLayout bioLayout;
        public final TextView secondText;
        public final TextView counterText;
        public final MyGridView tagGrid;
        /**
         * bioInput uses the app's MyEditText, while titleInput below uses MyTitleEditText, so
         * callers must pass these two distinct types in their own positions.
         */
        public final MyEditText bioInput;
        public final ImageView clearIcon;
        public final TextView errorText;
        public final TextView warningText;
        public final MyTitleEditText titleInput;
        public final LinearLayout footerLayout;
        public final ImageView deleteIcon;
        public final TextView sixthText;

        /**
         * Null until assigned outside the constructor.
         */
        public SendReadPresenter viewModel;

        /**
         * Arguments are positional. The TextView parameter named titleText fills labelText, and
         * firstText fills valueText, so check the parameter rather than the field name when
         * remapping views.
         */
        public EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout firstLayout, LinearLayout secondLayout, TextView titleText, ImageView firstImage, LinearLayout thirdLayout, ImageView secondImage, TextView firstText, ImageView thirdImage, SeekBar seekBar, LinearLayout fourthLayout, TextView secondText, TextView thirdText, MyGridView gridView, MyEditText editText, ImageView fourthImage, TextView fourthText, TextView fifthText, MyTitleEditText titleEditText, LinearLayout fifthLayout, ImageView fifthImage, TextView sixthText) {
            // Passes the binding component, root view and local field count to ViewDataBinding
            // unchanged.
            super(_bindingComponent, _root, _localFieldCount);
            this.photoLayout = firstLayout;
            this.formLayout = secondLayout;
            this.labelText = titleText;
            this.firstImage = firstImage;
            this.rowLayout = thirdLayout;
            this.arrowIcon = secondImage;
            this.valueText = firstText;
            this.avatarIcon = thirdImage;
            this.progressBar = seekBar;
            this.bioLayout = fourthLayout;
            this.secondText = secondText;
            this.counterText = thirdText;
            this.tagGrid = gridView;
            this.bioInput = editText;
            this.clearIcon = fourthImage;
            this.errorText = fourthText;
            this.warningText = fifthText;
            this.titleInput = titleEditText;
            this.footerLayout = fifthLayout;
            this.deleteIcon = fifthImage;
            this.sixthText = sixthText;
        }

        public abstract void setViewModel(SendReadPresenter viewModel);
}
