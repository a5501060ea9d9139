/*
 * Popup that shows a short text, "+1" by default, moves it upward while fading it out, and
 * dismisses itself when the animation ends. The constructor builds a layout with the text at the
 * bottom center, measures the text to size the window, then builds the animation. Text, color and
 * size are read only in the constructor, while createAnimation reads the motion, alpha and
 * duration fields. Changing those after construction takes effect only when createAnimation runs
 * again.
 */
package ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FloatingTextPopup extends PopupWindow {
    public String text = "+1";
    public int textColor = Color.BLACK;
    public int textSize = 18;
    public int startY = 0;
    /**
     * Upward travel in pixels; the translation ends at -endY.
     */
    public int endY = 60;
    public float startAlpha = 1.0f;
    public float endAlpha = 0.0f;
    /**
     * Length of the combined animation in milliseconds.
     */
    public int duration = 800;
    /**
     * Room above the text inside the window; with the defaults, the 60-pixel rise stays within the
     * popup.
     */
    public int extraHeight = 60;


    public boolean animating = false;

    public Context context = null;
    public TextView textView = null;
    public AnimationSet animationSet;

    public FloatingTextPopup(Context ctx) {
        super(ctx);
        this.context = ctx;
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Anchored to the bottom so the rise uses the extra height above the text.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        textView = new TextView(context);
        textView.setIncludeFontPadding(false);
        // Size is in dip, so 18 scales with screen density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        textView.setTextColor(textColor);
        textView.setText(text);
        textView.setLayoutParams(params);
        layout.addView(textView);
        setContentView(layout);

        // Measure the text so the popup can be sized to it
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED specs let the text take its natural size, such as the width of "+1" at 18
        // dip.
        textView.measure(widthSpec, heightSpec);
        setWidth(textView.getMeasuredWidth());
        // A text measured 30 px tall gives a window 90 px tall.
        setHeight(extraHeight + textView.getMeasuredHeight());
        // Fully transparent, so only the text shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(false);
        // Neither focusable nor touchable, so touches reach the window beneath and the popup takes
        // no input.
        setTouchable(false);
        setOutsideTouchable(false);

        animationSet = createAnimation();
    }

    public final AnimationSet createAnimation() {
        // true makes both child animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation tAnimation = new TranslateAnimation(0, 0, startY, -endY);
        AlphaAnimation aAnimation = new AlphaAnimation(startAlpha, endAlpha);
        set.addAnimation(tAnimation);
        set.addAnimation(aAnimation);
        // Set on the whole set so the move and the fade finish together.
        set.setDuration(duration);
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Skips the dismiss if the popup is already gone.
                if (isShowing()) {
                    // Posted rather than called directly, so dismiss runs after this animation
                    // callback returns.
                    new Handler().post(new Runnable() {

                        @Override
                        public void run() {
                            dismiss();
                        }
                    });
                }
            }
        });
        // Stored as well as returned, so the field and the caller hold the same set.
        animationSet = set;
        return set;
    }
}
