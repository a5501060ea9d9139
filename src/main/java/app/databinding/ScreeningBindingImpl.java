/*
 * Connects a filter screen's layout to a ScreeningPresenter by routing taps on seventeen views to
 * ten handler methods of the presenter's activity. The constructor maps twenty-eight views, clears
 * the tags of the eighteen found by tag, sets bit 1 and schedules a pass; setData sets bit 0.
 * executeBindings takes and clears the bits under the lock. Once an activity is available, it
 * creates the ten listener objects, points each at that activity and attaches them. Seven
 * listeners serve two views each and three serve one view each.
 */
package app.databinding;

import android.view.View;

import app.user.relation.ScreeningPresenter;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.ScreeningActivity;

public class ScreeningBindingImpl extends ScreeningBinding {

    /**
     * Layout ids fill slots 18 to 27; slots 0 to 17 are found through binding tags, and those are
     * exactly the views whose tags the constructor clears.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView7, 18);
        sViewsWithIds.put(R.id.screening_learning, 19);
        sViewsWithIds.put(R.id.imges_delete_1, 20);
        sViewsWithIds.put(R.id.screeing_lable, 21);
        sViewsWithIds.put(R.id.imges_delete_2, 22);
        sViewsWithIds.put(R.id.imges_delete_3, 23);
        sViewsWithIds.put(R.id.imges_delete_4, 24);
        sViewsWithIds.put(R.id.imges_delete_5, 25);
        sViewsWithIds.put(R.id.home_dialog_edit, 26);
        sViewsWithIds.put(R.id.Resultsdsfsdfsd, 27);
    }

    public final android.widget.LinearLayout screeningLayout;
    public final android.widget.TextView nearlyText;
    public final android.widget.LinearLayout labelLayout;

    /**
     * Each listener is created on the first pass that sees a non-null activity and is kept
     * afterwards; later passes only repoint its value.
     */
    public SelectCountriesListener selectCountriesListener;
    public SelectFarListener selectFarListener;
    public SelectSubmitListener selectSubmitListener;
    public SelectLableListener selectLableListener;
    public SelectMothertongueListener selectMothertongueListener;
    public SelectResultsListener selectResultsListener;
    public SelectProfessorListener selectProfessorListener;
    public SelectLearningListener selectLearningListener;
    public SelectFormhomeListener selectFormhomeListener;
    public SelectNearlyListener selectNearlyListener;
    public final android.widget.LinearLayout countriesLayout;
    public final android.widget.LinearLayout professorLayout;
    public final android.widget.LinearLayout formhomeLayout;
    public final android.widget.TextView farText1;
    public final android.widget.LinearLayout learningLayout;

    // bit 0: data changed, bit 1: full rebind requested
    public long dirtyFlags = 0xffffffffffffffffL;

