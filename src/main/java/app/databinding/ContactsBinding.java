/*
 * Holds final references to a titled header, a footer and a load-more list inside a
 * pull-to-refresh container, plus the RecentlyRadioListPresenter they bind to. The constructor
 * copies each view argument into a field once, and the abstract setViewModel leaves the binding
 * work to a subclass.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import app.radio.presenter.RecentlyRadioListPresenter;

public abstract class ContactsBinding extends ViewDataBinding {

        public final TextView titleText;
        public final ImageView leftIcon;
        public final ImageView rightIcon;
        public final ImageView moreIcon;
        public final LinearLayout footerLayout;
        public final TextView nameText;
        public final TextView statusText;
        public final TextView countText;
        public final LinearLayout headerLayout;
        public final LoadMoreRecyclerView contactList;
        public final SwipeRefreshLayout refreshLayout;

        /**
         * Null until assigned; the constructor never touches it.
         */
        public RecentlyRadioListPresenter viewModel;

        /**
         * Arguments are positional. The three ImageViews fill leftIcon, rightIcon and moreIcon in
         * that order, and the three TextViews after firstLayout fill nameText, statusText and
         * countText.
         */
        public ContactsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ImageView firstImage, ImageView secondImage, ImageView thirdImage, LinearLayout firstLayout, TextView firstText, TextView secondText, TextView thirdText, LinearLayout secondLayout, LoadMoreRecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
            super(_bindingComponent, _root, _localFieldCount);
            this.titleText = titleText;
            this.leftIcon = firstImage;
            this.rightIcon = secondImage;
            this.moreIcon = thirdImage;
            this.footerLayout = firstLayout;
            this.nameText = firstText;
            this.statusText = secondText;
            this.countText = thirdText;
            this.headerLayout = secondLayout;
            this.contactList = recyclerView;
            this.refreshLayout = refreshLayout;
        }

        public abstract void setViewModel(RecentlyRadioListPresenter viewModel);
}
