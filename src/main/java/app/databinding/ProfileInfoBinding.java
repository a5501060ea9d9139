/*
 * Holds final references to a profile details screen: a refreshable load-more list, three layouts
 * and twelve text fields for attributes such as age, height, job and city, plus the MatchPresenter
 * they serve. The constructor stores each argument once, and setViewModel is left to a subclass.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import app.home.MatchPresenter;

public abstract class ProfileInfoBinding extends ViewDataBinding {

        public final TextView schoolText;
        public final LinearLayout headerLayout;
        public final TextView nameText;
        public final LoadMoreRecyclerView recyclerList;
        public final SwipeRefreshLayout refreshLayout;
        public final TextView secondText;
        public final LinearLayout infoLayout;
        public final TextView weightText;
        public final TextView languageText;
        public final TextView goalText;
        public final TextView interestText;
        public final TextView ageText;
        public final TextView heightText;
        public final TextView titleText;
        public final TextView jobText;
        public final TextView cityText;
        public final LinearLayout footerLayout;

        /**
         * Null until assigned.
         */
        public MatchPresenter viewModel;

        /**
         * The first TextView parameter is named titleText but fills schoolText, while ninthText
         * fills the titleText field. Mixing these up would put the school and title values in each
         * other's views.
         */
        public ProfileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, LinearLayout firstLayout, TextView firstText, LoadMoreRecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView secondText, LinearLayout secondLayout, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText, TextView eighthText, TextView ninthText, TextView tenthText, TextView eleventhText, LinearLayout thirdLayout) {
            // Passes the three binding arguments straight to ViewDataBinding.
            super(_bindingComponent, _root, _localFieldCount);
            this.schoolText = titleText;
            this.headerLayout = firstLayout;
            this.nameText = firstText;
            this.recyclerList = recyclerView;
            this.refreshLayout = refreshLayout;
            this.secondText = secondText;
            this.infoLayout = secondLayout;
            this.weightText = thirdText;
            this.languageText = fourthText;
            this.goalText = fifthText;
            this.interestText = sixthText;
            this.ageText = seventhText;
            this.heightText = eighthText;
            this.titleText = ninthText;
            this.jobText = tenthText;
            this.cityText = eleventhText;
            this.footerLayout = thirdLayout;
        }

        public abstract void setViewModel(MatchPresenter viewModel);
}
