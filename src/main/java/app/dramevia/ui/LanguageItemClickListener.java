/*
 * Handles a tap on a language in the list. It reads the "id" of the JSON entry at the tapped
 * position, hides the comment field's keyboard, and starts a CommentLoadTask for that language.
 * Whether or not the id could be read, the language list is then hidden and the comment bar shown
 * again.
 */
package app.dramevia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.LanguageSDialogCommndActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.fennodex.core.AppUtils2;

public class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    public final LanguageSDialogCommndActivity activity;

    public LanguageItemClickListener(LanguageSDialogCommndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            LanguageSDialogCommndActivity act = activity;
            JSONObject jsonObject = act.dynamics.get(position);
            String langId = jsonObject.getString("id");
            AppUtils2.hideKeyboard(act.commentEdit);
            CommentLoadTask task = new CommentLoadTask(act, langId);
            task.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.findViewById(R.id.lange_views).setVisibility(View.GONE);
        activity.findViewById(R.id.commen_frame_bott).setVisibility(View.VISIBLE);
    }
}
