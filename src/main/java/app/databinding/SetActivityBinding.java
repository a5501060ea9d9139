/*
 * Hooks the rows of the settings layout to the SetActivity held by a SetPresenter. Construction
 * maps 16 views, passes most of them to ScrollFormBinding, keeps the tagged mboundView0 and
 * mboundView4 and schedules a first rebind. setItem flags a change and schedules another pass.
 * executeBindings reads item.activity, fills nine cached listeners with it and attaches them to
 * ten views, with one listener serving two. mDirtyFlags, guarded by synchronized(this), ties
 * setItem, hasPendingBindings and executeBindings together.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.SetActivity;
import app.my.task.account.SetPresenter;

public class SetActivityBinding extends ScrollFormBinding {

    /**
     * Slots 11 to 15 are for views found by id, while 0 to 10 hold tagged views, which gives the
     * array size 16 used by the public constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Listener caches created on the first pass with a non-null activity and kept afterwards, with
     * only activity rewritten. Where each one lands is decided by the setOnClickListener calls,
     * not by the words in its name.
     */
    public EmailClickListener mItemOnSetEmailMo;
    public AboutClickListener mItemOnSetMysocialAndroidViewViewOnClickListener;
    public CommentClickListener mItemOnSetAppCommentAndroidViewViewOnClickListener;
    public ExitClickListener mItemOnExitAndroidViewViewOnClickListener;
    public PhoneClickListener mItemOnSetReviseMobelAndroidViewViewOnClickListener;
    public PasswordClickListener mItemOnSetReviseMobel2AndroidViewViewOnClickListener;
    public DeleteAccountClickListener mItemOnDeleteccountAndroidViewViewOnClickListener;
    public UpdateClickListener mItemOnStratupdatedversionAndroidViewViewOnClickListener;
    public LanguageClickListener mItemOnSystemLanAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a new item and bit 0x2 the pending first bind. The constructor replaces the
     * starting -1L with 0x2.
     */
    public long mDirtyFlags = -1L;
    /**
     * mboundView0 is tag-cleared but never given a listener; mboundView4 receives the listener
     * that calls systemLan.
     */
    public final LinearLayout mboundView0;
    public final LinearLayout mboundView4;

    static {
        sViewsWithIds.put(R.id.set_layout, 11);
        sViewsWithIds.put(R.id.set_my_mobel, 12);
        sViewsWithIds.put(R.id.set_system_lan, 13);
        sViewsWithIds.put(R.id.img_set_icon, 14);
        sViewsWithIds.put(R.id.myset_version, 15);
    }

    /**
     * Creates the 16-slot view array from the inflated tree and delegates to the private
     * constructor.
     */
    public SetActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    /**
     * The casts follow ScrollFormBinding's constructor parameter order and each view's slot. A
     * view of another class at any slot throws ClassCastException during construction.
     */
    private SetActivityBinding(DataBindingComponent bindingComponent, View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ScrollView) bindings[11]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.LinearLayout) bindings[5]
                );
        // All eleven tagged slots, 0 to 10, have their tags cleared across the superclass fields
        // and the two local ones. The id-found slots 11 to 15 are left alone.
        this.titleText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.valueText.setTag(null);
        this.rowLayout1.setTag(null);
        this.rowLayout2.setTag(null);
        this.rowLayout3.setTag(null);
        this.summaryText.setTag(null);
        this.contentLayout1.setTag(null);
        this.contentLayout2.setTag(null);
        this.footerLayout.setTag(null);
        // Stores this binding on the root under the library's dataBinding key, so a lookup from
        // the root view can find it.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Setting only 0x2 forces one pass through the 0x3 test even if setItem is never called.
        // With no item, that pass leaves every view without a listener.
        synchronized(this) {
                mDirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, 0x2 after construction or 0x1 after setItem, means a pass is still
        // owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(SetPresenter item) {
        // The inherited item field is stored before bit 0x1 is raised, so the scheduled pass reads
        // the new presenter.
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        // Notifies observers of this binding that property id 38 changed, then schedules the
        // rebind.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing under the lock lets a setItem during this pass raise a new bit
        // and get its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SetPresenter item = this.item;
        EmailClickListener itemOnSetEmailMo = null;
        AboutClickListener itemOnSetMysocialAndroidViewViewOnClickListener = null;
        CommentClickListener itemOnSetAppCommentAndroidViewViewOnClickListener = null;
        ExitClickListener itemOnExitAndroidViewViewOnClickListener = null;
        PhoneClickListener itemOnSetReviseMobelAndroidViewViewOnClickListener = null;
        PasswordClickListener itemOnSetReviseMobel2AndroidViewViewOnClickListener = null;
        DeleteAccountClickListener itemOnDeleteccountAndroidViewViewOnClickListener = null;
        UpdateClickListener itemOnStratupdatedversionAndroidViewViewOnClickListener = null;
        LanguageClickListener itemOnSystemLanAndroidViewViewOnClickListener = null;

        // The mask 0x3 admits both bits, for example 0x2 on the first pass or 0x1 after a later
        // setItem; 0 skips everything.
        if ((dirtyFlags & 0x3l) != 0) {

                SetActivity itemActivity = null;
                // A null item and an item with a null activity both leave every listener local
                // null.
                if (item != null) {
                    itemActivity = item.activity;
                }
                // listeners stay null while there is no activity to forward to
                if (itemActivity != null) {
                    // The first use creates and caches each listener, and later passes only
                    // repoint activity. If the activity becomes null, the cached objects keep the
                    // old reference while the views are handed null.
                    itemOnSetEmailMo = ((mItemOnSetEmailMo == null) ? (mItemOnSetEmailMo = new EmailClickListener()) : mItemOnSetEmailMo);
                    itemOnSetEmailMo.activity = itemActivity;
                    itemOnSetMysocialAndroidViewViewOnClickListener = ((mItemOnSetMysocialAndroidViewViewOnClickListener == null) ? (mItemOnSetMysocialAndroidViewViewOnClickListener = new AboutClickListener()) : mItemOnSetMysocialAndroidViewViewOnClickListener);
                    itemOnSetMysocialAndroidViewViewOnClickListener.activity = itemActivity;
                    itemOnSetAppCommentAndroidViewViewOnClickListener = ((mItemOnSetAppCommentAndroidViewViewOnClickListener == null) ? (mItemOnSetAppCommentAndroidViewViewOnClickListener = new CommentClickListener()) : mItemOnSetAppCommentAndroidViewViewOnClickListener);
                    itemOnSetAppCommentAndroidViewViewOnClickListener.activity = itemActivity;
                    itemOnExitAndroidViewViewOnClickListener = ((mItemOnExitAndroidViewViewOnClickListener == null) ? (mItemOnExitAndroidViewViewOnClickListener = new ExitClickListener()) : mItemOnExitAndroidViewViewOnClickListener);
                    itemOnExitAndroidViewViewOnClickListener.activity = itemActivity;
                    itemOnSetReviseMobelAndroidViewViewOnClickListener = ((mItemOnSetReviseMobelAndroidViewViewOnClickListener == null) ? (mItemOnSetReviseMobelAndroidViewViewOnClickListener = new PhoneClickListener()) : mItemOnSetReviseMobelAndroidViewViewOnClickListener);
                    itemOnSetReviseMobelAndroidViewViewOnClickListener.activity = itemActivity;
                    itemOnSetReviseMobel2AndroidViewViewOnClickListener = ((mItemOnSetReviseMobel2AndroidViewViewOnClickListener == null) ? (mItemOnSetReviseMobel2AndroidViewViewOnClickListener = new PasswordClickListener()) : mItemOnSetReviseMobel2AndroidViewViewOnClickListener);
                    itemOnSetReviseMobel2AndroidViewViewOnClickListener.activity = itemActivity;
                    itemOnDeleteccountAndroidViewViewOnClickListener = ((mItemOnDeleteccountAndroidViewViewOnClickListener == null) ? (mItemOnDeleteccountAndroidViewViewOnClickListener = new DeleteAccountClickListener()) : mItemOnDeleteccountAndroidViewViewOnClickListener);
                    itemOnDeleteccountAndroidViewViewOnClickListener.activity = itemActivity;
                    itemOnStratupdatedversionAndroidViewViewOnClickListener = ((mItemOnStratupdatedversionAndroidViewViewOnClickListener == null) ? (mItemOnStratupdatedversionAndroidViewViewOnClickListener = new UpdateClickListener()) : mItemOnStratupdatedversionAndroidViewViewOnClickListener);
                    itemOnStratupdatedversionAndroidViewViewOnClickListener.activity = itemActivity;
                    itemOnSystemLanAndroidViewViewOnClickListener = ((mItemOnSystemLanAndroidViewViewOnClickListener == null) ? (mItemOnSystemLanAndroidViewViewOnClickListener = new LanguageClickListener()) : mItemOnSystemLanAndroidViewViewOnClickListener);
                    itemOnSystemLanAndroidViewViewOnClickListener.activity = itemActivity;
                }
        }
        // titleText calls Deleteccount and mboundView4 calls systemLan. rowLayout1 to rowLayout3
        // call stratComment, stratabout and stratpassword, summaryText calls onExit,
        // contentLayout2 calls stratphone and footerLayout calls stratupdatedversion. Null locals
        // clear every one of them.
        if ((dirtyFlags & 0x3l) != 0) {

            this.titleText.setOnClickListener(itemOnDeleteccountAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(itemOnSystemLanAndroidViewViewOnClickListener);
            // The same EmailClickListener instance serves both valueText and contentLayout1. Both rows end
            // in stratEmail.
            this.valueText.setOnClickListener(itemOnSetEmailMo);
            this.rowLayout1.setOnClickListener(itemOnSetAppCommentAndroidViewViewOnClickListener);
            this.rowLayout2.setOnClickListener(itemOnSetMysocialAndroidViewViewOnClickListener);
            this.rowLayout3.setOnClickListener(itemOnSetReviseMobel2AndroidViewViewOnClickListener);
            this.summaryText.setOnClickListener(itemOnExitAndroidViewViewOnClickListener);
            this.contentLayout1.setOnClickListener(itemOnSetEmailMo);
            this.contentLayout2.setOnClickListener(itemOnSetReviseMobelAndroidViewViewOnClickListener);
            this.footerLayout.setOnClickListener(itemOnStratupdatedversionAndroidViewViewOnClickListener);
        }
    }
    /**
     * Each nested listener forwards the clicked View to one SetActivity method. It relies on
     * activity having been set before executeBindings attaches it.
     */
    public static class LanguageClickListener implements android.view.View.OnClickListener{
        public SetActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.systemLan(arg0);
        }
    }
    public static class UpdateClickListener implements android.view.View.OnClickListener{
        public SetActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.stratupdatedversion(arg0);
        }
    }
    public static class DeleteAccountClickListener implements android.view.View.OnClickListener{
        public SetActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.Deleteccount(arg0);
        }
    }
    public static class PasswordClickListener implements android.view.View.OnClickListener{
        public SetActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.stratpassword(arg0);
        }
    }
    public static class PhoneClickListener implements android.view.View.OnClickListener{
        public SetActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.stratphone(arg0);
        }
    }
    public static class ExitClickListener implements android.view.View.OnClickListener{
        public SetActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onExit(arg0);
        }
    }
    public static class CommentClickListener implements android.view.View.OnClickListener{
        public SetActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.stratComment(arg0);
        }
    }
    public static class AboutClickListener implements android.view.View.OnClickListener{
        public SetActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.stratabout(arg0);
        }
    }
    /**
     * With one instance on two views, a single activity update in executeBindings redirects both
     * rows.
     */
    public static class EmailClickListener implements android.view.View.OnClickListener{
        public SetActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.stratEmail(arg0);
        }
    }
}
