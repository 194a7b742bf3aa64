package data.buffer;

import java.util.Iterator;
import java.util.NoSuchElementException;

import common.internal.api.Preconditions;

/**
 * A implementation of {@link Iterator} for the details of reading a {@link DataBuffer}.
 *
 */
public class DataBufferIterator implements Iterator {
  protected final DataBuffer buffer;
  protected int position;

  /**
   * Creates a new iterator for the specified buffer.
   */
  public DataBufferIterator(DataBuffer buffer) {
    this.buffer = (DataBuffer) Preconditions.checkNotNullValue(buffer);
    // Starts at -1 so the first next() returns row 0.
    position = -1;
  }

  @Override
  public final boolean hasNext() {
    // Re-reads getCount on every call, so an empty buffer (count 0) never has a next element.
    return position < (buffer.getCount() - 1);
  }

  @Override
  public Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException("Cannot advance the iterator beyond " + position);
    }
    // Pre-increment advances first, then reads; position always names the last row returned.
    return buffer.get(++position);
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException("Cannot remove elements from a DataBufferIterator");
  }
}
