/*
 * Extends Iterator with nextByte, which yields the next element as a primitive byte.
 */
package app.bytes;

import java.util.Iterator;

public interface ByteValueIterator extends Iterator
{

  byte nextByte();

}
