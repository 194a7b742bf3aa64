/*
 * Orders byte strings by comparing their bytes as unsigned values, position by position, then by
 * size when one string is a prefix of the other.
 */
package app.bytes;

import java.util.Comparator;

final class LexicographicComparator implements Comparator
{

  @Override
  public final int compare(Object left, Object right)
  {

    ByteString leftByteString = (ByteString) left;
    ByteString rightByteString = (ByteString) right;

    ByteStringIterator leftIterator = new ByteStringIterator(leftByteString);
    ByteStringIterator rightIterator = new ByteStringIterator(rightByteString);

    while (leftIterator.hasNext() && rightIterator.hasNext()) {
      // Masking with 0xFF makes byte -1 compare as 255, so it sorts after 0x7F.
      int result =
          Integer.valueOf(leftIterator.nextByte() & 0xFF)
              .compareTo(Integer.valueOf(rightIterator.nextByte() & 0xFF));
      if (result != 0) {
        return result;
      }
    }

    return Integer.valueOf(leftByteString.size()).compareTo(Integer.valueOf(rightByteString.size()));
  }

}
