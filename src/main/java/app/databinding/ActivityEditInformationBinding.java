/*
 * Binds the edit-information screen's views to click handlers on an EditInformationActivity, which
 * it reaches through the EditInformationPresenter set as view model. The constructor maps the
 * inflated layout into a 48-slot array, hands most views to the FlowLayoutBinding superclass,
 * keeps three of them itself and requests a first binding pass. setViewModel raises a dirty bit
 * and requests another pass. executeBindings takes and clears the bits under the object's lock,
 * reads viewModel.activity, and gives that activity to twenty cached listener objects before
 * attaching them to 25 views. Each listener does nothing but forward the clicked view to one
 * method of the activity, so all click logic lives there.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.my.task.EditInformationPresenter;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.EditInformationActivity;

import org.apmem.tools.layouts.FlowLayout;

/**
 * The view fields and the viewModel field are inherited. This class supplies the view mapping, the
 * dirty-flag tracking and the listener wiring.
 */
public class ActivityEditInformationBinding extends FlowLayoutBinding {

    /**
     * Maps layout view IDs to slots in the array that mapBindings fills. The values run from 26 to
     * 47, which is the top of the 48 slots requested in the constructor. Slots 0 to 25 are not
     * assigned here; mapBindings fills them from the layout's own binding tags.
     */
    public static final SparseIntArray viewIndices =
            new SparseIntArray();

    static {
        viewIndices.put(R.id.edit_information_mother, 26);

        viewIndices.put(R.id.edite_img_jtr, 27);
        viewIndices.put(R.id.edit_professor, 28);

        viewIndices.put(R.id.edit_learning, 29);

        viewIndices.put(R.id.asfsdfsdfdsfd, 30);
        viewIndices.put(R.id.relativeLayout, 31);
        viewIndices.put(R.id.imageView2, 32);
        viewIndices.put(R.id.personalicenter_layout, 33);
        viewIndices.put(R.id.personal_seekber, 34);
        viewIndices.put(R.id.personal_center_imageview, 35);
        viewIndices.put(R.id.edit_username, 36);
        viewIndices.put(R.id.edit_information_birthday, 37);
        viewIndices.put(R.id.edit_for_countries, 38);
        viewIndices.put(R.id.edit_forms, 39);

        viewIndices.put(R.id.Professiontopicso, 40);
        viewIndices.put(R.id.occupation_count, 41);

        viewIndices.put(R.id.topicsofinterest, 42);
        viewIndices.put(R.id.hobby_count, 43);

        viewIndices.put(R.id.Workexperience, 44);
        viewIndices.put(R.id.Addoneeducationexperience, 45);
        viewIndices.put(R.id.Educationexperience, 46);
        viewIndices.put(R.id.Addonence, 47);
    }

    /**
     * This is the layout's root view, from slot 0. It is the only one of the three fields declared
     * here that executeBindings() never gives a click listener.
     */
    public final android.widget.LinearLayout firstLayout;

    /**
     * Slot 20. It receives the same StareWorkListener instance as flowContainer5, so a click on
     * either view calls onStareWork.
     */
    public final android.widget.LinearLayout locationLayout;

    /**
     * Slot 23. It shares the single StareEducationListener instance with flowContainer3.
     */
    public final android.widget.LinearLayout educationLayout;

