package app.call.ui;

import com.garvira.fennodex.im.activity.NewCallKeChengActivity;

import app.databinding.CallBinding2;

public class LessonCallScrollToBottomRunnable implements Runnable {

      public final NewCallKeChengActivity activity;

      // Constructor with parameters
      public LessonCallScrollToBottomRunnable(NewCallKeChengActivity activity) {
            this.activity = activity;
      }

      @Override
      public void run() {
            // Handle the run method to scroll to the bottom of the message list
            activity.getBinding().messageList.setSelectionFromTop(activity.getBinding().messageList.getCount() - 1, -10000);
      }
}
