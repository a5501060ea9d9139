package app.feed.ui;

import android.view.View;
import android.widget.PopupWindow;

public class DeleteTextMessageClickListener implements View.OnClickListener {
	
  private final M2mMessageAdapter.ChatMessage item;

  private final M2mMessageAdapter adapter;

  private final PopupWindow menuPopup;

  public DeleteTextMessageClickListener(M2mMessageAdapter adapter, M2mMessageAdapter.ChatMessage item, PopupWindow popupWindow)
  {
    this.adapter = adapter;
    this.item = item;
    this.menuPopup = popupWindow;
  }

	@Override
	public void onClick(View view) {
	  // The message is deleted by its id first; the menu is dismissed only after requestMessages
	  // returns.
	  adapter.messageHelper.requestMessages(item.id);
	  menuPopup.dismiss();
	}
}
