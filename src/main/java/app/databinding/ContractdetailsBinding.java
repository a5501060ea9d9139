package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.timetable.appointment.ContractDialogManager;

/**
 * Holds the views of the contract details screen plus the ContractDialogManager they are bound
 * against. Every view field is final and assigned exactly once in the constructor; only viewModel
 * can change afterwards.
 */
public abstract class ContractdetailsBinding extends ViewDataBinding {

	public final TextView complete;
	/**
	 * Assign through setViewModel rather than directly. ContractdetailsBindingImpl's setter is
	 * what raises the dirty bit, so a direct write is not picked up by the next rebind.
	 */
	public ContractDialogManager viewModel;
	public final TextView cancels;
	public final TextView time;
	public final TextView feeText;
	public final TextView contractd;
	public final TextView content;
	public final TextView begins;
	public final TextView to;
	public final TextView usedTime;
	public final ImageView iconss;
	public final TextView ages;
	public final TextView genders;
	public final LinearLayout contactLayout;
	public final TextView remark;
	/**
	 * cancel and cancels are both TextViews and differ by one letter. ContractdetailsBindingImpl
	 * attaches the cancel click handler to cancel, not to cancels.
	 */
	public final TextView cancel;
	public final TextView langName;
	/**
	 * complaintsView is the TextView that receives the complaints click handler. complaintsViews,
	 * further down, is a plain View.
	 */
	public final TextView complaintsView;
	public final LinearLayout linearLayoutName;
	public final LinearLayout bookingLayout;
	public final View complaintsViews;
	public final LinearLayout dollars;
	public final TextView contactView1;
	public final TextView contactView2;
	public final TextView contactView3;
	public final TextView contactView4;
	public final TextView contactView5;
	public final TextView tipsDetails;
	public final View contactViews;
	public final View contactViews2;
	public final ImageView contractedImg1;
	public final ImageView contractedImg2;
	public final ImageView contractedImg3;
	public final ImageView contractedImg4;
	public final ImageView contractedImg5;
	public final View view6;
	public final View view8;
	public final TextView end;
	public final LinearLayout begin;
	public final TextView clockTime;
	public final TextView clockTime2;
	public final LinearLayout begin1;
	public final TextView clockTime3;
	public final TextView clockTime5;
	public final TextView clockTime6;
	public final RatingBar ratingBar;
	public final TextView paymentView;
	public final ImageView receivedIcons;
	public final TextView receivedNickname;
	public final TextView reasonView;
	public final TextView timeText;
	public final TextView languageText;
	public final TextView complaintText;
	public final TextView inviteText;
	public final LinearLayout bookingTipsLayout;
	/**
	 * Parameters are positional and most share the type TextView, so swapping two in a subclass
	 * call still compiles but wires the wrong view to the field. The argument order in
	 * ContractdetailsBindingImpl must follow this list exactly.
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
		super(_bindingComponent, _root, _localFieldCount);
		this.complete = complete;
		this.cancels = cancels;
		this.time = time;
		this.feeText = feeText;
		this.contractd = contractd;
		this.content = content;
		this.begins = begins;
		this.to = to;
		this.usedTime = usedTime;
		this.iconss = iconss;
		this.ages = ages;
		this.genders = genders;
		this.contactLayout = contactLayout;
		this.remark = remark;
		this.cancel = cancel;
		this.langName = langName;
		this.complaintsView = complaintsView;
		this.linearLayoutName = linearLayoutName;
		this.bookingLayout = bookingLayout;
		this.complaintsViews = complaintsViews;
		this.dollars = dollars;
		this.contactView1 = contactView1;
		this.contactView2 = contactView2;
		this.contactView3 = contactView3;
		this.contactView4 = contactView4;
		this.contactView5 = contactView5;
		this.tipsDetails = tipsDetails;
		this.contactViews = contactViews;
		this.contactViews2 = contactViews2;
		this.contractedImg1 = contractedImg1;
		this.contractedImg2 = contractedImg2;
		this.contractedImg3 = contractedImg3;
		this.contractedImg4 = contractedImg4;
		this.contractedImg5 = contractedImg5;
		this.view6 = view6;
		this.view8 = view8;
		this.end = end;
		this.begin = begin;
		this.clockTime = clockTime;
		this.clockTime2 = clockTime2;
		this.begin1 = begin1;
		this.clockTime3 = clockTime3;
		this.clockTime5 = clockTime5;
		this.clockTime6 = clockTime6;
		this.ratingBar = ratingBar;
		this.paymentView = paymentView;
		this.receivedIcons = receivedIcons;
		this.receivedNickname = receivedNickname;
		this.reasonView = reasonView;
		this.timeText = timeText;
		this.languageText = languageText;
		this.complaintText = complaintText;
		this.inviteText = inviteText;
		this.bookingTipsLayout = bookingTipsLayout;
	}
	/**
	 * ContractdetailsBindingImpl stores the manager and marks it for rebinding. Click handlers are
	 * attached only when the manager's activity field is non-null.
	 */
	public abstract void setViewModel(ContractDialogManager viewModel);
}
