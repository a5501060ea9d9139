package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import app.home.MatchPresenter;

/**
 * Base binding for a refreshable, load-more list with a block of text fields. It holds 17 views
 * and a MatchPresenter supplied through setViewModel.
 */
public abstract class ProfileInfoBinding extends ViewDataBinding {

        public final TextView titleText;
        public final LinearLayout firstLayout;
        public final TextView firstText;
        public final LoadMoreRecyclerView recyclerView;
        public final SwipeRefreshLayout refreshLayout;
        public final TextView secondText;
        public final LinearLayout secondLayout;
        public final TextView thirdText;
        public final TextView fourthText;
        public final TextView fifthText;
        public final TextView sixthText;
        public final TextView seventhText;
        public final TextView eighthText;
        public final TextView ninthText;
        public final TextView tenthText;
        public final TextView eleventhText;
        public final LinearLayout thirdLayout;

        /**
         * Nothing in this class assigns it, so it is null until set elsewhere.
         */
        public MatchPresenter viewModel;

        /**
         * Views are passed by position in field order. thirdText through eleventhText are nine
         * consecutive TextView parameters, so an off-by-one in that run compiles and shifts every
         * text after it.
         */
        public ProfileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, LinearLayout firstLayout, TextView firstText, LoadMoreRecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView secondText, LinearLayout secondLayout, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText, TextView eighthText, TextView ninthText, TextView tenthText, TextView eleventhText, LinearLayout thirdLayout) {
            super(_bindingComponent, _root, _localFieldCount);
            this.titleText = titleText;
            this.firstLayout = firstLayout;
            this.firstText = firstText;
            this.recyclerView = recyclerView;
            this.refreshLayout = refreshLayout;
            this.secondText = secondText;
            this.secondLayout = secondLayout;
            this.thirdText = thirdText;
            this.fourthText = fourthText;
            this.fifthText = fifthText;
            this.sixthText = sixthText;
            this.seventhText = seventhText;
            this.eighthText = eighthText;
            this.ninthText = ninthText;
            this.tenthText = tenthText;
            this.eleventhText = eleventhText;
            this.thirdLayout = thirdLayout;
        }

        public abstract void setViewModel(MatchPresenter viewModel);
}
