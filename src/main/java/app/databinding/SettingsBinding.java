/*
 * Holds references to seventy-five views as final fields, plus a MatchDetailPresenter view model
 * slot. A subclass supplies the views in a fixed positional order and implements the abstract
 * setViewModel. The constructor only calls ViewDataBinding's constructor and stores each argument
 * in its field, renaming most of them to their roles. Nothing here reads the view model or changes
 * any view's content.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.garvira.fennodex.presentation.view.widget.MyScrollView;

import app.match.detail.presenter.MatchDetailPresenter;

/**
 * Several field names differ from their widget types: joinButton and showButton are TextViews,
 * shareButton is a LinearLayout, and commentsRecycler and participantsRecycler are MyListView.
 * Calls on these fields must use those types.
 */
public abstract class SettingsBinding extends ViewDataBinding {

    /**
     * Null until set, because the constructor does not assign it.
     */
    public MatchDetailPresenter mViewModel;
    public final TextView joinButton;
    public final View scrollAnchor;
    public final TextView noCommentsView;
    public final TextView viewAllCommentsText;
    public final LinearLayout floatingView;
    public final TextView contentText;
    public final ImageView startUserHomeView;
    public final Button button1;
    public final Button shareView;
    public final TextView createTimeText;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final TextView textView6;
    public final TextView textView7;
    public final LinearLayout contentLayout;
    public final Button button3;
    public final Button likeButton;
    public final ImageView imageView2;
    public final TextView shareCountText;
    public final TextView textView9;
    public final TextView practiceCountText;
    public final MyScrollView scrollView;
    public final TextView remainingTimeText;
    public final TextView textView12;
    public final ImageView imageView3;
    public final ImageView imageView4;
    /**
     * winnerAvatar10 is declared before winnerAvatar1 because the fields follow the argument
     * order, not the avatar number.
     */
    public final ImageView winnerAvatar10;
    public final ImageView winnerAvatar1;
    public final ImageView imageView7;
    public final ImageView winnerAvatar2;
    public final ImageView imageView9;
    public final ImageView winnerAvatar3;
    public final ImageView imageView11;
    public final ImageView winnerAvatar4;
    public final ImageView imageView13;
    public final ImageView winnerAvatar5;
    public final ImageView imageView15;
    public final ImageView winnerAvatar6;
    public final ImageView imageView17;
    public final ImageView winnerAvatar7;
    public final ImageView imageView19;
    public final ImageView winnerAvatar8;
    public final ImageView imageView21;
    public final ImageView winnerAvatar9;
    public final TextView languageText;
    public final View winnersTitle;
    public final LinearLayout winnersLayout;
    public final LinearLayout userEntryLayout;
    public final TextView showButton;
    public final View view3;
    public final TextView participateText;
    public final TextView moreCommandView;
    public final LinearLayout participantsLayout;
    public final MyListView commentsRecycler;
    public final MyListView participantsRecycler;
    public final View practiceHeader;
    public final LinearLayout myPracticeLayout;
    public final View myPracticeTitle;
    public final TextView textView17;
    public final LinearLayout commentsLayout;
    public final LinearLayout entriesLayout;
    public final LinearLayout shareButton;
    public final ImageView imageView23;
    public final TextView textView18;
    public final View view6;
    public final TextView userHomeView;
    public final ImageView practiceAvatarImage;
    public final TextView textView20;
    public final TextView likeCountText;
    public final RelativeLayout relativeLayout;
    public final TextView contestStatusText;
    public final ImageView userHomeAvatar;
    public final TextView userHomeName;
    public final TextView sortText;
    public final TextView inviteView;