    /**
     * Only bits 0x1 (set by setViewModel) and 0x2 (set by the constructor) are used. executeBindings() acts when
     * either is set and then zeroes the whole field.
     */
    public long mDirtyFlags = -1L;
    // OnClickListener
    public app.databinding.ActivityEditInformationBinding.UserNameListener userNameListener;
    /**
     * Each listener field starts null and is created only by a binding pass that finds a non-null
     * activity. Later passes reuse the same object and only replace its activity field.
     */
    public app.databinding.ActivityEditInformationBinding.HobbyListener hobbyListener;
    public app.databinding.ActivityEditInformationBinding.StareWorkListener stareWorkListener;
    public app.databinding.ActivityEditInformationBinding.LearningListener learningListener;
    public app.databinding.ActivityEditInformationBinding.AudioIntroListener audioIntroListener;
    public app.databinding.ActivityEditInformationBinding.LocatedListener locatedListener;
    public app.databinding.ActivityEditInformationBinding.AddOneEducationListener addOneEducationListener;
    public app.databinding.ActivityEditInformationBinding.ProfessorsListener professorsListener;
    public app.databinding.ActivityEditInformationBinding.DeleteSecondListener deleteSecondListener;
    public app.databinding.ActivityEditInformationBinding.AgeListener ageListener;
    public app.databinding.ActivityEditInformationBinding.FromListener fromListener;
    public app.databinding.ActivityEditInformationBinding.WomanListener womanListener;
    public app.databinding.ActivityEditInformationBinding.ManListener manListener;
    public app.databinding.ActivityEditInformationBinding.AddWorkListener addWorkListener;
    public app.databinding.ActivityEditInformationBinding.ProfessionDfdListener professionDfdListener;
    public app.databinding.ActivityEditInformationBinding.ProfessListener professListener;
    public app.databinding.ActivityEditInformationBinding.DescribeListener describeListener;
    public app.databinding.ActivityEditInformationBinding.PaySecondListener paySecondListener;
    public app.databinding.ActivityEditInformationBinding.StareEducationListener stareEducationListener;
    public app.databinding.ActivityEditInformationBinding.MotherTongueListener motherTongueListener;


