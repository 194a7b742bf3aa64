package imagelabeling;

/** Marker passed along with aggregated detection logs. */
public final class ImageLabelerHolder {

  /**
   * Single shared marker; it carries no state.
   */
  public static final ImageLabelerHolder INSTANCE = new ImageLabelerHolder();

  private ImageLabelerHolder() {
    // do nothing
  }
}
