package data.buffer;

import com.google.android.gms.common.api.Releasable;

import java.io.Closeable;

/**
 * An interface for a buffer which can wrap a {@link DataHolder}.
 *
 */
public interface DataBuffer extends Iterable, Releasable, Closeable {
  /**
   * Returns the number of rows in the buffer.
   */
  public int getCount();

  /**
   * Gets the entry at row {@code row}
   */
  public Object get(int row);
}