    /**
     * mapBindings walks the inflated root once and returns the 48-slot array, so the private
     * constructor only works on that array and never searches the view tree again.
     */
    public ActivityEditInformationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 48, null, viewIndices));
    }

    // The views are mapped once and then handed to the super constructor
    private ActivityEditInformationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type stored at that slot and the parameter order of the
        // superclass constructor. A mismatch fails with ClassCastException while the binding is
        // built, not later on a click. For example, slot 45 is the view with ID
        // Addoneeducationexperience and is cast to TextView.
        super(bindingComponent, root, 0
                , (TextView) bindings[45], (TextView) bindings[47], (TextView) bindings[46], (LinearLayout) bindings[6], (TextView) bindings[40], (LinearLayout) bindings[14], (TextView) bindings[44], (LinearLayout) bindings[22], (LinearLayout) bindings[25], (FlowLayout) bindings[30], (LinearLayout) bindings[11], (TextView) bindings[38], (LinearLayout) bindings[12], (TextView) bindings[39], (TextView) bindings[37], (LinearLayout) bindings[13], (TextView) bindings[26], (LinearLayout) bindings[3], (LinearLayout) bindings[18], (LinearLayout) bindings[4], (TextView) bindings[29], (TextView) bindings[28], (TextView) bindings[36], (TextView) bindings[2], (TextView) bindings[1], (ImageView) bindings[27], (TextView) bindings[19], (FlowLayout) bindings[15], (FlowLayout) bindings[24], (FlowLayout) bindings[17], (FlowLayout) bindings[21], (TextView) bindings[43], (LinearLayout) bindings[5], (ImageView) bindings[32], (RelativeLayout) bindings[7], (TextView) bindings[41], (TextView) bindings[8], (ImageView) bindings[35], (SeekBar) bindings[34], (ImageView) bindings[9], (LinearLayout) bindings[33], (RelativeLayout) bindings[31], (LinearLayout) bindings[10], (TextView) bindings[42], (LinearLayout) bindings[16]);
        // The tags on bound views are cleared once the array is built, so no tag value from the
        // layout stays on these views.
        this.headerLayout.setTag(null);
        this.detailLayout.setTag(null);
        this.tagLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.optionLayout.setTag(null);
        this.extraLayout.setTag(null);
        this.rowLayout1.setTag(null);
        this.rowLayout2.setTag(null);
        this.rowLayout3.setTag(null);
        this.valueText4.setTag(null);
        this.valueText5.setTag(null);
        this.badgeText.setTag(null);
        this.flowContainer2.setTag(null);
        this.flowContainer3.setTag(null);
        this.flowContainer4.setTag(null);
        this.flowContainer5.setTag(null);
        this.sectionLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.firstLayout = (android.widget.LinearLayout) bindings[0];
        this.firstLayout.setTag(null);
        this.locationLayout = (android.widget.LinearLayout) bindings[20];
        this.locationLayout.setTag(null);
        this.educationLayout = (android.widget.LinearLayout) bindings[23];
        this.educationLayout.setTag(null);
        this.bottomText2.setTag(null);
        this.thumbImage.setTag(null);
        this.panelLayout.setTag(null);
        this.listLayout.setTag(null);
        // Stores this binding on the root under the library's dataBinding key. The data binding
        // library uses this key to find an existing binding for a root view, for example in
        // DataBindingUtil.getBinding.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 marks the initial bind and replaces the -1 from the field initializer. It
            // falls inside the 0x3 mask in executeBindings(), so the first pass runs even before a view model is
            // set, and then gives every view a null listener.
            mDirtyFlags = 2L;
        }
        // This schedules a pass instead of binding inline, so executeBindings() runs after
        // construction has finished and sees the bit set just above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending. executeBindings() zeroes the field at its
            // start, so this returns false as soon as a pass has taken the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(EditInformationPresenter ViewModel) {
        // The field is written before the bit is raised under the lock. A pass in executeBindings() that sees
        // 0x1 therefore also sees this view model.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        // The library merges rebind requests that are still pending into one pass. Two quick calls
        // to setViewModel can therefore produce a single pass, which reads whichever view model
        // was written last.
        super.requestRebind();

    }

    @Override
    public void executeBindings() {
        // The flags are copied and reset in one locked step. A setViewModel that runs during the
        // rest of this pass sets 0x1 again and requests a new pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts null. When viewModel or its activity is null, the second branch still
        // runs and removes the click handler from all 25 views by passing null.
        EditInformationActivity viewModelActivity = null;
        UserNameListener userNameListener = null;
        HobbyListener hobbyListener = null;
        StareWorkListener stareWorkListener = null;
        LearningListener learningListener = null;
        AudioIntroListener audioIntroListener = null;
        LocatedListener locatedListener = null;
        AddOneEducationListener addOneEducationListener = null;
        ProfessorsListener professorsListener = null;
        DeleteSecondListener deleteSecondListener = null;
        AgeListener ageListener = null;
        FromListener fromListener = null;
        WomanListener womanListener = null;
        ManListener manListener = null;
        AddWorkListener addWorkListener = null;
        ProfessionDfdListener professionDfdListener = null;
        ProfessListener professListener = null;
        DescribeListener describeListener = null;
        PaySecondListener paySecondListener = null;
        StareEducationListener stareEducationListener = null;
        MotherTongueListener motherTongueListener = null;
        // Example: a view model set before the first pass leaves 0x3 in the snapshot, and a later
        // setViewModel alone gives 0x1. Both are nonzero under the mask, so the listeners are
        // resolved again in either case.
        if ((dirtyFlags & 0x3L) != 0) {


            // The activity field is read once per pass. Changing only presenter.activity raises no
            // flag here, so the new value is picked up only by a pass that setViewModel or the
            // constructor triggers.
            if (viewModel != null) {
                // read editInformationPresenter.activity
                viewModelActivity = viewModel.activity;
            }


            if (viewModelActivity != null) {
                // read (editInformationPresenter.activity).onUserName(v)
                if (this.userNameListener == null) {
                    // The listener is created on first use and kept. The same object survives
                    // later passes even when the activity changes.
                    this.userNameListener = new UserNameListener();
                }
                // The activity is written on every pass, so a new view model with a different
                // activity redirects the listener already attached to the views, without calling
                // setOnClickListener again.
                this.userNameListener.activity = viewModelActivity;
                userNameListener = this.userNameListener;
                // read (editInformationPresenter.activity).onHobby(v)
                if (this.hobbyListener == null) {
                    this.hobbyListener = new HobbyListener();
                }
                this.hobbyListener.activity = viewModelActivity;
                hobbyListener = this.hobbyListener;
                // read (editInformationPresenter.activity).onStareWork(v)
                if (this.stareWorkListener == null) {
                    this.stareWorkListener = new StareWorkListener();
                }
                this.stareWorkListener.activity = viewModelActivity;
                stareWorkListener = this.stareWorkListener;
                // read (editInformationPresenter.activity).onLearning(v)
                if (this.learningListener == null) {
                    this.learningListener = new LearningListener();
                }
                this.learningListener.activity = viewModelActivity;
                learningListener = this.learningListener;
                // read (editInformationPresenter.activity).onAudiojieshao(v)
                if (this.audioIntroListener == null) {
                    this.audioIntroListener = new AudioIntroListener();
                }
                this.audioIntroListener.activity = viewModelActivity;
                audioIntroListener = this.audioIntroListener;
                // read (editInformationPresenter.activity).onLocated(v)
                if (this.locatedListener == null) {
                    this.locatedListener = new LocatedListener();
                }
                this.locatedListener.activity = viewModelActivity;
                locatedListener = this.locatedListener;
                // read (editInformationPresenter.activity).onAdddonece(v)
                if (this.addOneEducationListener == null) {
                    this.addOneEducationListener = new AddOneEducationListener();
                }
                this.addOneEducationListener.activity = viewModelActivity;
                addOneEducationListener = this.addOneEducationListener;
                // read (editInformationPresenter.activity).onProfessors(v)
                if (this.professorsListener == null) {
                    this.professorsListener = new ProfessorsListener();
                }
                this.professorsListener.activity = viewModelActivity;
                professorsListener = this.professorsListener;
                // read (editInformationPresenter.activity).onDeletesecond(v)
                if (this.deleteSecondListener == null) {
                    this.deleteSecondListener = new DeleteSecondListener();
                }
                this.deleteSecondListener.activity = viewModelActivity;
                deleteSecondListener = this.deleteSecondListener;
                // read (editInformationPresenter.activity).onAge(v)
                if (this.ageListener == null) {
                    this.ageListener = new AgeListener();
                }
                this.ageListener.activity = viewModelActivity;
                ageListener = this.ageListener;
                // read (editInformationPresenter.activity).onFrom(v)
                if (this.fromListener == null) {
                    this.fromListener = new FromListener();
                }
                this.fromListener.activity = viewModelActivity;
                fromListener = this.fromListener;
                // read (editInformationPresenter.activity).onWoMan(v)
                if (this.womanListener == null) {
                    this.womanListener = new WomanListener();
                }
                this.womanListener.activity = viewModelActivity;
                womanListener = this.womanListener;
                // read (editInformationPresenter.activity).onMan(v)
                if (this.manListener == null) {
                    this.manListener = new ManListener();
                }
                this.manListener.activity = viewModelActivity;
                manListener = this.manListener;
                // read (editInformationPresenter.activity).onAddWork(v)
                if (this.addWorkListener == null) {
                    this.addWorkListener = new AddWorkListener();
                }
                this.addWorkListener.activity = viewModelActivity;
                addWorkListener = this.addWorkListener;
                // read (editInformationPresenter.activity).onProfesDFD(v)
                if (this.professionDfdListener == null) {
                    this.professionDfdListener = new ProfessionDfdListener();
                }
                this.professionDfdListener.activity = viewModelActivity;
                professionDfdListener = this.professionDfdListener;
                // read (editInformationPresenter.activity).onProfess(v)
                if (this.professListener == null) {
                    this.professListener = new ProfessListener();
                }
                this.professListener.activity = viewModelActivity;
                professListener = this.professListener;
                // read (editInformationPresenter.activity).onDescribe(v)
                if (this.describeListener == null) {
                    this.describeListener = new DescribeListener();
                }
                this.describeListener.activity = viewModelActivity;
                describeListener = this.describeListener;
                // read (editInformationPresenter.activity).onPaySenond(v)
                if (this.paySecondListener == null) {
                    this.paySecondListener = new PaySecondListener();
                }
                this.paySecondListener.activity = viewModelActivity;
                paySecondListener = this.paySecondListener;
                // read (editInformationPresenter.activity).onStareEducati(v)
                if (this.stareEducationListener == null) {
                    this.stareEducationListener = new StareEducationListener();
                }
                this.stareEducationListener.activity = viewModelActivity;
                stareEducationListener = this.stareEducationListener;
                // read (editInformationPresenter.activity).onMothertongue(v)
                if (this.motherTongueListener == null) {
                    this.motherTongueListener = new MotherTongueListener();
                }
                this.motherTongueListener.activity = viewModelActivity;
                motherTongueListener = this.motherTongueListener;
            }
        }
        // This uses the same mask as the branch above, so it runs whenever listeners were
        // resolved. It sets all 25 views, whether or not the listeners turned out to be null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.headerLayout.setOnClickListener(professionDfdListener);
            this.detailLayout.setOnClickListener(professListener);
            this.tagLayout.setOnClickListener(addWorkListener);
            this.actionLayout.setOnClickListener(addOneEducationListener);
            this.footerLayout.setOnClickListener(ageListener);
            this.optionLayout.setOnClickListener(locatedListener);
            this.extraLayout.setOnClickListener(fromListener);
            this.rowLayout1.setOnClickListener(motherTongueListener);
            // rowLayout2 and badgeText get the same DescribeListener instance, so both call
            // onDescribe with whichever view was clicked.
            this.rowLayout2.setOnClickListener(describeListener);
            this.rowLayout3.setOnClickListener(professorsListener);
            this.valueText4.setOnClickListener(womanListener);
            this.valueText5.setOnClickListener(manListener);
            this.badgeText.setOnClickListener(describeListener);
            // flowContainer2 shares the ProfessListener instance with detailLayout.
            this.flowContainer2.setOnClickListener(professListener);
            this.flowContainer3.setOnClickListener(stareEducationListener);
            // flowContainer4 and listLayout share the HobbyListener instance.
            this.flowContainer4.setOnClickListener(hobbyListener);
            this.flowContainer5.setOnClickListener(stareWorkListener);
            this.sectionLayout.setOnClickListener(learningListener);
            this.bottomLayout.setOnClickListener(audioIntroListener);
            this.locationLayout.setOnClickListener(stareWorkListener);
            this.educationLayout.setOnClickListener(stareEducationListener);
            this.bottomText2.setOnClickListener(paySecondListener);
            // thumbImage is the only view whose clicks reach onDeletesecond.
            this.thumbImage.setOnClickListener(deleteSecondListener);
            this.panelLayout.setOnClickListener(userNameListener);
            this.listLayout.setOnClickListener(hobbyListener);
        }
    }

    // Listener Stub Implementations
    public static class UserNameListener implements
            android.view.View.OnClickListener {
        /**
         * executeBindings() gives activity only non-null values before attaching this listener to a view. The
         * field is public, so a null written elsewhere makes onClick throw NullPointerException.
         * The same holds for every listener below.
         */
        public EditInformationActivity activity;

        @Override
        public void onClick(android.view.View view) {
            // The clicked view itself is passed on, so the activity method can tell which view
            // fired it.
            activity.onUserName(view);
        }
    }

    /**
     * Attached to both flowContainer4 and listLayout, so onHobby receives either view.
     */
    public static class HobbyListener implements android.view.View.OnClickListener {
        public EditInformationActivity activity;

        @Override
        public void onClick(android.view.View view) {
            activity.onHobby(view);
        }
    }

    /**
     * Attached to flowContainer5 and locationLayout, so onStareWork receives either view.
     */
    public static class StareWorkListener implements android.view.View.OnClickListener {
        public EditInformationActivity activity;

        @Override
        public void onClick(android.view.View view) {
            activity.onStareWork(view);
        }
    }

    public static class LearningListener implements android.view.View.OnClickListener {
        public EditInformationActivity activity;

        @Override
        public void onClick(android.view.View view) {
            activity.onLearning(view);
        }
    }

    public static class AudioIntroListener implements android.view.View.OnClickListener {
        public EditInformationActivity activity;

        @Override
        public void onClick(android.view.View view) {
            activity.onAudiojieshao(view);
        }
    }

    public static class LocatedListener implements android.view.View.OnClickListener {
        public EditInformationActivity activity;

        @Override
        public void onClick(android.view.View view) {
            activity.onLocated(view);
        }
    }

    /**
     * Attached only to actionLayout. A click there calls onAdddonece on the current activity.
     */
    public static class AddOneEducationListener implements android.view.View.OnClickListener {
        public EditInformationActivity activity;

        @Override
        public void onClick(android.view.View view) {
            activity.onAdddonece(view);
        }
    }

    public static class ProfessorsListener implements android.view.View.OnClickListener {
        public EditInformationActivity activity;

        @Override
        public void onClick(android.view.View view) {
            activity.onProfessors(view);
        }
    }

    /**
     * Attached only to thumbImage.
     */
    public static class DeleteSecondListener implements android.view.View.OnClickListener {
        public EditInformationActivity activity;

        @Override
        public void onClick(android.view.View view) {
            activity.onDeletesecond(view);
        }
    }

    /**
     * Attached only to footerLayout, whose clicks reach onAge.
     */
    public static class AgeListener implements android.view.View.OnClickListener {
        public EditInformationActivity activity;

        @Override
        public void onClick(android.view.View view) {
            activity.onAge(view);
        }
    }

    public static class FromListener implements android.view.View.OnClickListener {
        public EditInformationActivity activity;

        @Override
        public void onClick(android.view.View view) {
            activity.onFrom(view);
        }
    }

    public static class WomanListener implements android.view.View.OnClickListener {
        public EditInformationActivity activity;

        @Override
        public void onClick(android.view.View view) {
            activity.onWoMan(view);
        }
    }

    public static class ManListener implements android.view.View.OnClickListener {
        public EditInformationActivity activity;

        @Override
        public void onClick(android.view.View view) {
            activity.onMan(view);
        }
    }

    public static class AddWorkListener implements android.view.View.OnClickListener {
        public EditInformationActivity activity;

        @Override
        public void onClick(android.view.View view) {
            activity.onAddWork(view);
        }
    }

    public static class ProfessionDfdListener implements android.view.View.OnClickListener {
        public EditInformationActivity activity;

        @Override
        public void onClick(android.view.View view) {
            activity.onProfesDFD(view);
        }
    }

    /**
     * Attached to detailLayout and flowContainer2, so onProfess receives either view.
     */
    public static class ProfessListener implements android.view.View.OnClickListener {
        public EditInformationActivity activity;

        @Override
        public void onClick(android.view.View view) {
            activity.onProfess(view);
        }
    }

    /**
     * Attached to rowLayout2 and badgeText.
     */
    public static class DescribeListener implements android.view.View.OnClickListener {
        public EditInformationActivity activity;

        @Override
        public void onClick(android.view.View view) {
            activity.onDescribe(view);
        }
    }

    /**
     * Attached only to bottomText2, whose clicks reach onPaySenond.
     */
    public static class PaySecondListener implements android.view.View.OnClickListener {
        public EditInformationActivity activity;

        @Override
        public void onClick(android.view.View view) {
            activity.onPaySenond(view);
        }
    }

    /**
     * Attached to flowContainer3 and educationLayout, so onStareEducati receives either view.
     */
    public static class StareEducationListener implements android.view.View.OnClickListener {
        public EditInformationActivity activity;

        @Override
        public void onClick(android.view.View view) {
            activity.onStareEducati(view);
        }
    }

    /**
     * Attached only to rowLayout1.
     */
    public static class MotherTongueListener implements android.view.View.OnClickListener {
        public EditInformationActivity activity;

        @Override
        public void onClick(android.view.View view) {
            activity.onMothertongue(view);
        }
    }
}
