/*
 * Opens the translation composer with a preset language pair. The learning name and id go out as
 * "lan_name" and "lan_id". The source name, fixed when the listener is built, and the activity's
 * lanId go out as "yuan_lan_name" and "yuan_lan_id".
 */
package app.hot.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;
import com.garvira.fennodex.presentation.view.activity.hot.HotTransActivity;

public class TransTranslateClickListener implements View.OnClickListener {
	public final String sourceLang;
	public final HotTransActivity item;

	public TransTranslateClickListener(HotTransActivity item, String sourceLang) {
		this.item = item;
		this.sourceLang = sourceLang;
	}

	@Override
	public void onClick(View v) {
		// The source id comes from the activity when clicked, while sourceLang was captured at
		// construction.
		item. startActivity(new Intent(item,SendTandlation_Activity.class).putExtra("lan_name",item.learningName).putExtra("lan_id",item.learningId).
				putExtra("yuan_lan_name",sourceLang).putExtra("yuan_lan_id",item.lanId));
	}
}
