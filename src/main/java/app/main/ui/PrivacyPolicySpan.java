/*
 * Clickable text span that opens WebViewActivity with the privacy policy title and a page URL
 * chosen by the app language. The "zh" language gets the cn page and every other value gets the en
 * page. Its drawing keeps the base link styling without the underline and shadow.
 */
package app.main.ui;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.SelectUserActivity;
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;

public class PrivacyPolicySpan extends ClickableSpan {
    public final SelectUserActivity activity;

    public PrivacyPolicySpan(SelectUserActivity selectUserActivity) {
        this.activity = selectUserActivity;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, WebViewActivity.class);
        intent.putExtra("title", this.activity.getString(R.string.PrivacyPolicy));
        // equals is an exact match, so a value such as "zh-CN" falls through to the English page.
        if (Application.getLanguage().equals("zh")) {
            intent.putExtra("url", "http://www.app.example/static/cn/privacy_policy.html");
        } else {
            intent.putExtra("url", "http://www.app.example/static/en/privacy_policy.html");
        }
        this.activity.startActivity(intent);
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // super applies the link color and turns the underline on; the underline is then switched
        // off and the shadow removed, leaving only the color.
        textPaint.setUnderlineText(false);
        textPaint.clearShadowLayer();
    }
}
