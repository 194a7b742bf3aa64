/*
 * Exposes a single shared comparator that orders byte strings lexicographically.
 */
package app.bytes;

import java.util.Comparator;

public abstract class ByteComparators 
{

  public static Comparator lexicographic()
  {
    return ComparatorHolder.COMPARATOR;
  }

}
