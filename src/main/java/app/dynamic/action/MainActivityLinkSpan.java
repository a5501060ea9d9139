/*
 * Clickable text span in the essay view that jumps back to MainActivity. The link is drawn without
 * an underline or shadow.
 */
package app.dynamic.action;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

public class MainActivityLinkSpan extends ClickableSpan {
        public final EssayContextActivity.ContentHolder holder;

        public MainActivityLinkSpan(EssayContextActivity.ContentHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View widget) {
            // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity in
            // the task instead of stacking a new one. The starttype extra marks
            // EssayContextActivity as the source.
            holder.activity.startActivity(new Intent(holder.activity, MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("starttype", "EssayContextActivity"));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link styling first. Underline and shadow are then removed
            // from the result, while the link color stays.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }
    }
