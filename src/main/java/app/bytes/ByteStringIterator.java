/*
 * Walks a byte string from index 0 up to the size captured at construction. It reads with
 * byteAtUnchecked, since the position check in nextByte keeps the index in range.
 */
package app.bytes;

import java.util.NoSuchElementException;

/**
 * Iterates over the bytes of a {@link ByteString}.
 */
final class ByteStringIterator extends AbstractByteValueIterator
{

  final ByteString byteString;
  private int position = 0;
  private final int size;

  ByteStringIterator(ByteString byteString)
  {
    this.byteString = byteString;
    this.size = byteString.size();
  }

  @Override
  public final boolean hasNext()
  {
    return position < size;
  }

  @Override
  public final byte nextByte()
  {
    int j = position;
    // Throws once exhausted, as the Iterator contract requires.
    if (j >= size) {
      throw new NoSuchElementException();
    }
    position = j + 1;
    return byteString.byteAtUnchecked(j);
  }
}
