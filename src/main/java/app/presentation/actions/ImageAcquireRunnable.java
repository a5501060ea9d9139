package app.presentation.actions;

import android.media.Image;

/**
 * Acquires the latest image from the screen capturer's image reader.
 */
public class ImageAcquireRunnable implements Runnable {
  public final ScreenCapturer imageReaderHolder;

  /**
   * Construct a image acquire runnable.
   */
  public ImageAcquireRunnable(ScreenCapturer holder) {
    this.imageReaderHolder = holder;
  }

  @Override
  public void run() {
    // Needs imageReader, which ScreenCapturer sets only on Lollipop and later.
    Image image = imageReaderHolder.imageReader.acquireLatestImage();
    if (image != null) {
      image.close();
    }
  }
}
