package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.course.detail.TeacherCourseDetailPresenter;

/**
 * Base binding of the teacher's course detail layout (activity_teacher_kcdetile), bound to a
 * TeacherCourseDetailPresenter. Each long text has a second, full-length copy and a fold/unfold label.
 */
public abstract class CourseDetailBinding extends ViewDataBinding {
    public final TextView studentsText;
    public final TextView courseNameText;
    public final TextView introText;
    public final TextView introMoreText;
    public final TextView audienceText;
    public final TextView audienceMoreText;
    public final TextView slidesMoreText;
    public final TextView goalText;
    public final TextView goalMoreText;
    public final LinearLayout commonUsersLayout;
    public final ImageView Learning;
    public final TextView usdPriceText;
    public final TextView priceText;
    public final TextView reviewsText;
    public final TextView languageText;
    public final LinearLayout slidesLayout;
    public final LinearLayout studentsLayout;
    public final ImageView Money;
    public final ImageView Teacher;
    public final ImageView Video;
    public final ImageView Weixin;
    public final TextView commonCountText;
    public final TextView noReviewsText;
    public final TextView introFoldText;
    public final TextView goalFoldText;
    public final TextView audienceFoldText;
    public TeacherCourseDetailPresenter viewModel;

    public CourseDetailBinding(Object bindingComponent, View root, int localFieldCount, TextView studentsText,
            TextView courseNameText, TextView introText, TextView introMoreText, TextView audienceText,
            TextView audienceMoreText, TextView slidesMoreText, TextView goalText, TextView goalMoreText,
            LinearLayout commonUsersLayout, ImageView Learning, TextView usdPriceText, TextView priceText,
            TextView reviewsText, TextView languageText, LinearLayout slidesLayout, LinearLayout studentsLayout,
            ImageView Money, ImageView Teacher, ImageView Video, ImageView Weixin, TextView commonCountText,
            TextView noReviewsText, TextView introFoldText, TextView goalFoldText, TextView audienceFoldText) {
        super(bindingComponent, root, localFieldCount);
        this.studentsText = studentsText;
        this.courseNameText = courseNameText;
        this.introText = introText;
        this.introMoreText = introMoreText;
        this.audienceText = audienceText;
        this.audienceMoreText = audienceMoreText;
        this.slidesMoreText = slidesMoreText;
        this.goalText = goalText;
        this.goalMoreText = goalMoreText;
        this.commonUsersLayout = commonUsersLayout;
        this.Learning = Learning;
        this.usdPriceText = usdPriceText;
        this.priceText = priceText;
        this.reviewsText = reviewsText;
        this.languageText = languageText;
        this.slidesLayout = slidesLayout;
        this.studentsLayout = studentsLayout;
        this.Money = Money;
        this.Teacher = Teacher;
        this.Video = Video;
        this.Weixin = Weixin;
        this.commonCountText = commonCountText;
        this.noReviewsText = noReviewsText;
        this.introFoldText = introFoldText;
        this.goalFoldText = goalFoldText;
        this.audienceFoldText = audienceFoldText;
    }

    public abstract void setViewModel(TeacherCourseDetailPresenter viewModel);
}
