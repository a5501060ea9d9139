package app.presentation.actions;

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
    imageReaderHolder.imageReader.acquireLatestImage();
  }
}
