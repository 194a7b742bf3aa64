package privivia;

/** Marker passed along with aggregated inference logs. */
public final class SubjectSegmenterHolder {

  /** An instance of {@link SubjectSegmenterHolder}. */
  public static final SubjectSegmenterHolder INSTANCE = new SubjectSegmenterHolder();

  private SubjectSegmenterHolder() {
    // do nothing
  }
}
