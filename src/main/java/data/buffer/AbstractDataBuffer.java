package data.buffer;

import com.google.android.gms.common.data.DataHolder;

import java.util.Iterator;

/**
 * A DataBuffer implementation containing a reference to a {@link DataHolder}.
 *
 */
public abstract class AbstractDataBuffer implements DataBuffer, AutoCloseable {
  /** The {@link DataHolder} associated with this buffer. */
  protected final DataHolder dataHolder;

  /**
   * Creates a AbstractDataBuffer using a {@link DataHolder}.
   */
  protected AbstractDataBuffer(DataHolder dataHolder) {
    this.dataHolder = dataHolder;
  }

  /**
   * Releases resources associated with this AbstractDataBuffer instance.
   */
  @Override
  public void release() {
    // A null holder makes release a no-op; close delegates here, so repeated closes reach the
    // holder's close each time.
    if (dataHolder != null) {
      dataHolder.close();
    }
  }

  /**
   * @see #release()
   */
  @Override
  public final void close() {
    release();
  }

  /**
   * Returns an iterator which iterates over the contents of the buffer.
   */
  @Override
  public Iterator iterator() {
    // Each call returns a fresh iterator starting before the first entry.
    return new DataBufferIterator(this);
  }
}
