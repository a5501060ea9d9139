package app.call.ui;

import com.garvira.fennodex.im.activity.NewCallKeChengActivity;

import app.databinding.CallBinding2;

import java.util.List;

public class ScrollToLastItemRunnable implements Runnable {

      public final NewCallKeChengActivity activity;
      public final List items;

      // Constructor with parameters
      public ScrollToLastItemRunnable(NewCallKeChengActivity activity, List items) {
            this.activity = activity;
            this.items = items;
      }

      @Override
      public void run() {
            // Handle the run method to scroll to the last item in the list
            activity.getBinding().messageList.setSelectionFromTop(items.size() - 1, -10000);
      }
}
