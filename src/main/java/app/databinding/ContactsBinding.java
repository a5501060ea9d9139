package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import app.radio.presenter.RecentlyRadioListPresenter;

/**
 * Base binding for a refreshable, load-more list layout. It holds eleven views and a
 * RecentlyRadioListPresenter supplied through setViewModel.
 */
public abstract class ContactsBinding extends ViewDataBinding {

        public final TextView titleText;
        public final ImageView firstImage;
        public final ImageView secondImage;
        public final ImageView thirdImage;
        public final LinearLayout firstLayout;
        public final TextView firstText;
        public final TextView secondText;
        public final TextView thirdText;
        public final LinearLayout secondLayout;
        public final LoadMoreRecyclerView recyclerView;
        public final SwipeRefreshLayout refreshLayout;

        /**
         * Nothing in this class assigns it, so it is null until set elsewhere.
         */
        public RecentlyRadioListPresenter viewModel;

        /**
         * Views are passed by position in field order. The four TextViews and three ImageViews can
         * be swapped without a compile error.
         */
        public ContactsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ImageView firstImage, ImageView secondImage, ImageView thirdImage, LinearLayout firstLayout, TextView firstText, TextView secondText, TextView thirdText, LinearLayout secondLayout, LoadMoreRecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
            super(_bindingComponent, _root, _localFieldCount);
            this.titleText = titleText;
            this.firstImage = firstImage;
            this.secondImage = secondImage;
            this.thirdImage = thirdImage;
            this.firstLayout = firstLayout;
            this.firstText = firstText;
            this.secondText = secondText;
            this.thirdText = thirdText;
            this.secondLayout = secondLayout;
            this.recyclerView = recyclerView;
            this.refreshLayout = refreshLayout;
        }

        public abstract void setViewModel(RecentlyRadioListPresenter viewModel);
}
