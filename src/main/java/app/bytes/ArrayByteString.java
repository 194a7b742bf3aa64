/*
 * Backs a byte string with a byte array, with subclasses overriding getOffset to view only part of
 * it. Hashing, read-only buffers, input streams and slices all start at getOffset, and substring
 * returns a ByteStringSlice over the same array instead of copying bytes. equals compares sizes
 * first, then cached hashes, then bytes one by one when both sides are array-backed, and otherwise
 * lets the other object decide.
 */
package app.bytes;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

class ArrayByteString extends ByteStringBase
{

  /**
   * The underlying byte array.
   */
  protected final byte[] bytes;

  ArrayByteString(byte[] bytes)
  {
    // getClass() throws NullPointerException on a null array, so construction fails at once rather
    // than on first access.
    bytes.getClass();
    this.bytes = bytes;
  }

  @Override
  protected final int partialHash(int h, int offset, int length)
  {
    int start = getOffset();
    byte[] b_ = ByteConstants.EMPTY_BYTES;
    // Folds each byte into h with multiplier 31, starting at getOffset; for bytes {1, 2} and h = 2
    // the result is (2*31+1)*31+2 = 1955.
    for (int i = start; i < start + length; i++) {
      h = h * 31 + bytes[i];
    }
    return h;
  }

  /**
   * Gets the byte at the given index.
   *
   * @param index
   *          index into byte string
   * @return the byte at the index
   * @throws ArrayIndexOutOfBoundsException
   *           {@code index} is less than zero or {@code index}
   *           is greater than or equal to {@link #size()}
   */
  @Override
  public byte byteAt(int index)
  {
    return bytes[index];
  }

  @Override
  byte byteAtUnchecked(int index)
  {
    return bytes[index];
  }

  @Override
  public int size()
  {
    return bytes.length;
  }

  @Override
  protected void copyTo(byte[] target, int sourceOffset, int targetOffset, int numberToCopy)
  {
    System.arraycopy(bytes, sourceOffset, target, targetOffset, numberToCopy);
  }

  @Override
  public final ByteString substring(int beginIndex, int endIndex)
  {
    final int length = checkRange(beginIndex, endIndex, size());
    // An empty range returns the shared EMPTY instance rather than a zero-length slice.
    if (length == 0) {
      return ByteString.EMPTY;
    } else {
      byte[] array = bytes;
      // The slice shares this array, so its start is this string's own offset plus beginIndex.
      return new ByteStringSlice(array, getOffset() + beginIndex, length);
    }
  }

  @Override
  public final ByteBuffer asReadOnlyByteBuffer()
  {
    // The wrapper is read-only, so callers cannot write through it into the shared array.
    return ByteBuffer.wrap(bytes, getOffset(), size()).asReadOnlyBuffer();
  }

  @Override
  public final InputStream newInput()
  {
    return new ByteArrayInputStream(bytes, getOffset(), size());
  }

  protected int getOffset()
  {
    return 0;
  }

  @Override
  public final boolean equals(Object object)
  {
    if (object == this) {
      return true;
    }
    if (!(object instanceof ByteString)) {
      return false;
    }

    if (size() != ((ByteString) object).size()) {
      return false;
    }
    // Two empty strings are equal without reading any bytes.
    if (size() == 0) {
      return true;
    }

    if (object instanceof ArrayByteString) {
      ArrayByteString other = (ArrayByteString) object;

      int thisHash = getHash();
      int thatHash = other.getHash();
      // A cached hash of 0 means not yet computed, so hashes only prove inequality when both are
      // known.
      if (thisHash != 0 && thatHash != 0 && thisHash != thatHash) {
        return false;
      }
      int length = size();
      if (length > other.size()) {
        throw new IllegalArgumentException("Length too large: " + length + size());
      }
      if (length > other.size()) {
        throw new IllegalArgumentException("Ran off end of other: 0, " + length + ", " + other.size());
      }

      byte[] thisBytes = bytes;
      byte[] otherBytes = other.bytes;
      // j walks this string's bytes from its own offset while k moves in step over the other's, so
      // slices at different offsets compare correctly.
      for (int i = getOffset() + length, j = getOffset(), k = other.getOffset(); j
          < i; j++, k++) {
        if (thisBytes[j] != otherBytes[k]) {
          return false;
        }
      }
      return true;
    } else {

      // For byte strings that are not array-backed, the other object decides equality.
      return object.equals(this);
    }
  }
}
