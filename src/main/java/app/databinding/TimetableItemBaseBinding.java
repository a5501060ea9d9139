package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import app.timetable.appointment.MyTimeTableHelper;

/**
 * Holds a timetable row's divider, action button and title label, all fixed at construction, and
 * the presenter, which no view binds to.
 */
public abstract class TimetableItemBaseBinding extends ViewDataBinding {
    // views
    public final View divider;
    public final FloatingActionButton actionButton;
    public final TextView titleLabel;
    public MyTimeTableHelper viewModel;
    public TimetableItemBaseBinding(Object bindingComponent, View root, int localFieldCount, View divider, FloatingActionButton actionButton, TextView titleLabel) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.actionButton = actionButton;
        this.titleLabel = titleLabel;
    }

    public abstract void setViewModel(MyTimeTableHelper viewModel);
}
