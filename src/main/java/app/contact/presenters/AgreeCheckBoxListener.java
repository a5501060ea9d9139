package app.contact.presenters;

import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.garvira.fennodex.R;

/**
 * Toggles the "don't remind me" box of the notice dialog.
 */
public class AgreeCheckBoxListener implements View.OnClickListener {
    public final NoticePresenter presenter;
    public final Window window;

    public AgreeCheckBoxListener(NoticePresenter presenter, Window window) {
        this.presenter = presenter;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        presenter.checked = !presenter.checked;
        ((ImageView) window.findViewById(R.id.asdfasfimgaews)).setImageResource(presenter.checked ? R.drawable.weigouxuan : R.drawable.yigouxuan);
    }
}
