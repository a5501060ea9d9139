/*
 * Click listener whose onClick does nothing, so a tap on its view has no effect.
 */
package app.feed.ui;

import android.view.View;

public class NoopClickListener implements View.OnClickListener{
    public NoopClickListener(LanguageVideoAdapter adapter) {
    }

    @Override
    public void onClick(View v) {

    }
}