    /**
     * Every argument is bound by position. With seventy-five of them, many of the same type in a
     * row, a misplaced argument compiles but shows data in the wrong view. The mapping to role
     * names is not numeric, as the assignments below show.
     */
    public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView1
        , View view1
        , TextView textView2
        , TextView textView3
        , LinearLayout linearLayout1
        , TextView textView4
        , ImageView imageView1
        , Button button1
        , Button button2
        , TextView textView5
        , LinearLayout linearLayout2
        , LinearLayout linearLayout3
        , TextView textView6
        , TextView textView7
        , LinearLayout linearLayout4
        , Button button3
        , Button button4
        , ImageView imageView2
        , TextView textView8
        , TextView textView9
        , TextView textView10
        , MyScrollView scrollView
        , TextView textView11
        , TextView textView12
        , ImageView imageView3
        , ImageView imageView4
        , ImageView imageView5
        , ImageView imageView6
        , ImageView imageView7
        , ImageView imageView8
        , ImageView imageView9
        , ImageView imageView10
        , ImageView imageView11
        , ImageView imageView12
        , ImageView imageView13
        , ImageView imageView14
        , ImageView imageView15
        , ImageView imageView16
        , ImageView imageView17
        , ImageView imageView18
        , ImageView imageView19
        , ImageView imageView20
        , ImageView imageView21
        , ImageView imageView22
        , TextView textView13
        , View view2
        , LinearLayout linearLayout5
        , LinearLayout linearLayout6
        , TextView textView14
        , View view3
        , TextView textView15
        , TextView textView16
        , LinearLayout linearLayout7
        , MyListView listView1
        , MyListView listView2
        , View view4
        , LinearLayout linearLayout8
        , View view5
        , TextView textView17
        , LinearLayout linearLayout9
        , LinearLayout linearLayout10
        , LinearLayout linearLayout11
        , ImageView imageView23
        , TextView textView18
        , View view6
        , TextView textView19
        , ImageView imageView24
        , TextView textView20
        , TextView textView21
        , RelativeLayout relativeLayout
        , TextView textView22
        , ImageView imageView25
        , TextView textView23
        , TextView textView24
        , TextView textView25
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // textView1 through textView25 are spread among role names and generic names. For example,
        // textView1 is joinButton, textView2 noCommentsView and textView25 inviteView, while
        // textView6, textView7, textView9, textView12, textView17, textView18 and textView20 keep
        // their own names.
        this.joinButton = textView1;
        this.scrollAnchor = view1;
        this.noCommentsView = textView2;
        this.viewAllCommentsText = textView3;
        // linearLayout1 to linearLayout11 map in order to floatingView, linearLayout2,
        // linearLayout3, contentLayout, winnersLayout, userEntryLayout, participantsLayout,
        // myPracticeLayout, commentsLayout, entriesLayout and shareButton.
        this.floatingView = linearLayout1;
        this.contentText = textView4;
        this.startUserHomeView = imageView1;
        this.button1 = button1;
        this.shareView = button2;
        this.createTimeText = textView5;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.contentLayout = linearLayout4;
        // button1 and button3 keep their generic names, button2 becomes shareView and button4
        // becomes likeButton.
        this.button3 = button3;
        this.likeButton = button4;
        this.imageView2 = imageView2;
        this.shareCountText = textView8;
        this.textView9 = textView9;
        this.practiceCountText = textView10;
        this.scrollView = scrollView;
        this.remainingTimeText = textView11;
        this.textView12 = textView12;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        // The winner avatars take every other ImageView from imageView5 to imageView22. imageView5
        // becomes winnerAvatar10, and for n from 1 to 9, winnerAvatar n comes from imageView 2n+4;
        // for example, winnerAvatar3 comes from imageView10. The odd ones, imageView7 to
        // imageView21, keep their own names.
        this.winnerAvatar10 = imageView5;
        this.winnerAvatar1 = imageView6;
        this.imageView7 = imageView7;
        this.winnerAvatar2 = imageView8;
        this.imageView9 = imageView9;
        this.winnerAvatar3 = imageView10;
        this.imageView11 = imageView11;
        this.winnerAvatar4 = imageView12;
        this.imageView13 = imageView13;
        this.winnerAvatar5 = imageView14;
        this.imageView15 = imageView15;
        this.winnerAvatar6 = imageView16;
        this.imageView17 = imageView17;
        this.winnerAvatar7 = imageView18;
        this.imageView19 = imageView19;
        this.winnerAvatar8 = imageView20;
        this.imageView21 = imageView21;
        this.winnerAvatar9 = imageView22;
        this.languageText = textView13;
        // view1 to view6 map to scrollAnchor, winnersTitle, view3, practiceHeader, myPracticeTitle
        // and view6, all typed as plain View.
        this.winnersTitle = view2;
        this.winnersLayout = linearLayout5;
        this.userEntryLayout = linearLayout6;
        this.showButton = textView14;
        this.view3 = view3;
        this.participateText = textView15;
        this.moreCommandView = textView16;
        this.participantsLayout = linearLayout7;
        // The two MyListView arguments map in order: listView1 becomes commentsRecycler and
        // listView2 becomes participantsRecycler.
        this.commentsRecycler = listView1;
        this.participantsRecycler = listView2;
        this.practiceHeader = view4;
        this.myPracticeLayout = linearLayout8;
        this.myPracticeTitle = view5;
        this.textView17 = textView17;
        this.commentsLayout = linearLayout9;
        this.entriesLayout = linearLayout10;
        this.shareButton = linearLayout11;
        this.imageView23 = imageView23;
        this.textView18 = textView18;
        this.view6 = view6;
        this.userHomeView = textView19;
        // imageView24 becomes practiceAvatarImage and imageView25 becomes userHomeAvatar, while
        // imageView1 near the top became startUserHomeView.
        this.practiceAvatarImage = imageView24;
        this.textView20 = textView20;
        this.likeCountText = textView21;
        this.relativeLayout = relativeLayout;
        this.contestStatusText = textView22;
        this.userHomeAvatar = imageView25;
        this.userHomeName = textView23;
        this.sortText = textView24;
        this.inviteView = textView25;
    }

    /**
     * Abstract; the subclass decides how a new presenter is stored and applied to these views.
     */
    public abstract void setViewModel(MatchDetailPresenter viewModel);
}
