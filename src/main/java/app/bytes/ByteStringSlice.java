package app.bytes;

/**
 * This class is used to represent the substring of a {@link ByteString} over a
 * single byte array. In terms of the public API of {@link ByteString}, you end
 * up here by calling {@link ByteString#substring(int, int)}.
 *
 * <p>The overhead involves some range-checking and two extra fields.
 */
final class ByteStringSlice extends ArrayByteString
{

  /**
   * The offset in the underlying array at which this byteString starts.
   */
  private final int offset;

  /**
   * The length of this substring.
   */
  private final int length;

  /**
   * Creates a ByteString which overlays the provided array with an offset and
   * length.
   *
   * @param bytes
   *          array to wrap
   * @param offset
   *          index to first byte to use in bytes
   * @param length
   *          number of bytes to use from bytes
   * @throws IndexOutOfBoundsException
   *           if {@code offset < 0}, {@code length < 0}, or if {@code offset +
   *           length > bytes.length}.
   */
  ByteStringSlice(byte[] bytes, int offset, int length)
  {
    super(bytes);
    // Checks offset through offset+length against the array, so a slice never reads past it.
    checkRange(offset, offset + length, bytes.length);

    this.offset = offset;
    this.length = length;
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
  public final byte byteAt(int index)
  {
    int size = this.length;
    // One test catches both bounds: the OR is negative if index < 0 or index >= size, e.g. size 4,
    // index 4 gives (4-5)|4 = -1.
    if (((size - (index + 1)) | index) < 0) {
      if (index < 0) {
        throw new ArrayIndexOutOfBoundsException("Index < 0: " + index);
      }
      throw new ArrayIndexOutOfBoundsException("Index > length: " + index + ", " + size);
    }
    return bytes[this.offset + index];
  }

  @Override
  final byte byteAtUnchecked(int index)
  {
    // No bounds check; callers must keep index in [0, size).
    return bytes[this.offset + index];
  }

  @Override
  public final int size()
  {
    return this.length;
  }

  @Override
  protected final void copyTo(byte[] target, int sourceOffset, int targetOffset, int numberToCopy)
  {
    // Copies numberToCopy bytes from sourceOffset within the slice into target at
    // targetOffset.
    System.arraycopy(bytes, this.offset + sourceOffset, target, targetOffset, numberToCopy);
  }

  @Override
  protected final int getOffset()
  {
    return this.offset;
  }

}
