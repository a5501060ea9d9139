/*
 * Holds final references to the views of a contract details layout plus a ContractDialogManager
 * model field, and leaves binding that model to a subclass through setViewModel. A subclass
 * constructor passes the views in a fixed positional order, and this constructor copies each one
 * into a field. Most parameter names differ from the names of the fields they fill, so the
 * position decides where a view ends up, not the name. The view fields never change after
 * construction, while viewModel stays null until a subclass sets it.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.timetable.appointment.ContractDialogManager;

public abstract class ContractdetailsBinding extends ViewDataBinding {

	public final TextView complete;
	/**
	 * Not final and null after construction. ContractdetailsBindingImpl.setViewModel writes it,
	 * and its executeBindings reads it to wire the click listeners.
	 */
	public ContractDialogManager viewModel;
	public final TextView complaintTitleText;
	public final TextView practiceLayout;
	public final TextView invitationText;
	public final TextView willingPayText;
	public final TextView payLabelText;
	public final TextView completeButton;
	public final TextView detailText;
	public final TextView commentText;
	public final ImageView courseCover;
	public final TextView ages;
	public final TextView genders;
	public final LinearLayout tipsLayout;
	public final TextView complainButton;
	public final TextView cancel;
	public final TextView commissionText;
	public final TextView complaintsView;
	public final LinearLayout complainLayout;
	public final LinearLayout arbitrationLayout;
	/**
	 * Typed as plain View, like tutoringInfoLayout, detailLayout, resultLayout and
	 * evaluationLayout, so only View methods are reachable on these fields without a cast.
	 */
	public final View arbitrationTitle;
	public final LinearLayout toolbarLayout;
	public final TextView paymentText;
	public final TextView resultText;
	public final TextView noResponseText;
	public final TextView responseTitleText;
	public final TextView complaintImagesLayout;
	public final TextView arbitrationPayText;
	public final View tutoringInfoLayout;
	public final View detailLayout;
	/**
	 * complaintImage1 to complaintImage5 take contractedImg1 to contractedImg5 in the same order.
	 */
	public final ImageView complaintImage1;
	public final ImageView complaintImage2;
	public final ImageView complaintImage3;
	public final ImageView complaintImage4;
	public final ImageView complaintImage5;
	public final View resultLayout;
	public final View evaluationLayout;
	public final TextView end;
	public final LinearLayout courseLayout;
	public final TextView courseNameText;
	public final TextView feeText;
	public final LinearLayout evaluationContainer;
	public final TextView languageText;
	public final TextView pendingActionLayout;
	public final TextView remarkTitle;
	public final RatingBar ratingBar;
	public final TextView paymentView;
	public final ImageView receivedIcons;
	public final TextView receivedNickname;
	public final TextView remarkText;
	public final TextView autoConfirmText;
	public final TextView cancelLessonText;
	public final TextView statusDescText;
	public final TextView convertedFeeText;
	public final LinearLayout inviterOnlyLayout;
	/**
	 * Arguments are matched by position only. The subclass casts each slot of its bindings array
	 * to the parameter's type, so swapping two arguments of the same type still compiles but puts
	 * the views into the wrong fields.
	 */
	public ContractdetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
		, TextView complete
		, TextView cancels
		, TextView time
		, TextView feeText
		, TextView contractd
		, TextView content
		, TextView begins
		, TextView to
		, TextView usedTime
		, ImageView iconss
		, TextView ages
		, TextView genders
		, LinearLayout contactLayout
		, TextView remark
		, TextView cancel
		, TextView langName
		, TextView complaintsView
		, LinearLayout linearLayoutName
		, LinearLayout bookingLayout
		, View complaintsViews
		, LinearLayout dollars
		, TextView contactView1
		, TextView contactView2
		, TextView contactView3
		, TextView contactView4
		, TextView contactView5
		, TextView tipsDetails
		, View contactViews
		, View contactViews2
		, ImageView contractedImg1
		, ImageView contractedImg2
		, ImageView contractedImg3
		, ImageView contractedImg4
		, ImageView contractedImg5
		, View view6
		, View view8
		, TextView end
		, LinearLayout begin
		, TextView clockTime
		, TextView clockTime2
		, LinearLayout begin1
		, TextView clockTime3
		, TextView clockTime5
		, TextView clockTime6
		, RatingBar ratingBar
		, TextView paymentView
		, ImageView receivedIcons
		, TextView receivedNickname
		, TextView reasonView
		, TextView timeText
		, TextView languageText
		, TextView complaintText
		, TextView inviteText
		, LinearLayout bookingTipsLayout
	) {
		// The base constructor receives the component, the root and the local field count before
		// any view field here is written.
		super(_bindingComponent, _root, _localFieldCount);
		this.complete = complete;
		// From here on, many fields take a parameter with a different name. For example, the
		// second view argument, cancels, fills complaintTitleText.
		this.complaintTitleText = cancels;
		this.practiceLayout = time;
		// The parameter called feeText fills invitationText. The feeText field is filled further
		// down, from clockTime2.
		this.invitationText = feeText;
		this.willingPayText = contractd;
		this.payLabelText = content;
		this.completeButton = complete;
		this.detailText = to;
		this.commentText = usedTime;
		this.courseCover = iconss;
		this.ages = ages;
		this.genders = genders;
		this.tipsLayout = contactLayout;
		this.complainButton = complaintsView;
		this.cancel = cancel;
		this.commissionText = langName;
		this.complaintsView = complaintsView;
		this.complainLayout = linearLayoutName;
		this.arbitrationLayout = bookingLayout;
		this.arbitrationTitle = complaintsViews;
		this.toolbarLayout = dollars;
		this.paymentText = contactView1;
		this.resultText = contactView2;
		this.noResponseText = contactView3;
		this.responseTitleText = contactView4;
		this.complaintImagesLayout = contactView5;
		this.arbitrationPayText = tipsDetails;
		this.tutoringInfoLayout = contactViews;
		this.detailLayout = contactViews2;
		this.complaintImage1 = contractedImg1;
		this.complaintImage2 = contractedImg2;
		this.complaintImage3 = contractedImg3;
		this.complaintImage4 = contractedImg4;
		this.complaintImage5 = contractedImg5;
		this.resultLayout = view6;
		this.evaluationLayout = view8;
		this.end = end;
		this.courseLayout = begin;
		this.courseNameText = clockTime;
		this.feeText = clockTime2;
		this.evaluationContainer = begin1;
		this.languageText = clockTime3;
		this.pendingActionLayout = clockTime5;
		this.remarkTitle = clockTime6;
		// ratingBar, paymentView, receivedIcons and receivedNickname keep the names of their
		// parameters.
		this.ratingBar = ratingBar;
		this.paymentView = paymentView;
		this.receivedIcons = receivedIcons;
		this.receivedNickname = receivedNickname;
		this.remarkText = reasonView;
		this.autoConfirmText = timeText;
		// The parameter called languageText fills cancelLessonText. The languageText field takes
		// clockTime3 instead.
		this.cancelLessonText = languageText;
		this.statusDescText = complaintText;
		this.convertedFeeText = inviteText;
		this.inviterOnlyLayout = bookingTipsLayout;
	}
	/**
	 * Implemented by ContractdetailsBindingImpl, which stores the manager and flags a rebind
	 * rather than updating views at once.
	 */
	public abstract void setViewModel(ContractDialogManager viewModel);
}
