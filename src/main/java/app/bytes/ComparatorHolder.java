package app.bytes;

import java.util.Comparator;

/** Holds the one unsigned byte-wise comparator of {@link ByteString}s. */
final class ComparatorHolder {
  static final Comparator COMPARATOR = new LexicographicComparator();

  private ComparatorHolder() {}
}
