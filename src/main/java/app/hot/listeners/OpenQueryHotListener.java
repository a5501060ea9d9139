/*
 * Click handler that opens the query screen from a HotTransActivity, passing along the host's
 * current language and learning selection and asking for a result back.
 */
package app.hot.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.hot.HotTransActivity;
import com.garvira.fennodex.presentation.view.activity.hot.QueryHotActivity;

public class OpenQueryHotListener implements View.OnClickListener{

    public final HotTransActivity hostActivity;

    public OpenQueryHotListener(final HotTransActivity activity){
        hostActivity = activity;
    }

    @Override
    public void onClick(View arg0) {
        //打开搜索界面
        Intent searchIntent = new Intent(this.hostActivity, QueryHotActivity.class);
        searchIntent.putExtra("type", "traslation");
        // The host's fields are read at click time, so the extras carry whatever values the host
        // holds at that moment.
        searchIntent.putExtra("lan_name", this.hostActivity.lanName);
        searchIntent.putExtra("lan_id", this.hostActivity.lanId);
        searchIntent.putExtra("learning_id",this.hostActivity.learningId);
        searchIntent.putExtra("learning",this.hostActivity.learningName);
        // Started for a result, so the answer comes back to the host activity's onActivityResult
        // under request code 887.
        this.hostActivity.startActivityForResult(searchIntent,887);
    }
}
