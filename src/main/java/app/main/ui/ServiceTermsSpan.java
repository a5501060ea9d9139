/*
 * Clickable text span that opens WebViewActivity with the service terms title and a
 * language-specific URL. The "zh" language gets the cn page and every other value gets the en
 * page. It draws as colored link text with no underline or shadow.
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

public class ServiceTermsSpan extends ClickableSpan {
    public final SelectUserActivity activity;

    public ServiceTermsSpan(SelectUserActivity selectUserActivity) {
        this.activity = selectUserActivity;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, WebViewActivity.class);
        intent.putExtra("title", this.activity.getString(R.string.ServiceTerms));
        // Only an exact "zh" selects the Chinese page; region forms such as "zh-TW" get the
        // English one.
        if (Application.getLanguage().equals("zh")) {
            intent.putExtra("url", "http://www.app.example/static/cn/service_term.html");
        } else {
            intent.putExtra("url", "http://www.app.example/static/en/service_term.html");
        }
        this.activity.startActivity(intent);
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // super sets the link color and underline; the underline and any shadow layer are then
        // removed.
        textPaint.setUnderlineText(false);
        textPaint.clearShadowLayer();
    }
}
