/*
 * Click handler that leaves the pronunciation practice list and opens CreateReadMeComments for the
 * same item, passing its id, language name, image url and text from the list activity.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.CreateReadMeComments;
import com.garvira.fennodex.presentation.view.activity.Dynamic.PronunciatioPnracticeListActivity;

public class PronunciationCreateListener implements View.OnClickListener {
    public PronunciationCreateListener(PronunciatioPnracticeListActivity pronunciatioPnracticeListActivity) {
        this.activity = pronunciatioPnracticeListActivity;
    }

    @Override public void onClick(View v) {
        Intent intent = new Intent(this.activity, CreateReadMeComments.class);
        intent.putExtra("id", this.activity.itemId);
        intent.putExtra("langName", this.activity.langName);
        intent.putExtra("images", this.activity.imageUrl);
        // A fresh entry is passed, second as the string 0 and record as an empty string, unlike
        // ReadMeEditListener, which copies both from the map.
        intent.putExtra("second", "0");
        intent.putExtra("record", "");
        intent.putExtra("text", this.activity.text);
        this.activity.startActivity(intent);
        // finish closes the list, so going back from the new screen skips it.
        this.activity.finish();
    }
    
    final PronunciatioPnracticeListActivity activity;
}