    public ScreeningBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Twenty-eight slots, 0 to 27, matching the highest index in the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }

    private ScreeningBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        // The parent's parameters come from scattered slots: titleText from slot 27, searchEdit
        // from 26, and the seven images from 20, 22, 23, 24, 25, 4 and 2. Each cast must match the
        // view actually at that slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[27]
            , (android.widget.EditText) bindings[26]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        // Slot 0 is the root layout; it is mapped and untagged but never given a listener.
        this.screeningLayout = (android.widget.LinearLayout) bindings[0];
        this.screeningLayout.setTag(null);
        // These own fields take slots 1, 3, 5, 7, 10, 12 and 14; the parent holds the remaining
        // tagged slots.
        this.nearlyText = (android.widget.TextView) bindings[1];
        this.nearlyText.setTag(null);
        this.countriesLayout = (android.widget.LinearLayout) bindings[10];
        this.countriesLayout.setTag(null);
        this.professorLayout = (android.widget.LinearLayout) bindings[12];
        this.professorLayout.setTag(null);
        this.formhomeLayout = (android.widget.LinearLayout) bindings[14];
        this.formhomeLayout.setTag(null);
        this.farText1 = (android.widget.TextView) bindings[3];
        this.farText1.setTag(null);
        this.learningLayout = (android.widget.LinearLayout) bindings[5];
        this.learningLayout.setTag(null);
        this.labelLayout = (android.widget.LinearLayout) bindings[7];
        this.labelLayout.setTag(null);
        // Exactly the ten base views that receive a listener in executeBindings() have their tag cleared. The
        // other base views keep theirs.
        this.countriesButton.setTag(null);
        this.professorText.setTag(null);
        this.resultsText.setTag(null);
        this.learningText.setTag(null);
        this.deleteImage1.setTag(null);
        this.deleteImage2.setTag(null);
        this.farText2.setTag(null);
        this.submitText.setTag(null);
        this.formhomeText.setTag(null);
        this.submitButton.setTag(null);
        // Registering the binding on the root view lets the data-binding library return this
        // instance for that view later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 is set before requestRebind() so the first pass attaches every listener, even with no
            // presenter set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setData(ScreeningPresenter Data) {
        this.data = Data;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Reading and zeroing the flags inside one lock means a setData during this pass sets a
        // new bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean dataDataActivityJavaLangObjectNull = false;
        ScreeningPresenter Data = this.data;
        ScreeningActivity dataActivity = null;
        SelectFormhomeListener formhomeListener = null;
        SelectCountriesListener countriesListener = null;
        SelectLableListener lableListener = null;
        SelectNearlyListener nearlyListener = null;
        SelectMothertongueListener mothertongueListener = null;
        SelectProfessorListener professorListener = null;
        SelectLearningListener learningListener = null;
        SelectFarListener farListener = null;
        SelectSubmitListener submitListener = null;
        SelectResultsListener resultsListener = null;

        // Mask 0x3 accepts either bit: the value is 0x2 right after construction, and 0x1 or 0x3
        // after setData.
        if ((dirtyFlags & 0x3L) != 0) {

            if (Data != null) {
                // read data.activity
                dataActivity = Data.activity;
            }

            // read data.activity != null
            dataDataActivityJavaLangObjectNull = (dataActivity) != (null);
            // Example: if data is null or data.activity is null, every listener local stays null,
            // so all seventeen views receive a null listener below and taps do nothing.
            if (dataDataActivityJavaLangObjectNull) {

                // Reusing the instance means a new activity only overwrites value; the same object
                // is then passed to setOnClickListener again.
                if (selectFormhomeListener == null) {
                    selectFormhomeListener = new SelectFormhomeListener();
                }
                selectFormhomeListener.value = dataActivity;
                if (selectCountriesListener == null) {
                    selectCountriesListener = new SelectCountriesListener();
                }
                selectCountriesListener.value = dataActivity;
                if (selectLableListener == null) {
                    selectLableListener = new SelectLableListener();
                }
                selectLableListener.value = dataActivity;
                if (selectNearlyListener == null) {
                    selectNearlyListener = new SelectNearlyListener();
                }
                selectNearlyListener.value = dataActivity;
                if (selectMothertongueListener == null) {
                    selectMothertongueListener = new SelectMothertongueListener();
                }
                selectMothertongueListener.value = dataActivity;
                if (selectProfessorListener == null) {
                    selectProfessorListener = new SelectProfessorListener();
                }
                selectProfessorListener.value = dataActivity;
                if (selectLearningListener == null) {
                    selectLearningListener = new SelectLearningListener();
                }
                selectLearningListener.value = dataActivity;
                if (selectFarListener == null) {
                    selectFarListener = new SelectFarListener();
                }
                selectFarListener.value = dataActivity;
                if (selectSubmitListener == null) {
                    selectSubmitListener = new SelectSubmitListener();
                }
                selectSubmitListener.value = dataActivity;
                if (selectResultsListener == null) {
                    selectResultsListener = new SelectResultsListener();
                }
                selectResultsListener.value = dataActivity;

                // The locals, not the fields, decide what gets attached, so a failed activity
                // check in a later pass clears the listeners even though the fields still hold the
                // earlier objects.
                resultsListener = selectResultsListener;
                formhomeListener = selectFormhomeListener;
                countriesListener = selectCountriesListener;
                lableListener = selectLableListener;
                nearlyListener = selectNearlyListener;
                mothertongueListener = selectMothertongueListener;
                professorListener = selectProfessorListener;
                learningListener = selectLearningListener;
                farListener = selectFarListener;
                submitListener = selectSubmitListener;
            }
        }
        // The wiring runs for either bit. Pairs are fixed here: nearly to nearlyText and
        // deleteImage2, mother-tongue to countriesLayout and submitText, countries to
        // professorLayout and resultsText, formhome to formhomeLayout and learningText, far to
        // farText1 and deleteImage1, learning to learningLayout and farText2, lable to labelLayout
        // and professorText. The results, professor and submit listeners each serve one view.
        if ((dirtyFlags & 0x3L) != 0) {
            this.nearlyText.setOnClickListener(nearlyListener);
            this.countriesLayout.setOnClickListener(mothertongueListener);
            this.professorLayout.setOnClickListener(countriesListener);
            this.formhomeLayout.setOnClickListener(formhomeListener);
            this.farText1.setOnClickListener(farListener);
            this.learningLayout.setOnClickListener(learningListener);
            this.labelLayout.setOnClickListener(lableListener);
            this.countriesButton.setOnClickListener(resultsListener);
            this.professorText.setOnClickListener(lableListener);
            this.resultsText.setOnClickListener(countriesListener);
            this.learningText.setOnClickListener(formhomeListener);
            this.deleteImage1.setOnClickListener(farListener);
            this.deleteImage2.setOnClickListener(nearlyListener);
            this.farText2.setOnClickListener(learningListener);
            this.submitText.setOnClickListener(mothertongueListener);
            this.formhomeText.setOnClickListener(professorListener);
            this.submitButton.setOnClickListener(submitListener);
        }
    }

    /**
     * Calls OnSelectResuts with the tapped view; it is attached to countriesButton only.
     */
    public static class SelectResultsListener implements android.view.View.OnClickListener {
        public ScreeningActivity value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnSelectResuts(arg0);
        }
    }

    /**
     * Calls OnSelectCountries; it answers taps on professorLayout and resultsText.
     */
    public static class SelectCountriesListener implements android.view.View.OnClickListener {
        public ScreeningActivity value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnSelectCountries(arg0);
        }
    }

    /**
     * Calls OnFar; it answers taps on farText1 and deleteImage1.
     */
    public static class SelectFarListener implements android.view.View.OnClickListener {
        public ScreeningActivity value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnFar(arg0);
        }
    }

    /**
     * Calls OnSelectSubmit; it is attached to submitButton only.
     */
    public static class SelectSubmitListener implements android.view.View.OnClickListener {
        public ScreeningActivity value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnSelectSubmit(arg0);
        }
    }

    /**
     * Calls OnSelectLable; it answers taps on labelLayout and professorText.
     */
    public static class SelectLableListener implements android.view.View.OnClickListener {
        public ScreeningActivity value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnSelectLable(arg0);
        }
    }

    /**
     * Calls OnSelectMothertongues; it answers taps on countriesLayout and submitText.
     */
    public static class SelectMothertongueListener implements android.view.View.OnClickListener {
        public ScreeningActivity value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnSelectMothertongues(arg0);
        }
    }

    /**
     * Calls OnSelectProfessor; it is attached to formhomeText only.
     */
    public static class SelectProfessorListener implements android.view.View.OnClickListener {
        public ScreeningActivity value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnSelectProfessor(arg0);
        }
    }

    /**
     * Calls OnSelectLearning; it answers taps on learningLayout and farText2.
     */
    public static class SelectLearningListener implements android.view.View.OnClickListener {
        public ScreeningActivity value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnSelectLearning(arg0);
        }
    }

    /**
     * Calls OnSelectFormhome; it answers taps on formhomeLayout and learningText.
     */
    public static class SelectFormhomeListener implements android.view.View.OnClickListener {
        public ScreeningActivity value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnSelectFormhome(arg0);
        }
    }

    /**
     * Calls OnNearly; it answers taps on nearlyText and deleteImage2.
     */
    public static class SelectNearlyListener implements android.view.View.OnClickListener {
        public ScreeningActivity value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnNearly(arg0);
        }
    }
}
